/*
 * Builds a country-load tracking event. builder() returns a Builder, chained setters store one
 * value each and return that Builder, and build() runs the private constructor. The constructor's
 * init copies all Builder fields into the annotated fields, and build() then calls validate()
 * before returning the event. Wait time, load type and load status carry no @Mandatory mark here.
 * Wait time defaults to null.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class LoadCountryEvent private constructor(builder: Builder) : BaseEvent<LoadCountryEvent.Builder>(builder) {

    @Key(key = "tp_wait_time") private val waitime: Int?
    @Mandatory @Key(key = "tp_app_id") private var appId: String?
    @Key(key = "tp_load_type") private val countryType: COUNTRY_TYPE?
    @Key(key = "tp_load_status") private val loadStatus: StatusType?
    @Mandatory @Key(key = "tp_mobile_id") private var mobileId: String?
    @Key(key = "tp_range_age") private var age: AgeUser?
    @Mandatory @Key(key = "tp_event_order") private var eventOder: Int
    @Mandatory @Key(key = "tp_country") private var country: String?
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
     * Runs after BaseEvent has received the same builder. Each value is copied once, so changing
     * the Builder afterwards does not alter this event.
     */
    init {
        waitime = builder.waitime
        appId = builder.appId
        loadStatus = builder.loadStatus
        countryType = builder.loadType
        mobileId = builder.mobileId
        eventOder = builder.eventOder
        age = builder.ageUser
        country = builder.country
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
         * Null by default, so an event built without waitingTime() carries no wait time at all,
         * unlike the -1 default in LoadConfigEvent.Builder.
         */
        var waitime: Int? = null
        var appId: String? = null
        /**
         * Filled by countryType(); the setter name differs from the field name.
         */
        var loadType: COUNTRY_TYPE? = null
        var loadStatus: StatusType? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var country: String? = null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId:Long = 0

        /**
         * The private constructor makes this the way events get created. validate() sees the
         * final, fully copied fields.
         */
        fun build(): LoadCountryEvent {
            val event = LoadCountryEvent(this)
            event.validate()
            return event
        }

        fun appId(appId: String): Builder {
            this.appId = appId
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

        fun cdpSessionId(cdpSessionId: Long): Builder {
            this.cdpSessionId = cdpSessionId
            return this
        }

        fun region(region: String): Builder {
            this.region = region
            return this
        }

        fun network(network: String): Builder {
            this.network = network
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun countryType(countryType: COUNTRY_TYPE): Builder {
            this.loadType = countryType
            return this
        }

        fun loadStatus(loadStatus: StatusType): Builder {
            this.loadStatus = loadStatus
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        /**
         * A null start stores null, which also clears any earlier value. Otherwise the field gets
         * now minus start: a start 2,000 ms ago gives 2000. toInt() keeps only the low 32 bits of
         * larger gaps.
         */
        fun waitingTime(waitingTime: Long?): Builder {
            this.waitime = if (waitingTime == null){
                null
            } else {
                (System.currentTimeMillis() - waitingTime).toInt()
            }
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        /**
         * AGE_NONE is skipped without clearing an age set earlier, so the age stays null if
         * nothing else is passed.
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

        /**
         * Accepts null and overwrites any earlier segment, unlike the String setters.
         */
        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }

        /**
         * Null becomes 0 rather than staying null; for example, 3L stores 3. toInt() truncates
         * values outside Int range.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = startByNotify?.toInt() ?: 0
            return this
        }
    }
}
