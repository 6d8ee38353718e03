/*
 * Builds a delete-account tracking event with the same flow as the other events. A chained Builder
 * collects values, build() hands it to the private constructor, whose init block copies every
 * value into an annotated private field, and validate() runs on the result before it is returned.
 * All 15 fields carry a @Key string, and twelve of them are also @Mandatory, including the two
 * StatusType fields for delete status and VIP state.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class DeleteAccountEvent private constructor(builder: Builder) :
    BaseEvent<DeleteAccountEvent.Builder>(builder) {
    @Key(key = "tp_delete_status")
    @Mandatory
    private var status: StatusType? = null

    @Key(key = "tp_account_vip")
    @Mandatory
    private var accountVip: StatusType? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null


    /**
     * This is a primitive that defaults to 0, so an event built without calling eventOrder() still
     * has 0 here.
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder = 0

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * Filled by the builder's segmentUser(), whose name differs from both this field and its key;
     * a null argument passes through unchanged.
     */
    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * This is null only when startByNotify() was never called, because passing null stores 0.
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

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long = 0

    /**
     * Runs in the private constructor, so all copies are done before build() calls validate().
     */
    init {
        status = builder.status
        accountVip = builder.accountVip
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        eventOder = builder.eventOder
        age = builder.ageUser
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
     * Builder fields are public vars, so they can be assigned directly as well as through the
     * chained setters; direct assignment bypasses the AGE_NONE filter in ageUser().
     */
    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null


        var ageUser: AgeUser? = null
        var eventOder = 0
        var userSegment: String? = null

        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0
        var status: StatusType? = null
        var accountVip: StatusType? = null

        fun status(statusType: StatusType): Builder {
            this.status = statusType
            return this

        }

        fun accountVip(accountVip: StatusType): Builder {
            this.accountVip = accountVip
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
         * AGE_NONE is skipped rather than stored, so an earlier real age survives a later AGE_NONE
         * call.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this


        }

        fun segmentUser(segmentUser: String?): Builder {
            this.userSegment = segmentUser
            return this


        }

        /**
         * Converts with toInt(), which keeps the low 32 bits, so 3L gives 3 and 4294967299L gives
         * 3 as well; null becomes 0.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = if (startByNotify != null) {
                startByNotify.toInt()
            } else {
                0
            }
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
         * Builds the event from the builder's current values, then runs validate() on it before
         * returning it.
         */
        fun build(): DeleteAccountEvent {
            val screenEvent = DeleteAccountEvent(this)
            screenEvent.validate()

            return screenEvent
        }
    }

    companion object {
        /**
         * create builder
         * @return builder
         */
        fun builder(): Builder {
            // Returns a new, empty Builder on every call, so separate events never share builder
            // state.
            return Builder()
        }
    }
}
