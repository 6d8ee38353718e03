package com.obralio.bestringtone.ringtonesfree.ui.detail;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelExtras;
import app.ui.BaseActivity;
import app.ui.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DetailActivity, as MainBaseActivity is for MainActivity: its activity component injects
 * the activity once its context is available, builds the components of the fragments it hosts and
 * wraps the view model factory.
 */
public abstract class DetailBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    DetailBaseActivity() {
        super();
        addOnContextAvailableListener(context -> ((DetailActivityInjector) generatedComponent()).inject((DetailActivity) UnsafeCasts.unsafeCast(this)));
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelExtras.wrap(this, DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
