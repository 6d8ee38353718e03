/*
 * Shows the ringtones of one collection and handles leaving that screen. newInstance stores a tag,
 * name and id in the arguments, and the lazy fields read them back. initScreen asks the view model
 * to fetch ringtones for the tag, and observeData passes the results to a RingtoneAdapter. The
 * back button and system back both go through showAdThenClose, which may show a rewarded ad before
 * removing the fragment tagged "collection". The shared screenState uiType is set from the tag
 * after the fetch and reset to HOME in onDestroyView.
 */
package collectiondetail

import app.ui.BaseFragment as DetailFragment
import ringtone.adapter.RingtoneAdapter
import ads.manager.AdManager
import ads.manager.FullScreenAdCallback
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import com.google.android.gms.ads.AdError
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import app.binding.ListScreenBinding
import org.greenrobot.eventbus.EventBus
import app.event.DetailClosedEvent
import app.iap.AppLogger
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnViewClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.LayoutIdsB
import javax.inject.Inject

class CollectionDetailFragment : DetailFragment<ListScreenBinding, CollectionDetailViewModel>() {

    @Inject
    lateinit var adManager: AdManager

    private val viewModel: CollectionDetailViewModel by viewModels()


    /**
     * The row ui type is chosen from collectionId, while updateUiType uses collectionTag. For
     * example, id "trends" gives UIType.TRENDS, and any unlisted id gives COLLECTION. The adapter
     * is lazy so it is built after the arguments are attached; setupRecyclerView first touches it.
     */
    val adapter: RingtoneAdapter by lazy() {
        RingtoneAdapter(
            viewModel,
            ringtonePlayer(),
            screenState(),
            uiType = when (collectionId) {
                "newringtone" -> UIType.NEWRINGTONE
                "topdown" -> UIType.TOPDOWN
                "trends" -> UIType.TRENDS
                else -> UIType.COLLECTION
            }
        )

    }

    /**
     * A missing argument falls back to "" instead of null, so the string is never null in later
     * calls.
     */
    private val collectionTag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_TAG) ?: ""
    }

    private val collectionName by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_NAME) ?: ""
    }

    private val collectionId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_ID) ?: ""
    }

    /**
     * Writes the shared screen state's ui type from the tag, using the same mapping as the
     * adapter. It is called from the fetch callback, not at construction.
     */
    private fun updateUiType(tag: String) {
        when (tag) {
            "newringtone" -> screenState().uiType = UIType.NEWRINGTONE
            "topdown" -> screenState().uiType = UIType.TOPDOWN
            "trends" -> screenState().uiType = UIType.TRENDS
            else -> screenState().uiType = UIType.COLLECTION
        }
    }

    companion object {
        private const val ARG_TAG = "COLLECTION_TAG"
        private const val ARG_NAME = "COLLECTION_NAME"
        private const val ARG_ID = "COLLECTION_ID"

        /**
         * The bundle keys must match ARG_TAG, ARG_NAME and ARG_ID, because the lazy fields read
         * the arguments back under those keys.
         */
        fun newInstance(tag: String, name: String, id: String): Fragment {
            val args = Bundle().apply {
                putString(ARG_TAG, tag)
                putString(ARG_NAME, name)
                putString(ARG_ID, id)
            }
            return CollectionDetailFragment().apply { arguments = args }
        }
    }

    /**
     * Marking the collection open here pairs with setCollectionOpen(false) in onDestroyView. The
     * collection name is written into emptyText.
     */
    override fun initScreen() {
        tracker().sendGoToScreenEvent(
            ScreenName.COLLECTION,
            groupCollection = collectionTag
        )
        TpMetricsLoggerHelper.logScreenView(
            ScreenName.COLLECTION,
            collectionTag
        )
        screenState().setCollectionOpen(true)
        binding().emptyText.text = collectionName
        setupRecyclerView()
        // updateUiType runs only through the lambda handed to the fetch, so the ui type stays at
        // its previous value until that lambda is invoked.
        viewModel.fetchCollectionRingtones(collectionTag) {
            updateUiType(collectionTag)
        }
    }

    override fun getLayoutResId(): Int =
        LayoutIdsB.fragmentCollectionDetail

    private fun setupRecyclerView() {
        binding().listView.setHasFixedSize(true)
        binding().listView.adapter = adapter
    }

    /**
     * If this id equals the stored lastCollectionId, the fragment closes with no ad and the stored
     * id is cleared. A later close of the same collection then no longer matches and goes through
     * the ad path. If activity is null, nothing happens at all.
     */
    private fun showAdThenClose() {
        if (collectionId == MainApplication.instance.appPreferencesHelper.lastCollectionId) {
            removeCollectionFragment()
            MainApplication.instance.appPreferencesHelper.lastCollectionId = ""
            return
        }
        activity?.let {
            // Autoplay is switched off and playback is rewound to 0 before the ad appears.
            ringtonePlayer().setAutoPlay(false)
            ringtonePlayer().seekTo(0L)
            // The dismissed, failed-to-show and unavailable callbacks each remove the fragment, so
            // any of these three ad outcomes closes the screen.
            adManager.showRewardedAd(it, UIType.COLLECTION, object : FullScreenAdCallback() {
                override fun onAdDismissed() {
                    super.onAdDismissed()
                    removeCollectionFragment()
                }

                override fun onAdFailedToShow(adError: AdError) {
                    super.onAdFailedToShow(adError)
                    removeCollectionFragment()
                }

                override fun onAdUnavailable() {
                    super.onAdUnavailable()
                    removeCollectionFragment()
                }
            })
        }
    }

    /**
     * The fragment is looked up by the tag "collection". If none is found, nothing is removed and
     * no screen name is recorded.
     */
    private fun removeCollectionFragment() {
        val fm = activity?.supportFragmentManager
        val topFragment = fm?.findFragmentByTag("collection")
        if (topFragment != null) {
            fragmentManager?.beginTransaction()?.remove(topFragment)?.commit()
            AnalyticsHelper.recordScreenName("HomeScreen")
        }
    }

    /**
     * Returns true in every case, reporting the back press as handled.
     */
    fun handleBackPressed(): Boolean {
        showAdThenClose()
        return true
    }

    override fun bindActions() {
        binding().btnBack.setOnViewClick {
            showAdThenClose()
        }
        binding().listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding().listView.layoutManager is LinearLayoutManager) {
                    try {
                        // Only an upward scroll with findFirstVisibleItemPosition() above 10 shows the jump icon, hidden again
                        // 3000 ms later, then returns early. Every other scroll hides the jump icon.
                        when (dy < 0) {
                            true -> {
                                val layoutManager =
                                    binding().listView.layoutManager as LinearLayoutManager
                                val delayTimes: Long = 3000
                                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                                    binding().iconJumpTop.show()
                                    // Each qualifying upward scroll starts its own 3000 ms hide
                                    // coroutine. With several quick scrolls, the icon hides 3000
                                    // ms after the earliest of them.
                                    lifecycleScope.launch {
                                        delay(delayTimes)
                                        try {
                                            binding().iconJumpTop.hide()
                                        } catch (e: NullPointerException) {
                                            AppLogger.e(e.message.toString())
                                        }
                                    }
                                    return
                                }
                            }

                            else -> {}
                        }
                        binding().iconJumpTop.makeGone()
                    } catch (e: Exception) {
                        AppLogger.e(e.message.toString())
                    }
                }
            }
        })
        // Tapping the icon hides it at once and jumps the list to position 0.
        binding().iconJumpTop.setOnViewClick {
            binding().iconJumpTop.makeGone()
            binding().listView.scrollToPosition(0)
        }
    }


    override fun observeData() {
        // Only a true VIP value triggers a full rebind of all rows. This observer uses the
        // fragment itself as owner, not viewLifecycleOwner.
        BillingManager.getInstance().vipStatus.observe(this) { isVip ->
            if (isVip) adapter.notifyDataSetChanged()
        }
        // Each new ringtone list is handed to the adapter inside a coroutine launched in
        // lifecycleScope.
        viewModel.ringtones.observe(viewLifecycleOwner) { ringtones ->
            lifecycleScope.launch {
                adapter.loadRingtones(ringtones)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding().progressBarLoading.makeVisible()
            } else {
                binding().progressBarLoading.makeGone()
            }
        }

        // The callback is bound to the view lifecycle and starts enabled, so system back goes
        // through the same ad-then-close path as the back button while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            }
        )
    }

    /**
     * Teardown clears the collection-open flag and posts DetailClosedEvent(true). It releases the
     * adapter, stops the player only if it is playing, and restores UIType.HOME for the next
     * screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        screenState().setCollectionOpen(false)
        EventBus.getDefault().post(DetailClosedEvent(true))
        adapter.release()
        if (ringtonePlayer().isPlaying()) ringtonePlayer().stop()
        screenState().uiType = UIType.HOME
    }

    /**
     * The bottom navigation is hidden on every resume. The recorded screen name comes from
     * collectionId; for example, "topdown" records "TopDownScreen" and any other id records
     * "CollectionScreen".
     */
    override fun onResume() {
        super.onResume()
        val mainActivity = activity as? MainActivity
        mainActivity?.setBottomNavVisible(false)
        AnalyticsHelper.recordScreenName(
            when (collectionId) {
                "newringtone" -> "TopNewScreen"
                "trends" -> "TopTrendScreen"
                "topdown" -> "TopDownScreen"
                else -> "CollectionScreen"
            }
        )
    }
}
