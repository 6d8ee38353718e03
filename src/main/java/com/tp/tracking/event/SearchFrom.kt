/*
 * Gives each search origin its string; getValue(from) returns from.value.
 */
package com.tp.tracking.event

enum class SearchFrom(val value: String) {
    KEYWORD("keyword"),
    SEARCH_TREND("search_trend"),
    SUGGESTION("suggestion");

    companion object {
        fun getValue(from: SearchFrom) = from.value
    }
}
