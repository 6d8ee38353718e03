/*
 * Mutable rewarded-ad record in which adPosition defaults to UIType.DETAIL, and approve, unlock
 * and status default to NOK.
 */
package com.tp.tracking.model

import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class TrackingReward {
    var inPopup: PopUpReward? = null
    var adPosition: UIType? = UIType.DETAIL
    var adUnit: String? = null
    var approve = StatusType.NOK
    var unlock = StatusType.NOK
    var status = StatusType.NOK
}
