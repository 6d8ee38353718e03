package ringtone.adapter

import ads.manager.AdLoadCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ads.AdUnitKeys
import app.util.AppUtils
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.tp.tracking.event.UIType

/** What a ringtone list is: its group name (tracking), whether it carries native ads, its UI type. */
class ListParams(val group: String?, val showAds: Boolean, val uiType: UIType)

/** Rows are the same ringtone when their ids match. */
class RingtoneDiff : DiffUtil.ItemCallback<Ringtone>() {
    override fun areItemsTheSame(oldItem: Ringtone, newItem: Ringtone) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Ringtone, newItem: Ringtone) = oldItem == newItem
}

/** A row that can hold a native ad; the ad is put in at most once. */
interface AdHolder {
    var isAdded: Boolean
}

/** A row the ringtone player draws its play state on. */
interface RingPlayerListener : playback.PlaybackListener {
    fun bindPlayerState(isPlaying: Boolean)
    override fun onPlay() = bindPlayerState(true)
    override fun onPlaying() = bindPlayerState(true)
    override fun onPaused() = bindPlayerState(false)
    override fun onComplete() = bindPlayerState(false)
    override fun onStopped() = bindPlayerState(false)
    override fun onReset() = bindPlayerState(false)
}

/** How the native ads are spread over a list. */
enum class NativeLoadType { LOAD_COMMON_API, LOAD_POSITION }

/**
 * The list's native ad: AdManager's list loader, with the ad units of the "native_list" placement
 * (the common native key when the remote config has none).
 */
class NativeAdLoader(private val loadType: NativeLoadType = NativeLoadType.LOAD_COMMON_API) {
    private val loader = MainApplication.instance.adManagerLib.createNativeLoader()

    init {
        updateAdUnits()
    }

    fun updateAdUnits() {
        val item = AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement(AdsRemoteConfig.PLACE_NATIVE_LIST)
        val ids = item?.let { AppUtils.buildIdList(it.idHigh1, it.idHigh2, it.id, it.onAdsHigh1, it.onAdsHigh2) }
        loader.setAdUnits(AdUnitKeys.nativeCommonKey, ids ?: listOf(AdUnitKeys.nativeCommonKey))
    }

    fun getLoader() = loader.getLoader()
    fun showAd(container: ViewGroup) = loader.showAd(container)
    fun loadAd(callback: AdLoadCallback) = loader.loadAd(callback)
    fun getNativeLoadType() = loadType
    fun release() = loader.release()
}
