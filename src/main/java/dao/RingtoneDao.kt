package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone

/**
 * The ringtones the user keeps: a row is a favourite (favorite = 1), a download (onlineRing = 0),
 * or both. Blocking calls: the callers run them on IO, or where on the main thread the database
 * allows it (DatabaseModule).
 */
@Dao
interface RingtoneDao {

    @Query("SELECT COUNT(*) FROM ringtone WHERE id = :id")
    fun countById(id: String): Int

    /** Rows of this ringtone that hold a download. */
    @Query("SELECT COUNT(*) FROM ringtone WHERE id = :id AND onlineRing = 0")
    fun countOnline(id: String): Int

    @Query("SELECT COUNT(*) FROM ringtone WHERE id = :id AND favorite = 1")
    fun countFavorite(id: String): Int

    @Query("SELECT EXISTS(SELECT 1 FROM ringtone WHERE id = :id)")
    fun exists(id: String): Boolean

    @Query("SELECT * FROM ringtone WHERE id = :id")
    fun getRingtone(id: String): Ringtone?

    @Query("UPDATE ringtone SET favorite = :favorite, onlineRing = :onlineRing WHERE id = :id")
    fun updateFavorite(id: String, favorite: Int, onlineRing: Int)

    @Update
    fun updateFavorite(ringtone: Ringtone)

    @Update
    fun updateRingtone(ringtone: Ringtone)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRingtone(ringtone: Ringtone)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNewRingtone(ringtone: Ringtone)

    @Delete
    fun deleteRingtone(ringtone: Ringtone)

    @Query("SELECT id FROM ringtone WHERE favorite = 1")
    fun getFavoriteIds(): List<String>

    @Query("SELECT id FROM ringtone WHERE onlineRing = 0")
    fun getOnlineIds(): List<String>

    @Query("SELECT * FROM ringtone WHERE favorite = 1 ORDER BY createdDate DESC")
    fun getFavoriteRingtones(): List<Ringtone>

    @Query("SELECT * FROM ringtone WHERE onlineRing = 0 ORDER BY createdDate DESC")
    fun getOnlineRingtones(): List<Ringtone>
}
