package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * Class logs for user request notification according to the flow and status and additional logs
 *
 *
 * The flow includes a standard logs inherited from the basic logs, @see [ProcessEvent]
 *
 * @property openTime
 * @property userSegment
 * @property age
 * @property startByNotify
 * @property campaign
 * @property city
 * @property region
 * @property network
 * @property deviceId
 */
class NotifyPermissionProcessEvent private constructor() : ProcessEvent() {

    /**
     * Time spent to open the app
     *
     */
    @Key(key = "tp_open_time")
    @Mandatory
    private var openTime: Int? = null

    /**
     * Type status request permission for notification
     *
     */
    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType = StatusType.NOK

    /**
     * Identify if user activate permission notification by system or not have system
     *
     */
    @Key(key = "tp_by_system")
    @Mandatory
    private var bySystem: StatusType = StatusType.OK

    /**
     * Identify A/B test for notification permission display
     *
     */
    @Key(key = "tp_ab_test")
    @Mandatory
    private var abTest: Int? = null

    /**
     * The status feedback for notification permission popup
     *
     */
    @Key(key = "tp_popup_explain")
    @Mandatory
    private var popup_explain: StatusType = StatusType.CANCEL

    /**
     * eventOrder: Thứ tự xảy ra event
     *
     */
    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    /**
     * userSegment
     *
     */
    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * Age
     *
     */
    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * startByNotify: App được mở từ notification hay không
     *
     */
    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    /**
     * appId
     *
     */
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    /**
     * country
     *
     */
    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    /**
     * mobileId
     *
     */
    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    /**
     * deviceId
     *
     */
    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    /**
     * Network
     *
     */
    @Key(key = "tp_network")
    @Mandatory
    private var network: String? = null

    /**
     * Campaign
     *
     */
    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String? = null

    /**
     * Position
     *
     */
    @Key(key = "tp_position")
    private var position: String? = null

    /**
     * city
     *
     */
    @Key(key = "tp_city")
    @Mandatory
    private var city: String? = null

    /**
     * region
     *
     */
    @Key(key = "tp_region")
    @Mandatory
    private var region: String? = null

    /**
     * cdpSessionId
     *
     */
    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0L


    /**
     * Permission notification
     *
     */
    fun status(status: StatusType): NotifyPermissionProcessEvent {
        // Setters change this instance in place and return it for chaining. Until set, status is
        // NOK, bySystem is OK and popup_explain is CANCEL.
        this.status = status
        return this
    }

    /**
     * By system
     *
     */
    fun bySystem(bySystem: StatusType): NotifyPermissionProcessEvent {
        this.bySystem = bySystem
        return this
    }

    /**
     * ABTest
     *
     */
    fun abTest(abTest: Int?): NotifyPermissionProcessEvent {
        // A null value is accepted and puts abTest back to its initial null.
        this.abTest = abTest
        return this
    }

    /**
     * Popup explain
     *
     */
    fun popupExplain(popupExplain: StatusType): NotifyPermissionProcessEvent {
        this.popup_explain = popupExplain
        return this
    }

    /**
     * Open time
     *
     */
    fun openTime(openTime: Int?): NotifyPermissionProcessEvent {
        // A null value is accepted and puts openTime back to its initial null.
        this.openTime = openTime
        return this
    }

    /**
     * Event order
     *
     */
    fun eventOrder(eventOder: Int): NotifyPermissionProcessEvent {
        // eventOder starts at 0, so an event that never calls this still holds 0.
        this.eventOder = eventOder
        return this
    }

    /**
     * Segment User
     *
     */
    fun userSegment(userSegment: String?): NotifyPermissionProcessEvent {
        this.userSegment = userSegment
        return this
    }

    /**
     * AgeUser
     *
     */
    fun ageUser(ageUser: AgeUser): NotifyPermissionProcessEvent {
        // AGE_NONE is skipped rather than stored, so it never clears an age set earlier. If only
        // AGE_NONE is passed, age stays null.
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    /**
     * Launch by notification
     *
     */
    fun startByNotify(startByNotify: Long?): NotifyPermissionProcessEvent {
        // A null input becomes 0, so once this setter runs, startByNotify is never null. toInt
        // keeps only the low 32 bits, so 4294967297L becomes 1.
        this.startByNotify = startByNotify?.toInt() ?: 0
        return this
    }

    /**
     * appId
     *
     */
    fun appId(appId: String): NotifyPermissionProcessEvent {
        this.appId = appId
        return this
    }

    /**
     * country
     *
     */
    fun country(country: String): NotifyPermissionProcessEvent {
        this.country = country
        return this
    }

    /**
     * Mobile id
     *
     */
    fun mobileId(mobileId: String): NotifyPermissionProcessEvent {
        this.mobileId = mobileId
        return this
    }

    /**
     * deviceId
     *
     */
    fun deviceId(deviceId: String): NotifyPermissionProcessEvent {
        this.deviceId = deviceId
        return this
    }

    /**
     * NetWork
     *
     */
    fun network(network: String): NotifyPermissionProcessEvent {
        this.network = network
        return this
    }

    /**
     * Campaign
     *
     */
    fun campaign(campaign: String): NotifyPermissionProcessEvent {
        this.campaign = campaign
        return this
    }

    /**
     * Position
     *
     */
    fun position(position: String?): NotifyPermissionProcessEvent {
        // A null value is accepted and clears any position set earlier.
        this.position = position
        return this
    }

    /**
     * City
     *
     */
    fun city(city: String): NotifyPermissionProcessEvent {
        this.city = city
        return this
    }

    /**
     * Region
     *
     */
    fun region(region: String): NotifyPermissionProcessEvent {
        this.region = region
        return this
    }

    /**
     * CDP session id
     *
     */
    fun cdpSessionId(cdpSessionId: Long): NotifyPermissionProcessEvent {
        // cdpSessionId starts at 0L, so an event that never calls this still holds 0.
        this.cdpSessionId = cdpSessionId
        return this
    }

    companion object {

        /**
         * Create notification permission process event
         *
         */
        fun create(): NotifyPermissionProcessEvent {
            // Each call returns a new, unshared event with every field at its declared default.
            return NotifyPermissionProcessEvent()
        }
    }
}
