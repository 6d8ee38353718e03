/*
 * Sources a configuration can come from; each value, such as remote_retry or default_xml, is the
 * string written when a field holds it.
 */
package com.tp.tracking.event

enum class ConfigFrom(val value: String) {
    REMOTE("remote"),
    REMOTE_MIN("remote_min"),
    REMOTE_RETRY("remote_retry"),
    HOSTING("hosting"),
    AMAZON("amazon"),
    DEFAULT("default"),
    FILE("file"),
    FINAL("final"),
    JSON("json"),
    DEFAULT_XML("default_xml");

    companion object {
        fun getValue(from: ConfigFrom): String {
            return from.value
        }
    }
}
