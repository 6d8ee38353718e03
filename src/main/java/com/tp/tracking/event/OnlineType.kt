/*
 * Maps online state to an integer: ONLINE is 1, OFFLINE 0.
 */
package com.tp.tracking.event

enum class OnlineType(val value: Int) {
    ONLINE(1), OFFLINE(0);
    companion object {
        fun getValue(isOnline: OnlineType): Int {
            return isOnline.value
        }
    }

}
