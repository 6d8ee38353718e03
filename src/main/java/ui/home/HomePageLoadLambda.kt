/*
 * Hides the spinner and shows a loaded home page in the ringtone adapter, sending NOK homepage
 * events for first pages.
 */
package ui.home

import android.view.View
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.HomePage
import com.tp.tracking.event.HomepageDisplay
import com.tp.tracking.event.RetryHomepageType

suspend fun HomePageLoadLambda(fragment: HomeFragment, page: HomePage) {
    fragment.getBinding().progressBarLoading.visibility = View.GONE
    // A load-more page goes straight to loadRingtones, without preparing the page or sending an
    // event.
    if (page.isLoadMore) {
        AppLogger.log("fetchHomeRingtone show homepage load more")
        fragment.getRingtoneAdapter().loadRingtones(page.ringtones)
    } else {
        fragment.prepareHomePage()
        // During a running fetch, the ringtones are merged and the event starts with the session's
        // current display; otherwise the list is loaded and the event is DEFAULT, then NONE.
        if (fragment.isFetching) {
            AppLogger.log("fetchHomeRingtone show homepage default merge list")
            fragment.getRingtoneAdapter().mergeRingtones(page.ringtones)
            fragment.getAnalyticsTracker().sendHomepageEvent(
                MainApplication.getInstance().getAppSession().currentDisplay,
                HomepageDisplay.DEFAULT,
                RetryHomepageType.NOK
            )
        } else {
            AppLogger.log("fetchHomeRingtone show homepage default")
            fragment.getRingtoneAdapter().loadRingtones(page.ringtones)
            fragment.getAnalyticsTracker().sendHomepageEvent(
                HomepageDisplay.DEFAULT,
                HomepageDisplay.NONE,
                RetryHomepageType.NOK
            )
        }
    }
}
