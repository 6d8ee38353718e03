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
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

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
}
