/*
 * Shows the category grid and opens a category's detail screen when a card is tapped, sometimes
 * after a rewarded ad. setupScreen builds the adapter with a listener that calls showAdThenOpen,
 * and observeData pushes the view model's categories into that adapter. navigateToDetail places
 * the detail fragment on top of this one. The fragment also listens on the default EventBus, so a
 * scroll event for this screen can bring the list back to the top.
 */
package ui.category

import app.ui.BaseFragment as BaseViewModelFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdError
import com.obralio.bestringtone.ringtonesfree.R
import ads.manager.AdManager
import ads.manager.FullScreenAdCallback
import ads.tracking.AdSettings
import app.binding.ListBinding
import app.billing.BillingManager
import app.categorydetail.CategoryDetailFragment
import app.event.ScrollEvent
import app.preferences.RingtonePreferences
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson
import com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.tp.tracking.event.UIType
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CategoryFragment : BaseViewModelFragment<ListBinding, CategoryViewModel>() {
    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var appPreferencesHelper: RingtonePreferences

    private val viewModel by viewModels<CategoryViewModel>()
    private var adapter: CategoryAdapter? = null

    override fun getLayoutId(): Int =
        R.layout.collection_fragment

    override fun bindActions() {}

    override fun observeData() {
        viewModel.getCategories().observe(viewLifecycleOwner) { categories ->
            adapter?.replaceCategories(categories)
        }
    }

    override fun setupScreen() {
        setupRecycler()
    }

    private fun setupRecycler() {
        adapter = CategoryAdapter(object : CategoryAdapter.OnCategoryClickListener {
            override fun onCategoryClick(category: ObjectCateJson.Category) {
                showAdThenOpen(category)
            }
        })
        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The checks run in order. A category in the stored local collection, an active VIP state or a
     * disabled ad location opens at once. Otherwise a set remove-ads flag is used up for this one
     * tap and the category opens at once. Only after that is a rewarded ad requested. The bottom
     * navigation is hidden first, whichever branch follows.
     */
    private fun showAdThenOpen(category: ObjectCateJson.Category) {
        (activity as? MainActivity)?.setBottomNavVisible(false)
        // Open directly, without an ad, in these cases
        if (appPreferencesHelper.idCollectionLocal.contains(category.id) || BillingManager.getInstance().isVipEnabled || !AdSettings.locationEnabled) {
            navigateToDetail(category)
            return
        }
        if (preferences.isRemoveAds) {
            // The flag is cleared before opening, so it spares only this tap and the next tap goes
            // on to the ad.
            preferences.isRemoveAds = false
            navigateToDetail(category)
            return
        }

        // Each of the three overridden outcomes (dismissed, failed to show, not available) calls
        // the base callback and then opens the detail, so a failed or missing ad does not block
        // navigation.
        adManager.showRewardedAd(requireActivity(), UIType.CATEGORY, object : FullScreenAdCallback() {
            override fun onAdDismissed() {
                super.onAdDismissed()
                navigateToDetail(category)
            }

            override fun onAdFailedToShow(adError: AdError) {
                super.onAdFailedToShow(adError)
                navigateToDetail(category)
            }

            override fun onAdNotAvailable() {
                super.onAdNotAvailable()
                navigateToDetail(category)
            }
        })
    }

    private fun navigateToDetail(category: ObjectCateJson.Category) {
        val fragmentManager = requireActivity().supportFragmentManager
        val detailFragment = CategoryDetailFragment.newInstance(category.id, category.name, category.url)
        preferences.lastCategoryId = category.id
        val transaction = fragmentManager.beginTransaction()
        // Using add rather than replace keeps this fragment underneath the detail one, and
        // addToBackStack lets Back remove the detail and show the grid again.
        transaction.add(R.id.container, detailFragment, "cate_detail")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here pairs with unregistering in onDestroy, so the subscription lasts for
        // the whole fragment, not just its view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackScreen("CategoryScreen")
    }

    @Subscribe
    fun scrollToTopEvent(event: ScrollEvent) {
        // Scroll events meant for other screens are ignored.
        if (event.getScreen() == "category") {
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
