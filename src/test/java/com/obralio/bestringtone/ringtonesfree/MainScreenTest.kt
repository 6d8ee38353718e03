/*
 * Launches the app through AppHost to MainActivity and checks its bottom navigation, the back path
 * to the exit sheet, and the home tab's sale controls. Both tests mark the language as chosen and
 * the welcome as just shown before starting. They read views through the activity's binding and
 * fragment manager, and wait on the looper with AppHost.run, whose condition form returns whether
 * the condition held in time. The sale test calls the two sale workers' doWork directly, so the
 * test, not WorkManager, sets the order: start, then end.
 */
package com.obralio.bestringtone.ringtonesfree

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.dialog.ExitSessionSheet
import org.junit.After
import com.tp.inappbilling.worker.SaleOffInAppNotifyWorker
import com.tp.inappbilling.worker.SaleOffWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import profile.ProfileFragment
import ui.home.HomeFragment

/** Job 2: the main screen's tabs, and back on the home tab to the exit sheet with its more-apps list; home's sale controls. */
@RunWith(AppRunner::class)
class MainScreenTest {
    /**
     * Every test leaves state in the MainApplication singleton, so the process is reset after each
     * test to keep that state from reaching the next one.
     */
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
        // Profile is pager page 3, the last of the four items counted above.
        assertEquals(3, main.binding.pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is ProfileFragment && it.isResumed })

        main.onBackPressed()
        // The first back takes effect with no looper run. It moves the pager to home instead of
        // closing the screen.
        assertEquals(0, main.binding.pager.currentItem)
        main.onBackPressed()
        AppHost.run(500)
        val sheet = main.supportFragmentManager.findFragmentByTag("ExitSessionSheet") as ExitSessionSheet
        val apps = sheet.dialog!!.findViewById<RecyclerView>(R.id.itemList)
        assertTrue(AppHost.run(1000) { apps.childCount > 0 })
        assertEquals("market://details?id=com.example.wallpapers", AppHost.openFirstApp<IconRowBinding>(apps) { it.rootLayout })
    }

    /** Jobs 3 and 19: home's sale controls show from the sale's start, which its in-app alert brings, to its end. */
    @Test
    fun homeSaleControlsFollowTheSale() {
        val app = MainApplication.instance
        app.appPreferencesHelper.didChooseLanguage = true
        app.appPreferencesHelper.lastShowWelcome = System.currentTimeMillis()
        val main = AppHost.startToMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().binding
        fun saleShown() = listOf(home.btnVipSaleOff, home.btnVipSaleOffScroll, home.imgSaleOffChristmas).any { it.isShown }
        assertFalse(saleShown())

        SaleOffInAppNotifyWorker(app, AppHost.workerParams()).doWork()
        assertTrue(AppHost.run(3000) { saleShown() })
        assertTrue(main.supportFragmentManager.findFragmentByTag("SaleOffDialogFragment") != null)
        SaleOffWorker(app, AppHost.workerParams()).doWork()
        assertTrue(AppHost.run(1000) { !saleShown() })
    }
}
