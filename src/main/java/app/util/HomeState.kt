/*
 * Holds the home screen's shared state for whoever holds an instance. LiveData fields (homeInfo,
 * homePage, appList, loadingLiveData, showProgress, dataLoading, badgeCount, uiEvents) pass values
 * to observers, while plain vars hold flags for paging, ads, search, playback and sign-in, with no
 * checks on what is assigned. A few flags are private and reached only through their is/set or
 * get/set functions. VIP status, the promotion type and the sale-off percent are not stored: each
 * call asks BillingManager, BillingPrefs or SaleOffManager again.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import app.billing.BillingManager
import app.billing.PurchaseItem
import app.billing2.BillingPrefs
import app.iap.SaleOffManager
import com.google.android.gms.ads.nativead.NativeAd
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.obralio.bestringtone.ringtonesfree.data.model.HomePage
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtoneInfo
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfileBody
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson
import com.tp.tracking.event.HomepageDisplay
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class HomeState {

        val homeInfo = MutableLiveData<HomeRingtoneInfo>()
        val homePage = MutableLiveData<HomePage>()

        var tabId = ""

        var paramKey = "keyword"
        var pageTitle = ""
        val bannerUrl = ""
        var lastQuery: String? = null
        val lastTitle = ""
        val lastTag = ""
        val lastCategory = ""
        val nextCursor = ""
        val prevCursor = ""
        /**
         * Staged value only: uiType keeps its old value until commitUiType copies this one across.
         */
        var pendingUiType = UIType.NONE

        var showBanner = true

        var showLoading = true
        var showNativeAd = true

        var coverUrl: String? = null
        /**
         * Starts as a Ringtone of three empty strings, so readers get an object, never null,
         * before a real ringtone is chosen.
         */
        var currentRingtone = Ringtone("", "", "")

        var firstLaunch = false
        var networkReady = false

        var adIndex = 0
        var adReady = true
        var adsReady = false
        var adLoaded = false
        var nativeAdsEnabled = false
        var nativeAd: NativeAd? = null

        val pageLimit = 5
        var loadedPage = 0

        var canLoadMore = true
        var initialized = false

        var ringtoneId = ""
        /**
         * The reference is fixed, but any holder can add to or clear the contents.
         */
        val recentRingtones: MutableList<Ringtone> = mutableListOf()

        var hasError = false
        var hasMore = false

        val signKey = "YOUR_SIGN_KEY"
        val salt = "YOUR_SALT"

        var currentDisplay = HomepageDisplay.NONE
        var isS3Amazon = false

        val categories: MutableList<ObjectCateJson.Category> = mutableListOf()

        var topRingtones: List<Ringtone> = emptyList()
        var newRingtones: List<Ringtone> = emptyList()
        var favorites: List<Ringtone> = emptyList()
        val collections: List<ObjectCollection.Collection> = emptyList()

        /**
         * Not linked to appList: assigning one does not update the other or notify observers.
         */
        var apps: List<AppResponse.App> = mutableListOf()
        val appList = MutableLiveData<List<AppResponse.App>>()

        var refreshing = false
        var hasConsent : Boolean = true
        var deepLink: String? = null
        var mediaPlaying = false
        var playing = false
        var ready = false
        var requireSwitchApp = false

        var viewMode = 1
        var userProfile = UserProfileBody()
        var profileLoaded = false


        val loadingLiveData = MutableLiveData<Boolean>()
        var emptyResult = false

        var lastSource = ""
        var showRating = false

        var ringtones: List<Ringtone> = emptyList()
        /** The list the download and play jobs walk, without the ad rows. */
        val downloader: MutableList<Ringtone> = mutableListOf()
        var rowCount = 0
        var nextPageToken = ""

        /**
         * Starts at 0, so an observer gets a value at once; the other LiveData here have no value
         * until something is posted or set.
         */
        val badgeCount = MutableLiveData<Int>(0)
        var uiType = UIType.NONE
        /**
         * Example: pendingUiType set to a new type leaves uiType unchanged; only after this call
         * do the two match.
         */
        fun commitUiType() {
                uiType = pendingUiType
        }


        val showProgress = MutableLiveData<Boolean>()
        var lastAction = ""


        val collectionId = ""
        var categoryId = ""

        var ringtoneCount = 0

        var sessionId = ""
        var autoRefresh = true
        val canRefresh = true
        /**
         * Taken when the instance is built; getIapInfo measures from here, so assigning a new time
         * restarts that count.
         */
        var startTime: Long = System.currentTimeMillis()
        var screenName: String = ""

        var allLoaded = false
        var status = StatusType.NOK
        var tutorialShown = false

        var subtitle: String? = ""

        val errorMessage = ""

        var hasSearchDone = false

        var searchEnabled = true
        var searchText = ""
        var searchLimit = 200

        val dataLoading = MutableLiveData<Boolean>()
        var tabTitle: String? = null
        var lastKeyword: String? = null

        var showAd = false
        var canShowAd = true

        val uiEvents = MutableLiveData<PurchaseItem>()

        /**
         * Private flags reached only through the is/set functions below; each starts false.
         */
        private var skipAd = false
        private var saleOffShown = false
        private var fullScreenShown = false
        private var loginRequested = false
        private var interPending = false
        private var collectionOpen = false
        /**
         * Only setToastMessage changes this; other code can read it but not assign it.
         */
        var lastToast = ""
            private set
        /** Cleared by the set-success sheet. */
        var isLocationEnabled = true

        fun isSkipAd() = skipAd
        fun setSkipAd(skip: Boolean) { skipAd = skip }
        fun isSaleOffShown() = saleOffShown
        fun setSaleOffShown(shown: Boolean) { saleOffShown = shown }
        fun isFullScreenShown() = fullScreenShown
        fun setFullScreenShown(shown: Boolean) { fullScreenShown = shown }
        fun isLoginRequested() = loginRequested
        fun setLoginRequested(requested: Boolean) { loginRequested = requested }
        /**
         * Reads the same loginRequested flag as isLoginRequested, so the two always return the
         * same answer.
         */
        fun isLoginRequestActive() = loginRequested
        fun setInterPending(pending: Boolean) { interPending = pending }
        /**
         * The inverse of interPending: true at start, false after setInterPending(true), true
         * again after setInterPending(false).
         */
        fun canShowInter() = !interPending
        fun isCollectionOpen() = collectionOpen
        fun setCollectionOpen(open: Boolean) { collectionOpen = open }
        fun setToastMessage(message: String) { lastToast = message }
        /**
         * Returns the stored networkReady field, not a fresh system check; it is false until
         * something sets it.
         */
        fun isNetworkConnected() = networkReady
        /** The user segment the splash sets into viewMode. */
        fun userSegment() = viewMode

        /** True until the splash has taken the config that loadingLiveData announces. */
        var isConfigPending = true
        private var loginFrom = ""
        private var bannerNoAdsCount = 0
        /** Where the running sign-in started ("banner", "profile"). */
        fun getLoginSource() = loginFrom
        fun setLoginSource(source: String) { loginFrom = source }
        /** How many times the invite-VIP banner was shown in this session. */
        fun countShowBannerNoAds() = bannerNoAdsCount
        /**
         * Counts up by one per call with no upper limit; a new instance starts again at 0.
         */
        fun bumpShowBannerNoAds() { bannerNoAdsCount++ }
        /** The analytics client id is the session's id. */
        fun beautitywall() = sessionId
        /**
         * Asks the BillingManager singleton on every call, so a change there shows here without
         * any refresh.
         */
        fun isVipUser() = BillingManager.getInstance().isVipEnabled()
        /** VIP removes the ads. */
        fun isAdsRemoved() = isVipUser()
        /**
         * Gives "saleoff" only when runningSaleOff is exactly true; false or null both give the
         * empty string.
         */
        fun promotionType() = if (BillingPrefs.get(AppStarter.app).runningSaleOff == true) "saleoff" else ""
        /** Set when the app was opened from the VIP reminder notification. */
        var openVipFromNotify = false
        fun shouldOpenVipFromNotify() = openVipFromNotify
        /** A built-in collection the home tab opens when it starts ("newringtone", "topdown", "trends"). */
        var openCollectionKey = ""
        var pendingCollectionKey: String? = null
        /** The wait from the start of the session until now, in ms (the open-app event's waiting time). */
        fun getIapInfo(): Long = System.currentTimeMillis() - startTime
        /** The running sale's discount as text, null without one. */
        fun getSaleOffPercent(): String? = SaleOffManager.getSaleOffPercent()?.toString()

}
