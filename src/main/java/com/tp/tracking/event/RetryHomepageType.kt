/*
 * Yes/no flag carried as the Int 1 or 0.
 */
package com.tp.tracking.event

enum class RetryHomepageType(val value : Int) {
    OK(1),
    NOK(0);

    companion object {
        fun getValue(retry: RetryHomepageType): Int {
            return retry.value
        }
    }
}
