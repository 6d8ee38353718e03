/*
 * Lazily creates one FirebaseAnalytics instance, shared by all callers, and exposes it as an
 * extension property on Firebase.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

@Volatile
private var analytics: FirebaseAnalytics? = null

private val lock = Any()

val Firebase.getAnalytics
    get(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                // Rechecked under the lock so that racing threads create only one instance.
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }
        return analytics!!
    }
