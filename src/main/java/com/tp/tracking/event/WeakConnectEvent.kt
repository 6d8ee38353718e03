/*
 * Describes a weak-connection tracking event whose values are gathered through a fluent Builder
 * and then copied into the event. Callers get a Builder from builder(), chain its setters and
 * finish with build(). build() runs the private constructor, whose init block copies every builder
 * field onto the matching event field, and then calls validate() on the result. Each event field
 * carries a @Key string, and most also carry @Mandatory.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * Because the constructor is private, instances come only from Builder.build(), which is also the
 * path that calls validate().
 */
class WeakConnectEvent private constructor(builder: Builder) : BaseEvent<WeakConnectEvent.Builder>(builder) {
    @Key("tp_api_name")
    @Mandatory
    private val apiName: String?

    @Key("tp_server_path")
    @Mandatory
    private val serverPath: String?

    @Key("tp_app_id")
    @Mandatory
    private var appId: String?

    @Key("tp_country")
    @Mandatory
    private var country: String?

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key("tp_range_age")
    private var age: AgeUser?

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key("tp_reconnect")
    private var reconnect: StatusType?

    @Key("tp_iap_segment")
    private var userSegment: String?

    @Key("tp_start_by_noti")
    private var startByNotify: Int?

    @Key("tp_device_id")
    @Mandatory
    private var deviceId: String?

    @Key("tp_network")
    @Mandatory
    private var network: String?

    @Key("tp_campaign")
    @Mandatory
    private var campaign: String?

    @Key("tp_city")
    @Mandatory
    private var city: String?

    @Key("tp_region")
    @Mandatory
    private var region: String?

    @Key("tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long

    class Builder : BaseBuilder<Builder>() {
        var apiName: String? = null
        var serverPath: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        /**
         * This field and cdpSessionId are primitives, so they default to 0 rather than null when
         * their setters are never called.
         */
        var eventOder = 0
        var reConnect: StatusType? = null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

        fun apiName(apiName: String): Builder {
            this.apiName = apiName
            return this
        }

        fun serverPath(path: String): Builder {
            serverPath = path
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
            // AGE_NONE is ignored rather than stored, so any earlier value stays. On a fresh
            // builder that leaves ageUser null.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        fun reConnect(reConnect: StatusType): Builder {
            this.reConnect = reConnect
            return this
        }

        /**
         * This is the only setter that accepts null, so it can clear a segment set earlier.
         */
        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }

        fun startByNotify(startByNotify: Long?): Builder {
            // Narrows Long to Int and maps null to 0, so once this is called the field is never
            // null. For example, 5L gives 5 and null gives 0. Values outside the Int range keep
            // only their low 32 bits.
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

        fun build(): WeakConnectEvent {
            // The init block copies the builder's current values, so later setter calls on this
            // builder do not change the returned event.
            val event = WeakConnectEvent(this)
            // Validation runs on the fully populated event before the caller receives it.
            event.validate()
            return event
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * None of the fields declared above has an initializer, so this block must assign every one of
     * them from the builder.
     */
    init {
        this.apiName = builder.apiName
        this.serverPath = builder.serverPath
        this.appId = builder.appId
        this.country = builder.country
        this.mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
        reconnect = builder.reConnect
        userSegment = builder.userSegment
        startByNotify = builder.startByNotify
        this.deviceId = builder.deviceId
        this.network = builder.network
        this.campaign = builder.campaign
        this.city = builder.city
        this.region = builder.region
        this.cdpSessionId = builder.cdpSessionId
    }
}
