/*
 * After a 300 ms pause, opens a VIP screen anchored on the clicked view's screen bounds, choosing
 * the variant from VIP state and billing preferences.
 */
package ui.home

import android.view.View
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.util.FileUtils
import com.tp.tracking.event.FromIAP
import kotlinx.coroutines.delay

suspend fun HomeBindingActionLambda(fragment: HomeFragment, view: View)  {
    delay(300)
    // Gives up if the fragment lost its activity during the pause.
    val activity = fragment.activity ?: return
    val clickBounds = FileUtils.getScreenRect(view)
    val iapManager = BillingManager.getInstance()
    val billingPrefs = BillingPrefs.factory.get(activity)
    val tryFree = billingPrefs.getShowUiIapTryFree2() == true
    val runningSale = billingPrefs.getRunningSaleOff2() == true
    // Null flags count as false, so only an active VIP without the try-free flag skips the default
    // screen.
    if(iapManager.isVipActive() && !tryFree) {
        iapManager.openVipContent(activity, true, false, FromIAP.TRY_FREE.value,null, clickBounds)
    } else {
        iapManager.openVipContentDefault(activity, true, false, false, FromIAP.TOP_BAR.value, false, null, null, null, clickBounds)

    }
}
