/*
 * Describes an ad click as private fields, each tagged with a @Key string and most also marked
 * @Mandatory. Callers get a Builder from builder(), chain its setters, then call build(). The init
 * block copies the builder's values into the fields once, and build() runs validate() from
 * BaseEvent before returning the event. Builder values that are never set keep their defaults:
 * null for objects and 0 for the two numeric counters.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class AdsClickEvent private constructor(builder: Builder) :
  BaseEvent<AdsClickEvent.Builder>(builder) {
  /**
   * Age range of user
   */
  @Key(key = "tp_range_age")
  private var age: AgeUser? = null

  /**
   * Segment profile user
   */
  @Key(key = "tp_iap_segment")
  private var userSegment: String? = null

  @Key(key = "tp_app_id")
  @Mandatory
  private var appId: String? = null

  /**
   * Mobile id
   */
  @Key(key = "tp_mobile_id")
  @Mandatory
  private var mobileId: String? = null

  /**
   * Device id
   */
  @Key(key = "tp_device_id")
  @Mandatory
  private var deviceId: String? = null

  /**
   * City
   */
  @Key(key = "tp_city")
  @Mandatory
  private var city: String? = null

  /**
   * Country
   */
  @Key(key = "tp_country")
  @Mandatory
  private var country: String? = null

  /**
   * Network
   */
  @Key(key = "tp_network")
  @Mandatory
  private var network: String? = null

  /**
   * Region
   */
  @Key(key = "tp_region")
  @Mandatory
  private var region: String? = null

  /**
   * CDP session id
   */
  @Key(key = "tp_cdp_sessionId")
  @Mandatory
  private var cdpSessionId: Long = 0

  /**
   * Campaign
   */
  @Key(key = "tp_campaign")
  @Mandatory
  private var campaign: String? = null

  /**
   * Event order
   */
  @Key(key = "tp_event_order")
  @Mandatory
  private var eventOder = 0

  /**
   * Ad position
   */
  @Key(key = "tp_ads_position")
  @Mandatory
  private var adPosition: String? = null

  /**
   * Ad type
   */
  @Key(key = "tp_ads_type")
  @Mandatory
  private var adsType: String? = null

  @Key(key = "tp_ad_unit_id")
  private var adUnitId: String? = null

  @Key(key = "tp_start_by_noti")
  private var startByNotify: Int? = null

  /**
   * Every setter stores its argument and returns this, so calls chain; the properties are public
   * vars and can also be set directly.
   */
  class Builder : BaseBuilder<Builder>() {
    var contentType: ContentType = ContentType.DATA_SITE

    /**
     * Age range of user
     */
    var ageUser: AgeUser? = null
    var userSegment: String? = null
    var appId: String? = null
    var mobileId: String? = null
    var deviceId: String? = null
    var city: String? = null
    var country: String? = null
    var network: String? = null
    var region: String? = null
    /**
     * Unlike the object fields, cdpSessionId and eventOder start at 0, so an unset value reaches
     * the event as 0 rather than null.
     */
    var cdpSessionId: Long = 0
    var campaign: String? = null
    var eventOder = 0
    var adType: String? = null
    var adUnit: String? = null
    var adPosition: String? = null

    /**
     * Stays null unless startByNotify() is called; a call with null stores 0 instead.
     */
    var startByNotify: Int? = null


    /**
     * Age range of user; AGE_NONE is ignored
     */
    fun ageUser(ageUser: AgeUser): Builder {
      // A later call with AGE_NONE leaves any age set earlier in place, and if only AGE_NONE is
      // ever given, the event's age stays null.
      if (ageUser != AgeUser.AGE_NONE) {
        this.ageUser = ageUser
      }
      return this
    }

    /**
     * Segment profile user
     */
    fun segmentUser(segmentUser: String?): Builder {
      userSegment = segmentUser
      return this
    }

    fun appId(appId: String): Builder {
      this.appId = appId
      return this
    }

    /**
     * Mobile id
     */
    fun mobileId(mobileId: String): Builder {
      this.mobileId = mobileId
      return this
    }

    /**
     * Device id
     */
    fun deviceId(deviceId: String): Builder {
      this.deviceId = deviceId
      return this
    }

    /**
     * City
     */
    fun city(city: String): Builder {
      this.city = city
      return this
    }

    /**
     * Country
     */
    fun country(country: String): Builder {
      this.country = country
      return this
    }

    /**
     * Network
     */
    fun network(network: String): Builder {
      this.network = network
      return this
    }

    /**
     * Region
     */
    fun region(region: String): Builder {
      this.region = region
      return this
    }

    /**
     * CDP session id
     */
    fun cdpSessionId(cdpSessionId: Long): Builder {
      this.cdpSessionId = cdpSessionId
      return this
    }

    /**
     * Campaign
     */
    fun campaign(campaign: String): Builder {
      this.campaign = campaign
      return this
    }

    /**
     * Event order
     */
    fun eventOrder(eventOder: Int): Builder {
      this.eventOder = eventOder
      return this
    }

    fun adType(adType: String): Builder {
      this.adType = adType
      return this
    }

    fun adPosition(adPosition: String): Builder {
      this.adPosition = adPosition
      return this
    }

    fun adUnit(adUnit: String): Builder {
      this.adUnit = adUnit
      return this
    }

    // A missing value is stored as 0
    fun startByNotify(startByNotify: Long?): Builder {
      // toInt() keeps the low 32 bits, so 4294967297L becomes 1 and any value outside the Int
      // range wraps.
      this.startByNotify = startByNotify?.toInt() ?: 0
      return this
    }

    /**
     * The builder is not reset after this call, so it can build another event with the same
     * values.
     */
    fun build(): AdsClickEvent {
      val event = AdsClickEvent(this)
      event.validate()
      return event
    }
  }

  /**
   * The constructor is private, so events come only from Builder.build().
   */
  companion object {
    fun builder(): Builder {
      return Builder()
    }
  }

  /**
   * Kotlin runs property initializers and init blocks in source order. This block sits after every
   * field, so it overwrites their null and 0 defaults; moved above them, its copies would be
   * reset.
   */
  init {
    age = builder.ageUser
    userSegment = builder.userSegment
    appId = builder.appId
    mobileId = builder.mobileId
    deviceId = builder.deviceId
    city = builder.city
    country = builder.country
    network = builder.network
    region = builder.region
    cdpSessionId = builder.cdpSessionId
    campaign = builder.campaign
    eventOder = builder.eventOder
    // The names differ here: adType feeds adsType, and adUnit feeds adUnitId.
    adsType = builder.adType
    adPosition = builder.adPosition
    adUnitId = builder.adUnit
    startByNotify = builder.startByNotify
  }
}
