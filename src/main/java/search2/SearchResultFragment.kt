/*
 * Shows a paged list of ringtones found for the keyword passed in the fragment's arguments.
 * initViews builds the adapter and scroll listener, applies the keyword and starts the first load.
 * Reaching the list's bottom while the network is available appends a loading item and requests
 * more through setUpData(true). observeData feeds each ringtone list into the adapter, shows the
 * no-result views when the list is empty, and drives the progress bar from loading and
 * resultCount. onDestroyView reports the search only if the adapter became ready, then detaches
 * the list.
 */
package search2

import app.ui.BaseFragment as BaseFragment2
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.manager.AdManager
import app.binding.FabListBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnClick
import app.util.setVisibleOrGone
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.repository.SuggestRepository
import ringtone.adapter.RingtoneAdapter

@AndroidEntryPoint
class SearchResultFragment : BaseFragment2<FabListBinding, SearchResultViewModel>() {
    override fun getLayoutId(): Int = LayoutIdsB.fragment_search_result

    val viewModel: SearchResultViewModel by viewModels()
    private lateinit var adapter: RingtoneAdapter
    /**
     * Reads the arguments again on each access and falls back to "" when the key is absent.
     */
    private val keyword: String get() = requireArguments().getString("keyword", "")

    @Inject
    lateinit var adManager: AdManager

    private fun applyKeyword(keyword: String) {
        binding.textMessage.makeGone()
        // From initViews the argument is passed back in, so this check is false there and nothing
        // is cleared; only a different keyword empties the adapter and resets the view model.
        if (this.keyword != keyword) {
            adapter.clearRingtones()
            viewModel.reset()
        }
        viewModel.keyword = keyword
        // Raising the count fires the resultCount observer in observeData, which turns loading on
        // for each new value.
        viewModel.resultCount.value = viewModel.resultCount.value + 1
    }

    override fun setupScrollToTop() {
        binding.scrollToTop.setOnClick {
            binding.scrollToTop.hide()
            binding.listView.scrollToPosition(0)
        }
    }

    override fun observeData() {
        viewModel.ringtones.observe(viewLifecycleOwner) { ringtones ->
            viewModel.viewModelScope.launch {
                // The empty checks below run in the same coroutine, after loadRingtones returns,
                // so they read the adapter's updated list.
                adapter.loadRingtones(ringtones)
                binding.imgNoResult.setVisibleOrGone(adapter.ringtones.isEmpty())
                binding.textMessage.setVisibleOrGone(adapter.ringtones.isEmpty())
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressbar.makeVisible()
            } else {
                // Showing the bar is immediate, but hiding it waits 500 ms.
                viewModel.viewModelScope.launch {
                    delay(500)
                    binding.progressbar.makeGone()
                }
            }
        }

        viewModel.resultCount.asLiveData()
            .observe(viewLifecycleOwner) { id ->
                if (viewModel.selectedPosition.get() != id) {
                    viewModel.selectedPosition.set(id)
                    viewModel.loading.postValue(true)
                    // With no items and a count above 1 (for example a second keyword with nothing
                    // loaded), loading is cleared after 300 ms; otherwise it stays true until the
                    // view model posts false.
                    if (viewModel.itemCount.get() <= 0 && viewModel.selectedPosition.get() > 1) {
                        viewModel.viewModelScope.launch {
                            delay(300)
                            viewModel.loading.postValue(false)
                        }
                    }
                }
            }
    }

    override fun initViews() {
        adManager.onScreenOpened()
        analyticsTracker.sendGoToScreenEvent(ScreenName.SEARCH_RESULT)
        TpMetricsLoggerHelper.trackScreen(ScreenName.SEARCH_RESULT)
        binding.setLifecycleOwner(this)

        adapter = RingtoneAdapter(viewModel, analyticsHelper, homeState, uiType = UIType.SEARCH)
        binding.listView.adapter = adapter

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.listView.layoutManager is LinearLayoutManager) {
                    // Scrolling up with findFirstVisibleItemPosition() above 10 shows the button for 3000 ms; any other
                    // scroll hides it at once.
                    if (dy < 0) {
                        if ((binding.listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 10) {
                            binding.scrollToTop.show()
                            viewModel.viewModelScope.launch {
                                delay(3000)
                                binding.scrollToTop.hide()
                            }
                        } else {
                            binding.scrollToTop.hide()
                        }
                    } else {
                        binding.scrollToTop.hide()
                    }
                }
                // canScrollVertically(1) is false once the last row is fully shown, so this runs
                // on every scroll event at the bottom.
                if (viewModel.networkAvailable && !recyclerView.canScrollVertically(1)) {
                    adapter.addLoadingItem()
                    loadResults()
                }
            }
        })

        applyKeyword(keyword)
        // The first load resets to page 1 and calls setUpData without the flag that loadResults
        // passes.
        viewModel.page = 1
        viewModel.setUpData {
            adapter.setReady(false)
        }
        homeState.uiType = UIType.SEARCH
    }

    private fun loadResults() {
        // Passes true, unlike the first load in initViews; in both calls the callback marks the
        // adapter not ready.
        viewModel.setUpData(true) {
            adapter.setReady(false)
        }
    }

    companion object {
        /**
         * Stores the keyword under the same "keyword" key that the keyword property reads back.
         */
        fun newInstance(keyword: String): Fragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply { putString("keyword", keyword) }
            return fragment
        }
    }

    override fun onDestroyView() {
        // The keyword search is tracked only if the adapter reached its ready state.
        if (adapter.isReady) {
            viewModel.trackKeywordSearch(keyword)
        }
        adapter.unregisterEventBus()
        if (analyticsHelper.isTracking()) {
            analyticsHelper.stopTracking()
        }
        // Clears the adapter reference before super.onDestroyView().
        binding.listView.adapter = null
        SuggestRepository.clearCache()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomNavVisible(true)
    }
}
