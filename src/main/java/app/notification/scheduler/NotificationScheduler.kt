/*
 * Schedules local reminder notifications as WorkManager one-time requests in three flows:
 * no-engagement, open-app and VIP reminders. Each public schedule method checks the
 * showNotification preference; when it is off, it cancels that flow's tagged work, and otherwise
 * it clears pending work under the tag. The no-engagement and open-app paths then hand off to an
 * enqueue helper, which starts a second coroutine, cancels work tagged with the worker class name,
 * waits 500 ms and enqueues a new request. The VIP path enqueues its request directly as unique
 * work. Requests carry the activity class name as input data, with an initial delay in whole
 * seconds from now to a computed target time. A one-time channel setup is guarded by the
 * firstOpenApp preference.
 */
package app.notification.scheduler

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.iap.AppLogger
import app.util.AppUtils
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.notification.util.NotifyTimeAdjuster
import com.obralio.bestringtone.ringtonesfree.notification.worker.BaseNotifyWorker
import com.obralio.bestringtone.ringtonesfree.notification.worker.NoEngagementNotifyWorker
import com.obralio.bestringtone.ringtonesfree.notification.worker.NotifyRemindByVipWorker
import com.obralio.bestringtone.ringtonesfree.notification.worker.RemindOpenAppNotifyWorker
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NotificationScheduler {

    /**
     * The target is 21:00:00 on the day intervals[0] days from now, passed through
     * NotifyTimeAdjuster.clampToActiveHours. For example, a call at 10:30 with intervals {4, 2}
     * targets 21:00 four days later before clamping, so the delay is about 4 days 10.5 hours. An
     * empty array throws here. The builder is returned unbuilt so the caller can add tags.
     */
    private fun createNoEngagementRequest(
        clazz: Class<out Activity>,
        intervals: LongArray
    ): OneTimeWorkRequest.Builder {
        val now = LocalDateTime.now()
        var targetTime = NotifyTimeAdjuster.clampToActiveHours(
            now.plusDays(intervals[0]).withHour(21).withMinute(0).withSecond(0)
        )
        // The tag holds the target to the minute in the form time#dd-MM-yyyy HH:mm, so the
        // scheduled time can be read from WorkInfo tags.
        val tagTime = targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
        AppLogger.log("ScheduleNotify NoEngagement already enqueued $tagTime")

        // These keys carry a _v2 suffix, while the open-app request uses plain intervals and
        // interval_index, so renaming either set means matching the worker that reads it.
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .putLongArray("intervals_v2", intervals)
            .putInt("interval_index_v2", 0)
            .build()
        val builder = OneTimeWorkRequest.Builder(NoEngagementNotifyWorker::class.java)
            .setInitialDelay(Duration.between(now, targetTime).seconds, TimeUnit.SECONDS)
            .addTag(tagTime)
            .setInputData(data)
        return builder
    }

    /**
     * This uses the same 21:00 target and delay arithmetic as createNoEngagementRequest, but
     * builds for RemindOpenAppNotifyWorker with unsuffixed input keys.
     */
    private fun createRemindOpenAppRequest(
        clazz: Class<out Activity>,
        intervals: LongArray
    ): OneTimeWorkRequest.Builder {
        val now = LocalDateTime.now()
        var targetTime = NotifyTimeAdjuster.clampToActiveHours(
            now.plusDays(intervals[0]).withHour(21).withMinute(0).withSecond(0)
        )
        val tagTime = targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
        AppLogger.log("ScheduleNotify RemindOpenApp already enqueued $tagTime")

        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .putLongArray("intervals", intervals)
            .putInt("interval_index", 0)
            .build()
        val builder = OneTimeWorkRequest.Builder(RemindOpenAppNotifyWorker::class.java)
            .setInitialDelay(Duration.between(now, targetTime).seconds, TimeUnit.SECONDS)
            .addTag(tagTime)
            .setInputData(data)
        return builder
    }

    /**
     * The tag cancel below returns an Operation that is not awaited. The coroutine then queries
     * ENQUEUED work under the same tag and cancels each item by id with await before handing off
     * to enqueueNoEngagementWork.
     */
    @JvmStatic
    fun scheduleNotifyNoEngagement(context: Context, clazz: Class<out Activity>) {
        val appPrefs = MainApplication.instance.appPreferencesHelper
        if (!appPrefs.showNotification) {
            cancelWorkNoEngagement(context)
            return
        }
        AppLogger.log("ScheduleNotify scheduleNotifyNoEngagement")
        cancelWorkNoEngagement(context)

        // This scope is not tied to any lifecycle, so the method returns before the query, cancels
        // or enqueue have run.
        CoroutineScope(Dispatchers.Default).launch {
            val workManager = WorkManager.getInstance(context)
            val queryRunning = WorkQuery.Builder.fromTags(listOf("local_notify_no_engagement"))
                .addStates(listOf(WorkInfo.State.ENQUEUED))
                .build()
            val alreadyEnqueued = workManager.getWorkInfos(queryRunning).await()
            for (work in alreadyEnqueued) {
                AppLogger.log("ScheduleNotify running: " + work.state)
                workManager.cancelWorkById(work.id).result.await()
                AppLogger.log("ScheduleNotify cancelled " + work.state)
            }

            enqueueNoEngagementWork(
                context,
                clazz,
                NoEngagementNotifyWorker::class.java
            )
        }
    }

    /**
     * Everything, including the device check and the preference check, runs inside the coroutine.
     * When AppUtils.isAndroid14Oppo() is true, nothing is cancelled or scheduled.
     */
    @JvmStatic
    fun scheduleNotifyRemindByVip(context: Context, clazz: Class<out Activity>) {
        CoroutineScope(Dispatchers.Default).launch {
            if (AppUtils.isAndroid14Oppo()) {
                return@launch
            }
            val appPrefs = MainApplication.instance.appPreferencesHelper
            if (!appPrefs.showNotification) {
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_remind_by_vip")
                return@launch
            }

            val workManager = WorkManager.getInstance(context)
            // Check riêng cho NotifyRemindByVipWorker
            val queryVip = WorkQuery.Builder.fromTags(listOf("notify_remind_by_vip"))
                .addStates(listOf(WorkInfo.State.ENQUEUED))
                .build()
            val alreadyEnqueuedVip = workManager.getWorkInfos(queryVip).await()
            // When any ENQUEUED work carries the tag, cancelAllWorkByTag runs once for each such
            // item, always with the same tag.
            if (alreadyEnqueuedVip.size > 0) {
                for (work in alreadyEnqueuedVip) {
                    AppLogger.log("cancel ScheduleNotify Notify Remind ByVip After2day already enqueued " + work.state)
                    WorkManager.getInstance(context).cancelAllWorkByTag("notify_remind_by_vip")
                }
            }

            val requestVip = createRemindByVipRequest(clazz)
            // REPLACE cancels any unfinished work already held under this unique name before
            // enqueuing, so at most one VIP reminder chain stays pending under the name.
            workManager.enqueueUniqueWork(
                "notify_remind_by_vip",
                ExistingWorkPolicy.REPLACE,
                requestVip
            ).result.await()
            AppLogger.log("ScheduleNotify scheduled" + " Notify Remind ByVip After2day ringtone ")
        }

    }

    @JvmStatic
    fun cancelNoEngagementNotify(context: Context){
        cancelWorkNoEngagement(context)
    }


    /**
     * The delay runs from now to NotifyRemindByVipWorker.getRemindTime(). The fixed tag lets
     * scheduleNotifyRemindByVip query and cancel this work, and the time tag records the target.
     * The request is returned already built.
     */
    @JvmStatic
    fun createRemindByVipRequest(clazz: Class<out Activity>): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()
        val targetTime = NotifyRemindByVipWorker.getRemindTime()
        val tagTime = targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))

        return OneTimeWorkRequest.Builder(NotifyRemindByVipWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), targetTime).seconds,
                TimeUnit.SECONDS
            )
            .addTag("notify_remind_by_vip")
            .addTag(tagTime)
            .setInputData(data)
            .build()
    }

    /**
     * cancel lịch nhắc mở app
     */
    @JvmStatic
    fun cancelOpenAppNotifyWork(context: Context) {
        // This tag must match the one enqueueRemindOpenAppWork adds, or pending open-app reminders
        // survive the cancel.
        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify")
    }


    /**
     * cancel lịch noEngagement
     */
    @JvmStatic
    fun cancelWorkNoEngagement(context: Context) {
        // This tag must match the one enqueueNoEngagementWork adds and the one queried in
        // scheduleNotifyNoEngagement.
        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify_no_engagement")

    }

    /**
     * This follows the same pattern as scheduleNotifyNoEngagement, but it also stores
     * lastOpenTimeScheduleNotify in epoch milliseconds after old work is cleared and before the
     * new request is enqueued.
     */
    @JvmStatic
    fun scheduleNotifyWhenOpenApp(context: Context, clazz: Class<out Activity>) {
        val appPrefs = MainApplication.instance.appPreferencesHelper
        if (!appPrefs.showNotification) {
            cancelOpenAppNotifyWork(context)
            return
        }
        AppLogger.log("ScheduleNotify scheduleNotifyWhenOpenApp")
        cancelOpenAppNotifyWork(context)

        CoroutineScope(Dispatchers.Default).launch {
            val workManager = WorkManager.getInstance(context)
            val query = WorkQuery.Builder.fromTags(listOf("local_notify"))
                .addStates(listOf(WorkInfo.State.ENQUEUED))
                .build()
            val alreadyEnqueued = workManager.getWorkInfos(query).await()
            for (work in alreadyEnqueued) {
                AppLogger.log("ScheduleNotify running: " + work.state)
                workManager.cancelWorkById(work.id).result.await()
                AppLogger.log("ScheduleNotify cancelled " + work.state)
            }
            // The timestamp is written even if the enqueue that follows never completes.
            appPrefs.lastOpenTimeScheduleNotify = System.currentTimeMillis()

            enqueueRemindOpenAppWork(
                context,
                clazz,
                RemindOpenAppNotifyWorker::class.java
            )
        }
    }

    /**
     * Work tagged with the worker class name is always cancelled, but a request is enqueued only
     * when workerClazz is RemindOpenAppNotifyWorker. Any other class just has its tagged work
     * removed.
     */
    @JvmStatic
    fun <T : BaseNotifyWorker> enqueueRemindOpenAppWork(
        context: Context, clazz: Class<out Activity>, workerClazz: Class<T>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            AppLogger.log("ScheduleNotify scheduling ${workerClazz}")
            val workManager = WorkManager.getInstance(context)
            workManager.cancelAllWorkByTag(workerClazz.name)
            delay(500)
            if (workerClazz == RemindOpenAppNotifyWorker::class.java){
                // With the interval {14}, the target is 21:00 fourteen days from now before
                // clamping. The class-name tag lets the next call of this helper cancel this
                // request.
                val request = createRemindOpenAppRequest(
                    clazz,
                    longArrayOf(14) // notify remind 14 days
                ).addTag("v1.1.1").addTag("local_notify").addTag(workerClazz.name).build()
                workManager.enqueue(request).result.await()
                AppLogger.log("ScheduleNotify scheduled ${workerClazz}")
                return@launch
            }
        }
    }

    /**
     * This mirrors enqueueRemindOpenAppWork for NoEngagementNotifyWorker. Only intervals[0] = 4
     * sets the first delay; the 2 travels in the input data with the index starting at 0.
     */
    @JvmStatic
    fun <T : BaseNotifyWorker> enqueueNoEngagementWork(
        context: Context, clazz: Class<out Activity>, workerClazz: Class<T>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            AppLogger.log("ScheduleNotify scheduling ${workerClazz}")
            val workManager = WorkManager.getInstance(context)
            workManager.cancelAllWorkByTag(workerClazz.name)
            delay(500)
            if (workerClazz == NoEngagementNotifyWorker::class.java){
                // Three tags are added: local_notify_no_engagement for cancelWorkNoEngagement and
                // the ENQUEUED query, the class name for this helper's own cancel, and a fixed
                // version string.
                val request = createNoEngagementRequest(
                    clazz,
                    longArrayOf(4, 2)
                ).addTag("v1.1.1").addTag("local_notify_no_engagement").addTag(workerClazz.name)
                    .build()
                workManager.enqueue(request).result.await()
                AppLogger.log("ScheduleNotify scheduled ${workerClazz}")
                return@launch
            }
        }
    }

    /**
     * tạo channel id 2
     */
    @SuppressLint("ObsoleteSdkInt")
    fun createNotificationChannel2(context: Context) {
        // The method has no @JvmStatic, so Java callers go through INSTANCE. It runs only while
        // firstOpenApp is true.
        val prefs = MainApplication.instance.appPreferencesHelper
        if (!prefs.firstOpenApp) {
            return
        }
        // The flag is cleared before the SDK check, so on API levels below 26 it is still consumed
        // and no channel is ever created.
        prefs.firstOpenApp = false
        // NotificationChannel exists only from API 26. Registering the same id again leaves the
        // existing channel's importance as the user set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                "tpnotification_channel_id",
                context.getString(StringIds2.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // The description reuses the channel name string.
            channel.description = context.getString(StringIds2.notification_channel_name)
            val notificationManager: NotificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel)
        }
    }
}
