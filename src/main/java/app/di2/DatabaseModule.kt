/*
 * Builds the Room database once per component and exposes its DAOs for injection.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import com.obralio.bestringtone.ringtonesfree.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dao.CollectionDao
import dao.RingtoneDao
import javax.inject.Singleton

/**
 * Dagger module for providing database-related dependencies.
 */
@Module
class DatabaseModule {
    /**
     * If the schema version changes and no migration exists, fallbackToDestructiveMigration makes
     * Room drop and recreate the tables, which loses stored data. allowMainThreadQueries turns off
     * Room's check that rejects queries on the main thread.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        // Room database builder for "ringtone.db": two builder options, then build
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java, "ringtone.db"
        )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Unscoped, so the ringDao getter is called on every injection.
     */
    @Provides
    fun provideRingtoneDao(appDatabase: AppDatabase): RingtoneDao {
        return appDatabase.ringDao
    }


    @Provides
    @Singleton
    fun provideCollectionDao(appDatabase: AppDatabase): CollectionDao {
        return appDatabase.userDao
    }
}
