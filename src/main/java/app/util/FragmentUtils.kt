package app.util

import androidx.fragment.app.Fragment
import app.ui.BaseFragment

/**
 * Uses the child fragment manager. Replaces only when the fragment tagged backstackTag is a
 * BaseFragment, and otherwise adds on top.
 */
fun Fragment.replaceFragment(
    fragment: Fragment,
    containerId: Int,
    addToBackstack: Boolean,
    backstackTag: String?,
    enterAnim: Int? = null,
    exitAnim: Int? = null,
    popEnterAnim: Int? = null,
    popExitAnim: Int? = null
) {
    val oldFragment = this.childFragmentManager.findFragmentByTag(backstackTag)
    val ft = this.childFragmentManager.beginTransaction()
    // Custom animations are used only when all four are given. They apply to the operations added
    // after them, so they are set first.
    if (enterAnim != null &&
        exitAnim != null &&
        popEnterAnim != null &&
        popExitAnim != null
    ) {
        ft.setCustomAnimations(
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )
    }
    if (oldFragment is BaseFragment<*, *>) {
        ft.replace(containerId, fragment)
    } else {
        ft.add(containerId, fragment)
    }
    if (addToBackstack) {
        ft.addToBackStack(backstackTag)
    }
    // commit is asynchronous, so the change runs later on the main thread.
    ft.commit()
}
