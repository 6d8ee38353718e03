/*
 * Shows a swipeable pager of ringtones and lets the user favorite, download or set the visible one
 * as ringtone, SMS, alarm or contact ringtone. initViews fills ringtoneList from mainViewModel,
 * then setup builds the adapter over that same list and setupViewPager binds it, so each page
 * selection runs doOnPageChange, which keeps currentRingtone and detailViewModel.currentRingtone
 * in step and refreshes the buttons. A download passes through permission checks and
 * callDownloadRingtoneOrWatchAds, which either copies the file at once or opens reward and VIP
 * dialogs. Dialog answers come back as EventBus DialogEvent codes. The shared ringSetTarget and
 * the request codes 102, 103, 111 and 222 tie the permission and activity-result callbacks back to
 * the flow that started them.
 */
package com.obralio.bestringtone.ringtonesfree.ui.detail

import app.dialog.SetRingtoneDialog as BottomRingtoneSettingDialog
import app.dialog.SetRingtoneDialog
import app.dialog.AutoCloseDialog as DialogConfirmRewardInterstitial
import app.dialog.WatchAdsDialog as DialogConfirmWatchAds
import app.dialog.WatchRewardAdDialog as DialogIapContentVip
import app.dialog.WatchRewardAdPromptDialog as DialogIapContentVipExplain
import app.dialog.InviteWatchAdDialog as DialogInviteRewarded
import app.dialog.AdsLoadingDialog as DialogLoadingReward
import app.dialog.InfoDialog2 as DialogRequestStoragePermission
import app.dialog.ResetRingtoneDialog as DialogRequestWriteSetting
import app.dialog.SettingSuccessDialog as SetRingtoneSuccessDialog
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ui.hashtag.HashTagDetailFragment
import app.iap.hideView
import app.iap.pulseView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper as AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper as MetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.HashTagInformation
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.SetRingtoneResult
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper as ScreenTracker
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingReward
import dagger.hilt.android.AndroidEntryPoint
import ads.manager.AdManager
import ads.manager.AdsMonitor as AdTrackingLogger
import ads.manager.FullScreenAdCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.obralio.bestringtone.ringtonesfree.R
import ringtone.detail.adapter.RingtoneAdapter
import app.ads.AdUnitKeys
import app.event.FullScreenEvent as CloseDetailEvent
import app.event.DialogEvent
import app.event.FavoriteChangedEvent
import app.event.PlayRingtoneEvent
import app.event.PlaybackEvent
import app.event.PlaybackEventForDetail
import app.event.RingtoneSelectedEvent
import app.ui.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.tracking.AdSettings
import network.RequestFactory as StorageHelper
import app.config.ConfigManager
import app.preferences.RingtonePreferences
import app.binding.DetailFragmentBinding
import app.billing.BillingManager
import app.iap.AppLogger
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.PermissionChecker
import app.util.RemovedRingtones
import app.util.FileUtils as ViewPosition
import app.util.makeVisible
import app.util.postDelayed as runDelayed
import app.util.setOnSingleClickListener as setOnClick
import app.util.setVisibleOrGone
import app.billing2.BillingPrefs
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class DetailFragment : BaseFragment<DetailFragmentBinding, DetailViewModel>() {
    /**
     * Holds the reward counters, the set of ringtone ids already unlocked by a reward, and the
     * one-time first-open toast flag.
     */
    @Inject
    lateinit var preferencesHelper: RingtonePreferences

    /**
     * The config supplies enableVip and timeWaitLoadReward, the number of seconds the reward flow
     * waits for an ad.
     */
    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    lateinit var adManager: AdManager

    /**
     * Fragment-scoped model. It holds the current ringtone, the hashtag string and the ringtone
     * DAO, and it publishes the download, favorite and set results observed in setupObservers.
     */
    private val detailViewModel: DetailViewModel by viewModels()
    /**
     * The same list instance is handed to RingtoneAdapter, so its indices are pager positions.
     * Only processListRingtone and reloadRingtones refill it, and the favorite observer replaces
     * single entries.
     */
    private val ringtoneList = arrayListOf<Ringtone>()

    /**
     * Stays -1 until the first page is selected. onPageSelected ignores a repeat of this position,
     * and the favorite observer writes back into the list only once it is set.
     */
    private var selectedPosition = -1
    private var initialIndex = 0
    /**
     * -1 means no pending action. selectSetTarget maps 0 to alarm, 1 to SMS, 3 to contact and any
     * other value to ringtone. onClickDownloadRing uses 4 to mark the download flow, which the
     * permission handler and prepareSetRingtone test for.
     */
    private var ringSetTarget = -1
    private var currentIndex = 0
    private var lastPagePosition = 0

    private var initialLoad = true
    /**
     * Passed to showRewardedAd. The 1009 path uses REQUIRE and the 1019 path uses EXPLAIN.
     */
    private var popUpReward = PopUpReward.REQUIRE
    /**
     * Set by onRewardEarned before the ad closes. It is cleared on every page change and on
     * onNextRingtone, so a reward only counts for the ringtone that was showing when it was
     * earned.
     */
    private var rewardEarned = false
    private var downloadPending = false
    /**
     * Mirrors the last PlaybackEvent. trackingUserSwipeAds sends a swipe event only while it is
     * true.
     */
    private var isNativeFullScreen = false

    /**
     * Assigned inside setup's lifecycleScope.launch. That scope uses Dispatchers.Main.immediate,
     * so on the main thread the block runs before launch returns, and the adapter exists when
     * setup reads keepScreenOn.
     */
    private lateinit var adapter: RingtoneAdapter

    /**
     * Only the first two tags are shown. The click handlers use getOrNull, so tapping a hidden
     * slot does nothing.
     */
    private var hashTags: List<HashTagInformation> = ArrayList()
    private var currentRingtone: Ringtone? = null

    /**
     * Filled from the contact picker result (request 103). It is cleared when each set or download
     * flow starts, and a contact target with no contact opens the picker.
     */
    private var contactUri: Uri? = null
    private var savedUri: Uri? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * Page indices at which the activity is asked to reload the native ad. They start three pages
     * either side of the opening page and move outward three pages each time one is reached.
     */
    private var nextAdPosition = 0
    private var previousAdPosition = 0

    private var isUserSwiping = false
    /**
     * Toggled by openSettingDialog so that every second call in a row is swallowed; setup resets
     * it to false.
     */
    private var isSettingGuardOn = false
    private var skipPageSelectedEvent = false

    override fun getLayoutResId(): Int = R.layout.fragment_detail

    /**
     * The VIP widgets are set from BillingManager's current state before the LiveData observers
     * attach and keep them updated.
     */
    override fun setupObservers2() {
        updateVipUi()
        setupObservers()
    }

    /**
     * Order matters here: processListRingtone must fill ringtoneList before setupDownloadButton
     * calls setup, which builds the adapter over that list and jumps to initialIndex.
     */
    override fun initViews() {
        val viewBinding = binding
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = detailViewModel

        processListRingtone()
        setupDownloadButton()
        analyticsTracker.sendGoToScreenEvent(ScreenName.DETAIL)
        AnalyticsHelper.goToScreen(ScreenName.DETAIL)
        loadNativeAd()

        mainViewModel.setVipLoaded(mainViewModel.isVip())
    }

    override fun bindViewListeners() {
        setupClickListeners()
    }

    /**
     * Fills the pager list on the main thread before the adapter and pager are built, since
     * lifecycleScope runs this block immediately. initialIndex counts only the ringtones that are
     * kept, so it is the pager position of the selected ringtone. It stays 0 when that ringtone is
     * not kept.
     */
    private fun processListRingtone() {
        lifecycleScope.launch {
            ringtoneList.clear()
            var index = 0
            for (ringtone in mainViewModel.getRingtones()) {
                // Ringtones removed by the user are not shown in the pager
                if (!RemovedRingtones.getIds().contains(ringtone.id)) {
                    ringtoneList.add(ringtone)
                    if (ringtone.id == mainViewModel.getSelectedRingtone().id) {
                        initialIndex = index
                    }
                    // index counts only kept ringtones. For ids A, B and C with B removed and C
                    // selected, C gets initialIndex 1.
                    index++
                }
            }
        }
    }

    /**
     * Binds the adapter, gives pages a peek-and-shrink look, jumps to initialIndex without
     * animation and seeds the ad-retry positions. The ad-slot positions are computed on
     * Dispatchers.Default and can reach the adapter after the pager is already showing.
     */
    private fun setupViewPager() {
        // If the computation throws, the error is only logged, and the adapter keeps whatever ad
        // positions it had.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val (adIndices, prevIndices) = getListIndexShowAds(initialIndex)
                adapter.setAdPositions(adIndices)
                adapter.setPrevAdPositions(prevIndices)
            } catch (e: Exception) {
                AppLogger.error("Error getListIndexShowAds: " + e.message)
            }
        }
        lastPagePosition = currentIndex
        binding.pager.adapter = adapter
        binding.pager.apply {
            // With clipping off and offscreenPageLimit at 1, the neighbouring pages stay laid out
            // and can be drawn as previews either side of the centred page.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
        }
        val pageMargin = AppUtils.dpToPx(resources, 8.0f)
        val pageOffset = resources.getDimensionPixelOffset(R.dimen.page_margin)

        // Re-selecting the current position is ignored, so doOnPageChange runs once per distinct
        // page.
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (selectedPosition == position) return
                doOnPageChange(position)
            }
        }
        // The callback is registered before setCurrentItem, so a jump to a different initialIndex
        // reaches doOnPageChange through it.
        binding.pager.registerOnPageChangeCallback(pageChangeListener!!)
        binding.pager.setCurrentItem(initialIndex, false)
        // position is the page's offset from the centre, with 0 centred and ±1 for the neighbours.
        // The translation pulls neighbours inward by twice pageOffset plus the 8 dp margin per
        // unit, mirrored for right-to-left layouts. At distance 1, alpha is 1 - 0.6 = 0.4 and
        // scale is (1 - 0.100000024) × 0.9 ≈ 0.81. The centred page keeps alpha 1 and scale 0.9.
        binding.pager.setPageTransformer { page, position ->
            val viewPager = page.parent.parent as ViewPager2
            val offset = -(pageOffset * 2 + pageMargin) * position
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            }
            val distance = abs(position)
            page.alpha = 1.0f - 0.6f * distance
            val scale = (1.0f - distance * 0.100000024f) * 0.9f
            page.scaleY = scale
            page.scaleX = scale
        }
        // currentIndex is 0 here unless a page change already ran. Starting at 5 gives next 8 and
        // previous 2.
        nextAdPosition = currentIndex + 3
        previousAdPosition = currentIndex - 3
        AppLogger.d("RT-2106 ---> First  nextAdPosition = $nextAdPosition, previousAdPosition = $previousAdPosition")
    }

    /**
     * Builds the adapter and pager, publishes the current ringtone's name as the model's
     * currentPath, schedules a one-time delayed toast and mirrors the adapter's keep-screen-on
     * state onto the layout.
     */
    private fun setup() {
        isSettingGuardOn = false
        currentRingtone = detailViewModel.currentRingtone
        currentRingtone?.let {
            detailViewModel.currentPath = it.name
        }
        lifecycleScope.launch {
            adapter = RingtoneAdapter(
                requireActivity(),
                this@DetailFragment,
                ringtoneList,
                ringtonePlayer,
                binding.progressBarTimeRingDetail,
                binding.timeStart,
                binding.timeEnd,
                binding.btnPlayPause,
                adManager
            )
            setupViewPager()
        }
        // The flag is saved before the 10-second delay, so the toast is attempted only on the
        // first run, even if the scope is cancelled before it fires.
        if (!preferencesHelper.showToastFirstOpen) {
            preferencesHelper.showToastFirstOpen = true
            lifecycleScope.launch {
                delay(10000L)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.retrying_the_internet_in_progress),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // The layout is written only when the value changes, and only when contentLayout is
        // present in the binding.
        adapter.keepScreenOn.observe(viewLifecycleOwner) { keep ->
            binding.contentLayout?.let { layout ->
                if (layout.keepScreenOn != keep) layout.keepScreenOn = keep!!
            }
        }
    }

    /**
     * Connects the model's results to UI updates, EventBus posts and analytics. The view-model
     * observers use viewLifecycleOwner, while the billing and native-ad observers use the fragment
     * itself.
     */
    private fun setupObservers() {
        // A null value is skipped. The toast and icon follow favorite == 1.
        detailViewModel.favoriteRingtoneLiveData.observe(viewLifecycleOwner) { ringtone ->
            if (ringtone == null) return@observe

            val messageRes =
                if (ringtone.favorite == 1) R.string.favorite_success else R.string.favorites_removed
            activity?.let { Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show() }

            if (ringtone.favorite == 1) {
                mainViewModel.setFavoriteFlag(true)
            }

            favoriteUI(ringtone)

            // Writing the updated ringtone back keeps the pager's data in step with the new
            // favorite state.
            if (selectedPosition != -1) {
                ringtoneList[selectedPosition] = ringtone
            }

            // Other screens holding the same ringtone learn of the change through
            // FavoriteChangedEvent. Tracking then runs off the main thread.
            EventBus.getDefault().post(FavoriteChangedEvent(ringtone))

            lifecycleScope.launch(Dispatchers.Default) {
                trackRingtoneCoroutine(ringtone)
            }
        }

        // A copied ringtone counts as a finished download. The server is told, a toast shows, and
        // the buttons switch from download to setting unless onlineRing is 1.
        detailViewModel.copiedRingtoneLiveData.observe(viewLifecycleOwner) { ringtone ->
            if (ringtone == null) return@observe
            // onDownloadSucceeded reads currentRingtone, so it is set before the coroutine starts.
            currentRingtone = ringtone
            lifecycleScope.launch {
                onDownloadSucceeded()
            }
            binding.btnDownload.visibility = if (ringtone.onlineRing == 1) View.VISIBLE else View.GONE
            binding.btnSetting.visibility = if (ringtone.onlineRing == 1) View.GONE else View.VISIBLE
            detailViewModel.setDownload(ringtone)
            favoriteUI(ringtone)
            mainViewModel.setLoaded(true)
            // A NullPointerException while reading storage or tracking is swallowed, so the UI
            // updates above still stand.
            try {
                if (isRingtoneValid(ringtone)) {
                    ringtone.ringStorage = StorageHelper.getInstance().getRingStorage()
                    recordEventDownload(DownloadStateType.SUCCESS)
                }
            } catch (_: NullPointerException) {
            }
        }

        // Only a true value means failure. The failure event is tracked with the storage info of
        // the model's current ringtone, and the toast is shown either way.
        detailViewModel.downloadFailedLiveData.observe(viewLifecycleOwner) { result ->
            AppLogger.d("DownloadFail: result = $result")
            if (!result) {
                return@observe
            }
            if (isRingtoneValid(detailViewModel.currentRingtone)) {
                detailViewModel.currentRingtone.ringStorage = StorageHelper.getInstance().getRingStorage()
                recordEventDownload(DownloadStateType.FAILED)
            }
            Toast.makeText(requireContext(), R.string.error_copy_file, Toast.LENGTH_LONG).show()
        }

        // savedUri is kept only from a non-null result. The success event and dialog run even when
        // result is null, and the dialog receives ringSetTarget.
        detailViewModel.setRingtoneSuccessLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                savedUri = result.savedUri
            }

            recordEventSetting(SettingStateType.SUCCESS)
            SetRingtoneSuccessDialog.newInstance(ringSetTarget)
                .show(childFragmentManager, null)
            mainViewModel.setLoaded(true)
        }

        detailViewModel.setRingtoneFailureLiveData.observe(viewLifecycleOwner) { result ->
            lifecycleScope.launch {
                setRingtoneFailureCoroutine(result)
            }
        }

        // The banner is shown only when VIP is enabled in config, the user is not premium and the
        // reward count config equals 1. Premium status also turns off ads and marks the reward as
        // granted.
        BillingManager.getInstance().vipStatus.observe(this) { isPremium ->
            if (configManager.config.enableVip) {
                val showVipBanner = !isPremium && 1 == mainViewModel.getRewardCountConfig()
                binding.layoutDetailVip.setVisibleOrGone(showVipBanner)
            }

            if (isPremium) {
                adManager.setRemoveAds(true)
                preferencesHelper.setRewardGranted(true)
            }
        }

        // Ignored when native full-screen ads are disabled. A null value falls back to
        // mainViewModel's native ad, and when both are null the adapter keeps its previous ad.
        adManager.nativeAdLiveData.observe(this) { nativeAd ->
            AppLogger.d("DevCode DetailFragment ===== observe Native full, native $nativeAd")
            if (AdSettings.isNativeFullDisabled()) {
                return@observe
            }

            val validAd = nativeAd ?: mainViewModel.getNativeAd()
            validAd?.let {
                adapter.nativeAd = it
            }
        }
    }

    private suspend fun setRingtoneFailureCoroutine(result: SetRingtoneResult?) {
        setRingtoneFailure(result)
    }

    private suspend fun trackRingtoneCoroutine(ringtone: Ringtone) {
        trackRingtone(ringtone)
    }

    /**
     * Tells the model the download finished so it can report it, then shows the download toast
     * built from RingSetType.
     */
    private suspend fun onDownloadSucceeded() {
        // The server counts the download.
        currentRingtone?.let { detailViewModel.sendRequestDownloadDone(it) }
        Toast.makeText(requireContext(), RingSetType(RingSetType.RingType.DOWNLOAD).getToast(true), Toast.LENGTH_SHORT).show()
    }

    /**
     * An empty id is treated as invalid, and the download events that call this are then not sent.
     */
    private fun isRingtoneValid(ringtone: Ringtone): Boolean {
        return ringtone.id.length > 0
    }

    /**
     * Copies the hashtag onto the model's current ringtone and derives a content group from its
     * fromUI. It sends the download state to both trackers, and any exception is logged rather
     * than thrown.
     */
    private fun recordEventDownload(type: DownloadStateType) {
        try {
            val ringtone = detailViewModel.currentRingtone
            detailViewModel.hashtagString?.let {
                ringtone.hashtagName = it
            }
            // Categories map to CATEGORY; collection, top-download, trends and new-ringtone
            // screens map to COLLECTION. For example, TOPDOWN gives COLLECTION, so ringInGroup
            // becomes mainViewModel.getPageCollection(). A fromUI not in the map sets no group and
            // no ringInGroup.
            val contentGroupMap = mapOf(
                UIType.CATEGORY to ContentGroupType.CATEGORY,
                UIType.COLLECTION to ContentGroupType.COLLECTION,
                UIType.TOPDOWN to ContentGroupType.COLLECTION,
                UIType.TRENDS to ContentGroupType.COLLECTION,
                UIType.NEWRINGTONE to ContentGroupType.COLLECTION
            )

            val group = contentGroupMap[ringtone.fromUI]
            if (group != null) {
                if (group == ContentGroupType.COLLECTION) {
                    ringtone.ringInGroup = mainViewModel.getPageCollection()
                }
                if (group == ContentGroupType.CATEGORY) {
                    ringtone.ringInGroup = mainViewModel.getPageCategory()
                }
                analyticsTracker.setContentGroup(group)
            }

            val trackingRing = ringtone.toTrackingRing()
            analyticsTracker.sendDownloadEvent(trackingRing, type)
            AnalyticsHelper.download(trackingRing, type)
        } catch (e: NullPointerException) {
            AppLogger.e(e, "recordEventDownload Error")
        } catch (e: Exception) {
            AppLogger.e(e, "recordEventDownload Error " + e.message)
        }
    }

    /**
     * Sends the setting outcome with the current hashtag to both trackers. Unlike
     * recordEventDownload it has no id check, and exceptions are only logged.
     */
    private fun recordEventSetting(type: SettingStateType) {
        try {
            val trackingRing = detailViewModel.currentRingtone.toTrackingRing()
            detailViewModel.hashtagString?.let {
                trackingRing.hashTagName = it
            }
            analyticsTracker.sendSettingEvent(trackingRing, type)
            AnalyticsHelper.setting(trackingRing, type)
        } catch (e: NullPointerException) {
            AppLogger.error("RT-2361 recordEventSetting Error $e")
        } catch (e: Exception) {
            AppLogger.error("RT-2361 recordEventSetting Error " + e.message)
        }
    }

    /**
     * For VIP users it shows the loading animation and the download button, and hides the VIP
     * label and back button; for others it does the reverse. The try-free icon also needs the view
     * model's flag and a preference that has not hidden it.
     */
    private fun updateVipUi() {
        val isVip = BillingManager.getInstance().isVip()
        val title = getString(if (isVip) R.string.meta_description else R.string.vip_description)
        binding.genreText.text = title
        binding.loadingAnimation.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.vipLabel.visibility = if (isVip) View.GONE else View.VISIBLE
        binding.backButton.visibility = if (isVip) View.GONE else View.VISIBLE
        binding.downloadButton.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.iconTextOne.isVisible =
            isVip && mainViewModel.isShowTryFreeIcon() && !preferencesHelper.isTryFreeIconHidden()

        if (isVip) binding.loadingAnimation.playAnimation()
    }

    /**
     * Clears the old native ads, then loads one for the "native_swipe_detail" placement if ads are
     * enabled. Each unit id falls back when the remote config, the placement or the id is missing
     * or empty: the main id to the common native key, the two high ids to built-in strings. Both
     * high flags default to true.
     */
    private fun loadNativeAd() {
        adManager.clearNativeAds()
        if (AdSettings.adsEnabled()) {
            adManager.loadNativeDetail(
                AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.id
                    ?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeCommonKey(),
                UIType.DETAIL,
                true,
                AppUtils.buildIdList(
                    AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.idHigh1
                        ?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/1111111111",
                    AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.idHigh2
                        ?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/2222222222",
                    AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.id
                        ?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeCommonKey(),
                    AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.onAdsHigh1 ?: true,
                    AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_swipe_detail")?.onAdsHigh2 ?: true
                ),
                0
            )
        }
    }

    /**
     * Restarts the home counter that triggerShowReward compares against the threshold. It also
     * records the ringtone id, so shouldShowReward later returns true for it and its download
     * skips the ad gate.
     */
    private fun onRewardEarned() {
        rewardEarned = true
        preferencesHelper.numberRingtoneHome = 0
        // A copy is changed and assigned back so the preference setter receives a whole new set.
        val viewedIds = preferencesHelper.listIdRingtoneReward.toMutableSet()
        currentRingtone?.id?.let { viewedIds.add(it) }
        preferencesHelper.listIdRingtoneReward = viewedIds
    }

    /**
     * Closing the ad without a reward only records REWARDED_NO_EARN. A close after a reward, a
     * failure to show or a show error all start the download. Nothing happens when the fragment
     * has no activity.
     */
    private fun showRewardedAdDialog() {
        activity?.let {
            adManager.showRewardedAd(
                it,
                UIType.DETAIL,
                0,
                popUpReward,
                object : FullScreenAdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (!rewardEarned) {
                            if (isRingtoneValid(detailViewModel.currentRingtone)) {
                                recordEventDownload(DownloadStateType.REWARDED_NO_EARN)
                            }
                        } else downloadRingtoneDirectly()
                    }

                    // When the ad cannot be shown, or there is none to show, the download goes
                    // ahead.
                    override fun onAdFailedToShow(adError: AdError) {
                        super.onAdFailedToShow(adError)
                        downloadRingtoneDirectly()
                    }

                    override fun onShowAdsError() {
                        super.onShowAdsError()
                        downloadRingtoneDirectly()
                    }

                    override fun onUserEarnedReward(rewardedItem: RewardItem) {
                        super.onUserEarnedReward(rewardedItem)
                        onRewardEarned()
                    }

                    // A dismissal reaches onAdClosed (FullScreenAdCallback.onAdDismissed), which
                    // downloads once the reward was earned.
                }
            )
        }
    }

    /**
     * Does nothing without a current ringtone. Otherwise it copies or retries into the download
     * folder, and the result arrives through copiedRingtoneLiveData or downloadFailedLiveData.
     */
    private fun downloadRingtoneDirectly() {
        currentRingtone?.let {
            detailViewModel.callCopyFileOrRetryDownload(it, RingSetType(RingSetType.RingType.DOWNLOAD).folder)
        }
    }

    private fun downloadAfterPermission() {
        callDownloadRingtoneOrWatchAds()
    }

    /**
     * Shows a dialog on the activity's fragment manager. If it finishes, storage is checked or
     * cached and the rewarded interstitial is shown. If it is closed, a declined reward event with
     * NOK statuses is sent when reward tracking is enabled.
     */
    private fun showRewardedInterstitialPrompt() {
        val dialog = DialogConfirmRewardInterstitial.newInstance()
        dialog.onFinished = {
            requestStoragePermission()
            showRewardedInterstitialDialog()
        }
        dialog.onClosed = {
            if (AdSettings.shouldTrackReward()) {
                val adsType = AdsType.REWARDED_INTER
                val statusType = StatusType.NOK
                val trackingReward = TrackingReward().apply {
                    adPosition = UIType.DETAIL
                    adUnit = AdUnitKeys.rewardedInterKey()
                    approve = statusType
                    inPopup = PopUpReward.REQUIRE
                    status = statusType
                    unlock = statusType
                }
                analyticsTracker.sendRewardAdEvent(
                    adsType = adsType,
                    trackingReward = trackingReward,
                    approve = statusType,
                    unlock = statusType,
                    watchTime = 0,
                    retryCount = 0
                )
                // The last argument reports OK only for premium users; all other statuses are NOK.
                AdTrackingLogger.logReward(
                    AdUnitKeys.rewardedInterKey(),
                    "Ads",
                    adsType.value,
                    PopUpReward.REQUIRE.value,
                    statusType.value,
                    statusType.value,
                    statusType.value,
                    UIType.DETAIL.value,
                    statusType.value,
                    0,
                    statusType.value,
                    if (AdSettings.isPremiumUser()) StatusType.OK.value else statusType.value
                )
            }
        }
        activity?.let {
            dialog.show(it.supportFragmentManager, "DialogConfirmRewardInterstitial")
        }
    }

    private fun resetSetTarget() {
        ringSetTarget = -1
    }

    /**
     * Same outcome rules as showRewardedAdDialog, for the rewarded interstitial. Only a failure to
     * show is overridden as an error path here.
     */
    private fun showRewardedInterstitialDialog() {
        activity?.let {
            adManager.showRewardInter(
                it,
                UIType.DETAIL,
                object : FullScreenAdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (!rewardEarned) {
                            if (isRingtoneValid(detailViewModel.currentRingtone)) {
                                recordEventDownload(DownloadStateType.REWARDED_NO_EARN)
                            }
                        } else downloadRingtoneDirectly()
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        super.onAdFailedToShow(adError)
                        downloadRingtoneDirectly()
                    }

                    override fun onUserEarnedReward(rewardedItem: RewardItem) {
                        super.onUserEarnedReward(rewardedItem)
                        onRewardEarned()
                    }

                    // A dismissal reaches onAdClosed (FullScreenAdCallback.onAdDismissed), which
                    // downloads once the reward was earned.
                }
            )
        }
    }

    /**
     * The set-as sheet opens only when the DAO already holds the current ringtone's id; otherwise
     * a toast shows. Playback is paused first, and the tag check keeps a second sheet from
     * stacking.
     */
    private fun showHideSetting() {
        lifecycleScope.launch {
            val isRingtoneExists =
                detailViewModel.cachedRingDao.exists(detailViewModel.currentRingtone.id)

            if (!isRingtoneExists) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.retrying_the_internet_in_progress),
                    Toast.LENGTH_LONG
                ).show()
                return@launch
            }
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.pause()
            }
            if (childFragmentManager.findFragmentByTag("BottomRingtoneSettingDialog") == null) {
                val dialog = BottomRingtoneSettingDialog.newInstance(set_ringtone_dialog_listener, false)
                dialog.show(childFragmentManager, "BottomRingtoneSettingDialog")
            }
        }
    }

    /**
     * A swipe is counted only while a native full-screen ad shows and the adapter's animation is
     * not running. Autoplay is turned off after every page change. It runs on Dispatchers.Default.
     */
    private fun trackingUserSwipeAds() {
        lifecycleScope.launch(Dispatchers.Default) {
            if (isNativeFullScreen && !adapter.isAnimationRunning()) {
                analyticsTracker.sendSwipeAdsEvent("detail")
            }
            adapter.setAutoPlay(false)
        }
    }

    /**
     * Positions outside the list, such as one equal to its size, are ignored. A valid position
     * updates the indices, the selected ringtone in both the fragment and the model, the title,
     * hashtags, favorite and download UI, playback and the ad retries.
     */
    private fun doOnPageChange(position: Int) {
        if (position >= 0 && position < ringtoneList.size) {
            currentIndex = position
            selectedPosition = position
            isUserSwiping = false
            skipPageSelectedEvent = false
            adapter.setSelectedPosition(position)

            val ringtone = ringtoneList[position]

            binding.titleLabel.text = ringtone.name
            binding.titleLabel.isSelected = true
            // The model's copy feeds analytics, the permission flows and the DAO checks. The
            // fragment field feeds downloads and setting.
            detailViewModel.currentRingtone = ringtone
            updateHashTag(ringtone)
            currentRingtone = ringtone
            favoriteUI(ringtone)
            downloadUI(ringtone)

            // The adapter's animation flag is cleared only when leaving the opening page.
            if (position != initialIndex) adapter.setAnimationRunning(false)
            rewardEarned = false

            ringtonePlayer.setRepeat(false)
            trackingUserSwipeAds()
            // Pages listed as ad slots do not post PlaybackEvent(false); this fragment also
            // receives that post through onShowNativeFullScreenDetail.
            if (!adapter.getAdPositions().contains(position)) {
                EventBus.getDefault().post(PlaybackEvent(false))
            }

            // An online ringtone with no network stops here after the toast, which skips the VIP
            // icon, the holder refresh and the ad retry for this page.
            if (!NetworkUtils.isConnected() && ringtone.onlineRing == 1) {
                Toast.makeText(binding.root.context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            binding.iconVip.setVisibleOrGone(ringtone.ringVip == 1)
            AppLogger.d("RingHashTag --> forcePlay onPageSelected position $position ---ring ${ringtone.name} --online ${ringtone.onlineRing} -- ringvip ${ringtone.ringVip}")

            if (initialLoad) {
                initialLoad = false
            }

            // The 200 ms wait gives the pager time to bind the new page. If no holder is found,
            // only the posted notifyItemChanged refreshes the item.
            lifecycleScope.launch {
                delay(200L)
                binding.pager?.let { pager ->
                    val recyclerView = pager.getChildAt(0)
                    if (recyclerView is RecyclerView) {
                        val holder = recyclerView.findViewHolderForAdapterPosition(position)
                        if (holder is RingtoneAdapter.RingtoneViewHolder) {
                            holder.updateRingtone(ringtone)
                        }
                    }
                    pager.post {
                        updateDownloadNotify(position)
                    }
                }
            }

            // With next at 8, reaching page 8 moves it to 11 and reloads the ad. Only exact hits
            // count, so skipping past a position by a jump does not trigger it.
            if (nextAdPosition == position) {
                nextAdPosition += 3
                (activity as? DetailActivity)?.retryLoadNativeAd()
                AppLogger.d("RT-2106 ---> Retry banner position = $position")
            } else if (previousAdPosition == position) {
                previousAdPosition -= 3
                (activity as? DetailActivity)?.retryLoadNativeAd()
                AppLogger.d("RT-2106 --->Retry banner position = $position")
            }
        }
    }

    private fun updateDownloadNotify(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * True when the required count is 0, or when it is positive and the home counter equals it
     * exactly. With config 3: count 3 gives true, count 2 or 4 gives false. A negative config
     * always gives false.
     */
    private fun triggerShowReward(): Boolean {
        val requiredCount = preferencesHelper.rewardCountConfig
        val currentCount = preferencesHelper.numberRingtoneHome
        return requiredCount == 0 || (requiredCount > 0 && currentCount == requiredCount)
    }

    /**
     * A true result lets the download skip the ad gate. That happens when the threshold is not
     * met, or when this ringtone was already unlocked by a reward. With config 0 the threshold is
     * always met, so only unlocked ringtones pass.
     */
    private fun shouldShowReward(): Boolean {
        val reachedThreshold = triggerShowReward()
        val isRingtoneViewed =
            preferencesHelper.listIdRingtoneReward.contains(detailViewModel.currentRingtone.id)
        AppLogger.d("=======> triggerShowReward: $reachedThreshold, isViewed: $isRingtoneViewed")
        return !reachedThreshold || isRingtoneViewed
    }

    /**
     * Most handlers go through the single-click helper, which also plays the press animation for
     * download and setting. playButton toggles the favorite, and the result comes back through
     * favoriteRingtoneLiveData.
     */
    private fun setupClickListeners() {
        binding.apply {
            tvHashTagOne.setOnClick { openHashTagDetailFragment(hashTags.getOrNull(0)) }
            tvHashTagTwo.setOnClick { openHashTagDetailFragment(hashTags.getOrNull(1)) }
            iconBack.setOnClick { handleBackAction() }
            btnDownload.setOnClick {
                currentRingtone?.let { ringtone ->
                    if (ringtonePlayer.isPlaying()) ringtonePlayer.pause()
                    animateButton(binding.btnDownload)
                    onClickDownloadRing(ringtone)
                }
            }
            playButton.setOnClickListener {
                currentRingtone?.let { ringtone ->
                    detailViewModel.setFavorite(ringtone)
                }
            }
            btnSetting.setOnClick {
                animateButton(binding.btnSetting)
                showHideSetting()
            }
            // VIP users get the try-free page and others get the IAP page. Both receive the
            // banner's on-screen bounds and the current ringtone id.
            layoutDetailVip.setOnClick { view ->
                activity?.let { activity ->
                    mainViewModel.setVipFlag(false)
                    binding.iconTextOne.hideView()
                    if (ringtonePlayer.isPlaying()) ringtonePlayer.pause()
                    val clickBounds = ViewPosition.of(view)
                    val billingManager = BillingManager.getInstance()
                    val isShowUiIapTryFree = BillingPrefs.get(activity).showUiIapTryFree == true
                    if (billingManager.isVip()) {
                        billingManager.openTryPremiumFree(
                            activity,
                            true,
                            false,
                            FromIAP.FREE_PLAN_DETAIL_BANNER.value,
                            detailViewModel.currentRingtone.id,
                            clickBounds
                        )
                    } else {
                        billingManager.openIapPage(
                            activity = activity,
                            transition = true,
                            isFirst = false,
                            fromIAP = FromIAP.NO_ADS_DETAIL_BANNER.value,
                            isStrongEffect = true,
                            ringName = detailViewModel.currentRingtone.id,
                            clickBounds = clickBounds
                        )
                    }
                }
            }
        }
    }

    /**
     * A 200 ms press pulse that scales the view from 1 down to 0.95 and back.
     */
    private fun animateButton(view: View) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.95f, 1.0f)
        animator.duration = 200L
        animator.addUpdateListener {
            view.scaleX = it.animatedValue as Float
            view.scaleY = it.animatedValue as Float
        }
        animator.start()
    }

    /**
     * The first call sets the guard, stops and clears the player, and asks DetailActivity to close
     * the detail view with byPass. A second call while the guard is still set only clears it. So
     * two back presses in a row close once, unless setup resets the guard in between.
     */
    private fun openSettingDialog(byPass: Boolean) {
        if (isSettingGuardOn) {
            isSettingGuardOn = false
            return
        }
        isSettingGuardOn = true
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.setPlayWhenReady(false)
            ringtonePlayer.seekTo(0L)
        }
        ringtonePlayer.setRingtone(null)
        (activity as? DetailActivity)?.handleFullScreenEvent(CloseDetailEvent(byPass))
    }

    /**
     * Parses the ringtone's hashtags and passes the model's hashtag string to mainViewModel after
     * one second. Zero tags hide both chips, one tag shows the first chip, and two or more show
     * the first two.
     */
    private fun updateHashTag(ringtone: Ringtone) {
        hashTags = detailViewModel.extractHashtagList(ringtone.hashtagNames)
        lifecycleScope.launch {
            delay(1000L)
            mainViewModel.setHashTag(detailViewModel.hashtagString)
        }
        detailViewModel.hashtagString?.let { currentRingtone?.hashtagName = it }
        if (hashTags.isEmpty()) {
            binding.tvHashTagOne.hideView()
            binding.tvHashTagTwo.hideView()
        } else if (hashTags.size == 1) {
            binding.tvHashTagOne.text = hashTags[0].name
            binding.tvHashTagOne.makeVisible()
            binding.tvHashTagTwo.hideView()
        } else {
            binding.tvHashTagOne.makeVisible()
            binding.tvHashTagTwo.makeVisible()
            binding.tvHashTagOne.text = hashTags[0].name
            binding.tvHashTagTwo.text = hashTags[1].name
        }
    }

    /**
     * A null tag does nothing. Playback is paused, the tag check keeps the dialog from opening
     * twice, and state errors from showing it are logged.
     */
    private fun openHashTagDetailFragment(hashTag: HashTagInformation?) {
        hashTag ?: return
        try {
            ringtonePlayer.setPlayWhenReady(false)
            if (childFragmentManager.findFragmentByTag("HashTagDetailFragment") == null) {
                val detailDialog = HashTagDetailFragment.newInstance(hashTag.key, hashTag.name)
                detailDialog.show(childFragmentManager, "HashTagDetailFragment")
            }
        } catch (e: IllegalStateException) {
            AppLogger.error(e.message.toString())
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
        }
    }

    /**
     * Target 4 marks a download for the permission handler. The player's own current ringtone
     * takes priority over the passed one. A null argument stops after the reset. With no network,
     * LOST_INTERNET is recorded; otherwise storage permission decides between the download
     * decision and the explanation dialog.
     */
    private fun onClickDownloadRing(ringtone: Ringtone?) {
        ringtonePlayer.stop()
        ringSetTarget = 4
        savedUri = null
        contactUri = null

        ringtonePlayer.getCurrentRingtone()?.let {
            currentRingtone = it
        }

        ringtone ?: return

        downloadPending = true

        lifecycleScope.launch {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(binding.root.context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                if (isRingtoneValid(detailViewModel.currentRingtone)) {
                    recordEventDownload(DownloadStateType.LOST_INTERNET)
                }
                return@launch
            }

            if (PermissionChecker.hasStorage(requireContext())) {
                downloadAfterPermission()
            } else {
                DialogRequestStoragePermission.newInstance().show(childFragmentManager, null)
            }
        }
    }

    /**
     * Pulses the download button every two seconds, after a first two-second wait, until the
     * lifecycle scope is cancelled.
     */
    private fun animationButtonDownload() {
        lifecycleScope.launch {
            try {
                delay(2000L)
                while (true) {
                    binding.btnDownload.pulseView(1.1f, 400L)
                    delay(2000L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Either asks for storage permission (request 111) or caches the file, and then starts the
     * copy in both cases.
     */
    private fun downloadRingtone() {
        requestStoragePermission()
        downloadRingtoneDirectly()
    }

    /**
     * The gate applies only when shouldShowReward is false and no reward unlock is stored. Inside
     * it: a non-VIP ringtone downloads when VIP content is off, a VIP ringtone opens the VIP IAP
     * dialog, and anything else opens the watch-ads confirmation. If that dialog cannot be shown,
     * the download runs directly.
     */
    private fun callDownloadRingtoneOrWatchAds() {
        if (!shouldShowReward() && !preferencesHelper.isRewardUnlocked()) {
            if (!AdSettings.isVipContentEnabled() && currentRingtone?.ringVip != 1) {
                downloadRingtone()
                return
            }
            if (currentRingtone?.ringVip == 1) {
                val dialogIap = DialogIapContentVip.create()
                dialogIap.show(childFragmentManager, "DialogIapContentVip")
                return
            }
            AppLogger.d("rewardedAdsLoader = ${adManager.rewardedLoader.hasRewardedAd()}, hasRewardedInterAds = ${adManager.rewardInterLoader.hasRewardedInterAd()}")
            lifecycleScope.launch {
                try {
                    adManager.setOnRewardDialogListener {}
                    val confirmDialog = DialogConfirmWatchAds.create()
                    confirmDialog.show(childFragmentManager, "DialogConfirmWatchAds")
                } catch (e: IllegalStateException) {
                    downloadRingtoneDirectly()
                    AppLogger.error("DetailFragment", e)
                } catch (e: Exception) {
                    downloadRingtoneDirectly()
                    AppLogger.error("DetailFragment", e)
                }
            }
            return
        }
        downloadRingtone()
    }

    /**
     * Request code 111 comes back to onRequestPermissionsResult. When permission is already
     * granted, the current ringtone is cached instead.
     */
    private fun requestStoragePermission() {
        if (!PermissionChecker.hasStorage(requireContext())) {
            requestPermissions(PermissionChecker.storagePermissions(), 111)
            return
        }
        currentRingtone?.let { detailViewModel.downloadCache(it) }
    }

    /**
     * Queries the DAO on Dispatchers.IO and applies the result on the main thread. It is skipped
     * when the fragment has no activity.
     */
    private fun downloadUI(ringtone: Ringtone) {
        if (activity != null) {
            lifecycleScope.launch {
                val isDownloaded = async(Dispatchers.IO) { downloadedCheck(ringtone) }.await()
                withContext(Dispatchers.Main) { downloadVisibility(isDownloaded) }
            }
        }
    }

    private fun favoriteUI(ringtone: Ringtone) {
        if (activity != null) {
            lifecycleScope.launch {
                val isFavorite = async(Dispatchers.IO) { favoriteCheck(ringtone) }.await()
                withContext(Dispatchers.Main) { favoriteIcon(isFavorite) }
            }
        }
    }

    /**
     * Always consumes back and routes it through openSettingDialog, so the guard there also
     * applies to back presses.
     */
    override fun handleBackAction(): Boolean {
        openSettingDialog(mainViewModel.shouldReturnHome())
        return true
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.setCurrentScreen("DetailScreen")
    }

    /**
     * The event tracker flag is off while this screen exists; onDestroyView turns it back on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        adManager.getEventTracker().setFlag(false)
    }

    /**
     * Releases the adapter when it holds items and destroys the loaded ads. The playback event is
     * skipped for VIP-for-review users. currentPath is cleared to undo setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (adapter.itemCount > 0) {
            adapter.release()
        }
        adManager.destroyNativeAd()
        adManager.destroyNativeFullAd()
        adManager.destroyBannerAd()
        if (!BillingManager.getInstance().isVipForReview()) {
            EventBus.getDefault().post(PlaybackEventForDetail(AdSettings.notificationsEnabled()))
        }
        EventBus.getDefault().unregister(this)
        binding.loadingAnimation.cancelAnimation()
        detailViewModel.currentPath = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adManager.getEventTracker().setFlag(true)
        mainViewModel.clearCache()
    }

    /**
     * Any result marks a pending state and turns the event tracker flag off. A contact pick (103)
     * continues only with RESULT_OK and data. A return from the write-settings screen (222)
     * re-checks the permission before continuing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mainViewModel.setPending(true)
        adManager.getEventTracker().setFlag(false)

        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                contactUri = data.data
                prepareSetRingtone()
            }
        } else if (requestCode == 222) {
            if (PermissionChecker.hasWriteSettings(context)) {
                prepareSetRingtone()
            } else {
                Toast.makeText(context, R.string.alter_write_settings, Toast.LENGTH_LONG).show()
                recordEventSetting(SettingStateType.NOT_PERMISSION)
            }
        }
    }

    /**
     * A contact target first needs contacts permission (request 102), then a picked contact
     * (request 103). Each callback re-enters here, so a first contact set can pass through three
     * times. Other targets with no stored file path reload the row on IO. After 200 ms the model
     * performs the set, and its result comes back through the success or failure LiveData.
     */
    private fun prepareSetRingtone() {
        if (ringSetTarget == 3) {
            if (!PermissionChecker.hasContacts(requireActivity().applicationContext)) {
                requestPermissions(PermissionChecker.contactsPermissions(), 102)
                return
            }
        }

        if (ringSetTarget == 3 && contactUri == null) {
            val intent =
                Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            startActivityForResult(intent, 103)
            return
        }

        if (currentRingtone == null) return

        lifecycleScope.launch {
            // Re-read inside the coroutine, since currentRingtone may have changed after the null
            // check above.
            val ringtone = currentRingtone ?: return@launch
            if (ringSetTarget != 4 && ringtone.file.isNullOrEmpty()) {
                withContext(Dispatchers.IO) { ensureFile(ringtone) }
            }
            try {
                delay(200L)
                detailViewModel.onSetRingtone(ringSetTarget, ringtone, contactUri)
            } catch (e: NullPointerException) {
                AppLogger.d("Error SetRingtone")
            } catch (e: IllegalStateException) {
                AppLogger.d("Error show DialogWaitingSetting")
            }
        }
    }

    private suspend fun ensureFile(ringtone: Ringtone) {
        // The stored row holds the path of the downloaded file.
        prepareSetRingtone(ringtone)
        // prepareSetRingtone has just pointed currentRingtone at the stored row when one exists,
        // so its file path is copied onto the instance this coroutine holds.
        currentRingtone?.file?.let { ringtone.file = it }
    }

    /**
     * Opens the system write-settings screen for this package, and the result returns to
     * onActivityResult as 222. A failure to launch is only logged.
     */
    private fun requestWriteSetting(fragment: BaseFragment<*, *>) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:" + fragment.activity?.packageName)
            fragment.startActivityForResult(intent, 222)
        } catch (e: Exception) {
            AppLogger.e(e, "requestWriteSetting Error")
        }
    }

    /**
     * If the first permission is denied, the download flow (target 4) shows a toast, refreshes the
     * download button and records PERMISSION_DENY; any other flow records NOT_PERMISSION. The
     * target is reset in both cases. An empty result array skips this branch and falls through to
     * the code checks.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mainViewModel.setPending(true)

        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (ringSetTarget == 4) {
                Toast.makeText(requireContext(), R.string.app_permission, Toast.LENGTH_SHORT).show()
                downloadUI(detailViewModel.currentRingtone)
                if (isRingtoneValid(detailViewModel.currentRingtone)) {
                    recordEventDownload(DownloadStateType.PERMISSION_DENY)
                }
            } else {
                Toast.makeText(requireContext(), R.string.alter_write_settings, Toast.LENGTH_SHORT)
                    .show()
                recordEventSetting(SettingStateType.NOT_PERMISSION)
            }
            resetSetTarget()
            return
        }

        when (requestCode) {
            // Storage is checked again before the download decision runs.
            111 -> {
                if (!PermissionChecker.hasStorage(requireActivity().applicationContext)) {
                    Toast.makeText(requireContext(), R.string.app_permission, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                callDownloadRingtoneOrWatchAds()
            }

            // Contacts (102) and write settings (222) both require write settings before setting
            // can continue.
            102, 222 -> {
                if (!PermissionChecker.hasWriteSettings(requireActivity())) {
                    requestWriteSetting(this)
                    return
                }
                prepareSetRingtone()
            }
        }
    }

    /**
     * Moves to the page after the event's position with animation. ViewPager2 clamps a position
     * past the end to the last item, and the page callback does the rest.
     */
    @Subscribe
    fun onNextRingtone(event: RingtoneSelectedEvent) {
        rewardEarned = false
        binding.pager.setCurrentItem(event.position + 1, true)
    }

    /**
     * Handles dialog answers by integer code. Codes 1002 and 1008 close the screen through
     * openSettingDialog, 1003 does nothing, and unknown codes are ignored.
     */
    @Subscribe
    fun onDialogEvent(event: DialogEvent) {
        when (event.type) {
            1001 -> {
                // Continuing needs a confirmation, a chosen target and a current ringtone;
                // anything else records NOT_PERMISSION and clears the target.
                if (event.isConfirmed && ringSetTarget >= 0 && currentRingtone != null) {
                    if (!PermissionChecker.hasWriteSettings(requireActivity().applicationContext)) {
                        requestWriteSetting(this)
                        return
                    }
                    prepareSetRingtone()
                } else {
                    Toast.makeText(requireContext(), R.string.alter_write_settings, Toast.LENGTH_LONG).show()
                    resetSetTarget()
                    recordEventSetting(SettingStateType.NOT_PERMISSION)
                }
            }

            1002 -> openSettingDialog(true)

            1003 -> return

            1006 -> {
                if (event.isConfirmed) {
                    if (!PermissionChecker.hasStorage(requireActivity().applicationContext)) {
                        // Audio permissions are requested under 111, so the answer goes through
                        // the same storage handler.
                        requestPermissions(PermissionChecker.audioPermissions(), 111)
                    } else {
                        callDownloadRingtoneOrWatchAds()
                    }
                } else {
                    Toast.makeText(requireActivity().applicationContext, R.string.app_permission, Toast.LENGTH_SHORT).show()
                }
            }

            1008 -> openSettingDialog(true)

            1009 -> {
                // isOpenVip wins over isConfirmed. A confirmation waits for a rewarded ad, and a
                // plain decline shows the invite dialog.
                if (event.isOpenVip) {
                    if (configManager.config.enableVip) {
                        activity?.let {
                            BillingManager.getInstance().openIapPage(
                                activity = it,
                                transition = true,
                                isFirst = false,
                                fromIAP = FromIAP.DIALOG_REWARD.value,
                                ringName = detailViewModel.currentRingtone.id
                            )
                        }
                    }
                } else if (event.isConfirmed) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            popUpReward = PopUpReward.REQUIRE
                            requestStoragePermission()
                            // The loading dialog appears only when the rewarded ad is not ready
                            // yet.
                            if (!adManager.rewardedLoader.hasRewardedAd()) {
                                DialogLoadingReward.show(childFragmentManager)
                            }
                            // Checks once per second. With timeWaitLoadReward 5, it gives up after
                            // five one-second waits, and a value of 0 or less skips the wait.
                            var waitedSeconds = 0
                            // Wait up to the configured number of seconds for a rewarded ad to load
                            while (waitedSeconds < configManager.config.timeWaitLoadReward &&
                                !adManager.rewardedLoader.hasRewardedAd()
                            ) {
                                waitedSeconds++
                                delay(1000L)
                                AppLogger.d("RewardedAdsLoader ->>>>> waiting for load rewarded ads $waitedSeconds haveRewardedAds ${adManager.rewardedLoader.hasRewardedAd()}")
                            }
                            AppLogger.d("RewardedAdsLoader ------> OVer 5s or has rewarded")
                            DialogLoadingReward.dismissIfShowing(childFragmentManager)
                            // Fallback order: the rewarded ad, then the rewarded interstitial
                            // prompt, then showRewardedAdDialog anyway, whose error callbacks
                            // start the download.
                            if (adManager.rewardedLoader.hasRewardedAd()) {
                                AppLogger.d("RewardedAdsLoader ------> Show Rewarded ")
                                showRewardedAdDialog()
                            } else if (adManager.rewardInterLoader.hasRewardedInterAd()) {
                                AppLogger.d("RewardedAdsLoader ------> Show Rewarded inter ")
                                showRewardedInterstitialPrompt()
                            } else {
                                AppLogger.d("RewardedAdsLoader ------> Unlock no ads ")
                                popUpReward = PopUpReward.REQUIRE
                                showRewardedAdDialog()
                            }
                        } catch (e: IllegalStateException) {
                            popUpReward = PopUpReward.REQUIRE
                            requestStoragePermission()
                            showRewardedAdDialog()
                            AppLogger.error("DetailFragment", e)
                        } catch (e: Exception) {
                            popUpReward = PopUpReward.REQUIRE
                            requestStoragePermission()
                            showRewardedAdDialog()
                            AppLogger.error("DetailFragment", e)
                        }
                    }
                } else {
                    DialogInviteRewarded.newInstance().show(childFragmentManager, "DialogInviteRewarded")
                }
            }

            1019 -> {
                // A confirmation shows the rewarded ad with EXPLAIN. A decline sends NOK reward
                // tracking when enabled and records REWARDED_DECLINE.
                if (event.isConfirmed) {
                    popUpReward = PopUpReward.EXPLAIN
                    requestStoragePermission()
                    showRewardedAdDialog()
                } else {
                    if (AdSettings.shouldTrackReward()) {
                        val adsType = AdsType.REWARDED
                        val statusType = StatusType.NOK
                        val trackingReward = TrackingReward().apply {
                            adPosition = UIType.DETAIL
                            adUnit = AdUnitKeys.rewardedKey()
                            approve = statusType
                            inPopup = PopUpReward.EXPLAIN
                            status = statusType
                            unlock = statusType
                        }
                        analyticsTracker.sendRewardAdEvent(
                            adsType = adsType,
                            trackingReward = trackingReward,
                            approve = statusType,
                            unlock = statusType,
                            watchTime = 0,
                            retryCount = 0
                        )
                        AdTrackingLogger.logReward(
                            AdUnitKeys.rewardedKey(),
                            "Ads",
                            adsType.value,
                            PopUpReward.EXPLAIN.value,
                            statusType.value,
                            statusType.value,
                            statusType.value,
                            UIType.DETAIL.value,
                            statusType.value,
                            0,
                            statusType.value,
                            if (AdSettings.isPremiumUser()) StatusType.OK.value else statusType.value
                        )
                    }
                    if (isRingtoneValid(detailViewModel.currentRingtone)) {
                        recordEventDownload(DownloadStateType.REWARDED_DECLINE)
                    }
                }
            }

            // A confirmation opens the premium page, and a decline shows the explanation dialog.
            // Code 1999 only handles the confirmation.
            1996 -> {
                if (event.isConfirmed) {
                    BillingManager.getInstance().openPremium(
                        activity = requireActivity(),
                        transition = true,
                        fromIAP = FromIAP.PREMIUM.value,
                        ringName = detailViewModel.currentRingtone.id
                    )
                } else {
                    DialogIapContentVipExplain.create()
                        .show(childFragmentManager, "DialogIapContentVipExplain")
                }
            }

            1999 -> {
                if (event.isConfirmed) {
                    BillingManager.getInstance().openPremium(
                        activity = requireActivity(),
                        transition = true,
                        fromIAP = FromIAP.PREMIUM.value,
                        ringName = detailViewModel.currentRingtone.id
                    )
                }
            }
        }
    }

    @Subscribe
    fun onShowNativeFullScreenDetail(event: PlaybackEvent) {
        isNativeFullScreen = event.isShowing
    }

    /**
     * Ad slots run forward from startIndex itself, first two pages on and then every getAdDistance
     * pages, and backward from startIndex minus the distance. The second list holds the page
     * before each slot, leaving out slot 0. With 10 items, start 3 and distance 3, the forward
     * pass gives 3, 5 and 8 and the backward pass gives 0, so the result is [0, 3, 5, 8] and [2,
     * 4, 7].
     */
    private fun getListIndexShowAds(startIndex: Int): Pair<List<Int>, List<Int>> {
        val adIndices = ArrayList<Int>()
        val prevAdIndices = ArrayList<Int>()

        // ringIndices is 0 until size, so ringIndices[i] equals i.
        val ringIndices = (0 until ringtoneList.size).toList() ?: return Pair(adIndices, prevAdIndices)
        var step = 2
        var index = startIndex

        while (index < ringIndices.size) {
            adIndices.add(ringIndices[index])
            if (index > 0) prevAdIndices.add(ringIndices[index] - 1)
            index += step
            step = mainViewModel.getAdDistance()
        }

        var prevIndex = startIndex - mainViewModel.getAdDistance()
        val interval = mainViewModel.getAdDistance()
        while (prevIndex >= 0) {
            adIndices.add(ringIndices[prevIndex])
            if (prevIndex > 0) prevAdIndices.add(ringIndices[prevIndex] - 1)
            prevIndex -= interval
        }

        adIndices.sort()
        prevAdIndices.sort()

        AppLogger.d("DevCode getListIndexShowAds: startIndex = $startIndex, result = $adIndices, prevIndices = $prevAdIndices")

        return Pair(adIndices, prevAdIndices)
    }

    /**
     * Runs setup first, so the adapter and pager exist before the button is styled. Styling errors
     * are logged and do not stop the screen.
     */
    private fun setupDownloadButton() {
        setup()
        try {
            binding.ltvDownload.makeVisible()
            binding.ivLeftDownload.hideView()
            binding.btnDownload.setBackgroundResource(R.drawable.bg_button_download)
            binding.tvDownload.setTextColor(Color.parseColor("#1F1F20"))
            animationButtonDownload()
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
        }
    }

    /**
     * After a delay, refills the adapter and ringtoneList with the ringtones that are not removed.
     * If the ringtone is already the current page, no selection event would fire, so
     * doOnPageChange is called directly; otherwise the pager jumps without animation.
     */
    fun reloadRingtones(ringtone: Ringtone, hashtag: String?) {
        runDelayed {
            val visibleRingtones = mainViewModel.getRingtones().filter {
                !RemovedRingtones.getIds().contains(it.id)
            }
            adapter.updateData(visibleRingtones.toMutableList())
            ringtoneList.clear()
            ringtoneList.addAll(visibleRingtones)
            val index = ringtoneList.indexOfFirst { it.id == ringtone.id }
            if (index == binding.pager.currentItem) {
                lifecycleScope.launch {
                    doOnPageChange(index)
                }
                return@runDelayed
            }
            binding.pager.setCurrentItem(index, false)
        }
    }

    /**
     * Stores the target, maps it to a SetRingType and makes the model's ringtone the current one.
     * On Android 10 and later only write settings is checked; earlier versions check the
     * permission for that target. When it is missing, the write-setting request dialog is shown.
     * Option 2 falls under else and becomes RINGTONE.
     */
    fun selectSetTarget(target: Int) {
        ringtonePlayer.stop()
        ringSetTarget = target
        savedUri = null
        contactUri = null
        ringtonePlayer.getCurrentRingtone()?.let {
            currentRingtone = it
        }

        val ringtone = currentRingtone ?: return
        val type = when (ringSetTarget) {
            0 -> SetRingType.ALARM
            1 -> SetRingType.SMS
            3 -> SetRingType.CONTACT
            else -> SetRingType.RINGTONE
        }
        ringtone.setRingType = type
        ringtone.setRingType = type
        detailViewModel.currentRingtone = ringtone

        mainViewModel.setPending(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionChecker.hasWriteSettings(requireActivity().applicationContext)) {
                DialogRequestWriteSetting.newInstance(false, ringSetTarget)
                    .show(childFragmentManager, null)
            } else {
                prepareSetRingtone()
            }
        } else {
            val hasSetPermission = PermissionChecker.checkSetTarget(
                ringSetTarget, requireActivity().applicationContext
            )
            if (hasSetPermission) {
                prepareSetRingtone()
            } else {
                DialogRequestWriteSetting.newInstance(false, ringSetTarget)
                    .show(childFragmentManager, null)
            }
        }
    }

    /**
     * The sheet's option index is used directly as ringSetTarget. Closing the sheet records
     * CANCEL.
     */
    private val set_ringtone_dialog_listener = object : SetRingtoneDialog.Listener {
        override fun onOptionSelected(dialog: DialogFragment, option: Int) {
            dialog.dismiss()
            selectSetTarget(option)
        }

        override fun onClose() {
            recordEventSetting(SettingStateType.CANCEL)
        }

    }

    /**
     * FAIL is always recorded. The toast appears only when the result carries a set type.
     */
    fun setRingtoneFailure(result: SetRingtoneResult?) {
        recordEventSetting(SettingStateType.FAIL)
        result?.ringSetType?.let {
            Toast.makeText(requireContext(), it.getToast(false), Toast.LENGTH_SHORT).show()
        }

    }

    fun downloadVisibility(downloaded: Boolean) {
        // Shows either the setting button of a downloaded ringtone or the download button.
        binding.btnSetting.visibility = if (downloaded) View.VISIBLE else View.GONE
        binding.btnDownload.visibility = if (downloaded) View.GONE else View.VISIBLE
    }

    suspend fun downloadedCheck(ringtone: Ringtone): Boolean {
        val ringtoneDao = detailViewModel.cachedRingDao
        // Downloaded means the DAO holds a downloaded row of it.
        return ringtoneDao.countOnline(ringtone.id) > 0
    }

    fun favoriteIcon(favorite: Boolean) {
        val resId = if (favorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
        binding.playButton.setImageResource(resId)
    }

    /**
     * Counts favorite rows for the id, so any positive count shows the filled heart.
     */
    suspend fun favoriteCheck(ringtone: Ringtone): Boolean {
        val ringtoneDao = detailViewModel.cachedRingDao
        return ringtoneDao.countFavorite(ringtone.id) > 0
    }

    /**
     * Reloads the ringtone row from the DAO by id and keeps the passed ringtone when no row
     * exists.
     */
    suspend fun prepareSetRingtone(ringtone: Ringtone) {
        val ringtoneDao = detailViewModel.cachedRingDao
        val updatedRingtone = ringtoneDao.getRingtone(ringtone.id)
        currentRingtone = updatedRingtone ?: ringtone
    }

    /**
     * Sends the favorite state, OK when favorite is 1, to both trackers. An empty id sends
     * nothing, and a missing fromUI is reported as DETAIL.
     */
    fun trackRingtone(
        ringtone: Ringtone,
    ) {
        if (ringtone.id.isEmpty()) return
        val trackRing = ringtone.toTrackingRing()
        detailViewModel.hashtagString?.let { trackRing.hashTagName = it }
        analyticsTracker.sendFavoriteEvent(
            trackRing,
            ringtone.buildCode(),
            if (ringtone.favorite == 1) StatusType.OK else StatusType.NOK,
            ringtone.fromUI?.value ?: UIType.DETAIL.value
        )
        MetricsLoggerHelper.recordEventFavorite(
            trackRing,
            if (ringtone.favorite == 1) StatusType.OK else StatusType.NOK,
            ringtone.fromUI ?: UIType.DETAIL
        )
    }

    companion object {
        /**
         * Returns a fragment with an empty argument bundle; the ringtones themselves come from
         * mainViewModel.
         */
        fun newInstance(event: PlayRingtoneEvent?): Fragment {
            val fragment: Fragment = DetailFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
