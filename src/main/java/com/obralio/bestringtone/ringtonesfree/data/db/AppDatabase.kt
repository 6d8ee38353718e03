/*
 * Defines a Room database at version 1 with the Ringtone, CacheModel and Suggestion tables, and
 * its schema is not exported. Room generates the implementations of the three abstract DAO
 * getters.
 */
package com.obralio.bestringtone.ringtonesfree.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obralio.bestringtone.ringtonesfree.data.db.entity.CacheModel
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion
import dao.CacheDao
import dao.CollectionDao
import dao.RingtoneDao

@Database(entities = [Ringtone::class, CacheModel::class, Suggestion::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val ringDao: RingtoneDao
    abstract val userDao: CollectionDao
    abstract val cacheDao: CacheDao
}
