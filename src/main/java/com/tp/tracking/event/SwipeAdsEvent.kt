/*
 * Holds the parameters of a swipe-ads tracking event. Each field is tagged with the @Key name it
 * is reported under, and most are also marked @Mandatory. Callers get a Builder from builder(),
 * chain its setters, and finish with build(), the only path to the private constructor. The init
 * block copies every builder value into the event, and build() then calls validate() before
 * returning it, so a failing check surfaces at build time.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class SwipeAdsEvent private constructor(builder: Builder) : BaseEvent<SwipeAdsEvent.Builder>(builder) {

    /**
     * Defaults to DATA_SITE here and in the Builder, so it is never null even when the caller
     * never sets a content type.
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Key(key = "tp_ads_position")
    @Mandatory
    private var adPosition: String? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * Mandatory but starts at 0, so an event built without eventOrder carries 0 rather than a
     * missing value.
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * Null only when the builder's startByNotify setter was never called, because that setter maps
     * a null argument to 0.
     */
    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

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

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0L

    /**
     * Runs after the property initializers above, so each builder value replaces the declared
     * default. The values are copied once, and changing the builder after build() does not alter
     * this event.
     */
    init {
        adPosition = builder.adPosition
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
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    /**
     * Its properties are public vars, so assigning them directly skips the AGE_NONE filter in
     * ageUser and the Long-to-Int conversion in startByNotify.
     */
    class Builder : BaseBuilder<Builder>() {

        var adPosition: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var contentType: ContentType = ContentType.DATA_SITE
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0L

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        fun adPosition(adPosition: String): Builder {
            this.adPosition = adPosition
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is ignored rather than stored, so it cannot clear an age set by an earlier
            // call: ageUser(X).ageUser(AGE_NONE) keeps X.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }

        fun startByNotify(startByNotify: Long?): Builder {
            // Long.toInt keeps only the low 32 bits, so 1L gives 1 while values beyond the Int
            // range wrap around, and null becomes 0.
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
         * validate() runs on the fully populated event before it is returned, so any failure it
         * raises comes out of build().
         */
        fun build(): SwipeAdsEvent {
            val event = SwipeAdsEvent(this)
            event.validate()
            return event
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
