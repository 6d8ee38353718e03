package app.ui

import androidx.fragment.app.Fragment
import app.di.DrawableIdsA

/**
 * Abstraction for navigating between fragments.
 */
interface FragmentNavigator {
    /**
     * Opens a fragment in the container with the given id.
     *
     * @param fragment The fragment to navigate to.
     * @param containerId The layout id where the fragment should be placed.
     * @param addToBackstack Whether the navigation is added to the backstack.
     * @param backstackTag Optional tag for the backstack entry.
     */
    fun openFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackstack: Boolean = true,
        backstackTag: String? = null,
        enterAnim: Int? = DrawableIdsA.drawableIconC,
        exitAnim: Int? = DrawableIdsA.drawableIconF,
        popEnterAnim: Int? = DrawableIdsA.drawableIconE,
        popExitAnim: Int? = DrawableIdsA.drawableIconD
    )

    /**
     * Registers a navigation listener.
     */
    fun addListener(listener: BaseFragment<*, *>)

    /**
     * Unregisters a navigation listener.
     */
    fun removeListener(listener: BaseFragment<*, *>)
}
