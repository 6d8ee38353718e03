package ringtone.adapter

import ads.manager.AdLoadCallback
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.binding.CardFrameBaseBinding
import app.binding.ItemNativeAdBinding
import com.obralio.bestringtone.ringtonesfree.R.drawable as DrawableIds
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.tp.tracking.event.UIType
import org.greenrobot.eventbus.EventBus
import app.event.FavoriteChangedEvent
import app.event.PlayRingtoneEvent
import app.event.ResetEvent
import app.event.RingtoneSelectedEvent2
import app.iap.AppLogger
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RingtoneAdapter(
    val viewModel: BaseRingtoneViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val params: ListParams
) : ListAdapter<Ringtone, RingtoneAdapter.RingtoneViewHolder>(RingtoneDiff()) {
    val ringtoneGroup = params.group
    private val showAds = params.showAds
    val uiType = params.uiType
    /**
     * -1 means no row has been selected.
     */
    private var playingPosition = -1
    private var adPosition = -1
    private var adStartIndex = -1
    /**
     * Native ad holders waiting for the ad load. onSuccess fills each one.
     */
    private val holders: LinkedList<NativeAdHolder> by lazy { LinkedList<NativeAdHolder>() }

    inner class NativeAdHolder(val binding: ItemNativeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun addAdViewToFrameLayout(binding: ItemNativeAdBinding) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLogger.log("Show native")
                adPosition++
                binding.adPlaceholder.visibility = View.VISIBLE
                nativeAdLoader.showAd(binding.adPlaceholder)
            }
        }
    }

    inner class RingtoneViewHolder(val binding: CardFrameBaseBinding) :
        RecyclerView.ViewHolder(binding.root),
        AdHolder, RingPlayerListener {

        private lateinit var itemRing: Ringtone

        init {
            // A TextView marquee only scrolls while the view is selected.
            binding.songTitle.isSelected = true
        }

        fun onBind(ringtone: Ringtone, position: Int) {
            itemRing = ringtone
            binding.favoriteIcon.setOnClickListener(FavoriteClickListener(this))
            binding.playerIcon.setOnClickListener(ItemPlayListener(this))
            binding.optionIcon.setOnClickListener(ItemOptionListener(this))
            binding.root.setOnClickListener(ItemClickListener(this, position))
        }

        fun bindNativeAd(binding: CardFrameBaseBinding) {
            // Runs at most once per holder. isAdded stays true even when no loader is available
            // and nothing is shown.
            if (isAdded) return
            isAdded = true
            val ld = nativeAdLoader.getLoader() ?: return
            setReady(true)
            binding.outer.setBackgroundResource(R.drawable.xml_card_transparent)
            binding.main.visibility = View.GONE
            binding.lottie.visibility = View.GONE
            binding.waveImg.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            val frameLayout = binding.frameLayout
            ld.showAd(frameLayout)
        }

        /** ===== Player state binding ===== */
        fun bindPlayerState(isPlaying: Boolean) {
            val b = binding
            val ctx = b.root.context
            if (isPlaying) {
                b.playerIcon.setImageResource(DrawableIds.icPause)
                b.optionIcon.setImageResource(DrawableIds.icOptionPlaying)
                b.waveImg.visibility = View.INVISIBLE
                b.lottie.visibility = View.VISIBLE
                b.titleFrame.background = ContextCompat.getDrawable(ctx, R.drawable.xml_text_frame_bg_hover)
                b.songTitle.isSelected = true
                b.favoriteIcon.isEnabled = true
                b.optionIcon.isEnabled = true
            } else {
                b.lottie.visibility = View.INVISIBLE
                b.waveImg.visibility = View.VISIBLE
                b.titleFrame.background = ContextCompat.getDrawable(ctx, R.drawable.xml_text_frame_bg_normal)
                b.playerIcon.setImageResource(DrawableIds.icPlay)
                b.optionIcon.setImageResource(DrawableIds.icOption)
            }
        }

        // Sự kiện click vào điểm nút play
        private inner class ItemPlayListener(private val holder: RingtoneViewHolder) :
            View.OnClickListener {
            override fun onClick(it: View) {
                // Hashtag lists pass the item to itemClickListener instead of posting a
                // PlayRingtoneEvent.
                if (uiType != UIType.LIST_IN_HASHTAG) {
                    setReady(false)
                    ringtonePlayer.reset()
                    resetItemState(ResetEvent())
                    appSession.currentRingtone = holder.itemRing
                    appSession.setRingtones(ringtones)
                    // The adapter's hashCode is stored as the row count and sent in the event, so
                    // the list that started playback can be told apart.
                    appSession.setRowCount(this@RingtoneAdapter.hashCode())

                    AppLogger.log("IntersAdsLoader ----->  " + uiType.value)
                    // The third argument is true only for the UI types listed.
                    EventBus.getDefault().post(
                        PlayRingtoneEvent(
                            holder.itemRing.name,
                            this@RingtoneAdapter.hashCode(),
                            uiType == UIType.TOPDOWN || uiType == UIType.NEWRINGTONE || uiType == UIType.TRENDS || uiType == UIType.SEARCH || uiType == UIType.HOME || uiType == UIType.CATEGORY || uiType == UIType.COLLECTION,
                            uiType
                        )
                    )
                } else {
                    setReady(false)
                    ringtonePlayer.reset()
                    resetItemState(ResetEvent())
                    appSession.currentRingtone = holder.itemRing
                    appSession.setRingtones(ringtones)
                    appSession.setRowCount(this@RingtoneAdapter.hashCode())

                    AppLogger.log("IntersAdsLoader ----->  " + uiType.value)
                    itemClickListener?.invoke((holder.itemRing))
                }
            }
        }

        // Sự kiện click vào trái tim
        private inner class FavoriteClickListener(private val holder: RingtoneViewHolder) :
            View.OnClickListener {
            override fun onClick(it: View) {
                setReady(false)
                // The icon and flag flip first. The event is posted only after the database write
                // finishes on IO.
                viewModel.viewModelScope.launch {
                    holder.binding.favoriteIcon.apply {
                        if (holder.itemRing.favorite == 1) {
                            holder.itemRing.favorite = 0
                            setImageResource(DrawableIds.icFavoriteOff)
                        } else {
                            holder.itemRing.favorite = 1
                            setImageResource(DrawableIds.icFavoriteOn)
                        }
                        val ringtone = holder.itemRing
                        updateFavorite(ringtone)
                        EventBus.getDefault().post(FavoriteChangedEvent(holder.itemRing))
                    }
                }
            }
        }

        // Sự kiện click vào nút "❯"
        private inner class ItemOptionListener(private val holder: RingtoneViewHolder) :
            View.OnClickListener {
            override fun onClick(it: View) {
                // Playback is paused before the option screen is requested.
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.setPlaying(false)
                }
                EventBus.getDefault().post(RingtoneSelectedEvent2(holder.itemRing))
            }
        }

        // Sự kiện click vào toàn bộ 1 hàng
        private inner class ItemClickListener(
            private val holder: RingtoneViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(it: View) {
                // Redraws the previously selected row so its highlight clears. Positions are the
                // ones captured at bind time.
                if (playingPosition != -1) notifyItemChanged(playingPosition)
                ringtonePlayer.setPlayingHolder(holder)
                holder.selectHolder()
                playingPosition = position
                playingRingtone = holder.itemRing
            }
        }

        private fun selectHolder() {
            // Outer layer, inner layer, outer layer, so both corners of the diagonal match.
            val layers = listOf(
                MainApplication.instance.configManager.getCommonInfo().layer2_1.color,
                MainApplication.instance.configManager.getCommonInfo().layer1_1.color,
                MainApplication.instance.configManager.getCommonInfo().layer2_1.color
            ).toIntArray()

            val grad = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                layers
            ).apply {
                // 3dp converted to pixels. At density 2.0 this gives 6px.
                cornerRadius = 3f * binding.root.context.resources.displayMetrics.density
            }
            binding.main.background = grad
        }
    }

    private suspend fun updateFavorite(r: Ringtone) {
        withContext(Dispatchers.IO) {
            MainApplication.instance.ringtoneDao().updateFavorite(r)
        }
    }

    /**
     * Data Inserting and merging
     */
    private fun insertNativeAds() {
        // Ads are added only when enabled and the list is long enough. A fifth item with an online
        // marker also skips them.
        if (!showAds || ringtones.size < 3 || ringtones[4].onlineRing != null) return
        if (nativeAdLoader.getNativeLoadType() === NativeLoadType.LOAD_COMMON_API) {
            // Each insert shifts later rows down by one, so stepping by 5 leaves four ringtones
            // between ads, stopping below index 40. With 12 ringtones, ads land at 4 and 9. Index
            // 14 is then not below the new size of 14.
            var pos = 4
            while (pos < ringtones.size && pos < 40) {
                ringtones.add(pos, Ringtone("ads"))
                pos += 5
            }
        } else {
            // Size grows with every insert, so once there are at least five items this always adds
            // 50 ads at 4..53. With 10 ringtones, the originals from index 4 move to 54..59.
            for (i in 4..53) if (i < ringtones.size) ringtones.add(i, Ringtone("ads"))
        }
    }

    /**
     * Shows an empty list at once. The merged list replaces it when the background load finishes.
     */
    fun fill(list: List<Ringtone>?) {
        val adList = mutableListOf<Ringtone>()
        super.submitList(adList)
        adList.clear()
        fillEntity(list)
    }

    private fun fillEntity(list: List<Ringtone>?) {
        // A null list loads nothing and leaves the adapter empty.
        CoroutineScope(Dispatchers.IO).launch {
            list?.let { buildListRingtoneAfterMerging(it) }
        }
    }

    private suspend fun buildListRingtoneAfterMerging(list: List<Ringtone>) {
        withContext(Dispatchers.IO) {
            // Fields are only ever set here, never cleared. A ringtone not found in the database
            // keeps its incoming favorite and online values.
            val favoriteIds = MainApplication.instance.ringtoneDao().getFavoriteIds()
            val onlineIds = MainApplication.instance.ringtoneDao().getOnlineIds()

            list.forEach { ringtone ->
                if (ringtone.id in favoriteIds) {
                    ringtone.favorite = 1
                }
                if (ringtone.id in onlineIds) {
                    ringtone.onlineRing = 0
                }
            }

            // The ad layout is used only when native ads are supported and the user is not VIP.
            if (MainApplication.instance.configManager.getCommonInfo().supportNative && !BillingManager.getInstance().isVipEnabled) {
                adStartIndex = 0
                ringtones.clear()
                ringtones.addAll(list)
                // The downloader gets the list before ads are inserted, so it never holds the
                // "ads" placeholders.
                appSession.downloader.clear()
                appSession.downloader.addAll(list)
                insertNativeAds()
                notifyItemRangeChanged(0, ringtones.size)
            } else {
                ringtones.clear()
                ringtones.addAll(list)
                appSession.downloader.clear()
                appSession.downloader.addAll(list)
                // Change notifications must run on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    private suspend fun mergerRingtoneDb(list: List<Ringtone>) {
        withContext(Dispatchers.IO) {
            val favoriteMap =
                MainApplication.instance.ringtoneDao().getFavoriteRingtones().associateBy { it.id }
            val onlineMap =
                MainApplication.instance.ringtoneDao().getOnlineRingtones().associateBy { it.id }

            list.forEach { ringtone ->
                ringtone.ringInGroup = ringtoneGroup
                favoriteMap[ringtone.id]?.let { ringtone.favorite = 1 }
                // Ringtones found in the online table get onlineRing 0.
                onlineMap[ringtone.id]?.let { ringtone.onlineRing = 0 }
            }

            buildListRingtoneAfterMerging(list)
        }
    }

    private suspend fun notifyDataChanged(i: Int) {
        withContext(Dispatchers.Main) {
            // 0 forces a full refresh. Otherwise rows from i onward are refreshed, falling back to
            // a full refresh if that throws.
            if (i == 0) notifyDataSetChanged()
            else
                try {
                    notifyItemRangeChanged(i, ringtones.size)
                } catch (e: Exception) {
                    notifyDataSetChanged()
                }
        }
    }

    private inner class NativeLoadCallback : AdLoadCallback() {

        override fun onSuccess() {
            super.onSuccess()
            AppLogger.log("NativeListLoader ---> load native success: " + holders.size)
            // Reset to 0, then each queued holder adds one when it shows its ad. With three
            // holders it ends at 3.
            adPosition = 0
            holders.forEach {
                it.addAdViewToFrameLayout(it.binding)
            }
        }

        override fun onFailure() {
            super.onFailure()
            // -1 means no native ad is loaded.
            adPosition = -1
        }
    }
}
