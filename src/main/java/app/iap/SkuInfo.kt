/*
 * Describes an item by its SKU string and a display name.
 */
package app.iap

interface SkuInfo {
    val sku: String
    val displayName: String
}
