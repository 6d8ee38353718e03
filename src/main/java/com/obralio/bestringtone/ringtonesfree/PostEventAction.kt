package com.obralio.bestringtone.ringtonesfree

import do_.c_2
import events.AppStateEvent

// Posts an AppStateEvent on the event bus when invoked.
object PostEventAction : () -> Unit {
    /**
     * Set as the AppLifecycleObserver callback in MainApplication.registerLifecycleObservers.
     */
    override fun invoke() {
        postEvent()
    }

    private fun postEvent() {
        c_2.c().k(AppStateEvent())
    }
}
