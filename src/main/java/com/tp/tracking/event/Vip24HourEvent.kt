/*
 * Describes a Vip24HourEvent as a set of @Key-tagged fields, most of them marked @Mandatory,
 * covering a StatusType, a watchReward integer, and the app, device, location and session fields.
 * Instances are created only through Builder.build(), reached via builder(). The setters fill the
 * builder, init copies its values across, and validate() runs on the result before it is returned.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class Vip24HourEvent private constructor(builder: Builder) : BaseEvent<Vip24HourEvent.Builder>(builder) {
    /**
     * Mandatory yet null by default, in both the event and the Builder, until status() is called.
     */
    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType? = null

    /**
     * Declared nullable with a default of 0. watchReward(null) replaces the 0 with null, unlike
     * startByNotify, whose setter turns null into 0.
     */
    @Key(key = "tp_watch_rwd")
    @Mandatory
    private var watchReward: Int? = 0

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    /**
     * Stays null unless ageUser gets a value other than AGE_NONE.
     */
    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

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

    /**
     * Defaults to 0L when cdpSessionId() is never called, so this mandatory field is never null.
     */
    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0L

    /**
     * Overwrites the declared defaults with builder values after the property initializers have
     * run. The copy happens once, so later builder changes do not reach this event.
     */
    init {
        status = builder.status
        watchReward = builder.watchReward
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        eventOder = builder.eventOder
        age = builder.age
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
     * Its properties are public vars, so assigning them directly bypasses the AGE_NONE filter in
     * ageUser and the null-to-0 mapping in startByNotify.
     */
    class Builder : BaseBuilder<Builder>() {

        var status: StatusType? = null
        var watchReward: Int? = 0
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var eventOder: Int = 0
        var age: AgeUser? = null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0L

        fun status(statusType: StatusType): Builder {
            status = statusType
            return this
        }

        fun watchReward(watchReward: Int?): Builder {
            this.watchReward = watchReward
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

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE leaves age unchanged, so it neither stores a placeholder nor clears an
            // earlier choice.
            if (ageUser != AgeUser.AGE_NONE) {
                age = ageUser
            }
            return this
        }

        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }

        fun startByNotify(startByNotify: Long?): Builder {
            // A Long above Int.MAX_VALUE wraps through toInt, so 2147483648L becomes -2147483648,
            // and null becomes 0.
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
         * Calls validate() on the populated event before returning it, so a failure it raises
         * surfaces at build time.
         */
        fun build(): Vip24HourEvent {
            val event = Vip24HourEvent(this)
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
