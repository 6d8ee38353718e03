package app.iap

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription. (notify once)
 *
 *
 * This avoids a common problem with events: on configuration change (such as rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observer if a new value
 * was set since the last delivery.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * This flag is set on each new value and cleared by the first delivery, so each value reaches
     * at most one observer.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Extra observers still register, but only the first wrapper to win compareAndSet delivers
        // each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only a value that is still pending
        super.observe(owner, Observer<T> { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.o so the wrapper sees the value as pending.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
