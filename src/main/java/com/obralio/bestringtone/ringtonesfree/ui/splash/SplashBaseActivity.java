package com.obralio.bestringtone.ringtonesfree.ui.splash;

import android.content.Context;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelExtras;
import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;
import app.ui.BaseViewModel;

/**
 * Base for SplashActivity. Injection runs from a context-available listener and only once, so
 * injected fields are filled during creation and not at construction.
 */
public abstract class SplashBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
    /** The lazily created component manager of this activity. */
    private volatile ActivityComponentManager viewComponentManager;

    /** Lock object guarding the creation in {@link #componentManager()}. */
    private final Object componentManagerLock = new Object();

    /** Set to {@code true} once the activity has been injected. */
    private boolean injected = false;

    SplashBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        setupContextListener();
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                // inject() itself ignores every call after the first, so a repeated callback does
                // no harm.
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory of the superclass.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelExtras.wrap(this, DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    /**
     * Returns the component manager, creating it once with double-checked locking.
     */
    public final ActivityComponentManager componentManager() {
        // Unlocked fast path. Because the field is volatile, a non-null read here sees a fully
        // constructed manager.
        if(viewComponentManager == null) {
            synchronized(componentManagerLock) {
                if(viewComponentManager == null) {
                    viewComponentManager = createComponentManager();
                }
            }
        }
        return viewComponentManager;
    }

    /**
     * Creates a new component manager for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if(!injected) {
            // The flag is set before the injector call, so a re-entrant call returns at once.
            // generatedComponent()
            // must yield a SplashActivityInjector and this activity must resolve to a
            // SplashActivity, or the casts throw ClassCastException.
            injected = true;
            ((SplashActivityInjector)generatedComponent()).inject(((SplashActivity)UnsafeCasts.unsafeCast(this)));
        }
    }
}
