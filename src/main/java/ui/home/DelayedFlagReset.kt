/*
 * Suspends for one second, then sets the home fragment's view model flag state to false.
 */
package ui.home

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelayedFlagReset(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        delay(1.0.seconds)
        fragment.run {
            viewModel.flagState().update(false)
        }
    }
}
