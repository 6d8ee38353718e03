/*
 * Holds mutable state for one in-app purchase tracking record, with every field public. Most
 * fields default to null, while packType starts at PackType.NONE and fromUi at FromIAP.TOP_BAR.
 */
package com.tp.tracking.model

import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType
import com.tp.tracking.event.StatusType

class TrackingIAP {
    var iapPosition: String? = null

    var iapScreen: String? = null
    var registerStatus: StatusType? = null
    var buyStatus: StatusType? = null
    var cancelStatus: StatusType? = null
    var saleOff: StatusType? = null

    var packType = PackType.NONE

    var cancelType: String? = null

    var fromUi = FromIAP.TOP_BAR
    var abTest4: Int? = null
    var abTest3: Int? = null
    var abTest2: Int? = null
    var abTest: Int? = null
    var errorCode: Int? = null
    var screenDuration: Int? = null
}
