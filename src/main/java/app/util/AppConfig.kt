package app.util

/**
 * Process-wide constants. Every host the app calls (content server, metrics, feedback, config)
 * comes from the one setting [SERVER_SETTING], read on each use.
 */
object AppConfig {
    /** The system property naming the machine that serves the app; default the stand-in on localhost. */
    const val SERVER_SETTING = "ringtones.server"

    val server: String
        get() = System.getProperty(SERVER_SETTING, "http://localhost:8080/").let { if (it.endsWith("/")) it else "$it/" }

    val baseUrl: String
        get() = server + "minringtone/rest/"
    /**
     * Lowercase hex digits in order, so index n gives the nth digit, e.g. 10 -> 'a'.
     */
    private val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val trackingUrl: String
        get() = server

    /** Set from the config's endpointMnt; empty keeps metrics on [trackingUrl]. */
    var trackingGeneralUrl: String = ""

    var scDistribute = ""

    fun setUserAgent(endpoint: String) {
        trackingGeneralUrl = endpoint
    }

    object SortKeys {
        val topnewdKey = "topnew.d"
        val topdownKey = "topdown.d"
    }

    // --- ID các quốc gia ---
    val countryTypeIds = mapOf(
        "FR" to "10614", "IT" to "10615", "US" to "10616",
        "GB" to "10617", "DE" to "10618", "RU" to "10619",
        "AU" to "10620", "CA" to "10621", "BR" to "10622",
        "ES" to "10623", "MX" to "10624", "CO" to "10625",
        "PL" to "10626", "TR" to "10627", "TH" to "10628",
        "KR" to "10629", "UA" to "10630", "JP" to "10631",
        "TW" to "10632", "HU" to "10633", "MY" to "10634",
        "CL" to "10635", "PE" to "10636", "CU" to "10637",
        "RO" to "10638"
    )

    /**
     * No country code appears in both this map and countryTypeIds, so a code resolves through at
     * most one of them.
     */
    val otherCountryTypeIds = mapOf(
        "OT" to "10288", "VN" to "10289", "PK" to "10290",
        "PH" to "10291", "IN" to "10292", "BE" to "10293",
        "CZ" to "10294", "AR" to "10295", "ID" to "10296",
        "NL" to "10297", "SA" to "10298", "CH" to "10299",
        "AT" to "10300", "HK" to "10301", "IL" to "10302", "SE" to "10303"
    )

    /**
     * Every value starts with '#', so comparisons against value must include it.
     */
    enum class NavTarget(val value: String) {
        TO_OPEN_APP("#openapp"),
        TO_NEW_RING("#newringtone"),
        TO_TOP_DOWN("#topdown"),
        TO_TOP_TREND("#trending"),
        TO_SEARCH_CALLING("#search_calling"),
    }

    val adTypeKeys = listOf(
        "NativeAdTypeId",
        "categoryTypeId",
        "collectionLocalTypeId",
        "collectionTopTypeId",
        "titleCollectionTypeId",
        "LoadingItemNameId",
        "moreAppHomeTypeId"
    )
}
