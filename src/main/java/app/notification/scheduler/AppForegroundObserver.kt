/*
 * Tracks whether the whole app process is in the foreground and copies that into
 * AdSettings.appOpenVisible. Calling register attaches this object to both the application's
 * activity callbacks and the process lifecycle. The process ON_START and ON_STOP events flip the
 * flag. The activity callbacks are used only to detach both registrations once MainActivity is
 * destroyed.
 */
package app.notification.scheduler

import ads.tracking.AdSettings
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity

class AppForegroundObserver(): Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * No events reach this object until register is called.
     */
    fun register(){
        MainApplication.instance.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {

    }

    override fun onActivityStarted(p0: Activity) {

    }

    override fun onActivityResumed(p0: Activity) {

    }

    override fun onActivityPaused(p0: Activity) {

    }

    override fun onActivityStopped(p0: Activity) {

    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    override fun onActivityDestroyed(p0: Activity) {
        // Teardown is tied to MainActivity only; destroying any other activity leaves both
        // registrations in place.
        if (p0 is MainActivity) {
            MainApplication.instance.unregisterActivityLifecycleCallbacks(this)
            // also un register the [ProcessLifecycleOwner] observer
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationInBackground() {
        AppLogger.log("==================> App is in background")
        AdSettings.appOpenVisible = false
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationMoveToForeground() {
        AppLogger.log("==================> App is Foreground")
        AdSettings.appOpenVisible = true
    }
}
