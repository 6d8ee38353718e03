package com.obralio.bestringtone.ringtonesfree

import android.Manifest
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.obralio.bestringtone.ringtonesfree.notification.worker.NoEngagementNotifyWorker
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * Job 21: the app going to the background schedules the no-engagement notification, the reopen
 * reminder and the VIP reminder; the no-engagement worker, run with the stored request, posts its
 * notification with the target that opens the app.
 */
@RunWith(AppRunner::class)
class NotificationsTest {
    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun backgroundSchedulesTheNotificationAndItsWorkerPostsIt() {
        val app = MainApplication.instance
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppHost.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.run(1000)
        main.pause().stop()
        val work = WorkManager.getInstance(app)
        fun scheduled(tag: String = "local_notify_no_engagement") = work.getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(AppHost.run(30_000) { listOf("local_notify_no_engagement", "local_notify", "notify_remind_by_vip").all { scheduled(it).isNotEmpty() } })
        val info = scheduled().first() // a late coroutine of an earlier test may add its own

        val spec = Executors.newSingleThreadExecutor().submit<WorkSpec> { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString()) }.get()!!
        val params = AppHost.workerParams(spec.input, info.id, info.tags)
        assertEquals(ListenableWorker.Result.success(), NoEngagementNotifyWorker(app, params).doWork())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.notify_d4_title), shadowOf(posted).contentTitle)
        assertEquals("#trending", shadowOf(posted.contentIntent).savedIntent.getStringExtra("local_notify_action"))
    }
}
