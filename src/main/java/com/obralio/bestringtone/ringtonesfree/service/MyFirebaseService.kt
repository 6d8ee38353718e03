/*
 * Receives Firebase Cloud Messaging intents and tokens and passes their data to injected app state
 * and trackers. handleIntent rebuilds a RemoteMessage from the intent extras, copies the screen
 * and notification-type keys into HomeState, and passes a numeric group id to both trackers. It
 * then turns the notification type into a receive event. New tokens are saved to preferences,
 * while onMessageReceived only logs.
 */
package com.obralio.bestringtone.ringtonesfree.service

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper as MetricsLoggerHelper
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import javax.inject.Inject
import app.preferences.RingtonePreferences
import app.iap.AppLogger
import app.util.HomeState

class MyFirebaseService : Hilt_MyFirebaseService() {
    @Inject
    lateinit var appPreferencesHelper: RingtonePreferences

    @Inject
    lateinit var appSession: HomeState

    @Inject
    lateinit var eventTrackingManager: AnalyticsTracker

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        intent?.let {
            val bundle: Bundle? = it.extras
            // These returns leave handleIntent entirely, not just the let block, so an intent with
            // no extras or unparseable extras is ignored once super has handled it.
            if (bundle == null) return

            val rm = runCatching { RemoteMessage(bundle) }.getOrElse {
                AppLogger.error("MyFirebaseService → handleIntent: cannot parse RemoteMessage")
                return
            }

            // The data keys are read only when both the notification and its title are non-null; otherwise
            // nothing is stored or tracked.
            rm.notification?.let { noti ->
                if (noti.title != null) {

                    (rm.data["OpenScreen"] as? String)?.let { screen ->
                        appSession.ringtoneId = screen
                        AppLogger.info("MyFirebaseService ---> openScreenFCM  $screen")
                    }

                    (rm.data["screen"] as? String)?.let { screen ->
                        appSession.ringtoneId = screen
                        // This block runs after the OpenScreen one, so when both keys are present
                        // ringtoneId keeps the screen value.
                        AppLogger.info("MyFirebaseService ---> openScreenFCM  ${appSession.ringtoneId}")
                    }

                    (rm.data["groupId"] as? String)?.let { gid ->
                        val id = gid.toLongOrNull()
                        // A groupId that is not a whole number, such as "abc", gives null and is
                        // skipped without a log.
                        if (id != null) {
                            AppLogger.info("MyFirebaseService: notifyGroupId: $id")
                            eventTrackingManager.setStartByNotify(id)
                            MetricsLoggerHelper.setStartByNoti(id)
                        }
                    }

                    (rm.data["notiType"] as? String)?.let { type ->
                        AppLogger.info("MyFirebaseService --->: notifyTypeFcm: $type")
                        // The type is stored first and then read back from appSession, so the
                        // empty check and the mapping both use the stored value.
                        appSession.nextPageToken = type
                        if (appSession.nextPageToken.isNotEmpty()) {
                            // Any value other than D1, D3 or D7 falls back to D1; for example,
                            // "D5" is sent as D1.
                            val notiType = when (appSession.nextPageToken) {
                                "D1" -> NOTIFY_TYPE.D1
                                "D3" -> NOTIFY_TYPE.D3
                                "D7" -> NOTIFY_TYPE.D7
                                else -> NOTIFY_TYPE.D1
                            }
                            // Source and action are fixed, so the type is the only thing that
                            // differs between these events.
                            eventTrackingManager.sendNotifyEvent(
                                NOTIFY_FROM.ONLINE,
                                NOTIFY_ACTION.RECEIVENTF,
                                notiType
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The whole message is logged, and nothing from it is stored or tracked here.
        AppLogger.info("MyFirebaseService ---> onMessageReceived  $message")
        try {
            if (message.notification != null) {
                val title = message.notification!!.title
                val body = message.notification!!.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("MyFirebaseService ---> onMessageReceived error: ${e.message}")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.info("MyFirebaseService ---> onNewToken  $token")
        // Every token passed to onNewToken is written to preferences, so the latest one is what remains
        // there.
        appPreferencesHelper.fcmToken = token
    }

    companion object
}
