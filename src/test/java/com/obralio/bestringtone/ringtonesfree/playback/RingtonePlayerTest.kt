/*
 * Plays ringtones served by StandInServer through AnalyticsHelper, which reports to an
 * AnalyticsTracker, and records each PlaybackListener callback as a word in heard. Each test pumps
 * the Robolectric main looper until an expected word appears, then compares state or the exact
 * sequence of words. The cases are prepare, play, pause and resume, completion and a countdown to
 * the next ringtone, auto play turned off, and an error from an unreadable file.
 */
package com.obralio.bestringtone.ringtonesfree.playback

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.helper.AnalyticsHelper
import app.helper.AnalyticsHelper.PlayState
import app.util.AppStarter
import app.util.HomeState
import com.obralio.bestringtone.ringtonesfree.data.StandInServer
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import network.RequestFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.PlaybackListener
import java.io.File
import java.time.Duration

/** The ringtone player on ExoPlayer, playing the stand-in server's tones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RingtonePlayerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var player: AnalyticsHelper
    private val heard = mutableListOf<String>()
    private val listener = object : PlaybackListener {
        override fun onPrepared() { heard += "prepared" }
        override fun onPlay() { heard += "play" }
        override fun onPlaying() { heard += "playing" }
        override fun onPaused() { heard += "paused" }
        // Progress fires many times, so only its first call is recorded and the sequence stays
        // comparable.
        override fun onProgress(progress: Int) { if ("progress" !in heard) heard += "progress" }
        override fun onComplete() { heard += "complete" }
        override fun onNextShown() { heard += "next" }
        override fun onCountdown(count: Int) { heard += "count $count" }
        override fun onError(message: String) { heard += "error" }
    }
    private val ringtones = listOf(Ringtone("1001", "Morning Chime", path = "1001.mp3"), Ringtone("1002", "Soft Bells", path = "1002.mp3"))

    @Before
    fun setUp() {
        // Reading the lazy url starts the server and sets the server setting before RequestFactory
        // and AppStarter are set up.
        StandInServer.url
        RequestFactory.instance.reset()
        AppStarter.init(context)
        val tracker = AnalyticsTracker(context, ContentType.DATA_SITE, ContentGroupType.COLLECTION, "app", "mobile")
        player = AnalyticsHelper(tracker, HomeState())
    }

    /**
     * Polls up to 400 times. Each round advances the main looper by 50 ms of shadow time and
     * sleeps 5 ms of real time so background loading can move on, which caps a wait at about 20 s
     * of looper time.
     */
    private fun runUntil(what: String) {
        repeat(400) {
            if (what in heard) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        error("never heard $what: $heard")
    }

    @Test
    fun playsPausesResumesAndCountsDownToTheNextRingtone() {
        player.play(ringtones, ringtones[0], listener, StatusType.OK)
        runUntil("play")
        assertTrue(player.isPlaying && player.isPlayable(ringtones[0]) && player.playState == PlayState.PLAY)
        // The served tone is expected to last 1500 ms.
        assertEquals(1500, player.duration)

        player.pause()
        runUntil("paused")
        assertEquals(PlayState.PAUSE, player.playState)
        // A second pause call while paused resumes playback, and the listener reports it as
        // playing.
        player.pause()
        runUntil("playing")

        runUntil("count 1")
        // After completion the countdown runs from 4 to 1, one callback per count.
        assertEquals(listOf("prepared", "play", "progress", "paused", "playing", "complete", "next", "count 4", "count 3", "count 2", "count 1"), heard)
        assertEquals(1500, ringtones[0].currentPosition)
        assertEquals(PlayState.COMPLETE, player.playState)
    }

    @Test
    fun aPausedRingtoneDoesNotMoveOnAndABrokenFileReportsAnError() {
        player.play(ringtones, ringtones[1], listener, StatusType.OK)
        runUntil("play")
        // Turning auto play off stops the countdown: 100 more looper rounds, 5 s of shadow time,
        // pass without next.
        player.setAutoPlay(false)
        runUntil("complete")
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertFalse("next" in heard)

        val broken = File(context.cacheDir, "broken.mp3").apply { writeText("not a sound") }
        // A local path to a file holding text instead of audio makes the player report an error
        // and fall back to IDLE, neither loading nor playing.
        player.play(ringtones, Ringtone("1003", "Piano Rain", file = broken.path), listener, StatusType.OK)
        runUntil("error")
        assertEquals(PlayState.IDLE, player.playState)
        assertFalse(player.isLoading || player.isPlaying)
    }
}
