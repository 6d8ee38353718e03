package ringtone.adapter

import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel

/**
 * The view model of a screen with a ringtone list: the list's loading state and the favourite
 * badge that the list's heart buttons count up.
 */
abstract class BaseRingtoneViewModel : BaseViewModel() {
    /** The list's loading state; a subclass may hold it under its own type. */
    open val loadingLiveData = MutableLiveData<Boolean>()
    private val badgeCount = MutableLiveData(0)
    private var lastFavoriteId: String? = null

    fun setLoading(loading: Boolean) = loadingLiveData.postValue(loading)

    fun favoriteBadgeCount(): MutableLiveData<Int> = badgeCount

    fun getLastFavoriteId(): String? = lastFavoriteId

    fun setLastFavoriteId(id: String?) {
        lastFavoriteId = id
    }
}
