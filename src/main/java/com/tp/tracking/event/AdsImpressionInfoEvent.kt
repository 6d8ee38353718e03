/*
 * Builds an ad impression tracking event. At construction, four campaign properties are read from
 * UserInfoManager.getUserInfo() with "unknown" as the default argument, and currency is fixed to
 * "USD". Every other property is copied from the Builder. build() then runs the inherited
 * validate() on the result, just as AdsEvent does.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import core.UserInfoManager

/**
 * The constructor is private, so instances are created only through Builder.build().
 */
class AdsImpressionInfoEvent private constructor(builder: Builder) :
        BaseEvent<AdsImpressionInfoEvent.Builder>(builder) {


    /**
     * None of these five fields has a builder setter. They are filled in init, so they reflect the
     * user info at the moment build() runs.
     */
    @Key(key = "tp_campaign_name")
    private val campaignName: String?

    @Key(key = "tp_campaign_source")
    private val campaignSource: String?

    @Key(key = "tp_campaign_medium")
    private val campaignMedium: String?

    @Key(key = "tp_campaign_ad_network")
    private val campaignAdNetwork: String?

    @Key(key = "tp_currency")
    private val currency: String?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_impression_rev")
    private val impressionRevenue: Long?

    @Key(key = "tp_ads_type")
    @Mandatory
    private val adType: AdsType?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * The value is null when the setter is never called and 0 when it is called with null.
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

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long

    /**
     * getUserInfo() is called once per campaign key, reading the keys utm_campaign, utm_source,
     * utm_medium and anid in turn.
     */
    init {
        this.campaignName = UserInfoManager.getUserInfo().getString("utm_campaign", "unknown")
        this.campaignSource = UserInfoManager.getUserInfo().getString("utm_source", "unknown")
        this.campaignMedium = UserInfoManager.getUserInfo().getString("utm_medium", "unknown")
        this.campaignAdNetwork = UserInfoManager.getUserInfo().getString("anid", "unknown")
        // The currency is a constant that no builder setter can change.
        this.currency = "USD"
        this.appId = builder.appId
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.impressionRevenue = builder.impressionRevenue
        this.adType = builder.adType
        this.eventOder = builder.eventOder
        this.userSegment = builder.userSegment
        this.startByNotify = builder.startByNotify
        this.deviceId = builder.deviceId
        this.network = builder.network
        this.campaign = builder.campaign
        this.cdpSessionId  = builder.cdpSessionId

    }

    /**
     * Same chaining pattern as AdsEvent.Builder, with impression revenue in place of the ad status
     * fields.
     */
    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        /**
         * The default is 0 rather than null, so an event built without impressionRevenue() reports
         * 0 revenue.
         */
        var impressionRevenue: Long? =0
        var adType: AdsType = AdsType.BANNER
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var cdpSessionId: Long = 0L

        fun appId(appId: String) = apply { this.appId = appId }

        fun country(country: String) = apply { this.country = country }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun impressionRevenue(impressionRevenue: Long) = apply { this.impressionRevenue = impressionRevenue }

        fun adsType(adsType: AdsType) = apply { this.adType = adsType }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser  }

        /**
         * null becomes 0, and Long.toInt truncates out-of-range values; for example, 4294967297L
         * becomes 1.
         */
        fun startByNotify(startByNotify: Long?) = apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun network(network: String) = apply { this.network = network }

        fun campaign(campaign: String) = apply { this.campaign = campaign }

        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId}

        /**
         * Runs validate() once init has copied the builder values and read the user info.
         */
        fun build() = AdsImpressionInfoEvent(this).also { it.validate() }
    }

    companion object {
        /**
         * Each call gives a new, independent Builder.
         */
        fun builder() = Builder()
    }

}
