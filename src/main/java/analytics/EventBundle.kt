/*
 * Wraps an Android Bundle so callers can add Long values by key.
 */
package analytics

import android.os.Bundle

class EventBundle {
    val bundle = Bundle()
    fun putLong(key: String, l: Long) {
        bundle.putLong(key, l)
    }

}
