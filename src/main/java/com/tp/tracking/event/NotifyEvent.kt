/*
 * Describes a notification tracking event as a set of annotated fields that can only be filled
 * through the nested Builder. A caller gets a Builder from builder() and chains setters, each
 * storing one value and returning the same Builder. It then calls build(), where the private
 * constructor's init copies every builder value into the event and validate() runs before the
 * event is returned. Each field carries a Key string, and some also carry a Mandatory marker;
 * nothing in this class reads those annotations itself.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so Builder.build() is the only way shown to get an instance, and the
 * same builder is also passed up to BaseEvent.
 */
class NotifyEvent private constructor(builder: Builder) :
    BaseEvent<NotifyEvent.Builder>(builder) {
    /**
     * Nullable fields stay null when their setter is never called, while eventOder and
     * cdpSessionId are non-null and take the builder's default of 0.
     */
    @Key(key = "tp_ntf_type")
    private val notifyType: NOTIFY_TYPE?

    @Key(key = "tp_ntf_from")
    private val notifyFrom: NOTIFY_FROM?

    @Key(key = "tp_ntf_message")
    private var ntfMessage: String?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_ntf_action")
    private val notifyAction: NOTIFY_ACTION?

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
    private var eventOder: Int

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
     * Copies each builder value once, at construction, so later changes to the same Builder do not
     * reach an event that is already built.
     */
    init {
        notifyAction = builder.notifyAction
        ntfMessage = builder.ntfMessage
        notifyType = builder.notifyType
        notifyFrom = builder.notifyFrom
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

        /**
         * These are public vars, so callers can assign them directly instead of using the setters,
         * which skips the AGE_NONE filter in ageUser and the null-to-0 rule in startByNotify.
         */
        var notifyAction: NOTIFY_ACTION? = null
        var notifyType: NOTIFY_TYPE? = null
        var notifyFrom: NOTIFY_FROM? = null
        var ntfMessage: String? = null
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

        fun notifyAction(action: NOTIFY_ACTION): Builder {
            notifyAction = action
            return this
        }

        fun notifyType(type: NOTIFY_TYPE): Builder {
            notifyType = type
            return this
        }

        fun notifyFrom(from: NOTIFY_FROM): Builder {
            notifyFrom = from
            return this
        }

        /**
         * Unlike most setters here, it accepts null, so a message set earlier can be cleared.
         */
        fun ntMessage(ntfMessage: String?): Builder {
            this.ntfMessage = ntfMessage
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
            // AGE_NONE is dropped rather than stored, so the field keeps its previous value; for
            // example, calling ageUser(AGE_NONE) on a fresh builder leaves ageUser null.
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
            // Null becomes 0 rather than null, so once this is called the field is never null. The
            // Long is narrowed with toInt, so 1L gives 1, and 4294967297L keeps only its low 32
            // bits and also gives 1.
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
         * Any error raised by validate() on the finished event comes out of build() itself.
         */
        fun build(): NotifyEvent {
            val event = NotifyEvent(this)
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
