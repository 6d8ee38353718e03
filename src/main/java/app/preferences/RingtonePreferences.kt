/*
 * Holds the app's settings in a preference store named "ringtone", each exposed as a property
 * delegated to a PreferenceStore helper with its own key and default. Properties are read and
 * assigned directly by callers, and a few are also wrapped by plain getter functions. isNewUser is
 * computed from countOpenApp and is not stored itself. The reward flag lives only in this
 * instance's memory. getIapServerUrl derives the IAP endpoint from the stored server value and
 * copies it into BillingPrefs, so it picks up whatever server holds at the moment of the call.
 */
package app.preferences

import android.content.Context
import app.billing2.BillingPrefs
import app.iap.AppLogger
import preferences.PreferenceStore
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

/**
 * The context is kept as a property, beyond being passed to the store, because getIapServerUrl
 * needs it to reach BillingPrefs.
 */
class RingtonePreferences @Inject constructor(private val context: Context) :
    PreferenceStore(context, "ringtone") {

    var country: String by prefString(
        key = "setting_country", defaultValue = "OT"
    )

    var isActiveServer: Boolean by prefBool(
        key = "getfulldata", defaultValue = false
    )

    var numberRingtoneHome: Int by prefInt(
        key = "numberRingtoneHome", defaultValue = 0
    )

    var ringtoneHomeCache: String by prefString(
        key = "default_online_cache_data_new", defaultValue = ""
    )

    /**
     * The default evaluates to 2 * 60L = 120.
     */
    var waitingFirstOpen: Long by prefLong(
        key = "waitingFirstOpen", defaultValue = 2 * 60L
    )

    var firstOpenTime: Long by prefLong(
        key = "FirstOpenTime", defaultValue = 0L
    )

    var default_ringtone_uri: String by prefString(
        key = "default_ringtone_uri", defaultValue = ""
    )
    var default_notify_ringtone_uri: String by prefString(
        key = "default_notify_ringtone_uri", defaultValue = ""
    )
    var default_alarm_uri: String by prefString(
        key = "default_alarm_uri", defaultValue = ""
    )
    var didChooseLanguage: Boolean by prefBool(
        key = "didChooseLanguage", defaultValue = false
    )

    var showRewardAdsCount: Int by prefInt(
        key = "showRewardAdsCount", defaultValue = 0
    )
    var rewardCountConfig: Int by prefInt(
        key = "reward_count", defaultValue = 0
    )
    /**
     * A set of strings with an empty set as its default.
     */
    var listIdRingtoneReward: Set<String> by prefStringSet(key = "list_id_ringtone", defaultValue = emptySet())
    var showToastFirstOpen: Boolean by prefBool(
        key = "show_toast_first_open", defaultValue = false
    )
    var rateApp: Boolean by prefBool(
        key = "rate_app_key", defaultValue = false
    )
    var lastPushNotify10m: Long by prefLong(
        key = "lastPushNotify10m", defaultValue = 0L
    )
    var lastPushNotify30m: Long by prefLong(
        key = "lastPushNotify30m", defaultValue = 0L
    )
    var showNotification: Boolean by prefBool(
        key = "on_notify", defaultValue = true
    )
    /**
     * The default is evaluated once, when this instance builds its delegates, so an unset key
     * reads as this instance's construction time rather than the time of the read.
     */
    var lastOpenTimeScheduleNotify: Long by prefLong(
        key = "LastOpenTimeScheduleNotify", defaultValue = System.currentTimeMillis()
    )
    var firstOpenApp: Boolean by prefBool(
        key = "FirstOpenApp", defaultValue = true
    )
    var countReopenApp: Int by prefInt(
        key = "count_reopen_app", defaultValue = 0
    )

    var scheduleNotifyOffline: Boolean by prefBool(
        key = "scheduleNotifyOffline", defaultValue = true
    )

    var emailRequest: String by prefString(
        key = "email_request", defaultValue = ""
    )
    /**
     * The property name and its stored key differ, so anything reading the raw store must use
     * "lastOpenApp".
     */
    var lastShowWelcome: Long by prefLong(
        key = "lastOpenApp", defaultValue = 0L
    )
    var latestVersionApp: String by prefString(
        key = "latest_version_app", defaultValue = ""
    )
    var updatePackageName: String by prefString(
        key = "update_pkg_name_key", defaultValue = ""
    )
    var server: String by prefString(
        key = "server", defaultValue = ""
    )

    var profileUser: String by prefString(
        key = "profile_user", defaultValue = ""
    )

    /**
     * Recomputed on every read: a countOpenApp of 0 or 1 gives true and 2 gives false.
     */
    val isNewUser: Boolean
        get() = countOpenApp < 2

    var countOpenApp: Int by prefInt(
        key = "countOpenApp", defaultValue = 0
    )

    var fcmToken: String by prefString(
        key = "fcmToken", defaultValue = ""
    )

    var rangeAge: String by prefString(
        key = "rangeAge", defaultValue = ""
    )

    var userProfileNew: String by prefString(
        key = "userProfileNew", defaultValue = ""
    )

    var countShowPrePermissionNotify: Int by prefInt(
        key = "countShowPrePermissionNotify", defaultValue = 0
    )

    var countOpenIapHome: Int by prefInt(
        key = "countOpenIapHome", defaultValue = 0
    )

    var lastTimeShowIap: Long by prefLong(
        key = "lastTimeShowIap", defaultValue = 0L
    )
    var isVipUser: Boolean by prefBool(
        key = "isVipUser", defaultValue = false
    )
    var ageUserSegment: String by prefString(
        key = "ageUserSegment", defaultValue = ""
    )
    /**
     * Reads as -1 until a segment is written, which keeps it apart from a stored segment 0.
     */
    var userSegment: Int by prefInt(
        key = "userSegment", defaultValue = -1
    )
    var timeShowBannerLogin: Long by prefLong(
        key = "timeShowBannerLogin", defaultValue = 0L
    )

    var isUserBoughtVip: Boolean by prefBool(
        key = "isUserBoughtVip", defaultValue = false
    )

    /**
     * A stored set of strings that reads as empty until written.
     */
    var listFirstDown: Set<String> by prefStringSet(
        key = "list_ring_first_down", defaultValue = emptySet()
    )

    var idCollectionLocal: String by prefString(
        key = "idCollectionLocal", defaultValue = ""
    )

    var idCollectionLocalShowAd: String by prefString(
        key = "idCollectionLocalShowAd", defaultValue = ""
    )

    /** The target a notification opened the app with (#trending, #topdown, a search key ...). */
    var notifyAction: String by prefString(
        key = "notify_action", defaultValue = ""
    )

    /** False once the user declined the notification permission prompt. */
    var notifyPermissionEnabled: Boolean by prefBool(
        key = "notify_permission_enabled", defaultValue = true
    )

    /** How many times the notification permission prompt was shown. */
    fun notifyPermissionState(): Int = countShowPrePermissionNotify
    /** Home tab openings counted for the open-app event. */
    var homeOpenCount: Int by prefInt(key = "home_open_count", defaultValue = 0)

    /** The collection closed once without an ad. */
    var lastCollectionId: String by prefString(key = "last_collection_id", defaultValue = "")

    /**
     * Stored next to lastCollectionId under its own key, with an empty default.
     */
    var lastCategoryId: String by prefString(key = "last_category_id", defaultValue = "")

    /** One category opened without an ad; cleared when used. */
    var isRemoveAds: Boolean by prefBool(key = "remove_ads_once", defaultValue = false)

    var tryFreeIconHidden: Boolean by prefBool(key = "try_free_icon_hidden", defaultValue = false)
    /**
     * Returns the stored flag unchanged, for callers that use a function rather than the property.
     */
    fun isTryFreeIconHidden(): Boolean = tryFreeIconHidden

    /** The detail screen's full-screen native on leaving; on unless switched off. */
    var fullScreenDisabled: Boolean by prefBool(key = "full_screen_disabled", defaultValue = false)
    /**
     * Reads the stored flag, so the full-screen native stays on until this is set to true.
     */
    fun isFullScreenDisabled(): Boolean = fullScreenDisabled

    /**
     * Set while the user is VIP: downloads then skip the reward gate. Kept in memory only, so
     * that no stored value stands for a purchase; the VIP state sets it again after each start.
     */
    private var rewardGranted = false
    /**
     * Since the field is not persisted, each new instance starts at false until this is called
     * again.
     */
    fun setRewardGranted(granted: Boolean) { rewardGranted = granted }
    /**
     * Reports only the in-memory flag; nothing in the store is consulted.
     */
    fun isRewardUnlocked(): Boolean = rewardGranted

    /**
     * Builds the IAP endpoint from the part of [server] before its path, hands it to the
     * billing preferences and returns it; falls back to the default endpoint on failure.
     */
    fun getIapServerUrl(): String {
        // This default is the result whenever server is empty or parsing throws one of the caught
        // exceptions.
        var subUrl = "https://api.example/iap-subcription/rest/"
        try {
            if (server.isEmpty()) {
                AppLogger.e("iap server empty")
                return subUrl
            }
            val urlServer = server
            val hostUrl = URL(urlServer).path!!
            // indexOf returns the first match, or -1 if there is none, and substring then throws
            // StringIndexOutOfBoundsException, which is caught below.
            val firstIndexServer = urlServer.indexOf(hostUrl)
            val subStringServer = urlServer.substring(0, firstIndexServer)
            subUrl = "$subStringServer/iap-subcription/rest/"
            // BillingPrefs is written only on this successful path and is left unchanged when the
            // default is returned.
            BillingPrefs.get(context).iAPServer = subUrl
            AppLogger.i("iap >>>> getIAPServerUrl: $subUrl")
            return subUrl
        } catch (error: MalformedURLException) {
            AppLogger.e("iap Error get haServer")
        } catch (error: java.lang.NullPointerException) {
            AppLogger.e("iap Error get haServer")
        } catch (error: StringIndexOutOfBoundsException) {
            AppLogger.e("iap Error get haServer")
        }
        return subUrl
    }

    companion object
}
