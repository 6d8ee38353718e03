package app.dialog

import app.di.ComponentBase
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles

/**
 * Base for bottom-anchored dialogs inflated from layoutRes. Subclasses extend setup through
 * onViewCreated2.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Its subclasses' @Inject fields, as Hilt's generated base would fill them. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentBase.injectFragment(this)
    }

    protected abstract val layoutRes: Int

    open val isCanceledOnTouchOutside: Boolean
        get() = cancelableOnTouchOutside

    open fun getAnimationStyle(): Int {
        return animationStyle
    }

    open val isUseAnimation: Boolean get() = useAnimation

    /**
     * Returning true lets back close the dialog. Override this or canDismissOnBackPress and
     * return false to block it.
     */
    open fun onBackPressed(): Boolean = canDismissOnBackPress()
    open fun canDismissOnBackPress(): Boolean = dismissOnBack
    open var dismissOnBack = true

    /** True makes the window as high as the screen. */
    open val fullHeight = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BackAwareDialog(requireContext(), theme).apply {
            // Control back availability per-instance
            setOnBackPressedCallback(this@BaseDialogFragment::onBackPressed)
            setBackPressEnabled(isCanceledOnTouchOutside)
            // Inflate layout
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Any failure while inflating or configuring is swallowed. The dialog is still
            // returned, and onViewCreated2 is not called.
            try {
                val view = layoutInflater.inflate(layoutRes, null, false)
                setContentView(view)

                setCanceledOnTouchOutside(this@BaseDialogFragment.isCanceledOnTouchOutside)

                window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setDimAmount(0.5f)
                    setGravity(Gravity.BOTTOM or Gravity.CENTER)
                    if (isUseAnimation) {
                        attributes.windowAnimations = getAnimationStyle()
                    }
                }
                // These fields are set only when setup succeeds, so they stay null after a
                // failure.
                this@BaseDialogFragment.view = view
                this@BaseDialogFragment.dialog = this
                onViewCreated2(view)
            } catch (e: Exception) {
                //no-op
            }
        }
        return dialog
    }

    private var view: View? = null

    private var dialog: Dialog? = null


    /**
     * The dialog reference is cleared before super.onDetach and the view reference after it.
     */
    override fun onDetach() {
        this.dialog = null
        super.onDetach()
        this.view = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guard: avoid showing when not allowed
        if (manager.isStateSaved || manager.isDestroyed) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            //no-op
        }

    }

    protected open fun onViewCreated2(view: View) {
        // Hook for derived classes. Intentionally empty in base.
    }

    /**
     * The defaults are no animation and no cancel on outside touch. With no setters, subclasses
     * change them by overriding the open getters.
     */
    private var useAnimation: Boolean = false

    private var animationStyle: Int = AnimationStyles.dialogDefault

    private var cancelableOnTouchOutside: Boolean = false


    // Custom dialog to control BackPress per-instance
    private class BackAwareDialog(context: Context, theme: Int) : Dialog(context, theme) {
        private var onBackPressedCallback: (() -> Boolean)? = null
        private var backPressEnabled = false

        fun setOnBackPressedCallback(callback: (() -> Boolean)?) {
            onBackPressedCallback = callback
        }

        fun setBackPressEnabled(enabled: Boolean) {
            backPressEnabled = enabled
        }

        override fun onBackPressed() {
            // Check if back press should be handled
            if (onBackPressedCallback?.invoke() == true) {
                super.onBackPressed()
            }
        }
    }
}
