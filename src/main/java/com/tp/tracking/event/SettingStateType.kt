/*
 * Setting states, from missing permission to success, each carrying a lowercase string value.
 */
package com.tp.tracking.event

enum class SettingStateType(val value: String) {
    NOT_PERMISSION("not_permission"),
    CANCEL("cancel"),
    FAIL("fail"),
    SUCCESS("success");

    companion object {
        fun getValue(settingStateType: SettingStateType) = settingStateType.value
    }
}
