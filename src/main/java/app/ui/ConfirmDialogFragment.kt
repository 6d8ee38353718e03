/*
 * Shows a bottom-anchored confirmation dialog built from a data-binding layout and reports the
 * user's choice through the default EventBus. The yes and no buttons and a released back key each
 * store a boolean in result and dismiss the fragment. onDestroy then posts a DialogEvent pairing
 * getDialogType() with that value, so subscribers learn the answer only once the fragment is
 * destroyed. The binding is created in onCreateView, so the label helpers, setupButtons and
 * onViewCreated all rely on onCreateView having run first. Subclasses supply the dialog type and
 * may override the layout, button texts and content helpers.
 */
package app.ui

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.TextListBindingBase
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.event.DialogEvent
import app.iap.AppLogger
import app.util.setOnSingleClickListener as setOnSafeClick
import org.greenrobot.eventbus.EventBus

/**
 * Yes/no dialog whose outcome is published as a DialogEvent tagged with getDialogType() when the
 * fragment is destroyed.
 */
abstract class ConfirmDialogFragment() : DialogFragment() {
    open lateinit var binding : TextListBindingBase
    /**
     * Starts false, so a dialog destroyed without any button press reports false.
     */
    private var result = false
    lateinit var assets: AssetManager
    /**
     * Checked only by dismissWithResult; when false, back still clears result but leaves the
     * dialog open.
     */
    private var dismissOnClose = true
    protected abstract fun getDialogType(): Int
    open fun getLayoutId(): Int {
        return LayoutIdsB.confirmDialog
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        @Suppress("UNCHECKED_CAST")
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    }

    /**
     * Back-key path: records a negative answer, so a back release posts DialogEvent(type, false)
     * once the fragment is destroyed.
     */
    protected fun dismissWithResult() {
        result = false
        if (dismissOnClose) {
            dismiss()
        }
    }

    /**
     * Consumes only the release of back, returning true so the Dialog does not run its own cancel
     * handling; the press and every other key return false and pass through.
     */
    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Dismiss fragment on back button release
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissWithResult()
            return true
        }
        return false
    }

    open fun getYesText(): Int = StringIds2.defaultDialogText

    open fun getNoText(): Int = StringIds2.defaultDialogText

    fun setResult(result: Boolean) {
        this.result = result
    }

    /**
     * These helpers make a label visible and set its text; they read binding, so calling them
     * before onCreateView throws for the uninitialized lateinit.
     */
    open fun showHeader(headerResId: Int) {
        binding.labelThree.visibility = View.VISIBLE
        binding.labelThree.setText(headerResId)
    }

    open fun showSubheader(subheaderResId: Int) {
        binding.labelFour.visibility = View.VISIBLE
        binding.labelFour.setText(subheaderResId)
    }

    open fun setNoLabel(noResId: Int) {
        binding.btnNo.setText(noResId)
    }

    open fun setYesLabel(yesResId: Int) {
        binding.btnYes.setText(yesResId)
    }

    open fun showHint(hintResId: Int) {
        binding.labelFive.visibility = View.VISIBLE
        binding.labelFive.setText(hintResId)
    }

    open fun showFooter(footerResId: Int) {
        binding.labelSix.visibility = View.VISIBLE
        binding.labelSix.setText(footerResId)
    }

    open fun setupButtons() {
        // Both texts fall back to defaultDialogText unless a subclass overrides getYesText or getNoText.
        binding.labelSeven.setText(getYesText())
        binding.labelEight.setText(getNoText())
        // setResult must run before dismiss, because onDestroy reads result when it posts the
        // event.
        binding.btnYes.setOnSafeClick(             {
            setResult(true)
            dismiss()
        })

        binding.btnNo.setOnSafeClick(            {
            setResult(false)
            dismiss()
        })
    }

    /**
     * Builds a title-less, transparent, full-width dialog anchored to the bottom and centred
     * horizontally, with the shared dialog animation; touching outside does not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content: View = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
        }
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            attributes.windowAnimations = AnimationStyles.dialogAnimation
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        inflateBinding(inflater, container)
        assets = binding.root.context.resources.assets
        return binding.root
    }

    /**
     * Runs after every dismissal path, so the posted event carries whichever value the last button
     * or back release stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dialogEvent = DialogEvent(getDialogType(), result)
        EventBus.getDefault().post(dialogEvent)
    }

    override fun onResume() {
        super.onResume()
        // Set here because the dialog exists by onResume; each resume installs a new listener in
        // place of the old one.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleBackKey(
                dialog,
                keyCode,
                event
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setupButtons()
    }

    /**
     * A fragment already found under the same tag is removed in the same transaction before this
     * one is added. If committing throws IllegalStateException, for example after the host's state
     * was saved, the error is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Remove a fragment already shown under the same tag before showing this one
            val prevFragment: Fragment? = manager.findFragmentByTag(tag)
            if (prevFragment != null) {
                ft.remove(prevFragment)
            }
            ft.addToBackStack(null)
            show(ft, tag)
        } catch (e: IllegalStateException) {
            AppLogger.error("IllegalStateException:${e.message}")
        }
    }
}
