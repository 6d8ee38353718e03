/*
 * Moshi-mapped IP lookup result in which every field is a non-null String.
 */
package com.tp.config.model

import com.squareup.moshi.Json

data class IpInformation(
    @Json(name = "ip")
    val ip: String,
    @Json(name = "hostname")
    val hostname: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "region")
    val region: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "country_short")
    val countrySort: String,
    @Json(name = "country_long")
    val countryLong: String
)
