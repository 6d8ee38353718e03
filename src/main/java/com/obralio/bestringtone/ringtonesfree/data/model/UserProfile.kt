/*
 * Mutable record of a user's account, device, locale, campaign and app details. Every field is a
 * nullable String that defaults to null, so an empty profile can be built and filled in step by
 * step.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

/**
 * As a data class, equality and copy cover all twenty-one fields.
 */
data class UserProfile(
    var purchasingStatus: String? = null,
    var mobileId: String? = null,
    var packageName: String? = null,
    var deviceModel: String? = null,
    var email: String? = null,
    var displayName: String? = null,
    var accessToken: String? = null,
    var fcmToken: String? = null,
    var photoUrl: String? = null,
    var country: String? = null,
    var language: String? = null,
    var city: String? = null,
    var ageRange: String? = null,
    var gender: String? = null,
    var timezone: String? = null,
    var deviceId: String? = null,
    var network: String? = null,
    var campaign: String? = null,
    var firstSeen: String? = null,
    var lastSeen: String? = null,
    var appVersion: String? = null
)
