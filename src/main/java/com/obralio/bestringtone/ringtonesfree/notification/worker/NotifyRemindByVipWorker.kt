/*
 * Posts a single reminder about the VIP offer and works out when it should fire. buildNotification
 * returns a builder with fixed title and text and a tap intent tagged for tracking, and records a
 * received event on the way. The base class then adds the icons, BigTextStyle, priority and
 * auto-cancel this builder leaves unset. beforeWork does nothing, so a run schedules no follow-up.
 * getRemindTime picks a target two days ahead, moved into daytime hours.
 */
package com.obralio.bestringtone.ringtonesfree.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters

import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE

import com.obralio.bestringtone.ringtonesfree.R.drawable as Drawables
import com.obralio.bestringtone.ringtonesfree.R.string as Strings
import app.iap.AppLogger

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotifyRemindByVipWorker(
    private var appContext: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(
    appContext,
    workerParameters
) {
    override fun buildNotification(): NotificationCompat.Builder? {
        // Without an activity name the run fails. Class.forName throws if the name matches no
        // class.
        val activityName = inputData.getString("activity_name") ?: return null
        val contentTitle = appContext.getString(Strings.notify_remind_by_vip_title)
        val contentText = appContext.getString(Strings.notify_remind_by_vip_content)

        // Intent de mo activity khi click
        val notificationIntent = Intent(appContext, Class.forName(activityName)).apply {
            this.putExtra(
                "notify_tracking_tag",
                "notify_remind_by_vip"
            )
        }

        // The request code is the hash of the current millisecond string, so runs get separate
        // PendingIntents. Below Android S no flags are passed.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            appContext,
            System.currentTimeMillis().toString().hashCode(),
            notificationIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0
            else PendingIntent.FLAG_IMMUTABLE
        )

        // tracking
        MainApplication.instance.eventTrackingManager.setStartByNotify(7L)
        TpMetricsLoggerHelper.setStartByNoti(7L)
        MainApplication.instance.eventTrackingManager.sendNotifyEvent(
            NOTIFY_FROM.OFFLINE,
            NOTIFY_ACTION.RECEIVENTF,
            NOTIFY_TYPE.REMIND_IAP,
            "N"
        )

        return NotificationCompat
            .Builder(appContext, "tpnotification_channel_id")
            .setSmallIcon(Drawables.ic_notification)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(pendingIntent)

    }

    override fun beforeWork() {
    }


    companion object {
        /**
         * At 23:15 the target becomes 08:00:00 three days later, and at 05:40 it becomes 08:00:00
         * two days later. At 14:00 it stays at 14:00 two days later.
         */
        fun getRemindTime(): LocalDateTime {
            var toTarget = LocalDateTime.now().plusDays(2)
            val hour = toTarget.hour

            if (hour in 22..23) {
                toTarget = toTarget.plusDays(1).withHour(8).withMinute(0).withSecond(0)
            } else if (hour in 0..7) {
                toTarget = toTarget.withHour(8).withMinute(0).withSecond(0)
            }

            val formatted =
                toTarget.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))

            AppLogger.log(
                "NotifyRemindByVipWorker",
                "ScheduleNotify Remind ByVip After 2day target $formatted"
            )

            return toTarget
        }

    }
}
