package com.tp.config.model

import serialization.JsonName

data class IpInformation(
    @JsonName(name = "ip")
    val ip: String,
    @JsonName(name = "hostname")
    val hostname: String,
    @JsonName(name = "city")
    val city: String,
    @JsonName(name = "region")
    val region: String,
    @JsonName(name = "country")
    val country: String,
    @JsonName(name = "country_short")
    val countrySort: String,
    @JsonName(name = "country_long")
    val countryLong: String
)
