/*
 * Launches the app into the main screen through AppHost and collects each screen name the callback
 * reports, in order, to check which onboarding pages a first run shows and which a returning user
 * sees. AppHost.resetProcess runs after every test, and the first-run case relies on the language
 * flag being unset when it starts.
 */
package com.obralio.bestringtone.ringtonesfree

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 1: the start, from the launcher to the main screen. */
@RunWith(AppRunner::class)
class StartTest {
    /**
     * Read through a getter on each use, not captured once when the test object is built.
     */
    private val prefs get() = MainApplication.instance.appPreferencesHelper

    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun firstRunGoesThroughOnboardingToMain() {
        val screens = mutableListOf<String>()
        AppHost.startToMain { name, _ -> screens += name }
        assertTrue(screens.toString(), screens.containsAll(listOf("IntroFragment", "DialogAge")))
        assertTrue(prefs.didChooseLanguage)
    }

    @Test
    fun returningUserSeesTheWelcomePagesThenMain() {
        // Setting the flag before startup sends the app down the returning-user path:
        // WelcomeFragment twice and no IntroFragment.
        prefs.didChooseLanguage = true
        val screens = mutableListOf<String>()
        AppHost.startToMain { name, _ -> screens += name }
        assertEquals(screens.toString(), 2, screens.count { it == "WelcomeFragment" })
        assertFalse(screens.contains("IntroFragment"))
    }
}
