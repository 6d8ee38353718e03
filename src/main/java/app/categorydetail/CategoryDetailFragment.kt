/*
 * Shows the ringtones of one category as a list, using the category id and name that newInstance
 * puts in the fragment's arguments. setupScreen logs the screen view, attaches the adapter and
 * asks the view model for the first page. Reaching the bottom of the list asks for more while
 * progressVisible is set. Observers pass ringtones, loading and refreshing state from the view
 * model to the adapter and views. Back, from the button or the system, goes through handleBack,
 * which may show a rewarded ad before removing the fragment tagged "cate_detail".
 */
package app.categorydetail

import app.ui.BaseFragment as BaseViewModelFragment
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import app.iap.AppLogger
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as onClick
import ads.manager.AdManager
import ads.tracking.AdSettings
import ads.manager.FullScreenAdCallback
import app.binding.ListScreenBinding
import app.billing.BillingManager
import app.di.LayoutIdsB
import app.preferences.RingtonePreferences
import ringtone.adapter.RingtoneAdapter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CategoryDetailFragment : BaseViewModelFragment<ListScreenBinding, CategoryDetailViewModel>() {

    @Inject
    lateinit var prefs: RingtonePreferences

    private val viewModel: CategoryDetailViewModel by viewModels()

    /**
     * NONE skips locking on first read. A missing argument gives an empty string, which is still
     * passed as the id to the trackers and to fetchRingtoneById.
     */
    private val cateId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(CATE_ID).orEmpty() }
    private val cateName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(CATE_NAME).orEmpty() }

    /**
     * Built on first access, from setupRecyclerView or from an observer, and shared by both. It is
     * given the view model, ringtonePlayer and appSession.
     */
    val adapter: RingtoneAdapter by lazy {
        RingtoneAdapter(viewModel, ringtonePlayer, appSession, uiType = UIType.CATEGORY)
    }

    override fun getLayoutId(): Int = LayoutIdsB.fragmentCategoryDetail

    override fun setupScreen() {
        try {
            // Tracking failures are caught and only logged, so they never stop the title, list and
            // first fetch that follow.
            analyticsTracker.sendGoToScreenEvent(ScreenName.CATEGORY, cateId)
            TpMetricsLoggerHelper.trackScreenView(ScreenName.CATEGORY, id = cateId)
        } catch (e: Exception) {
            AppLogger.logError(e.message.toString())
        }

        binding.emptyText.setText(cateName)
        setupRecyclerView()
        // Asks for the first page; later pages come only from loadRingtones on scroll.
        viewModel.fetchRingtoneById(cateId)
    }

    override fun bindActions() {

        onClick(binding.btnBack) {
            handleBack()
        }

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast below is done only after this check, so other layout managers skip the
                // jump button but still reach the bottom check.
                if (binding.listView.layoutManager is LinearLayoutManager) {
                    try {
                        // The button shows only while scrolling up past the top rows. For example,
                        // dy = -5 with the last visible item at 12 shows it, while the same scroll
                        // with the last visible item at 8, or any downward scroll, hides it.
                        if (dy < 0) {
                            if ((binding.listView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > 10) {
                                binding.iconJumpTop.show()

                                // Hide the jump-to-top button again after a short delay
                                lifecycleScope.launch {
                                    delay(3000)
                                    try {
                                        binding?.let { binding.iconJumpTop.makeGone() }
                                    } catch (e: NullPointerException) {
                                        AppLogger.logWarning(e.message.toString())
                                    }
                                }
                            } else {
                                binding.iconJumpTop.makeGone()
                            }
                        } else {
                            binding.iconJumpTop.makeGone()
                        }
                    } catch (e: Exception) {
                        AppLogger.logWarning(e.message.toString())
                    }
                }

                // A false result means the list cannot move further down. This fires on every
                // scroll callback at the bottom, so loadRingtones has to filter the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadRingtones()
                }
            }
        })

        onClick(binding.iconJumpTop) {
            binding.iconJumpTop.makeGone()
            binding.listView.scrollToPosition(0)
        }
    }

    private fun loadRingtones() {
        // Returns early unless progressVisible is set, so bottom-of-list callbacks ask for more
        // only while that flag is on.
        if (!viewModel.progressVisible.get()) return
        viewModel.fetchRingtoneById(cateId)
    }

    override fun observeData() {
        // Uses the fragment, not its view, as owner, so this observer outlives view recreation. A
        // purchase redraws every row.
        BillingManager.getInstance().isPurchased.observe(this) { purchased ->
            if (purchased) {
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.ringtones.observe(viewLifecycleOwner) { ringtones ->
            lifecycleScope.launch {
                adapter.loadRingtones(ringtones)
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) binding.progressBarLoading.makeVisible() else binding.progressBarLoading.makeGone()
        }

        viewModel.refreshingState.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing) {
                // Appends a loading row while refreshing. A false value changes nothing here.
                adapter.addLoadingItem()
            }
        }

        // Tied to the view lifecycle and always enabled, so every system back press goes through
        // handleBack while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    /**
     * Always returns true, meaning the back press counts as handled.
     */
    fun handleBackPress(): Boolean {
        handleBack()
        return true
    }

    private fun handleBack() {
        // A rewarded ad is requested only when cateId differs from idCollectionLocalShowAd. Each ad
        // callback closes the screen, so back always closes the fragment whether the ad is
        // dismissed, fails to show or is never shown.
        if (cateId != MainApplication.instance.appPreferencesHelper.idCollectionLocalShowAd) {
            activity?.let { safeActivity ->
                adManager.getAdShowState().setAdShowing(false)
                AdSettings.lastAdTime = 0L

                adManager.showRewardedAd(safeActivity, UIType.CATEGORY, object : FullScreenAdCallback() {
                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        closeDetailFragment()
                    }

                    override fun onAdFailedToShow(error: AdError) {
                        super.onAdFailedToShow(error)
                        closeDetailFragment()
                    }

                    override fun onAdNotShown() {
                        super.onAdNotShown()
                        closeDetailFragment()
                    }
                })
            }
        } else {
            closeDetailFragment()
            // Resets the stored id after closing. For example, with a stored "42" and cateId "42",
            // the screen closes without an ad, and the next back from category "42" goes through
            // the ad path.
            MainApplication.instance.appPreferencesHelper.idCollectionLocalShowAd = ""
        }
    }

    private fun closeDetailFragment() {
        // Looks the fragment up by the "cate_detail" tag. If no fragment carries that tag, nothing
        // is removed and the screen stays open.
        activity?.supportFragmentManager?.findFragmentByTag("cate_detail")?.let { activeFragment ->
           fragmentManager?.beginTransaction()
                ?.remove(activeFragment)
                ?.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregisterEventBus()

        // Leaves the shared ad state unmarked once this view is gone, whatever handleBack started.
        if (adManager.getAdShowState().showing) {
            adManager.getAdShowState().setAdShowing(false)
        }
    }

    private fun setupRecyclerView() {
        binding.listView.apply {
            setHasFixedSize(true)
            adapter = this@CategoryDetailFragment.adapter
        }
    }

    companion object {

        private const val CATE_ID = "CATE_ID"
        private const val CATE_NAME = "CATE_NAME"
        private const val CATE_URL = "CATE_URL"

        /**
         * The name becomes the emptyText text, and url may be null.
         */
        fun newInstance(cateId: String, name: String, url: String?): Fragment {
            return CategoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(CATE_ID, cateId)
                    putString(CATE_NAME, name)
                    putString(CATE_URL, url)
                }
            }
        }
    }

    @Inject
    lateinit var adManager: AdManager

    override fun onResume() {
        super.onResume()

        // Only a MainActivity host gets its bottom navigation shown. Any other host returns here.
        val host = activity as? MainActivity ?: return
        host.setBottomNavVisible(true)
    }
}
