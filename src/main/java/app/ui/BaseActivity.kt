package app.ui

import ads.manager.AdManager
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.billing2.BillingPrefs
import app.dialogs.SaleOffDialogFragment
import app.event.AppStateEvent
import app.event.SaleOffVisibilityEvent
import app.helper.AnalyticsHelper
import app.iap.SaleOffManager
import app.preferences.RingtonePreferences
import app.util.HomeState
import com.tp.inappbilling.ui.IapSaleOffActivity
import com.tp.tracking.event.FromIAP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Sets the data-binding layout of getLayoutId as the content, then runs initViews and initData.
 * Its fields are injected through base.BaseActivityMembersInjector.
 */
abstract class BaseActivity<VB : ViewBinding, VM> : AppCompatActivity() {

    @Inject
    lateinit var ringtonePlayer: AnalyticsHelper

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var appSession: HomeState

    @Inject
    lateinit var preferencesHelper: RingtonePreferences

    private var _binding: VB? = null

    /** Throws NullPointerException if read before onCreate. */
    val binding: VB @JvmName("requireBinding") get() = _binding!!

    fun getBinding(): VB = binding

    private var onSaleOffShow: (() -> Unit)? = null

    // SaleOffInAppNotifyWorker marks the alert as pending, then broadcasts "sale_off_in_app";
    // SaleOffWorker ends the sale and broadcasts "sale_off_expired", which takes the sale controls away.
    private val saleOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) =
            if (intent.action == "sale_off_expired") EventBus.getDefault().post(SaleOffVisibilityEvent(false)) else takeSaleOffAlert()
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        _binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as VB
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("sale_off_in_app").apply { addAction("sale_off_expired") }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(saleOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(saleOffReceiver, filter)
        }
        // An alert that came due while this screen was not in front.
        takeSaleOffAlert()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(saleOffReceiver)
    }

    /**
     * The app came back to the foreground (PostEventAction); once the start is over, the screen in
     * front hands itself to the ads, and the app-open ad shows over it. Screens that register with
     * the event bus hear it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppStateEvent(event: AppStateEvent) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) adManager.onActivityResume(this)
    }

    /** What this screen does when the in-app sale-off alert comes due. */
    fun setOnSaleOffShow(action: () -> Unit) {
        onSaleOffShow = action
    }

    private fun takeSaleOffAlert() {
        val show = onSaleOffShow ?: return
        val prefs = BillingPrefs.get(this)
        if (prefs.isPendingSaleOffAlert != true) return
        prefs.isPendingSaleOffAlert = false
        show()
    }

    /**
     * Opens the sale window when it is due, and shows its dialog; confirming opens the sale
     * paywall.
     */
    fun showAlertSaleOff(activity: Activity, scope: CoroutineScope) {
        scope.launch {
            if (!SaleOffManager.startSaleOff(activity)) return@launch
            EventBus.getDefault().post(SaleOffVisibilityEvent(true))
            SaleOffDialogFragment.create(object : SaleOffDialogFragment.SaleOffCallback {
                override fun onConfirmed(dialogFragment: DialogFragment) = activity.startActivity(
                    IapSaleOffActivity.createIntent(activity, true, FromIAP.NTF_IN_APP.value, null, null)
                )

                override fun onDismissed(dialogFragment: DialogFragment) {}

                override fun onBackPressed(dialogFragment: DialogFragment) {}

                override fun onDestroyed(dialogFragment: DialogFragment) {}
            }).show(supportFragmentManager, "SaleOffDialogFragment")
        }
    }

    fun openFragment(fragment: Fragment, containerId: Int, addToBackstack: Boolean, tag: String?) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackstack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun showSoftKeyboard(view: View) {
        view.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
