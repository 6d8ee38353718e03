/*
 * Sends the app's TP monitoring metrics for downloads, favourites, screen visits, plays and
 * settings. getTpMetricsLoggerRemote starts one shared client, and releaseMetricsLoggerRemote
 * stops it. Each record call runs on a new coroutine on Dispatchers.IO and builds a comma-joined
 * "key=value" string in buildParams. That string starts with the device and user fields held in
 * this object's mutable state, then adds the event's own fields. Events fired while no client is
 * held are dropped, so the client must be started first.
 */
package com.obralio.bestringtone.ringtonesfree

import android.content.Context
import android.provider.Settings
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import hg.RemoteConfig
import hg.TpMonitoring
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ads.tracking.EventTrackingLog
import app.util.AppConfig
import app.iap.AppLogger
import app.util.longOrDefault
import app.util.stringOrDefault

/**
 * The metrics (TP monitoring) of the app's jobs: downloads, favourites, screens, plays and
 * settings, each sent as one "key=value,..." string through the monitoring client.
 */
object TpMetricsLoggerHelper {
    /**
     * These are set only through the null-ignoring setters below and are read by buildParams for
     * every event, which sends "OT" or "none" while they are unset.
     */
    private var country: String? = null
    private var city: String? = null
    private var region: String? = null
    private var iapSegment: String? = null
    /** These three ignore null, so once set they cannot be cleared back to "none". */
    var deviceId: String? = null
        set(value) { value?.let { field = it } }
    /**
     * Unlike the properties below, this can be assigned null directly, and buildParams then sends
     * 0 for it.
     */
    var startByNoti: Long? = 0
    var network: String? = null
        set(value) { value?.let { field = it } }
    var campaign: String? = null
        set(value) { value?.let { field = it } }
    private var appId: String? = null
    private var mobileId: String? = null


    /**
     * When set, this overrides each ringtone's own content type in download and setting events.
     */
    private var contentType: ContentType? = null

    /**
     * Sent as the play percent once completionThreshold is reached, on the same scale as
     * recordEventPlay's hundredths of a percent, where 10000 means 100.00%.
     */
    val fullPlayText = "10000"
    /**
     * A play at or above 98.5% counts as full, so a few missing milliseconds at the end still
     * report 10000.
     */
    val completionThreshold = 98.5

    /**
     * Holds the one shared client. While it is null, every record call builds nothing and sends
     * nothing.
     */
    private var monitor: RemoteConfig? = null

    /**
     * Each event is counted under one of these names, with a count of 1 per call.
     */
    private val settingEventName = "ev2_g2_setting"
    private val favoriteEventName = "ev2_g2_favorite"
    private val downloadEventName = "ev2_g2_down"
    private val playEventName = "ev2_g2_play"
    private val goToScreenEventName = "ev2_g8_gotoscreen"

    /**
     * Starts the client on the first call and only refreshes it on later calls, so the arguments
     * matter only on the first call after start-up or after a release.
     */
    fun getTpMetricsLoggerRemote(mContext: Context?, appId: String?, mobileId: String) : RemoteConfig? {
        return try {
            if (monitor == null) {
                // A non-empty general tracking URL wins; otherwise the plain tracking URL is used.
                val endpoint = (if (AppConfig.trackingGeneralUrl.length > 0) AppConfig.trackingGeneralUrl else AppConfig.trackingUrl)
                // These system properties are set before TpMonitoring.start, so they are in place
                // when the client starts.
                System.setProperty("tpmonitoring.endpoint", endpoint)
                System.setProperty("tpmonitoring.keepFile", "true")
                System.setProperty("tpmonitoring.maxKeep", "50")
                System.setProperty("tpmonitoring.flush.interval", "30")
                System.setProperty("tpmonitoring.contextpath", "/ringtone/restcache/putmetric");
                TpMonitoring.start(mContext, "TPAdsRevenue", appId, mobileId)
                monitor = TpMonitoring.client()
                // A null appId keeps any earlier value, while mobileId is always replaced.
                appId?.let { this.appId = it }
                this.mobileId = mobileId
            } else {
                TpMonitoring.refresh()
            }
            // If the client did not come back from TpMonitoring.client(), this throws, and the
            // catch below returns the still-null monitor.
            monitor!!
        } catch (ex: Exception) {
            // A client that did not start leaves monitor null, and the metrics are skipped.
            AppLogger.log("TP Monitoring", ex.message)
            monitor
        }
    }

    /**
     * Clearing monitor after stop makes the next getTpMetricsLoggerRemote set the properties and
     * start the client again.
     */
    fun releaseMetricsLoggerRemote() {
        try {
            if (monitor != null) {
                TpMonitoring.stop()
                monitor = null
            }
        } catch (ex: Exception) {
            AppLogger.log("TP Monitoring", ex.message);
        }
    }

    fun setEndPoint(endPoint: String) {
        TpMonitoring.setEndPoint(endPoint)
    }

    /**
     * Returns a builder that already holds the common fields, so callers can keep appending
     * ",key=value" parts. An example result is "tp_country=OT,tp_city=OT,...,tp_ring_id=42".
     */
    private fun buildParams(vararg params: Pair<String, String?>): StringBuilder {
        val strParams = StringBuilder("")
        val androidId = Settings.Secure.getString(
            MainApplication.instance.getContentResolver(),
            Settings.Secure.ANDROID_ID
        );
        // mobileId is passed through stringOrDefault with the Android ID as its default, and that
        // ID has "none" as its own default.
        var safeMobileId = mobileId.stringOrDefault(androidId.stringOrDefault("none"))
        val safeRangeAge = MainApplication.instance.appPreferencesHelper.rangeAge.stringOrDefault("none")
        val safeSessionDuration = MainApplication.instance.getSessionDuration().longOrDefault(System.currentTimeMillis())
        // The first field has no leading comma; every later one starts with one.
        strParams.append("tp_country=").append(country.stringOrDefault("OT"))
        strParams.append(",tp_city=").append(city.stringOrDefault("OT"))
        strParams.append(",tp_start_by_noti=").append(startByNoti.longOrDefault(0))
        strParams.append(",tp_region=").append(region.stringOrDefault("none"))
        strParams.append(",tp_iap_segment=").append(iapSegment.stringOrDefault("none"))
        strParams.append(",tp_range_age=").append(safeRangeAge)
        strParams.append(",tp_device_id=").append(deviceId.stringOrDefault("none"))
        strParams.append(",tp_network=").append(network.stringOrDefault("none"))
        strParams.append(",tp_campaign=").append(campaign.stringOrDefault("none"))
        strParams.append(",tp_cdp=").append(1)
        strParams.append(",tp_app_id=").append(appId.stringOrDefault("none"))
        strParams.append(",tp_mobile_id=").append(safeMobileId)
        strParams.append(",tp_cdp_sessionId=").append(safeSessionDuration)

        // Pairs are appended in the order given, after the common fields.
        for (pair in params) {
            val key = pair.first
            val value = pair.second ?: ""
            when {
                value.isNullOrEmpty() -> continue
                // neu put tp=null vao app => value => null-> khong dua vao tp truyen len backend
                value == "null" -> continue
                else -> if (strParams.isEmpty()) strParams.append("$key=") else strParams.append(",$key=")
            }
            strParams.append(value)
        }
        return strParams;
    }

    /** Logs an exception thrown inside a launched event coroutine, as each event's catch does. */
    private fun logFailure(event: String) = CoroutineExceptionHandler { _, ex ->
        AppLogger.log("TpMonitoringLogger", "TpLogger: Error $event = " + ex.message)
    }

    /**
     * Returns at once; the work runs later on an IO thread, so events from different calls may be
     * sent in any order.
     */
    fun recordEventDownload(
        ringtone: TrackingRing,
        downloadState: DownloadStateType
    ) {
        try {
            // The surrounding catch only covers launching the coroutine. Failures inside it go to
            // the coroutine's handler.
            MainScope().launch(Dispatchers.IO + logFailure("recordEventDownload")) {
                // This runs before the monitor check, so the first-download list is updated even
                // when no client is running. The same id gives 1 on its first download and 0
                // afterwards.
                val isNew = addFirstDownload(ringtone)
                val isRetryDown = ringtone.retryDown
                val isVip = ringtone.isVip
                val ringDownloadState = downloadState.value
                val tpFirstDown = if (isNew) 1 else 0
                val tpRetry = if (isRetryDown == StatusType.OK) 1 else 0
                val iIsVip = if (isVip == StatusType.OK) 1 else 0

                // Precedence: the object-wide content type, then the ringtone's, then DATA_SITE.
                val safeCType = contentType ?: ringtone.contentType ?: ContentType.DATA_SITE

                monitor?.let { monitor ->
                    val strParams = buildParams(
                        "tp_ring_id" to ringtone.id,
                        "tp_download_state" to ringDownloadState.toString(),
                        "tp_first_down" to tpFirstDown.toString(),
                        "tp_home_type" to ringtone.hometype,
                        "tp_wait_time" to ringtone.waitingTimeDown.toString(),
                        "tp_retry" to tpRetry.toString(),
                        "tp_is_vip" to iIsVip.toString()
                    )
                    strParams.append(",tp_content_type=").append(safeCType.value)
                    // Each optional field is added only when non-null.
                    ringtone.hashCode?.let { strParams.append(",tp_hashcode=").append(it.toInt()) }
                    ringtone.fromUI?.let { strParams.append(",tp_from_ui=").append(it.value) }
                    ringtone.hashTagName?.let { strParams.append(",tp_hashtag_name=").append(it) }
                    ringtone.storage?.let {
                        strParams.append(",tp_storage=").append(extractDomain(it))
                    }
                    // The group id goes to the collection key or the category key, depending on
                    // the screen it came from. Any other fromUI sends no group.
                    ringtone.ringInGroup?.let { ringInGroup ->
                        if (ringtone.fromUI == UIType.COLLECTION)  {
                            strParams.append(",tp_group_collection=").append(ringInGroup)
                        }
                        if (ringtone.fromUI == UIType.CATEGORY)  {
                            strParams.append(",tp_group_category=").append(ringInGroup)
                        }
                    }
                    ringtone.datatype?.let { strParams.append(",tp_data_type=").append(it) }

                    val strMetric = strParams.toString()
                    // The whole parameter string is the event's key, and the count goes to
                    // downloadEventName.
                    monitor.event(strMetric).add(downloadEventName, 1)

                    EventTrackingLog.LOGGER.d("TpMonitoringLogger", "TpLogger: recordEventDownload = $strMetric")
                }
            }
        } catch (ex: Exception) {
            AppLogger.log(
                "TpMonitoringLogger",
                "TpLogger: Error recordEventDownload = " + ex.message
            )
        }
    }

    /**
     * type, not ringtone.fromUI, picks tp_from_ui here, while fromUI still decides which group key
     * the ringInGroup value is sent under.
     */
    fun recordEventFavorite(
        ringtone: TrackingRing,
        statusType: StatusType,
        type: UIType?
    ) {
        try {
            MainScope().launch(Dispatchers.IO + logFailure("recordEventFavorite")) {
            monitor?.let { monitor ->
                val strParams = buildParams(
                    "tp_ring_id" to ringtone.id,
                    "tp_favorite_status" to statusType.value.toString()
                )
                type?.let { uiType ->
                    strParams.append(",tp_from_ui=").append(uiType.value)
                }
                ringtone.ringInGroup?.let { ringInGroup ->
                    if (ringtone.fromUI == UIType.COLLECTION)  {
                        strParams.append(",tp_group_collection=").append(ringInGroup)
                    }
                    if (ringtone.fromUI == UIType.CATEGORY)  {
                        strParams.append(",tp_group_category=").append(ringInGroup)
                    }
                }
                ringtone.hashTagName?.let { strParams.append(",tp_hashtag_name=").append(it) }
                val strMetric = strParams.toString()
                monitor.event(strMetric).add(favoriteEventName, 1)

                EventTrackingLog.LOGGER.d("TpMonitoringLogger", "TpLogger: recordEventFavorite = $strMetric")
            }
            }
        } catch (ex: Exception) {
            AppLogger.log(
                "TpMonitoringLogger",
                "TpLogger: Error recordEventFavorite = " + ex.message
            )
        }
    }

    /**
     * Each of the three optional ids is sent only when non-null, and each under its own key.
     */
    fun recordEventGoToScreen(
        screen: ScreenName,
        collectionId: String?=null,
        category: String?=null,
        hashtag: String?=null) {
        try {
            MainScope().launch(Dispatchers.IO + logFailure("recordEventGoToScreen")) {
                monitor?.let { monitor ->
                    val strParams = buildParams(
                        "tp_screen_name" to screen.value.toString()
                    )
                    hashtag?.let { strParams.append(",tp_hashtag_name=").append(it) }
                    collectionId?.let { strParams.append(",tp_group_collection=").append(it) }
                    category?.let { strParams.append(",tp_group_category=").append(it) }

                    val strMetric = strParams.toString()
                    monitor.event(strMetric).add(goToScreenEventName, 1)
                    EventTrackingLog.LOGGER.d(
                        "TpMonitoringLogger",
                        "TpLogger: recordEventGoToScreen = $strMetric"
                    )
                }
            }
        } catch (ex: Exception) {
            AppLogger.log(
                "TpMonitoringLogger",
                "TpLogger: Error recordEventGoToScreen = " + ex.message
            )
        }
    }

    /**
     * Sends how far a ringtone was played, as a percent in hundredths, with whole plays pinned to
     * fullPlayText.
     */
    fun recordEventPlay(
        ringtone: TrackingRing,
        playMode: String?=null,
        abTestInt: Int?=null
    ) {
        try {
            MainScope().launch(Dispatchers.IO + logFailure("recordEventPlay")) {
                val currentPosition = ringtone.currentPosition ?: 0;
                val totalDuration = ringtone.duration ?: 0;
                // The position is clamped to the total length. For example, a position of 50000 in
                // a 40000-long track counts as 40000, which is 100%.
                val duration = if (totalDuration < currentPosition) totalDuration else currentPosition;
                // When duration > 0, totalDuration is at least duration, so the division never
                // divides by zero. Missing or zero values give 0.0.
                val percent: Double = if (duration > 0) duration*100.0/totalDuration else 0.0;
                // Example: position 30000 of 40000 gives 75.0%. Times 100 and rounded up, that is
                // 7500.0, which becomes "7500" and then 7500. At 99.0% the threshold applies and
                // the value is 10000.
                val playPercent: Int = (if (percent >= completionThreshold) fullPlayText else ceil(percent.times(100)).toString().replace(".0","")).toInt();
                // An online ringtone with no loading time gives null here. It becomes the string
                // "null", which buildParams leaves out.
                val loadingTime = if (ringtone.isOnline == true) ringtone.loadingTime?.toInt() else 0
                val iInDetail = ringtone.inDetail.value
                val iIsVip = if (ringtone.isVip == StatusType.OK) 1 else 0

                monitor?.let { monitor ->
                    val strParams = buildParams(
                        "tp_ring_id" to ringtone.id,
                        "tp_in_detail" to iInDetail.toString(),
                        "tp_wait_time" to loadingTime.toString(),
                        "tp_play_percent" to playPercent.toString(),
                        "tp_is_vip" to iIsVip.toString())
                    // A page index is sent only when the play happened outside the detail view.
                    if (ringtone.inDetail == StatusType.NOK){
                        ringtone.pageindex?.let { strParams.append(",tp_pageindex=").append(it) }
                    }
                    ringtone.fromUI?.let { strParams.append(",tp_from_ui=").append(it.value) }
                    ringtone.hashTagName?.let { strParams.append(",tp_hashtag_name=").append(it) }
                    ringtone.storage?.let {
                        strParams.append(",tp_storage=").append(extractDomain(it))
                    }

                    val strMetric = strParams.toString()
                    monitor.event(strMetric).add(playEventName, 1)
                    EventTrackingLog.LOGGER.d(
                        "TpMonitoringLogger",
                        "TpLogger: recordEventPlay = $strMetric"
                    )
                }
            }
        } catch (ex: Exception) {
            AppLogger.log(
                "TpMonitoringLogger",
                "TpLogger: Error recordEventPlay = " + ex.message
            )
        }
    }

    /**
     * Everything here runs inside the monitor check, so with no client this call has no effect
     * apart from launching the coroutine.
     */
    fun recordEventSetting(
        ringtone: TrackingRing,
        settingState: SettingStateType
    ) {
        try {
            MainScope().launch(Dispatchers.IO + logFailure("recordEventSetting")) {
                monitor?.let { monitor ->
                    val iIsVip = if (ringtone.isVip == StatusType.OK) 1 else 0

                    // Uses the same content-type precedence as recordEventDownload.
                    val safeCType = contentType ?: ringtone.contentType ?: ContentType.DATA_SITE

                    val strParams = buildParams(
                        "tp_ring_id" to ringtone.id,
                        "tp_set_state" to settingState.value.toString(),
                        "tp_home_type" to ringtone.hometype,
                        "tp_set_type" to ringtone.setRingType.value.toString(),
                        "tp_is_vip" to iIsVip.toString()
                    )
                    strParams.append(",tp_content_type=").append(safeCType.value)
                    ringtone.datatype?.let { strParams.append(",tp_data_type=").append(it) }
                    ringtone.hashCode?.let { strParams.append(",tp_hashcode=").append(it.toInt()) }
                    ringtone.fromUI?.let { strParams.append(",tp_from_ui=").append(it.value) }
                    ringtone.ringInGroup?.let { ringInGroup ->
                        if (ringtone.fromUI == UIType.COLLECTION)  {
                            strParams.append(",tp_group_collection=").append(ringInGroup)
                        }
                        if (ringtone.fromUI == UIType.CATEGORY)  {
                            strParams.append(",tp_group_category=").append(ringInGroup)
                        }
                    }
                    ringtone.hashTagName?.let { strParams.append(",tp_hashtag_name=").append(it) }
                    val strMetric = strParams.toString()
                    monitor.event(strMetric).add(settingEventName, 1)
                    EventTrackingLog.LOGGER.d(
                        "TpMonitoringLogger",
                        "TpLogger: recordEventSetting = $strMetric"
                    )
                }
            }
        } catch (ex: Exception) {
            AppLogger.log(
                "TpMonitoringLogger",
                "TpLogger: Error recordEventSetting = " + ex.message
            )
        }
    }

    /**
     * The check and the write happen under one lock, so two concurrent downloads of the same id in
     * this object cannot both be reported as first.
     */
    @Synchronized
    fun addFirstDownload(ringtone: TrackingRing): Boolean {
        val isFirstDownload= isFirstDownload(ringtone)

        // The stored ids are copied into a new set, the new id is added, and the whole set is
        // written back to preferences.
        val firstDownloadIds = HashSet<String?>()
        firstDownloadIds.addAll(getFirstDownloadIds())

        // A null id is never saved here, so unless the stored set holds null, it counts as a first
        // download on every call.
        if (ringtone.id != null && isFirstDownload) {
            firstDownloadIds.add(ringtone.id)
            MainApplication.instance.appPreferencesHelper.listFirstDown = firstDownloadIds.filterNotNull().toSet()
        }

        return isFirstDownload
    }

    private fun getFirstDownloadIds(): Set<String?> {
        return MainApplication.instance.appPreferencesHelper.listFirstDown
    }

    /**
     * This is true when no stored id equals the ringtone's id, including when nothing has been
     * stored yet.
     */
    private fun isFirstDownload(ringtone: TrackingRing): Boolean {
        return getFirstDownloadIds().none { ringtoneId -> ringtoneId == ringtone.id }
    }

    fun extractDomain(url: String?): String? {
        var url = url ?: return null
        // These replacements apply anywhere in the string, not only at its start.
        url = url.replace("http://", "")
            .replace("https://", "")
            .replace("www.", "")
        val index = url.indexOf("/")
        // The index must be greater than 0, so a string that begins with "/", or has no "/", is
        // returned whole after the replacements.
        if (index > 0) {
            url = url.substring(0, index)
        }
        return url
    }

    /**
     * Null arguments are ignored, so each value stays at the last non-null one given until the
     * process ends.
     */
    fun setCountry(country: String?) {
        country?.let { this.country = it }
    }
    fun setCity(city: String?) {
        city?.let { this.city = it }
    }
    fun setRegion(region: String?) {
        region?.let { this.region = it }
    }

    fun getContentType(): ContentType? {
        return contentType
    }

    fun setContentType(contentType: ContentType?) {
        contentType?.let { this.contentType = contentType }
    }

    /**
     * Unlike the other setters, this one always overwrites the field.
     */
    fun setStartByNoti(startByNoti: Long) {
        this.startByNoti = startByNoti
    }

    fun setIapSegment(iapSegment: String?) {
        iapSegment?.let { this.iapSegment = it }
    }

    /** The names the callers use for the calls above. */
    fun logScreenView(screen: ScreenName, collectionId: String? = null) = recordEventGoToScreen(screen, collectionId)
    /**
     * The third argument, id, fills recordEventGoToScreen's category slot, so it is sent as
     * tp_group_category.
     */
    fun trackScreenView(screen: ScreenName, collectionId: String? = null, id: String? = null) =
        recordEventGoToScreen(screen, collectionId, id)
    /**
     * These three are the same call under different names. None of them sends a group or hashtag.
     */
    fun logScreen(screen: ScreenName) = recordEventGoToScreen(screen)
    fun trackScreen(screen: ScreenName) = recordEventGoToScreen(screen)
    fun goToScreen(screen: ScreenName) = recordEventGoToScreen(screen)
    /**
     * These forward unchanged, so they keep the asynchronous, drop-when-no-client behaviour of the
     * record calls.
     */
    fun download(ringtone: TrackingRing, downloadState: DownloadStateType) = recordEventDownload(ringtone, downloadState)
    fun setting(ringtone: TrackingRing, settingState: SettingStateType) = recordEventSetting(ringtone, settingState)

}
