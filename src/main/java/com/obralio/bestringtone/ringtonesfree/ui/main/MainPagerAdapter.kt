/*
 * Supplies the four tabs of a ViewPager2 pager and builds a new fragment for each position, in
 * order home, categories, search and profile. The public position getters return the same indexes
 * that createFragment matches against.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import profile.ProfileFragment
import search2.SearchFragment
import ui.category.CategoryFragment
import ui.home.HomeFragment

class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Position 0, and any position outside 1 to 3, falls through to HomeFragment.
     */
    override fun createFragment(position: Int): Fragment = when {
        position == getThirdPosition() -> SearchFragment()
        position == getFourthPosition() -> ProfileFragment()
        position == getSecondPosition() -> CategoryFragment()
        else -> HomeFragment()
    }

    companion object {
        private const val ITEM_COUNT = 4

        private const val FIRST_POSITION = 0
        private const val SECOND_POSITION = 1
        private const val THIRD_POSITION = 2
        private const val FOURTH_POSITION = 3
    }

    /**
     * This must stay equal to the number of positions createFragment handles.
     */
    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    /**
     * Keeps FragmentStateAdapter's default, which uses the position as the id.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    fun getFirstPosition(): Int {
        return FIRST_POSITION
    }

    fun getSecondPosition(): Int {
        return SECOND_POSITION
    }

    fun getThirdPosition(): Int {
        return THIRD_POSITION
    }

    fun getFourthPosition(): Int {
        return FOURTH_POSITION
    }

}
