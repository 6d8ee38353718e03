/*
 * A self-typed builder base, so name() returns the concrete builder type.
 */
package com.tp.tracking.event

abstract class BaseBuilder<T : BaseBuilder<T>> {
    var name: String? = null

    fun name(name: String): T {
        this.name = name
        // This unchecked cast holds only when a subclass passes itself as T, as both event
        // builders do.
        return this as T
    }
}
