/*
 * Maps status names to nullable Int codes, where NULL carries null.
 */
package com.tp.tracking.event

enum class StatusType(val value: Int?) {
    NULL(null),
    CANCEL(-1),
    OK(1),
    NOK(0);

    companion object {
        fun getValue(statusType: StatusType) = statusType.value
    }
}
