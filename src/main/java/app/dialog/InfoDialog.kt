/*
 * Shows a dialog pinned to the bottom of the screen with a transparent background and padding on
 * the sides and bottom, and passes taps on its label view to a handler the caller supplies.
 * Tapping outside and pressing back are both turned off by the overridden flags, so setOnClose is
 * the way a caller reacts to the user. The click code here only runs the handler and does not
 * dismiss the dialog.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TextPairBinding
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.util.AppUtils as DisplayUtils

class InfoDialog : BaseDialogFragment() {

    private lateinit var binding: TextPairBinding
    /**
     * Stays null until setOnClose is called, and a tap before then does nothing.
     */
    private var onClose: (() -> Unit)? = null

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override val isUseAnimation: Boolean
        get() = true

    override fun canDismissOnBackPress() = false

    override val layoutRes: Int
        get() = LayoutIdsB.infoDialog

    /**
     * Stored in a field and not in the arguments, so a fragment the system recreates comes back
     * without it.
     */
    fun setOnClose(h: () -> Unit) {
        onClose = h
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            // The transparent window background lets the layout's own shape show, and the decor
            // padding set below shows up as empty margin.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            attributes.windowAnimations = AnimationStyles.dialog

            // Converts dp to pixels for each device: 10 dp on the left, right and bottom and none
            // on top, so the sheet sits slightly above the bottom edge.
            decorView.setPadding(
                DisplayUtils.dpToPx(requireContext(), 10f),
                0,
                DisplayUtils.dpToPx(requireContext(), 10f),
                DisplayUtils.dpToPx(requireContext(), 10f) // offset bottom
            )
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClick()
    }

    private fun bindClick() {
        binding.labelView.setOnClickListener {
            if (onClose != null)
                onClose?.invoke()
        }
    }

    companion object {

    }
}
