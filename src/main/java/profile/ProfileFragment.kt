/*
 * Builds the profile and settings screen, which shows the signed-in Google account or a guest
 * state, a premium upsell card, an optional app list, a notification toggle and rows that open
 * other screens. observeData fills isLogin and strEmail from the billing manager's signed-in
 * account, and the click handlers and onResume read those fields to decide between opening the
 * account screen and sending the user to sign in. VIP status hides the upsell card and the list
 * and turns ads off. Resetting ringtones goes through a confirmation dialog, then writes the saved
 * default URIs back to the system.
 */
package profile

import app.ui.BaseFragment as BaseBindingFragment
import app.ui.viewModel
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.SettingsLayoutBinding
import app.billing.BillingManager
import app.di.DrawableIdsA
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.di.ViewIds
import app.dialog.TitleDialog
import app.iap.DeviceIds
import app.iap.SaleOffManager
import app.iap.hideView
import app.preferences.RingtonePreferences
import ads.manager.AdManager
import ads.tracking.AdSettings
import com.bumptech.glide.Glide
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.StatusType
import fragment.PolicyFragment
import app.iap.AppLogger
import app.util.FileUtils as ViewUtils
import app.util.makeVisible
import app.util.setOnSingleClickListener as setSafeClickListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mylist.MyListFragment
import request.RequestFragment
import ringtone.adapter.AppAdapter
import ui.account.InfoAccountFragment
import java.util.concurrent.atomic.AtomicBoolean

class ProfileFragment : BaseBindingFragment<SettingsLayoutBinding, ProfileViewModel>() {

    @Inject
    lateinit var preferencesHelper: RingtonePreferences

    /**
     * True only while the billing manager reports a signed-in account; the observer sets and
     * clears it on every account change.
     */
    private var isLogin = false
    /**
     * Holds the last signed-in email and is not cleared on sign-out, so each reader also checks
     * isLogin or the view model's login state.
     */
    private var strEmail: String? = null
    /**
     * Makes sure the "setting" more-app event is sent at most once per fragment instance, even
     * though onResume runs many times.
     */
    private val settingSent = AtomicBoolean(false)

    @Inject
    lateinit var adManager: AdManager

    /**
     * This is a separate lookup from the base class viewModel; the finish signal, the
     * purchase-history scope and the user check go through this instance.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun getLayoutId(): Int = LayoutIdsB.settingsLayout

    override fun setupListeners() {
        // Waits 300 ms, then opens a purchase page anchored to the card's screen rectangle; if the
        // fragment is detached by then, nothing happens.
        binding.premiumCard.setOnClickListener { view ->
            lifecycleScope.launch {
                delay(300)
                val activity = this@ProfileFragment.activity ?: return@launch
                val bounds = ViewUtils.getScreenRect(view)
                val billingManager = BillingManager.getInstance()
                // An active VIP gets the free-trial page with the free-trial source tag, and
                // anyone else gets the regular purchase page.
                if (billingManager.isVipActive()) {
                    billingManager.openIapFreeTrialPage(activity, true, false, FromIAP.BANNER_PROFILE_FREE_TRIAL.value, viewBounds = bounds)
                } else {
                    billingManager.openIapPage(activity, true, false, FromIAP.BANNER_PROFILE.value, clickBounds = bounds)
                }
            }
        }

        binding.rowThree.setOnClickListener { addFragment(MyListFragment(), "my_list") }
        binding.rowFive.setOnClickListener { addFragment(RequestFragment(), "request_ring") }
        binding.rowFour.setOnClickListener { addFragment(PolicyFragment(), "policy") }
        binding.rowSix.setOnClickListener { showDeleteDialog() }
        binding.rowSeven.setOnClickListener { }
        
        // With a Google account present, a logged-in app user gets a purchase-history refresh and
        // the account screen, and everyone else returns to main without the login flag. With no
        // account, it records that login started from the profile as a "personal" user and opens
        // main with login.
        binding.labelText.setOnClickListener {
            if (isLogin) {
                if (viewModel.isUserLogin()) {
                    callApiPurchaseHistory()
                    addFragment(InfoAccountFragment(), "manage_account")
                } else if (activity != null) {
                    (activity as MainActivity).openMain(false)
                }
            } else {
                viewModel.setLoginFromProfile(true)
                viewModel.saveUserPreference("personal")
                if (activity != null) {
                    (activity as MainActivity).openMain(true)
                }
            }
        }

        // Unlike the label, this always starts login, marking the profile as its origin first.
        binding.tvLogin.setSafeClickListener {
            if (activity != null) {
                viewModel.setLoginFromProfile(true)
                (activity as MainActivity).openMain(true)
            }
        }

        // Does the same as the label's signed-in branch; with no Google account, a tap does
        // nothing.
        binding.ivInformation.setSafeClickListener {
            if (isLogin) {
                if (viewModel.isUserLogin()) {
                    callApiPurchaseHistory()
                    addFragment(InfoAccountFragment(), "manage_account")
                } else if (activity != null) {
                    (activity as MainActivity).openMain(false)
                }
            }
        }
    }

    /**
     * Runs only when the app user is logged in and an email is known, and it does nothing
     * otherwise.
     */
    private fun callApiPurchaseHistory() {
        val billingManager = BillingManager.getInstance()
        val email = strEmail
        if (viewModel.isUserLogin() && email != null) {
            // The call runs on the IO dispatcher in the view model's scope, so it outlives this
            // view; the callback uses postValue because it is not on the main thread.
            profileViewModel.viewModelScope.launch(Dispatchers.IO) {
                billingManager.getPurchaseHistory(email, DeviceIds.getAndroidId(MainApplication.instance)) { user ->
                    viewModel.userPro.postValue(user)
                }
            }
        }
    }

    override fun observeData() {
        val billingManager = BillingManager.getInstance()

        // Every account change redraws the whole header, so the visible state always matches the
        // latest emission.
        billingManager.signedInAccount.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                isLogin = true
                binding.email.makeVisible()
                strEmail = account.email
                binding.email.text = account.email
                // The label tells an app-logged-in user apart from someone only signed in with
                // Google.
                binding.labelText.text = getString(if (viewModel.isUserLogin()) StringIds2.labelUserLogin else StringIds2.labelGoogleSignedIn)
                binding.footerText.text = account.displayName

                Glide.with(binding.avatar).load(account.photoUrl).placeholder(DrawableIdsB.placeholderIcon).into(binding.avatar)

                binding.tvLogin.hideView()
                binding.ivInformation.makeVisible()
            } else {
                isLogin = false
                binding.footerText.text = getString(StringIds2.guestName)
                binding.email.hideView()
                Glide.with(binding.avatar).load(DrawableIdsB.placeholderIcon).into(binding.avatar)

                binding.labelText.setText(StringIds2.labelSignedOut)
                binding.ivInformation.hideView()
                binding.tvLogin.makeVisible()
            }
        }

        // A successful finish returns to main, and in management view it also pops the current
        // screen.
        profileViewModel.finish.observe(viewLifecycleOwner) { success ->
            if (success) {
                (activity as? MainActivity)?.openMain(false)
                if (viewModel.isManagementView()) (activity as? MainActivity)?.onBackPressed()
            }
        }

        // Only a true value changes the layout; a false value only turns ads back on and does not
        // bring back the card or the list.
        billingManager.vipStatus.observe(this@ProfileFragment) { isVipActive ->
            adManager.setRemoveAds(isVipActive)
            if (isVipActive) {
                updateListVisibility(false)
                binding.premiumCard.hideView()
            }
        }

        // Looks up the product stored under the one-year key, and if it has a free-trial pricing
        // phase, joins the description and the formatted price with a period. For example, "Go
        // premium" and "then %s" with "$9.99" give "Go premium.then $9.99". Any exception leaves
        // the old text in place.
        billingManager.productDetails.observe(this) { products ->
            val details = products["com.tp.produce.one_year"]
            if (details != null) {
                try {
                    val pricingPhase = SaleOffManager.getFreeTrialPricingPhase(details)
                    if (pricingPhase != null) {
                        val titleText = getString(StringIds2.premiumDescription)
                        val thenText = getString(StringIds2.priceFormat)
                        binding.tvDescription.text = titleText + "." + String.format(thenText, pricingPhase.formattedPrice)
                    }
                } catch (e: Exception) {}
            }
        }
    }

    override fun initViews() {
        setupContent()
        setupToggle()
    }

    /**
     * Adds the new screen on top of this one instead of replacing it and puts it on the back stack
     * under its tag, so Back removes it. The same animations play on push and pop.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(DrawableIdsA.enterAnim, DrawableIdsA.exitAnim, DrawableIdsA.enterAnim, DrawableIdsA.exitAnim)
            .add(ViewIds.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * The reset runs only when the dialog reports true.
     */
    private fun showDeleteDialog() {
        TitleDialog.newInstance(getString(StringIds2.resetRingtoneTitle))
            .apply { onResult = { isDelete -> if (isDelete) applyDefaultRingtones() } }
            .show(childFragmentManager, "DeleteRingDialog")
    }

    /**
     * Skips null or empty URIs, so a type with no saved default keeps its current system ringtone.
     */
    private fun setDefaultRingtone(type: Int, uri: String?) {
        if (!TextUtils.isEmpty(uri)) RingtoneManager.setActualDefaultRingtoneUri(context, type, Uri.parse(uri))
    }

    /**
     * The three types are set in order, and the first exception is logged and skips the rest; the
     * toast appears even then.
     */
    private fun applyDefaultRingtones() {
        try {
            setDefaultRingtone(RingtoneManager.TYPE_RINGTONE, preferencesHelper.default_ringtone_uri)
            setDefaultRingtone(RingtoneManager.TYPE_NOTIFICATION, preferencesHelper.default_notify_ringtone_uri)
            setDefaultRingtone(RingtoneManager.TYPE_ALARM, preferencesHelper.default_alarm_uri)
        } catch (e: Exception) {
            AppLogger.logError(e, "ProfileFragment" + e.message)
        }
        Toast.makeText(context, StringIds2.ringtonesRestored, Toast.LENGTH_LONG).show()
    }

    private fun setupContent() {
        // Built once per view setup and filled again each time the app list changes.
        val adapter = AppAdapter(1)

        viewModel.apps.observe(viewLifecycleOwner) { response: List<AppResponse.App> ->
            if (!AdSettings.isPremium() && response.isNotEmpty()) {
                adapter.updateApps(response)
                binding.recyclerView.adapter = adapter
                updateListVisibility(true)
            } else updateListVisibility(false)
        }

        binding.captionText.text = getString(StringIds2.captionFirstLine) + "\n" + getString(StringIds2.captionSecondLine)

        // The description shows here only for an active VIP; the price text itself comes from the
        // product details observer.
        if (BillingManager.getInstance().isVipActive()) binding.tvDescription.makeVisible() else binding.tvDescription.hideView()

    }

    /**
     * The divider and the first row are shown or hidden together.
     */
    private fun updateListVisibility(hasData: Boolean) {
        binding.bottomDivider.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.rowOne.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    private fun setupToggle() {
        // The saved value is set before the listener is attached, so the initial state is not
        // written back to preferences.
        binding.toggle.isChecked = preferencesHelper.showNotification
        binding.toggle.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> preferencesHelper.showNotification = isChecked }
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.sendGoToScreenEvent(ScreenName.PERSONAL)
        TpMetricsLoggerHelper.recordEventGoToScreen(ScreenName.PERSONAL)
        // Rechecks the user's information only while an account is signed in, because strEmail can
        // still hold an email from before sign-out.
        if (strEmail != null && isLogin) profileViewModel.checkInformationUser(BillingManager.getInstance(), strEmail!!)
        AnalyticsHelper.trackScreen("UserScreen")
        
        // The status reflects the app list at first resume: NOK if it has not loaded yet or is
        // empty.
        if (!settingSent.getAndSet(true)) {
            MainApplication.instance.eventTrackingManager.sendMoreAppEvent(
                actionButton = "setting",
                status = if (viewModel.apps.value.isNullOrEmpty()) StatusType.NOK else StatusType.OK,
                appName = "none"
            )
        }
    }

    companion object
}
