package app.di;

import com.obralio.bestringtone.ringtonesfree.MainApplication;

/**
 * The application builds its own component; the cast in injectOnce needs that component to
 * implement ApplicationInjector.
 */
public abstract class BaseApplication extends e1.b_2 implements ti.b_2 {
    private boolean injected = false;
    private final qi.d_2 componentHolder = new qi.d_2(
            new qi.e_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder().module(new ri.a_2(BaseApplication.this)).build();
                }
            }
    );

    @Override
    public final Object d() {
        return component().d();
    }

    public final qi.d_2 component() {
        return componentHolder;
    }

    protected void injectOnce() {
        // Member injection runs only on the first call.
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is not retried.
            injected = true;
            ((ApplicationInjector) d()).inject((MainApplication) ti.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate() runs.
        injectOnce();
        super.onCreate();
    }
}
