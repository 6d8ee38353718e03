package app.event

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.tp.tracking.event.UIType

// The app's EventBus events, with the fields their posters and subscribers use.

/** A dialog's answer (codes 1001.. 1999); the second flag is "confirmed", the third "open VIP". */
class DialogEvent(val dialogType: Int, val isDismissAllowed: Boolean, val isCancelAllowed: Boolean = false) {
    val type get() = dialogType
    val isConfirmed get() = isDismissAllowed
    val isOpenVip get() = isCancelAllowed
}

/** A settings/confirm/email dialog's answer (code 1, 2, 3). */
class DialogResultEvent(
    val code: Int,
    val isConfirmed: Boolean,
    val name: String? = null,
    val fromAdsFlow: Boolean = false,
    val email: String? = null,
)

/** A list row asks to open the detail screen. */
class PlayRingtoneEvent(val name: String?, val adapterHash: Int, val canShowInter: Boolean, val uiType: UIType)

/** The detail pager moves on from the page at position. */
class RingtoneSelectedEvent(val position: Int)

/** A list row's options arrow: the row's ringtone. */
class RingtoneSelectedEvent2(private val ringtone: Ringtone?) {
    fun getRingtone() = ringtone
}

/** A ringtone row changed in the store (favourite or download). */
class RefreshItemEvent(private val ringtone: Ringtone?) {
    fun getRingtone() = ringtone
}

class FavoriteChangedEvent(val ringtone: Ringtone)

/** The detail's full-screen native page shows (true) or goes. */
class PlaybackEvent(val isShow: Boolean) {
    val isShowing get() = isShow
}

class PlaybackEventForDetail(val isShow: Boolean)

/** The detail closes, with the full-screen native when isShow (posted also as CloseDetailEvent). */
class FullScreenEvent(val isShow: Boolean)

/** Back from the detail, after its interstitial (posted also as InterstitialClosedEvent). */
class BackDetailEvent(val isShowInterSuccess: Boolean)

class OpenAdsVisibilityEvent(val isShowing: Boolean)

class ResetEvent

class ExitSessionEvent

class AppStateEvent

class RefreshSearchEvent

class DetailClosedEvent(val isClosed: Boolean)

class DeleteUserEvent(val isSuccess: Boolean)

class DeleteUserResultEvent(val isSuccess: Boolean)

class LogoutInfoEvent(val isLogout: Boolean)

class HomeRefreshEvent(val isRefresh: Boolean)

class SaleOffVisibilityEvent(val isShow: Boolean)

/** The main screen's back press; handled marks one that a screen already took. */
class BackPressedEvent(val isHomeTab: Boolean = false, val isReselected: Boolean = false, private val handled: Boolean = false) {
    fun isHandled() = handled
}

/** Scroll the named screen ("category", ...) to its top. */
class ScrollEvent(private val screen: String) {
    fun getScreen() = screen
}
