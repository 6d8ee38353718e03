package com.obralio.bestringtone.ringtonesfree.data.db

import androidx.room.RoomDatabase
import dao.CacheDao
import dao.CollectionDao
import dao.RingtoneDao

/**
 * Abstract database; each property exposes one of its DAOs.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val ringDao: RingtoneDao
    abstract val userDao: CollectionDao
    abstract val cacheDao: CacheDao
}
