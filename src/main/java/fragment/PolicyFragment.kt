/*
 * Shows the bundled policy text: setupView logs the screen to both trackers, loads the "policy"
 * asset as HTML into tvContent, makes the back button trigger the activity's back handling and
 * sets the view model's UI type to POLICY, which onDestroyView changes to PERSONAL when the view
 * goes away.
 */
package fragment

import app.ui.BaseFragment
import app.ui.viewModel
import android.text.Html
import android.view.View
import app.binding.FragmentPolicyBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import app.util.AppUtils
import java.io.IOException
import java.io.InputStream

class PolicyFragment : BaseFragment<FragmentPolicyBinding, PolicyViewModel>() {

    companion object
    /**
     * Returns an empty string when opening or reading the asset throws IOException, so the screen
     * shows no text instead of crashing.
     */
    private fun readAsset(file: String): String {
        var str: String
        try {
            val inputStream: InputStream? = context?.assets?.open(file)
            str = AppUtils.readStreamToString(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            str = ""
        }
        return str
    }

    private fun onBackButtonClick(view: View) {
        requireActivity().onBackPressed()
    }

    override fun getLayoutId(): Int {
        return LayoutIdsB.fragmentPolicy
    }

    override fun initData(){

    }

    override fun setupView() {
        eventTracker.sendGoToScreenEvent(ScreenName.POLICY)

        TpMetricsLoggerHelper.trackScreen(ScreenName.POLICY)
        binding.tvContent.text = Html.fromHtml(readAsset("policy"))
        binding.btnBack.setOnClickListener { onBackButtonClick(it) }
        viewModel.setUiType(uiType = UIType.POLICY)
    }

    override fun initObservers() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the POLICY type set in setupView.
        viewModel.setUiType(UIType.PERSONAL)
    }

}
