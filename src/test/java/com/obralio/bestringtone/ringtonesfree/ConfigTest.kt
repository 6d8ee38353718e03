/*
 * Under AppRunner, starts the providers and launches the splash as the launcher would. It then
 * runs up to 30 s of app time until the session reports its config loaded, runs 1 s more, and
 * checks four values taken from the server's answer.
 */
package com.obralio.bestringtone.ringtonesfree

import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 26: the splash loads the config from the server and applies it. */
@RunWith(AppRunner::class)
class ConfigTest {
    /**
     * Clears the process lifecycle so this test's activities don't count in the next test's.
     */
    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun splashAppliesTheServersConfig() {
        AppHost.startProviders()
        Robolectric.buildActivity(SplashActivity::class.java, AppHost.launcherIntent()).setup()
        val app = MainApplication.instance
        assertTrue(AppHost.run(30_000) { app.appSession.loadingLiveData.value == true })
        AppHost.run(1000) // the country comes in its own callback
        assertEquals("calm,piano", app.appSession.subtitle)
        assertEquals("1.5.6", app.appPreferencesHelper.latestVersionApp)
        assertEquals("US", app.appPreferencesHelper.country)
        assertEquals(30L, app.adManagerLib.interDelay)
    }
}
