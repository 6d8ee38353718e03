/*
 * Sends ad metrics for loads, impressions, clicks, rewards and shows through a RemoteConfig logger
 * that init stores in this singleton, together with a session id. Each log method first checks
 * that a logger has been set. It then flattens its arguments into one comma-separated key=value
 * string with buildParams, passes that string to event and adds 1 under a fixed event name. Calls
 * made before init, or after init with a null logger, return without recording anything. Any
 * exception while building or sending is caught and written to EventTrackingLog, so it never
 * reaches the caller.
 */
package ads.manager

import hg.RemoteConfig
import ads.tracking.AdSettings
import ads.tracking.EventTrackingLog

object AdsMonitor {
    /**
     * Stays null until init supplies a logger, and every log method returns early while it is
     * null.
     */
    private var metricsLogger: RemoteConfig? = null

    /**
     * When this is null, buildParams stamps each event with the current time in milliseconds, so
     * events from one session then carry differing ids.
     */
    private var sessionId: Long? = null

    /**
     * May be called more than once; the latest logger and session id replace the earlier ones for
     * all later events.
     */
    fun init(metricsLogger: RemoteConfig?, sessionId: Long?) {
        EventTrackingLog.LOGGER
            .debug("TpMonitoringLogger", "initLogger: metricsLogger = $metricsLogger")
        this.metricsLogger = metricsLogger
        this.sessionId = sessionId
    }

    fun logAdLoad(
        adsUnitId: String,
        contentType: String,
        adsType: String,
        adsPosition: String?,
        isLoad: Int?,
        retryCount: Int?,
        timeLoadNative: Int?,
        orderLoadNative: Int?,
        waitTime: Int,
    ) {
        try {
            // Load, reward and show events are dropped while AdSettings.realtimeEventsEnabled is
            // false. Impression and click events are not gated by it.
            if (!AdSettings.realtimeEventsEnabled) return

            // Copied into a local so it can be used as non-null below; a null logger ends the call
            // silently.
            val metricsLogger = metricsLogger ?: return

            // Nullable Int arguments become the text "null" through toString, and buildParams
            // drops that text. So retryCount = null leaves out retry_count, while wait_time is
            // always present.
            val params =
                buildParams(
                    "ad_unit_id" to adsUnitId,
                    "content_type" to contentType,
                    "ads_type" to adsType,
                    "ads_position" to adsPosition,
                    "isload" to isLoad.toString(),
                    "retry_count" to retryCount.toString(),
                    "time_load_native" to timeLoadNative.toString(),
                    "order_load_native" to orderLoadNative.toString(),
                    "wait_time" to waitTime.toString(),
                ).toString()

            // The whole parameter string goes to event, and the named counter is increased by 1 on
            // the object that event returns.
            metricsLogger
                .event(params)
                .add("ev2_g1_ads_load", 1)
            EventTrackingLog.LOGGER
                .debug("TpMonitoringLogger", "initLogger: recordEventLoadAds = $params")
        } catch (e: Exception) {
            EventTrackingLog.LOGGER.error("TpMonitoringLogger", e)
        }
    }

    fun logAdImpression(
        adType: String,
        impressionRev: Double,
        precision: Double,
        adsUnitId: String,
        adSourceName: String,
        adSourceInstanceName: String,
        showCount: Int,
    ) {
        try {
            val metricsLogger = metricsLogger ?: return

            // Doubles use Kotlin's toString, so an impressionRev of 0.0015 is sent as "0.0015" but
            // 0.00001 is sent as "1.0E-5".
            val params =
                buildParams(
                    "ads_type" to adType,
                    "impression_rev" to impressionRev.toString(),
                    "precision" to precision.toString(),
                    "ads_unitid" to adsUnitId,
                    "ad_source_name" to adSourceName,
                    "ad_source_instance_name" to adSourceInstanceName,
                    "show_count" to showCount.toString(),
                ).toString()
            metricsLogger
                .event(params)
                .add("ev2_g10_ad_impression_info", 1)
            EventTrackingLog.LOGGER
                .debug("TpMonitoringLogger", "initLogger: recordEventAdInfo = $params")
        } catch (e: Exception) {
            EventTrackingLog.LOGGER.error("TpMonitoringLogger", e)
        }
    }

    fun logAdClick(
        adType: String,
        adsUnitId: String,
        adsPosition: String,
    ) {
        try {
            val metricsLogger = metricsLogger ?: return

            val params =
                buildParams(
                    "ads_type" to adType,
                    "ads_unitid" to adsUnitId,
                    "ads_position" to adsPosition,
                ).toString()
            metricsLogger
                .event(params)
                .add("ev2_g1_ads_click", 1)
            EventTrackingLog.LOGGER
                .debug("TpMonitoringLogger", "initLogger: recordEventClickAds = $params")
        } catch (e: Exception) {
            EventTrackingLog.LOGGER.error("TpMonitoringLogger", e)
        }
    }

    fun logReward(
        adsUnitId: String,
        contentType: String,
        adsType: String,
        inPopup: String?,
        isLoad: Int?,
        isShow: Int?,
        approve: Int?,
        adsPosition: String?,
        status: Int?,
        rwdTime: Int?,
        unlock: Int?,
        requestAds: Int?,
    ) {
        try {
            if (!AdSettings.realtimeEventsEnabled) return

            val metricsLogger = metricsLogger ?: return

            // inPopup and adsPosition are passed as they are, so a null or empty one is dropped.
            // The Int? fields go through toString and are dropped only when null.
            val params =
                buildParams(
                    "ad_unit_id" to adsUnitId,
                    "content_type" to contentType,
                    "ads_type" to adsType,
                    "inPopup" to inPopup,
                    "isload" to isLoad.toString(),
                    "show" to isShow.toString(),
                    "approve" to approve.toString(),
                    "ads_position" to adsPosition,
                    "status" to status.toString(),
                    "rwd_time" to rwdTime.toString(),
                    "unlock" to unlock.toString(),
                    "request_ads" to requestAds.toString(),
                ).toString()
            metricsLogger
                .event(params)
                .add("ev2_g1_reward", 1)
            EventTrackingLog.LOGGER
                .debug("TpMonitoringLogger", "initLogger: recordEventRewardAds = $params")
        } catch (e: Exception) {
            EventTrackingLog.LOGGER.error("TpMonitoringLogger", e)
        }
    }

    fun logAdShow(
        adsUnitId: String,
        contentType: String,
        adsType: String,
        isLoad: Int?,
        isShow: Int?,
        adsPosition: String?,
        adsIndex: String?,
        requestAds: Int?,
    ) {
        try {
            if (!AdSettings.realtimeEventsEnabled) return

            val metricsLogger = metricsLogger ?: return

            // adsIndex is already a String?, and toString turns a null one into "null", which
            // buildParams then drops like any missing value.
            val params =
                buildParams(
                    "ad_unit_id" to adsUnitId,
                    "content_type" to contentType,
                    "ads_type" to adsType,
                    "isload" to isLoad.toString(),
                    "show" to isShow.toString(),
                    "ads_position" to adsPosition,
                    "ad_index" to adsIndex.toString(),
                    "request_ads" to requestAds.toString(),
                ).toString()
            metricsLogger
                .event(params)
                .add("ev2_g1_ads_show", 1)
            EventTrackingLog.LOGGER
                .debug("TpMonitoringLogger", "initLogger: recordEventShowAds = $params")
        } catch (e: Exception) {
            EventTrackingLog.LOGGER.error("TpMonitoringLogger", e)
        }
    }

    /**
     * Returns default only when value is null, so a session id of 0 is kept as it is.
     */
    fun valueOrDefault(
        value: Long?,
        default: Long,
    ): Long = value ?: default

    /**
     * Builds a comma-separated "key=value" list that starts with the session id.
     * Pairs whose value is null, empty or the text "null" are skipped.
     */
    private fun buildParams(vararg pairs: Pair<String, String?>): StringBuilder {
        // The builder starts empty, but the session id is appended before the loop. So every
        // result begins with tp_cdp_sessionId, and each kept pair follows it after a comma.
        val ret = StringBuilder("")

        val sessionId = valueOrDefault(this.sessionId, System.currentTimeMillis())
        // This goes in first, e.g. "tp_cdp_sessionId=42,ads_type=banner,show_count=3".
        ret.append("tp_cdp_sessionId=").append(sessionId)
        for (pair in pairs) {
            val key = pair.first
            val value = pair.second
            // Dropping the literal "null" removes the nullable numbers that callers turned into
            // text, while a real value such as "0" is kept.
            if (!value.isNullOrEmpty() && value != "null") {
                if (ret.isEmpty()) {
                    ret.append("$key=").append(value.ifEmpty { "none" })
                } else {
                    ret.append(",$key=").append(value.ifEmpty { "none" })
                }
            }
        }
        return ret
    }
}
