/*
 * Holds the fields of a search tracking event, each paired by @Key with a string key, and many
 * marked @Mandatory. Callers get an empty instance from create() and fill it through chained
 * setters, each of which returns the same instance. Fields that are never set keep the defaults
 * declared here. Nothing in this class checks the fields itself.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class SearchProcessEvent private constructor() : ProcessEvent() {

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_city")
    @Mandatory
    private var city: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    /**
     * Preset to DATA_SITE, so a caller that never calls contentType() still has a value for this
     * mandatory key.
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType? = ContentType.DATA_SITE

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    /**
     * A non-null primitive with a default of 0, so it holds a number even if eventOrder() is never
     * called.
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key(key = "tp_keyword")
    @Mandatory
    private var keyword: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_network")
    @Mandatory
    private var network: String? = null

    @Key(key = "tp_region")
    @Mandatory
    private var region: String? = null

    @Key(key = "tp_search_exactly")
    private var searchExactly: StatusType? = null

    /**
     * Defaults to KEYWORD, in the same way searchType does below.
     */
    @Key(key = "tp_search_from")
    @Mandatory
    private var searchFrom: SearchFrom? = SearchFrom.KEYWORD

    /**
     * Starts at 0 rather than null, and waitingTime() can only store a non-null Int.
     */
    @Key(key = "tp_search_time")
    private var waitingTime: Int? = 0

    /**
     * Mandatory, but it stays null until size() is called.
     */
    @Key(key = "tp_size")
    @Mandatory
    private var size: Int? =null

    @Key(key = "tp_search_type")
    @Mandatory
    private var searchType: SearchType? = SearchType.KEYWORD

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    /**
     * Zero until cdpSessionId() is called.
     */
    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0

    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    fun country(country: String) = apply { this.country = country }

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

    fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

    fun city(city: String) = apply { this.city = city }

    fun region(region: String) = apply { this.region = region }

    fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

    fun appId(appId: String) = apply { this.appId = appId }

    /**
     * AGE_NONE is ignored rather than stored, so age keeps its earlier value, which is null on a
     * fresh instance.
     */
    fun ageUser(ageUser: AgeUser) = apply {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
    }

    fun searchExactly(status: StatusType) = apply { searchExactly = status }

    fun keyword(keyword: String) = apply { this.keyword = keyword }

    fun network(network: String) = apply { this.network = network }

    fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }

    fun campaign(campaign: String) = apply { this.campaign = campaign }

    fun waitingTime(waitTime: Int) = apply { waitingTime = waitTime }

    fun searchType(searchType: SearchType) = apply { this.searchType = searchType }

    fun size(size: Int) = apply { this.size = size }

    fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

    // A missing value is sent as 0
    fun startByNotify(startByNotify: Long?) = apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

    fun userSegment(userSegment: String?) = apply { this.userSegment = userSegment }

    fun searchFrom(searchFrom: SearchFrom) = apply { this.searchFrom = searchFrom }

    companion object {
        /**
         * This is the only way to get an instance, because the constructor is private. Each call
         * returns a fresh object with the defaults above.
         */
        fun create() = SearchProcessEvent()
    }
}
