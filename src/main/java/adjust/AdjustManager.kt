package adjust

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ads.tracking.AdSettings
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig

/**
 * The attribution SDK (Adjust). Each attribution it reports is copied into AdSettings (the Adjust
 * id, the campaign and the network) and then announced through attributeChanged, whose observers
 * hand it on to the trackers.
 */
object AdjustManager {
    private val attribution = MutableLiveData<AdjustAttribution>()
    val attributeChanged: LiveData<AdjustAttribution> = attribution

    /** No app token is known here, so none is given. */
    fun start(context: Context) {
        val config = AdjustConfig(context, "", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setOnAttributionChangedListener { onAttributionChanged(it) }
        Adjust.onCreate(config)
    }

    private fun onAttributionChanged(value: AdjustAttribution) {
        value.adid?.let { AdSettings.adjustId = it }
        AdSettings.campaign = value.campaign
        value.network?.let { AdSettings.network = it }
        attribution.postValue(value)
    }
}
