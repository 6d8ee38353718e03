/*
 * Sends Firebase Analytics screen_view events through one shared instance, which also keeps the
 * latest app version from the config manager and a client id from the app session. The instance is
 * built when the companion is first touched. initAnalytics must run before any screen is recorded,
 * because recordScreenName does nothing while no FirebaseAnalytics client is held.
 */
package com.obralio.bestringtone.ringtonesfree.service

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import app.iap.AppLogger

class AnalyticsHelper {
    var latestVersion: String = ""
    private var clientId: String = ""

    init {
        val mainApplication = MainApplication.instance
        // The !! makes construction throw if the config manager returns no CommonInfo, so the
        // companion cannot be used until that config is available.
        this.latestVersion = (mainApplication.configManager.getCommonInfo() as CommonInfo?)!!.latestVersion
        this.clientId = mainApplication.appSession.beautitywall()
    }

    companion object {
        private var analytics: FirebaseAnalytics? = null
        private val instance = AnalyticsHelper()

        fun getInstance(): AnalyticsHelper {
            return instance
        }

        fun initAnalytics() {
            // Only the first call creates the client and refreshes latestVersion; later calls
            // change nothing.
            if (analytics == null) {
                val mainApplication = MainApplication.instance
                analytics = FirebaseAnalytics.getInstance(mainApplication)
                getInstance().latestVersion = (mainApplication.configManager.getCommonInfo() as CommonInfo?)!!.latestVersion
            }
        }

        /** The names the callers use for initAnalytics and recordScreenName. */
        fun getAnalytics() = initAnalytics()
        fun logScreen(screenName: String) = recordScreenName(screenName)
        fun trackScreen(screenName: String) = recordScreenName(screenName)
        fun setCurrentScreen(screenName: String) = recordScreenName(screenName)

        fun recordScreenName(screenName: String) {
            try {
                // Read once into a local so that the null check and the logEvent call use the same
                // reference.
                val firebaseAnalytics = Companion.analytics
                if (firebaseAnalytics != null) {
                    AppLogger.info(">>>>>>>screen name :$screenName")
                    val bundle = Bundle()
                    bundle.putString("screen_name", screenName)
                    firebaseAnalytics.logEvent("screen_view", bundle)
                }
            } catch (e: Exception) {
                // printStackTrace() returns Unit, which ends up in the logged text
                AppLogger.error("Error recordScreenName : ${e.printStackTrace()}")
            }
        }
    }
}
