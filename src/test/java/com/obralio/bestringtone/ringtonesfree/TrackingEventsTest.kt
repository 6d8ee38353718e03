/*
 * Checks the tracking SDK's event objects on their own, without the app. A GoToScreenEvent from a
 * shared builder is turned into a Bundle, and mandatory fields are enforced with
 * IllegalStateException when an event is built or validated. A DownloadProcessEvent borrowed from
 * the DownloadEventHolder pool is filled, validated and turned into a Bundle; after release the
 * holder lends a different, empty event. UserInfoManager must be initialized before the download
 * test asks it whether a ring is a first download.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.DownloadProcessEvent
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FirstDownType
import com.tp.tracking.event.GoToScreenEvent
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SearchProcessEvent
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import core.UserInfoManager
import holders.DownloadEventHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tracking SDK: events become the bundles AnalyticsTracker hands to Firebase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingEventsTest {

    /**
     * Sets the eight string fields, the session id and the screen name that both event tests
     * share; callers add the rest and call build.
     */
    private fun screenEvent() = GoToScreenEvent.builder().appId("app").mobileId("mobile")
        .country("US").deviceId("device").network("wifi").campaign("none").city("none")
        .region("none").cdpSessionId(7L).screenName(ScreenName.FAVORITE)

    @Test
    fun bundleSendsKeysWithEnumValuesAndLeavesNullsOut() {
        // startByNotify(null) still comes out as 0 below, while fields never set, such as group
        // category and hashtag, get no key at all, for 13 keys in total.
        val bundle = screenEvent().ageUser(AgeUser.AGE_1824).startByNotify(null)
            .eventOrder(3).build().toBundle()

        assertEquals("app", bundle.getString("tp_app_id"))
        assertEquals("favorites", bundle.getString("tp_screen_name"))
        // The AGE_1824 enum is written as its int value, 1824.
        assertEquals(1824, bundle.getInt("tp_range_age"))
        assertEquals(3, bundle.getInt("tp_event_order"))
        assertEquals(0, bundle.getInt("tp_start_by_noti"))
        assertEquals(7L, bundle.getLong("tp_cdp_sessionId"))
        assertFalse(bundle.containsKey("tp_group_category"))
        assertFalse(bundle.containsKey("tp_hashtag_name"))
        assertEquals(13, bundle.size())
    }

    @Test
    fun validationRefusesMissingMandatoryFields() {
        try {
            // appId is cleared through the property after the builder set it, so build fails and
            // names the key in its message.
            screenEvent().apply { appId = null }.build()
            fail("an event without tp_app_id was built")
        } catch (e: IllegalStateException) {
            assertEquals("tp_app_id is mandatory", e.message)
        }
        // A process event is checked the same way: the keyword is mandatory.
        try {
            SearchProcessEvent.create().appId("app").validate()
            fail("a search without keyword passed")
        } catch (e: IllegalStateException) {
            // Only the message suffix is checked, so it does not matter which mandatory key the
            // search event names first.
            assertTrue(e.message!!.endsWith(" is mandatory"))
        }
    }

    @Test
    fun pooledDownloadEventIsFilledValidatedAndSent() {
        UserInfoManager.initialize(ApplicationProvider.getApplicationContext<Application>())
        val ring = TrackingRing().apply {
            // The bundle is expected to carry only this storage URL's host, without its leading
            // www label, as tp_storage.
            id = "42"; storage = "https://www.cdn.example.com/rings/42.mp3"; fromUI = UIType.HOME
            isVip = StatusType.NULL
        }

        val holder = DownloadEventHolder.getInstance()!!
        val event = holder.getEvent() as DownloadProcessEvent
        // Asked before the event is sent. By the end of the test the same question returns false,
        // so the download is recorded along the way.
        val first = UserInfoManager.getInstance().isFirstDownload(ring)
        event.appId("app").mobileId("mobile").country("US").deviceId("device").network("wifi")
            .campaign("none").city("none").region("none").ageUser(AgeUser.AGE_18)
            .id(ring.id!!.toInt()).storage(ring.storage).fromUI(ring.fromUI!!).isVip(ring.isVip)
            .waitingTime(ring.waitingTimeDown).eventOrder(5)
        // true once the ring fields are set; the fresh event lent after release returns false.
        assertTrue(event.validateRing())
        event.firstDown(if (first) FirstDownType.FIRST_DOWN else FirstDownType.NOT_FIRST_DOWN)
        event.downloadState(DownloadStateType.SUCCESS)
        val bundle = event.validate().toBundle()

        assertEquals(42, bundle.getInt("tp_ring_id"))
        assertEquals("success", bundle.getString("tp_download_state"))
        assertEquals(1, bundle.getInt("tp_first_down"))
        assertEquals("cdn.example.com", bundle.getString("tp_storage"))
        assertEquals("RingSite", bundle.getString("tp_content_type"))
        assertEquals(0, bundle.getInt("tp_retry"))
        // isVip set to StatusType.NULL leaves tp_is_vip out of the bundle, the same way a null
        // field is left out.
        assertFalse(bundle.containsKey("tp_is_vip"))
        assertFalse(UserInfoManager.getInstance().isFirstDownload(ring))

        // Released, the holder lends a fresh event: nothing of the last one is kept.
        holder.release()
        // After release, getInstance lends a different object that holds no ring id.
        val next = DownloadEventHolder.getInstance()!!.getEvent() as DownloadProcessEvent
        assertNotSame(event, next)
        assertFalse(next.validateRing())
        assertFalse(next.toBundle().containsKey("tp_ring_id"))
    }
}
