/*
 * Runs the home screen: a paged ringtone list, optional local and featured collection strips, a
 * sort filter dialog and several VIP and sale-off entry points. onViewReady sets things up in a
 * fixed order: it may first open a saved collection, then registers with EventBus, counts the
 * open, builds the views and adapters, attaches observers and sends the user profile to the view
 * model. Shared session LiveData feeds the ringtone adapter with the first page, later pages and a
 * loading row. The running scroll total in scrollOffset drives paging, the jump-to-top button and
 * back-press handling. Back-press and sale-off events arrive through the two @Subscribe methods
 * until onDestroyView unregisters the fragment.
 */
package ui.home

import app.ui.BaseFragment
import android.os.Build
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import ads.manager.AdManager
import ads.manager.FullScreenAdCallback
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.binding.HomeBinding
import collectiondetail.CollectionDetailFragment as CollectionFragment
import app.config.ConfigManager
import app.dialog.OptionsDialog
import app.event.BackPressedEvent
import app.event.ResetEvent
import app.event.SaleOffVisibilityEvent
import app.iap.SaleOffManager
import app.preferences.RingtonePreferences
import app.util.AppUtils
import app.util.FileUtils
import app.util.HomeState
import app.iap.AppLogger as LogUtils
import app.util.makeGone
import app.util.makeVisible
import app.util.postDelayed
import app.util.setOnSingleClickListener
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfile
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfileBody
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import ringtone.adapter.CollectionAdapter
import ringtone.adapter.RingtoneAdapter
import com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The injected fields are lateinit, so reading one before injection has run throws
 * UninitializedPropertyAccessException.
 */
class HomeFragment : BaseFragment<HomeBinding, HomeViewModel>() {
    /**
     * Shared session state that this fragment reads for recentRingtones, homePage, homeInfo,
     * dataLoading and the refreshing flag, and into which it writes the chosen sort code.
     */
    @Inject
    lateinit var appSessionMng: HomeState

    @Inject
    lateinit var appPreferencesHelper: RingtonePreferences

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    /**
     * Copied into freshly built profile properties in updateUserProfile.
     */
    @Inject
    lateinit var mobileId: String

    private val viewModel: HomeViewModel by viewModels()
    private lateinit var ringtoneAdapter: RingtoneAdapter
    /**
     * Stays null unless the country supports local collections, so every use goes through a safe
     * call.
     */
    private var collectionAdapter: CollectionAdapter? = null
    private var featuredAdapter: CollectionAdapter? = null
    /**
     * Running sum of every vertical scroll delta from the list listener. Zero is treated as being
     * at the top, and scrollToTop resets it only after a one-second delay.
     */
    private var scrollOffset = 0
    /**
     * Set to true once cached home ringtones have been handed to the adapter.
     */
    private var isFetching = false
    /**
     * Set by scrollToTop and cleared when a back press goes on to the exit dialog. Until
     * scrollOffset is reset, it makes the next back press skip scrolling again.
     */
    private var scrolledToTop = false

    /**
     * Sort codes passed to processSortFilterRingtone follow the labels: 0 all, 1 newest, 2
     * popular, 3 premium. The same code is stored in adIndex, and the recent ringtones are
     * re-sorted inside a lifecycle coroutine.
     */
    private fun clickFilterPopular() {
        binding.textOne.text = getString(R.string.filter_popular)
        appSessionMng.adIndex = 2
        lifecycleScope.launch {
            ringtoneAdapter.processSortFilterRingtone(
                2,
                appSessionMng.recentRingtones
            )
        }
    }

    private fun clickFilterPremium() {
        binding.textOne.text = getString(R.string.filter_premium)
        appSessionMng.adIndex = 3
        lifecycleScope.launch {
            ringtoneAdapter.processSortFilterRingtone(
                3,
                appSessionMng.recentRingtones
            )
        }
    }

    /**
     * Unlike the popular and premium handlers, the label and stored code here are set inside the
     * coroutine rather than before it is launched.
     */
    private fun clickFilterNewest() {
        lifecycleScope.launch {
            binding.textOne.text = getString(R.string.filter_newest)
            appSessionMng.adIndex = 1
            ringtoneAdapter.processSortFilterRingtone(
                1,
                appSessionMng.recentRingtones
            )
        }
    }

    private fun clickFilterAll() {
        lifecycleScope.launch {
            binding.textOne.text = getString(R.string.filter_all)
            appSessionMng.adIndex = 0
            ringtoneAdapter.processSortFilterRingtone(
                0,
                appSessionMng.recentRingtones
            )
            // Only the "all" filter turns the native-ad flag on again.
            getHomeState().showNativeAd = true
        }
    }

    /**
     * The count is raised before it is sent and saved only after the event. For example, a stored
     * 4 is reported as 5, and then 5 is written back.
     */
    private fun trackHomeEvent() {
        val openAppCount = appPreferencesHelper.homeOpenCount + 1

        getAnalytics().sendOpenAppEvent(
            openAppCount,
            if (appSessionMng.isNetworkConnected()) StatusType.OK else StatusType.NOK,
            getHomeState().getIapInfo()
        )
        appPreferencesHelper.homeOpenCount = openAppCount
    }

    /**
     * Before the fragment is added, the hashtag is stored as sessionId and mapped to a UIType.
     * Using add rather than replace keeps the home view underneath, and the back-stack entry lets
     * back pop the collection off again.
     */
    private fun openCollection(b: ObjectCollection.Collection) {
        val manager = requireActivity().supportFragmentManager
        val fragment: Fragment =
            CollectionFragment.newInstance(b.hashtag, b.name, b.id)

        getHomeState().sessionId = b.hashtag
        logSortType(b.hashtag)

        manager.beginTransaction()
            .add(R.id.container, fragment, "collection")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the same collection screen as openCollection but leaves sessionId and uiType
     * untouched.
     */
    private fun openCollectionFragment(hashtag: String, name: String, id: String) {
        val manager = requireActivity().supportFragmentManager
        val fragment: Fragment = CollectionFragment.newInstance(hashtag, name, id)

        manager.beginTransaction()
            .add(R.id.container, fragment, "collection")
            .addToBackStack(null)
            .commit()
    }

    private fun applySavedSort() {
        // The second source is used only when the first one is empty
        val value = getHomeState().openCollectionKey.ifEmpty {
            // A null pending key becomes an empty string, which matches no branch below, so
            // nothing opens.
            getHomeState().pendingCollectionKey ?: ""
        }

        // Any value other than the listed keys is ignored.
        when (value) {
            "newringtone" -> {
                val title = getString(R.string.collection_new_ringtone)
                openCollectionFragment("newringtone", title, "newringtone")
            }

            "topdown" -> {
                val title = getString(R.string.collection_top_down)
                openCollectionFragment("topdown", title, "topdown")
            }

            "trending", "trends" -> {
                val title = getString(R.string.collection_trends)
                openCollectionFragment("trends", title, "trends")
            }
        }
    }

    /**
     * The flag is set first, so a back press that comes before the offset reset falls through to
     * the exit path instead of scrolling again.
     */
    private fun scrollToTop() {
        scrolledToTop = true
        val behavior =
            (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setTopAndBottomOffset(0)
        binding.iconJumpTop.makeGone()
        binding.listTwo.scrollToPosition(0)
        // The offset is zeroed a second later, not at once. Until then scrollOffset still holds
        // the old total while scrolledToTop is true.
        viewModel.viewModelScope.launch {
            delay(1000)
            scrollOffset = 0
        }
    }

    /**
     * Any hashtag other than the three built-in keys counts as a plain collection.
     */
    private fun logSortType(hashTag: String) {
        when (hashTag) {
            "trends" -> getHomeState().uiType = UIType.TRENDS
            "newringtone" -> getHomeState().uiType = UIType.NEWRINGTONE
            "topdown" -> getHomeState().uiType = UIType.TOPDOWN
            else -> getHomeState().uiType =
                UIType.COLLECTION
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * The home dot follows showBanner: shown when true, gone when false.
     */
    override fun observeHomeDot() {
        viewModel.showBanner.observe(viewLifecycleOwner) { isShow ->
            if (isShow) {
                binding.ivDotHome.makeVisible()
            } else {
                binding.ivDotHome.visibility = View.GONE
            }
        }
    }

    override fun onViewReady() {
        // Runs before setUpView, so a saved collection can be added on top before the home list is
        // built.
        applySavedSort()
        // Paired with the unregister call in onDestroyView. EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this)
        // Counts one more open every time the view is created.
        appPreferencesHelper.countOpenApp = appPreferencesHelper.countOpenApp + 1
        setUpView()
        observeViewModels()
        updateUserProfile()
        // The app-open ad is reloaded 1.5 seconds after the view is ready.
        postDelayed(1500L) {
            adManager.reloadAppOpen()
        }
    }

    /**
     * The event is ignored unless it is for the home tab. If the list is off the top and has not
     * just been scrolled up, the event scrolls to the top. A reselected tab scrolls only when the
     * offset is positive. Any other press clears the flag and asks for exit confirmation. For
     * example, with offset 800, the first back scrolls up. A second back within a second still
     * sees 800 but the flag set, so it shows the exit dialog.
     */
    @Subscribe
    fun onBackPressedEvent(event: BackPressedEvent) {
        if (!event.isHomeTab) return
        if (scrollOffset != 0 && !scrolledToTop) {
            scrollToTop()
        } else {
            if (event.isReselected) {
                if (scrollOffset > 0) {
                    scrollToTop()
                } else {
                    return
                }
            } else {
                scrolledToTop = false
                (activity as? MainActivity)?.showConfirmExitDialog() // Show confirm exit dialog
            }
        }
    }

    /**
     * ringtoneAdapter must already exist here, which onViewReady ensures by calling setUpView
     * first.
     */
    private fun observeViewModels() {

        val billingManager = BillingManager.getInstance()
        // A VIP user gets the VIP buttons and the dot hidden, the list redrawn and ads removed. A
        // non-VIP user only gets the buttons back.
        billingManager.getVipStatus().observe(this) { vip ->
            if (vip) {
                binding.imgVip.makeGone()
                binding.imgVip2.makeGone()
                binding.ivDotHome.visibility = View.GONE
                ringtoneAdapter.notifyDataSetChanged()
                adManager.setRemoveAds(true)
            } else {
                binding.imgVip.makeVisible()
                binding.imgVip2.makeVisible()
            }
        }

        // Only when neither the first page nor the page info is loaded yet does the fragment fall
        // back to the view model's stored home ringtones.
        if (appSessionMng.homePage.value == null && appSessionMng.homeInfo.value == null) {
            LogUtils.d("fetchHomeRingtone show ringtone offline")
            viewModel.observeHomeRingtones { info ->
                if (info.ringtones.isNotEmpty()) {
                    isFetching = true
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ringtoneAdapter.setRingtones(info.ringtones)
                    }
                }
                // With the server inactive, the open event is sent from this path. Otherwise it
                // comes from the homeInfo observer.
                if (!configManager.getConfig().activeServer) {
                    trackHomeEvent()
                }
            }
        }

        // Pages whose ringtones are null are skipped. The others are set as the home page on the
        // main dispatcher.
        appSessionMng.homePage.observe(viewLifecycleOwner) { page ->
            if (page.ringtones == null) return@observe
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ringtoneAdapter.setHomePage(page)
            }
        }

        // Every homeInfo emission sends one open event and appends its ringtones, so each emission
        // raises the stored open count by one.
        appSessionMng.homeInfo.observe(viewLifecycleOwner) { info ->
            trackHomeEvent()
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ringtoneAdapter.addRingtones(info.ringtones)
            }
        }

        // Only a true value adds the loading row. False does nothing here.
        appSessionMng.dataLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) ringtoneAdapter.addLoadingItem()
        }

        // A new purchase marks the status "TRIAL", and any other marks "SUBSCRIPTION_PURCHASED".
        // If properties is null the status is not set, but the profile is still sent.
        billingManager.setVipCallback { isNew ->
            LogUtils.d("RT-1863 ---> updateProfileByVipSuccess")
            getHomeState().userProfile.properties?.purchasingStatus =
                if (isNew) "TRIAL" else "SUBSCRIPTION_PURCHASED"
            viewModel.updateProfile(getHomeState().userProfile)
        }
    }

    private fun setUpView() {
        binding.viewModel = viewModel
        binding.listTwo.setHasFixedSize(true)
        setUpTagline()
        // The adapter shares the view model plus the filter and home state with the rest of the
        // screen, and is tagged as the home list.
        ringtoneAdapter =
            RingtoneAdapter(
                viewModel,
                getFilterState(),
                getHomeState(),
                uiType = UIType.HOME
            )
        binding.listTwo.adapter = ringtoneAdapter

        // With these flags the bottom layout scrolls away with the list until the app bar is
        // collapsed.
        val params = binding.bottomLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
        binding.bottomLayout.layoutParams = params

        // The featured strip is always created. Only the local strip depends on the country check
        // below.
        featuredAdapter = CollectionAdapter(viewModel, false)

        // When the country is not supported, listOne gets no adapter, no collections are fetched
        // and collectionAdapter stays null.
        if (AppUtils.isCountrySupportLocalCollection(
                configManager.getConfig(),
                appPreferencesHelper
            )
        ) {
            collectionAdapter = CollectionAdapter(viewModel, true).apply {
                itemClickListener = { collection, _ -> onCollectionSelected(collection) }
            }
            binding.listOne.adapter = collectionAdapter

            viewModel.fetchCollections()
            viewModel.collections.observe(viewLifecycleOwner) { collections ->
                collectionAdapter?.addCollections(collections)
            }
        }

        // Clicks on both strips go through onCollectionSelected, so ad and VIP checks apply to
        // each of them.
        featuredAdapter?.itemClickListener = { collection, _ ->
            onCollectionSelected(collection)
        }
        binding.listThree.adapter = featuredAdapter

        // The tagline and app name appear after a one-second delay, and the filter button only
        // does so when the server is active.
        viewModel.viewModelScope.launch {
            delay(1000)
            binding.txtForYou.visibility = View.VISIBLE
            binding.tvAppName.visibility = View.VISIBLE
            if (configManager.getConfig().activeServer) {
                binding.layoutFilter.visibility = View.VISIBLE
            }
        }

        binding.listTwo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is negative when scrolling up, so the sum goes back toward zero as the user
                // returns to the top.
                scrollOffset += dy
                // At the end of the list the next home page is asked for.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMoreHomeRingtones()

                if (binding.listTwo.layoutManager is LinearLayoutManager) {
                    // The jump button shows only while scrolling up with the last visible item
                    // past position 10. Every other scroll hides it. For example, dy -30 with item
                    // 14 visible shows it, and dy +30 hides it.
                    if (dy < 0) {
                        val layoutManager =
                            binding.listTwo.layoutManager as LinearLayoutManager
                        if (layoutManager.findLastVisibleItemPosition() > 10) {
                            binding.iconJumpTop.show()
                            viewModel.viewModelScope.launch {
                                delay(1000)
                            }
                            return
                        }
                    }
                    binding.iconJumpTop.hide()
                }
            }
        })
        binding.iconJumpTop.setOnSingleClickListener { scrollToTop() }
        // The top-bar button first resets item state in the list. The scrolled-header copy below
        // opens the same VIP screen without that reset.
        binding.btnVipSaleOff.setOnSingleClickListener { view ->
            lifecycleScope.launch {
                ringtoneAdapter.resetItemState(ResetEvent())
            }
            activity?.let {
                BillingManager.getInstance()
                    .openVipContentDefault(
                        it,
                        showIntro = true,
                        isBirthdaySale = false,
                        fromIAP = FromIAP.TOP_BAR.value,
                        clickBounds = FileUtils.getScreenRect(view)
                    )
            }
        }
        binding.btnVipSaleOffScroll.setOnSingleClickListener { view ->
            activity?.let {
                BillingManager.getInstance().openVipContentDefault(
                    it,
                    showIntro = true,
                    isBirthdaySale = false,
                    fromIAP = FromIAP.TOP_BAR.value,
                    clickBounds = FileUtils.getScreenRect(view)
                )
            }
        }
        setUpFilterClicks()
    }

    /**
     * Any time that is neither morning nor afternoon gets the evening text.
     */
    private fun setUpTagline() {
        if (AppUtils.isMorning()) {
            binding.txtForYou.text = getString(R.string.for_you_morning)
        } else if (AppUtils.isAfternoon()) {
            binding.txtForYou.text = getString(R.string.for_you_afternoon)
        } else {
            binding.txtForYou.text = getString(R.string.for_you_evening)
        }
    }

    private fun setUpFilterClicks() {
        binding.layoutFilter.setOnSingleClickListener {
            showFilterDialog()
        }
    }

    /**
     * Each option clears the filter's showing flag before applying its sort. The options run in
     * order: popular, premium, newest, all.
     */
    private fun showFilterDialog() {
        val dialog =
            OptionsDialog.newInstance(object : OptionsDialog.OptionsListener {
                override fun onFirstOption(dialog: DialogFragment) {
                    getFilterState().setShowing(false)
                    clickFilterPopular()
                }

                override fun onSecondOption(dialog: DialogFragment) {
                    getFilterState().setShowing(
                        false
                    )
                    clickFilterPremium()
                }

                override fun onThirdOption(dialog: DialogFragment) {
                    getFilterState().setShowing(
                        false
                    )
                    clickFilterNewest()
                }

                override fun onFourthOption(dialog: DialogFragment) {
                    getFilterState().setShowing(false)
                    clickFilterAll()
                }
            })
        dialog.show(childFragmentManager, "DialogFilterContent")
    }

    /**
     * The bottom navigation is hidden before anything else. An interstitial is tried only for
     * collections missing from the local id list, and only for non-VIP users.
     */
    private fun onCollectionSelected(collection: ObjectCollection.Collection) {
        (activity as? MainActivity)?.setBottomNavVisible(false)
        ringtoneAdapter.resetItemState(ResetEvent())
        if (!appPreferencesHelper.idCollectionLocal.contains(collection.id) &&
            !BillingManager.getInstance().isVipEnabled()
        ) {
            // The skip flag is used once: it lets one collection open without an ad and is then
            // cleared.
            if (!getHomeState().isSkipAd()) {
                // All three outcomes open the collection, so navigation goes on whether the ad is
                // dismissed, fails to show or is not available.
                adManager.showInterstitialAd(
                    requireActivity(),
                    UIType.COLLECTION,
                    object : FullScreenAdCallback() {
                        override fun onAdDismissed() {
                            super.onAdDismissed()
                            openCollection(collection)
                        }

                        override fun onAdFailedToShow(error: AdError) {
                            super.onAdFailedToShow(error)
                            openCollection(collection)
                        }

                        override fun onAdNotAvailable() {
                            super.onAdNotAvailable()
                            openCollection(collection)
                        }
                    })
            } else {
                getHomeState().setSkipAd(false)
                openCollection(collection)
            }
        } else {
            openCollection(collection)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in onViewReady, so a recreated view can register again.
        EventBus.getDefault().unregister(this)
        // Paging is reset, so the next view starts loading from a fresh state.
        viewModel.resetPaging()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { (it as MainActivity).onHomeShown() }
        // This fragment is itself subscribed, so posting here also refreshes its own sale-off
        // views. A null runningSaleOff counts as false.
        EventBus.getDefault().post(SaleOffVisibilityEvent(BillingPrefs.get(requireContext()).runningSaleOff == true))
        getHomeState().uiType = UIType.HOME
        // While the session is refreshing, screen tracking, showing the bottom navigation and the
        // VIP check are all skipped.
        if (appSessionMng.refreshing) return
        getAnalytics().sendGoToScreenEvent(ScreenName.HOME)
        TpMetricsLoggerHelper.recordEventGoToScreen(ScreenName.HOME)
        (activity as? MainActivity)?.setBottomNavVisible(true)
        lifecycleScope.launch {
            BillingManager.getInstance().checkVipStatus()
        }
    }

    /**
     * There are three cases. A new user gets fresh properties with a first-seen time. A returning
     * user with no stored JSON gets fresh properties without one. Otherwise the stored JSON
     * replaces the whole profile through Gson. Every path ends by sending the profile to the view
     * model.
     */
    private fun updateUserProfile() {
        if (appPreferencesHelper.isNewUser) {
            getHomeState().userProfile.properties = UserProfile().apply {
                val props = this
                props.mobileId = this@HomeFragment.mobileId
                props.deviceModel = Build.MODEL
                props.packageName = MainApplication.instance.packageName
                props.fcmToken = appPreferencesHelper.fcmToken
                props.country = appPreferencesHelper.country
                props.language = Locale.getDefault().language.lowercase(Locale.ENGLISH)
                props.city = configManager.getCity()
                props.ageRange = appPreferencesHelper.rangeAge
                props.timezone = AppUtils.getGmtOffset()
                props.firstSeen = AppUtils.getIsoTimestamp()
                props.purchasingStatus = "IAA"
            }
        } else {
            if (appPreferencesHelper.userProfileNew.isEmpty()) {
                getHomeState().userProfile.properties = UserProfile().apply {
                    val props = this
                    props.mobileId = this@HomeFragment.mobileId
                    props.deviceModel = Build.MODEL
                    props.packageName = MainApplication.instance.packageName
                    props.fcmToken = appPreferencesHelper.fcmToken
                    props.country = appPreferencesHelper.country
                    props.language = Locale.getDefault().language.lowercase(Locale.ENGLISH)
                    props.city = configManager.getCity()
                    props.ageRange = appPreferencesHelper.rangeAge
                    props.timezone = AppUtils.getGmtOffset()
                    props.purchasingStatus = "IAA"
                }
            } else {
                val userProfile = Gson().fromJson(appPreferencesHelper.userProfileNew, UserProfileBody::class.java)
                getHomeState().userProfile = userProfile
            }
            // Returning users always get the current GMT offset, whatever the stored profile held.
            getHomeState().userProfile.properties?.timezone =
                AppUtils.getGmtOffset()
            // Only an empty token is replaced. A null token is left as it is.
            if (getHomeState().userProfile.properties?.fcmToken == "") {
                getHomeState().userProfile.properties?.fcmToken = appPreferencesHelper.fcmToken
            }
        }
        viewModel.updateProfile(getHomeState().userProfile)
    }

    override fun setUpVipClicks() {

        // Always opens the default VIP screen, whatever the VIP status.
        binding.imgVip.setOnSingleClickListener { view ->
            lifecycleScope.launch {
                activity?.let {
                    BillingManager.getInstance().openVipContentDefault(
                        it,
                        showIntro = true,
                        isBirthdaySale = false,
                        fromIAP = FromIAP.TOP_BAR.value,
                        clickBounds = FileUtils.getScreenRect(view)
                    )
                }
            }
        }
        binding.imgVip2.setOnSingleClickListener { view ->
            lifecycleScope.launch {
                ringtoneAdapter.resetItemState(ResetEvent())
            }
            activity?.let {
                val manager = BillingManager.getInstance()
                val isSegmentUser =
                    BillingPrefs.get(it).isSegmentUser == true
                val clickBounds = FileUtils.getScreenRect(view)
                // An active VIP user who is not in the segment gets the try-free screen. Everyone
                // else gets the default VIP screen. A null segment flag counts as false.
                if (manager.isVipActive() && !isSegmentUser) {
                    manager.openTryFree(
                        it,
                        showIntro = true,
                        fromAd = false,
                        fromWhichIAP = FromIAP.TRY_FREE.value,
                        clickBounds = clickBounds
                    )
                } else {
                    manager.openVipContentDefault(
                        it,
                        showIntro = true,
                        isBirthdaySale = false,
                        fromIAP = FromIAP.TOP_BAR.value,
                        clickBounds = clickBounds
                    )
                }
            }
        }
        // Behaves exactly like imgVip2: it resets item state and then picks between try-free and
        // the default VIP screen.
        binding.frameVipAb.setOnSingleClickListener { view ->
            lifecycleScope.launch {
                ringtoneAdapter.resetItemState(ResetEvent())
            }
            activity?.let {
                val manager = BillingManager.getInstance()
                val isSegmentUser =
                    BillingPrefs.get(it).isSegmentUser == true
                val clickBounds = FileUtils.getScreenRect(view)
                if (manager.isVipActive() && !isSegmentUser) {
                    manager.openTryFree(
                        it,
                        showIntro = true,
                        fromAd = false,
                        fromWhichIAP = FromIAP.TRY_FREE.value,
                        clickBounds = clickBounds
                    )
                } else {
                    manager.openVipContentDefault(
                        it,
                        showIntro = true,
                        isBirthdaySale = false,
                        fromIAP = FromIAP.TOP_BAR.value,
                        clickBounds = clickBounds
                    )
                }
            }
        }
        binding.imgSaleOffChristmas.setOnSingleClickListener { view ->
            activity?.let {
                BillingManager.getInstance()
                    .openVipContentDefault(
                        it,
                        showIntro = true,
                        isBirthdaySale = false,
                        fromIAP = FromIAP.TOP_BAR.value,
                        clickBounds = FileUtils.getScreenRect(view)
                    )
            }
        }
    }

    /**
     * The sale-off views need both the event flag and a non-VIP user with supportIap exactly true.
     * During the sale period the seasonal image replaces the top-bar button. For example, a true
     * event for a non-VIP user outside the period shows btnVipSaleOff and the scroll button and
     * hides both VIP icons.
     */
    @Subscribe
    fun setShowHideSaleOff(event: SaleOffVisibilityEvent) {
        val shouldShow = event.isShow
        val showBase = (BillingManager.getInstance().isVipEnabled().not()
                && configManager.getConfig().supportIap == true)
        if (shouldShow && showBase) {
            if (SaleOffManager.isSaleOffPeriod()) {
                binding.imgSaleOffChristmas.visibility = View.VISIBLE
                binding.btnVipSaleOff.visibility = View.GONE
            } else {
                binding.imgSaleOffChristmas.visibility = View.GONE
                binding.btnVipSaleOff.visibility =
                    if (shouldShow && showBase) View.VISIBLE else View.GONE
            }
        } else {
            binding.imgSaleOffChristmas.visibility = View.GONE
            binding.btnVipSaleOff.visibility = if (shouldShow && showBase) View.VISIBLE else View.GONE
        }

        binding.btnVipSaleOffScroll.visibility = if (shouldShow && showBase) View.VISIBLE else View.GONE
        // During the sale period the scroll button is enlarged to 1.3 times at once, and its text
        // is shrunk to fit, even when the button is hidden.
        if (SaleOffManager.isSaleOffPeriod()) {
            binding.btnVipSaleOffScroll.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(0L)
                .start()
            binding.textThree.textSize = 7.0f
        }
        // The VIP icons hide whenever the sale-off is being shown or the user is already VIP.
        val vipStatus = if (shouldShow || BillingManager.getInstance().isVipEnabled()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.imgVip.visibility = vipStatus
        binding.imgVip2.visibility = vipStatus

        // With no percent available, both labels keep their previous text. Otherwise one shows the
        // value with a percent sign and the other shows it bare.
        getHomeState().getSaleOffPercent()?.let { percent ->
            binding.textFive.text = "${percent}%"
            binding.textFour.text = percent
        }
    }

}
