/*
 * Shows a full-size dialog anchored to the bottom of the screen, whose four rows call back into an
 * OptionsListener and then dismiss. newInstance hands in the listener. The injected HomeState is
 * filled in onAttach and read in onViewCreated, where updateSections uses adIndex to pick which of
 * four images to show and hides the fourth row outside a fixed country list. onStart makes the
 * window transparent, and onResume installs the back-key handler.
 */
package app.dialog

import app.di.ComponentBase
import android.content.Context
import androidx.fragment.app.DialogFragment as BaseOptionsDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ThreeImageRowBaseBinding
import app.config.CountryProvider
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.util.HomeState
import javax.inject.Inject

class OptionsDialog : BaseOptionsDialog() {

    /** Its subclasses' @Inject fields, as Hilt's generated base would fill them. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentBase.injectFragment(this)
    }


    /**
     * Set only through newInstance; when it is null, row taps still dismiss but call no one.
     */
    private var listener: OptionsListener? = null
    private lateinit var binding: ThreeImageRowBaseBinding
    interface OptionsListener {
        fun onFirstOption(dialog: DialogFragment)
        fun onSecondOption(dialog: DialogFragment)
        fun onThirdOption(dialog: DialogFragment)
        fun onFourthOption(dialog: DialogFragment)
    }

    @Inject
    lateinit var appSession: HomeState

    private fun onThirdClicked(view: View) {
        listener?.onThirdOption(this)
        dismissAllowingStateLoss()
    }

    private  fun onFirstClicked(view: View) {
        listener?.onFirstOption(this)
        dismissAllowingStateLoss()
    }

    private fun onSecondClicked(view: View) {
        listener?.onSecondOption(this)
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }


    private fun updateSections() {
        // The fourth row and showModeThree use the same country check. In an unsupported country
        // the row is hidden, and mode 3 leaves the images as the layout declares them.
        binding.fourthLayout.visibility = if (isCountrySupported()) View.VISIBLE else View.GONE
        // Example: adIndex 2 shows only thirdImage, while 0 or any value outside 1–3 shows only
        // firstImage.
        when(appSession.adIndex) {
            1 -> showModeOne()
            2 -> showModeTwo()
            3 -> showModeThree()
            else -> showModeDefault()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding must be set here before onViewCreated calls bindListeners, which reads it
        // through updateSections.
        binding = DataBindingUtil.inflate(inflater, LayoutIdsB.dialog_options, container, false)
        return binding.root
    }

    /**
     * The rows are wired out of order: firstLayout calls onFourthOption, secondLayout
     * onThirdOption, thirdLayout onFirstOption and fourthLayout onSecondOption. A tap on the root,
     * outside the rows, dismisses without any callback.
     */
    private fun bindListeners() {
        updateSections()
        binding.firstLayout.setOnClickListener(::onFourthClicked)
        binding.secondLayout.setOnClickListener(::onThirdClicked)
        binding.thirdLayout.setOnClickListener(::onFirstClicked)
        binding.fourthLayout.setOnClickListener(::onSecondClicked)
        binding.root.setOnClickListener(::onCancelClicked)
    }

    private fun onFourthClicked(view: View) {
        listener?.onFourthOption(this)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for STYLE_NO_TITLE and
        // DialogTheme to take effect.
        setStyle(STYLE_NO_TITLE, AnimationStyles.DialogTheme)
    }

    private fun setupWindow() {
        // The dialog and its window exist by onStart, and these settings are applied again on each
        // start.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.attributes.windowAnimations = AnimationStyles.DialogAnimation

        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    // countries where the fourth option is offered
    private fun isCountrySupported(): Boolean {
        // Substring test on the upper-cased code. For example, "jp" becomes "JP", is found and
        // returns true, while "GB" is not in the list and returns false.
        return "US,IT,TH,JP,DE,AU,CA,TW,FR,PL,ES,CL,MX,MY,KR".contains(CountryProvider.countryCode().uppercase())
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener(::onKeyBack)
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Only the release of the back key is consumed and dismisses the dialog. The press returns
     * false, and other keys fall through unhandled.
     */
    private fun onKeyBack(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                dismissDialog()
                return true
            }
        }
        return false
    }

    private fun showModeDefault() {
        binding.firstImage.visibility = View.VISIBLE
        binding.secondImage.visibility = View.GONE
        binding.thirdImage.visibility = View.GONE
        binding.fourthImage.visibility = View.GONE
    }
    private fun showModeOne() {
        binding.firstImage.visibility = View.GONE
        binding.secondImage.visibility = View.VISIBLE
        binding.thirdImage.visibility = View.GONE
        binding.fourthImage.visibility = View.GONE
    }
    private fun showModeTwo() {
        binding.firstImage.visibility = View.GONE
        binding.secondImage.visibility = View.GONE
        binding.thirdImage.visibility = View.VISIBLE
        binding.fourthImage.visibility = View.GONE
    }

    private fun showModeThree() {
        // In an unsupported country, adIndex 3 changes no image visibility at all.
        if (!isCountrySupported()) {
            return
        }
        binding.firstImage.visibility = View.GONE
        binding.secondImage.visibility = View.GONE
        binding.thirdImage.visibility = View.GONE
        binding.fourthImage.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(dialogCallback: OptionsListener): OptionsDialog {
            return OptionsDialog().also { dialog ->
                dialog.listener = dialogCallback
            }
        }
    }
}
