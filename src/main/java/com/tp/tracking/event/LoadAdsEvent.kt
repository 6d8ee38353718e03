/*
 * Describes one ad load as a tracking event whose fields carry @Key names, with @Mandatory on
 * several of them, such as ad unit, content type, ad type, load status and the user and session
 * context. Callers get a Builder from builder(), set values through chained setters that each
 * return the same Builder, and call build(). build() passes the Builder to the private
 * constructor, which copies each of the Builder's own fields into the event, and then runs
 * validate() on the result. Each build() reads whatever the Builder holds at that moment, so one
 * Builder can produce several events.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so events come only from Builder.build(); the same Builder is also
 * handed on to BaseEvent.
 */
class LoadAdsEvent private constructor(builder: Builder) : BaseEvent<LoadAdsEvent.Builder>(builder) {

    /**
     * Stays null unless adsUnit() is called, because the Builder default is null, and that setter
     * only accepts a non-null String.
     */
    @Mandatory
    @Key(key = "tp_ad_unit_id")
    private val adsUnit: String?

    @Key(key = "tp_retry_count")
    private var retryCount: Int? = 0

    /**
     * Filled from the Builder's waiTime, which defaults to 0 but can be set to null through
     * waiTime(null).
     */
    @Key(key = "tp_wait_time")
    private var waiTime: Int?

    @Key(key = "tp_content_type")
    @Mandatory
    private val contentType: ContentType

    @Key(key = "tp_ads_type")
    @Mandatory
    private val adType: AdsType

    /**
     * Stays null unless status() is called, since the Builder sets no other default.
     */
    @Mandatory
    @Key(key = "tp_isload")
    private var status: StatusType?

    @Key(key = "tp_ads_position")
    private var adsPosition: String?

    @Key(key = "tp_time_load_native")
    private var timeLoadNative: Int?

    @Key(key = "tp_order_load_native")
    private var orderLoadNative: Int?

    @Key(key = "tp_request_ads")
    private var requestAds: StatusType

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String?

    @Mandatory
    @Key(key = "tp_country")
    private var country: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key(key = "tp_iap_segment")
    private var userSegment: String?

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int?

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String?

    @Mandatory
    @Key(key = "tp_network")
    private var network: String?

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String?

    @Mandatory
    @Key(key = "tp_city")
    private var city: String?

    @Mandatory
    @Key(key = "tp_region")
    private var region: String?

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long

    /**
     * Runs after the property initializers, so the 0 given to retryCount above is always replaced
     * by the Builder's value, which is null if retryCount(null) was called.
     */
    init {
        adsUnit = builder.adsUnit
        contentType = builder.contentType
        adType = builder.adType
        status = builder.status
        retryCount = builder.retryCount
        adsPosition = builder.adsPosition
        waiTime = builder.waiTime
        timeLoadNative = builder.timeLoadNative
        orderLoadNative = builder.orderLoadNative
        // The Builder's requestAd feeds requestAds; it defaults to StatusType.NULL, an enum value,
        // rather than a Kotlin null.
        requestAds = builder.requestAd

        appId = builder.appId
        mobileId = builder.mobileId
        country = builder.country
        age = builder.ageUser
        eventOder = builder.eventOder
        userSegment = builder.userSegment
        startByNotify = builder.startByNotify
        deviceId = builder.deviceId
        network = builder.network
        campaign = builder.campaign
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    /**
     * Defaults are content type ADS, ad type BANNER, request StatusType.NULL, and 0 for retry
     * count, wait time, native load time and order, event order and session id; every other field
     * starts null.
     */
    class Builder : BaseBuilder<Builder>() {
        var adsUnit: String? = null
        var retryCount: Int? = 0
        var contentType: ContentType = ContentType.ADS
        var adType: AdsType = AdsType.BANNER
        var status: StatusType? = null
        var adsPosition: String? = null

        var waiTime: Int? = 0
        var timeLoadNative: Int? = 0
        var orderLoadNative: Int? = 0
        var requestAd: StatusType = StatusType.NULL

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

        fun adsUnit(adsUnit: String): Builder {
            this.adsUnit = adsUnit
            return this
        }

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        fun retryCount(retryCount: Int?): Builder {
            this.retryCount = retryCount
            return this
        }

        /**
         * Writes adType; the setter name differs from the field it sets.
         */
        fun adsType(adsType: AdsType): Builder {
            this.adType = adsType
            return this
        }

        fun status(statusType: StatusType): Builder {
            this.status = statusType
            return this
        }

        fun adsPosition(adsPosition: String?): Builder {
            this.adsPosition = adsPosition
            return this
        }

        fun waiTime(waiTime: Int?): Builder {
            this.waiTime = waiTime
            return this
        }

        fun timeLoadNative(timeLoadNative: Int?): Builder {
            this.timeLoadNative = timeLoadNative
            return this
        }

        fun orderLoadNative(orderLoadNative: Int?): Builder {
            this.orderLoadNative = orderLoadNative
            return this
        }

        fun requestAd(requestAd: StatusType): Builder {
            this.requestAd = requestAd
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun ageUser(ageUser: AgeUser?): Builder {
            // AGE_NONE is ignored and leaves the earlier value, null by default, while a null
            // argument is not AGE_NONE and so clears the field.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOrder: Int): Builder {
            this.eventOder = eventOrder
            return this
        }

        fun segmentUser(segmentUser: String?): Builder {
            this.userSegment = segmentUser
            return this
        }

        fun startByNotify(startByNotify: Long?): Builder {
            // Null becomes 0; other values go through Long.toInt, which keeps only the low 32
            // bits, so 5L stores 5 but a value past the Int range wraps around.
            this.startByNotify = startByNotify?.toInt() ?: 0
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun network(network: String): Builder {
            this.network = network
            return this
        }

        fun campaign(campaign: String): Builder {
            this.campaign = campaign
            return this
        }

        fun city(city: String): Builder {
            this.city = city
            return this
        }

        fun region(region: String): Builder {
            this.region = region
            return this
        }

        fun cdpSessionId(cdpSessionId: Long): Builder {
            this.cdpSessionId = cdpSessionId
            return this
        }

        /**
         * validate() runs on the new event inside apply, so build() returns only after it
         * finishes, and anything it throws reaches the caller.
         */
        fun build() = LoadAdsEvent(this).apply {
            validate()
        }

    }

    companion object {
        /**
         * Returns a fresh Builder on each call, so settings never carry over between callers.
         */
        fun builder(): Builder {
            return Builder()
        }
    }
}
