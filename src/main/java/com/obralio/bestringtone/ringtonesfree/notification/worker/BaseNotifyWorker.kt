/*
 * Runs as a WorkManager worker that posts one local notification per run and leaves its content to
 * subclasses. doWork calls the beforeWork hook and logs the run. It then asks buildNotification
 * for a builder, overlays the shared icons, style, priority and auto-cancel, and posts the result.
 * A null builder ends the run as a failure. Ids come from a counter kept in preferences, so
 * successive notifications stack instead of replacing one another.
 */
package com.obralio.bestringtone.ringtonesfree.notification.worker

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obralio.bestringtone.ringtonesfree.notification.util.formatDate

import prefs.PreferenceHelper
import com.obralio.bestringtone.ringtonesfree.R.drawable as Drawables
import app.iap.AppLogger

import java.util.Date

abstract class BaseNotifyWorker(
    private var appContext: Context,
    workerParameters: WorkerParameters
) : Worker(
    appContext,
    workerParameters
) {

    /**
     * Returning null makes doWork report failure and post nothing.
     */
    abstract fun buildNotification(): NotificationCompat.Builder?
    open fun beforeWork() {}

    override fun doWork(): Result {
        // An exception from beforeWork or the log line is only printed, so the notification is
        // still built and posted.
        try {
            beforeWork()
            AppLogger.log("ScheduleNotify doWork $tags ${Date().formatDate("dd-MM-yyyy HH:mm:ss")}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // These calls run after the subclass's builder setup, so they override any value it set
        // for the same properties.
        val builder = buildNotification()?.apply {
            setSmallIcon(Drawables.ic_notification)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    appContext.resources,
                    Drawables.ic_notification_large
                )
            )
            setStyle(NotificationCompat.BigTextStyle())
            setPriority(0)
            setAutoCancel(true)
        } ?: return Result.failure()

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(
            appContext.packageName,
            nextNotifyId(),
            builder.build()
        )

        return Result.success()
    }

    /**
     * Reads the stored counter, saves it plus one and returns that value; a stored 0 yields id 1
     * and leaves 1 behind.
     */
    open fun nextNotifyId(): Int {
        val count = PreferenceHelper.getInstance(appContext).getLong("notify_count", 0L)
        PreferenceHelper.getInstance(appContext).putLong("notify_count", count.inc())
        return count.inc().toInt()
    }

    companion object
}
