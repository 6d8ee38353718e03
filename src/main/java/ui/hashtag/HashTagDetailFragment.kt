/*
 * Shows, as a dialog, the ringtones of one hashtag whose key and name come from the arguments set
 * by newInstance. onBindContent sets the title and adapter, and wires a scroll listener that
 * toggles the jump-to-top button and asks the view model for the next page at the list's end. It
 * then observes the view model's ringtones, load-more and loading state and fetches the first
 * page. A tapped row posts a PlayRingtoneEvent and closes the dialog, and onDestroyView releases
 * the adapter.
 */
package ui.hashtag

import ads.manager.AdManager
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.binding.RecyclerFabBinding
import app.di.LayoutIdsB
import app.event.PlayRingtoneEvent
import app.helper.AnalyticsHelper
import app.preferences.RingtonePreferences
import app.ui.BaseBindingDialogFragment
import app.util.HomeState
import app.util.makeGone
import app.util.setVisibleOrGone
import app.util.setOnSingleClickListener
import com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ringtone.adapter.RingtoneAdapter
import javax.inject.Inject

/**
 * The ringtones of one hashtag, opened from a hashtag chip of the detail screen as a sheet: pages
 * of HashTagDetailViewModel, the next one asked for at the end of the list. A row played here
 * opens that ringtone's detail over the list of this hashtag.
 */
class HashTagDetailFragment : BaseBindingDialogFragment<RecyclerFabBinding>() {

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var prefs: RingtonePreferences

    @Inject
    lateinit var appSession: HomeState

    @Inject
    lateinit var ringtonePlayer: AnalyticsHelper

    @Inject
    lateinit var eventTrackingManager: AnalyticsTracker

    private val viewModel: HashTagDetailViewModel by viewModels()

    /**
     * Missing arguments give an empty key and name rather than null, so the fetch and title still
     * run.
     */
    private val hashTagKey by lazy { arguments?.getString(KEY).orEmpty() }
    private val hashTagName by lazy { arguments?.getString(NAME).orEmpty() }

    /**
     * Built on first use, which is in onBindContent, so the injected player and session are read
     * then rather than at construction.
     */
    val adapter: RingtoneAdapter by lazy {
        RingtoneAdapter(viewModel, ringtonePlayer, appSession, uiType = UIType.LIST_IN_HASHTAG)
    }

    override val layoutId: Int get() = LayoutIdsB.HASHTAG_DETAIL_FRAGMENT

    override fun onBindContent() {
        eventTrackingManager.sendGoToScreenEvent(ScreenName.LIST_IN_HASHTAG, hashTagName = hashTagName)
        binding.titleText.text = hashTagName
        binding.listView.adapter = adapter
        // adapter.hashCode() tags the event with this list's adapter before the dialog closes.
        adapter.itemClickListener = { ringtone ->
            EventBus.getDefault().post(PlayRingtoneEvent(ringtone.name, adapter.hashCode(), false, UIType.LIST_IN_HASHTAG))
            closeDialog()
        }
        binding.iconView.setOnSingleClickListener { closeDialog() }
        // Starts hidden; only the scroll listener below shows it again.
        binding.fabButton.makeGone()
        binding.fabButton.setOnSingleClickListener {
            // Hidden again on tap so it does not stay over the list once it is back at the top.
            binding.fabButton.makeGone()
            binding.listView.scrollToPosition(0)
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The jump button shows while scrolling up; the next page loads at the end.
                binding.fabButton.setVisibleOrGone(dy < 0 && recyclerView.canScrollVertically(-1))
                // canScrollVertically(1) is false at the bottom; the next page is asked for only
                // while progressVisible reports more to load.
                if (!recyclerView.canScrollVertically(1) && viewModel.progressVisible.get()) {
                    viewModel.fetchRingtoneByHashTag(hashTagKey)
                }
            }
        })

        viewModel.ringtonesLiveData.observe(viewLifecycleOwner) { ringtones ->
            lifecycleScope.launch { adapter.loadRingtones(ringtones) }
        }
        // Only a true value adds the loading row; false leaves the adapter alone here.
        viewModel.loadingMoreLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading) adapter.addLoadingItem()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.setVisibleOrGone(loading)
        }
        // Fetched after the observers are attached, so the first page's results reach the adapter.
        viewModel.fetchRingtoneByHashTag(hashTagKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter's resources once the view is gone; the lazy adapter itself lives on
        // with the fragment.
        adapter.release()
    }

    companion object {
        private const val KEY = "HASHTAG_KEY"
        private const val NAME = "HASHTAG_NAME"

        /**
         * Key and name are stored under KEY and NAME and read back lazily through hashTagKey and
         * hashTagName.
         */
        fun newInstance(key: String, name: String): HashTagDetailFragment =
            HashTagDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(NAME, name)
                }
            }
    }
}
