/*
 * Holds the values of one tracking event, each field tagged with the key it is reported under and,
 * for some, marked Mandatory. Values are gathered on the nested Builder through chained setters.
 * build then passes the builder to the private constructor, whose init block copies every builder
 * field onto the event. After construction, build calls validate, inherited from BaseEvent, so an
 * event obtained through build has already gone through that check. builder() in the companion is
 * the usual starting point.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class PermissionCmpEvent private constructor(builder: Builder) :
    BaseEvent<PermissionCmpEvent.Builder>(builder) {

    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType? = null

    /**
     * Declared val with no initializer, so its only assignment is the copy in init; it stays null
     * if waitingTime was never called on the builder.
     */
    @Key(key = "tp_wait_time")
    private val waitime: Int?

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
    private var eventOder: Int = 0

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    @Mandatory
    @Key(key = "tp_network")
    private var network: String? = null

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = null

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
     * Runs after the property initializers above, so each default is replaced by the builder's
     * value, including nulls for setters that were never called.
     */
    init {
        status = builder.status
        waitime = builder.waitime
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

    class Builder() : BaseBuilder<Builder>() {
        var status: StatusType? = null
        var waitime: Int? = null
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
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0L

        fun status(statusType: StatusType) = apply { this.status = statusType }
        /**
         * Narrows the Long with toInt, which keeps only the low 32 bits, and turns a null argument
         * into 0; for example, 1500L gives 1500 and null gives 0.
         */
        fun waitingTime(waitingTime: Long?) = apply { this.waitime = waitingTime?.toInt() ?: 0 }
        fun appId(appId: String) = apply { this.appId = appId }
        fun country(country: String) = apply { this.country = country }
        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }
        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
        /**
         * Passing AGE_NONE leaves ageUser untouched, so it stays null unless an earlier call
         * stored a real age.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser }
        /**
         * Same conversion as waitingTime: null becomes 0, and other values are cut to Int with
         * toInt.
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
         * Validation runs on the finished event, after init has copied the builder's fields.
         */
        fun build() = PermissionCmpEvent(this).apply {
            this.validate()
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
