package app.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Added to the process lifecycle: runs the callback each time the app comes to the foreground. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onStart(owner: LifecycleOwner) {
        callback?.invoke()
    }
}
