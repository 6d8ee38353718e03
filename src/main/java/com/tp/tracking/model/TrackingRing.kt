/*
 * Mutable record of ringtone tracking attributes, all public and settable, so callers fill only
 * what applies.
 */
package com.tp.tracking.model

import com.tp.tracking.event.ContentType
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class TrackingRing {
    var contentType: ContentType? = null
    var id: String? = null
    var name: String? = null

    var hometype: String? = null

    var hashTagName: String? = null

    var pageindex: Int? = null
    var ringInGroup: String? = null
    var datatype: String? = null
    var storage: String? = null
    var autoReplay = 0
    var isVip: StatusType? = null
    var inDetail = StatusType.NOK
    var supportMp4: StatusType? = null
    var setRingType = SetRingType.RINGTONE
    var playType: StatusType? = null
    var playState: PlayStateType? = PlayStateType.NULL
    var isOnline: Boolean? = true
    var duration: Int? = 0
    /**
     * This field, loadingTime and waitingTimeDown start at -1 instead of null, while duration
     * starts at 0 and isOnline at true.
     */
    var currentPosition: Int? = -1
    var loadingTime: Long? = -1L
    /**
     * Both retry flags start at NOK and, being nullable, can also be cleared to null.
     */
    var retryPlay: StatusType? = StatusType.NOK
    var retryDown: StatusType? = StatusType.NOK

    var waitingTimeDown = -1
    var hashCode: Int? = null

    var abTest: Int? = null
    var fromUI: UIType? = null
}
