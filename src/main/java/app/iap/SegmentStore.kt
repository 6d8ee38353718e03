/*
 * Holds one in-memory integer segment, 0 until setSegment replaces it.
 */
package app.iap

object SegmentStore {
    private var segment: Int = 0

    fun setSegment(newSegment: Int) {
        segment = newSegment
    }
}
