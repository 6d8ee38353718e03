/*
 * Builds a create-ring tracking event. A Builder collects values through chained setters, and
 * build() passes it to the private constructor, whose init block copies each builder value into an
 * annotated private field; validate() is then called on the event before it is returned. All 16
 * event fields carry a @Key string, and ten of them are also marked @Mandatory. The event is
 * filled by reassigning its own fields, so assigning new values to the builder after build() does
 * not change an event already built.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class CreateRingEvent private constructor(builder: Builder) :
    BaseEvent<CreateRingEvent.Builder>(builder) {
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null


    /**
     * Stays null unless a value other than AGE_NONE reached the builder, either through ageUser()
     * or by assigning the public builder field directly.
     */
    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * This is a primitive that defaults to 0, so an event built without calling eventOrder() holds
     * 0 here rather than null.
     */
    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder = 0

    @Key(key = "tp_create_from")
    private var createFrom: String? = null

    /**
     * Declared nullable, but it is filled from the builder's private Int, which starts at 0, so
     * after init it holds 0 or the last value given to isPlay(Int) or setPlay().
     */
    @Key(key = "tp_is_play")
    private var isPlay: Int? = null

    @Key(key = "tp_reward_state")
    private var rewardState: String? = null

    @Key(key = "tp_save_status")
    private var saveStatus: Int? = null

    /**
     * This is null only if startByNotify() was never called, because a call with null stores 0.
     */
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

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long = 0

    /**
     * This runs inside the private constructor, so every field is filled before build() calls
     * validate().
     */
    init {
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
        createFrom = builder.createFrom
        // The builder's isPlay is private, so it is read through the isPlay() getter and not as a
        // property.
        isPlay = builder.isPlay()
        rewardState = builder.rewardState
        saveStatus = builder.saveStatus
        startByNotify = builder.startByNotify
        deviceId = builder.deviceId
        network = builder.network
        campaign = builder.campaign
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null


        var ageUser: AgeUser? = null
        var eventOder = 0
        var createFrom: String? = null

        /**
         * Unlike the other builder fields this one is private; isPlay(Int) and setPlay() both
         * write it, and only the first returns the builder for chaining.
         */
        private var isPlay = 0
        var rewardState: String? = null
        var saveStatus: Int? = null

        var startByNotify: Int? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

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
         * AGE_NONE is ignored instead of stored, so ageUser(x) followed by ageUser(AGE_NONE) keeps
         * x, and a single AGE_NONE call leaves the field null.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this


        }

        fun createFrom(createFrom: String): Builder {
            this.createFrom = createFrom
            return this


        }



        fun isPlay(isPlay:Int): Builder {
            this.isPlay = isPlay
            return this
        }

        fun rewardState(rewardState: String?): Builder {
            this.rewardState = rewardState
            return this


        }

        fun saveStatus(saveStatus: Int): Builder {


            this.saveStatus = saveStatus
            return this

        }

        /**
         * Narrows the Long with toInt(), which keeps the low 32 bits: 5L gives 5 and 4294967297L
         * gives 1; null is stored as 0.
         */
        fun startByNotify(startByNotify: Long?): Builder {
            this.startByNotify = if (startByNotify != null) {
                startByNotify.toInt()
            } else {
                0
            }
            return this


        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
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

        fun isPlay(): Int {
            return isPlay
        }

        fun setPlay(isPlay: Int) {
            this.isPlay = isPlay
        }

        /**
         * The constructor copies the builder's current values, and then validate() from BaseEvent
         * runs on the new event before the caller receives it.
         */
        fun build(): CreateRingEvent {
            val screenEvent = CreateRingEvent(this)
            screenEvent.validate()

            return screenEvent
        }
    }

    companion object {
        /**
         * create builder
         * @return builder
         */
        fun builder(): Builder {
            // Each call returns a new, empty Builder, so values never carry over from one event to
            // the next.
            return Builder()
        }
    }
}
