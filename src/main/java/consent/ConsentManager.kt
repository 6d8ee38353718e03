package consent

import android.app.Activity
import android.content.Context
import app.analytics.AnalyticsTracker
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the user for consent (UMP) before ads are requested: updates the consent information, then
 * shows the consent form when one is required. The listener hears the form's error, or null.
 */
class ConsentManager(context: Context, eventTrackingManager: AnalyticsTracker) {

    fun interface OnGatheringCompleteListener {
        fun onGatheringComplete(error: FormError?)
    }

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun gatherConsent(activity: Activity, listener: OnGatheringCompleteListener) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { listener.onGatheringComplete(it) } },
            { listener.onGatheringComplete(it) }
        )
    }
}
