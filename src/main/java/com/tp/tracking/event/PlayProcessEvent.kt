/*
 * Builds the play-progress analytics event. A caller gets an instance from create(), fills it
 * through chained setters, and calls updateTrackingRing to copy progress, wait time and play state
 * from a TrackingRing. Each @Key field becomes one bundle entry when the inherited toBundle runs,
 * and the inherited validate reads the @Mandatory marks. validateRingPLay should return true
 * before updateTrackingRing is called, because updateTrackingRing force-unwraps the ring's
 * position and duration.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import com.tp.tracking.model.TrackingRing
import validation.FieldValidation
import kotlin.math.ceil

class PlayProcessEvent private constructor() : ProcessEvent() {
    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    @Key("tp_campaign")
    @Mandatory
    private var campaign: String? = null

    @Key("tp_city")
    @Mandatory
    private var city: String? = null

    @Key("tp_region")
    @Mandatory
    private var region: String? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key("tp_network")
    @Mandatory
    private var network: String? = null

    @Key("tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    /**
     * Only updateTrackingRing fills this field. An enum is sent as its value, so NULL produces no
     * tp_play_state entry.
     */
    @Key("tp_play_state")
    @Mandatory
    private var playStateType: PlayStateType? = null

    @Key("tp_ring_id")
    @Mandatory
    private var ringId: Int? = null

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key("tp_tag_type")
    private var tagType: String? = null

    @Key("tp_play_type")
    private var playType: StatusType? = null

    @Key("tp_storage")
    private var storage: String? = null

    /**
     * Starts at 0, but updateTrackingRing can leave it null, and toBundle then omits tp_wait_time.
     */
    @Key("tp_wait_time")
    private var waitingTime: Int? = 0

    /**
     * Holds hundredths of a percent: 0 to 9850, or exactly 10000, as written by
     * updateTrackingRing.
     */
    @Key("tp_play_percent")
    private var playPercent: Int = 0

    @Key("tp_iap_segment")
    private var userSegment: String? = null

    @Key("tp_is_vip")
    private var isVip: StatusType? = null

    @Key("tp_from_ui")
    private var fromUI: UIType? = null

    /**
     * This field is non-null with NOK as its default, so unlike the nullable StatusType fields it
     * is never dropped for being unset.
     */
    @Key("tp_in_detail")
    private var inDetail: StatusType = StatusType.NOK

    @Key("tp_hashtag_name")
    private var hashtagName: String? = null

    @Key("tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key("tp_support_mp4")
    private var supportMp4: StatusType? = null

    @Key("tp_pageindex")
    private var pageindex: Int? = null

    @Key("tp_ab_test")
    private var abTest: Int? = null

    @Key("tp_range_age")
    private var age: AgeUser? = null

    @Key("tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0L

    /**
     * Checks only ringId, through the shared ring validator; validateRingPLay uses it.
     */
    private fun validateRing(): Boolean {
        return FieldValidation.ringValidator()
            .isValid(ringId)
    }

    fun appId(appId: String): PlayProcessEvent {
        this.appId = appId
        return this
    }

    fun abTest(abTest: Int?): PlayProcessEvent {
        this.abTest = abTest
        return this
    }

    fun cdpSessionId(cdpSessionId: Long): PlayProcessEvent {
        this.cdpSessionId = cdpSessionId
        return this
    }

    /**
     * AGE_NONE is ignored and leaves any earlier age in place, so an age that was never set stays
     * null and tp_range_age is left out of the bundle.
     */
    fun ageUser(ageUser: AgeUser): PlayProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun country(country: String): PlayProcessEvent {
        this.country = country
        return this
    }

    fun tagType(tagType: String?): PlayProcessEvent {
        this.tagType = tagType
        return this
    }

    fun playType(playType: StatusType?): PlayProcessEvent {
        this.playType = playType
        return this
    }

    fun inDetail(in_detail: StatusType): PlayProcessEvent {
        this.inDetail = in_detail
        return this
    }

    fun campaign(campaign: String): PlayProcessEvent {
        this.campaign = campaign
        return this
    }

    fun city(city: String): PlayProcessEvent {
        this.city = city
        return this
    }

    fun region(region: String): PlayProcessEvent {
        this.region = region
        return this
    }

    fun mobileId(mobileId: String): PlayProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun network(network: String): PlayProcessEvent {
        this.network = network
        return this
    }

    fun deviceId(deviceId: String): PlayProcessEvent {
        this.deviceId = deviceId
        return this
    }

    fun isVip(isVip: StatusType?): PlayProcessEvent {
        this.isVip = isVip
        return this
    }

    fun supportMp4(supportMp4: StatusType?): PlayProcessEvent {
        this.supportMp4 = supportMp4
        return this
    }

    fun pageIndex(pageIndex: Int?): PlayProcessEvent {
        this.pageindex = pageIndex
        return this
    }

    fun eventOrder(eventOder: Int): PlayProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun fromUI(fromUI: UIType): PlayProcessEvent {
        this.fromUI = fromUI
        return this
    }

    fun hashtagName(hashtagName: String?): PlayProcessEvent {
        this.hashtagName = hashtagName
        return this
    }

    fun userSegment(userSegment: String?): PlayProcessEvent {
        this.userSegment = userSegment
        return this
    }

    /**
     * Sets ringId, which is sent as tp_ring_id and checked by validateRing.
     */
    fun id(id: Int): PlayProcessEvent {
        this.ringId = id
        return this
    }

    /**
     * Requires a non-null currentPosition and duration, since the !! operator throws otherwise.
     * The position is first clamped to the duration, and a zero or negative position gives 0
     * percent, which also avoids dividing by a zero duration.
     */
    fun updateTrackingRing(ring: TrackingRing) {
        var currentPosition = ring.currentPosition
        val duration = ring.duration
        currentPosition = if (duration!! < currentPosition!!) duration else currentPosition
        // Example: position 30 of duration 120 gives 25.0; ceil(2500.0) prints as 2500.0, the .0
        // is dropped and playPercent becomes 2500. Position 130 is clamped to 120, giving 100.0,
        // which passes the threshold and becomes 10000.
        val percent: Double =
            if (currentPosition > 0) currentPosition * 100.0 / duration
            else 0.0
        // Stored in hundredths of a percent; near the end counts as fully played
        val playPercentStr: String =
            if (percent >= THRESHOLD_UP_TO_MAX_PERCENT) MAX_PERCENT
            else ceil(percent * 100)
                .toString()
                .replace(".0", "")
        playPercent = playPercentStr.toInt()
        // Loading time counts only for online rings. An offline ring gives 0, and an online ring
        // with no loading time gives null.
        waitingTime = if (ring.isOnline == true) {
            ring.loadingTime?.toInt()
        } else 0
        playStateType = ring.playState
    }

    fun storage(playStorage: String?): PlayProcessEvent {
        // Keeps only the host part of the storage location; see processStorage.
        this.storage = processStorage(playStorage)
        return this
    }

    fun startByNotify(startByNotify: Long?): PlayProcessEvent {
        // A null input is stored as 0, so tp_start_by_noti is still sent rather than omitted;
        // toInt keeps only the low 32 bits of a Long outside the Int range.
        this.startByNotify = startByNotify?.toInt() ?: 0
        return this
    }

    /**
     * Returns true only when position and duration are both present and ringId passes
     * validateRing; it reads the ring but changes nothing.
     */
    fun validateRingPLay(ring: TrackingRing): Boolean {
        val currentPosition = ring.currentPosition
        val duration = ring.duration
        return currentPosition != null && duration != null && validateRing()
    }

    companion object {
        /**
         * Compared against the unscaled percent, while MAX_PERCENT is already in hundredths, so it
         * parses to 10000.
         */
        private const val THRESHOLD_UP_TO_MAX_PERCENT = 98.5
        private const val MAX_PERCENT = "10000"

        @JvmName("create")
        fun create(): PlayProcessEvent {
            return PlayProcessEvent()
        }
    }
}
