/*
 * Search kinds, each carrying the lowercase string held in value.
 */
package com.tp.tracking.event

enum class SearchType(val value: String) {
    KEYWORD("keyword"),
    COLLECTION("collection"),
    CATEGORY("category"),
    HASHTAG("hashtag");

    companion object {
        fun getValue(type: SearchType) = type.value
    }
}
