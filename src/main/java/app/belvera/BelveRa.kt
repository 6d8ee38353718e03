package app.belvera

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {

    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    // Rethrowing on the main thread is switched off.
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun throwOnMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
        }
    }

    /**
     * Does nothing until enable() has been called. Once enabled, the object is tracked even when
     * error reporting is off. The analysis and save steps run only if FacebookSdk allows them.
     */
    @JvmStatic
    fun reportError(throwable: Throwable?, obj: Any) {
        if (enabled) {
            trackedObjects.add(obj)
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                ExceptionAnalyzer.execute(throwable)
                InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
            }
            // isEnabled() always returns false, so this never posts the rethrow to the main
            // looper.
            throwOnMainThread(throwable)
        }
    }

    // Weakly held, so tracked objects can still be garbage collected.
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
