/*
 * Ring setting targets, each exposing a lowercase string through value.
 */
package com.tp.tracking.event

enum class SetRingType(val value: String) {
    RINGTONE("ringtone"),
    ALARM("alarm"),
    SMS("sms"),
    CONTACT("contact");

    companion object {
        fun getValue(setType: SetRingType) = setType.value
    }
}
