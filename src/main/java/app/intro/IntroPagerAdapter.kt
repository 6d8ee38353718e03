/*
 * Supplies a ViewPager2 with a fixed sequence of pages: two intro screens whose texts come from
 * string resources, with typeIntro 1 and 2, followed by the age dialog with empty callbacks. All
 * fragments are built once, when the adapter is constructed. The adapter then hands back those
 * same instances by position.
 */
package app.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.StringIds
import app.ui.age.DialogAge as AgeDialog
import com.obralio.bestringtone.ringtonesfree.MainApplication

class IntroPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    /**
     * Page order is list order, and the page count follows this list's size, which is three as
     * built.
     */
    val fragments: MutableList<Fragment>

    init {
        fragments = mutableListOf(
            IntroFragment.newInstance(
                title = MainApplication.instance.getString(StringIds.introTitle1),
                description = MainApplication.instance.getString(StringIds.introDescription1),
                typeIntro = 1
            ),
            IntroFragment.newInstance(
                title = MainApplication.instance.applicationContext.getString(StringIds.introTitle2),
                description = MainApplication.instance.applicationContext.getString(StringIds.introDescription2),
                typeIntro = 2
            ),
            AgeDialog.newInstance({}, {})
        )
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position must lie in 0 until size, or the list throws IndexOutOfBoundsException.
        return fragments[position]
    }
}
