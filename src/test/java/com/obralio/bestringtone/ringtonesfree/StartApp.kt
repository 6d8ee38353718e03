package com.obralio.bestringtone.ringtonesfree

import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start (README): with the content server stand-in running, Robolectric launches SplashActivity
 * as Android's launcher would, and the app goes on to the main screen; what each screen shows is
 * printed. Where a first run's onboarding waits for the user, the start taps on and says so.
 * Not a test: run it with `mvn -q -o test -Dtest=StartApp`.
 */
@RunWith(AppRunner::class)
class StartApp {
    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun start() {
        val main = AppHost.startToMain { name, view ->
            val out = StringBuilder()
            AppHost.describe(view, 0, out)
            println("==== $name\n$out")
        }
        println("==== MainActivity, settled\n" + AppHost.describe(main as FragmentActivity))
    }
}
