package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obralio.bestringtone.ringtonesfree.data.db.entity.CacheModel

/**
 * Answers of the content server kept for a day; called from OkHttp's threads, so not suspending.
 */
@Dao
interface CacheDao {

    @Query("SELECT * FROM cache WHERE id = :id")
    fun getCacheModel(id: String): CacheModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModels(vararg models: CacheModel)

    @Query("SELECT * FROM cache")
    fun getAllModels(): List<CacheModel>

    @Delete
    fun deleteModels(models: List<CacheModel>)
}
