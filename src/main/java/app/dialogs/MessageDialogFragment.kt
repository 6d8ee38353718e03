/*
 * Shows a message card whose texts and buttons are chosen by the fragment's tag, and reports which
 * button was pressed. create puts an optional MessageCallback on a new instance. onCreate applies
 * the dialog style, onCreateView inflates the binding, and onViewCreated calls bindContent, which
 * wires both buttons and fills in the texts for the matched tag. Each click calls the callback
 * first and then dismisses the fragment, allowing state loss.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding2.TextCardBase
import app.iap.hideView
import app.iap.showView
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds
import com.obralio.bestringtone.ringtonesfree.R.style as StyleIds

/**
 * Клас `MessageDialogFragment`
 *
 * Диалог с сообщением, содержимое которого задаётся тегом фрагмента
 */
class MessageDialogFragment : DialogFragment() {
    /**
     * Фабрика создания диалога
     */
    companion object MessageDialogFactory {
        /* Private static methods */
        private fun setCallback(dialogFragment: MessageDialogFragment, callback: MessageCallback?) {
            dialogFragment.callback = callback
        }

        /**
         * Обработчик нажатий элементов управления
         */
        private fun onPositiveClick(dialogFragment: MessageDialogFragment, view: View) {
            // The callback runs before the dismiss, so it gets the fragment while it is still
            // added; a null callback just dismisses.
            dialogFragment.callback?.onConfirmed(dialogFragment)
            dialogFragment.dismissAllowingStateLoss()
        }

        private fun onNegativeClick(dialogFragment: MessageDialogFragment, view: View) {
            dialogFragment.callback?.onDismissed(dialogFragment)
            dialogFragment.dismissAllowingStateLoss()
        }

        /**
         * The callback is kept only in a field of the new instance and is not written to its
         * arguments bundle.
         */
        fun create(dialogCallback: MessageCallback?): MessageDialogFragment =
                MessageDialogFragment().also { setCallback(it, dialogCallback) }
    }

    /**
     * Интерфейс обратного вызова диалога
     */
    interface MessageCallback {
        fun onConfirmed(dialogFragment: DialogFragment)
        fun onDismissed(dialogFragment: DialogFragment)
    }

    /**
     * Assigned in onCreateView; bindContent reads it, so it may only run after the view has been
     * inflated.
     */
    private lateinit var binding: TextCardBase
    private var callback: MessageCallback? = null

    /**
     * Установка обработчика и заполнение данных
     */
    private fun bindContent() {
        // valueText acts as the confirm control and btnNo as the cancel control; both listeners
        // are set before the tag check, so they work even when no tag matches.
        binding.valueText.setOnClickListener{ onPositiveClick(this, it) }
        binding.btnNo.setOnClickListener{ onNegativeClick(this, it) }

        // With no tag the method returns here and the layout keeps its inflated texts; a tag that
        // matches no branch also leaves every text unchanged.
        val logErrorOf = tag ?: return
        when (logErrorOf) {
            "get_vip_error" -> {
                binding.labelText.setText(StringIds.get_vip_error_message)
                binding.valueText.setText(StringIds.get_vip_error_button)
                // This message offers only the confirm action, so the cancel button is hidden.
                binding.btnNo.hideView()
            }
            "invite_login" -> {
                binding.labelText.setText(StringIds.invite_login_message)
                binding.valueText.setText(StringIds.email_positive_button)
                binding.btnNo.setText(StringIds.invite_login_negative_button)
            }
            "email_error" -> {
                // The address comes from the arguments bundle under the key "email"; this class
                // never sets arguments, so the caller must supply them before showing.
                val email = arguments?.getString("email")
                binding.labelText.text = getString(StringIds.email_error_message).format(email)
                binding.valueText.setText(StringIds.email_positive_button)
                binding.btnNo.setText(StringIds.negative_button)
            }
            "login_error" -> {
                // Only this case sets footerText; every other branch leaves its inflated value.
                binding.footerText.setText(StringIds.login_error_title)
                binding.labelText.setText(StringIds.login_error_message)
                binding.valueText.setText(StringIds.login_error_button)
                binding.btnNo.setText(StringIds.negative_button)
            }
            "log_out" -> {
                binding.labelText.setText(StringIds.log_out_message)
                binding.valueText.setText(StringIds.log_out_button)
                binding.btnNo.showView()
                binding.btnNo.setText(StringIds.negative_button)
            }
            "vip_expired" -> {
                binding.labelText.setText(StringIds.vip_expired_message)
                // btnNo's text is not changed here, so it keeps its value from the layout.
                binding.description2.hideView()
                binding.valueText.setText(StringIds.vip_expired_button)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the base class builds the dialog, because setStyle has no effect
        // on a dialog that already exists.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.message_dialog_style)
        super.onCreate(savedInstanceState)
    }

    /**
     * Функция формирования диалога из макета
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View = DataBindingUtil.inflate<TextCardBase>(inflater, LayoutIds.dialog_message, container, false)
            .also { binding = it }
            .run { root }

    /**
     * Функция загрузки данных в диалог
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, when tag and arguments are both available.
        bindContent()
    }
}
