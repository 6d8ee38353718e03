/*
 * Shows the user's downloaded or favorited ringtones in a two-tab list, with a VIP upgrade banner
 * and a banner ad. A tab tap calls switchTab, which retypes and clears the adapter and asks the
 * view model to fetch. The ringtones LiveData observer then fills the adapter, falling back to
 * lists held in homeState when the fetch is empty. The listType field is shared state read by that
 * observer and by the EventBus handlers, which patch single rows. initView must create the adapter
 * before any tab switch or event touches it.
 */
package mylist

import app.ui.BaseFragment
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.obralio.bestringtone.ringtonesfree.R
import ads.tracking.AdSettings
import app.ads.AdUnitKeys
import app.binding.MyListBinding
import app.config.ConfigManager
import app.dialog.TitleDialog
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.event.HomeRefreshEvent
import app.event.RefreshItemEvent
import app.event.RingtoneSelectedEvent2
import app.iap.AppLogger
import app.util.FileUtils
import app.util.makeInvisible
import app.util.setOnSingleClickListener as setClickListener
import app.util.setVisibleOrGone
import app.util.setVisibleOrInvisible
import ads.manager.AdManager
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.model.ScreenType
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import ringtone.adapter.RingtoneAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class MyListFragment : BaseFragment<MyListBinding, MyListViewModel>() {
    /**
     * 1 means the favorites tab; every other value is treated as downloads, because switchTab and
     * onRefreshItemEvent only test for 1.
     */
    private var listType = 0
    /**
     * Created in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter : RingtoneAdapter

    /**
     * Clears the adapter before fetching so rows from the previous tab are not shown while
     * loading; the new rows arrive later through the ringtones observer.
     */
    private fun switchTab(tab: Int) {
        if (tab == 1) {
            eventTracker.sendGoToScreenEvent(ScreenName.FAVORITE)
            TpMetricsLoggerHelper.logScreen(ScreenName.FAVORITE)
        } else {
            eventTracker.sendGoToScreenEvent(ScreenName.DOWNLOAD)
            TpMetricsLoggerHelper.logScreen(ScreenName.DOWNLOAD)
        }

        adapter.setScreenType(if (tab == 1) ScreenType.FAVORITE else ScreenType.DOWNLOAD)
        adapter.setUiType(if (tab == 1) UIType.FAVORITE else UIType.DOWNLOADED)
        adapter.updateAdConfig()
        adapter.clearRingtones()
        viewModel.fetchRingtone(tab)
        if (tab == 1) {
            binding.noRingHere.setText(getString(R.string.no_favorite_ringtone))
        } else {
            binding.noRingHere.setText(getString(R.string.no_downloaded_ringtone))
        }
        // The selected tab is disabled, so tapping it again cannot trigger a second fetch of the
        // same list.
        setTabStyle(binding.textDownloaded, tab != 1)
        setTabStyle(binding.textFavorited, tab == 1)
    }

    private fun setTabStyle(tab: TextView, isSelected: Boolean) {
        if (isSelected) {
            tab.setBackgroundResource(R.drawable.bg_tab_select)
            tab.isEnabled = false
        } else {
            tab.setBackgroundResource(R.drawable.bg_tab_unselect)
            tab.isEnabled = true
        }
    }

    /**
     * Reads VIP state once when data observation starts; later changes only reach layoutDetailVip
     * through the vipStatus observer.
     */
    private fun updateVipState() {
        val isActive = BillingManager.getInstance().isVipActive
        val btnText = if (isActive) getString(R.string.vip_member) else getString(R.string.upgrade_vip)
        binding.textVipTitle.text = btnText
        binding.animVip.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.layoutNotVip.visibility = if (isActive) View.GONE else View.VISIBLE
        binding.imgNotVip.visibility = if (isActive) View.GONE else View.VISIBLE
        binding.layoutVip.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.imgVip.visibility = if (isActive) View.VISIBLE else View.GONE
        if (isActive) {
            binding.animVip.playAnimation()
        }
    }

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    fun setListType(type: Int) {
        this.listType = type
    }

    fun getListType(): Int = listType

    override fun bindClickListeners() {
        binding.textFavorited.setClickListener {
            setListType(1)
            // Stops any preview playing from the old tab before the list is replaced.
            if (ringtonePlayer.isPlaying) {
                ringtonePlayer.setPlaying(false)
            }
            homeState.uiType = UIType.FAVORITE
            switchTab(listType)
        }

        binding.textDownloaded.setClickListener {
            setListType(0)
            if (ringtonePlayer.isPlaying) {
                ringtonePlayer.setPlaying(false)
            }
            homeState.uiType = UIType.DOWNLOADED
            switchTab(listType)
        }

        binding.btnBack.setClickListener {
            activity?.onBackPressed()
        }

        // Waits 300 ms, switches the host to its home tab, then pops this screen; the cast throws
        // ClassCastException if the host is not MainActivity.
        binding.btnExplorer.setClickListener {
            activity?.let {
                viewModel.viewModelScope.launch {
                    delay(300)
                    (it as MainActivity).selectHomeTab()
                    activity?.onBackPressed()
                }
            }
        }

        binding.layoutDetailVip.setClickListener { view ->
            activity?.let {
                if (ringtonePlayer.isPlaying) {
                    ringtonePlayer.stopPlaying()
                }
                // The tapped view's on-screen rectangle is passed to the billing screen as the
                // click origin.
                val bounds = FileUtils.getScreenRect(view)
                BillingPrefs.get(it).runningSaleOff == true
                if (BillingManager.getInstance().isVipActive) {
                    BillingManager.getInstance().openVipTrial(it, true, false, FromIAP.BANNER_PROFILE_FREE_TRIAL.value, screenRect = bounds)
                } else {
                    BillingManager.getInstance().openVipContentDefault(it, true, false, fromIAP = FromIAP.BANNER_PROFILE.value, isFromBanner = true, clickBounds = bounds)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_list

    @Inject
    lateinit var adManager: AdManager

    private val viewModel: MyListViewModel by viewModels()

    override fun observeData() {
        updateVipState()
        // An empty fetch result is replaced by homeState.newRingtones on the favorites tab or
        // homeState.topRingtones on downloads. The empty-state views appear only if that fallback
        // is also empty. For example, zero favorites and 20 new ringtones put those 20 rows in the
        // adapter and keep the empty state hidden.
        viewModel.ringtones.observe(viewLifecycleOwner) { data ->
            viewModel.viewModelScope.launch {
                var mData = data
                if (data.isEmpty()) {
                    if (listType == 1) {
                        mData = homeState.newRingtones
                    } else {
                        mData = homeState.topRingtones
                    }
                    delay(300)
                    // These views become invisible rather than gone, so the layout keeps their
                    // space.
                    binding.imgNoItem.setVisibleOrInvisible(mData.isEmpty())
                    binding.noRingHere.setVisibleOrInvisible(mData.isEmpty())
                    binding.btnExplorer.setVisibleOrInvisible(mData.isEmpty())
                }
                adapter.loadRingtones(mData)
            }
        }
        // Every loading change hides the empty-state views; the ringtones observer shows them
        // again when both lists are empty.
        viewModel.loading.observe(viewLifecycleOwner) { it ->
            binding.progressbar.setVisibleOrGone(it)
            binding.imgNoItem.makeInvisible()
            binding.noRingHere.makeInvisible()
            binding.btnExplorer.makeInvisible()
        }

        // The detail banner is hidden for VIP users only when the remote config enables VIP;
        // otherwise its visibility is left as it is.
        BillingManager.getInstance().vipStatus.observe(this) { isVip ->
            if (configManager.getConfig().enableVip){
                binding.layoutDetailVip.visibility = if (isVip) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initView() {
        AppLogger.log("bt 1 MyListFragment")
        binding.setLifecycleOwner(this)
        // The initial screen and UI types match the downloads tab that switchTab(0) selects next.
        adapter = RingtoneAdapter(viewModel, ringtonePlayer, homeState, ScreenType.DOWNLOAD, UIType.DOWNLOADED)
        binding.recyclerView.adapter = adapter
        switchTab(0)
        // The banner is requested only after ad settings have synced; otherwise no ad is created
        // for this view.
        if(AdSettings.isSyncDone()){
            val listIds = ArrayList<String>()
            // Builds the ordered id list: high1, then high2 (each only if its flag is on), then
            // the main id, each falling back when empty. For example, onAdsHigh1 true, onAdsHigh2
            // false and an empty id give [idHigh1 or its fallback, bannerMyListKey].
            val bannerList = AdsRemoteConfig.adsConfig?.getBannerItemByPlacement("banner_mylist")
            if (bannerList != null) {
                if (bannerList.onAdsHigh1) {
                    listIds.add(
                        bannerList.idHigh1.ifEmpty { "YOUR_ADMOB_BANNER_HIGH1_ID" }
                    )
                }
                if (bannerList.onAdsHigh2) {
                    listIds.add(
                        bannerList.idHigh2.ifEmpty { "YOUR_ADMOB_BANNER_HIGH2_ID" }
                    )
                }
                listIds.add(
                    bannerList.id.ifEmpty { AdUnitKeys.bannerMyListKey }
                )
            } else {
                listIds.add("YOUR_ADMOB_BANNER_HIGH1_ID")
                listIds.add("YOUR_ADMOB_BANNER_HIGH2_ID")
                listIds.add(AdUnitKeys.bannerMyListKey)
            }
            // The primary id is resolved the same way as the last entry of listIds, including when
            // no config exists.
            adManager.createBannerAd(
                AdsRemoteConfig.adsConfig
                    ?.getBannerItemByPlacement("banner_mylist")
                    ?.id?.ifEmpty { AdUnitKeys.bannerMyListKey }
                    ?: AdUnitKeys.bannerMyListKey,
                binding.containerBannerAd,
                false,
                false,
                uiType = UIType.PERSONAL,
                isCollapsible = false,
                listIds = listIds,
                retryCount = 0
            )
        }
        // Matches the downloads tab selected above; onDestroyView resets it to PERSONAL.
        homeState.uiType = UIType.DOWNLOADED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not the view lifetime, so the handlers below
        // can run while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Asks the home screen to refresh whenever this list's view is torn down.
        EventBus.getDefault().post(HomeRefreshEvent(true))
        homeState.uiType = UIType.PERSONAL
    }

    @Subscribe
    fun onRefreshItemEvent(event : RefreshItemEvent) {
        // On favorites, only events for a still-favorited ringtone update a row; other events
        // leave the list unchanged. On downloads, onlineRing == 1 removes the row and anything
        // else updates it. Both download branches require a non-null ringtone because of the !!
        // operator.
        if (listType == 1) {
            if (event.getRingtone()?.favorite == 1) {
                adapter.updateRingtone(event.getRingtone()!!)
            }
        } else if (event.getRingtone()?.onlineRing == 1) { // handle when onlineRing
            adapter.removeRingtone( event.getRingtone()!!)
        } else {
            adapter.updateRingtone( event.getRingtone()!!)
        }
        // Recomputed from the adapter after every patch, so removing the last row shows the empty
        // state; here the views become gone rather than invisible.
        binding.imgNoItem.setVisibleOrGone(adapter.getRingtones().isEmpty())
        binding.noRingHere.setVisibleOrGone(adapter.getRingtones().isEmpty())
        binding.btnExplorer.setVisibleOrGone(adapter.getRingtones().isEmpty())
    }

    @Subscribe
    fun onShowDialogConfirm(event : RingtoneSelectedEvent2) {
        // The confirmation dialog is shown on parentFragmentManager under the tag
        // DeleteRingDialog.
        val dialog = TitleDialog()
        // The ringtone is removed from favorites only when the dialog is confirmed.
        dialog.onResult = {
            if (it) adapter.removeFromFavorites( event.getRingtone())
        }
        dialog.show(parentFragmentManager, "DeleteRingDialog")
    }
}
