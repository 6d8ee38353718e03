package com.obralio.bestringtone.ringtonesfree

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 23: an available update is downloaded and the main screen offers to restart into it. */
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
        AppHost.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.run(1000)
        assertTrue(AppHost.describe(main).contains(main.getString(R.string.snackbarMessage)))
    }
}
