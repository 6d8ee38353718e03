/*
 * Holds fixed billing configuration: a web client ID string and a list of four subscription
 * products, each built with its product ID and the "subs" product type, ready to pass to a Google
 * Play Billing product-details query.
 */
package app.iap

import com.android.billingclient.api.QueryProductDetailsParams

object ProductConfig {
    val webClientId: String = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    // sku, product type("inapp" hoặc "subs")
    val subscriptionProducts: List<QueryProductDetailsParams.Product> = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("com.tp.produce.one.week").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("com.tp.produce.one_month").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("com.tp.produce.one_year").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("com.tp.produce.one_year.sale").setProductType("subs").build()
    )
}
