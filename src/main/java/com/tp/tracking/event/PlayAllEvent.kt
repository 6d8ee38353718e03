/*
 * Holds the values of one play-all tracking event, each field tagged with its report key and many
 * marked Mandatory. The nested Builder gathers values through chained setters. build hands the
 * builder to the private constructor, whose init copies each builder field onto the event, then
 * calls validate from BaseEvent before returning it. contentType starts as DATA_SITE on both the
 * event and the builder, so it has a value even if its setter is never called.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class PlayAllEvent private constructor(builder: Builder) :
    BaseEvent<PlayAllEvent.Builder>(builder) {

    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String? = null

    @Mandatory
    @Key(key = "tp_country")
    private var country: String? = null

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = 0

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String? = null

    @Mandatory
    @Key(key = "tp_network")
    private var network: String? = null

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = null

    /**
     * Public var, unlike the private fields around it, so callers can replace it on a built event,
     * and such a change comes after validate has already run.
     */
    @Key(key = "tp_collection_name")
    var collectionName: String? = null

    @Mandatory
    @Key(key = "tp_city")
    private var city: String? = null

    @Mandatory
    @Key(key = "tp_region")
    private var region: String? = null

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long = 0L

    /**
     * Property initializers run first, then these copies overwrite them, so the builder's values
     * win even where they are null.
     */
    init {
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
        userSegment = builder.userSegment
        contentType = builder.contentType
        startByNotify = builder.startByNotify
        deviceId = builder.deviceId
        network = builder.network
        campaign = builder.campaign
        collectionName = builder.collectionName
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    class Builder() : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var eventOder: Int = 0
        var ageUser: AgeUser? = null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var collectionName: String? = null
        var city: String? = null
        var region: String? = null
        var contentType: ContentType = ContentType.DATA_SITE
        var cdpSessionId: Long = 0L

        fun contentType(contentType: ContentType) = apply { this.contentType = contentType }
        /**
         * Accepts null, which clears any name set earlier.
         */
        fun collectionName(collectionName: String?) =
            apply { this.collectionName = collectionName }

        fun appId(appId: String) = apply { this.appId = appId }
        fun country(country: String) = apply { this.country = country }
        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }
        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
        /**
         * AGE_NONE is ignored rather than stored, leaving whatever age was set before, which is
         * null by default.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser }
        /**
         * Null becomes 0, and other values are cut to Int with toInt, which keeps the low 32 bits;
         * for example, 1L gives 1.
         */
        fun startByNotify(startByNotify: Long?) =
            apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun network(network: String) = apply { this.network = network }
        fun campaign(campaign: String) = apply { this.campaign = campaign }
        fun city(city: String) = apply { this.city = city }
        fun region(region: String) = apply { this.region = region }
        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }
        /**
         * The event is built first, then validate runs on it before it is returned to the caller.
         */
        fun build() = PlayAllEvent(this).apply {
            this.validate()
        }
    }

    companion object {
        /**
         * The constructor is private, so this builder and its build call are the way to create the
         * event.
         */
        fun builder() = Builder()
    }
}
