/*
 * Forces the lazy owner and returns its view model store.
 */
package ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun ViewModelStoreLambda(owner: Lazy<ViewModelStoreOwner>): ViewModelStore = owner.value.viewModelStore
