/*
 * Builds the ring-request analytics event. Callers get a Builder from builder() and set values
 * with chained apply calls. build() passes the builder to the private constructor, which copies
 * every builder field into the @Key properties and then runs the inherited validate. An invalid
 * event therefore throws from build() rather than being returned.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class RequestRingEvent private constructor(builder: Builder) : BaseEvent<RequestRingEvent.Builder>(builder) {

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    @Key("tp_campaign")
    @Mandatory
    private var campaign: String? = null

    @Key("tp_city")
    @Mandatory
    private var city: String? = null

    @Key("tp_region")
    @Mandatory
    private var region: String? = null

    @Key("tp_network")
    @Mandatory
    private var network: String? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key("tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    /**
     * Always present in the bundle, because the builder defaults it to -1 and copies that value
     * over this 0.
     */
    @Key("tp_status")
    private var statusRequest: Int = 0

    @Key("tp_range_age")
    private var age: AgeUser? = null

    @Key("tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0L

    /**
     * A plain string here, where the play event uses UIType.
     */
    @Key("tp_from_ui")
    private var fromUI: String? = null

    /**
     * Must stay after the property declarations: initializers run in source order, so a property
     * declared below this block would reset its builder value to the default.
     */
    init {
        this.appId = builder.appId
        this.country = builder.country
        this.campaign = builder.campaign
        this.deviceId = builder.deviceId
        this.region = builder.region
        this.city = builder.city
        this.mobileId = builder.mobileId
        this.network = builder.network
        this.eventOder = builder.eventOder
        this.fromUI = builder.fromUI
        this.age = builder.ageUser
        this.statusRequest = builder.status
        this.cdpSessionId = builder.cdpSessionId
    }

    class Builder : BaseBuilder<Builder>() {
        var cdpSessionId: Long = 0L
        var appId: String? = null
        var country: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var mobileId: String? = null
        var network: String? = null
        var deviceId: String? = null
        var eventOder: Int = 0
        var fromUI: String? = null
        /**
         * Stays -1 unless statusRequest is called, and the event sends that value.
         */
        var status: Int = -1
        var ageUser: AgeUser? = null

        fun appId(appId: String) = apply { this.appId = appId }

        /**
         * AGE_NONE is ignored, keeping any earlier age; a null age is left out of the bundle.
         */
        fun ageUser(ageUser: AgeUser) = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        fun fromUI(fromUI: String) = apply { this.fromUI = fromUI }

        fun country(country: String) = apply { this.country = country }

        fun campaign(campaign: String) = apply { this.campaign = campaign }

        fun city(city: String) = apply { this.city = city }

        fun region(region: String) = apply { this.region = region }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun network(network: String) = apply { this.network = network }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        fun statusRequest(status: Int) = apply { this.status = status }

        fun deviceId(deviceId: String) = apply {
            this.deviceId = deviceId
        }

        fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }

        /**
         * Validation runs on the built event inside apply, so its exceptions propagate out of
         * build().
         */
        fun build(): RequestRingEvent = RequestRingEvent(this).apply {
            validate()
        }
    }

    companion object {
        @JvmName("builder")
        fun builder() = Builder()
    }
}
