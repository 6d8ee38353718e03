/*
 * Drives MainActivity's search, home and profile tabs against the content server that
 * StandInServer serves. It also sets and resets ringtones against a media provider registered in
 * Robolectric's content resolver. Each test starts through startMain, finds fragments with find
 * and polls with waitFor, which fails with the step's name after 15 seconds. rows reads the
 * RingtoneAdapter's data without its ad and loading entries, while shownTitles reads only laid-out
 * views. tearDown puts StandInServer.url back in the server setting before the process reset, so a
 * test that restarted the server on its own folder does not carry that over.
 */
package com.obralio.bestringtone.ringtonesfree

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.ShapedImageBinding
import app.dialog.TitleDialog
import app.util.AppConfig
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.KeywordAdapter
import app.ui.adapter.SuggestionAdapter
import com.obralio.bestringtone.ringtonesfree.data.StandInServer
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.repository.SetRingtoneRepositoryImpl
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.RingSetType.RingType
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel
import fragment.PolicyFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import mylist.MyListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import profile.ProfileFragment
import ringtone.adapter.RingtoneAdapter
import search2.SearchFragment
import search2.SearchResultFragment
import ui.home.HomeFragment

/** Jobs 7, 12, 13, 15, 16: the search tab, favourites and My list, the profile tab, the policy, the reset of ringtones (with job 11's setting of one). */
@RunWith(AppRunner::class)
class ProfileAndSearchTest {
    @After
    fun tearDown() {
        System.setProperty(AppConfig.SERVER_SETTING, StandInServer.url)
        AppHost.resetProcess()
    }

    /**
     * Providers start before the activity is built, and setup runs the activity to resumed. The
     * 500 ms run lets the pager move to the chosen tab before the caller looks for its fragment.
     */
    private fun startMain(tab: Int): MainActivity {
        AppHost.startProviders()
        val main = AppHost.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        main.binding.bottomNav.selectedItemId = tab
        AppHost.run(500)
        return main
    }

    /**
     * check throws IllegalStateException carrying the step's name, so a timeout shows which wait
     * failed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = check(AppHost.run(15_000, condition)) { "timed out: $what" }

    /**
     * The fragment list can still hold fragments that are no longer added, so only an added one
     * counts; null means none of type F is there.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isAdded }

    /**
     * The adapter's list mixes ad and loading entries among the ringtones. Dropping them makes
     * counts and first-row picks refer to ringtones only.
     */
    private fun RecyclerView.rows(): List<Ringtone> =
        (adapter as RingtoneAdapter).ringtones.filter { it.id != RingtoneAdapter.ADS && it.id != RingtoneAdapter.LOADING }

    /**
     * A RecyclerView only has holders for laid-out positions, so the list scrolls there and gets
     * 100 ms to bind. The !! throws if the position is still not laid out.
     */
    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        AppHost.run(100)
        return findViewHolderForAdapterPosition(position)!!
    }

    /** The titles of the ringtone rows laid out on screen: none without a layout manager, whatever the adapter holds. */
    private fun RecyclerView.shownTitles() =
        (0 until childCount).mapNotNull { (getChildViewHolder(getChildAt(it)) as? RingtoneAdapter.RingtoneViewHolder)?.binding?.songTitle?.text?.toString() }

    /**
     * Reads the adapter's suggestion data, not the rows on screen.
     */
    private fun suggestionNames(list: RecyclerView) = (list.adapter as SuggestionAdapter).suggestions.map { it.name }

    /** On other data than stubs/server's: 40 more ringtones tagged "bells", so its search fills more than a page of 40. */
    @Test
    fun searchByKeywordThenHistoryLocalNamesAndServerSuggestions() {
        // The server data is copied into its own folder under target, so appending rows never
        // touches stubs/server. Because copyTo overwrites, each run starts again from the stub
        // files before the append.
        val data = File("target/more-bells").apply { mkdirs() }
        File("stubs/server").listFiles { file -> !file.name.endsWith(".java") }!!.forEach { it.copyTo(File(data, it.name), true) }
        // Appends ids 5001 to 5040, each named Bell Loop n with the hashtag field bells. With the
        // five bells matches already in the stub data, this gives the 45 rows expected after the
        // second page.
        File(data, "ringtones.csv").appendText((1..40).joinToString("") { "${5000 + it},Bell Loop $it,101,bells,0,10,new,2024-01-01,1\n" })
        StandInServer.start(data)
        val main = startMain(R.id.navSearch)
        val search = main.find<SearchFragment>()!!
        val chips = search.binding.listKeyword
        // Twenty-five chips are expected. Chip 0 is the keyword that later appears in the history
        // as bells.
        waitFor("keyword chips") { (chips.adapter?.itemCount ?: 0) == 25 }
        (chips.holder(0) as KeywordAdapter.KeywordViewHolder).binding.textKey.performClick()
        // Waits on laid-out titles, not adapter rows, so the results fragment is on screen before
        // its list is read.
        waitFor("results shown") { main.find<SearchResultFragment>()?.binding?.listView?.shownTitles()?.isNotEmpty() == true }
        val result = main.find<SearchResultFragment>()!!
        val results = result.binding.listView
        assertEquals(40, results.rows().size)
        // After the first page of 40, the view model's page already points at the next one, 2. It
        // becomes 3 once the second page has loaded.
        assertEquals(2, result.viewModel.page)
        // Scrolling far past the end brings the list to its last row, which asks for the next
        // page.
        results.scrollBy(0, 100000)
        waitFor("next page") { results.rows().size == 45 }
        assertTrue(results.rows().all { "bells" in it.name.lowercase() || "bells" in it.hashtag.split(",") })
        // Forty-five distinct ids show that the second page adds only the five remaining matches
        // and repeats none of the first 40.
        assertEquals(45, results.rows().map { it.id }.toSet().size)
        assertEquals(3, result.viewModel.page)

        search.binding.btnBack.performClick()
        waitFor("results closed") { main.find<SearchResultFragment>() == null }
        val input = search.binding.searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        val now = SystemClock.uptimeMillis()
        // A single touch down on the empty input, with nothing typed, opens the history list.
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val list = search.binding.listSuggestion
        waitFor("history") { list.isShown && suggestionNames(list) == listOf("bells") }
        input.setText("be")
        // The prefix be offers bells again, now under the suggestions heading instead of the
        // history one.
        waitFor("local names") { suggestionNames(list) == listOf("bells") && search.binding.tvSuggestion.text == main.getString(R.string.suggestionsTitle) }
        input.setText("gui")
        // For gui the list holds only guitar, a name that is not in the history.
        waitFor("server suggestions") { suggestionNames(list) == listOf("guitar") }
        // The close button clears the text, and the list falls back to the history.
        search.binding.searchView.findViewById<android.view.View>(R.id.search_close_btn).performClick()
        waitFor("history again") { suggestionNames(list) == listOf("bells") }
        (list.holder(0) as SuggestionAdapter.SuggestionViewHolder).binding.iconView.performClick()
        // The delete icon on row 0 removes the only history entry, leaving the list empty.
        waitFor("history deleted") { suggestionNames(list).isEmpty() }
    }

    /** A category suggestion searches its category, a collection suggestion its hashtag; both go to the history. */
    @Test
    fun categoryAndCollectionSuggestionsSearchTheirRingtones() {
        val main = startMain(R.id.navSearch)
        val search = main.find<SearchFragment>()!!
        val input = search.binding.searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        val list = search.binding.listSuggestion
        val now = SystemClock.uptimeMillis()
        // Each pick repeats the touch, types the prefix and waits until exactly one suggestion is
        // listed. It then clicks that suggestion and returns the rows of the results it opens.
        fun pick(typed: String, name: String): List<Ringtone> {
            input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            input.setText(typed)
            waitFor("suggestion $name") { suggestionNames(list) == listOf(name) }
            list.holder(0).itemView.performClick()
            waitFor("results of $name") { main.find<SearchResultFragment>()?.binding?.listView?.rows()?.isNotEmpty() == true }
            return main.find<SearchResultFragment>()!!.binding.listView.rows()
        }
        // categories!! throws if a result has none. Each result must list 105 among its
        // comma-separated categories.
        assertTrue(pick("ins", "Instrumental").all { "105" in it.categories!!.split(",") })
        search.binding.btnBack.performClick()
        waitFor("results closed") { main.find<SearchResultFragment>() == null }
        // The collection's results are checked by hashtag instead: each one must hold calm.
        assertTrue(pick("rel", "Relaxing").all { "calm" in it.hashtag.split(",") })
        search.binding.btnBack.performClick()
        waitFor("results closed") { main.find<SearchResultFragment>() == null }
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The history lists the newest search first: Relaxing, then Instrumental.
        waitFor("history") { suggestionNames(list) == listOf("Relaxing", "Instrumental") }
    }

    @Test
    fun profileTabToggleMoreAppsPaywallAndPolicy() {
        val main = startMain(R.id.navProfile)
        // The more-apps list is requested through the activity-scoped SplashViewModel after the
        // profile tab is open. The wait then needs both the first row shown and the list filled.
        ViewModelProvider(main)[SplashViewModel::class.java].getMoreApp()
        val profile = main.find<ProfileFragment>()!!
        waitFor("more apps") { profile.binding.rowOne.isShown && profile.binding.recyclerView.childCount > 0 }
        // openFirstApp clicks the first entry's secondaryLayout and returns the link that click
        // opens.
        assertEquals("market://details?id=com.example.wallpapers", AppHost.openFirstApp<ShapedImageBinding>(profile.binding.recyclerView) { it.secondaryLayout })
        val prefs = MainApplication.instance.appPreferencesHelper
        val shown = prefs.showNotification
        profile.binding.toggle.performClick()
        // Each click flips the stored preference, whatever value it held before.
        assertEquals(!shown, prefs.showNotification)

        profile.binding.premiumCard.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity takes started activities off the queue one at a time, so the wait
        // keeps polling until it finds one from the billing library's ui package.
        waitFor("paywall") { app.nextStartedActivity?.component?.className?.startsWith("com.tp.inappbilling.ui.") == true }

        profile.binding.rowFour.performClick()
        waitFor("policy") { main.find<PolicyFragment>()?.isResumed == true }
        val policy = main.find<PolicyFragment>()!!
        // The policy text is checked only by its opening words.
        assertTrue(policy.binding.tvContent.text.startsWith("Privacy policy"))
        policy.binding.btnBack.performClick()
        waitFor("policy closed") { main.find<PolicyFragment>() == null }
    }

    @Test
    fun favouriteFromARowIsListedInMyListFavouritesOnly() {
        // An offline row, with onlineRing 0, is written straight into the database. It is the only
        // title expected under My list's first view.
        MainApplication.instance.ringDao.insertRingtone(Ringtone("9001", "Saved Tone", onlineRing = 0))
        val main = startMain(R.id.navHome)
        val home = main.find<HomeFragment>()!!.binding.listTwo
        waitFor("home list") { home.rows().isNotEmpty() }
        val ringtone = home.rows().first()
        // holder takes an adapter position, so the index comes from the full list, with its ad and
        // loading entries, not from rows().
        val position = (home.adapter as RingtoneAdapter).ringtones.indexOf(ringtone)
        (home.holder(position) as RingtoneAdapter.RingtoneViewHolder).binding.favoriteIcon.performClick()
        // Waits on the database, not the icon, so the click's write has finished before My list is
        // opened.
        waitFor("favourite stored") { ringtone.id in MainApplication.instance.ringDao.getFavoriteIds() }

        main.binding.bottomNav.selectedItemId = R.id.navProfile
        AppHost.run(500)
        main.find<ProfileFragment>()!!.binding.rowThree.performClick()
        waitFor("my list") { main.find<MyListFragment>()?.isResumed == true }
        val myList = main.find<MyListFragment>()!!
        waitFor("downloads") { myList.binding.recyclerView.shownTitles() == listOf("Saved Tone") }
        myList.binding.textFavorited.performClick()
        // Favourites show only the ringtone favourited above, not the offline row.
        waitFor("favourites") { myList.binding.recyclerView.shownTitles() == listOf(ringtone.name) }
    }

    /** The phone's media store, as far as setting and the ringtone manager ask it: a new row, the type of a sound. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "audio/ogg"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        /**
         * Every insert returns the given uri with id 20 appended. That is why all three defaults
         * are expected to end in /20 after setting.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 20)
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Setting a ringtone of each type keeps the phone's former sound; the profile's reset puts it back. */
    @Test
    fun resetPutsThePhonesFormerSoundsBack() {
        // One instance answers both the plain media authority and its user-0 form, so uris written
        // either way reach it.
        MediaStoreStandIn().let { ShadowContentResolver.registerProviderInternal("media", it); ShadowContentResolver.registerProviderInternal("0@media", it) }
        val app = MainApplication.instance
        val types = mapOf(RingType.RINGTONE to RingtoneManager.TYPE_RINGTONE, RingType.NOTIFICATION to RingtoneManager.TYPE_NOTIFICATION,
            RingType.ALARM to RingtoneManager.TYPE_ALARM)
        fun sound(type: Int) = RingtoneManager.getActualDefaultRingtoneUri(app, type).toString()
        // Each type's former sound is an internal uri ending in its own RingtoneManager constant,
        // so the reset can be checked type by type.
        types.values.forEach { RingtoneManager.setActualDefaultRingtoneUri(app, it, Uri.parse("content://media/internal/audio/media/$it")) }
        // The tone points at a real file written in the cache directory.
        val tone = Ringtone("1001", "Morning Chime", file = File(app.cacheDir, "tone.mp3").apply { writeText("tone") }.path)
        // Each type is set in its own runBlocking call, and the callback fails the test if a set
        // reports false.
        types.keys.forEach { type ->
            runBlocking { SetRingtoneRepositoryImpl(app).setContactRingtone(tone, RingSetType(type), null) { set, _ -> assertTrue(set) } }
        }
        // All three defaults now point at the row the provider inserted, id 20, on the
        // external_primary volume.
        types.values.forEach { assertEquals("content://media/external_primary/audio/media/20", sound(it)) }

        val main = startMain(R.id.navProfile)
        val profile = main.find<ProfileFragment>()!!
        profile.binding.rowSix.performClick()
        AppHost.run(500)
        // The dialog sits under that tag in the profile's child fragment manager, not the
        // activity's.
        val dialog = profile.childFragmentManager.findFragmentByTag("DeleteRingDialog") as TitleDialog
        assertEquals(main.getString(R.string.resetRingtoneTitle), dialog.requireView().findViewById<android.widget.TextView>(R.id.titleView).text)
        dialog.requireView().findViewById<android.view.View>(R.id.positiveButton).performClick()
        AppHost.run(500)
        // After the positive button is pressed, each type is back on its own former uri.
        types.values.forEach { assertEquals("content://media/internal/audio/media/$it", sound(it)) }
        assertEquals(main.getString(R.string.ringtonesRestored), ShadowToast.getTextOfLatestToast())
    }
}
