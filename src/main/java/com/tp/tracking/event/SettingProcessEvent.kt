/*
 * Holds the fields of a ring-setting tracking event, filled through chained setters on an instance
 * from create(); each setter returns the same instance. Several setters accept null, so they can
 * clear a field as well as set it. validateRing() checks ringId through the ring validator of
 * FieldValidation. Its result is only returned and never stored, so any action on a failure is
 * left to the caller.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import validation.FieldValidation

class SettingProcessEvent private constructor() : ProcessEvent() {

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_city")
    @Mandatory
    private var city: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType? = ContentType.DATA_SITE

    /**
     * Optional, and dataType() can set it back to null.
     */
    @Key(key = "tp_data_type")
    private var dataType: String? = null

    @Key(key = "tp_device_id")
    @Mandatory
    private var deviceId: String? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key(key = "tp_from_ui")
    private var fromUI: UIType? = null

    @Key(key = "tp_hashcode")
    private var hashcode: Int? = null

    @Key(key = "tp_hashtag_name")
    private var hashtagName: String? = null

    @Key(key = "tp_home_type")
    private var homeType: String? = null

    @Key(key = "tp_is_vip")
    private var isVip: StatusType? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_network")
    @Mandatory
    private var network: String? = null

    @Key(key = "tp_region")
    @Mandatory
    private var region: String? = null

    /**
     * Mandatory, but null until id() is called. This is the value that validateRing() checks.
     */
    @Key(key = "tp_ring_id")
    @Mandatory
    private var ringId: Int? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_cdp_sessionId")
    @Mandatory
    private var cdpSessionId: Long = 0

    @Key(key = "tp_campaign")
    @Mandatory
    private var campaign: String? = null

    @Key(key = "tp_set_state")
    private var setState: SettingStateType? = null

    @Key(key = "tp_set_type")
    private var setType: SetRingType? = null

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
     * Sets ringId, even though the method name differs from the field.
     */
    fun id(id: Int) = apply { this.ringId = id }

    /**
     * AGE_NONE is ignored, so age keeps its earlier value, which is null on a fresh instance.
     */
    fun ageUser(ageUser: AgeUser) = apply {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
    }

    /**
     * This setter and the next five accept null, so a null argument clears an earlier value.
     */
    fun dataType(dataType: String?) = apply { this.dataType = dataType }

    fun fromUI(fromUI: UIType?) = apply { this.fromUI = fromUI }

    fun hashcode(hashcode: Int?) = apply { this.hashcode = hashcode }

    fun hashtagName(hashtagName: String?) = apply { this.hashtagName = hashtagName }

    fun homeType(homeType: String?) = apply { this.homeType = homeType }

    fun isVip(isVip: StatusType?) = apply { this.isVip = isVip }

    fun network(network: String) = apply { this.network = network }

    fun cdpSessionId(cdpSessionId: Long) = apply { this.cdpSessionId = cdpSessionId }

    fun campaign(campaign: String) = apply { this.campaign = campaign }

    /**
     * settingState() writes the field setState, so the setter and field names differ.
     */
    fun settingState(settingStateType: SettingStateType) =
        apply { this.setState = settingStateType }

    fun setType(setType: SetRingType) = apply { this.setType = setType }

    fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

    // A missing value is sent as 0
    fun startByNotify(startByNotify: Long?) =
        apply { this.startByNotify = startByNotify?.toInt() ?: 0 }

    fun userSegment(userSegment: String?) = apply { this.userSegment = userSegment }

    /**
     * Fetches FieldValidation.instance on each call and returns whether ringId passes the ring
     * validator. A ringId that is still null is passed to the validator unchanged.
     */
    fun validateRing(): Boolean =
        FieldValidation.instance.ringValidator().isValid(ringId)

    companion object {
        // The constructor is private, so every instance comes from this method with the defaults
        // above.
        fun create() = SettingProcessEvent()
    }
}
