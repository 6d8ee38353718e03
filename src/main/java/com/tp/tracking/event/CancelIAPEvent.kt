/*
 * Builds the in-app-purchase cancellation event. Callers fill the chained Builder setters, and
 * build passes the builder to the private constructor, whose init block copies every builder field
 * onto the keyed properties; validate then runs over the result. toBundle decides what is sent:
 * null properties are skipped and enum-typed ones are sent through their getValue.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class CancelIAPEvent private constructor(builder: Builder) :
    BaseEvent<CancelIAPEvent.Builder>(builder) {

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_cancel_status")
    private val cancelStatus: StatusType?

    @Key(key = "tp_pack_type")
    private val packType: String?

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
    private var eventOder = 0

    /**
     * Set straight from segmentUser, which accepts null, in which case this key is omitted.
     */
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
    private var cdpSessionId: Long = 0


    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var network: String? = null
        var deviceId: String? = null
        /**
         * Defaults to 0 when eventOrder is never called, so tp_event_order is sent as 0 instead of
         * being dropped.
         */
        var eventOder = 0
        var userSegment: String? = null
        var packType: String? = null
        var cancel: StatusType? = null
        var startByNotify: Int? = null
        /**
         * Likewise defaults to 0 and is sent as a Long under tp_cdp_sessionId.
         */
        var cdpSessionId: Long = 0
        var campaign: String? = null
        var city: String? = null
        var region: String? = null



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
         * AGE_NONE is ignored, so the field keeps its previous value, null unless set earlier, and
         * tp_range_age is then left out of the Bundle.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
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


        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }


        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }


        fun packTypeIAP(type: String): Builder {
            packType = type
            return this
        }


        /**
         * Stored as cancelStatus and sent under tp_cancel_status.
         */
        fun cancelIAP(cancel: StatusType): Builder {
            this.cancel = cancel
            return this
        }

        /**
         * Null becomes 0, and the Long is narrowed with toInt, keeping only the low 32 bits:
         * 4294967297 becomes 1.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = startByNotify?.toInt() ?: 0
            return this
        }

        fun cdpSessionId(cdpSessionId: Long): Builder {
            this.cdpSessionId = cdpSessionId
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


        /**
         * Validation runs on the constructed event before it is handed to the caller.
         */
        fun build(): CancelIAPEvent {
            val event = CancelIAPEvent(this)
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
     * Kotlin runs property initializers and init blocks in textual order, so eventOder and
     * cdpSessionId get their 0 first and this block then overwrites them; moving it above those
     * declarations would let the 0 replace the builder values.
     */
    init {
        appId = builder.appId
        cancelStatus = builder.cancel
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        network = builder.network
        deviceId = builder.deviceId
        eventOder = builder.eventOder
        userSegment = builder.userSegment
        packType = builder.packType
        startByNotify = builder.startByNotify
        cdpSessionId = builder.cdpSessionId
        campaign = builder.campaign
        city = builder.city
        region = builder.region
    }
}
