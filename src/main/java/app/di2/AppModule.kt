/*
 * Declares the app-wide Dagger bindings and how they chain. The single HomeState supplies the salt
 * that becomes the "AppId" string, and the device's ANDROID_ID becomes the unqualified String.
 * Both flow, with a fixed ContentType and ContentGroupType, into the single AnalyticsTracker,
 * which then feeds ConfigManager, AdManager and AnalyticsHelper. Dagger derives creation order
 * from these parameters, so HomeState is always built before anything that takes the app id.
 */
package app.di2

import app.helper.AnalyticsHelper
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import ads.manager.AdManager
import app.config.ConfigManager
import app.notification.scheduler.AppForegroundObserver
import app.preferences.RingtonePreferences
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import app.analytics.AnalyticsTracker
import dagger.Module
import dagger.Provides
import app.util.HomeState
import hg.RemoteConfig
import javax.inject.Named
import javax.inject.Singleton

@Module
object AppModule {
    /**
     * Provides the event tracking manager.
     *
     * @param context The application context.
     * @param mobileId The Android ID of the device.
     * @return The event tracking manager.
     */
    @Singleton
    @Provides
    fun provideEventTrackingManager(
        context: Context,
        contentType: ContentType,
        contentGroup: ContentGroupType,
        @Named("AppId") appId: String,
        mobileId: String
    ): AnalyticsTracker {
        // Content type and group come from the unscoped providers below, so the tracker receives
        // DATA_SITE and COLLECTION and keeps them for the component's lifetime.
        return AnalyticsTracker(context, contentType, contentGroup, appId, mobileId)
    }

    @Singleton
    @Provides
    fun provideDeviceHelper(): AppForegroundObserver {
        return AppForegroundObserver()
    }

    @Provides
    @Singleton
    fun provideRingtoneRepository(
        mobileId: String,
        apiClient: ApiClient,
        appPreferencesHelper: RingtonePreferences,
        appSession: HomeState
    ): RingtoneRepository {
        // Every injection of RingtoneRepository shares this instance, and it holds the same
        // HomeState and RingtonePreferences singletons that the other providers here receive.
        return RingtoneRepository(mobileId, apiClient, appPreferencesHelper, appSession)
    }

    @Singleton
    @Provides
    @SuppressLint("MobileId")
    fun provideAndroidId(context: Context): String {
        // Settings.Secure.getString may return null, so a missing ID is provided as an empty
        // string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Unscoped, so Dagger calls this for each injection, but it returns the same enum constant
     * every time; the content group provider below behaves the same way.
     */
    @Provides
    fun provideContentType(): ContentType = ContentType.DATA_SITE

    @Provides
    fun provideContentGroupType(): ContentGroupType = ContentGroupType.COLLECTION

    @Singleton
    @Provides
    @Named("AppId")
    fun provideAppId(appSession: HomeState): String {
        // The "AppId" value is the salt from HomeState. Both are singletons, so it is read once
        // and never refreshed.
        return appSession.salt
    }

    @Provides
    @Singleton
    fun provideAppConfig(): HomeState {
        return HomeState()
    }

    @Provides
    @Singleton
    fun provideNewsStore(
        context: Context,
        eventTrackingManager: AnalyticsTracker
    ): ConfigManager<CommonInfo> {
        // The class literal gives ConfigManager the CommonInfo type at runtime, which the erased
        // generic argument alone does not carry.
        return ConfigManager<CommonInfo>(
            context,
            eventTrackingManager,
            CommonInfo::class.java
        )
    }

    /**
     * The !! turns a null result from getTpMetricsLoggerRemote into a NullPointerException while
     * the graph is built, so injecting RemoteConfig fails instead of yielding null.
     */
    @Singleton
    @Provides
    fun provideRemoteConfig(
        ctx: Context,
        @Named("AppId") appId: String,
        mobileId: String
    ): RemoteConfig {
        // As a singleton, the monitor starts once per component, with the same salt-based app id and
        // device id as HomeState.
        return TpMetricsLoggerHelper.getTpMetricsLoggerRemote(
            ctx,
            appId,
            mobileId
        )!!
    }

    @Provides
    @Singleton
    fun provideContentTracker(
        context: Context,
        eventTrackingManager: AnalyticsTracker,
        contentGroup: ContentGroupType,
        @Named("AppId") appId: String,
        mobileId: String
    ): AdManager {
        // AdManager receives the same AnalyticsTracker singleton as ConfigManager and
        // AnalyticsHelper.
        return AdManager(context, eventTrackingManager, mobileId)
    }

    @Singleton
    @Provides
    fun provideAppPreferencesHelper(context: Context): RingtonePreferences {
        return RingtonePreferences(context)
    }


    @Provides
    @Singleton
    fun provideAnalyticsHelper(
        eventTrackingManager: AnalyticsTracker,
        appSession: HomeState
    ): AnalyticsHelper {
        return AnalyticsHelper(eventTrackingManager, appSession)
    }

}
