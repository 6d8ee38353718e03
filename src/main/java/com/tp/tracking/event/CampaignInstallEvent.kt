/*
 * Builds the campaign-install event: the builder supplies app id, country and mobile id, while the
 * four campaign fields are read from UserInfoManager preferences when the event is constructed.
 * build constructs and then validates, so the mandatory checks see the filled event.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import core.UserInfoManager

class CampaignInstallEvent private constructor(builder: Builder) :
    BaseEvent<CampaignInstallEvent.Builder>(builder) {
    /**
     * Nullable until init copies the builder value; if the setter was never called it stays null.
     */
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_campaign_name")
    private val campaignName: String

    @Key(key = "tp_campaign_source")
    private val campaignSource: String

    @Key(key = "tp_campaign_medium")
    private val campaignMedium: String

    @Key(key = "tp_campaign_ad_network")
    private val campaignAdNetwork: String
    /**
     * Preferences are read on every construction; a missing utm_campaign, utm_source, utm_medium
     * or anid entry gives the literal "unknown" instead of null.
     */
    init {
        val firebaseInfo = UserInfoManager
        campaignName = firebaseInfo.preferences().getString("utm_campaign", "unknown")
        campaignSource = firebaseInfo.preferences().getString("utm_source", "unknown")
        campaignMedium = firebaseInfo.preferences().getString("utm_medium", "unknown")
        campaignAdNetwork = firebaseInfo.preferences().getString("anid", "unknown")
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null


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
         * Validation runs on the finished event, after the init block has copied the builder
         * values.
         */
        fun build(): CampaignInstallEvent {
            val event = CampaignInstallEvent(this)
            event.validate()
            return event
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
