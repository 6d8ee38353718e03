/*
 * Posts the D14 open-app reminder and chains one follow-up copy of itself. It mirrors the
 * no-engagement worker but reads the keys "intervals" and "interval_index" and uses one message
 * and target for every index. It records 4 as the start-by-notify value, only through the event
 * tracking manager. beforeWork, run first by the base class, queues the next run at 21:00 after
 * the interval stored for index 1. A run at index 1 ends the chain.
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

class RemindOpenAppNotifyWorker(
    private var appContext: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(
    appContext,
    workerParameters
) {

    private val defaultMessage: NotifyMessage = NotifyMessage(
        appContext.getString(Strings.notify_d14_title),
        appContext.getString(Strings.notify_d14_content),
        "N"
    )

    override fun buildNotification(): NotificationCompat.Builder? {
        // A missing activity name returns null so the run fails. Otherwise every index gets the
        // same D14 text, target and tracking tag.
        val activityName = inputData.getString("activity_name") ?: return null

        val message: NotifyMessage = defaultMessage
        val toTarget = AppConfig.NavTarget.TO_NEW_RING.value
        val trackingTag = "notify_d14"
        MainApplication.instance.eventTrackingManager.setStartByNotify(4L)
        MainApplication.instance.eventTrackingManager.sendNotifyEvent(
            NOTIFY_FROM.OFFLINE,
            NOTIFY_ACTION.RECEIVENTF,
            NOTIFY_TYPE.D14
        )


        val contentTitle = message.title
        val contentText = message.content

        // Intent de mo activity khi click
        val notificationIntent = Intent(applicationContext, Class.forName(activityName)).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("notificationIntentKey", true)
            putExtra("notify_tracking_tag", trackingTag)
            putExtra("notify_ntf_message", message.ntfMessage)
            putExtra("local_notify_action", toTarget)
            // The per-run action makes this intent differ under Intent.filterEquals. As a result,
            // the shared request code 11 does not hand back an earlier PendingIntent with stale
            // extras.
            action = System.currentTimeMillis().toString()
        }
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
        val intervals = inputData.getLongArray("intervals") ?: return
        val index = inputData.getInt("interval_index", 0)
        val nextIndex = index + 1
        // The lookup is clamped to the last element. An empty array throws here before the stop
        // check, and doWork's catch lets the notification post anyway.
        val nextDay = intervals[nextIndex.coerceAtMost(intervals.size - 1)]

        if (nextIndex > 1) {
            AppLogger.log("Stop ScheduleNotify open app target index = $nextIndex")
            return
        }
        val now = LocalDateTime.now()
        // For example, intervals [1, 13] at index 0 give nextDay 13, so a run at 09:00 targets
        // 21:00:00 thirteen days later, and the clamp keeps it.
        var delayTarget: LocalDateTime = now.plusDays(nextDay)
            .withHour(21)
            .withMinute(0)
            .withSecond(0)
        delayTarget = NotifyTimeAdjuster.clampToActiveHours(delayTarget)

        val nestedData: Data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .putLongArray("intervals", intervals)
            .putInt("interval_index", nextIndex)
            .build()
        AppLogger.log("ScheduleNotify openApp D1-> 14 target ${delayTarget.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")

        // From 09:00 to 21:00 thirteen days later is 1166400 seconds of initial delay.
        val seconds = Duration.between(now, delayTarget).seconds
        val request = OneTimeWorkRequest
            .Builder(RemindOpenAppNotifyWorker::class.java)
            .setInitialDelay(seconds, TimeUnit.SECONDS)
            .setInputData(nestedData)
            .apply {
                // Tags carry over to the next request, and a "time#" tag is rewritten to the new
                // target's day and minute.
                this@RemindOpenAppNotifyWorker.tags.forEach {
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
