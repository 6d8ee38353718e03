/*
 * Conditions for a notification request; each lowercase value is what gets written to event
 * Bundles.
 */
package com.tp.tracking.event

enum class ConditionNotifyRequest(val value: String) {
    NONE("none"),
    DOWNLOAD("download"),
    FAVORITE("favorite"),
    RATE("rate"),
    VIEW_IAP("view_iap");

    companion object {
        fun getValue(condition: ConditionNotifyRequest): String {
            return condition.value
        }
    }
}
