/*
 * Builds the app-wide Dagger component lazily through an ApplicationComponentManager and injects
 * this application's own members from it once, at the start of onCreate.
 */
package app.di;

import android.app.Application;
import com.obralio.bestringtone.ringtonesfree.MainApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    /**
     * The supplier runs only when the manager first needs the component; it hands this application
     * to ApplicationContextModule as the app context.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder().setAppModule(new ApplicationContextModule(BaseApplication.this)).build();
                }
            }
    );

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentHolder;
    }

    /**
     * The component must implement ApplicationInjector and this object must be a MainApplication,
     * or the casts throw ClassCastException.
     */
    protected void injectOnce() {
        // Member injection runs only on the first call.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((MainApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so a subclass that calls super first already
        // sees its injected fields set.
        injectOnce();
        super.onCreate();
    }
}
