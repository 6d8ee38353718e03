/*
 * Mutable search record: size and searchTime default to -1, and both type fields default to
 * KEYWORD.
 */
package com.tp.tracking.model

import com.tp.tracking.event.SearchFrom
import com.tp.tracking.event.SearchType

class TrackingSearch {
    var size = -1

    var keyword: String = ""

    var searchType = SearchType.KEYWORD

    var searchFrom = SearchFrom.KEYWORD

    var searchTime = -1
}
