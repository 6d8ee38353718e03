/*
 * Load outcome whose value maps DONE to 1 and FAIL to 0.
 */
package com.tp.tracking.event

enum class LoadConfigType constructor(val value: Int) {
    DONE(1),
    FAIL(0);

    companion object {
        fun getValue(status: LoadConfigType): Int {
            return status.value
        }
    }
}
