/*
 * Binds two repository types to their implementations: one backed by ApiClient, RingtoneDao and
 * HomeState, the other by the Application alone.
 */
package app.di2

import android.app.Application
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.data.repository.ContactRingtoneRepository
import com.obralio.bestringtone.ringtonesfree.data.repository.DownloadRepositoryImpl
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository2
import com.obralio.bestringtone.ringtonesfree.data.repository.SetRingtoneRepositoryImpl
import app.util.HomeState
import dagger.Module
import dagger.Provides
import dao.RingtoneDao
import javax.inject.Singleton

@Module
@Suppress("unused")
class RepositoryModule {
    @Singleton
    @Provides
    fun provideRemoteRingtoneRepository(
        apiClient: ApiClient,
        ringtoneDao: RingtoneDao,
        appSession: HomeState
    ): RingtoneRepository2 {
        // Consumers ask for RingtoneRepository2 and receive this DownloadRepositoryImpl, which
        // @Singleton makes them all share.
        return DownloadRepositoryImpl(apiClient, ringtoneDao, appSession)
    }

    @Singleton
    @Provides
    fun provideSettingsRepository(
        context: Application
    ): ContactRingtoneRepository {
        // The Application binding serves as its context, so the context lives as long as the
        // process rather than an activity.
        return SetRingtoneRepositoryImpl(context)
    }
}
