/*
 * Presents a full-screen, transparent sale offer whose title shows the current discount percent,
 * and reports the user's choice through an optional SaleOffCallback set by create. onCreateDialog
 * builds the window, onCreateView inflates the binding, and onViewCreated wires the confirm,
 * cancel and close controls and fills in the title. Each user action calls one callback method and
 * then closes the dialog through dismissSafely, which logs errors instead of throwing. onDestroy
 * reports onDestroyed whenever a callback is set.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding2.ButtonPanelBase
import app.iap.AppLogger
import app.iap.SaleOffManager
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds
import com.obralio.bestringtone.ringtonesfree.R.style as StyleIds

/**
 * Клас `SaleOffDialogFragment`
 *
 * Діалогове вікно, з пропозицією розпродажу
 */
class SaleOffDialogFragment : DialogFragment() {
    /**
     * onDestroyed comes from onDestroy, onBackPressed from the BACK key-up, onConfirmed from
     * actionButton, and onDismissed from both endLayout and leftIcon, so the receiver cannot tell
     * those last two apart.
     */
    interface SaleOffCallback {
        fun onDestroyed(dialogFragment: DialogFragment)
        fun onBackPressed(dialogFragment: DialogFragment)
        fun onConfirmed(dialogFragment: DialogFragment)
        fun onDismissed(dialogFragment: DialogFragment)
    }

    private lateinit var binding: ButtonPanelBase
    private var callback: SaleOffCallback? = null

    /**
     * DialogFragment.onCreateDialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This empty RelativeLayout only gives the Dialog a full-size placeholder; DialogFragment
        // later sets the view returned by onCreateView as the dialog's content.
        val content: ViewGroup = RelativeLayout(requireActivity())
            .also { it.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }

        val dialog = Dialog(content.context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            window?.apply {
                // The transparent background and MATCH_PARENT layout let the inflated layout cover
                // the whole window with no default frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                attributes.windowAnimations = StyleIds.dialog_window_animation
            }
            setCanceledOnTouchOutside(true)
            // Back presses are routed to onBackKey so the callback hears about them before the
            // dialog closes.
            setOnKeyListener(this@SaleOffDialogFragment::onBackKey)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DataBindingUtil.inflate<ButtonPanelBase>(inflater, LayoutIds.dialog_sale_off, container, false)
        .also { binding = it }
        .run { root }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy for any destruction, so it also covers closes that bypass
        // the click handlers, such as a touch outside.
        callback?.onDestroyed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Проверка и закрытие диалога:
     *
     */
    private fun dismissSafely() {
        try {
            AppLogger.logInfo("SaleOff ---> hiddenDialog sale")
            // dismissAllowingStateLoss lets the close go ahead even after the host has saved its
            // state; any exception it raises is logged at debug level and swallowed.
            dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            AppLogger.logDebug(e.message)
        } catch (e: Exception) {
            AppLogger.logDebug(e.message)
        }
    }

    /**
     * Обновляем заголовок с процентом скидки
     */
    private fun updateRemainingDays() {
        // A null percent from SaleOffManager counts as 0 and selects the plain title.
        val saleOffPercentValue = SaleOffManager.getSaleOffPercentValue() ?: 0
        if (saleOffPercentValue > 0) {
            val percent = getString(StringIds.sale_off_percent_title)
            // Every occurrence of the literal "30" in the template is replaced; for example, a
            // percent of 45 turns "30" into "45".
            val text = percent.replace("30", saleOffPercentValue.toString())
            binding.titleText.setText(text)
        } else {
            binding.titleText.setText(getString(StringIds.sale_off_title))
        }
    }

    /**
     * Установка обработчиков событий
     */
    private fun setupListeners() {
        binding.actionButton.setOnClickListener { onConfirmClick(it) }
        binding.endLayout.setOnClickListener { onCancelClick(it) }
        binding.leftIcon.setOnClickListener { onDismissClick(it) }
        // The title is filled here, after binding exists, each time the view is created.
        updateRemainingDays()
        dialog?.setCanceledOnTouchOutside(true)
    }

    //region Event listeners

    /**
     * Обработчик нажатий для элементов управления
     */
    private fun onConfirmClick(view: View) {
        // The callback comes first and the close second, so the receiver sees the fragment before
        // it is dismissed.
        callback?.onConfirmed(this)
        dismissSafely()
    }

    private fun onDismissClick(view: View) {
        callback?.onDismissed(this)
        dismissSafely()
    }

    private fun onCancelClick(view: View) {
        callback?.onDismissed(this)
        dismissSafely()
    }

    private fun onBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of BACK is handled. The key-down returns false and goes to the dialog's
        // own processing, while consuming the key-up keeps the dialog from also running its
        // default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
            callback?.onBackPressed(this)
            dismissSafely()
            return true
        }

        return false
    }
    //endregion

    /**
     * Клас `SaleOffDialogFactory`
     *
     * Создание и инициализация диалогового окна
     */
    companion object SaleOffDialogFactory {
        /* Private static methods */
        private fun setCallback(fragment: SaleOffDialogFragment, callback: SaleOffCallback?) {
            fragment.callback = callback
        }

        fun create(dialogCallback: SaleOffCallback?): SaleOffDialogFragment =
            SaleOffDialogFragment().also { setCallback(it, dialogCallback) }
    }
}
