package config

/**
 * Flags of the config load: whether the config was read, and the country it was read for.
 */
object ConfigState {
    var reviewed = false
    var countryCode = ""
}
