/*
 * Feeds messaging intents to a MyFirebaseService built by Robolectric and checks what the app
 * keeps and shows. The first test calls handleIntent with a message carrying a notification title
 * and data, then with a new-token intent. It reads the results from MainApplication's appSession
 * and preferences. The second test delivers the same message through startCommand, once while
 * MainActivity is resumed and once after it is stopped. It then follows the posted notification's
 * content intent to the SplashActivity it starts.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.NotificationManager
import android.content.Intent
import com.obralio.bestringtone.ringtonesfree.service.MyFirebaseService
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 22: a push message's data and a new token, as the messaging service hands them in. */
@RunWith(AppRunner::class)
class PushTest {
    @After
    fun tearDown() = AppHost.resetProcess()

    @Test
    fun messageDataAndNewTokenAreKept() {
        val service = Robolectric.buildService(MyFirebaseService::class.java).create().get()
        // Extras under the gcm.notification prefix form the message's notification part. The
        // screen and notiType extras come through as its data.
        service.handleIntent(
            Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New ringtones")
                .putExtra("screen", "trends")
                .putExtra("notiType", "D3")
        )
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))

        val app = MainApplication.instance
        assertEquals("trends", app.appSession.ringtoneId)
        // The kept values land in appSession fields named ringtoneId and nextPageToken: screen in
        // the first, notiType in the second.
        assertEquals("D3", app.appSession.nextPageToken)
        assertEquals("token-1", app.appPreferencesHelper.fcmToken)
    }

    /** In front the message goes to the app alone; in the background it is shown on the app's channel, and its tap opens the app. */
    @Test
    fun notificationInTheBackgroundIsShownAndItsTapOpensTheApp() {
        AppHost.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("screen", "trends")
            .putExtra("gcm.notification.title", "New ringtones").putExtra("gcm.notification.body", "Trending now")
        val service = Robolectric.buildService(MyFirebaseService::class.java, push).create().startCommand(0, 1)
        val tray = shadowOf(MainApplication.instance.getSystemService(NotificationManager::class.java))
        assertTrue(tray.allNotifications.isEmpty())

        main.pause().stop()
        AppHost.run(1000)
        // The same intent is delivered again with a new start id, after the app has had a second
        // to register that it is stopped.
        service.startCommand(0, 2)
        val shown = tray.allNotifications.single()
        assertEquals("tpnotification_channel_id", shown.channelId)
        assertEquals("New ringtones", shadowOf(shown).contentTitle)
        assertEquals("Trending now", shadowOf(shown).contentText)
        // Sending the pending intent starts SplashActivity, not MainActivity, and the screen extra
        // is carried over.
        shown.contentIntent.send()
        assertEquals("trends", AppHost.nextStarted(SplashActivity::class.java)!!.getStringExtra("screen"))
    }
}
