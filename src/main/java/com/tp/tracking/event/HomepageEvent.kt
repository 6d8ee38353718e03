/*
 * Builds a homepage event through a Builder whose build() copies its values into private annotated
 * fields and then calls validate(). It follows the same pattern as the screen event, adding first
 * and second display sources, a retry type and a first-open status. Builder and event names differ
 * for these: firstDisplay() writes fistDisplay, which lands in configStatus under
 * tp_first_display. secondDisplay lands in configFrom, and retryDefault() fills retry.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class HomepageEvent private constructor(builder: Builder) :
    BaseEvent<HomepageEvent.Builder>(builder) {
    class Builder : BaseBuilder<Builder>(){
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        /**
         * Defaults to 0, as does cdpSessionId, so neither is null when its setter is never called.
         */
        var eventOder: Int = 0
        var firstOpen: StatusType? = null
        var fistDisplay: HomepageDisplay? = null
        var secondDisplay: HomepageDisplay? = null
        var retry: RetryHomepageType? = null
        var userSegment: String? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

        fun appId(appId: String) = apply { this.appId = appId }

        fun country(country: String) = apply { this.country = country }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        /**
         * As in the screen event, AGE_NONE leaves ageUser unchanged, so it stays null unless a
         * real age was set earlier.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser
        }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        fun firstOpen(firstOpen: StatusType?) = apply { this.firstOpen = firstOpen }

        fun firstDisplay(fistDisplay: HomepageDisplay?) = apply { this.fistDisplay = fistDisplay }

        fun secondDisplay(secondDisplay: HomepageDisplay?) =
            apply { this.secondDisplay = secondDisplay }

        /**
         * Takes a non-null type, so unlike firstOpen and the display setters it cannot clear retry
         * back to null once set.
         */
        fun retryDefault(retryType: RetryHomepageType) = apply { this.retry = retryType }

        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser }

        /**
         * Null becomes 0 and other values are cut to Int by toInt, so 7L gives 7 and values past
         * Int range wrap.
         */
        fun startByNotify(startByNotify: Long?) = apply {
            this.startByNotify = startByNotify?.toInt() ?: 0
        }
        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun network(network: String) = apply { this.network = network }
        fun campaign(campaign: String) = apply { this.campaign = campaign }
        fun city(city: String) = apply { this.city = city }
        fun region(region: String) = apply { this.region = region }
        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }
        /**
         * Construction finishes first, so validate() sees the copied fields, including eventOder
         * and cdpSessionId at 0 if they were never set.
         */
        fun build() = HomepageEvent(this).apply { validate() }
    }

    companion object {
        fun builder() = Builder()
    }

    @Key(key = "tp_first_display")
    @Mandatory
    private val configStatus: HomepageDisplay? = builder.fistDisplay

    @Key(key = "tp_second_display")
    @Mandatory
    private val configFrom: HomepageDisplay? = builder.secondDisplay

    @Key(key = "tp_is_retry_default")
    private val retry: RetryHomepageType? = builder.retry


    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = builder.appId

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = builder.country

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = builder.mobileId

    @Key(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = builder.eventOder

    @Key(key = "tp_first_open")
    private var firstOpen: StatusType? = builder.firstOpen

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = builder.userSegment

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = builder.startByNotify

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = builder.deviceId

    @Key(key = "tp_network")
    @Mandatory
    private var network: String? = builder.network

    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String? = builder.campaign

    @Key(key = "tp_city")
    @Mandatory
    private var city: String? = builder.city

    @Key(key = "tp_region")
    @Mandatory
    private var region: String? = builder.region

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = builder.cdpSessionId
}
