/*
 * Builds a favorite-status tracking event in two stages. A Builder gathers values through chained
 * methods or set/get pairs. build() then hands it to the private constructor, whose init block
 * copies every builder value into the event's @Key-tagged fields before validate() runs. Because
 * init overwrites every field, the effective defaults are the Builder's, not the initializers
 * written on the event's fields. Later changes to the builder do not reach those fields, since
 * they are copied once.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The private constructor means instances come only from Builder.build(), which always calls
 * validate() on the new event before returning it.
 */
class FavoriteEvent private constructor(builder: FavoriteEvent.Builder) : BaseEvent<FavoriteEvent.Builder>(builder) {

  @Key("tp_ring_id")
  @Mandatory
  private var ringId: Int? = null
  @Key("tp_hashcode")
  private var hashcode: Int? = null
  @Key("tp_favorite_status")
  @Mandatory
  private var favoriteStatus: StatusType? = null
  @Key("tp_from_ui")
  @Mandatory
  private var fromUI: String? = null
  @Key("tp_app_id")
  @Mandatory
  private var appId: String? = null
  @Key("tp_country")
  @Mandatory
  private var country: String? = null
  @Key("tp_mobile_id")
  @Mandatory
  private var mobileId: String? = null
  @Key("tp_range_age")
  private var age: AgeUser? = null
  @Key("tp_event_order")
  @Mandatory
  private var eventOder = 0
  @Key("tp_iap_segment")
  private var userSegment: String? = null
  @Key("tp_content_type")
  @Mandatory
  private var contentType = ContentType.DATA_SITE
  @Key("tp_home_type")
  private var homeType: String? = null
  @Key("tp_data_type")
  private var dataType: String? = null
  @Key("tp_is_vip")
  private var isVip: StatusType? = null
  /**
   * groupCategory and groupCollection are public vars, so they can still be changed on a built
   * event after validate() has run.
   */
  @Key("tp_group_category")
  var groupCategory: String? = null

  @Key("tp_group_collection")
  var groupCollection: String? = null

  @Key("tp_start_by_noti")
  private var startByNotify: Int? = null

  @Key("tp_hashtag_name")
  private var hashtagName: String? = null

  @Key("tp_device_id")
  @Mandatory
  private var deviceId: String? = null

  @Key("tp_network")
  @Mandatory
  private var network: String? = null

  @Key("tp_campaign")
  @Mandatory
  private var campaign: String? = null

  @Key("tp_city")
  @Mandatory
  private var city: String? = null

  @Key("tp_region")
  @Mandatory
  private var region: String? = null

  @Key("tp_cdp_sessionId")
  @Mandatory
  private var cdpSessionId: Long = 0

  /**
   * Runs after the field initializers above, so each copy replaces them. For example, eventOder
   * starts at 0 and then takes the builder's value.
   */
  init {
    ringId = builder.getRingId()
    // Reads the builder's hashCode property, an Int? that stays null unless set, not the
    // hashCode() function every object has.
    hashcode = builder.hashCode
    favoriteStatus = builder.getFavoriteStatus()
    fromUI = builder.getFromUI()
    appId = builder.getAppId()
    country = builder.getCountry()
    mobileId = builder.getMobileId()
    age = builder.getAgeUser()
    eventOder = builder.getEventOder()
    userSegment = builder.getUserSegment()
    contentType = builder.getContentType()
    homeType = builder.getHomeType()
    dataType = builder.getDataType()
    isVip = builder.isVip()
    groupCategory = builder.getGroupCategory()
    groupCollection = builder.getGroupCollection()
    startByNotify = builder.getStartByNotify()
    hashtagName = builder.getHashtagName()
    deviceId = builder.getDeviceId()
    network = builder.getNetwork()
    campaign = builder.getCampaign()
    city = builder.getCity()
    region = builder.getRegion()
    cdpSessionId = builder.getCdpSessionId()
  }

  /**
   * Each value has a chained method that returns the builder and a plain setter/getter pair. Most
   * chained methods delegate to those setters, and the init block reads the builder through the
   * getters.
   */
  class Builder : BaseBuilder<Builder>() {
    private var ringId: Int? = null
    /**
     * Public, unlike the other builder fields; the chained hashCode(Int) overload writes it as
     * well.
     */
    var hashCode: Int? = null
    private var favoriteStatus: StatusType? = null
    private var fromUI: String? = null
    private var appId: String? = null
    private var country: String? = null
    private var mobileId: String? = null
    private var ageUser: AgeUser? = null
    private var eventOder = 0
    private var userSegment: String? = null
    private var cdpSessionId: Long = 0
    private var contentType = ContentType.DATA_SITE
    private var homeType: String? = null
    private var dataType: String? = null
    private var isVip: StatusType? = null
    private var groupCategory: String? = null
    private var groupCollection: String? = null
    private var startByNotify: Int? = null
    private var hashtagName: String? = null
    private var deviceId: String? = null
    private var network: String? = null
    private var campaign: String? = null
    private var city: String? = null
    private var region: String? = null

    fun ringId(ringId: Int): Builder {
      this.setRingId(ringId)
      return this
    }

    fun hashCode(hashCode: Int): Builder {
      this.hashCode = hashCode
      return this
    }

    fun favoriteStatus(favoriteStatus: StatusType): Builder {
      this.setFavoriteStatus(favoriteStatus)
      return this
    }

    fun fromUI(fromUI: String?): Builder {
      this.setFromUI(fromUI)
      return this
    }

    fun appId(appId: String): Builder {
      this.setAppId(appId)
      return this
    }

    fun country(country: String): Builder {
      this.setCountry(country)
      return this
    }

    fun mobileId(mobileId: String): Builder {
      this.setMobileId(mobileId)
      return this
    }

    /**
     * Skips AGE_NONE and leaves ageUser unchanged (null if never set). setAgeUser, by contrast,
     * stores any value, including AGE_NONE and null.
     */
    fun ageUser(ageUser: AgeUser): Builder {
      if (ageUser != AgeUser.AGE_NONE) {
        this.ageUser = ageUser
      }
      return this
    }

    fun eventOrder(eventOder: Int): Builder {
      this.eventOder = eventOder
      return this
    }

    /**
     * Named segmentUser but fills userSegment, which the event maps to tp_iap_segment.
     */
    fun segmentUser(segmentUser: String?): Builder {
      this.setUserSegment(segmentUser)
      return this
    }

    /**
     * Writes the field directly; setCdpSessionId has the same effect. eventOrder likewise writes
     * eventOder directly.
     */
    fun cdpSessionId(cdpSessionId: Long): Builder {
      this.cdpSessionId = cdpSessionId
      return this
    }

    fun contentType(contentType: ContentType): Builder {
      this.setContentType(contentType)
      return this
    }

    /**
     * The method name is homType; it fills the homeType field.
     */
    fun homType(homeType: String?): Builder {
      this.setHomeType(homeType)
      return this
    }

    fun dataType(dataType: String?): Builder {
      this.setDataType(dataType)
      return this
    }

    fun isVip(isVip: StatusType?): Builder {
      this.setVip(isVip)
      return this
    }

    fun groupCategory(groupCategory: String?): Builder {
      this.setGroupCategory(groupCategory)
      return this
    }

    fun groupCollection(groupCollection: String?): Builder {
      this.setGroupCollection(groupCollection)
      return this
    }

    /**
     * Null becomes 0 and the Long is narrowed with toInt, which keeps the low 32 bits.
     * setStartByNotify instead stores an Int? as given, null included.
     */
    fun startByNotify(startByNotify: Long?): Builder {
      this.startByNotify = (startByNotify ?: 0).toInt()
      return this
    }

    fun hashtagName(hashtagName: String?): Builder {
      this.setHashtagName(hashtagName)
      return this
    }

    fun deviceId(deviceId: String): Builder {
      this.setDeviceId(deviceId)
      return this
    }

    fun network(network: String): Builder {
      this.setNetwork(network)
      return this
    }

    fun region(region: String): Builder {
      this.setRegion(region)
      return this
    }

    fun campaign(campaign: String): Builder {
      this.setCampaign(campaign)
      return this
    }

    fun city(city: String): Builder {
      this.setCity(city)
      return this
    }

    /**
     * The event is constructed first, which copies every value, and then the inherited validate()
     * runs on it. No caller gets an event that skipped that step. What happens when a mandatory
     * value is missing is decided by validate.
     */
    fun build(): FavoriteEvent {
      val event = FavoriteEvent(this)
      event.validate()
      return event
    }

    /**
     * The set methods return Unit and cannot be chained. Most chained methods above call them.
     */
    fun setRingId(ringId: Int?) {
      this.ringId = ringId
    }

    fun setFavoriteStatus(favoriteStatus: StatusType?) {
      this.favoriteStatus = favoriteStatus
    }

    fun setFromUI(fromUI: String?) {
      this.fromUI = fromUI
    }

    fun setAppId(appId: String?) {
      this.appId = appId
    }

    fun setCountry(country: String?) {
      this.country = country
    }

    fun setMobileId(mobileId: String?) {
      this.mobileId = mobileId
    }

    fun setAgeUser(ageUser: AgeUser?) {
      this.ageUser = ageUser
    }

    fun setEventOder(eventOder: Int) {
      this.eventOder = eventOder
    }

    fun setUserSegment(userSegment: String?) {
      this.userSegment = userSegment
    }

    fun setCdpSessionId(cdpSessionId: Long) {
      this.cdpSessionId = cdpSessionId
    }

    fun setContentType(contentType: ContentType) {
      this.contentType = contentType
    }

    fun setHomeType(homeType: String?) {
      this.homeType = homeType
    }

    fun setDataType(dataType: String?) {
      this.dataType = dataType
    }

    fun setVip(isVip: StatusType?) {
      this.isVip = isVip
    }

    fun setGroupCategory(groupCategory: String?) {
      this.groupCategory = groupCategory
    }

    fun setGroupCollection(groupCollection: String?) {
      this.groupCollection = groupCollection
    }

    fun setStartByNotify(startByNotify: Int?) {
      this.startByNotify = startByNotify
    }

    fun setHashtagName(hashtagName: String?) {
      this.hashtagName = hashtagName
    }

    fun setDeviceId(deviceId: String?) {
      this.deviceId = deviceId
    }

    fun setNetwork(network: String?) {
      this.network = network
    }

    fun setCampaign(campaign: String?) {
      this.campaign = campaign
    }

    fun setCity(city: String?) {
      this.city = city
    }

    fun setRegion(region: String?) {
      this.region = region
    }

    /**
     * Each getter returns the stored builder value unchanged, including null for anything never
     * set.
     */
    fun getRingId(): Int? {
      return ringId
    }

    fun getFavoriteStatus(): StatusType? {
      return favoriteStatus
    }

    fun getFromUI(): String? {
      return fromUI
    }

    fun getAppId(): String? {
      return appId
    }

    fun getCountry(): String? {
      return country
    }

    fun getMobileId(): String? {
      return mobileId
    }

    fun getAgeUser(): AgeUser? {
      return ageUser
    }

    fun getEventOder(): Int {
      return eventOder
    }

    fun getUserSegment(): String? {
      return userSegment
    }

    fun getCdpSessionId(): Long {
      return cdpSessionId
    }

    fun getContentType(): ContentType {
      return contentType
    }

    fun getHomeType(): String? {
      return homeType
    }

    fun getDataType(): String? {
      return dataType
    }

    /**
     * Shares the name isVip with the chained isVip(StatusType?) overload. This no-argument form
     * returns the stored value.
     */
    fun isVip(): StatusType? {
      return isVip
    }

    fun getGroupCategory(): String? {
      return groupCategory
    }

    fun getGroupCollection(): String? {
      return groupCollection
    }

    fun getStartByNotify(): Int? {
      return startByNotify
    }

    fun getHashtagName(): String? {
      return hashtagName
    }

    fun getDeviceId(): String? {
      return deviceId
    }

    fun getNetwork(): String? {
      return network
    }

    fun getCampaign(): String? {
      return campaign
    }

    fun getCity(): String? {
      return city
    }

    fun getRegion(): String? {
      return region
    }
  }

  companion object {
    /**
     * Returns a new, empty Builder each time. Its defaults are eventOder 0, cdpSessionId 0 and
     * contentType DATA_SITE.
     */
    fun builder(): Builder {
      return Builder()
    }
  }
}
