/*
 * Calls the supplier and casts the result to an owner, throwing if it is not one.
 */
package ui.home

import androidx.lifecycle.ViewModelStoreOwner

fun ViewModelStoreOwnerLambda(owner: () -> Any?): ViewModelStoreOwner = owner() as ViewModelStoreOwner
