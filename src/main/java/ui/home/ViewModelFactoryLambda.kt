/*
 * Picks the view model factory: the owner's default factory if it offers one, else the fragment's
 * own default factory.
 */
package ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun ViewModelFactoryLambda(fragment: Fragment, owner: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory {
    // Reading the lazy value creates the owner on first use.
    val storeOwner: ViewModelStoreOwner = owner.value
    return if (storeOwner is HasDefaultViewModelProviderFactory) {
        storeOwner.defaultViewModelProviderFactory
    } else {
        fragment.defaultViewModelProviderFactory
    }
}
