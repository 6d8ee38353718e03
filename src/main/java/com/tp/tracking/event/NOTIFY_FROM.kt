/*
 * Maps the notification origin, online or offline, to its recorded string through value or
 * getValue.
 */
package com.tp.tracking.event

enum class NOTIFY_FROM(val value: String) {
    ONLINE("online"),
    OFFLINE("offline")
    ;

    companion object {
        fun getValue(from: NOTIFY_FROM): String {
            return from.value
        }
    }
}
