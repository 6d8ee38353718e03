/*
 * Shows an animated dialog inflated through data binding that closes itself when its label view is
 * tapped. The binding is created in onCreateView and then used in onViewCreated, so the click
 * wiring depends on that order.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.SummaryLayoutBinding
import app.di.LayoutIdsB

class CloseDialog : BaseDialogFragment() {

    private lateinit var binding: SummaryLayoutBinding

    override val isUseAnimation: Boolean get() = true
    override val layoutRes: Int get() = LayoutIdsB.closeDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClick()
    }

    private fun bindClick() {
        binding.label.setOnClickListener {
            // Dismisses even after state has been saved, so a late tap does not throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {

    }
}
