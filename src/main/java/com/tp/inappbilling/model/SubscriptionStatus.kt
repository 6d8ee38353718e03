package com.tp.inappbilling.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the subscriptions table: a Play subscription and what the purchase-check server
 * said of it (isEntitlementActive and activeUntilMillisec only from a confirmation, message from
 * a refusal). The columns are those that BillingDatabase_Impl creates.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionStatus(
    @PrimaryKey(autoGenerate = true) val primaryKey: Int = 0,
    val subscriptionStatusJson: String? = null,
    val isLocalPurchase: Boolean = false,
    val email: String? = null,
    val sku: String = "",
    val purchaseToken: String = "",
    val isEntitlementActive: Boolean = false,
    val willRenew: Boolean = false,
    val activeUntilMillisec: Long = 0L,
    val isFreeTrial: Boolean = false,
    val isGracePeriod: Boolean = false,
    val isAccountHold: Boolean = false,
    val isPaused: Boolean = false,
    val autoResumeTimeMillis: Long = 0L,
    val cancelReason: String = "",
    val startTimeMillis: Long = 0L,
    val orderId: String = "",
    val message: String = "",
    val status: Int = 0
)
