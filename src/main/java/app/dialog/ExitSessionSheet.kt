/*
 * Shows a full-height sheet listing the apps held by the injected HomeState. onCreateView inflates
 * the data-bound layout, and onViewCreated then fills it and posts ExitSessionEvent. A tap on the
 * subtitle reports true through onSelected, and a tap on the title dismisses the sheet.
 */
package app.dialog

import app.dialog.BaseDialogFragment as BaseSheet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerPanelBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.tp.tracking.event.StatusType
import app.event.ExitSessionEvent
import app.util.HomeState
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import ringtone.adapter.AppAdapter

class ExitSessionSheet : BaseSheet() {

    private lateinit var binding: RecyclerPanelBinding
    var onSelected: ((Boolean) -> Unit)? = null
    /**
     * The getAndSet in updateContent lets the tracking call run once per instance, even if the
     * view is created again.
     */
    private val tracked = AtomicBoolean(false)

    override val layoutRes = LayoutIdsB.sheetExitSession

    override var dismissOnBack = false

    override val fullHeight = true

    @Inject
    lateinit var appSessionMng: HomeState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate<RecyclerPanelBinding>(
            inflater,
            layoutRes,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
        // Posted after the content is set up, once for each view creation.
        EventBus.getDefault().post(ExitSessionEvent())
    }

    private fun updateContent() {
        if (!tracked.getAndSet(true)) {
            MainApplication.instance.eventTrackingManager.sendMoreAppEvent(
                "exit",
                if (appSessionMng.apps.isNotEmpty()) StatusType.OK else StatusType.NOK,
                "none"
            )
        }
        // With no apps, the list and footer are hidden and no adapter is created.
        if(appSessionMng.apps.isEmpty()) {
            binding.footerView.visibility = View.GONE
            binding.itemList.visibility = View.GONE
        } else {
            binding.footerView.visibility = View.VISIBLE
            binding.itemList.visibility = View.VISIBLE
            val adapter = AppAdapter(2).apply {
                updateApps(appSessionMng.apps)
            }
            binding.itemList.adapter = adapter
        }

        binding.subtitleView.setOnClickListener(::onConfirmClick)
        binding.titleView.setOnClickListener(::onCloseClick)

    }

    private fun onConfirmClick(view: View) {
        // Does not dismiss the sheet itself.
        onSelected?.invoke(true)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }


}
