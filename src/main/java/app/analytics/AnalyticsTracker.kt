/*
 * Builds analytics events and logs them to Firebase Analytics, stamping each with one shared set
 * of user and session context: upper-cased country, an age bucket read back from UserInfoManager,
 * device, network, campaign, city, region, segment, session id, notification start and a running
 * order number. Most events are made fresh through a builder and sent by sendBaseEvent. Play,
 * download, setting, search, IAP, reward and notification-permission events are instead taken from
 * a holder singleton, filled in place, sent by sendProcessEvent and handed back with release in a
 * finally block. Both send paths go through shouldSendEvent, which throttles the ev2_g2 group, and
 * ad show, load and reward events are skipped while adsEnabled is false. Context fields are read
 * when an event is built, so setters must run before the events that should carry the new values.
 */
package app.analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.AdsClickEvent
import com.tp.tracking.event.AdsEvent
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.BaseBuilder
import com.tp.tracking.event.BaseEvent
import com.tp.tracking.event.COUNTRY_TYPE
import com.tp.tracking.event.CancelIAPEvent
import com.tp.tracking.event.ConfigFrom
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.DownloadProcessEvent
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FavoriteEvent
import com.tp.tracking.event.FirstDownType
import com.tp.tracking.event.GoToScreenEvent
import com.tp.tracking.event.HomepageDisplay
import com.tp.tracking.event.HomepageEvent
import com.tp.tracking.event.IAPAdProcessEvent
import com.tp.tracking.event.LoadAdsEvent
import com.tp.tracking.event.LoadApiEvent
import com.tp.tracking.event.LoadConfigEvent
import com.tp.tracking.event.LoadConfigType
import com.tp.tracking.event.LoadCountryEvent
import com.tp.tracking.event.LoginEmailEvent
import com.tp.tracking.event.MoreAppEvent
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import com.tp.tracking.event.NotifyEvent
import com.tp.tracking.event.NotifyPermissionProcessEvent
import com.tp.tracking.event.OpenAppEvent
import com.tp.tracking.event.PermissionCmpEvent
import com.tp.tracking.event.PlayProcessEvent
import com.tp.tracking.event.ProcessEvent
import com.tp.tracking.event.RetryHomepageType
import com.tp.tracking.event.RewardAdProcessEvent
import com.tp.tracking.event.ScreenDurationEvent
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SearchProcessEvent
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.SearchUnexpectedEvent
import com.tp.tracking.event.SettingProcessEvent
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.SwipeAdsEvent
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingIAP
import com.tp.tracking.model.TrackingNotifyPermission
import com.tp.tracking.model.TrackingReward
import com.tp.tracking.model.TrackingRing
import com.tp.tracking.model.TrackingSearch

import holders.DownloadEventHolder
import holders.IapAdEventHolder
import holders.NotifyPermissionEventHolder
import holders.PlayEventHolder
import holders.RewardAdEventHolder
import holders.SearchEventHolder
import holders.SettingEventHolder

import core.AnalyticsLogger
import core.UserInfoManager

import app.init.SdkInitializer

import javax.inject.Inject

import okhttp3.HttpUrl

/**
 * Takes the app and mobile identifiers that every event carries. context is used only by the init
 * block, while contentType and contentGroup are vars that the setters below replace, so later
 * events read whatever was set last.
 */
class AnalyticsTracker @Inject constructor(
    context: Context,
    private var contentType: ContentType,
    private var contentGroup: ContentGroupType,
    private val appId: String,
    private val mobileId: String
) {
    
    /**
     * Assigned in init rather than at declaration, after SdkInitializer has run; both send paths
     * call logEvent on this one instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics

    // User state
    private var country: String = "OT"
    /**
     * The setter ignores empty strings, so assigning "vip" and then "" leaves "vip". Depending on
     * the event, the value goes out as segmentUser, userSegment or iapSegment.
     */
    var segmentUser: String = "none"
        set(segmentUser) {
            if (segmentUser.isNotEmpty()) {
                field = segmentUser
            }
        }
    /**
     * These public context fields start as "none" and are copied unchanged into every event when
     * it is built; nothing here checks their contents.
     */
    var deviceId: String = "none"
    var network: String = "none"
    var campaign: String = "none"
    private var city: String = "none"
    private var region: String = "none"
    /**
     * Stays 0 until a caller assigns it, and is sent with every event as it is.
     */
    var cdpSessionId: Long = 0
    /**
     * Nullable because it is a public var: setStartByNotify stores only non-null values, but
     * direct assignment can store null, and the builders then receive that null.
     */
    var startByNotify: Long? = 0L

    // Tracking State
    private val allowedCountries = "US,JP,KR,TH,TW,FR,DE,BR,MX"
    /**
     * Checked first in sendAdsShowEvent, sendRewardAdEvent and sendLoadAdsEvent. When false, those
     * calls return before building anything, so no order number is used up.
     */
    private var adsEnabled = true
    /**
     * Running sequence number stamped on events, read and advanced only through nextEventOrder.
     */
    private var eventOrder = 0
    private var active = true
    // Event tracking for duplicates
    private val eventSendTimes = HashMap<String, Long>()

    /**
     * The order matters: SdkInitializer runs before FirebaseAnalytics.getInstance.
     * UserInfoManager.initialize has to finish before any send method, because resolveAgeUser,
     * saveAgeUser and sendDownloadEvent all call UserInfoManager.getInstance.
     */
    init {
        SdkInitializer.initialize(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        UserInfoManager.initialize(context)
    }

    // --- Configuration ---

    fun setCountry(country: String) {
        // Stored as given; upper-casing happens at send time in getUpperCountry, so "jp" is sent
        // as "JP".
        this.country = country
    }

    /**
     * City and region are stored as given and added unchanged to every event built afterwards.
     */
    fun setCity(city: String) {
        this.city = city
    }

    /**
     * Replaces the tracker-wide content type used by favorite, swipe, search, search-unexpected,
     * download and setting events. Download and setting still let a ring's own contentType
     * override it, and sendLoadAdsEvent uses its parameter instead.
     */
    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
    }

    /**
     * Decides which group field a ring's ringInGroup is written to in sendFavoriteEvent and
     * sendDownloadEvent.
     */
    fun setContentGroup(contentGroup: ContentGroupType) {
        this.contentGroup = contentGroup
    }

    fun setRegion(region: String) {
        this.region = region
    }

    fun setStartByNotify(startByNotify: Long) {
        this.startByNotify = startByNotify
    }

    fun saveAgeUser(ageUser: AgeUser) {
        // Values that compare below AGE_ZERO are not stored, so the earlier saved age stays in
        // place; resolveAgeUser later maps the stored value back to an AgeUser.
        if (ageUser.compareTo(AgeUser.AGE_ZERO) >= 0) {
            UserInfoManager.getInstance().saveAgeUser(ageUser)
        }
    }

    // --- Helper Functions ---

    private fun getUpperCountry(): String = country.uppercase()

    /**
     * Post-increment, so the first event gets 0, the next 1, and so on. It is called while an
     * event is being built, before the throttle and before most validation. A dropped event
     * therefore still uses up its number: a throttled favorite built with order 5 means the next
     * event sent carries 6.
     */
    private fun nextEventOrder(): Int = eventOrder++

    private fun resolveAgeUser(): AgeUser {
        // Compares the raw stored value with each bucket's value in turn. A missing value gives
        // AGE_NONE, and any value that matches none of the listed buckets falls through to AGE_45.
        val userInfoManager = UserInfoManager.getInstance()
        when (userInfoManager.getAgeUser()) {
            null -> return AgeUser.AGE_NONE
            AgeUser.AGE_NONE.value -> return AgeUser.AGE_NONE
            AgeUser.AGE_ZERO.value -> return AgeUser.AGE_ZERO
            AgeUser.AGE_18.value -> return AgeUser.AGE_18
            AgeUser.AGE_1824.value -> return AgeUser.AGE_1824
            AgeUser.AGE_2534.value -> return AgeUser.AGE_2534
            AgeUser.AGE_3544.value -> return AgeUser.AGE_3544
            else -> return AgeUser.AGE_45
        }
    }

    // Events of group ev2_g2 are dropped when repeated within one second
    private fun shouldSendEvent(eventName: String): Boolean {
        AnalyticsLogger.log("validateSendEvent: $eventName")
        // Only names beginning with ev2_g2 are throttled. Every other event is always allowed,
        // including whatever name a caller passes to sendLoadApiEvent.
        if (!eventName.startsWith("ev2_g2")) return true
        
        // First time a name is seen: its time is recorded here and the event is allowed. The send
        // path then overwrites that entry with the actual send time.
        if (eventSendTimes[eventName] == null) {
            eventSendTimes[eventName] = System.currentTimeMillis()
            return true
        }
        
        // The stored time changes only when an event is actually sent, so a dropped repeat does
        // not extend the window. Example: sent at t=0, a repeat at t=600 is dropped and one at
        // t=1001 is sent. A repeat at exactly t=1000 is still dropped, because the test is
        // strictly greater than.
        val currentTime = System.currentTimeMillis()
        val lastTime = eventSendTimes[eventName]!!
        
        // Check if 1 second has passed since last send
        return (currentTime - lastTime) > 1000
    }

    /**
     * Same flow as sendBaseEvent, but for events taken from holders: throttle check, then logEvent
     * with the event's bundle, then a record of the send time that shouldSendEvent compares
     * against next time.
     */
    private fun <E : ProcessEvent> sendProcessEvent(eventName: String, event: E) {
        if (!shouldSendEvent(eventName)) {
            AnalyticsLogger.log("Invalid: duplicate send ProcessEvent $eventName")
            return
        }
        firebaseAnalytics.logEvent(eventName, event.toBundle())
        // Recording the time after logEvent is what makes the one-second window start at the last
        // real send.
        eventSendTimes[eventName] = System.currentTimeMillis()
    }

    // --- Public Event Methods ---

    fun <B : BaseBuilder<B>, E : BaseEvent<B>> sendBaseEvent(eventName: String, event: E) {
        // Public so callers can send any builder-made event under a name of their choosing. Only
        // that name decides throttling, not the event's type.
        if (!shouldSendEvent(eventName)) {
            AnalyticsLogger.log("Invalid: duplicate send BaseEvent $eventName")
            return
        }
        firebaseAnalytics.logEvent(eventName, event.toBundle())
        eventSendTimes[eventName] = System.currentTimeMillis()
    }

    /**
     * All optional arguments default to null and are passed to the builder as they are. screen is
     * the ScreenName type here, whereas sendScreenDurationEvent takes a plain string.
     */
    fun sendGoToScreenEvent(screen: ScreenName, groupCategory: String? = null, groupCollection: String? = null, abTest: Int? = null, hashTagName: String? = null) {
        val event = GoToScreenEvent.builder().appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .screenName(screen)
            .abTest(abTest)
            .hashtagName(hashTagName)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .city(city)
            .cdpSessionId(cdpSessionId)
            .region(region)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .groupCategory(groupCategory)
            .groupCollection(groupCollection)
            .eventOrder(nextEventOrder()).build()

        sendBaseEvent("ev2_g8_gotoscreen", event)
    }

    /**
     * Sent under an ev2_g5 name, so it is never throttled; waitingTime is passed through
     * unchanged.
     */
    fun sendPermissionCmpEvent(statusType: StatusType, waitingTime: Long) {
        val event = PermissionCmpEvent.builder()
            .status(statusType)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .city(city)
            .cdpSessionId(cdpSessionId)
            .region(region)
            .campaign(campaign)
            .waitingTime(waitingTime)
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g5_permission_cmp", event)
    }

    fun sendAdsShowEvent(adType: AdsType,
                         ad_unit_id: String,
                         isLoadAd: StatusType,
                         showStatusAds: StatusType,
                         codeStatus: Int? = null,
                         adPosition: UIType? = null,
                         adIndex: Int? = null,
                         firstShow: StatusType? = null,
                         requestAd: StatusType? = null,
                         timeShowInter: Int? = null) {

        if (!adsEnabled) return

        val builder = AdsEvent.builder()
            .country(getUpperCountry())
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .adsType(adType)
            .codeStatus(codeStatus)
            .adsUnit(ad_unit_id)
            .city(city)
            .region(region)
            .loadAd(isLoadAd)
            .cdpSessionId(cdpSessionId)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .showAds(showStatusAds)
            .firstShow(firstShow)
            .adPosition(adPosition)
            .adIndex(adIndex)
            .timeShowInter(timeShowInter)
            .eventOrder(nextEventOrder())
        // requestAd is set only when it is given, which leaves the builder's own value in place
        // otherwise. The other optional arguments are passed even when null.
        requestAd?.let { builder.requestAd(it) }
        sendBaseEvent("ev2_g1_ads_show", builder.build())
    }

    /**
     * Ad type and position arrive as plain strings, and unlike the show, load and reward events
     * this method does not check adsEnabled.
     */
    fun sendAdsClickEvent(adUnit: String, adType: String, adPosition: String) {
        val event = AdsClickEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .city(city)
            .region(region)
            .ageUser(resolveAgeUser())
            .adUnit(adUnit)
            .adType(adType)
            .adPosition(adPosition)
            .cdpSessionId(cdpSessionId)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g1_ads_click", event)
    }

    /**
     * The argument names differ from the builder fields: appName is sent as clickApp and
     * actionButton as display.
     */
    fun sendMoreAppEvent(actionButton: String, status: StatusType, appName: String) {
        val event = MoreAppEvent.builder()
            .appId(appId)
            .clickApp(appName)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .display(actionButton)
            .showStatus(status)
            .ageUser(resolveAgeUser())
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g8_more_app", event)
    }

    /**
     * ntMessage is optional and is passed to the builder even when null; from, action and type are
     * always set.
     */
    fun sendNotifyEvent(from: NOTIFY_FROM, action: NOTIFY_ACTION, type: NOTIFY_TYPE, ntMessage: String? = null) {
        val event = NotifyEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .notifyType(type)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .cdpSessionId(cdpSessionId)
            .deviceId(deviceId)
            .city(city)
            .region(region)
            .network(network)
            .campaign(campaign)
            .notifyFrom(from)
            .notifyAction(action)
            .ntMessage(ntMessage)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g7_notify", event)
    }

    fun sendNotifyPermissionRequest(notifyPermission: TrackingNotifyPermission) {
        // A null holder makes the cast on the next line throw before anything is sent. For a
        // non-null holder, release in finally runs however the block exits.
        val holder = NotifyPermissionEventHolder.getInstance()

        try {
            val event = holder?.getEvent() as NotifyPermissionProcessEvent
            // The holder's event is filled in place with the shared context and the permission
            // fields taken from notifyPermission, then sent through the process-event path.
            event.appId(appId)
                .mobileId(mobileId)
                .country(getUpperCountry())
                .ageUser(resolveAgeUser())
                .userSegment(segmentUser)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .network(network)
                .city(city)
                .cdpSessionId(cdpSessionId)
                .region(region)
                .campaign(campaign)
                .openTime(notifyPermission.open_time)
                .position(notifyPermission.position)
                .popupExplain(notifyPermission.popup_explain)
                .bySystem(notifyPermission.by_system)
                .abTest(notifyPermission.abTest)
                .status(notifyPermission.status)
                .eventOrder(nextEventOrder())

            sendProcessEvent("ev2_g7_notify_request_permission", event)
        } finally {
            // The event goes back to its holder even when filling or sending throws; nothing in
            // this method touches the event after release.
            holder?.release()
        }
    }

    /**
     * openTime and loadHomeDone are required, while waitTime may be null and is passed through as
     * it is.
     */
    fun sendOpenAppEvent(openTime: Int, loadHomeDone: StatusType, waitTime: Long?) {
        val event = OpenAppEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .openTime(openTime)
            .loadHomeDone(loadHomeDone)
            .ageUser(resolveAgeUser())
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .waitingTime(waitTime)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g8_openapp", event)
    }

    fun sendRewardAdEvent(adType: AdsType,
        reward: TrackingReward?,
        isLoaded: StatusType? = null,
        isShow: StatusType? = null,
        codeStatus: Int? = null,
        requestAd: StatusType? = null,
        rewardTime: Int? = null) {

        if (!adsEnabled) return
        
        // The ads gate is checked before the holder is taken, so a disabled state never touches
        // it.
        val holder = RewardAdEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as RewardAdProcessEvent
            // If the check fails, the method returns here and the finally block still releases the
            // holder. Below, reward, its adUnit and its inPopup are force-unwrapped, so a null in
            // any of them throws at that point.
            if (!event.validateRewardTracking(reward)) return
            
            // contentType is fixed to ContentType.ADS here rather than the tracker's value.
            // eventOrder is taken only after validation, so a rejected reward uses up no order
            // number.
            event.country(getUpperCountry())
                .appId(appId)
                .mobileId(mobileId)
                .ageUser(resolveAgeUser())
                .adUnitId(reward!!.adUnit!!)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .network(network)
                .campaign(campaign)
                .userSegment(segmentUser)
                .city(city)
                .region(region)
                .cdpSessionId(cdpSessionId)
                .contentType(ContentType.ADS)
                .adsType(adType)
                .inPopup(reward.inPopup!!)
                .approveReward(reward.approve)
                .loadReward(isLoaded)
                .showReward(isShow)
                .status(reward.status)
                .codeStatus(codeStatus)
                .adPosition(reward.adPosition)
                .requestAd(requestAd)
                .rewardTime(rewardTime)
                .unlockCol(reward.unlock)
                .eventOrder(nextEventOrder())
            
            sendProcessEvent("ev2_g1_reward", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * The form the detail screen sends a declined or closed reward prompt in: the reward's approve
     * and unlock states and how long it was watched. The event has no retry field.
     */
    fun sendRewardAdEvent(adsType: AdsType, trackingReward: TrackingReward, approve: StatusType, unlock: StatusType, watchTime: Int, retryCount: Int) {
        // These assignments change the caller's TrackingReward object, so the new approve and
        // unlock values stay on it after this call. The delegated call then reads them into
        // approveReward and unlockCol.
        trackingReward.approve = approve
        trackingReward.unlock = unlock
        // Only rewardTime is passed on, so the loaded, shown, code status and request flags all go
        // out as null; watchTime becomes rewardTime.
        sendRewardAdEvent(adsType, trackingReward, rewardTime = watchTime)
    }

    /**
     * contentType here is the parameter, not the tracker field, so setContentType has no effect on
     * this event.
     */
    fun sendLoadAdsEvent(adUnit: String,
                         contentType: ContentType,
                         adType: AdsType,
                         status: StatusType,
                         retryCount: Int? = null,
                         requestAd: StatusType? = null,
                         waiTime: Int? = null,
                         adsPosition: String? = null,
                         timeLoadNative: Int? = null,
                         orderLoadNative: Int? = null) {

        if (!adsEnabled) return

        val builder = LoadAdsEvent.builder()
            .adsUnit(adUnit)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .contentType(contentType)
            .adsType(adType)
            .status(status)
            .cdpSessionId(cdpSessionId)
            .city(city)
            .region(region)
            .retryCount(retryCount)
            .waiTime(waiTime)
            .adsPosition(adsPosition)
            .timeLoadNative(timeLoadNative)
            .orderLoadNative(orderLoadNative)
            .country(getUpperCountry())
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .eventOrder(nextEventOrder())

        // As in sendAdsShowEvent, requestAd is applied only when it is not null.
        requestAd?.let { builder.requestAd(it) }

        sendBaseEvent("ev2_g1_ads_load", builder.build())
    }

    fun sendSearchEvent(search: TrackingSearch, searchExactly: StatusType?) {
        val holder = SearchEventHolder.getInstance()
        try {
            // TrackingSearch's searchTime is sent as waitingTime, and contentType comes from the
            // tracker field rather than from the search.
            val event = holder?.getEvent() as SearchProcessEvent
            event.country(getUpperCountry())
                .appId(appId)
                .userSegment(segmentUser)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .network(network)
                .campaign(campaign)
                .cdpSessionId(cdpSessionId)
                .mobileId(mobileId)
                .city(city)
                .region(region)
                .ageUser(resolveAgeUser())
                .contentType(contentType)
                .keyword(search.keyword)
                .searchFrom(search.searchFrom)
                .searchType(search.searchType)
                .size(search.size)
                .waitingTime(search.searchTime)
                .eventOrder(nextEventOrder())

            // searchExactly is set only when given, so the event's own value is kept otherwise.
            searchExactly?.let { event.searchExactly(it) }

            sendProcessEvent("ev2_g3_search", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * The caller chooses eventName, so throttling depends on it: a name beginning with ev2_g2 is
     * limited to one send per second, and any other name never is.
     */
    fun sendLoadApiEvent(
        eventName: String,
        url: HttpUrl,
        isSuccess: Boolean?,
        waitTime: Long?,
        retry: StatusType? = null,
        reconnect: StatusType? = null,
        apiName: String? = null
    ) {
        // serverPath receives only the URL's host, without scheme, port or path; the builder's
        // apiName call gets the full url together with the optional apiName.
        val event = LoadApiEvent.builder()
            .appId(appId)
            .country(getUpperCountry())
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .apiName(url, apiName)
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .serverPath(url.host)
            .loadApiSuccess(isSuccess)
            .waitingTime(waitTime)
            .retryApi(retry)
            .reConnect(reconnect)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent(eventName, event)
    }

    /**
     * countryType and statusType describe how the country was loaded; the country sent is the
     * tracker's current value, upper-cased.
     */
    fun sendLoadCountryEvent(countryType: COUNTRY_TYPE, statusType: StatusType, waitTime: Long?) {
        val event = LoadCountryEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .country(getUpperCountry())
            .countryType(countryType)
            .loadStatus(statusType)
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .waitingTime(waitTime)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g6_loadcountry", event)
    }

    /**
     * For this event the user segment is sent as iapSegment, and all three login arguments may be
     * null.
     */
    fun sendEmailLoginEvent(loginStatus: StatusType?, loginFrom: String?, clickBanner: StatusType?) {
        val event = LoginEmailEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .ageUser(resolveAgeUser())
            .loginStatus(loginStatus)
            .loginFrom(loginFrom)
            .clickBanner(clickBanner)
            .iapSegment(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g8_email_login", event)
    }

    /**
     * retryHome is sent as retryDefault. Both displays and firstOpen may be null and are passed
     * through unchanged.
     */
    fun sendHomepageEvent(firstDisplay: HomepageDisplay?,
                          secondDisplay: HomepageDisplay?,
                          retryHome: RetryHomepageType,
                          firstOpen: StatusType? = null) {

        val event = HomepageEvent.builder()
            .country(getUpperCountry())
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .firstDisplay(firstDisplay)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .city(city)
            .cdpSessionId(cdpSessionId)
            .region(region)
            .network(network)
            .campaign(campaign)
            .secondDisplay(secondDisplay)
            .retryDefault(retryHome)
            .firstOpen(firstOpen)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g5_homepage", event)
    }

    /**
     * The Boolean loaded is mapped to LoadConfigType: true gives DONE and false gives FAIL.
     */
    fun sendLoadConfigEvent(configFrom: ConfigFrom, loaded: Boolean, waitingTime: Long) {
        val event = LoadConfigEvent.builder()
            .appId(appId)
            .country(getUpperCountry())
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .configFrom(configFrom)
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .loadConfigStatus(if (loaded) LoadConfigType.DONE else LoadConfigType.FAIL)
            .waitingTime(waitingTime)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g5_loadconfig", event)
    }

    /**
     * ringtone.id must be non-null and hold an integer string, because it is force-unwrapped and
     * converted with toInt: "42" gives 42, while "abc" throws. Play, download and setting run
     * hasRingId first, but this method does not.
     */
    fun sendFavoriteEvent(ringtone: TrackingRing, hashCodeValue: Int, favoriteStatus: StatusType, fromUI: String) {
        val event = FavoriteEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .ringId(ringtone.id!!.toInt())
            .homType(ringtone.hometype)
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .hashtagName(ringtone.hashTagName)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .dataType(ringtone.datatype)
            .contentType(contentType)
            .segmentUser(segmentUser)
            .hashCode(hashCodeValue)
            .isVip(ringtone.isVip)
            .favoriteStatus(favoriteStatus)
            .fromUI(fromUI)
            .eventOrder(nextEventOrder())

        // With CATEGORY the group goes to groupCategory and with COLLECTION to groupCollection.
        // Any other group type, such as HASHTAG, adds no group field, and nothing is added when
        // ringInGroup is null.
        ringtone.ringInGroup?.let {
            when (contentGroup) {
                ContentGroupType.CATEGORY -> event.groupCategory(it)
                ContentGroupType.COLLECTION -> event.groupCollection(it)
                else -> {}
            }
        }
        // Favorite belongs to the ev2_g2 group, so another favorite within a second of the last
        // one sent is dropped, whichever ring it is for.
        sendBaseEvent("ev2_g2_favorite", event.build())
    }

    /**
     * cancelStatus and cancelType are force-unwrapped, so both must be set on trackingIAP before
     * this call.
     */
    fun sendCancelIapEvent(trackingIAP: TrackingIAP) {
        val event = CancelIAPEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .cancelIAP(trackingIAP.cancelStatus!!)
            .segmentUser(segmentUser)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .city(city)
            .cdpSessionId(cdpSessionId)
            .region(region)
            .network(network)
            .campaign(campaign)
            .packTypeIAP(trackingIAP.cancelType!!)
            .eventOrder(nextEventOrder())
        sendBaseEvent("ev2_g4_cancel_iap", event.build())
    }

    /**
     * Sends only the ad position plus the shared context, and it does not check adsEnabled.
     */
    fun sendSwipeAdsEvent(adPosition: String) {
        val event = SwipeAdsEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .city(city)
            .region(region)
            .ageUser(resolveAgeUser())
            .adPosition(adPosition)
            .cdpSessionId(cdpSessionId)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .contentType(contentType)
            .segmentUser(segmentUser)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g8_swipe_ads", event)
    }

    /**
     * keyword and searchType come from the arguments and contentType from the tracker field. The
     * name is outside ev2_g2, so it is never throttled.
     */
    fun sendSearchUnexpectedEvent(keyword: String, searchType: SearchType) {
        val event = SearchUnexpectedEvent.builder()
            .country(getUpperCountry())
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(resolveAgeUser())
            .contentType(contentType)
            .keyword(keyword)
            .city(city)
            .region(region)
            .cdpSessionId(cdpSessionId)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .searchType(searchType)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g3_search_unexpect", event)
    }

    /**
     * screenName is a plain string here, and screenTime is passed through unchanged.
     */
    fun sendScreenDurationEvent(screenName: String, screenTime: Int) {
        val event = ScreenDurationEvent.builder()
            .appId(appId)
            .mobileId(mobileId)
            .country(getUpperCountry())
            .ageUser(resolveAgeUser())
            .screenName(screenName)
            .screenTime(screenTime)
            .startByNotify(startByNotify)
            .deviceId(deviceId)
            .city(city)
            .cdpSessionId(cdpSessionId)
            .region(region)
            .network(network)
            .campaign(campaign)
            .segmentUser(segmentUser)
            .eventOrder(nextEventOrder())
            .build()
        sendBaseEvent("ev2_g8_screen_duration", event)
    }

    /**
     * Filled from trackingIAP's fields plus the shared context. idRingtone is optional and is sent
     * as id even when null.
     */
    fun sendIapEvent(trackingIAP: TrackingIAP, idRingtone: Int? = null) {
        val holder = IapAdEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as IAPAdProcessEvent
            event.appId(appId)
                .mobileId(mobileId)
                .country(getUpperCountry())
                .ageUser(resolveAgeUser())
                .abTest(trackingIAP.abTest)
                .iapPosition(trackingIAP.iapPosition)
                .iapScreen(trackingIAP.iapScreen)
                .screenDuration(trackingIAP.screenDuration)
                .abTest2(trackingIAP.abTest2)
                .abTest3(trackingIAP.abTest3)
                .abTest4(trackingIAP.abTest4)
                .userSegment(segmentUser)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .city(city)
                .region(region)
                .cdpSessionId(cdpSessionId)
                .network(network)
                .campaign(campaign)
                .packType(trackingIAP.packType)
                .registerStatus(trackingIAP.registerStatus)
                .buyStatus(trackingIAP.buyStatus)
                .id(idRingtone)
                .errorCode(trackingIAP.errorCode)
                .eventOrder(nextEventOrder())
            sendProcessEvent("ev2_g4_iap", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * Requires a ring whose id is non-empty. That id is then converted with toInt, so a
     * non-numeric id throws inside the try, and the holder is still released.
     */
    fun sendPlayEvent(ringtone: TrackingRing, statusType: StatusType? = null, extra: String? = null, tagType: String? = null) {
        if (!hasRingId(ringtone)) return
        
        val holder = PlayEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as PlayProcessEvent
            event
                .appId(appId)
                .mobileId(mobileId)
                .country(getUpperCountry())
                .city(city)
                .region(region)
                .ageUser(resolveAgeUser())
                .id(ringtone.id!!.toInt())
                .storage(ringtone.storage)
                .userSegment(segmentUser)
                .hashtagName(ringtone.hashTagName)
                .startByNotify(startByNotify)
                .cdpSessionId(cdpSessionId)
                .deviceId(deviceId)
                .network(network)
                .campaign(campaign)
                .abTest(ringtone.abTest)
                .tagType(tagType)
                .inDetail(ringtone.inDetail)
                .fromUI(ringtone.fromUI ?: UIType.NONE)
                .isVip(ringtone.isVip)
                .supportMp4(ringtone.supportMp4)
                .playType(ringtone.playType)
                .eventOrder(nextEventOrder())

            // pageIndex is added only when inDetail is NOK; otherwise the field is left unset.
            if (ringtone.inDetail == StatusType.NOK) event.pageIndex(ringtone.pageindex)

            // A ring with a playState skips validateRingPLay and is copied into the event
            // directly. A ring without one must pass validation. A failure returns before sending
            // and still releases the holder in finally, but its event order has already been used.
            if (ringtone.playState != null) {
                event.updateTrackingRing(ringtone)
            } else {
                if (!event.validateRingPLay(ringtone)) {
                    AnalyticsLogger.log("Invalid play time or duration or ring id or home type")
                    return
                }
                event.updateTrackingRing(ringtone)
            }

            sendProcessEvent("ev2_g2_play", event)
        } finally {
            holder?.release()
        }
    }

    fun sendDownloadEvent(ringtone: TrackingRing, downloadStateType: DownloadStateType) {
        if (!hasRingId(ringtone)) return

        val holder = DownloadEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as DownloadProcessEvent

            // First-download status is read from UserInfoManager before validation, but it is
            // applied to the event only after the ring passes validateRing.
            val type = if (UserInfoManager.getInstance().isFirstDownload(ringtone)) FirstDownType.FIRST_DOWN else FirstDownType.NOT_FIRST_DOWN

            event.appId(appId)
                .mobileId(mobileId)
                .country(getUpperCountry())
                .ageUser(resolveAgeUser())
                .id(ringtone.id!!.toInt())
                .contentType(contentType)
                .userSegment(segmentUser)
                .abTest(ringtone.abTest)
                .city(city)
                .cdpSessionId(cdpSessionId)
                .region(region)
                .hashtagName(ringtone.hashTagName)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .network(network)
                .campaign(campaign)
                .storage(ringtone.storage)
                .hashcode(ringtone.hashCode)
                .homeType(ringtone.hometype)
                .dataType(ringtone.datatype)
                .fromUI(ringtone.fromUI ?: UIType.NONE)
                .retryDown(ringtone.retryDown)
                .waitingTime(ringtone.waitingTimeDown)
                .isVip(ringtone.isVip)
                .eventOrder(nextEventOrder())

            // A ring's own contentType, when set, overrides the tracker's contentType written into
            // the event just above.
            ringtone.contentType?.let {
                event.contentType(it)
                AnalyticsLogger.log("Update contentType = Ring AI")
            }

            // Validation runs after the override, so it sees the final contentType. An invalid
            // ring returns without sending, and the holder is still released.
            if (!event.validateRing()) {
                AnalyticsLogger.log("Invalid download home type")
                return
            }

            // Unlike sendFavoriteEvent, HASHTAG groups are kept here and written to groupHashtag.
            ringtone.ringInGroup?.let {
                when (contentGroup) {
                    ContentGroupType.CATEGORY -> event.groupCategory(it)
                    ContentGroupType.HASHTAG -> event.groupHashtag(it)
                    ContentGroupType.COLLECTION -> event.groupCollection(it)
                }
            }

            // firstDown and downloadState are set last, and only for rings that passed validation.
            event.firstDown(type)
            event.downloadState(downloadStateType)

            // This name is in the ev2_g2 group, so download events are throttled to one per second
            // by name, regardless of the ring.
            sendProcessEvent("ev2_g2_down", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * Same shape as sendDownloadEvent, without the first-download or group fields. fromUI is
     * passed as it is, without the UIType.NONE default used by play and download.
     */
    fun sendSettingEvent(ringtone: TrackingRing, settingStateType: SettingStateType) {
        if (!hasRingId(ringtone)) return

        val holder = SettingEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as SettingProcessEvent
            event.contentType(contentType)
                .appId(appId)
                .country(getUpperCountry())
                .mobileId(mobileId)
                .ageUser(resolveAgeUser())
                .city(city)
                .cdpSessionId(cdpSessionId)
                .region(region)
                .id(ringtone.id!!.toInt())
                .userSegment(segmentUser)
                .startByNotify(startByNotify)
                .deviceId(deviceId)
                .network(network)
                .campaign(campaign)
                .hashtagName(ringtone.hashTagName)
                .hashcode(ringtone.hashCode)
                .homeType(ringtone.hometype)
                .dataType(ringtone.datatype)
                .fromUI(ringtone.fromUI)
                .isVip(ringtone.isVip)
                .eventOrder(nextEventOrder())

            ringtone.contentType?.let {
                event.contentType(it)
                AnalyticsLogger.log("Update contentType = Ring AI")
            }

            if (!event.validateRing()) {
                AnalyticsLogger.log("Invalid setting home type")
                return
            }

            // setType and settingState are applied only after validateRing passes, so a rejected
            // ring never carries them.
            event.setType(ringtone.setRingType)
            event.settingState(settingStateType)

            sendProcessEvent("ev2_g2_setting", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * Returns false for a null ring or an empty id. A non-null ring whose id is null throws on the
     * force unwrap instead of returning false.
     */
    private fun hasRingId(ringtone: TrackingRing?): Boolean {
        return ringtone != null && ringtone.id!!.isNotEmpty()
    }
}
