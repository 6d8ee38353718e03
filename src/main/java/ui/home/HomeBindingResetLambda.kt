/*
 * Waits one second, then sets the view model's loading flag to false.
 */
package ui.home

import kotlinx.coroutines.delay

suspend fun HomeBindingResetLambda(fragment: HomeFragment) {
    delay(1000)
    fragment.getViewModelOf().getLoadingLiveData().setValue(false)
}
