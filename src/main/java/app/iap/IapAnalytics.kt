package app.iap

class IapAnalytics {

    fun logBuyFailure(errorCode: Int?) {
        logEvent("e0_iap_buy_failure") {
            // A null error code is logged as 0.
            it.b("error_code", errorCode?.toLong() ?: 0)
        }
    }

    fun logConnectFailure() {
        logEvent("e0_iap_connect_billing_client_failure")
    }

    fun logAckFailure(code: Int?) {
        logEvent("e0_iap_ack_failure") {
            it.b("error_code", code?.toLong() ?: 0)
        }
    }


    fun logEvent(
        eventName: String,
        block: ((msg: sa.b_2) -> Unit)? = null
    ) {
        val anal = sa.a_2.a(yb.a_2.a)
        val bundle = sa.b_2()
        // Every event carries value=1. The block runs afterwards, so it can add keys or overwrite
        // this one.
        bundle.b("value", 1)
        block?.invoke(bundle)
        ko.a_2.a("IAPFirebase " + eventName + " " + bundle.a().keySet().joinToString { it + "=" + bundle.a()[it] })
        anal.logEvent(eventName, bundle.a())
    }

    companion object {
        /**
         * The instance is created on first call, so getInstance never returns null despite its
         * type.
         */
        private var instance: IapAnalytics? = null

        fun getInstance(): IapAnalytics? {
            if (instance == null) {
                instance = IapAnalytics()
            }
            return instance
        }
    }
}
