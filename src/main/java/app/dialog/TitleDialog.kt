/*
 * Shows a yes/no dialog with a title from the caller and reports the choice through onResult
 * before closing. The title travels in the arguments bundle from newInstance, while onResult has
 * to be assigned directly by the caller.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TitleDialogBinding
import app.di.LayoutIdsB

class TitleDialog : BaseDialogFragment() {

    private lateinit var binding: TitleDialogBinding

    /**
     * Receives true from the positive button and false from the negative one. If it is unset, a
     * tap only dismisses the dialog.
     */
    var onResult: ((Boolean) -> Unit)? = null

    override val isCanceledOnTouchOutside: Boolean get() = false
    override val isUseAnimation: Boolean get() = true
    override val layoutRes: Int get() = LayoutIdsB.titleDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        arguments?.let {
            // Uses an empty title if the key is absent. With no arguments at all, the text keeps
            // whatever the layout sets.
            binding.titleView.text = it.getString("key_title", "")
        }
        binding.positiveButton.setOnClickListener {
            onResult?.invoke(true)
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismissAllowingStateLoss()
        }
        binding.negativeButton.setOnClickListener {
            onResult?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(title: String): TitleDialog {
            val fragment = TitleDialog()
            fragment.arguments = Bundle().apply {
                putString("key_title", title)
            }
            return fragment
        }
    }
}
