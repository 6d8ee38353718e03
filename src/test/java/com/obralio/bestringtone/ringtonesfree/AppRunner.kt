package com.obralio.bestringtone.ringtonesfree

import com.obralio.bestringtone.ringtonesfree.data.StandInServer
import org.robolectric.RobolectricTestRunner

/**
 * Runs a test of the whole app: the content server stand-in is started (and the server setting
 * pointed at it) before Robolectric creates the application, as the server is up before the app
 * starts on a phone.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StandInServer.url
    }
}
