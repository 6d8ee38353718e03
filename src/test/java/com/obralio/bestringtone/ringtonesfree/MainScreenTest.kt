package com.obralio.bestringtone.ringtonesfree

import androidx.recyclerview.widget.RecyclerView
import app.dialog.ExitSessionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import profile.ProfileFragment

/** Job 2: the main screen's tabs, and back on the home tab to the exit sheet with its more-apps list. */
@RunWith(AppRunner::class)
class MainScreenTest {
    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun tabsAndBackToTheExitSheet() {
        MainApplication.instance.appPreferencesHelper.didChooseLanguage = true
        MainApplication.instance.appPreferencesHelper.lastShowWelcome = System.currentTimeMillis()
        val main = AppHost.startToMain()
        assertEquals(4, main.binding.bottomNav.menu.size())

        main.binding.bottomNav.selectedItemId = R.id.navProfile
        AppHost.run(500)
        assertEquals(3, main.binding.pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is ProfileFragment && it.isResumed })

        main.onBackPressed()
        assertEquals(0, main.binding.pager.currentItem)
        main.onBackPressed()
        AppHost.run(500)
        val sheet = main.supportFragmentManager.findFragmentByTag("ExitSessionSheet") as ExitSessionSheet
        val apps = sheet.dialog!!.findViewById<RecyclerView>(R.id.itemList)
        assertTrue(apps.adapter!!.itemCount > 0)
    }
}
