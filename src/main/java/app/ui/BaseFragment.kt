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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import app.di.ComponentBase
import app.di.ViewModelExtras
import androidx.lifecycle.enableSavedStateHandles
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.helper.AnalyticsHelper
import app.iap.AppLogger
import app.preferences.RingtonePreferences
import app.util.HomeState
import app.util.replaceFragment
import com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * Inflates the data-binding layout from getLayoutId, then runs the set-up hooks in four steps:
 * views (initViews), data (initData), observers (observeData) and listeners (bindListeners).
 */
abstract class BaseFragment<VB : ViewBinding, out VM> : Fragment(),
    FragmentNavigator, GeneratedComponentManager<Any> {

    /** The fragment's Hilt component, as Hilt's generated base of an entry-point fragment holds it. */
    private val fragmentComponent by lazy { FragmentComponentManager(this).generatedComponent() }

    override fun generatedComponent(): Any = fragmentComponent

    /** Hilt's view model factory, as Hilt's generated base gives it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelExtras.wrap(this, DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory))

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
    val binding: VB @JvmName("requireBinding") get() = _binding!!

    fun getBinding(): VB = binding

    fun binding(): VB = binding

    // The same services under the names the subclasses read.
    val analyticsTracker get() = eventTrackingManager
    val eventTracker get() = eventTrackingManager
    val analytics: AnalyticsTracker @JvmName("analyticsValue") get() = eventTrackingManager
    val tracker get() = eventTrackingManager
    fun tracker() = eventTrackingManager
    fun getAnalytics() = eventTrackingManager
    val homeState: HomeState @JvmName("homeStateValue") get() = appSession
    fun getHomeState() = appSession
    fun screenState() = appSession
    val analyticsHelper get() = ringtonePlayer
    fun ringtonePlayer() = ringtonePlayer
    fun getFilterState() = ringtonePlayer
    val adSettings get() = AdSettings

    val preferences by lazy { RingtonePreferences(requireContext().applicationContext) }

    /** The view model shared by the screens of the activity. */
    val mainViewModel: MainViewModel by activityViewModels()
    val sharedViewModel get() = mainViewModel

    /** The layout; a subclass gives it under one of these two names. */
    open fun getLayoutId(): Int = getLayoutResId()
    open fun getLayoutResId(): Int = 0

    /**
     * Registration here is undone in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        enableSavedStateHandles()
        // Its @Inject fields, as Hilt's generated base would fill them.
        ComponentBase.injectFragment(this)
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
        _binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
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
        observeData()
        bindListeners()
    }

    // Called in this order from onViewCreated. A subclass overrides one name per step; each
    // name's default goes on to the step's next name.
    open fun initViews() = setupView()
    open fun setupView() = initView()
    open fun initView() = setupScreen()
    open fun setupScreen() = initScreen()
    open fun initScreen() = onInitViews()
    open fun onInitViews() = onViewReady()
    open fun onViewReady() = onViewCreated()
    open fun onViewCreated() {}

    open fun initData() = onPrepare()
    open fun onPrepare() {}

    open fun observeData() = initObservers()
    open fun initObservers() = setupObservers2()
    open fun setupObservers2() = observersSomething()
    open fun observersSomething() = observeHomeDot()
    open fun observeHomeDot() {}

    open fun bindListeners() = setupListeners()
    open fun setupListeners() = bindClickListeners()
    open fun bindClickListeners() = bindActions()
    open fun bindActions() = bindViewListeners()
    open fun bindViewListeners() = initListener()
    open fun initListener() = initListeners()
    open fun initListeners() = setUpVipClicks()
    open fun setUpVipClicks() = setupScrollToTop()
    open fun setupScrollToTop() {}

    /** Called from onDestroyView. */
    open fun clearState() {}

    /** Back, as the host activity hands it on; true when the fragment took it. */
    open fun onBackPressed(): Boolean = handleBackAction()
    open fun handleBackAction(): Boolean = false

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(msg: String) = showToast(msg)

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
        replaceFragment(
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

/**
 * The fragment's own view model, of the VM type its class names, for the subclasses that declare
 * none (a subclass's own viewModel is found first). Read from the direct subclass's type arguments.
 */
@Suppress("UNCHECKED_CAST")
val <VM : ViewModel> BaseFragment<*, VM>.viewModel: VM
    get() = ViewModelProvider(this)[
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>]
