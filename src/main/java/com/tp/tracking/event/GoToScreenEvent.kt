/*
 * Builds a screen-visit event. Callers chain Builder setters, then build() copies every builder
 * value into the event's private annotated fields and calls validate() on the finished object. The
 * constructor is private and builder() in the companion just returns a fresh Builder, so the
 * builder is the only way to create the event. Each field carries a @Key string, and most also
 * carry @Mandatory. The optional ones are the group category and collection, age, segment, A/B
 * test, start-by-notify and hashtag values.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class GoToScreenEvent private constructor(builder: Builder) :
    BaseEvent<GoToScreenEvent.Builder>(builder) {
    class Builder : BaseBuilder<Builder>(){
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var screenName: ScreenName? = null
        var groupCategory: String? = null
        var groupCollection: String? = null
        var ageUser: AgeUser? = null
        /**
         * Defaults to 0 and is a non-null Int, so the event field annotated tp_event_order holds 0
         * if eventOrder is never called.
         */
        var eventOder = 0
        var userSegment: String? = null
        var abTest: Int? = null
        var startByNotify: Int? = null
        var hashtagName:String? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        /**
         * Like eventOder, this defaults to 0 rather than null when cdpSessionId is never called.
         */
        var cdpSessionId: Long = 0

        fun appId(appId: String) = apply { this.appId = appId }
        fun country(country: String) = apply { this.country = country }
        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }
        fun screenName(screenName: ScreenName) = apply { this.screenName = screenName }
        fun groupCategory(groupCategory: String?) = apply { this.groupCategory = groupCategory }
        fun groupCollection(groupCollection: String?) =
            apply { this.groupCollection = groupCollection }

        /**
         * AGE_NONE is ignored rather than stored. On a fresh builder, ageUser(AGE_NONE) leaves
         * ageUser null, and after ageUser(x) a later AGE_NONE keeps x.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser
        }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser }
        fun abTest(abTest: Int?) = apply { this.abTest = abTest }
        /**
         * Takes a Long but stores an Int: null becomes 0 and 5L becomes 5, so once this is called
         * the field is never null. Long.toInt keeps only the low 32 bits, so values beyond Int
         * range wrap.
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
        fun hashtagName(hashtagName: String?) = apply { this.hashtagName = hashtagName }
        /**
         * validate() runs in apply after the constructor returns. The superclass is initialised
         * before this class's property initialisers, so only at that point have the builder values
         * been copied into the fields.
         */
        fun build() = GoToScreenEvent(this).apply { validate() }
    }

    companion object {
        fun builder() = Builder()
    }

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = builder.appId

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = builder.country

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = builder.mobileId

    @Key(key = "tp_screen_name")
    @Mandatory
    private var screenName: ScreenName? = builder.screenName

    @Key(key = "tp_group_category")
    private var groupCategory: String? = builder.groupCategory

    @Key(key = "tp_group_collection")
    private var groupCollection: String? = builder.groupCollection

    @Key(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = builder.eventOder

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = builder.userSegment

    @Key(key = "tp_ab_test")
    private var abTest: Int? = builder.abTest

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = builder.startByNotify

    @Key(key = "tp_hashtag_name")
    private var hashtagName: String? = builder.hashtagName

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
