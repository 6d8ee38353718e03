/*
 * Builds one ad tracking event. Callers chain setters on AdsEvent.Builder, then build() passes the
 * builder to the private constructor. The constructor's init block copies each builder value into
 * a private property tagged with its @Key tracking name, and most of those are also marked
 * @Mandatory. Once the copy is done, build() calls the inherited validate() on the finished event.
 * Builder defaults mean that load, show and request statuses are StatusType.NULL rather than null
 * when not set, the ad type is BANNER, the content type is ADS, and both the order and the session
 * id are 0.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so instances come only from Builder.build(), which always runs
 * validate() on the result.
 */
class AdsEvent private constructor(builder: Builder) : BaseEvent<AdsEvent.Builder>(builder) {

    @Key(key = "tp_ad_unit_id")
    @Mandatory
    private val adsUnit: String?

    @Key(key = "tp_isload")
    @Mandatory
    private val isLoadAd: StatusType?

    @Key(key = "tp_show")
    @Mandatory
    private val showStatus: StatusType?

    @Key(key = "tp_ads_type")
    @Mandatory
    private val adType: AdsType?

    @Key(key = "tp_content_type")
    @Mandatory
    private val contentType: ContentType?

    @Key(key = "tp_code_status")
    private var codeStatus: Int?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key(key = "tp_request_ads")
    private var requestAds: StatusType?

    @Key(key = "tp_ads_position")
    private var adPosition: UIType? = null

    /**
     * This and the next three fields have initializers, but init runs after them and overwrites
     * each one with the builder's value.
     */
    @Key(key = "tp_first_show")
    private var firstShow: StatusType? = null

    @Key(key = "tp_ad_index")
    private var adIndex: Int? = null

    @Key(key = "tp_time_show_inter")
    private var timeShowInter: Int? =null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * The value is null if the builder setter was never called and 0 if it was called with null.
     */
    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int?

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    @Key(key = "tp_network")
    @Mandatory
    private var network: String? = null

    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String? = null

    @Key(key = "tp_city")
    @Mandatory
    private var city: String? = null

    @Key(key = "tp_region")
    @Mandatory
    private var region: String? = null

    /**
     * Non-null Long; an event built without cdpSessionId() carries 0.
     */
    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long


    /**
     * Four builder names differ from the event names: isLoadAds goes to isLoadAd, showAds to
     * showStatus, requestAd to requestAds and ageUser to age.
     */
    init {
        this.adsUnit = builder.adsUnit
        this.isLoadAd = builder.isLoadAds
        this.showStatus = builder.showAds
        this.adType = builder.adType
        this.appId = builder.appId
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.codeStatus = builder.codeStatus
        this.age = builder.ageUser
        this.eventOder = builder.eventOder
        this.contentType = builder.contentType
        this.requestAds = builder.requestAd
        this.adPosition = builder.adPosition
        this.firstShow = builder.firstShow
        this.adIndex = builder.adIndex
        this.timeShowInter= builder.timeShowInter
        this.userSegment = builder.userSegment
        this.startByNotify = builder.startByNotify
        this.deviceId = builder.deviceId
        this.network = builder.network
        this.campaign = builder.campaign
        this.city = builder.city
        this.region = builder.region
        this.cdpSessionId = builder.cdpSessionId
    }

    /**
     * The fields are public vars, so callers can also assign them directly, which skips setter
     * logic such as the AGE_NONE check in ageUser().
     */
    class Builder : BaseBuilder<Builder>() {
        var adsUnit: String? = null
        /**
         * A status that is never set stays the non-null StatusType.NULL, so the event always
         * carries a value for tp_isload, tp_show and tp_request_ads.
         */
        var isLoadAds: StatusType = StatusType.NULL
        var showAds: StatusType = StatusType.NULL
        var adType: AdsType = AdsType.BANNER
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var codeStatus: Int? =null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var contentType: ContentType = ContentType.ADS
        var requestAd: StatusType = StatusType.NULL
        var adPosition: UIType? = null
        var firstShow: StatusType? = null
        var adIndex: Int? = null
        var timeShowInter: Int? =null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0L

        /**
         * Each setter uses apply, so it returns this same builder for chaining.
         */
        fun requestAd(requestAd: StatusType) = apply { this.requestAd = requestAd}

        fun loadAd(loadStatus: StatusType) = apply { this.isLoadAds = loadStatus }

        fun showAds(displayStatus: StatusType) = apply { this.showAds = displayStatus }
        fun adsUnit(adsUnit: String) = apply { this.adsUnit = adsUnit }

        fun adsType(adsType: AdsType) = apply { this.adType = adsType }

        fun appId(appId: String) = apply { this.appId = appId }

        fun country(country: String) = apply { this.country = country }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        /**
         * Passing null clears a code that was set earlier.
         */
        fun codeStatus(code: Int?) = apply { this.codeStatus = code }

        // AGE_NONE leaves the previously set age untouched
        fun ageUser(ageUser: AgeUser?) = apply { if(ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        fun adPosition(position: UIType?) = apply { this.adPosition = position }

        fun firstShow(isFirst: StatusType?) = apply { this.firstShow = isFirst }

        fun adIndex(index: Int?) = apply { this.adIndex = index }

        fun timeShowInter(timeShowInter: Int?) = apply { this.timeShowInter = timeShowInter }

        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser  }

        /**
         * null becomes 0. Long.toInt keeps only the low 32 bits, so 5L becomes 5 and 4294967297L
         * becomes 1.
         */
        fun startByNotify(startByNotify: Long?) = apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun network(network: String) = apply { this.network = network }

        fun campaign(campaign: String) = apply { this.campaign = campaign }

        fun city(city: String) = apply { this.city = city}

        fun region(region: String) = apply { this.region = region}

        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId}

        /**
         * validate() sees the fully copied event, so every value must be on the builder before
         * build() is called.
         */
        fun build() = AdsEvent(this).also { it.validate() }
    }

    companion object {
        /**
         * Returns a fresh Builder, so state is never shared between events.
         */
        fun builder() = Builder()
    }

}
