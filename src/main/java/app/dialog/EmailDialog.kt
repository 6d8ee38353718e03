/*
 * Collects a name and an email address in a dialog, checks the email when the user submits, and
 * posts the outcome over EventBus when the fragment is destroyed. show() creates the dialog and
 * passes in the fromAdsFlow flag. The title view submits and the icon view cancels. onDestroy then
 * sends emailVerified together with both texts and the flag. Cancelling, or closing without a
 * valid submit, still posts an event, with emailVerified false.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.binding.FormLayoutBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.event.DialogResultEvent
import org.greenrobot.eventbus.EventBus

class EmailDialog : BaseDialogFragment() {

    private lateinit var binding: FormLayoutBinding

    private fun getEmailText(): String {
        return binding.inputText.text.toString()
    }

    private fun getNameText(): String {
        return binding.input.text.toString()
    }

    private var layoutId = LayoutIdsB.dialog_email
    private var emailVerified = false
    private var cancelOnTouchOutside = true

    private fun bindListeners() {
        binding.title.setOnClickListener(::onSubmitClicked)
        binding.icon.setOnClickListener(::onCancelClicked)
        // Any edit clears the error that onSubmitClicked set, so the message stays only until the
        // user types again.
        binding.inputLayout.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    private fun onSubmitClicked(view: View) {
        if(binding.inputLayout.editText?.text.toString().isBlank()){
            binding.inputLayout.error = getString(StringIds2.invalid_email)
        }else {
            if(!Patterns.EMAIL_ADDRESS.matcher(binding.inputLayout.editText?.text.toString()).matches()){
                binding.inputLayout.error = getString(StringIds2.invalid_email)
            }else {
                emailVerified = true
                // dismissAllowingStateLoss lets the dialog close even after the host activity has
                // saved its state.
                dismissAllowingStateLoss()
            }

        }
    }

    private fun onCancelClicked(view: View) {
        // Closes without touching emailVerified, so the event from onDestroy still reports false.
        dismissAllowingStateLoss()
    }

    private var fullScreen = false

    private var fromAdsFlow = false

    fun setFromAdsFlow(fromAdsFlow: Boolean) {
        this.fromAdsFlow = fromAdsFlow
    }


    override val isCanceledOnTouchOutside: Boolean get() {
        return fullScreen
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override val isUseAnimation: Boolean get() {
        return cancelOnTouchOutside

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the activity is recreated, so no result is posted for the
        // instance being torn down.
        if (activity?.isChangingConfigurations == true) return
        // Tagged 3. The name comes from binding.input and the email from binding.inputText, both
        // read as they stand at destruction time.
        EventBus.getDefault().post(
            DialogResultEvent(
                3,
                emailVerified,
                getNameText(),
                fromAdsFlow,
                getEmailText()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bindListeners()
        }
    }

    companion object {
        /**
         * A null manager shows nothing. The tag is the simple name of the companion class, which
         * for a Kotlin companion object is "Companion".
         */
        fun show(fragmentManager: FragmentManager?, fromAdsFlow : Boolean =false) {
            if(fragmentManager == null) return
            val df = EmailDialog().apply {
                setFromAdsFlow(fromAdsFlow)
            }
            df.show(fragmentManager, Companion::class.java.simpleName)

        }
    }
}
