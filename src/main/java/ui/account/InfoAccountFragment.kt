/*
 * Shows the signed-in account and its latest subscription on an account screen, and offers account
 * deletion, data clearing and logout. Subscription details reach the same views by two paths: a
 * one-off coroutine started from onViewCreated that asks the billing singleton for the latest
 * subscription, and an observer on the shared view model's purchase item that fills them again
 * whenever it changes, so whichever writes last wins. Deletion goes through a confirm dialog and
 * then the view model's deletion request, whose success LiveData shows a toast and leaves the
 * screen. A logout event from the event bus can also close the screen.
 */
package ui.account

import app.ui.BaseFragment
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.binding.DetailBinding
import app.dialog.ConfirmDeleteAccountDialog
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.event.LogoutInfoEvent
import app.iap.showView
import app.billing.PurchaseItem
import app.util.AppUtils
import app.util.makeGone
import app.util.setOnSingleClickListener as setOnClick
import com.bumptech.glide.Glide
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class InfoAccountFragment : BaseFragment<DetailBinding, DetailViewModel2>() {

    /**
     * Written only by the account observer, which keeps them in step with the signed-in account
     * LiveData.
     */
    private var isLoggedIn = false
    private var email: String? = null
    /**
     * viewModels() scopes this view model to the fragment, so the deletion LiveData outlives the
     * view and its observers are re-added each time the view is created.
     */
    private val viewModel: DetailViewModel2 by viewModels()
    override fun getLayoutId(): Int = LayoutIdsB.fragmentInfoAccount

    override fun initObservers() {
        observeViewModel()
    }

    override fun clearState() {
        // no-op
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, so events can arrive while no view
        // exists; the handler only touches the activity, never the binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with onResume: the shared view model is marked active while this screen is
        // resumed and inactive once its view is gone.
        sharedViewModel.setActive(false)
    }

    @Subscribe
    fun onLogoutInfoEvent(event: LogoutInfoEvent) {
        // A logout event signs out through the activity before going back; any other value of the
        // event only goes back.
        if (event.isLogout) {
            (activity as? MainActivity)?.loginOrLogout(logedIn = false, conection = true)
        }
        (activity as? MainActivity)?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.setActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so LiveData expressions bound in the layout refresh on their own.
        binding.setLifecycleOwner(this)

        binding.setViewModel(viewModel)
        // A confirm dialog the system recreated has lost its callback: it asks this screen again.
        (childFragmentManager.findFragmentByTag("DialogConfirmDeleteAccount") as? ConfirmDeleteAccountDialog)
            ?.onConfirm = { deleteAccount(true) }
        getInfoAccount()
    }

    override fun setupListeners() {

        binding.navBackBtn.setOnClick {
            (activity as MainActivity).onBackPressed()
        }

        binding.btnDeleteAccount.setOnClick {
            clickDeleteAccount()
        }
        binding.btnDeleteData.setOnClick {
            clickClearData()
        }
        binding.btnLogout.setOnClick {
            logoutAndExit()
        }
    }

    private fun getInfoAccount() {
        // The view lifecycle scope runs on the main thread, so the view updates below are made on
        // the UI thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val billingManager = BillingManager.getInstance()
            // When the user is not VIP and the shared purchase item has no value yet, the info
            // block is hidden and no lookup is made; the purchase observer can still show it
            // later.
            if (!billingManager.isVipEnabled() && sharedViewModel.purchaseItemLiveData().value == null) {
                binding.layoutInfoAccount.makeGone()
                return@launch
            }
            app.iap.AppLogger.debug("alexdoe info account 2")
            // A null result leaves the views as they are.
            val result = billingManager.getLatestSubscription()
            if (result != null) {
                val productId: String
                // An empty package name ends the coroutine without showing the block.
                if (result.packageName.isNotEmpty()) productId = result.packageName else return@launch

                try {
                    binding.layoutInfoAccount.showView()
                    bindPackageLabel(productId, binding.tvInfoPackValue)


                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    // A zero time counts as absent and hides both label and value; nothing here
                    // shows them again, so a later call with a real time leaves them hidden.
                    if (result.registerTime != 0L) {
                        binding.tvTimeDateRegisterValue.text = sdf.format(Date(result.registerTime))
                    } else {
                        binding.tvTimeDateRegisterValue.makeGone()
                        binding.tvTimeDateRegister.makeGone()
                    }
                    if (result.endTime != 0L) {
                        binding.tvTimeEndValue.text = sdf.format(Date(result.endTime))
                    } else {
                        binding.tvTimeEndValue.makeGone()
                        binding.tvTimeEnd.makeGone()
                        binding.lineThree.makeGone()
                    }
                    if (result.orderId.length > 0) {
                        binding.tvOrderIdValue.text = result.orderId
                    } else {
                        binding.tvOrderIdValue.makeGone()
                    }

                } catch (ex: Exception) {
                    // Any failure while filling the views is printed and swallowed, leaving them
                    // partly filled.
                    ex.printStackTrace()

                }
            }
        }

    }

    private fun navigateBackToMain() {
        if (activity != null) {
            (activity as MainActivity).loginOrLogout(false, true)
            (activity as MainActivity).onBackPressed()
        }
    }

    private fun observeViewModel() {
        BillingManager.getInstance().getSignedInAccount().observe(viewLifecycleOwner) { account ->
            if (account != null) {
                isLoggedIn = true
                email = account.email
                // The Glide request below loads the same photo into the same view, with a default
                // avatar when loading fails.
                AppUtils.loadRingtoneImage(binding.imageAccount, account.photoUrl)
                binding.actionThree.text = account.displayName
                binding.actionOne.text = account.email
                Glide.with(binding.imageAccount)
                    .load(account.photoUrl).error(app.di.DrawableIdsB.defaultAvatar).into(binding.imageAccount)
            } else {
                isLoggedIn = false
                // With no account, name and email are hidden; they are not shown again by this
                // observer when an account appears later.
                binding.actionThree.visibility = View.GONE
                binding.actionOne.visibility = View.GONE
            }
        }

        sharedViewModel.purchaseItemLiveData().observe(viewLifecycleOwner) { latestPurchase ->
            if (latestPurchase == null)
                // A null purchase item is skipped, so clearing it leaves the last shown details in
                // place.
                return@observe
            app.iap.AppLogger.debug("alexdoe info account " + latestPurchase)
            setInfoAccountHistory(latestPurchase)
        }

        viewModel.deleteSuccessLiveData().observe(viewLifecycleOwner) { success ->
            if (success == true) {
                Toast.makeText(requireContext(), StringIds2.deleteAccountSuccess, Toast.LENGTH_LONG).show()
                navigateBackToMain()
            }
        }
    }

    private fun clickDeleteAccount() {
        // viewModelScope dispatches on the main thread, so showing the dialog here is allowed; the
        // tag must match the one looked up in onViewCreated, or a recreated dialog would lose its
        // confirm callback.
        viewModel.viewModelScope.launch {
            val dialog = ConfirmDeleteAccountDialog.newInstance(
                true,
                { deleteAccount(true) },
                { return@newInstance }
            )
            dialog.show(childFragmentManager, "DialogConfirmDeleteAccount")
        }
    }

    private fun deleteAccount(isDelete: Boolean) {
        val billingManager = BillingManager.getInstance()
        val signedInAccount = billingManager.getSignedInAccount().value
        // Without a signed-in account or its email, nothing is requested and no message is shown.
        val email = signedInAccount?.email ?: return

        viewModel.requestDeletion(billingManager, isDelete, email)
    }

    private fun logoutAndExit() {
        if (activity != null) {
            (activity as MainActivity).loginOrLogout(false)
            (activity as MainActivity).onBackPressed()
        }
    }

    private fun clickClearData() {
        viewModel.viewModelScope.launch {
            val dialog = ConfirmDeleteAccountDialog.newInstance(
                false,
                { return@newInstance },
                { return@newInstance }
            )
            dialog.show(childFragmentManager, "DialogConfirmDeleteAccount")
        }
    }

    private fun setInfoAccountHistory(latestPurchase: PurchaseItem) {
        try {

            // Only an empty, non-null order id hides the whole block: "" hides it and returns,
            // while null goes on, shows the block and later hides just the order id value.
            if (latestPurchase.orderId?.isEmpty() == true) {
                binding.layoutInfoAccount.makeGone()
                return
            }

            app.iap.AppLogger.debug("alexdoe info account 1")

            binding.layoutInfoAccount.showView()
            binding.tvOrderId.showView()
            val productId = latestPurchase.packageName
            bindPackageLabel(productId, binding.tvInfoPackValue)


            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            val registerTime = latestPurchase.registerTime
            // Null and zero are both treated as no date.
            if (registerTime != null && registerTime != 0L) {
                binding.tvTimeDateRegisterValue.text = sdf.format(Date(registerTime))
            } else {
                binding.tvTimeDateRegisterValue.makeGone()
                binding.tvTimeDateRegister.makeGone()
            }

            val endTime = latestPurchase.endTime
            if (endTime != null && endTime != 0L) {
                binding.tvTimeEndValue.text = sdf.format(Date(endTime))
            } else {
                binding.tvTimeEndValue.makeGone()
                binding.tvTimeEnd.makeGone()
                binding.lineThree.makeGone()
            }
            val orderId = latestPurchase.orderId
            if (orderId?.isNotEmpty() == true) {
                binding.tvOrderIdValue.text = latestPurchase.orderId
            } else {
                binding.tvOrderIdValue.makeGone()
            }

            latestPurchase.endTime?.toLong()
        } catch (ex: Exception) {
            ex.printStackTrace()
            app.iap.AppLogger.error("InfoAccountFragment setInfoAccountHistory error: " + ex.message)
        }
    }

    /**
     * Branches are tried top to bottom with contains and the first match wins; an id that matches
     * none of the markers, for example one with an unknown suffix, is labelled weekly.
     */
    private fun bindPackageLabel(productId: String, tv: android.widget.TextView) {
        when {
            productId.contains("com.tp.produce.one.week") -> tv.text = getString(StringIds2.packWeekly)
            productId.contains("com.tp.produce.one_year") -> tv.text = getString(StringIds2.packYearly)
            productId.contains("com.tp.produce.one_year.sale") -> tv.text = getString(StringIds2.packYearly)
            productId.contains("com.tp.produce.one_month") -> tv.text = getString(StringIds2.packMonthly)
            else -> tv.text = getString(StringIds2.packWeekly)
        }
    }

    companion object

}
