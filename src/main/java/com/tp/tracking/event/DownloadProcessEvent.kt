/*
 * Collects the fields of one download tracking event through chained setters on an instance from
 * create(), because the constructor is private. Each field carries a @Key string and some also a
 * @Mandatory mark. This class never reads those annotations itself. Every setter returns the same
 * instance, and nothing here checks that mandatory fields were set before the event is used.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import validation.FieldValidation

class DownloadProcessEvent private constructor() : ProcessEvent() {
  @Key("tp_ring_id") @Mandatory private var ringId: Int? = null
  @Key("tp_hashcode") private var hashcode: Int? = null
  @Key("tp_first_down") private var firstDown: FirstDownType? = null
  @Key("tp_download_state") @Mandatory private var downloadStateType: DownloadStateType? = null
  /**
   * Defaults to NOK, so an event whose retryDown is never called still reports a value;
   * retryDown(null) clears it.
   */
  @Key("tp_retry") private var retry: StatusType? = StatusType.NOK
  /**
   * Starts at 0 for the same reason; waitingTime replaces it.
   */
  @Key("tp_wait_time") private var waitingTime: Int? = 0
  @Key("tp_storage") private var storage: String? = null
  @Key("tp_from_ui") private var fromUI: UIType? = null
  @Key("tp_app_id") @Mandatory private var appId: String? = null
  @Key("tp_country") @Mandatory private var country: String? = null
  @Key("tp_mobile_id") @Mandatory private var mobileId: String? = null
  @Key("tp_range_age") private var age: AgeUser? = null
  /**
   * This is a non-null Int defaulting to 0. contentType (DATA_SITE) and cdpSessionId (0) are
   * non-null with defaults too, so these mandatory fields always hold a value even when their
   * setters are skipped.
   */
  @Key("tp_event_order") @Mandatory private var eventOder = 0
  @Key("tp_iap_segment") private var userSegment: String? = null
  @Key("tp_ab_test") private var abTest: Int? = null
  @Key("tp_content_type") @Mandatory private var contentType = ContentType.DATA_SITE
  @Key("tp_hashtag_name") private var hashtagName: String? = null
  @Key("tp_home_type") private var homeType: String? = null
  @Key("tp_data_type") private var dataType: String? = null
  @Key("tp_is_vip") private var isVip: StatusType? = null
  /**
   * The three group fields are public vars, so callers can also assign them directly instead of
   * using the chained setters.
   */
  @Key("tp_group_category") var groupCategory: String? = null
  @Key("tp_group_collection") var groupCollection: String? = null
  @Key("tp_group_hashtag") var groupHashtag: String? = null
  @Key("tp_start_by_noti") private var startByNotify: Int? = null
  @Key("tp_cdp_sessionId") @Mandatory private var cdpSessionId: Long = 0
  @Key("tp_device_id") @Mandatory private var deviceId: String? = null
  @Key("tp_network") @Mandatory private var network: String? = null
  @Key("tp_campaign") @Mandatory private var campaign: String? = null
  @Key("tp_city") @Mandatory private var city: String? = null
  @Key("tp_region") @Mandatory private var region: String? = null


  fun abTest(abTest: Int?): DownloadProcessEvent {
    this.abTest = abTest
    return this
  }

  /**
   * AGE_NONE is ignored rather than stored, so age keeps its previous value. On a fresh instance
   * that value is null, so ageUser(AGE_NONE) leaves tp_range_age empty.
   */
  fun ageUser(ageUser: AgeUser): DownloadProcessEvent {
    if (ageUser != AgeUser.AGE_NONE) {
      this.age = ageUser
    }
    return this
  }

  fun appId(appId: String): DownloadProcessEvent {
    this.appId = appId
    return this
  }

  /**
   * A null argument becomes 0. Long.toInt keeps only the low 32 bits, so 5L gives 5 but values
   * outside the Int range wrap around.
   */
  fun startByNotify(startByNotify: Long?): DownloadProcessEvent {
    this.startByNotify = (startByNotify ?: 0).toInt()
    return this
  }

  fun campaign(campaign: String): DownloadProcessEvent {
    this.campaign = campaign
    return this
  }

  fun cdpSessionId(cdpSessionId: Long): DownloadProcessEvent {
    this.cdpSessionId = cdpSessionId
    return this
  }

  fun city(city: String): DownloadProcessEvent {
    this.city = city
    return this
  }

  fun contentType(contentType: ContentType): DownloadProcessEvent {
    this.contentType = contentType
    return this
  }

  fun country(country: String): DownloadProcessEvent {
    this.country = country
    return this
  }

  fun dataType(dataType: String?): DownloadProcessEvent {
    this.dataType = dataType
    return this
  }

  fun deviceId(deviceId: String): DownloadProcessEvent {
    this.deviceId = deviceId
    return this
  }

  fun eventOrder(eventOder: Int): DownloadProcessEvent {
    this.eventOder = eventOder
    return this
  }

  fun fromUI(fromUI: UIType): DownloadProcessEvent {
    this.fromUI = fromUI
    return this
  }

  fun groupCategory(groupCate: String): DownloadProcessEvent {
    groupCategory = groupCate
    return this
  }

  fun groupCollection(groupCollection: String): DownloadProcessEvent {
    this.groupCollection = groupCollection
    return this
  }

  fun homeType(homeType: String?): DownloadProcessEvent {
    this.homeType = homeType
    return this
  }

  fun isVip(isVip: StatusType?): DownloadProcessEvent {
    this.isVip = isVip
    return this
  }

  fun mobileId(mobileId: String): DownloadProcessEvent {
    this.mobileId = mobileId
    return this
  }

  fun network(network: String): DownloadProcessEvent {
    this.network = network
    return this
  }

  fun region(region: String): DownloadProcessEvent {
    this.region = region
    return this
  }

  fun userSegment(userSegment: String?): DownloadProcessEvent {
    this.userSegment = userSegment
    return this
  }

  fun downloadState(downState: DownloadStateType): DownloadProcessEvent {
    this.downloadStateType = downState
    return this
  }

  fun firstDown(firstDown: FirstDownType): DownloadProcessEvent {
    this.firstDown = firstDown
    return this
  }

  fun hashcode(hashcode: Int?): DownloadProcessEvent {
    this.hashcode = hashcode
    return this
  }

  fun retryDown(retry: StatusType?): DownloadProcessEvent {
    this.retry = retry
    return this
  }

  /**
   * The argument goes through the inherited processStorage before being stored, so the field may
   * not equal what the caller passed.
   */
  fun storage(downStorage: String?): DownloadProcessEvent {
    storage = processStorage(downStorage)
    return this
  }

  fun groupHashtag(groupHashtag: String): DownloadProcessEvent {
    this.groupHashtag = groupHashtag
    return this
  }

  fun waitingTime(waitTime: Int): DownloadProcessEvent {
    waitingTime = waitTime
    return this
  }

  fun hashtagName(hashtagName: String?): DownloadProcessEvent {
    this.hashtagName = hashtagName
    return this
  }

  /**
   * Fills ringId, the field tagged tp_ring_id; no setter is named ringId.
   */
  fun id(id: Int): DownloadProcessEvent {
    this.ringId = id
    return this
  }

  /**
   * Asks the FieldValidation singleton to judge the current ringId, which is still null if id was
   * never called. It only reports a result and changes no field.
   */
  fun validateRing(): Boolean = FieldValidation.Companion.getInstance().isValidRing(this.ringId)

  companion object {
    // Returns a fresh event holding the defaults above each time it is called.
    fun create() = DownloadProcessEvent()
  }
}
