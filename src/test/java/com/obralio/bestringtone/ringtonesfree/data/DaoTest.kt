/*
 * Runs the Room database from DatabaseModule on a Robolectric application. Ring rows keyed by id
 * carry both a favourite flag and an online flag, and search history keeps one entry per search,
 * newest first, trimmed by refreshSearchHistory. Each test object builds its database in a field
 * and closes it after the test.
 */
package com.obralio.bestringtone.ringtonesfree.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoTest {
    private val db = DatabaseModule().provideAppDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun favouritesAndDownloadsShareOneRowPerRingtone() {
        val dao = db.ringDao
        dao.insertRingtone(Ringtone("1", "Bells", favorite = 1, onlineRing = 1))
        assertEquals(listOf(1, 0), listOf(dao.countFavorite("1"), dao.countOnline("1")))
        // After this call the row counts as online and stays a favourite.
        dao.updateFavorite("1", 1, 0)
        assertEquals(listOf("1"), dao.getOnlineIds())
        assertEquals(listOf("1"), dao.getFavoriteRingtones().map { it.id })

        // insertNewRingtone leaves an existing row alone, so the name stays Bells. insertRingtone
        // then replaces the row, keeping one row and resetting both flags to 0.
        dao.insertNewRingtone(Ringtone("1", "Other"))
        assertEquals("Bells", dao.getOnlineRingtones().single().name)
        dao.insertRingtone(Ringtone("1", "Other"))
        assertEquals(listOf(1, 0, 0), listOf(dao.countById("1"), dao.countFavorite("1"), dao.countOnline("1")))

        dao.deleteRingtone(Ringtone("1"))
        assertFalse(dao.exists("1"))
    }

    @Test
    fun searchHistoryKeepsTheNewestOfEachSearch() {
        val dao = db.userDao
        dao.insertSearchHistory("pop", "pop", "keyword", 1)
        dao.insertSearchHistory("Piano Picks", "piano", "collection", 2)
        // Repeating the pop search at time 3 moves it ahead of Piano Picks instead of adding a
        // second row.
        dao.insertSearchHistory("pop", "pop", "keyword", 3)
        assertEquals(listOf("pop", "Piano Picks"), dao.getSearchHistory().map { it.name })
        // Suggestions match on the start of the name.
        assertEquals(listOf("Piano Picks"), dao.getSuggestionsByName("Pi").map { it.name })

        // Adds 31 more searches; refreshSearchHistory trims the list to the 20 newest, with k40
        // first.
        for (i in 10L..40L) dao.insertSearchHistory("k$i", "k$i", "keyword", i)
        dao.refreshSearchHistory()
        val history = dao.getSearchHistory()
        assertEquals(20, history.size)
        assertEquals("k40", history.first().name)
        dao.deleteSuggestion(history.first())
        assertTrue(dao.getSearchHistory().none { it.name == "k40" })
    }
}
