/*
 * Hides the loading spinner, shows fetched home ringtones and sends an OK homepage event.
 */
package ui.home

import android.view.View
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtoneInfo
import com.tp.tracking.event.HomepageDisplay
import com.tp.tracking.event.RetryHomepageType

suspend fun HomeMergeRingtoneLambda(fragment: HomeFragment, info: HomeRingtoneInfo) {
    fragment.getBinding().progressBarLoading.visibility = View.GONE
    // While a fetch is still marked as running, the ringtones are merged into the shown list;
    // otherwise the list is built from them.
    if (fragment.isFetching) {
        AppLogger.log("fetchHomeRingtone show merger ringtone")
        fragment.getRingtoneAdapter().mergeRingtones(info.ringtones)
        // The merge branch pairs the session's current display with S3AMAZON or DEFAULT, chosen by
        // the session's S3 flag; the build branch sends that choice first, then NONE.
        fragment.getAnalyticsTracker().sendHomepageEvent(
            MainApplication.getInstance().getAppSession().currentDisplay,
            if (fragment.appSession.isS3Amazon) HomepageDisplay.S3AMAZON else HomepageDisplay.DEFAULT,
            RetryHomepageType.OK
        )
    } else {
        AppLogger.log(" retry fetchHomeRingtone show build list")
        fragment.getRingtoneAdapter().loadRingtones(info.ringtones)
        fragment.getAnalyticsTracker().sendHomepageEvent(
            if (fragment.appSession.isS3Amazon) HomepageDisplay.S3AMAZON else HomepageDisplay.DEFAULT,
            HomepageDisplay.NONE,
            RetryHomepageType.OK
        )
    }
}
