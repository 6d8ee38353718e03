/*
 * Holds a Moshi-parsed response listing apps. Each App's URL getters turn a relative icon or image
 * path into a full URL by prefixing the host from RequestFactory, and return any value containing
 * "http" unchanged.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import app.config.CountryProvider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import network.RequestFactory

@JsonClass(generateAdapter = true)
data class AppResponse (
    @field:Json(name = "message") val message: String,
    @field:Json(name = "status") val status: String,
    @field:Json(name = "data") val data: List<App>
) {
    @JsonClass(generateAdapter = true)
    data class App(
        @field:Json(name = "id") val id: String,
        @field:Json(name = "name") val name: String,
        @field:Json(name = "url") val url: String,
        @field:Json(name = "icon") val icon: String,
        @field:Json(name = "images") val images: String
    ) {
        val urlIcon: String
            get() {
                // indexOf returns less than 0 only when "http" appears nowhere in the string; for
                // example, "img/a.png" becomes the host followed by "img/a.png".
                return if(icon.indexOf("http") < 0){
                    RequestFactory.getInstance().getHostNoCheck() + icon
                } else {
                    icon
                }
            }

        /**
         * For example, "p/x_96x96.png" becomes the host plus "p/x_", then the current country
         * code, then ".png". The host and country are read again on every access.
         */
        val urlThumb: String
            get() {
                return if(images.indexOf("http") < 0){
                    // Relative paths only: the "96x96" token is replaced with the user's country.
                    RequestFactory.getInstance().getHostNoCheck() + images.replace("96x96", CountryProvider.countryCode())
                } else {
                    images
                }
            }

        val urlImg: String
            get() {
                return if(images.indexOf("http") < 0){
                    RequestFactory.getInstance().getHostNoCheck() + images
                } else {
                    images
                }
            }

        /**
         * This drops the size marker, so "p/x_96x96.png" becomes the host plus "p/x.png". A path
         * without "_96x96." only gets the host prefix.
         */
        val urlThumbDefault: String
            get() {
                return if(images.indexOf("http") < 0){
                    RequestFactory.getInstance().getHostNoCheck() + images.replace("_96x96.", ".")
                } else {
                    images
                }
            }
    }

}
