/*
 * Mutable notification-permission record whose three status fields start at CANCEL, OK and NOK.
 */
package com.tp.tracking.model

import com.tp.tracking.event.StatusType

class TrackingNotifyPermission {
    var open_time: Int? = null
    var abTest: Int? = null
    var position: String? = null
    var popup_explain = StatusType.CANCEL
    var by_system = StatusType.OK
    var status = StatusType.NOK
}
