/*
 * Records how long a screen was shown, together with device, session and campaign context. Values
 * are set on the public Builder by chained calls. build() then creates the event, whose property
 * initializers copy each builder field once, and calls validate() on it before returning. Fields
 * carry @Key strings, and several also carry @Mandatory.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so events come only through Builder.build(). Changing the builder
 * after build does not alter an event already built, since its fields were copied at construction.
 */
class ScreenDurationEvent private constructor(builder: Builder) :
    BaseEvent<ScreenDurationEvent.Builder>(builder) {

    @Key(key = "tp_screen_name")
    private var screenName: String? = builder.screenName

    @Key(key = "tp_screen_time")
    private var screenTime: Int? = builder.screenTime

    @Key(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = builder.eventOder

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = builder.userSegment

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = builder.startByNotify

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String? = builder.deviceId

    @Mandatory
    @Key(key = "tp_network")
    private var network: String? = builder.network

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = builder.campaign

    @Mandatory
    @Key(key = "tp_city")
    private var city: String? = builder.city

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String? = builder.appId

    @Mandatory
    @Key(key = "tp_region")
    private var region: String? = builder.region

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long = builder.cdpSessionId

    @Mandatory
    @Key(key = "tp_country")
    private var country: String? = builder.country

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String? = builder.mobileId

    /**
     * The fields are public vars, so they can also be assigned directly. Doing so skips the
     * AGE_NONE filter in ageUser and the null-to-0 rule in startByNotify.
     */
    class Builder : BaseBuilder<Builder>() {

        var screenName: String? = null
        var screenTime: Int? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var appId: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0
        var country: String? = null
        var mobileId: String? = null

        fun screenName(screenName: String) = apply { this.screenName = screenName }
        fun region(region: String) = apply { this.region = region }
        fun screenTime(screenTime: Int?) = apply { this.screenTime = screenTime }
        /**
         * AGE_NONE leaves the earlier value in place, which is null unless another age was set
         * before.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser
        }

        fun eventOrder(eventOder: Int) = apply {
            this.eventOder = eventOder
        }

        /**
         * This is named segmentUser, yet it fills userSegment, which the event stores under the
         * key tp_iap_segment.
         */
        fun segmentUser(segmentUser: String?) = apply {
            this.userSegment = segmentUser
        }

        /**
         * Null becomes 0. Otherwise toInt keeps the low 32 bits, so 120L gives 120.
         */
        fun startByNotify(startByNotify: Long?) = apply {
            this.startByNotify = startByNotify?.toInt() ?: 0
        }

        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun network(network: String) = apply { this.network = network }
        fun campaign(campaign: String) = apply { this.campaign = campaign }
        fun city(city: String) = apply { this.city = city }
        fun appId(appId: String) = apply { this.appId = appId }
        fun country(country: String) = apply { this.country = country }
        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }
        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }
        /**
         * Each new event is passed to validate() before build returns it.
         */
        fun build(): ScreenDurationEvent {
            val event = ScreenDurationEvent(this)
            event.validate()
            return event
        }

    }

    companion object {
        /**
         * Each call returns a fresh Builder, so one builder's values never carry over into another
         * event.
         */
        fun builder() = Builder()

    }
}
