/*
 * Shows a request form and turns its input into a RequestRingModel, which it passes to the view
 * model. initViews sets up click handlers and text watchers. The watchers put inline errors on J
 * and O as the user types, and the Q click handler submits only when both fields are non-blank and
 * have no error. The model is filled from the three text inputs, the N radio choice, the
 * RequestFactory language, the injected app id and the injected mobile value. When
 * viewModel.loading emits, the form is cleared, a message is shown and the activity goes back.
 * onStart resets the texts, hints and default radio selection each time the fragment starts.
 */
package request

import app.ui.BaseFragment as BaseBindingFragment
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.model.RequestRingModel
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel
import com.tp.tracking.event.ScreenName
import app.config.ConfigManager
import app.binding.FragmentRequestBinding
import network.RequestFactory
import javax.inject.Inject
import com.obralio.bestringtone.ringtonesfree.R
import app.util.isNullOrBlank

class RequestFragment : BaseBindingFragment<FragmentRequestBinding, RequestViewModel>() {
    @Inject
    lateinit var configManager : ConfigManager<CommonInfo>
    /**
     * Injected string that is copied into mobileId on every submit.
     */
    @Inject
    lateinit var mobile: String

    /**
     * Supplies the stored value used to prefill J, receives submitted models and exposes the
     * loading stream that closes the screen.
     */
    private val viewModel : RequestViewModel by viewModels()
    private lateinit var editTexts: List<EditText>
    override fun onPrepare() = Unit
    /**
     * Each listener fires on both gaining and losing focus, and all three enable Q whatever
     * hasFocus is.
     */
    override fun bindListeners() {
        binding.I.apply {
            setOnFocusChangeListener { v, hasFocus ->
                onFirstFieldFocus(v, hasFocus)
            }
        }
        binding.G.apply {
            setOnFocusChangeListener { v, hasFocus ->
                this@RequestFragment.onSecondFieldFocus(v, hasFocus)
            }
        }
        binding.H.apply {
            setOnFocusChangeListener { v, hasFocus ->
                this@RequestFragment.onThirdFieldFocus(v, hasFocus)
            }
        }
    }

    private fun onFirstFieldFocus(v: View, hasFocus: Boolean) {
        setSubmitEnabled(true)
    }
    private fun onSecondFieldFocus(v: View,hasFocus: Boolean) {
        setSubmitEnabled(true)
    }
    private fun onThirdFieldFocus(v: View,hasFocus: Boolean) {
        setSubmitEnabled(true)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_request
    }

    /**
     * Clearing O with setText runs O's watcher, which sets the required error, so the error reset
     * must come after the text reset. J is refilled from the stored value in both branches, and
     * its watcher then recomputes J's error.
     */
    private fun resetFields(showMsg : Boolean) {
        if(showMsg) {
            binding.O.editText?.setText("")
            binding.E.editText?.setText("")
        }
        binding.J.editText?.setText(viewModel.getStoredValue())
        binding.O.error = null
    }
    /**
     * In the disabled state, the text colour is set only while an activity is attached; the
     * background changes either way.
     */
    private fun setSubmitEnabled(isEnabled : Boolean) {
        if(isEnabled) {
            binding.Q.isEnabled = true
            binding.Q.setTextColor(Color.WHITE)
            binding.Q.setBackgroundResource(R.drawable.button_enabled)
        } else {
            binding.Q.isEnabled = false
            binding.Q.setBackgroundResource(R.drawable.button_disabled)
            activity?.let {
                binding.Q.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.about_last_back_text
                    )
                )
            }
        }
    }
    private fun submitRequest() {
        val reqRingModel = RequestRingModel(
            binding.J.editText?.text.toString(),
            binding.O.editText?.text.toString(),
            binding.E.editText?.text.toString()
        )
        // Any checked id other than radio_new, including no selection, produces "update".
        reqRingModel.type = if(binding.N.checkedRadioButtonId==R.id.radio_new) "new" else "update"
        val locale = RequestFactory.getInstance().getLanguage()
        reqRingModel.lang = locale
        reqRingModel.appId = configManager.appId
        reqRingModel.mobileId = mobile
        viewModel.submitRequest(reqRingModel)

    }

    override fun initViews() {
        analyticsTracker.sendGoToScreenEvent(ScreenName.REQUEST_NEW_RING)
        TpMetricsLoggerHelper.logScreen(ScreenName.REQUEST_NEW_RING)
        // The !! asserts throw if any of the three layouts has no edit text. The list order is J,
        // O, E.
        editTexts = listOf(binding.J.editText!!, binding.O.editText!!, binding.E.editText!!)
        binding.C.setOnClickListener {
            (activity as MainActivity).onBackPressed()
        }
        binding.Q.setOnClickListener {
            // E is never checked. For example, a valid address in J with O left blank puts the
            // required error on O, and nothing is submitted.
            if(binding.J.error != null || (binding.J.editText?.text.toString()).isNullOrBlank()
                || (binding.O.editText?.text.toString()).isNullOrBlank()
                        || binding.O.error != null) {
                // An existing invalid-email error on J is kept; the error is set here only when J
                // has none and J is blank.
                if(binding.J.error == null && (binding.J.editText?.text.toString()).isNullOrBlank())

                    binding.J.error = getString(R.string.error_invalid_email)
                if(binding.O.error == null && (binding.O.editText?.text.toString()).isNullOrBlank())
                    binding.O.error = getString(R.string.error_required)
            } else {
                submitRequest()
            }
        }
        binding.J.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Flags a non-empty value that is not a valid e-mail address
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Blank text clears the error, and non-blank text must match
                // Patterns.EMAIL_ADDRESS. For example, "abc" gets the invalid-email error, while
                // "" gets null.
                binding.J.error = if(!s.toString().isNullOrBlank() && ((s.toString()).isNullOrBlank()
                                || !Patterns.EMAIL_ADDRESS.matcher(s?: "").matches())) getString(R.string.error_invalid_email) else null
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.O.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Whitespace-only text such as "  " counts as blank and gets the required error.
                binding.O.error = if(s.toString().isNullOrBlank()) getString(R.string.error_required) else null
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // This runs after the watchers are attached, so setText triggers J's watcher and flags a
        // stored value that does not match the address pattern.
        val email = viewModel.getStoredValue()
        if(email.isNotEmpty()){
            binding.J.editText!!.setText(email)
        }
        // Each emission is handled the same way whatever its value: fields are cleared, the
        // submitted message is shown and navigation goes back.
        viewModel.loading.observe(viewLifecycleOwner){
            resetFields(true)
            showMessage(getString(R.string.messageSubmitted))
            (activity as MainActivity).onBackPressed()
        }
        // Tapping a label checks its paired button and then brightens that label while dimming the
        // other.
        binding.T.setOnClickListener {
            binding.M.isChecked = true
            setLabelState()
        }
        binding.U.setOnClickListener {
            binding.V.isChecked = true
            setDateFormateLabelsState();
        }
        // The alpha pair depends only on whether M is checked afterwards, not on checkedId.
        binding.N.setOnCheckedChangeListener { group, checkedId ->
            if (binding.M.isChecked) {
                setLabelState();
            } else {
                setDateFormateLabelsState();
            }
        }
    }
    /**
     * A dimmed label is drawn at 0.7 alpha and the active label at full alpha.
     */
    private fun setLabelState() {
        binding.U.alpha = 0.7f;
        binding.T.alpha = 1f;
    }

    private fun setDateFormateLabelsState() {
        binding.T.alpha = 0.7f;
        binding.U.alpha = 1f;
    }
    /**
     * This runs on every start, so returning to the fragment re-checks M and dims U again.
     */
    override fun onStart() {
        super.onStart()
        binding.P.text = this.getString(R.string.titleText)
        binding.O.editText?.hint = this.getString(R.string.hintOne)
        binding.F.text = this.getString(R.string.labelText)
        binding.E.editText?.hint = this.getString(R.string.hintTwo)
        binding.M.isChecked = true
        binding.U.alpha = 0.7f;
    }
    companion object
}
