package com.obralio.bestringtone.ringtonesfree

import app.dialog.OptionDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 23: an available update is downloaded and the main screen offers to restart into it; a newer
 * version named by the config brings the update dialog.
 */
@RunWith(AppRunner::class)
class UpdateTest {
    @After
    fun tearDown() {
        AppUpdateManagerFactory.setUpdateAvailableForTest(false)
        AppHost.resetProcess()
    }

    @Test
    fun downloadedUpdateIsOffered() {
        AppUpdateManagerFactory.setUpdateAvailableForTest(true)
        MainApplication.instance.appPreferencesHelper.latestVersionApp = "9.0"
        AppHost.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.run(1000)
        assertTrue(AppHost.describe(main).contains(main.getString(R.string.snackbarMessage)))
        assertTrue(main.supportFragmentManager.findFragmentByTag("DialogRequireUpdate") is OptionDialog)
    }
}
