/*
 * Shows a reset-settings confirmation with yes, no and close icons, and posts the choice as a
 * DialogResultEvent on the default EventBus. Views are inflated in onCreateView and wired in
 * onViewCreated, so binding is already set when setupViews uses it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FilterBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.event.DialogResultEvent
import org.greenrobot.eventbus.EventBus

class ResetSettingsDialog : BaseDialogFragment() {

    private lateinit var binding: FilterBinding
    private var cancelable: Boolean = false
    private var closeOnBackPressed: Boolean = true
    private var layoutId: Int = LayoutIdsB.resetSettings

    /**
     * Because cancelable stays false, touches outside never close the dialog.
     */
    override val isCanceledOnTouchOutside: Boolean
        get() = cancelable
    override val layoutRes: Int
        get() = layoutId

    override val isUseAnimation: Boolean
        get() = closeOnBackPressed

    private fun setupViews() {
        // Fills the confirm_format pattern with the app_name string as its format argument.
        val confirmText = String.format(
            resources.getString(StringIds2.confirm_format),
            resources.getString(StringIds2.app_name)
        )
        binding.labelThree.text=confirmText
        binding.iconTwo.setOnClickListener(this::onYesClicked)
        binding.iconThree.setOnClickListener(this::onNoClicked)
        binding.iconOne.setOnClickListener(this::onCloseClicked)
    }



    /**
     * Yes and no both post code 1, with true or false, before dismissing. Close dismisses without
     * posting, so subscribers receive no result in that case.
     */
    private fun onYesClicked(view: View) {
        EventBus.getDefault().post(DialogResultEvent(1, true))
        dismiss()
    }

    private fun onNoClicked(view: View) {
        EventBus.getDefault().post(DialogResultEvent(1, false))
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater,layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
