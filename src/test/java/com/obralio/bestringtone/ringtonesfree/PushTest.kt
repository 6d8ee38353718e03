package com.obralio.bestringtone.ringtonesfree

import android.content.Intent
import com.obralio.bestringtone.ringtonesfree.service.MyFirebaseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 22: a push message's data and a new token, as the messaging service hands them in. */
@RunWith(AppRunner::class)
class PushTest {
    @Test
    fun messageDataAndNewTokenAreKept() {
        val service = Robolectric.buildService(MyFirebaseService::class.java).create().get()
        service.handleIntent(
            Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New ringtones")
                .putExtra("screen", "trends")
                .putExtra("notiType", "D3")
        )
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))

        val app = MainApplication.instance
        assertEquals("trends", app.appSession.ringtoneId)
        assertEquals("D3", app.appSession.nextPageToken)
        assertEquals("token-1", app.appPreferencesHelper.fcmToken)
    }
}
