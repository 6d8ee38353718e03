/*
 * Room access to the stored searches: rows are written with their time, read newest first, matched
 * by name prefix, deleted singly or trimmed by refreshSearchHistory.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion

/**
 * The search history: what the user searched (keyword, collection or category), newest first.
 */
@Dao
interface CollectionDao {

    /**
     * Prefix match: "ro" finds "rock" and "Road", since SQLite LIKE ignores ASCII case; a % or _
     * inside name also acts as a wildcard.
     */
    @Query("SELECT * FROM suggestion WHERE name LIKE :name || '%' ORDER BY time DESC")
    fun getSuggestionsByName(name: String): List<Suggestion>

    /** Keeps the newest [HISTORY_SIZE] searches. */
    @Query("DELETE FROM suggestion WHERE rowid NOT IN (SELECT rowid FROM suggestion ORDER BY time DESC LIMIT $HISTORY_SIZE)")
    fun refreshSearchHistory()

    @Query("SELECT * FROM suggestion ORDER BY time DESC")
    fun getSearchHistory(): List<Suggestion>

    @Delete
    fun deleteSuggestion(suggestion: Suggestion)

    @Query("INSERT OR REPLACE INTO suggestion (name, searchkey, type, time) VALUES (:name, :searchKey, :type, :time)")
    fun insertSearchHistory(name: String, searchKey: String, type: String, time: Long)

    companion object {
        // Must stay const, because the trim query embeds it when compiled.
        const val HISTORY_SIZE = 20
    }
}
