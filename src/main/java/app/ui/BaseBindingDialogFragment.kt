package app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import app.di.ViewModelExtras
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ComponentBase
import android.content.Context
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.iap.AppLogger

/**
 * Base for bottom-anchored, full-width dialogs built from the data-binding layout in layoutId.
 * Subclasses finish setup in onBindingReady.
 */
abstract class BaseBindingDialogFragment<DB : ViewDataBinding> : DialogFragment(), GeneratedComponentManager<Any> {

    /** The dialog's Hilt component and view model factory, as Hilt's generated base gives them. */
    private val fragmentComponent by lazy { FragmentComponentManager(this).generatedComponent() }

    override fun generatedComponent(): Any = fragmentComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelExtras.wrap(this, DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory))

    /** Its subclasses' @Inject fields, as Hilt's generated base would fill them. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        enableSavedStateHandles()
        ComponentBase.injectFragment(this)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var binding: DB

    // The dialog's two answers, posted as a DialogEvent, under the names the subclasses use.
    @get:JvmName("dismissAllowed") @set:JvmName("dismissAllowed")
    var isDismissAllowed = false
    @get:JvmName("cancelAllowed") @set:JvmName("cancelAllowed")
    var isCancelAllowed = false
    fun isDismissAllowed() = isDismissAllowed
    fun setDismissAllowed(allowed: Boolean) { isDismissAllowed = allowed }
    fun isCancelAllowed() = isCancelAllowed
    fun isUseAnimation() = isDismissAllowed
    val isUseAnimation @JvmName("useAnimation") get() = isDismissAllowed
    fun setWatchAdsSelected(selected: Boolean) = setDismissAllowed(selected)
    fun canDismissOnBackPress() = isCancelAllowed
    fun setBuyVipSelected(selected: Boolean) { isCancelAllowed = selected }

    lateinit var assets: AssetManager
    abstract val layoutId: Int

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        @Suppress("UNCHECKED_CAST")
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    /**
     *  Resets both flags, then calls dismiss().
     * */
    open fun closeDialog() {
        // Both flags are left false once the dialog closes.
        isDismissAllowed = false
        isCancelAllowed = false
        dismiss()
    }

    fun closeAd() = closeDialog()

    fun setCancelOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Close dialog on back button release
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Only the key release closes the dialog. Returning true consumes it, so the dialog's
            // own back handling does not also run. The press falls through with false.
            closeDialog()
            return true
        }
        return false
    }

    // Called from onViewCreated; a subclass overrides one of these names.
    open fun onBindingReady() = setupViews()
    open fun setupViews() = setupButtons()
    open fun setupButtons() = onBindContent()
    open fun onBindContent() {}

    /** Called whenever the dialog is dismissed. */
    open fun onDismiss() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize the layout for the dialog
        val content: View = RelativeLayout(activity).apply {
            // Set layout parameters
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Create the dialog instance
        val dialog = Dialog(requireContext()).apply {
            // Remove the default title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // This placeholder is replaced by the view returned from onCreateView when
            // DialogFragment attaches it.
            setContentView(content)
        }

        // Customize the dialog's window
        dialog.window?.apply {
            // Set the background to transparent
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Position the dialog at the bottom
            setGravity(Gravity.BOTTOM)
            // Set the dialog size to full width and wrap height
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Uses the same shared animation style as ConfirmDialogFragment.
            attributes?.windowAnimations = AnimationStyles.dialogAnimation
        }

        // Prevent the dialog from being dismissed by touching outside
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    // Inflate the fragment's layout using DataBindingUtil
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout
        inflateBinding(inflater, container)
        // Available only after onCreateView has run.
        assets = binding.root.context.resources.assets
        // Return the root view of the binding
        return binding.root
    }

    override fun onResume() {
        // The listener is set here because the dialog exists by now. It is reapplied on every
        // resume.
        super.onResume()
        // Set key listener on the dialog to handle back button events
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleBackKey(dialog, keyCode, event)
        }
    }

    // Called immediately after onCreateView, allowing final view setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner is set before onBindingReady, so LiveData-backed bindings update
        // from the start.
        binding.lifecycleOwner = this
        onBindingReady()
    }

    /**
     * Shows the dialog using the provided FragmentManager and tag.
     * If a fragment with the same tag doesn't exist, adds it to the back stack and shows it.
     * Logs any exceptions encountered during the process.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Showing can throw after the host has saved its state. Failures are logged and the dialog
        // is not shown.
        try {
            // Begin a new fragment transaction
            val ft = manager.beginTransaction()
            // Check if a fragment with the specified tag already exists
            val prevFragment: Fragment? = manager.findFragmentByTag(tag)
            // If a fragment with this tag already exists, nothing is shown, so repeated calls do
            // not stack duplicates.
            if (prevFragment == null) {
                // Add the current transaction to the back stack
                ft.addToBackStack(null)
                // Show the dialog as a fragment
                show(ft, tag)
            }
        }
        // Catch any IllegalStateException and log its message
        catch (e: IllegalStateException) {
            AppLogger.error("IllegalStateException:${e.message}")
        }
        // Catch any general Exception and log its message
        catch (e: Exception) {
            AppLogger.error("Exception:${e.message}")
        }
    }
}
