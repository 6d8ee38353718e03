/*
 * Describes an app-open tracking event whose values, including open time, wait time and home-load
 * status, are collected through a nested Builder. A caller starts from builder(), chains setters
 * that each store one value and return the same Builder, and finishes with build(). In build(),
 * init copies every builder value into the event and validate() runs before the event is handed
 * back. Each field carries a Key string, and some also carry a Mandatory marker; this class never
 * reads those annotations itself.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so Builder.build() is the only way shown to create one, and the
 * builder is also passed to BaseEvent.
 */
class OpenAppEvent private constructor(builder: Builder) : BaseEvent<OpenAppEvent.Builder>(builder) {
    /**
     * Nullable fields stay null if their setter is never called, while eventOder and cdpSessionId
     * fall back to the builder's default of 0.
     */
    @Key(key = "tp_open_time")
    private val openTime: Int?

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_load_home_done")
    private val loadHomeDone: StatusType?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_iap_segment")
    private var userSegment: String?

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int?

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String?

    @Key(key = "tp_network")
    @Mandatory
    private var network: String?

    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String?

    @Key(key = "tp_city")
    @Mandatory
    private var city: String?

    @Key(key = "tp_region")
    @Mandatory
    private var region: String?

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long

    /**
     * Takes a snapshot of the builder at construction, so changing the Builder after build() does
     * not alter this event.
     */
    init {
        openTime = builder.openTime
        loadHomeDone = builder.loadHomeDone
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        waitime = builder.waitime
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

    class Builder : BaseBuilder<Builder>() {
        /**
         * These are public vars, so direct assignment works too, but it skips the filtering in
         * ageUser, the null-to-0 rule in startByNotify and the elapsed-time calculation in
         * waitingTime.
         */
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var openTime: Int? = null
        var waitime: Int? = null
        var ageUser: AgeUser? = null
        var loadHomeDone: StatusType? = null
        var eventOder = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0
        fun openTime(openTime: Int): Builder {
            this.openTime = openTime
            return this
        }

        fun loadHomeDone(homeDone: StatusType): Builder {
            loadHomeDone = homeDone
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

        fun waitingTime(waitingTime: Long?): Builder {
            // The argument is a start timestamp in milliseconds, and the stored value is the time
            // elapsed at the moment of this call, not at build(). For example, with a start of
            // 1_000_000 and a clock of 1_000_500, waitime becomes 500. A null argument stores
            // null.
            waitime = waitingTime?.let { (System.currentTimeMillis() - it).toInt() }
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is ignored, so the earlier value, null by default, stays in place.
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
            // Null is stored as 0, and a Long is narrowed with toInt, so for example 1L is stored
            // as 1.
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

        fun build(): OpenAppEvent {
            val event = OpenAppEvent(this)
            // Any error raised by validate() on the finished event comes out of build().
            event.validate()
            return event
        }
    }

    companion object {

        /**
         * Returns a new, empty Builder on each call.
         */
        fun builder(): Builder {
            return Builder()
        }
    }

}
