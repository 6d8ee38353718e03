/*
 * Content grouping kinds; each value carries a group_ prefix and is the string written for it in
 * events.
 */
package com.tp.tracking.event

enum class ContentGroupType(val value: String) {
    CATEGORY("group_category"),
    COLLECTION("group_collection"),
    HASHTAG("group_hashtag");

    companion object {
        fun getValue(groupType: ContentGroupType): String {
            return groupType.value
        }
    }
}
