/*
 * Serves the main screen: builds feedback reports that describe the device and posts them, and
 * holds search and detail-pager flags in memory. Most other getters read straight from the
 * application session, billing or preferences. The subscription LiveData refreshes when the screen
 * reports it is active.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.google.gson.Gson
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.PurchaseItem
import app.billing2.BillingPrefs
import com.google.android.gms.ads.nativead.NativeAd
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import app.config.ConfigManager
import kotlinx.coroutines.launch
import app.ui.BaseViewModel
import app.util.FeedbackSender
import util.ScreenInfo
import com.obralio.bestringtone.ringtonesfree.data.model.Feedback
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import java.text.DecimalFormat
import java.text.NumberFormat
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val configManager: ConfigManager<CommonInfo>
    ) : BaseViewModel() {

    /**
     * Free space on the data partition is available blocks times block size, passed through
     * formatSize.
     */
    private fun getFreeInternalStorage(): String {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        return formatSize(statFs.availableBlocksLong * blockSize)
    }

    /**
     * Returns a newline followed by one "label : value" line per field; trimIndent strips the
     * indentation shared by the raw string's lines.
     */
    private fun buildDeviceInfo(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // Fills memoryInfo in place, and totalMem and availMem are read from it afterwards.
        activityManager.getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        val freeMemory = memoryInfo.availMem

        // The CPU line joins all supported ABIs with semicolons, for example
        // arm64-v8a;armeabi-v7a.
        return "\n" + """
            VERSION.RELEASE : ${Build.VERSION.RELEASE}
            VERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}
            CPU : ${Build.SUPPORTED_ABIS.reduce { s1, s2 -> "$s1;$s2" }}
            Hardware : ${Build.HARDWARE}
            Model : ${Build.MODEL}
            Screen size : ${ScreenInfo.width()}x${ScreenInfo.height()}
            Screen density : ${ScreenInfo.displayMetrics().density}
            Total memory : ${formatSize(totalMemory)}
            Free memory : ${formatSize(freeMemory)}
            Total internal storage : ${getTotalInternalStorage()}
            Free internal storage : ${getFreeInternalStorage()}
            """.trimIndent()
    }

    /**
     * Uses integer division and picks the largest unit whose count is strictly above 1. For
     * example, 3,145,728 bytes gives 3 MB, but exactly 1 GiB gives 1024 MB because its gigabyte
     * count is 1. Since the counts are whole Longs, "#.##" never prints decimals.
     */
    private fun formatSize(size: Long): String {
        val formatter: NumberFormat = DecimalFormat("#.##")
        val kiloByte = size / 1024
        val megaByte = kiloByte / 1024
        val gigaByte = megaByte / 1024
        val teraByte = gigaByte / 1024
        return when {
            teraByte > 1 -> formatter.format(teraByte) + " TB"
            gigaByte > 1 -> formatter.format(gigaByte) + " GB"
            megaByte > 1 -> formatter.format(megaByte) + " MB"
            kiloByte > 1 -> formatter.format(kiloByte) + " KB"
            else -> formatter.format(size) + " Bytes"
        }
    }

    /**
     * Total space on the data partition is block count times block size.
     */
    private fun getTotalInternalStorage(): String {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        return formatSize(statFs.blockCountLong * blockSize)
    }

    /**
     * Fills the feedback from config ids, the user's text and email, and a device report. The type
     * is "PostComment" when sent from settings and "RateApp" otherwise.
     */
    fun createFeedback(
        contentFeedback: String,
        context: Context,
        isFromSetting: Boolean,
        email: String): Feedback {
        val feedback = Feedback()
        feedback
                .setAppId(configManager.appId)
                .setCountry(configManager.countryCode)
                .setMobileId(configManager.securityKey)
                .setContent(contentFeedback)
                .setDeviceInfo(buildDeviceInfo(context))
                .setEmail(email)
                .setFCMToken("")
                .setType(if (isFromSetting) "PostComment" else "RateApp")
        return feedback
    }

    /**
     * Serializes the feedback with a new Gson and posts it to url; FeedbackSendCallback calls
     * callback on both success and failure.
     */
    fun sendFeedback(feedback: Feedback, url: String, callback: () -> Unit) {
        FeedbackSender.postJson(url, Gson().toJson(feedback), FeedbackSendCallback(callback))
    }

    // The state the tabs share through the activity.
    private var searchName = ""
    /**
     * Suggestions start enabled until a caller turns them off.
     */
    private var suggestionEnabled = true
    private var searchType = ""
    /**
     * Holds no value until setActive(true) finishes its first load.
     */
    private val purchaseItem = MutableLiveData<PurchaseItem?>()

    /** A search a notification asked for. */
    fun searchName() = searchName
    fun setSearchName(name: String) {
        searchName = name
    }
    /** A search the launcher (app shortcut) asked for; none here. */
    fun launcherSearchName(): String? = null
    fun isSuggestionEnabled() = suggestionEnabled
    fun setSuggestionEnabled(enabled: Boolean) {
        suggestionEnabled = enabled
    }
    fun setSearchType(type: String) {
        searchType = type
    }

    /** The latest subscription, read anew while the account screen is open. */
    fun purchaseItemLiveData(): LiveData<PurchaseItem?> = purchaseItem
    /**
     * Only true starts a load, and each true call starts another. The load runs in viewModelScope,
     * so it is cancelled when the ViewModel is cleared.
     */
    fun setActive(isActive: Boolean) {
        if (isActive) viewModelScope.launch { purchaseItem.value = BillingManager.getInstance().getLatestSubscription() }
    }

    // The detail pager's view of the session: the list and the ringtone a row opened it with.
    private val appSession get() = MainApplication.instance.appSession
    private var vipLoaded = false
    private var favoriteChanged = false
    private var loaded = false
    private var vipBannerShown = true
    private var hashTag = ""
    private var pending = false

    /**
     * Both read through appSession on each call, so they follow whatever the session holds now.
     */
    fun getRingtones(): List<Ringtone> = appSession.ringtones
    fun getSelectedRingtone(): Ringtone = appSession.currentRingtone
    fun isVip() = BillingManager.getInstance().isVipEnabled()
    fun setVipLoaded(isVip: Boolean) {
        vipLoaded = isVip
    }
    fun setFavoriteFlag(changed: Boolean) {
        favoriteChanged = changed
    }
    fun setLoaded(isLoaded: Boolean) {
        loaded = isLoaded
    }
    fun setVipFlag(shown: Boolean) {
        vipBannerShown = shown
    }
    /**
     * A null value is stored as an empty string.
     */
    fun setHashTag(hashTags: String?) {
        hashTag = hashTags.orEmpty()
    }
    /** A permission or picker result is on its way back (no app-open ad meanwhile). */
    fun setPending(isPending: Boolean) {
        pending = isPending
    }
    fun getRewardCountConfig() = MainApplication.instance.appPreferencesHelper.rewardCountConfig
    fun getNativeAd(): NativeAd? = appSession.nativeAd
    /** The collection and the category the list was opened from. */
    fun getPageCollection() = appSession.sessionId
    fun getPageCategory() = appSession.categoryId
    /**
     * Comparing with true treats a null flag as false.
     */
    fun isShowTryFreeIcon() = BillingPrefs.get(MainApplication.instance).showUiIapTryFree == true
    /** A native page every pageLimit ringtones. */
    fun getAdDistance() = appSession.pageLimit
    /** Back from a detail opened by a push message goes home. */
    fun shouldReturnHome() = appSession.ringtoneId.isNotEmpty()
    /**
     * Resets only hashTag and pending; the other flags keep their values.
     */
    fun clearCache() {
        hashTag = ""
        pending = false
    }

    companion object
}
