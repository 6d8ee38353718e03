package app.di;

import account.AccountInjector;
import age.AgeInjector;
import category.CategoryInjector;
import categorydetail.CategoryDetailInjector;
import collectiondetail.CollectionDetailInjector;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragmentInjector;
import dialog.ActionDialogInjector;
import dialog.DialogInjector;
import dialog.InfoDialogInjector;
import dialog.ListDialogInjector;
import dialog.MenuDialogInjector;
import dialog.SheetDialogInjector;
import fragment.ContentFragmentInjector;
import hashtag.HashtagInjector;
import ui.hiltfragment.FragmentInjector;
import home.HomeInjector;
import intro.IntroInjector;
import intro.IntroPageInjector;
import mylist.MyListInjector;
import profile.ProfileInjector;
import request.RequestInjector;
import screen.ScreenInjector;
import search.SearchInjector;
import search.SearchResultInjector;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import java.lang.reflect.Method;

/**
 * Every screen, dialog and fragment injector must appear here, or its inject method is not
 * generated. Each listed type adds one method to the same component, so names must not clash
 * across them.
 */
public abstract class ComponentBase implements AccountInjector, CategoryInjector, CategoryDetailInjector,
        DetailFragmentInjector, DialogInjector, ListDialogInjector,
        InfoDialogInjector, ActionDialogInjector, MenuDialogInjector, SheetDialogInjector, ScreenInjector, HashtagInjector, HomeInjector,
        CollectionDetailInjector, ContentFragmentInjector, ProfileInjector, MyListInjector,
        RequestInjector, SearchInjector, SearchResultInjector, AgeInjector,
        IntroInjector, IntroPageInjector, FragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
    /**
     * Hilt gives each injected fragment a generated base (HiltFragmentBase for WelcomeFragment);
     * the app's common fragment bases call this from onAttach instead. It runs the inject method
     * listed above for the fragment's own class, on the fragment's component (its own when it is a
     * GeneratedComponentManager, else one built under its Hilt activity). Fragments with a Hilt base
     * of their own, and fragments that no inject method takes, are left alone.
     */
    public static void injectFragment(Fragment fragment) {
        if (fragment instanceof GeneratedComponentManagerHolder) {
            return;
        }
        Method inject;
        try {
            inject = ComponentBase.class.getMethod("inject", fragment.getClass());
        } catch (NoSuchMethodException notInjected) {
            return;
        }
        Object component = fragment instanceof GeneratedComponentManager
                ? ((GeneratedComponentManager<?>) fragment).generatedComponent()
                : new FragmentComponentManager(fragment).generatedComponent();
        try {
            inject.invoke(component, fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
