/*
 * Gathers the values of one rewarded-ad tracking event in a mutable object built by chained calls.
 * create() is the only way to get an instance, and each setter stores its argument and returns
 * that same instance. Every field carries a @Key string, and many also carry @Mandatory. A field
 * that no setter touches keeps its initializer. validateRewardTracking reads only its argument,
 * never the event's fields.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import com.tp.tracking.model.TrackingReward

/**
 * Setters may be called in any order and more than once; for each field the last call wins.
 */
class RewardAdProcessEvent private constructor() : ProcessEvent() {
    @Key(key = "tp_code_status")
    private var codeStatus: Int? = null

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int? = null

    @Key(key = "tp_iap_segment")
    private var userSegment: String? = null

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = 0

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String? = null

    @Mandatory
    @Key(key = "tp_network")
    private var network: String? = null

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String? = null

    @Mandatory
    @Key(key = "tp_city")
    private var city: String? = null

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String? = null

    @Key(key = "tp_inpopup")
    @Mandatory
    private var inPopup: PopUpReward? = null

    @Mandatory
    @Key(key = "tp_region")
    private var region: String? = null

    /**
     * This is a non-null Long starting at 0, so it is never null even when cdpSessionId is never
     * called.
     */
    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long = 0

    /**
     * Starts as REWARDED, so an event with no adsType call still reports the rewarded type.
     */
    @Key(key = "tp_ads_type")
    @Mandatory
    private var adType: AdsType = AdsType.REWARDED

    @Mandatory
    @Key(key = "tp_ad_unit_id")
    private var adsUnit: String? = null

    @Key(key = "tp_request_ads")
    private var requestAds: StatusType? = null

    @Key(key = "tp_isload")
    @Mandatory
    private var isLoad: StatusType? = null

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String? = null

    /**
     * The type is inferred from the initializer as a non-null ContentType, so contentType can
     * never store null here.
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType = ContentType.DATA_SITE

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_ads_position")
    private var adPosition: UIType? = null

    /**
     * Starts as NOK, unlike the other status fields, which start null. unlockCol may still set it
     * to null.
     */
    @Key(key = "tp_unlock")
    private var unlockData: StatusType? = StatusType.NOK

    @Key(key = "tp_show")
    @Mandatory
    private var showStatus: StatusType? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_rwd_time")
    private var rewardTime: Int? = null

    @Key(key = "tp_approve")
    @Mandatory
    private var approve: StatusType? = null

    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType? = null

    fun region(region: String) = apply { this.region = region }
    fun eventOrder(eventOder: Int) = apply {
        this.eventOder = eventOder
    }

    fun city(city: String) = apply { this.city = city }
    fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
    fun network(network: String) = apply { this.network = network }
    fun mobileId(mobileId: String) = apply {
        this.mobileId = mobileId
    }

    fun campaign(campaign: String) = apply { this.campaign = campaign }
    fun country(country: String) = apply { this.country = country }
    fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }
    fun adsType(adsType: AdsType) = apply { this.adType = adsType }
    fun requestAd(requestAd: StatusType?) = apply { this.requestAds = requestAd }
    fun adUnitId(ad_id: String) = apply { this.adsUnit = ad_id }
    fun loadReward(isLoad: StatusType?) = apply { this.isLoad = isLoad }
    fun showReward(isShow: StatusType?) = apply { this.showStatus = isShow }
    /**
     * AGE_NONE is dropped: the call leaves the earlier value in place, which is null if no other
     * age was set.
     */
    fun ageUser(ageUser: AgeUser) = apply { if (ageUser != AgeUser.AGE_NONE) this.age = ageUser }
    fun rewardTime(rewardTime: Int?) = apply { this.rewardTime = rewardTime }
    fun approveReward(isApprove: StatusType) = apply { this.approve = isApprove }
    fun status(status: StatusType) = apply { this.status = status }
    fun userSegment(userSegment: String?) = apply { this.userSegment = userSegment }
    /**
     * A null argument becomes 0 rather than null. A Long is narrowed with toInt, keeping its low
     * 32 bits, so 5L gives 5 but 4294967301L also gives 5.
     */
    fun startByNotify(startByNotify: Long?) = apply {
        this.startByNotify = startByNotify?.toInt() ?: 0
    }

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }
    fun adPosition(position: UIType?) = apply { this.adPosition = position }
    fun inPopup(popup: PopUpReward) = apply { this.inPopup = popup }
    fun codeStatus(code: Int?) = apply { codeStatus = code }
    fun appId(appId: String) = apply { this.appId = appId }
    fun unlockCol(isUnlock: StatusType?) = apply { this.unlockData = isUnlock }
    /**
     * True only for a non-null reward whose adUnit has at least one character. A null adUnit
     * counts as length 0, so both a null adUnit and "" give false.
     */
    fun validateRewardTracking(reward: TrackingReward?): Boolean {
        return reward != null && (reward.adUnit?.length ?: 0) > 0
    }

    companion object {
        /**
         * The constructor is private, so every instance starts here with all fields at their
         * initial values.
         */
        fun create() = RewardAdProcessEvent()
    }
}
