/*
 * Logs a HomeScreen screen view after a 100 ms pause.
 */
package ui.home

import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import kotlinx.coroutines.delay

suspend fun HomeOnResumeLambda() {
    delay(100)
    AnalyticsHelper.trackScreen("HomeScreen")
}
