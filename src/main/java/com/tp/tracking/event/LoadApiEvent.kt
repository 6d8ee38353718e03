package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import okhttp3.HttpUrl

/**
 * The constructor is private, so events are created only through Builder.build().
 */
class LoadApiEvent private constructor(builder: Builder) : BaseEvent<LoadApiEvent.Builder>(builder) {

    @Mandatory
    @Key(key = "tp_api_name")
    private val apiName: String?

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Mandatory
    @Key(key = "tp_server_path")
    private val serverPath: String?

    @Key(key = "tp_api_success")
    private val loadSuccess: StatusType?

    @Key(key = "tp_retry")
    private val retry: StatusType?

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String?

    @Mandatory
    @Key(key = "tp_country")
    private var country: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    /**
     * Like retry, this nullable StatusType stays null unless its setter is called.
     */
    @Key(key = "tp_reconnect")
    private var reconnect: StatusType?

    @Key(key = "tp_iap_segment")
    private var userSegment: String?

    @Key(key = "tp_start_by_noti")
    private var startByNotify: Int?

    @Mandatory
    @Key(key = "tp_device_id")
    private var deviceId: String?

    @Mandatory
    @Key(key = "tp_network")
    private var network: String?

    @Mandatory
    @Key(key = "tp_campaign")
    private var campaign: String?

    @Mandatory
    @Key(key = "tp_city")
    private var city: String?

    @Mandatory
    @Key(key = "tp_region")
    private var region: String?

    @Mandatory
    @Key(key = "tp_cdp_sessionId")
    private var cdpSessionId: Long

    /**
     * Copies the Builder values; retryApi feeds retry and reConnect feeds reconnect, whose names
     * differ from their fields.
     */
    init {
        apiName = builder.apiName
        serverPath = builder.serverPath
        waitime = builder.waitime
        loadSuccess = builder.loadSuccess
        retry = builder.retryApi

        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
        reconnect = builder.reConnect
        userSegment = builder.userSegment
        startByNotify = builder.startByNotify
        deviceId = builder.deviceId
        network = builder.network
        campaign = builder.campaign
        city = builder.city
        region = builder.region
        cdpSessionId = builder.cdpSessionId
    }

    /**
     * Every field starts null, except eventOder and cdpSessionId, which start at 0.
     */
    class Builder : BaseBuilder<Builder>() {
        var apiName: String? = null
        var serverPath: String? = null
        var waitime: Int? = null
        var loadSuccess: StatusType? = null
        var retryApi: StatusType? = null

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var userSegment: String? = null
        var startByNotify: Int? = null
        var reConnect: StatusType? = null
        var deviceId: String? = null
        var network: String? = null
        var campaign: String? = null
        var city: String? = null
        var region: String? = null
        var cdpSessionId: Long = 0

        /**
         * An explicit non-empty segmentEndPoint overrides the URL rules, and an empty path segment
         * list keeps the label "none".
         */
        fun apiName(url: HttpUrl, segmentEndPoint: String? = null): Builder {
            var apiName = "none"
            val urlSegment = url.pathSegments
            if (urlSegment.isNotEmpty()) {
                // The full URL text, including host and query, is what the later substring checks
                // search.
                val segment = url.toString()
                if (segmentEndPoint.isNullOrEmpty()) {
                    // Checks run top to bottom and the first hit wins. The first eight need a path
                    // segment exactly equal to the word, so segments api, search, ringstorage give
                    // "downloadedfile" because ringstorage is tested first.
                    apiName = when {
                        urlSegment.contains("ringstorage") -> "downloadedfile"
                        urlSegment.contains("ipinfo") -> "ipinfo"
                        urlSegment.contains("tpcountry") -> "tpcountry"
                        urlSegment.contains("originstorage") -> "originstorage"
                        // Home
                        urlSegment.contains("default-home") -> "homepage"
                        urlSegment.contains("explore") -> "explore"
                        urlSegment.contains("search") -> "search"

                        urlSegment.contains("get-by-collection") -> "ringofcollection"
                        // From here on, matching is by substring of the whole URL, so a path [v1,
                        // list] with the query q=get-by-tag-x gives "ringoftag", since no earlier
                        // case matched.
                        segment.contains("get-by-cateid") -> "ringofcategory"
                        segment.contains("get-by-tag") -> "ringoftag"
                        segment.contains("suggestions") -> "suggestion"
                        segment.contains("profiles") -> "profile"
                        //default
                        else -> {
                            // Falls back to the last segment, or the second to last when the path
                            // has more than one segment and a "download" or "defaultrings"
                            // segment. [api, defaultrings, list, abc] gives "list", and [a, b]
                            // gives "b". A trailing slash makes OkHttp's last segment "", which
                            // then becomes the name.
                            val lastIndex =
                                if ((urlSegment.contains("download") || urlSegment.contains("defaultrings")) && urlSegment.size > 1) 2 else 1
                            urlSegment[urlSegment.size - lastIndex]
                        }
                    }
                } else {
                    // segmentEndPoint is non-null and non-empty here, so it is stored unchanged.
                    apiName = segmentEndPoint
                }
            }
            this.apiName = apiName
            return this
        }

        fun serverPath(path: String): Builder {
            val urlWithoutWww = path.replace("www.", "")
            this.serverPath = urlWithoutWww
            return this
        }


        fun waitingTime(waitingTime: Long?): Builder {
            // Expects a start time taken from System.currentTimeMillis(): a start of 1000 read at
            // 1250 stores 250. Null stores null, and the Long difference is narrowed with toInt.
            waitime = waitingTime?.let { (System.currentTimeMillis() - waitingTime).toInt() }
            return this
        }

        fun loadApiSuccess(isSuccess: Boolean?): Builder {
            // Keeps three states: null stays null, true gives OK and false gives NOK.
            loadSuccess = if (isSuccess == null) null else if (isSuccess) StatusType.OK else StatusType.NOK
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is skipped, leaving any earlier value; the parameter is non-null, so
            // ageUser cannot be cleared here.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOrder: Int): Builder {
            this.eventOder = eventOrder
            return this
        }

        fun reConnect(reConnect: StatusType?): Builder {
            this.reConnect = reConnect
            return this
        }

        fun segmentUser(segmentUser: String?): Builder {
            this.userSegment = segmentUser
            return this
        }

        fun startByNotify(startByNotify: Long?): Builder {
            // Null becomes 0, and other values are narrowed by toInt, so 3L stores 3.
            this.startByNotify = startByNotify?.toInt() ?: 0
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

        /**
         * Sets the value that ends up under the tp_retry key.
         */
        fun retryApi(retryApi: StatusType?): Builder {
            this.retryApi = retryApi
            return this
        }

        /**
         * validate() runs on the finished event before build() returns it, and anything it throws
         * reaches the caller.
         */
        fun build() = LoadApiEvent(this).apply {
            validate()
        }

    }
    companion object {
        /**
         * Returns a new Builder on each call, so no state is shared between events built
         * separately.
         */
        fun builder(): Builder {
            return Builder()
        }
    }
}
