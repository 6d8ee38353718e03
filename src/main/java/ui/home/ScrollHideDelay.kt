package ui.home

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class ScrollHideDelay(
    private val fragment: HomeFragment
) {
    /**
     * If the calling coroutine is cancelled during the delay, the overlay is never hidden.
     */
    suspend operator fun invoke() {
        // Wait a moment after scrolling before hiding the overlay
        delay(3000.milliseconds)
        fragment.binding.scrollOverlay.hide()
    }
}
