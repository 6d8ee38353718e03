package app.config

import network.RequestFactory

/**
 * The user's country code, as the config lookup handed it to the request factory.
 */
object CountryProvider {
    fun countryCode(): String = RequestFactory.getInstance().country
}
