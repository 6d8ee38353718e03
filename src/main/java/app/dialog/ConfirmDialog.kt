/*
 * Shows a yes/no dialog from LayoutIdsB.dialog_confirm and reports the answer over EventBus when
 * the fragment is destroyed. The button clicks only record the choice in confirmed and dismiss.
 * The event carrying that choice is posted later, from onDestroy.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TextListBinding as ConfirmDialogBinding
import app.di.LayoutIdsB
import app.event.DialogResultEvent
import org.greenrobot.eventbus.EventBus

class ConfirmDialog : BaseDialogFragment() {

    private var layoutId = LayoutIdsB.dialog_confirm

    private lateinit var binding: ConfirmDialogBinding
    /**
     * Starts false, so any way of closing the dialog other than tapping yes reports false.
     */
    private var confirmed: Boolean = false
    private fun bindListeners() {
        binding.btnYes.setOnClickListener(::onYesClicked)
        binding.btnNo.setOnClickListener(::onNoClicked)
    }

    private fun onYesClicked(view: View) {
        confirmed = true
        dismiss()
    }

    private fun onNoClicked(view: View) {
        confirmed = false
        dismiss()
    }

    private var fullScreen = false

    private var cancelOnTouchOutside = true

    /**
     * Returns fullScreen, which nothing in this class changes from false.
     */
    override val isCanceledOnTouchOutside: Boolean get() {
        return fullScreen
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    /**
     * Returns cancelOnTouchOutside, which stays true in this class.
     */
    override val isUseAnimation: Boolean get() {
        return cancelOnTouchOutside

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so bindListeners may only run after this assignment; onViewCreated
        // runs after onCreateView, which keeps that order.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }


    override fun onDestroy() {
        // The result is sent before super.onDestroy() runs, unless the dialog is being recreated.
        if (activity?.isChangingConfigurations != true) {
            // Tagged 2 and carries the recorded confirmed value, so a tap on no and a dismissal
            // without yes both send false.
            EventBus.getDefault().post(
                DialogResultEvent(
                    2,
                    confirmed
                )
            )
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bindListeners()
        }
    }


}
