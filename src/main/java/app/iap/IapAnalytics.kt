/*
 * Sends in-app purchase failure events to Firebase Analytics. Each public log method names an
 * event and fills its parameters through logEvent, which also writes the event and its parameters
 * to the debug log. getInstance creates one shared instance on first use and returns it
 * afterwards.
 */
package app.iap

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class IapAnalytics {

    fun logBuyFailure(errorCode: Int?) {
        logEvent("e0_iap_buy_failure") {
            // A null error code is sent as 0.
            it.param("error_code", errorCode?.toLong() ?: 0)
        }
    }

    fun logConnectFailure() {
        logEvent("e0_iap_connect_billing_client_failure")
    }

    fun logAckFailure(code: Int?) {
        logEvent("e0_iap_ack_failure") {
            it.param("error_code", code?.toLong() ?: 0)
        }
    }


    fun logEvent(
        eventName: String,
        block: ((msg: ParametersBuilder) -> Unit)? = null
    ) {
        val anal = Firebase.analytics
        val bundle = ParametersBuilder()
        // Every event carries value=1 before the caller's block runs, so a block can overwrite it
        // by using the same key.
        bundle.param("value", 1)
        block?.invoke(bundle)
        Timber.d("IAPFirebase " + eventName + " " + bundle.bundle.keySet().joinToString { it + "=" + bundle.bundle[it] })
        anal.logEvent(eventName, bundle.bundle)
    }

    companion object {
        private var instance: IapAnalytics? = null

        fun getInstance(): IapAnalytics? {
            if (instance == null) {
                instance = IapAnalytics()
            }
            return instance
        }
    }
}
