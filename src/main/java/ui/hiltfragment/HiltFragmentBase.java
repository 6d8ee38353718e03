package ui.hiltfragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;
import app.ui.BaseViewModel;

import qi.f_2;

/**
 * Gives the fragment a wrapped context and runs member injection once, on first attach.
 */
public abstract class HiltFragmentBase<VB extends u1.a_2, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements ti.b_2 {

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    /**
     * Volatile plus componentLock make the lazy creation in componentManager() double-checked: at
     * most one manager is created.
     */
    private volatile f_2 componentManagerValue;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The wrapper is built only once, and later attaches reuse it. This is why onAttach(Activity)
     * checks that the activity has not changed.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = mi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the fix flag is set. In that case an
        // existing wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager for this fragment.
     */
    public final f_2 componentManager() {
        if (componentManagerValue == null) {
            synchronized (componentLock) {
                if (componentManagerValue == null) {
                    componentManagerValue = createComponentManager();
                }
            }
        }
        return componentManagerValue;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflated views see the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Runs member injection once, on first attach.
     */
    protected void injectIfNeeded() {
        // Both onAttach overloads call this method, and the flag limits injection to one run. The
        // cast fails unless ti.d_2.a returns a WelcomeFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) d()).inject((WelcomeFragment) ti.d_2.a(this));
        }
    }

    @Override
    @Deprecated
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Check if this has been called with a different Activity
        ContextWrapper contextWrapper = this.contextWrapper;
        ti.c_2.c(
                contextWrapper == null || f_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // This runs after the check, because initializing never replaces a wrapper built for an
        // earlier activity.
        initializeContextWrapper();
        injectIfNeeded();
    }
}
