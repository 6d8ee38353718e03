package com.obralio.bestringtone.ringtonesfree

import org.greenrobot.eventbus.EventBus
import app.event.AppStateEvent

// Posts an AppStateEvent on the event bus when invoked.
object PostEventAction : () -> Unit {
    /**
     * Set as the AppLifecycleObserver callback in MainApplication.registerLifecycleObservers.
     */
    override fun invoke() {
        postEvent()
    }

    private fun postEvent() {
        EventBus.getDefault().post(AppStateEvent())
    }
}
