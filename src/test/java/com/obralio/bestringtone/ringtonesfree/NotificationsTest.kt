package com.obralio.bestringtone.ringtonesfree

import androidx.work.impl.utils.futures.SettableFuture
import android.Manifest
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.obralio.bestringtone.ringtonesfree.notification.worker.NoEngagementNotifyWorker
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * Job 21: the app going to the background schedules the no-engagement notification; its worker,
 * run with the stored request, posts it with the target that opens the app.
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
        fun scheduled() = work.getWorkInfosByTag("local_notify_no_engagement").get().filter { it.state == WorkInfo.State.ENQUEUED }
        AppHost.run(30_000) { scheduled().isNotEmpty() }
        val info = scheduled().first() // a late coroutine of an earlier test may add its own

        val executor = Executors.newSingleThreadExecutor()
        val spec = executor.submit<WorkSpec> { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString()) }.get()!!
        val params = WorkerParameters(
            info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )
        assertEquals(ListenableWorker.Result.success(), NoEngagementNotifyWorker(app, params).doWork())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.notify_d4_title), shadowOf(posted).contentTitle)
        assertEquals("#trending", shadowOf(posted.contentIntent).savedIntent.getStringExtra("local_notify_action"))
    }
}
