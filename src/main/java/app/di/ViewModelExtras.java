package app.di;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Hilt's view model factory builds each SavedStateHandle from the CreationExtras that activity and
 * fragment 1.5 hand in; the activity 1.3 and fragment 1.3 of this build hand in none. The Hilt bases
 * therefore call SavedStateHandleSupport.enableSavedStateHandles on creation, as those versions do,
 * and wrap Hilt's factory in this one, which adds the owner to the extras.
 */
public final class ViewModelExtras {
    public static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory wrap(
            O owner, ViewModelProvider.Factory factory) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                MutableCreationExtras all = new MutableCreationExtras(extras);
                all.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
                all.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
                return factory.create(modelClass, all);
            }
        };
    }
}
