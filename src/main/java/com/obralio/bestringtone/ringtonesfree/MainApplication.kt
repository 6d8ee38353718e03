/*
 * Sets up the application process. onCreate records a start time, then runs metrics, analytics,
 * logging, billing and startup initialisers in a fixed order, and requests the FCM token
 * asynchronously. It registers itself and an AppLifecycleObserver on the process lifecycle. When
 * the app goes to the background it may schedule local notifications and sets
 * appSession.canLoadMore to false; when it returns to the foreground it sets the flag back to true
 * and cancels the no-engagement notification. The companion instance exposes the application
 * statically once onCreate has begun.
 */
package com.obralio.bestringtone.ringtonesfree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.analytics.AnalyticsTracker
import app.billing.BillingManager
import app.config.ConfigManager
import app.di.BaseApplication
import app.iap.SkuInfo
import app.notification.scheduler.NotificationScheduler
import app.preferences.RingtonePreferences
import app.util.AppLifecycleObserver
import app.iap.AppLogger
import app.util.AppStarter
import app.util.HomeState
import app.util.PermissionChecker
import app.util.longOrDefault

import ads.manager.AdManager
import ads.manager.AdsMonitor as AdMetrics

import com.google.android.gms.tasks.Task
import com.google.firebase.SecurityToken
import com.google.firebase.messaging.FirebaseMessaging
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import dao.RingtoneDao

import hg.RemoteConfig

import startup.Bootstrap

@HiltAndroidApp
public class MainApplication : BaseApplication(), SkuInfo, LifecycleObserver {

    @Inject
    public lateinit var HEADER_USER_AGENT: String

    @Inject
    public lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    public lateinit var appSession: HomeState
    /**
     * This field is null until onCreate sets it, and getSessionDuration fills it in if it is read
     * earlier.
     */
    private var startTimeMillis: Long? = null

    @Inject
    public lateinit var metricLogger: RemoteConfig

    @Inject
    public lateinit var appPreferencesHelper: RingtonePreferences

    @Inject
    public lateinit var adManagerLib: AdManager

    @Inject
    public lateinit var ringDao: RingtoneDao

    @Inject
    public lateinit var eventTrackingManager: AnalyticsTracker

    public override fun onCreate() {
        // This call must come first, because Hilt injects the lateinit fields here and the lines
        // below read metricLogger, appSession and appPreferencesHelper.
        super.onCreate()
        // The instance is assigned before the initialisers run, so any of them reading
        // MainApplication.instance finds it set instead of hitting an uninitialised lateinit.
        instance = this
        startTimeMillis = System.currentTimeMillis()
        // This runs after startTimeMillis is set, so getSessionDuration does not have to
        // initialise it here.
        AdMetrics.init(metricLogger, getSessionDuration())
        AnalyticsHelper.getAnalytics()
        AppStarter.init(this)
        AppLogger.init()
        // Billing setup depends on the injected appSession, because it passes appSession.salt
        // together with the billing_config string resource.
        BillingManager.setup(this, appSession.salt, getString(R.string.billing_config))
        fetchFcmToken()
        registerLifecycleObservers()
        Bootstrap.start(this)
    }

    private fun fetchFcmToken() {
        // The listener runs later, after onCreate has returned, so fcmToken is not yet stored when
        // onCreate finishes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenFetched(this@MainApplication, task)
        }
    }

    /**
     * On failure it only logs the exception and leaves the stored fcmToken unchanged; on success
     * it overwrites the token with task.result.
     */
    private fun onFcmTokenFetched(app: MainApplication, task: Task<String>) {
        if (!task.isSuccessful) {
            AppLogger.logError("FCM Token ----->" + task.exception)
            return
        }
        AppLogger.log("MyFirebaseService Fetching FCM success")
        app.appPreferencesHelper.fcmToken = task.result
    }

    /**
     * Two observers are added: this object, for its OnLifecycleEvent methods, and a separate
     * AppLifecycleObserver whose callback is PostEventAction, which posts an AppStateEvent on the
     * default EventBus.
     */
    private fun registerLifecycleObservers() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val observer = AppLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        observer.setCallback(PostEventAction)
    }

    /**
     * Schedules three notifications that all target SplashActivity, but only when
     * PermissionChecker reports the permission as granted.
     */
    private fun launchSplashIfNeeded() {
        // Without the permission, no local notification is scheduled.
        if (!PermissionChecker.isGranted(this)) {
            return
        }
        NotificationScheduler.scheduleNotifyNoEngagement(this, SplashActivity::class.java)
        NotificationScheduler.scheduleNotifyWhenOpenApp(this, SplashActivity::class.java)
        NotificationScheduler.scheduleNotifyRemindByVip(this, SplashActivity::class.java)
    }

    /**
     * Both SkuInfo values are computed on every access and are not cached.
     */
    override val sku: String
        get() = SecurityToken.d()

    override val displayName: String
        get() = appPreferencesHelper.getIapServerUrl()

    /**
     * This fires on the process ON_STOP event, when the app as a whole leaves the foreground.
     * canLoadMore is cleared whether or not notifications were scheduled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onAppBackgrounded() {
        AppLogger.log("RT-2119 MainApp onAppBackgrounded")
        // The local notifications are scheduled only when native ads are disabled.
        if (!appSession.nativeAdsEnabled) {
            launchSplashIfNeeded()
        }
        appSession.canLoadMore = false
    }

    /**
     * It reverses the background handling: loading is allowed again, and the no-engagement
     * notification that onAppBackgrounded may have scheduled is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onAppForegrounded() {
        AppLogger.log("RT-2119 MainApp onAppForegrounded")
        appSession.canLoadMore = true
        NotificationScheduler.cancelNoEngagementNotify(this)
    }

    /**
     * If this is called before onCreate, it sets startTimeMillis to the current time, so later
     * calls return a value based on that same timestamp. The current time passed to longOrDefault
     * is used only if the field is still null.
     */
    public fun getSessionDuration(): Long {
        if (startTimeMillis == null) {
            startTimeMillis = System.currentTimeMillis()
        }
        return startTimeMillis.longOrDefault(System.currentTimeMillis())
    }

    companion object {
        /**
         * This is set at the start of onCreate, and reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication
    }
}
