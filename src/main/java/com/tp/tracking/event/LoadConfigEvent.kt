/*
 * Builds a config-load tracking event. Callers get a Builder from builder(), chain setters that
 * each store one value and return the same Builder, then call build(). build() hands the Builder
 * to the private constructor, whose init block copies every Builder field into the annotated
 * fields, and then calls validate() on the new event. Later changes to the Builder do not reach an
 * event already built, because each field holds the value read at construction.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class LoadConfigEvent private constructor(builder: Builder) : BaseEvent<LoadConfigEvent.Builder>(builder) {

    @Mandatory @Key(key = "tp_load_status") private val configStatus: LoadConfigType?
    @Mandatory @Key(key = "tp_config_from") private val configFrom: ConfigFrom?
    @Key(key = "tp_wait_time") private val waitime: Int?
    @Mandatory @Key(key = "tp_app_id") private var appId: String?
    @Mandatory @Key(key = "tp_country") private var country: String?
    @Mandatory @Key(key = "tp_mobile_id") private var mobileId: String?
    @Key(key = "tp_range_age") private var age: AgeUser?
    @Mandatory @Key(key = "tp_event_order") private var eventOder: Int
    @Key(key = "tp_iap_segment") private var userSegment: String?
    @Key(key = "tp_start_by_noti") private var startByNotify: Int?
    @Mandatory @Key(key = "tp_device_id") private var deviceId: String?
    @Mandatory @Key(key = "tp_network") private var network: String?
    @Mandatory @Key(key = "tp_campaign") private var campaign: String?
    @Mandatory @Key(key = "tp_city") private var city: String?
    @Mandatory @Key(key = "tp_region") private var region: String?
    @Mandatory @Key(key = "tp_cdp_sessionId") private var cdpSessionId: Long


    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Runs after the BaseEvent constructor has received the same builder. Each value is read from
     * the Builder exactly once, at build time.
     */
    init {
        configStatus = builder.configDone
        configFrom = builder.configFrom
        waitime = builder.waitime
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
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
        var configDone: LoadConfigType? = null
        var cdpSessionId:Long = 0
        var configFrom: ConfigFrom? = null
        /**
         * Starts at -1 rather than null, so an event built without waitingTime() reports -1.
         */
        var waitime: Int? = -1
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null

        /**
         * Because the constructor is private, this is the way events get created. validate() runs
         * only after init has copied every field.
         */
        fun build(): LoadConfigEvent {
            val event = LoadConfigEvent(this)
            event.validate()
            return event
        }

        fun cdpSessionId(cdpSessionId: Long): Builder {
            this.cdpSessionId = cdpSessionId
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

        fun configFrom(from: ConfigFrom): Builder {
            this.configFrom = from
            return this
        }

        fun loadConfigStatus(loadStatus: LoadConfigType): Builder {
            this.configDone = loadStatus
            return this
        }

        /**
         * Takes a start timestamp in epoch milliseconds and stores the elapsed time, not the
         * timestamp: a start 1,500 ms ago gives 1500. toInt() keeps only the low 32 bits, so
         * larger gaps wrap.
         */
        fun waitingTime(waitingTime: Long): Builder {
            this.waitime = (System.currentTimeMillis() - waitingTime).toInt()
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

        /**
         * AGE_NONE is skipped, so it neither sets nor clears the age; with no other call the age
         * stays null.
         */
        fun ageUser(ageUser: AgeUser): Builder {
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

        /**
         * Null becomes 0, so every call leaves a number; for example, 1L stores 1.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = startByNotify?.toInt() ?: 0
            return this
        }
    }
}
