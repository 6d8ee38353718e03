package app.iap

import android.util.Log
import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.w_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription. (notify once)
 *
 *
 * This avoids a common problem with events: on configuration change (such as rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observer if a new value
 * was set since the last delivery.
 */
class SingleLiveEvent<T> : i0_2<T>() {
    /**
     * This flag is set on each new value and cleared by the first delivery, so each value reaches
     * at most one observer.
     */
    private val pending = AtomicBoolean(false)

    override fun i(owner: w_2, observer: j0_2<in T>) {
        // Extra observers still register, but only the first wrapper to win compareAndSet delivers
        // each value.
        if (h()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only a value that is still pending
        super.i(owner, j0_2<T> { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.d(t)
            }
        })
    }

    override fun o(t: T?) {
        // The flag must be set before super.o so the wrapper sees the value as pending.
        pending.set(true)
        super.o(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
