/*
 * Builds one in-app-purchase and ad tracking event as a mutable object whose private fields each
 * carry a key string through @Key, with the required ones also marked @Mandatory. Callers get an
 * instance only from create(), then chain setters, each of which stores one value and returns the
 * same instance. Required text fields start as null and need their setter to be called, while
 * eventOder and cdpSessionId start at 0. Two setters transform their input before storing it:
 * startByNotify and ageUser.
 */
package com.tp.tracking.event

import android.annotation.SuppressLint
import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * Turns off Android lint's CheckResult inspection for code inside this class.
 */
@SuppressLint("CheckResult")
class IAPAdProcessEvent private constructor() : ProcessEvent() {
    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance, and every call
         * returns a new, empty event.
         */
        fun create(): IAPAdProcessEvent {
            return IAPAdProcessEvent()
        }
    }

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String? = null

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String? = null

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String? = null

    @Mandatory
    @Key(key = "tp_network")
    private var network: String? = null

    @Mandatory
    @Key(key = "tp_country")
    private var country: String? = null

    @Mandatory
    @Key(key = "tp_region")
    private var region: String? = null

    @Mandatory
    @Key(key = "tp_city")
    private var city: String? = null

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = null

    /**
     * Optional fields stay null unless set, and their setters accept null, so a value set earlier
     * can be cleared.
     */
    @Key(key = "tp_iap_position")
    private var iapPosition: String? = null

    /**
     * Only id() writes this field; there is no setter named after it.
     */
    @Key(key = "tp_ring_id")
    private var ringId: Int? = null

    @Key(key = "tp_iap_screen")
    private var iapScreen: String? = null

    @Key(key = "tp_screen_duration")
    private var screenDuration: Int? = null

    @Key(key = "tp_buy_status")
    private var buyStatus: StatusType? = null

    /**
     * This field is required even though it sits among the optional ones, and packType() accepts
     * only a non-null value.
     */
    @Key(key = "tp_pack_type")
    @Mandatory
    private var packType: PackType? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    @Key(key = "tp_register_status")
    private var registerStatus: StatusType? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key(key = "tp_ab_test")
    private var abTest: Int? = null

    @Key(key = "tp_ab_test2")
    private var abTest2: Int? = null

    @Key(key = "tp_ab_test3")
    private var abTest3: Int? = null

    @Key(key = "tp_ab_test4")
    private var abTest4: Int? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_error_code")
    private var errorCode: Int? = null

    /**
     * Unlike the required text fields, this field holds a non-null Int, so it holds 0 even when
     * eventOrder() is never called.
     */
    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = 0

    fun eventOrder(eventOder: Int): IAPAdProcessEvent {
        this.eventOder = eventOder
        return this
    }

    /**
     * The type is inferred as Long from 0L, so the value is 0 until cdpSessionId() is called.
     */
    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId = 0L

    fun cdpSessionId(cdpSessionId: Long): IAPAdProcessEvent {
        this.cdpSessionId = cdpSessionId
        return this
    }

    fun appId(appId: String): IAPAdProcessEvent {
        this.appId = appId
        return this
    }

    fun deviceId(deviceId: String): IAPAdProcessEvent {
        this.deviceId = deviceId
        return this
    }

    fun mobileId(mobileId: String): IAPAdProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun network(network: String): IAPAdProcessEvent {
        this.network = network
        return this
    }

    fun country(country: String): IAPAdProcessEvent {
        this.country = country
        return this
    }

    fun region(region: String): IAPAdProcessEvent {
        this.region = region
        return this
    }

    fun city(city: String): IAPAdProcessEvent {
        this.city = city
        return this
    }

    fun campaign(campaign: String): IAPAdProcessEvent {
        this.campaign = campaign
        return this
    }

    fun iapPosition(iapPosition: String?): IAPAdProcessEvent {
        this.iapPosition = iapPosition
        return this
    }

    fun iapScreen(iapScreen: String?): IAPAdProcessEvent {
        this.iapScreen = iapScreen
        return this
    }

    fun screenDuration(screenDuration: Int?): IAPAdProcessEvent {
        this.screenDuration = screenDuration
        return this
    }

    fun buyStatus(buyStatus: StatusType?): IAPAdProcessEvent {
        this.buyStatus = buyStatus
        return this
    }

    fun packType(packType: PackType): IAPAdProcessEvent {
        this.packType = packType
        return this
    }

    fun userSegment(userSegment: String?): IAPAdProcessEvent {
        this.userSegment = userSegment
        return this
    }

    fun registerStatus(regisStatus: StatusType?): IAPAdProcessEvent {
        this.registerStatus = regisStatus
        return this
    }

    /**
     * Stores the value as an Int, and null becomes 0 instead of staying null. Long.toInt keeps
     * only the low 32 bits, so 5L gives 5 but 4294967297L gives 1.
     */
    fun startByNotify(startByNotify: Long?): IAPAdProcessEvent {
        this.startByNotify = startByNotify?.toInt() ?: 0
        return this
    }

    fun abTest(abTest: Int?): IAPAdProcessEvent {
        this.abTest = abTest
        return this
    }

    fun abTest2(abTest2: Int?): IAPAdProcessEvent {
        this.abTest2 = abTest2
        return this
    }

    fun abTest3(abTest3: Int?): IAPAdProcessEvent {
        this.abTest3 = abTest3
        return this
    }

    fun abTest4(abTest4: Int?): IAPAdProcessEvent {
        this.abTest4 = abTest4
        return this
    }

    /**
     * AGE_NONE is ignored rather than stored, so the field keeps its earlier value, which is null
     * on a new event. After ageUser(X) then ageUser(AGE_NONE), the field still holds X.
     */
    fun ageUser(ageUser: AgeUser): IAPAdProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun errorCode(code: Int?): IAPAdProcessEvent {
        errorCode = code
        return this
    }

    /**
     * Writes to ringId, the field keyed tp_ring_id.
     */
    fun id(id: Int?): IAPAdProcessEvent {
        this.ringId = id
        return this
    }
}
