package com.obralio.bestringtone.ringtonesfree.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;
import app.ui.BaseViewModel;

import ti.d_2;

/**
 * Base for MainActivity. Injection runs from a context-available listener and only once, so
 * injected fields are filled during creation and not at construction.
 */
public abstract class MainBaseActivity<VB extends u1.a_2, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements ti.b_2 {
    /** The lazily created component manager of this activity. */
    private volatile qi.a_2 viewComponentManager;

    /** Lock object guarding the creation in {@link #getComponentManager()}. */
    private final Object componentManagerLock = new Object();

    /** Set to {@code true} once the activity has been injected. */
    private boolean injected = false;

    MainBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new d.b_2() {

            @Override
            public void a(Context context) {
                // inject() itself ignores every call after the first, so a repeated callback does
                // no harm.
                inject();
            }
        });
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    /**
     * Wraps the default factory of the superclass.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pi.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, creating it once with double-checked locking.
     */
    public final qi.a_2 getComponentManager() {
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
    protected qi.a_2 createComponentManager() {
        return new qi.a_2(this);
    }

    protected void inject() {
        if(!injected) {
            // The flag is set before the injector call, so a re-entrant call returns at once. d()
            // must yield a MainActivityInjector and this activity must resolve to a MainActivity,
            // or the casts throw ClassCastException.
            injected = true;
            ((MainActivityInjector)d()).injectMainActivity(((MainActivity)d_2.a(this)));
        }
    }
}
