package app.init

import android.content.Context
import adjust.AdjustManager

/**
 * Starts the tracking SDKs once per process (AnalyticsTracker's init): the attribution SDK
 * (AdjustManager) with the application context.
 */
class SdkInitializer private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: SdkInitializer? = null

        fun initialize(context: Context) {
            if (instance != null) return
            synchronized(this) {
                if (instance == null) {
                    instance = SdkInitializer(context.applicationContext)
                    AdjustManager.start(context.applicationContext)
                }
            }
        }

        /** The initializer; initialize must have run. */
        fun getInstance(): SdkInitializer = instance!!
    }
}

/** The tracking SDK, as `Sdk.app()` names its initializer. */
object Sdk
