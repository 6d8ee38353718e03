/*
 * Country-source options; each lowercase value is the string an event Bundle stores for them.
 */
package com.tp.tracking.event

enum class COUNTRY_TYPE(val value: String) {
    OFFLINE("offline"),
    LANG("lang"),
    IPINFO("ipinfo"),
    TPSERVER("tpserver"),
    INFORIP("infoip");

    companion object {
        fun getValue(type: COUNTRY_TYPE): String {
            return type.value
        }
    }
}
