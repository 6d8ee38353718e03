/*
 * Checks single rules of the app's helpers without the app's startup. The Robolectric runner uses
 * a bare Application, so the tests call each helper directly on the application context. The rules
 * covered are the ad lookup by placement, the clamping of notification times, the billing
 * preferences' default server, a preference stored under the wrong type and the permission checks.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.billing2.BillingPrefs
import com.obralio.bestringtone.ringtonesfree.model.AdConfig
import com.obralio.bestringtone.ringtonesfree.model.AdItem
import com.obralio.bestringtone.ringtonesfree.notification.util.NotifyTimeAdjuster
import android.Manifest
import app.util.PermissionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun adPlacementLookupMatchesExactlyAndToleratesMissingLists() {
        val first = AdItem("inter_all", "a", "h1", "h2")
        // Two items share the placement inter_all, and the lookup returns the earlier one, id a.
        // Only the second list is given; the other lists are null.
        val config = AdConfig(null, listOf(AdItem("inter", "x", "", ""), first, first.copy(id = "b")), null, null, null, null)
        assertEquals("a", config.getInterAdItemByPlacement("inter_all")?.id)
        // A placement one letter short matches nothing, because the comparison is exact, not by
        // prefix.
        assertNull(config.getInterAdItemByPlacement("inter_al"))
        // With the open-ad list null, the lookup returns null instead of throwing.
        assertNull(config.getOpenAdItemByPlacement("open"))
    }

    @Test
    fun notificationTimesOutsideActiveHoursMoveToEightOnTheSameDay() {
        val day = LocalDateTime.of(2026, 3, 4, 0, 0)
        // A late time moves to 8 on the same day and keeps its minutes: 23:45 gives 8:45. An early
        // time, 7:00, gives 8:00. 22:59 is still inside the active hours and stays as it is.
        assertEquals(day.withHour(8).withMinute(45), NotifyTimeAdjuster.clampToActiveHours(day.withHour(23).withMinute(45)))
        assertEquals(day.withHour(8), NotifyTimeAdjuster.clampToActiveHours(day.withHour(7)))
        assertEquals(day.withHour(22).withMinute(59), NotifyTimeAdjuster.clampToActiveHours(day.withHour(22).withMinute(59)))
    }

    @Test
    fun billingPrefsDropANullStringBackToItsDefault() {
        val prefs = BillingPrefs.get(context)
        prefs.iAPServer = "http://127.0.0.1:1/"
        assertEquals("http://127.0.0.1:1/", prefs.iAPServer)
        prefs.iAPServer = null
        // The default is the purchase-check address on the server the setting names.
        assertTrue(prefs.iAPServer!!.matches(Regex("http://localhost:\\d+/iap-subcription/rest/")))
    }

    private class Store(context: Context) : PreferenceStore(context) {
        /**
         * One Int preference, count, with default 7.
         */
        var count by PreferenceProperty("count", 7, ValueType.Int)
    }

    @Test
    fun aValueStoredUnderAnotherTypeReadsAsTheDefaultAndIsRemoved() {
        val raw = context.getSharedPreferences("Ads_Preferences", Context.MODE_PRIVATE)
        // A string is stored under the Int key and committed at once, in the file that Store is
        // expected to read.
        raw.edit().putString("count", "twelve").commit()
        val store = Store(context)
        assertEquals(7, store.count)
        assertEquals(false, raw.contains("count"))
        store.count = 3
        assertEquals(3, store.count)
    }

    @Test
    fun permissionRulesFollowTheAndroidVersionAndTheSetTarget() {
        val app = shadowOf(context as Application)
        assertFalse(PermissionChecker.isGranted(context))
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(PermissionChecker.isGranted(context))

        // From Android 13 the audio files need the media permission, not the storage one.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertFalse(PermissionChecker.hasStorage(context))
        app.grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        assertTrue(PermissionChecker.hasStorage(context))

        app.grantPermissions(Manifest.permission.WRITE_SETTINGS)
        // Target 0 needs only the settings permission. Target 3 also needs the permissions that
        // contactsPermissions lists.
        assertTrue(PermissionChecker.checkSetTarget(0, context))
        assertFalse(PermissionChecker.checkSetTarget(3, context))
        app.grantPermissions(*PermissionChecker.contactsPermissions())
        assertTrue(PermissionChecker.checkSetTarget(3, context))
    }
}
