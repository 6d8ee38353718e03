package startup

import android.app.Application
import app.notification.scheduler.NotificationScheduler

/** Last step of the application's start: the notification channel the local notifications post on. */
object Bootstrap {
    fun start(app: Application) {
        NotificationScheduler.createNotificationChannel2(app)
    }
}
