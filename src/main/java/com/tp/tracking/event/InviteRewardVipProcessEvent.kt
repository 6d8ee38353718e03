/*
 * Builds one tracking event for the invite-reward and VIP popup flow as a mutable object with
 * @Key-tagged private fields, some also marked @Mandatory. Callers start from create() and chain
 * setters that store a value and return the same instance. The popup field is lateinit, so the
 * other fields can be set in any order but the popup must be set before anything reads it. Several
 * yes/no outcomes of the flow are held as nullable StatusType fields.
 */
package com.tp.tracking.event

import android.annotation.SuppressLint
import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * Turns off Android lint's CheckResult inspection for code inside this class.
 */
@SuppressLint("CheckResult")
class InviteRewardVipProcessEvent private constructor() :
    ProcessEvent() {
    companion object {
        /**
         * The private constructor makes this the only way to get an instance, and each call gives
         * a fresh event with every optional field null.
         */
        fun create(): InviteRewardVipProcessEvent {
            return InviteRewardVipProcessEvent()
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

    /**
     * A lateinit field has no default value, so reading it before inPopup() is called throws
     * UninitializedPropertyAccessException, unlike the nullable fields around it.
     */
    @Key(key = "tp_inpopup")
    @Mandatory
    private lateinit var inPopup: PopUpReward

    /**
     * These outcome fields stay null unless set, and their setters accept null, so a recorded
     * outcome can be cleared again.
     */
    @Key(key = "tp_watch_rw")
    private var watchReward: StatusType? = null

    @Key(key = "tp_continue_rw")
    private var continueReward: StatusType? = null

    @Key(key = "tp_goto_premium")
    private var gotoPremium: StatusType? = null

    @Key(key = "tp_purchase_vip")
    private var purchaseVip: StatusType? = null

    @Key(key = "tp_request_ads")
    private var requestAds: StatusType? = null

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    /**
     * Holds a non-null Int, so it reads 0 even when eventOrder() is never called.
     */
    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = 0

    fun eventOrder(eventOder: Int): InviteRewardVipProcessEvent {
        this.eventOder = eventOder
        return this
    }

    /**
     * Inferred as Long from 0L, so the value is 0 until cdpSessionId() is called.
     */
    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId = 0L

    fun cdpSessionId(cdpSessionId: Long): InviteRewardVipProcessEvent {
        this.cdpSessionId = cdpSessionId
        return this
    }

    fun appId(appId: String): InviteRewardVipProcessEvent {
        this.appId = appId
        return this
    }

    fun deviceId(deviceId: String): InviteRewardVipProcessEvent {
        this.deviceId = deviceId
        return this
    }

    fun mobileId(mobileId: String): InviteRewardVipProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun network(network: String): InviteRewardVipProcessEvent {
        this.network = network
        return this
    }

    fun country(country: String): InviteRewardVipProcessEvent {
        this.country = country
        return this
    }

    fun region(region: String): InviteRewardVipProcessEvent {
        this.region = region
        return this
    }

    fun city(city: String): InviteRewardVipProcessEvent {
        this.city = city
        return this
    }

    /**
     * Takes a non-null PopUpReward, so after this call the lateinit field can be read safely, and
     * a second call replaces the first value.
     */
    fun inPopup(popup: PopUpReward): InviteRewardVipProcessEvent {
        inPopup = popup
        return this
    }

    fun watchReward(watchReward: StatusType?): InviteRewardVipProcessEvent {
        this.watchReward = watchReward
        return this
    }

    fun continueReward(continueReward: StatusType?): InviteRewardVipProcessEvent {
        this.continueReward = continueReward
        return this
    }

    fun gotoPremium(gotoPremium: StatusType?): InviteRewardVipProcessEvent {
        this.gotoPremium = gotoPremium
        return this
    }

    fun purchaseVip(purchaseVip: StatusType?): InviteRewardVipProcessEvent {
        this.purchaseVip = purchaseVip
        return this
    }

    /**
     * The method name is singular, but it writes requestAds, the field keyed tp_request_ads.
     */
    fun requestAd(requestAd: StatusType?): InviteRewardVipProcessEvent {
        this.requestAds = requestAd
        return this
    }

    fun campaign(campaign: String): InviteRewardVipProcessEvent {
        this.campaign = campaign
        return this
    }

    /**
     * Null is stored as 0, not null. Larger values are cut to their low 32 bits by toInt, so
     * 4294967297L becomes 1.
     */
    fun startByNotify(startByNotify: Long?): InviteRewardVipProcessEvent {
        this.startByNotify = startByNotify?.toInt() ?: 0
        return this
    }

    /**
     * Passing AGE_NONE leaves the field as it was, null on a new event, so this call can set an
     * age but never clear one.
     */
    fun ageUser(ageUser: AgeUser): InviteRewardVipProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    /**
     * Accepts null, so a segment set earlier can be cleared.
     */
    fun userSegment(userSegment: String?): InviteRewardVipProcessEvent {
        this.userSegment = userSegment
        return this
    }
}
