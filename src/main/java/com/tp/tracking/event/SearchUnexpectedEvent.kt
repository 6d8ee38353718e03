/*
 * Describes a search tracking event that is assembled in a nested Builder instead of through
 * setters on the event. Builder setters fill mutable fields and return the builder. build() passes
 * the builder to the private constructor, whose init block copies every field across. It then runs
 * validate(), inherited from BaseEvent, on the new event before returning it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class SearchUnexpectedEvent private constructor(builder: Builder) :
    BaseEvent<SearchUnexpectedEvent.Builder>(builder) {

    /**
     * These fields are declared without initializers. The init block assigns every one of them
     * from the builder.
     */
    @Key(key = "tp_keyword")
    @Mandatory
    private val keyword: String?

    @Key(key = "tp_search_type")
    @Mandatory
    private val searchType: SearchType?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType? = ContentType.DATA_SITE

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
     * Runs after the property initializers, so contentType's DATA_SITE initializer is overwritten
     * by the builder's value, which also defaults to DATA_SITE.
     */
    init {
        keyword = builder.keyword
        searchType = builder.searchType
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        contentType = builder.contentType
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


    /**
     * Collects values before the event exists. It extends BaseBuilder with itself as the type
     * parameter.
     */
    class Builder : BaseBuilder<Builder>() {

        var keyword: String? = null
        var searchType: SearchType? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        /**
         * Non-null here, unlike the event's nullable field, so every built event has a content
         * type.
         */
        var contentType: ContentType = ContentType.DATA_SITE
        var eventOder: Int = 0
        var userSegment: String? = null
        /**
         * Stays null unless startByNotify() is called. Once that is called it is never null,
         * because a null argument becomes 0.
         */
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

        fun keyword(keyword: String) = apply { this.keyword = keyword }

        fun searchType(searchType: SearchType) = apply { this.searchType = searchType }

        fun appId(appId: String) = apply { this.appId = appId }

        fun country(country: String) = apply { this.country = country }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        /**
         * AGE_NONE is skipped, so an earlier age or null stays in place.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        /**
         * Named segmentUser although it sets userSegment. It accepts null, which clears any
         * earlier segment.
         */
        fun segmentUser(segmentUser: String?) = apply { this.userSegment = segmentUser }

        // A missing value is sent as 0
        fun startByNotify(startByNotify: Long?) =
            apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun network(network: String) = apply { this.network = network }

        fun campaign(campaign: String) = apply { this.campaign = campaign }

        fun city(city: String) = apply { this.city = city }

        fun region(region: String) = apply { this.region = region }

        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }

        /**
         * Builds the event from the builder's current state, then calls validate() on it. apply
         * returns the event, not the builder.
         */
        fun build() = SearchUnexpectedEvent(this).apply {
            validate()
        }
    }


    companion object {
        /**
         * Each call returns a new Builder with default values.
         */
        fun builder() = Builder()
    }
}
