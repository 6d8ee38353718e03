/*
 * Returns the fragment it is given, unchanged, as a provider.
 */
package ui.home

import androidx.fragment.app.Fragment

fun FragmentProviderLambda(fragment: Fragment): Fragment {
    return fragment
}
