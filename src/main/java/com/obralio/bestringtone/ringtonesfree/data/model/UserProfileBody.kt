/*
 * Pairs an item id with a UserProfile as its properties; either may be null.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class UserProfileBody(
    var itemId: String? = null,
    var properties: UserProfile? = null
)
