package app.iap

/**
 * The plan a paywall tile stands for; BillingManager.buy picks the product's offer from it.
 */
enum class PlanType {
    WEEKLY, MONTHLY, YEARLY, YEAR_TRIAL, YEAR_SALE
}
