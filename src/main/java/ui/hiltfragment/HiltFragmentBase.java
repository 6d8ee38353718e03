/*
 * Gives a BaseFragment subclass Hilt member injection and a context tied to its component. On
 * attach, initializeContextWrapper wraps the host context once, then injectIfNeeded casts the
 * component to FragmentInjector and injects this fragment as a WelcomeFragment. componentManager
 * builds its FragmentComponentManager lazily under componentLock, and generatedComponent delegates
 * to it. After attach, getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return the wrapped context, a cloned inflater and a Hilt view model factory.
 */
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

import app.di.ViewModelExtras;
import app.ui.BaseFragment;
import app.ui.BaseViewModel;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Assigned only while null and never reset, so later attaches keep the wrapper from the first
     * one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read at the first wrap; while it is false, getContext returns null whenever the fragment has
     * no host context.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so a thread that sees a non-null value outside the lock also sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerValue;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The body runs only while contextWrapper is null, so both the wrapper and the flag come from
     * the first host context seen.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, the flag is still false and super's context is null, so this
        // returns null. With the fix disabled after an attach, it returns the wrapper saved then.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelExtras.wrap(this, DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    /**
     * Lazily creates the component manager for this fragment.
     */
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists; the second check inside stops
        // two threads that both saw null from each creating one.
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
        // super.onAttach runs first so that super.getContext() is set before the wrapper reads it;
        // injection follows, so members are ready before onCreate.
        super.onAttach(context);
        initializeContextWrapper();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper, so views inflated for this fragment get a context
        // that reaches this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Called once, from componentManager under the lock; subclasses may override it to supply
     * another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Runs member injection once, on first attach.
     */
    protected void injectIfNeeded() {
        // Both onAttach overloads call this method, and the flag limits injection to one run. The
        // cast fails unless unsafeCast returns a WelcomeFragment.
        if (!injected) {
            // Set before inject runs, not after, so a re-entrant call during injection finds it
            // true and returns at once.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((WelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @Deprecated
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Check if this has been called with a different Activity
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because contextWrapper is still null; later attaches must come
        // from the activity the existing wrapper was built on.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // The null check inside makes this do nothing when onAttach(Context) has already built the
        // wrapper.
        initializeContextWrapper();
        injectIfNeeded();
    }
}
