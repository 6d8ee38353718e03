/*
 * Asks Google Play for update info when constructed, starts an update flow of type 0 if
 * availability is 2, and offers a snackbar that completes the update once the install status
 * reaches 11. The constructor sends the info request and then registers itself as an install-state
 * listener; onStateUpdate shows the snackbar on status 11 and unregisters on status 4 or 11. The
 * host activity must forward onResume and onActivityResult, and both do nothing unless the
 * activity is a MainActivity. onResume shows the snackbar again while updateType is 0 and Play
 * reports status 11.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.di.StringIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.di.ViewIds
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.obralio.bestringtone.ringtonesfree.ui.inappupdate.DisableSwipeBehavior
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import app.iap.AppLogger

class InAppUpdater(private val activity: Activity) : InstallStateUpdatedListener {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Type passed to the last started flow; it stays 0 when no flow was started.
     */
    private var updateType = 0

    @SuppressLint("CutPasteId")
    private fun showDownloadedSnackbar() {
        // -2: shown until dismissed
        val snackbar = Snackbar.make(
            activity.findViewById<View>(ViewIds.snackbarAnchor),
            activity.getString(StringIds2.snackbarMessage), -2
        )
        // The action calls completeUpdate on the same manager that ran the flow.
        snackbar.setAction(
            activity.getText(StringIds2.snackbarAction)
        ) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(activity, StringIds.stringLabelB))
        snackbar.show()
        val view: View = snackbar.view
        // The behavior is swapped after the first layout, when the view has its CoordinatorLayout
        // params; the listener then removes itself, so this runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val params = view.layoutParams
                if (params is CoordinatorLayout.LayoutParams) {
                    params.setBehavior(DisableSwipeBehavior())
                    view.setLayoutParams(params)
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    @Throws(IntentSender.SendIntentException::class)
    private fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        updateType: Int
    ) {
        // 1991 is the request code checked in onActivityResult
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo, updateType, activity, 1991
        )
        // Recorded only after startUpdateFlowForResult returns; if that throws, updateType keeps
        // its old value.
        this.updateType = updateType
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            // Only results for this flow's request code are handled, and only non-OK results are
            // logged.
            if (requestCode == 1991) {
                when (resultCode) {
                    Activity.RESULT_OK -> {}
                    else -> AppLogger.log("Update flow failed! Result code: $resultCode")
                }
            }
        }
    }

    fun onResume() {
        if (activity !is MainActivity) {
            return
        }
        AppLogger.logDebug("============>AppUpdate onResume")
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (updateType == 0 && appUpdateInfo.installStatus() == 11) {
                showDownloadedSnackbar()
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            showDownloadedSnackbar()
            appUpdateManager.unregisterListener(this)
        } else if (state.installStatus() == 4) {
            // Statuses 4 and 11 unregister this listener.
            appUpdateManager.unregisterListener(this)
        } else {
            AppLogger.logDebug(">>>>InstallStateUpdatedListener: state: " + state.installStatus())
        }
    }

    init {
        AppLogger.log("appUpdateInfo.updateAvailability(): $appUpdateManager")
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            AppLogger.log("appUpdateInfo.updateAvailability() == " + appUpdateInfo.updateAvailability())
            // This callback runs after the constructor finishes, so the listener registered below
            // is already in place when status 1 removes it.
            if (appUpdateInfo
                    .updateAvailability() == 2
            ) {
                try {
                    startUpdateFlow(
                        appUpdateInfo,
                        0
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A failed flow start is only printed, and the listener stays registered.
                    e.printStackTrace()
                }
            } else if (appUpdateInfo.updateAvailability() == 1) {
                appUpdateManager.unregisterListener(this)
            }
        }
        // Registered after the info request is sent. It is removed in onStateUpdate, or when no
        // update is available.
        appUpdateManager.registerListener(this)
    }
}
