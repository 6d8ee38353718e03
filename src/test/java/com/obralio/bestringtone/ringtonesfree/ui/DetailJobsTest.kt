package com.obralio.bestringtone.ringtonesfree.ui

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.dialog.WatchAdsDialog
import app.util.AppConfig
import app.util.PermissionChecker
import java.io.File
import java.net.URL
import java.net.URLEncoder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.helper.AnalyticsHelper.PlayState
import com.obralio.bestringtone.ringtonesfree.AppHost
import com.obralio.bestringtone.ringtonesfree.AppRunner
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivity
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ringtone.adapter.RingtoneAdapter
import ui.hashtag.HashTagDetailFragment
import ui.home.HomeFragment

/** Jobs 8 and 9: a ringtone played from a home row in the detail pager the app opens, its hashtag chip and favourite. */
@RunWith(AppRunner::class)
class DetailJobsTest {
    @After
    fun tearDown() = AppHost.resetProcess()

    private val app get() = MainApplication.instance
    private lateinit var picked: Ringtone

    /** The home list's row [index] tapped on its play icon, and the detail screen the app opens for it. */
    private fun openDetail(index: Int): DetailFragment {
        app.appPreferencesHelper.didChooseLanguage = true
        app.appPreferencesHelper.lastShowWelcome = System.currentTimeMillis()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val main = AppHost.startToMain()
        val list = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().binding.listTwo
        val adapter = list.adapter as RingtoneAdapter
        val rows = { adapter.ringtones.indices.filter { adapter.ringtones[it].id != RingtoneAdapter.ADS } }
        check(AppHost.run(15_000) { rows().size > index + 2 })
        val position = rows()[index]
        picked = adapter.ringtones[position]
        list.scrollToPosition(position)
        AppHost.run(100)
        (list.findViewHolderForAdapterPosition(position) as RingtoneAdapter.RingtoneViewHolder).binding.playerIcon.performClick()
        var intent: Intent? = null
        check(AppHost.run(5000) { AppHost.nextStarted(DetailActivity::class.java)?.also { intent = it } != null })
        val detail = AppHost.show(Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get())
        return detail.supportFragmentManager.findFragmentByTag("DetailFragment") as DetailFragment
    }

    @Test
    fun playFromARowThenAutoNext() {
        val detail = openDetail(1)
        val player = detail.ringtonePlayer
        val b = detail.binding
        val next = app.appSession.ringtones.filter { it.id != RingtoneAdapter.ADS }.let { it[it.indexOf(picked) + 1] }
        // The tapped ringtone plays to its end, then the pager counts down to the next one.
        assertTrue(AppHost.run(10_000) { player.isPlayable(next) && player.getPlayState() == PlayState.COMPLETE })
        assertEquals(1500, picked.currentPosition)
        assertEquals(1500, next.currentPosition)
        assertEquals(2, b.pager.currentItem)
        assertEquals(next.name, b.titleLabel.text.toString())
        assertEquals("00:01", b.timeStart.text.toString())
        // The page shows the length of the ringtone it moved on to.
        assertEquals("00:01", b.timeEnd.text.toString())
        assertEquals(1500, b.progressBarTimeRingDetail.max)
        // How much of each ringtone played reached the metrics server; a tap after the end plays it again.
        fun plays(r: Ringtone) = AppHost.stored("metric").count { "\"ev2_g2_play\"" in it && "tp_ring_id=${r.id}," in it && "tp_play_percent=10000" in it }
        assertTrue(AppHost.run(5000) { plays(picked) > 0 && plays(next) > 0 })
        val played = plays(next)
        b.btnPlayPause.performClick()
        assertTrue(AppHost.run(5000) { plays(next) == played + 1 })
    }

    /** The play icon under the pager acts on the ringtone shown, not on a neighbouring page bound after it. */
    @Test
    fun playIconActsOnTheShownRingtone() {
        val detail = openDetail(1)
        detail.binding.btnPlayPause.performClick()
        assertTrue(detail.ringtonePlayer.isPlayable(picked))
    }

    @Test
    fun detailHashtagChipAndFavourite() {
        val detail = openDetail(0)
        val b = detail.binding
        assertTrue(AppHost.run(2000) { b.tvHashTagOne.isShown })
        b.tvHashTagOne.performClick()
        assertTrue(AppHost.run(5000) { (detail.childFragmentManager.findFragmentByTag("HashTagDetailFragment") as? HashTagDetailFragment)?.binding?.listView?.adapter?.itemCount ?: 0 > 0 })
        val sheet = detail.childFragmentManager.findFragmentByTag("HashTagDetailFragment") as HashTagDetailFragment
        sheet.dismiss()
        AppHost.run(500)
        b.playButton.performClick()
        assertTrue(AppHost.run(3000) { picked.id in app.ringDao.getFavoriteIds() })
    }

    /** The phone's media store, as far as a download uses it: a new row and its file in the shared folder it names. */
    class MediaFiles : ContentProvider() {
        val files = java.util.concurrent.ConcurrentHashMap<Uri, File>()
        private val rows = java.util.concurrent.atomic.AtomicLong()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, rows.incrementAndGet()).also {
            files[it] = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" +
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { parentFile!!.mkdirs() }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 1
    }

    /** The server's download count of [ringtone], read from its search answer. */
    private fun downloadsOnServer(ringtone: Ringtone): Int =
        Regex("\\{\"id\":\"${ringtone.id}\"[^}]*\"downloads\":(\\d+)").find(
            URL(AppConfig.baseUrl + "search?q=" + URLEncoder.encode(ringtone.name, "UTF-8") + "&offset=0&limit=40").readText()
        )!!.groupValues[1].toInt()

    /** Job 10: the gate shows the rewarded ad of the fetched config; its reward lets the download through to the media store and the server counts it. */
    @Test
    fun downloadBehindTheRewardGate() {
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        shadowOf(app).grantPermissions(*PermissionChecker.audioPermissions())
        val detail = openDetail(0)
        val before = downloadsOnServer(picked)
        detail.binding.btnDownload.performClick()
        var gate: WatchAdsDialog? = null
        assertTrue(AppHost.run(3000) { (detail.childFragmentManager.findFragmentByTag("DialogConfirmWatchAds") as? WatchAdsDialog)?.also { gate = it }?.isResumed == true })
        gate!!.binding.btnYes.performClick()
        assertTrue(AppHost.run(20_000) { downloadsOnServer(picked) == before + 1 })
        assertTrue(media.files.values.single().length() > 0)
        assertTrue(picked.id in app.appPreferencesHelper.listIdRingtoneReward)
        assertTrue(AppHost.run(5000) { AppHost.stored("metric").any { "\"ev2_g2_down\"" in it && "tp_ring_id=${picked.id}," in it && "tp_download_state=success" in it } })
    }
}
