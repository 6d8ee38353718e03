/*
 * Shows a confirm dialog whose message and dismiss behaviour depend on a boolean passed through
 * the arguments. newInstance puts the flag in the arguments and the callbacks in fields.
 * bindContent reads the flag during onViewCreated, and onResume, which runs later, uses it to
 * decide whether to intercept the back key. With the flag set, outside taps do not cancel, back
 * release is consumed and the confirm button only runs onConfirm.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.DialogRequireUpdateBinding as OptionDialogBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2

class OptionDialog : BaseDialogFragment() {
    private lateinit var binding: OptionDialogBinding
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Held per instance. An instance whose arguments lack the key keeps the default value.
     */
    private var keyMode: Boolean = false

    /**
     * Runs only when the dialog is cancelled, not when the confirm button calls
     * dismissAllowingStateLoss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override val isUseAnimation: Boolean
        get() = true

    override val layoutRes: Int
        get() = LayoutIdsB.optionDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)

        return binding.root
    }

    /**
     * Installed in onResume because keyMode is only known after onViewCreated has read the
     * arguments. It consumes the back key's ACTION_UP so the dialog's default back handling never
     * sees it, while ACTION_DOWN and other keys pass through.
     */
    override fun onResume() {
        super.onResume()
        if (keyMode) {
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onBackPressed2()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    private fun onBackPressed2() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        bindClicks()
    }

    private fun bindContent() {
        // A missing key leaves keyMode false. For example, newInstance(true, ...) turns off
        // outside-tap cancel and shows the fixed key-mode message, while false turns on
        // outside-tap cancel and formats the other message with the key name string.
        if(requireArguments().containsKey("KeyTypeParam")) {
            keyMode = requireArguments().getBoolean("KeyTypeParam")
        }

        setCancelOnTouchOutside(!keyMode)

        val message = if (keyMode) {
            getString(StringIds2.keyModeMessage)
        } else {
            getString(StringIds2.keyFormatMessage, getString(StringIds2.keyName))
        }
        binding.messageView.text = message
    }

    private fun setCancelOnTouchOutside(outside: Boolean) {
        // Does nothing if the dialog has not been created yet.
        dialog?.setCanceledOnTouchOutside(outside)
    }

    private fun bindClicks() {
        binding.confirmButton.setOnClickListener {
            onConfirm?.invoke()
            // In key mode the button runs the callback but leaves the dialog open.
            if (!keyMode){
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(
            keyType: Boolean,
            confirmCallback: (() -> Unit)?,
            cancelCallback: (() -> Unit)?
        ): OptionDialog {
            // Only the flag is kept across recreation, because the two callbacks are plain fields.
            val fragment = OptionDialog()
            val args = Bundle().apply {
                putBoolean("KeyTypeParam", keyType)
            }

            fragment.onConfirm = confirmCallback
            fragment.onCancel = cancelCallback
            fragment.arguments = args

            return fragment
        }
    }
}
