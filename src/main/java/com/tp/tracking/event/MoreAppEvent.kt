/*
 * Describes a more-apps tracking event, with display, clicked-app and show-status fields next to
 * the same device, location and session fields that LoginEmailEvent carries. Values are set
 * through Builder setters, build passes the builder to the private constructor, its init block
 * copies them into the Key-annotated fields, and validate then runs on the finished event.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class MoreAppEvent private constructor(builder: Builder) :
    BaseEvent<MoreAppEvent.Builder>(builder) {
    @Key(key = "tp_display")
    private var display: String? = null

    @Key(key = "tp_click_app")
    private var clickApp: String? = null

    @Key(key = "tp_show_status")
    private var showStatus: StatusType? = null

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
     * This Int and the Long session id below default to 0, so unlike the String fields they are
     * never null.
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder = 0

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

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

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId = 0L

    /**
     * Copies each builder value into the matching field; the builder's userSegment lands in
     * userSegment, which carries the tp_iap_segment key.
     */
    init {
        display = builder.display
        clickApp = builder.clickApp
        showStatus = builder.showStatus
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
     * Because these are public vars, callers can assign them directly and skip setter logic such
     * as the AGE_NONE check and the Long-to-Int conversion in startByNotify.
     */
    class Builder : BaseBuilder<Builder>() {
        var display: String? = null
        var clickApp: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var eventOder = 0
        var ageUser: AgeUser? = null
        var showStatus: StatusType? = null
        var userSegment: String? = null
        var deviceId: String? = null
        var startByNotify: Int? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId = 0L
        /**
         * display, clickApp and showStatus take non-null arguments, so once they are set through
         * these setters they cannot be cleared back to null.
         */
        fun display(display: String): Builder {
            this.display = display
            return this
        }

        fun clickApp(clickApp: String): Builder {
            this.clickApp = clickApp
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

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        fun showStatus(showStatus: StatusType): Builder {
            this.showStatus = showStatus
            return this
        }

        /**
         * This is the only setter whose name differs from its field; it accepts null, which clears
         * any segment set earlier.
         */
        fun segmentUser(segmentUser: String?): Builder {
            userSegment = segmentUser
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * null maps to 0; otherwise the Long is cut to Int, so 2L gives 2, and a value above
         * Int.MAX_VALUE wraps around.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = startByNotify?.toInt() ?: 0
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

        /**
         * Skips AGE_NONE and leaves ageUser as it was, so if a real age is set first and AGE_NONE
         * is passed later, the earlier age is kept.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser
            return this
        }

        fun cdpSessionId(cdpSessionId: Long): Builder {
            this.cdpSessionId = cdpSessionId
            return this
        }

        /**
         * Returns a new event on each call, checked by validate, and leaves the builder as it is,
         * so the builder can be reused for another event.
         */
        fun build(): MoreAppEvent {
            return MoreAppEvent(this).also { it.validate() }
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
