/*
 * Describes a login-by-email tracking event as a set of private fields, each tagged with a Key
 * string and some also marked Mandatory. Callers get a Builder from builder(), chain setters on
 * it, then call build, which runs the private constructor and then validate on the result. The
 * init block copies every builder value into the event's fields once, so changing the builder
 * afterwards leaves an already built event unchanged.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * Private, so Builder.build is the only way to create one, and it also runs validate on the
 * result.
 */
class LoginEmailEvent private constructor(builder: Builder) :
    BaseEvent<LoginEmailEvent.Builder>(builder) {
    @Key(key = "tp_login_status")
    private var loginStatus: StatusType? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * This Int and the Long session id below default to 0, so they are never null, even when their
     * setters are never called.
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder = 0

    @Key(key = "tp_iap_segment")
    private var iapSegment: String? = null

    @Key(key = "tp_login_from")
    private var loginFrom: String? = null

    @Key(key = "tp_click_banner")
    private var clickBanner: StatusType? = null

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
     * Runs after the field initializers above, so builder values replace the null and zero
     * defaults; any builder field left unset passes its own default through.
     */
    init {
        loginStatus = builder.loginStatus
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
        iapSegment = builder.iapSegment
        loginStatus = builder.loginStatus
        loginFrom = builder.loginFrom
        clickBanner = builder.clickBanner
        startByNotify = builder.startByNotify
        deviceId = builder.deviceId
        network = builder.network
        campaign = builder.campaign
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    /**
     * The fields are public vars, so a caller may also assign them directly, which bypasses setter
     * rules such as the AGE_NONE filter in ageUser.
     */
    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder = 0
        var iapSegment: String? = null
        var loginStatus: StatusType? = null
        var loginFrom: String? = null
        var clickBanner: StatusType? = null
        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId = 0L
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
         * Narrows the Long to Int: null becomes 0 and 3L becomes 3, while a value outside the Int
         * range keeps only its low 32 bits, as Kotlin's toInt does.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = startByNotify?.toInt() ?: 0
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        /**
         * The parameter is nullable, so passing null clears a status set earlier; the iapSegment,
         * loginFrom and clickBanner setters behave the same way.
         */
        fun loginStatus(loginStatus: StatusType?): Builder {
            this.loginStatus = loginStatus
            return this
        }

        fun clickBanner(clickBanner: StatusType?): Builder {
            this.clickBanner = clickBanner
            return this
        }

        fun iapSegment(iapSegment: String?): Builder {
            this.iapSegment = iapSegment
            return this
        }

        fun loginFrom(loginFrom: String?): Builder {
            this.loginFrom = loginFrom
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * AGE_NONE is ignored rather than stored, so the field keeps its previous value, or null
         * if it was never set.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser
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
         * Builds from the current builder state and calls validate on the new event before
         * returning it; nothing resets the builder, so it can be used for further builds.
         */
        fun build(): LoginEmailEvent {
            return LoginEmailEvent(this).also { it.validate() }
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
