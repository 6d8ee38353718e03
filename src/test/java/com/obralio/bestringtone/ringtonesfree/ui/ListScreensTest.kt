/*
 * Starts MainActivity under Robolectric against StandInServer and walks the list screens the way a
 * user would. The helpers pump the main looper while polling a condition, find fragments by type
 * or tag, and read RingtoneAdapter rows with ad and loading placeholders filtered out. The server
 * is started once per class, before any activity exists, so the server setting already points at
 * it. Results are read back from the adapter, from app.appSession, from the ring DAO and from
 * EventBus.
 */
package com.obralio.bestringtone.ringtonesfree.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.categorydetail.CategoryDetailFragment
import app.dialog.OptionsDialog
import app.event.PlayRingtoneEvent
import collectiondetail.CollectionDetailFragment
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.data.StandInServer
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ringtone.adapter.RingtoneAdapter
import ui.category.CategoryFragment
import ui.hashtag.HashTagDetailFragment
import ui.home.HomeFragment

/**
 * The list screens as the app joins them, against the content server stand-in: the home list
 * (offline list, server pages, paging, native-ad rows, filter dialog), a collection, the
 * categories and a category, a hashtag, a row's play handed on, and a favourite toggled from a row.
 */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    /**
     * Runs once before every test in the class; reading the lazy url is enough to start the
     * server.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() { StandInServer.url }
    }

    /**
     * A getter, so each read goes through MainApplication.instance when it is used.
     */
    private val app get() = MainApplication.instance

    /**
     * Polls for up to 15 s of real time. Each round advances the main looper by 50 ms and sleeps
     * 10 ms so network and database threads can deliver, and the error message names the condition
     * that timed out.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Searches only the activity's top-level fragments; child fragments need their own manager.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /**
     * Placeholders are Ringtone objects too, told apart only by the ADS and LOADING ids.
     */
    private fun RecyclerView.rows(): List<Ringtone> =
        (adapter as RingtoneAdapter).ringtones.filter { it.id != RingtoneAdapter.ADS && it.id != RingtoneAdapter.LOADING }

    /**
     * Scrolls to the last position, then by a large offset to push past the end, and drains the
     * looper; the next page the tests wait for arrives only after this.
     */
    private fun RecyclerView.scrollToEnd() {
        scrollToPosition(adapter!!.itemCount - 1)
        scrollBy(0, 100000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The row has to be scrolled into view and laid out before it has a view holder; otherwise the
     * non-null assertion fails.
     */
    private fun RecyclerView.click(position: Int) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.rowAt(position: Int): RingtoneAdapter.RingtoneViewHolder {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position) as RingtoneAdapter.RingtoneViewHolder
    }

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The splash's part: the first home page from the server into the session. */
    private fun fetchFirstHomePage(activity: MainActivity) =
        ViewModelProvider(activity)[SplashViewModel::class.java].fetchHomeRingtone()

    @Test
    fun homeListOfflineThenServerPagesAndFilter() {
        val activity = startMain()
        val list = activity.find<HomeFragment>()!!.binding.listTwo
        // Before any server fetch, the home list shows only offline rows.
        waitFor("offline list") { list.rows().isNotEmpty() }
        assertTrue(list.rows().all { it.hometype == "offline" })

        fetchFirstHomePage(activity)
        waitFor("first server page") { list.rows().none { it.hometype == "offline" } }
        assertEquals(10, list.rows().size)
        // Native-ad rows: four ringtones between two ads.
        val rows = (list.adapter as RingtoneAdapter).ringtones
        // The 10 ringtones of the first page sit around ads at positions 4 and 9: four ringtones,
        // an ad, four more, an ad, then the last two.
        assertEquals(listOf(4, 9), rows.indices.filter { rows[it].id == RingtoneAdapter.ADS })
        list.scrollToEnd()
        waitFor("second page") { list.rows().size == 20 }
        // The second page adds 10 new ids and repeats none.
        assertEquals(20, list.rows().map { it.id }.toSet().size)

        activity.find<HomeFragment>()!!.binding.layoutFilter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.find<HomeFragment>()!!.childFragmentManager.findFragmentByTag("DialogFilterContent") as OptionsDialog
        // rowSecondLayout is the dialog's second option. After it the list shrinks to rows of
        // hometype new only, and the session's adIndex is 1.
        dialog.requireView().findViewById<View>(R.id.rowSecondLayout).performClick()
        waitFor("newest only") { list.rows().size < 20 }
        assertTrue(list.rows().isNotEmpty() && list.rows().all { it.hometype == "new" })
        assertEquals(1, app.appSession.adIndex)
    }

    @Test
    fun collectionDetailListsTheCollectionAndClosesOnBack() {
        val activity = startMain()
        val home = activity.find<HomeFragment>()!!
        val row = home.binding.listThree
        // listThree holds the collections; at least three built-in entries must be bound before
        // the first one is clicked.
        waitFor("built-in collections") { row.adapter!!.itemCount >= 3 }
        row.click(0)
        waitFor("collection open") { activity.supportFragmentManager.findFragmentByTag("collection") != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("collection") as CollectionDetailFragment
        val list = detail.binding.listView
        waitFor("collection ringtones") { list.rows().isNotEmpty() }
        assertTrue(list.rows().all { it.hometype == "trends" })

        // Back through the dispatcher removes the collection fragment, which the test checks
        // through isAdded.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("collection closed") { !detail.isAdded }
    }

    @Test
    fun categoriesThenCategoryRingtones() {
        val activity = startMain()
        // Switches the main pager to page 1, then waits for CategoryFragment to appear.
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = 1
        waitFor("category tab") { activity.find<CategoryFragment>() != null }
        val grid = activity.find<CategoryFragment>()!!.binding.recyclerView
        waitFor("categories") { (grid.adapter?.itemCount ?: 0) > 0 }
        // The seventh category is expected to have id 107; its ringtones and the session's
        // categoryId both carry that id.
        grid.click(6)
        waitFor("category open") { activity.supportFragmentManager.findFragmentByTag("cate_detail") != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("cate_detail") as CategoryDetailFragment
        val list = detail.binding.listView
        waitFor("category ringtones") { list.rows().isNotEmpty() }
        assertTrue(list.rows().all { "107" in it.categories!!.split(",") })
        assertEquals("107", app.appSession.categoryId)
    }

    @Test
    fun hashtagPagesAppend() {
        val activity = startMain()
        // The sheet is shown directly, without a chip tap, under the tag the lookup below uses.
        HashTagDetailFragment.newInstance("calm", "Calm").show(activity.supportFragmentManager, "HashTagDetailFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("HashTagDetailFragment") as HashTagDetailFragment
        val list = sheet.binding.listView
        waitFor("first hashtag page") { list.rows().size == 10 }
        list.scrollToEnd()
        waitFor("second hashtag page") { list.rows().size > 10 }
        // The first page gives 10 rows, and scrolling appends more; the two pages together must
        // hold 11 distinct ids, all tagged calm.
        assertEquals(11, list.rows().map { it.id }.toSet().size)
        assertTrue(list.rows().all { "calm" in it.hashtag.split(",") })
    }

    @Test
    fun favouriteFromARowIsKeptInRoom() {
        val activity = startMain()
        val list = activity.find<HomeFragment>()!!.binding.listTwo
        waitFor("home list") { list.rows().isNotEmpty() }
        val ringtone = list.rows().first()
        // Ad rows shift positions, so the row's place is looked up in the full adapter list, not
        // in the filtered one.
        val position = (list.adapter as RingtoneAdapter).ringtones.indexOf(ringtone)
        list.rowAt(position).binding.favoriteIcon.performClick()
        waitFor("favourite stored") { ringtone.id in app.ringDao.getFavoriteIds() }
        assertEquals(1, ringtone.favorite)
        // rowAt is called again rather than reusing the holder, which may change after the update;
        // the second click clears the favourite.
        list.rowAt(position).binding.favoriteIcon.performClick()
        waitFor("favourite removed") { ringtone.id !in app.ringDao.getFavoriteIds() }
    }

    @Test
    fun playFromARowHandsTheListOn() {
        val activity = startMain()
        val list = activity.find<HomeFragment>()!!.binding.listTwo
        waitFor("home list") { list.rows().isNotEmpty() }
        val heard = mutableListOf<PlayRingtoneEvent>()
        // EventBus delivers on the posting thread by default, so heard is filled during the click,
        // before unregister runs.
        val listener = object {
            @Subscribe fun on(event: PlayRingtoneEvent) { heard += event }
        }
        EventBus.getDefault().register(listener)
        val ringtone = list.rows()[1]
        val adapter = list.adapter as RingtoneAdapter
        list.rowAt(adapter.ringtones.indexOf(ringtone)).binding.playerIcon.performClick()
        EventBus.getDefault().unregister(listener)
        // The event carries the adapter's hash. The session gets the tapped ringtone and the
        // adapter's whole list, ad rows included.
        assertEquals(listOf(ringtone.name), heard.map { it.name })
        assertEquals(adapter.hashCode(), heard[0].adapterHash)
        assertEquals(ringtone, app.appSession.currentRingtone)
        assertEquals(adapter.ringtones, app.appSession.ringtones)
    }
}
