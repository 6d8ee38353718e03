package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.helper.AnalyticsHelper
import app.iap.AppLogger
import app.util.FragmentUtils
import app.util.HomeState
import javax.inject.Inject

/**
 * Inflates the data-binding layout from layoutId, then runs initViews, initData and bindListeners
 * in that order.
 */
abstract class BaseFragment<VB : ViewBinding, out VM : BaseViewModel> : Fragment(),
    FragmentNavigator {

    @Inject
    lateinit var ringtonePlayer: AnalyticsHelper

    @Inject
    lateinit var eventTrackingManager: AnalyticsTracker

    @Inject
    lateinit var appSession: HomeState

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView.
     */
    protected val binding get() = _binding!!

    abstract val layoutId: Int

    /**
     * Registration here is undone in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Register with the context and the parent fragment if they implement FragmentNavigator
        (context as? FragmentNavigator)?.addListener(this)
        (parentFragment as? FragmentNavigator)?.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        @Suppress("UNCHECKED_CAST")
        _binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug(">>>>>>>>onDestroyView: "+this::class.java.name)
    }


    override fun onDetach() {
        super.onDetach()
        // Unregister from the activity and the parent fragment
        (activity as? FragmentNavigator)?.removeListener(this)
        (parentFragment as? FragmentNavigator)?.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug(">>>>>>>>OnResumeFragment: "+this::class.java.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData()
        bindListeners()
    }

    // Called in this order from onViewCreated
    abstract fun initViews()
    abstract fun initData()
    abstract fun bindListeners()

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * No-op: a BaseFragment acting as parent ignores child registration.
     */
    override fun addListener(fragment: BaseFragment<*, *>) {}

    override fun openFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackstack: Boolean,
        backstackTag: String?,
        enterAnim: Int?,
        exitAnim: Int?,
        popEnterAnim: Int?,
        popExitAnim: Int?,
    ) {
        // Null animation values are passed through unchanged to FragmentUtils.
        FragmentUtils.replaceFragment(
            this,
            fragment,
            containerId,
            addToBackstack,
            backstackTag,
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )

    }

    override fun removeListener(fragment: BaseFragment<*, *>) {}
}
