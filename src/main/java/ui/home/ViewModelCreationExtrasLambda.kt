/*
 * Resolves the extras used to create a view model, falling back from the producer to the owner's
 * defaults, then to Empty.
 */
package ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun ViewModelCreationExtrasLambda(extrasProducer: Function0<CreationExtras?>?, owner: Lazy<ViewModelStoreOwner>): CreationExtras {
    // A null producer or a null result falls through; only then is the lazy owner read.
    extrasProducer?.invoke()?.let { return it }
    val storeOwner: ViewModelStoreOwner = owner.value
    return if (storeOwner is HasDefaultViewModelProviderFactory) {
        storeOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
}
