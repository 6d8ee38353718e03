/*
 * Play states sent as tp_play_state; NULL has no value, so the key is omitted.
 */
package com.tp.tracking.event

enum class PlayStateType(val value : String?) {
    NULL(null),
    NOT_START("not_start"),
    FAILED("failed");
    companion object {
        fun getValue(playStateType: PlayStateType): String? = playStateType.value
    }
}
