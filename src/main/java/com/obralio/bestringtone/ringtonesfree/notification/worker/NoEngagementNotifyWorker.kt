/*
 * Posts the two no-engagement reminders and chains the second one from the first. Each run reads
 * an activity name, an interval array and a current index from its input data. beforeWork, which
 * the base class calls first, enqueues a copy of this worker for the next index. buildNotification
 * then picks the text, navigation target and tracking for the current index. Index 0 gives the D4
 * message and schedules index 1, while index 1 gives the D6 message and ends the chain.
 */
package com.obralio.bestringtone.ringtonesfree.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.notification.util.NotifyTimeAdjuster
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE

import model.NotifyMessage
import com.obralio.bestringtone.ringtonesfree.R.drawable as Drawables
import com.obralio.bestringtone.ringtonesfree.R.string as Strings
import app.util.AppConfig
import app.iap.AppLogger

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class NoEngagementNotifyWorker(
    private var appContext: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(
    appContext,
    workerParameters
) {

    /**
     * Text of the first reminder, and also the fallback when the chosen message has a null title
     * or content.
     */
    private val d4Message: NotifyMessage = NotifyMessage(
        appContext.getString(Strings.notify_d4_title),
        appContext.getString(Strings.notify_d4_content),
        "N"
    )

    private val d6Message: NotifyMessage = NotifyMessage(
        appContext.getString(Strings.notify_d6_title),
        appContext.getString(Strings.notify_d6_content),
        "N"
    )

    /**
     * A missing activity name returns null, so the base class fails the run. Class.forName below
     * throws if the name matches no class.
     */
    override fun buildNotification(): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        val index = inputData.getInt("interval_index_v2", 0)

        var toTarget = AppConfig.NavTarget.TO_OPEN_APP.value
        var trackingTag = "notify_unknow_tag"
        var message: NotifyMessage = d4Message
        // Index 0 records 5 and index 1 records 6 as the start-by-notify value in both trackers.
        // Any other index keeps the defaults above and sends no event.
        when (index) {
            0 -> {
                toTarget = AppConfig.NavTarget.TO_TOP_TREND.value
                trackingTag = "notify_d4"
                MainApplication.instance.eventTrackingManager.setStartByNotify(5L)
                TpMetricsLoggerHelper.setStartByNoti(5L)
                MainApplication.instance.eventTrackingManager.sendNotifyEvent(
                    NOTIFY_FROM.OFFLINE,
                    NOTIFY_ACTION.RECEIVENTF,
                    NOTIFY_TYPE.D4_NO_ENGAGE
                )
            }

            1 -> {
                message = d6Message
                toTarget = AppConfig.NavTarget.TO_TOP_DOWN.value
                trackingTag = "notify_d6"
                MainApplication.instance.eventTrackingManager.setStartByNotify(6L)
                TpMetricsLoggerHelper.setStartByNoti(6L)
                MainApplication.instance.eventTrackingManager.sendNotifyEvent(
                    NOTIFY_FROM.OFFLINE,
                    NOTIFY_ACTION.RECEIVENTF,
                    NOTIFY_TYPE.D6_NO_ENGAGE
                )
            }
        }

        var contentTitle = message.title
        if (contentTitle == null) contentTitle = d4Message.title

        var contentText = message.content
        if (contentText == null) contentText = d4Message.content


        // Intent de mo activity khi click
        val notificationIntent = Intent(applicationContext, Class.forName(activityName)).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("notificationIntentKey", true)
            putExtra("notify_tracking_tag", trackingTag)
            putExtra("notify_ntf_message", message.ntfMessage)
            putExtra("local_notify_action", toTarget)
            // A per-run action makes the intent differ under Intent.filterEquals, so the fixed
            // request code 11 still yields a PendingIntent with these extras.
            action = System.currentTimeMillis().toString()
        }
        // From Android S on, a mutability flag is required, so FLAG_IMMUTABLE replaces
        // FLAG_UPDATE_CURRENT.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            applicationContext,
            11,
            notificationIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat
            .Builder(appContext, "tpnotification_channel_id")
            .setSmallIcon(Drawables.ic_notification)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(0)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
    }

    override fun beforeWork() {
        val intervals = inputData.getLongArray("intervals_v2") ?: return
        val index = inputData.getInt("interval_index_v2", 0)
        val nextIndex = index + 1
        // The lookup is clamped to the last element but runs before the stop check. An empty array
        // throws here, and doWork catches that, so the notification still posts.
        val nextDay = intervals[nextIndex.coerceAtMost(intervals.size - 1)]

        // With the default index 0, nextIndex is 1 and one follow-up is queued; a run at index 1
        // gets 2 and stops.
        if (nextIndex > 1) {
            AppLogger.log("Stop ScheduleNotify open app target index = $nextIndex")
            return
        }
        val now = LocalDateTime.now()
        // For example, intervals [0, 2] at index 0 give nextDay 2, so a run at 10:30 targets
        // 21:00:00 two days later. With the hour fixed at 21, the clamp leaves the target
        // unchanged.
        var delayTarget: LocalDateTime = now.plusDays(nextDay).withHour(21)
            .withMinute(0)
            .withSecond(0)
        delayTarget = NotifyTimeAdjuster.clampToActiveHours(delayTarget)

        val nestedData: Data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .putLongArray("intervals_v2", intervals)
            .putInt("interval_index_v2", nextIndex)
            .build()
        AppLogger.log("ScheduleNotify openApp D4-> D6 target ${delayTarget.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")

        // Whole seconds to the target become the initial delay; from 10:30 to 21:00 two days later
        // is 210600 seconds.
        val seconds = Duration.between(now, delayTarget).getSeconds()
        val request = OneTimeWorkRequest
            .Builder(NoEngagementNotifyWorker::class.java)
            .setInitialDelay(seconds, TimeUnit.SECONDS)
            .setInputData(nestedData)
            .apply {
                // Copies this run's tags to the follow-up, rewriting any tag that starts with
                // "time#" to name the new target's day and minute.
                this@NoEngagementNotifyWorker.tags.forEach {
                    val tag = if (it.startsWith("time#")) {
                        delayTarget.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
                    } else it
                    addTag(tag)
                }

            }.build()
        WorkManager.getInstance(appContext).enqueue(request)

    }

    companion object
}
