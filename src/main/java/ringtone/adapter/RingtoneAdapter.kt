/*
 * Shows ringtones in a RecyclerView, mixed with native ad placeholder rows and an optional
 * trailing loading row, all kept in the mutable ringtones list, which getItemCount and the bind
 * methods read instead of ListAdapter's submitted list. A new page goes through updateRows under
 * listLock, then mergerRingtoneDb, which marks favourite and online ringtones from Room on IO,
 * then buildListRingtoneAfterMerging, which rebuilds the rows on the main thread, inserts ads and
 * redraws everything. Row clicks store the chosen ringtone in appSession and either post EventBus
 * events or call itemClickListener. The adapter registers with EventBus when attached and
 * unregisters on detach or release, and resetItemState, also reachable from the bus, clears the
 * selection. Native ad rows that bind before an ad has loaded wait in holders until
 * NativeLoadCallback reports success.
 */
package ringtone.adapter

import ads.manager.AdLoadCallback
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.binding.CardFrameBaseBinding
import app.binding.ItemNativeAdBinding
import app.helper.AnalyticsHelper
import app.util.HomeState
import com.obralio.bestringtone.ringtonesfree.R.drawable as DrawableIds
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.HomePage
import com.obralio.bestringtone.ringtonesfree.data.model.ScreenType
import com.tp.tracking.event.UIType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.event.FavoriteChangedEvent
import app.event.PlayRingtoneEvent
import app.event.ResetEvent
import app.event.RingtoneSelectedEvent2
import app.iap.AppLogger
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RingtoneAdapter(
    val viewModel: BaseRingtoneViewModel,
    private val ringtonePlayer: AnalyticsHelper,
    private val appSession: HomeState,
    private var screenType: ScreenType? = null,
    uiType: UIType
) : ListAdapter<Ringtone, RecyclerView.ViewHolder>(RingtoneDiff()) {
    // My list (the lists with a screen type) shows a banner instead of native rows.
    private val params = ListParams(uiType.value, screenType == null, uiType)
    /**
     * Copied onto every ringtone as ringInGroup in mergerRingtoneDb.
     */
    val ringtoneGroup = params.group
    /**
     * Starts from params; updateAdConfig sets it again from screenType and insertNativeAds reads
     * it.
     */
    private var showAds = params.showAds
    var uiType = params.uiType
        private set

    /** The rows: ringtones, "ads" placeholders and at most one loading row at the end. */
    val ringtones: MutableList<Ringtone> = mutableListOf()
    /**
     * Set when the adapter is attached; a weak reference so the adapter does not keep the
     * RecyclerView alive.
     */
    var recyclerViewRef: WeakReference<RecyclerView>? = null
    /**
     * Read from the application each time it is accessed; nothing is cached here.
     */
    val analyticsTracker get() = MainApplication.instance.eventTrackingManager
    /** Rows played from the hashtag list go here instead of a PlayRingtoneEvent. */
    var itemClickListener: ((Ringtone) -> Unit)? = null
    /**
     * The selected row's ringtone; onBind compares it by id, so the play state follows the
     * ringtone even when rows move.
     */
    var playingRingtone: Ringtone? = null
    /**
     * Cleared by the play and favourite clicks and set by bindNativeAd once a loader exists.
     */
    private var ready = false
    val isReady get() = ready
    /**
     * The delegate is kept so release can check isInitialized without creating a loader just to
     * release it.
     */
    private val nativeAdLoaderDelegate = lazy { NativeAdLoader() }
    private val nativeAdLoader by nativeAdLoaderDelegate
    /**
     * Makes page updates run one at a time, so a merge and rebuild finishes before the next page
     * reads the rows.
     */
    private val listLock = Mutex()
    /**
     * Adapter position of the highlighted row, -1 when none; onBind compares each bound position
     * with it.
     */
    private var playingPosition = -1
    /**
     * Set to 0 on a load success and to -1 on a failure, and raised by one for each ad shown.
     */
    private var adPosition = -1
    var adStartIndex = -1
    /**
     * Ad rows bound before any ad was available; NativeLoadCallback.onSuccess fills them and then
     * empties the queue.
     */
    private val holders: LinkedList<NativeAdHolder> by lazy { LinkedList<NativeAdHolder>() }

    inner class NativeAdHolder(val binding: ItemNativeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun addAdViewToFrameLayout(binding: ItemNativeAdBinding) {
            // Runs on a new main-thread scope, so the ad is attached later, after the bind has
            // returned.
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

        /**
         * Set on every bind; the click listeners read it when clicked, so a recycled holder acts
         * on its current ringtone.
         */
        private lateinit var itemRing: Ringtone
        override var isAdded = false

        init {
            // Keeps the title selected, which a marquee-ellipsized TextView needs before it
            // scrolls.
            binding.songTitle.isSelected = true
        }

        fun onBind(ringtone: Ringtone, position: Int) {
            itemRing = ringtone
            binding.songTitle.text = ringtone.name
            // Only a favourite value of 1 shows the filled heart; any other value shows the empty
            // one.
            binding.favoriteIcon.setImageResource(if (ringtone.favorite == 1) DrawableIds.icFavoriteOn else DrawableIds.icFavoriteOff)
            // Shows as playing only if this row's id matches playingRingtone and the player
            // reports that it is playing.
            bindPlayerState(ringtone.id == playingRingtone?.id && ringtonePlayer.isPlaying())
            // Clearing the background removes a highlight left on a recycled holder from an
            // earlier row.
            if (position == playingPosition) selectHolder() else binding.main.background = null
            // New listeners are set on every bind, each holding this holder rather than a fixed
            // ringtone.
            binding.favoriteIcon.setOnClickListener(FavoriteClickListener(this))
            binding.playerIcon.setOnClickListener(ItemPlayListener(this))
            binding.optionIcon.setOnClickListener(ItemOptionListener(this))
            binding.root.setOnClickListener(ItemClickListener(this))
        }

        fun bindNativeAd(binding: CardFrameBaseBinding) {
            // isAdded is set before the loader check, so a holder whose first call finds no loader
            // returns early on every later call too.
            if (isAdded) return
            isAdded = true
            val ld = nativeAdLoader.getLoader() ?: return
            setReady(true)
            binding.outer.setBackgroundResource(R.drawable.xml_card_transparent)
            // Hides the ringtone views and shows frameLayout, which then holds the ad.
            binding.main.visibility = View.GONE
            binding.lottie.visibility = View.GONE
            binding.waveImg.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            val frameLayout = binding.frameLayout
            ld.showAd(frameLayout)
        }

        /** ===== Player state binding ===== */
        override fun bindPlayerState(isPlaying: Boolean) {
            val b = binding
            val ctx = b.root.context
            // The playing branch also enables the favourite and option icons; the other branch
            // leaves their enabled state as it was.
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
            /**
             * Both branches stop the player and clear the selection before recording the new
             * ringtone in appSession. They differ only in how playback is asked for: an EventBus
             * post here, or itemClickListener for the hashtag list.
             */
            override fun onClick(it: View) {
                if (uiType != UIType.LIST_IN_HASHTAG) {
                    setReady(false)
                    ringtonePlayer.reset()
                    // Called directly rather than through the bus, so only this adapter clears its
                    // highlight.
                    resetItemState(ResetEvent())
                    appSession.currentRingtone = holder.itemRing
                    // Passes the rows as they are, including any ads and loading placeholders.
                    appSession.ringtones = ringtones
                    // The adapter's hash code tells which list the stored ringtone and rows came
                    // from.
                    appSession.rowCount = this@RingtoneAdapter.hashCode()

                    AppLogger.log("IntersAdsLoader ----->  " + uiType.value)
                    // The boolean is true only for the TOPDOWN, NEWRINGTONE, TRENDS, SEARCH, HOME,
                    // CATEGORY and COLLECTION UI types.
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
                    appSession.ringtones = ringtones
                    appSession.rowCount = this@RingtoneAdapter.hashCode()

                    AppLogger.log("IntersAdsLoader ----->  " + uiType.value)
                    // With no listener set, the click only resets the player and the selection.
                    itemClickListener?.invoke((holder.itemRing))
                }
            }
        }

        // Sự kiện click vào trái tim
        private inner class FavoriteClickListener(private val holder: RingtoneViewHolder) :
            View.OnClickListener {
            override fun onClick(it: View) {
                setReady(false)
                // viewModelScope runs on the main thread, so the icon can change here; the
                // in-memory flag is flipped first, and the event is posted after updateFavorite
                // returns.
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
            /**
             * Playback is marked stopped before the option event is posted, so whatever handles
             * RingtoneSelectedEvent2 starts with the player not playing.
             */
            override fun onClick(it: View) {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.setPlaying(false)
                }
                EventBus.getDefault().post(RingtoneSelectedEvent2(holder.itemRing))
            }
        }

        // Sự kiện click vào toàn bộ 1 hàng
        private inner class ItemClickListener(
            private val holder: RingtoneViewHolder
        ) : View.OnClickListener {
            override fun onClick(it: View) {
                // Redraws the previously selected row so its highlight clears. That row is found by
                // its ringtone, and the new position is read from the holder at click time.
                val previous = playingRingtone?.let { r -> ringtones.indexOfFirst { it.id == r.id } } ?: -1
                // previous is looked up by ringtone rather than by playingPosition, because rows
                // may have shifted since the last click.
                if (playingPosition != -1 && previous >= 0) notifyItemChanged(previous)
                ringtonePlayer.setPlayingHolder(holder)
                holder.selectHolder()
                // adapterPosition is -1 (NO_POSITION) for a holder being removed, which leaves no
                // row highlighted.
                playingPosition = holder.adapterPosition
                playingRingtone = holder.itemRing
            }
        }

        private fun selectHolder() {
            // Three stops, layer2_1, layer1_1, then layer2_1 again, so the gradient has the same
            // colour at both corners and layer1_1 in the middle.
            val layers = listOf(
                MainApplication.instance.configManager.getCommonInfo().layer2_1.color,
                MainApplication.instance.configManager.getCommonInfo().layer1_1.color,
                MainApplication.instance.configManager.getCommonInfo().layer2_1.color
            ).toIntArray()

            val grad = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                layers
            ).apply {
                // 3dp converted to pixels, e.g. 3 × 2.75 density = 8.25px.
                cornerRadius = 3f * binding.root.context.resources.displayMetrics.density
            }
            binding.main.background = grad
        }
    }

    /** Toggles the favourite in Room (the database allows the main thread), the badge and tracking. */
    private suspend fun updateFavorite(r: Ringtone) {
        UpdateFavoriteCoroutine(MainApplication.instance.ringDao, r, this)()
    }

    /**
     * Data Inserting and merging
     */
    fun insertNativeAds() {
        // Ads are added only when enabled and the list has at least five items.
        if (!showAds || ringtones.size < 5) return
        // Inserts at 4, 9, 14… while the index is below the current size and below 40. With 12
        // ringtones: insert at 4 (size 13), insert at 9 (size 14), 14 is not below 14, so two ads,
        // each after four ringtones.
        if (nativeAdLoader.getNativeLoadType() === NativeLoadType.LOAD_COMMON_API) {
            var pos = 4
            while (pos < ringtones.size && pos < 40) {
                // A placeholder row that getItemViewType maps to TYPE_ADS by its id.
                ringtones.add(pos, Ringtone("ads"))
                pos += 5
            }
        } else {
            // Each insert shifts later rows down by one, so stepping by 5 leaves four ringtones
            // between ads, up to index 53.
            for (i in 4..53 step 5) if (i < ringtones.size) ringtones.add(i, Ringtone("ads"))
        }
    }

    /**
     * The empty submitted list only resets ListAdapter; the rows shown come from ringtones, which
     * fillEntity fills later.
     */
    fun fill(list: List<Ringtone>?) {
        val adList = mutableListOf<Ringtone>()
        super.submitList(adList)
        adList.clear()
        fillEntity(list)
    }

    private fun fillEntity(list: List<Ringtone>?) {
        // Starts on its own IO scope, not tied to any lifecycle and outside listLock, so
        // ringInGroup is not set on this path; a null list changes nothing.
        CoroutineScope(Dispatchers.IO).launch {
            list?.let { buildListRingtoneAfterMerging(it) }
        }
    }

    private suspend fun buildListRingtoneAfterMerging(list: List<Ringtone>) {
        // Only the id sets are read from Room here; marks set to 1 or 0 are never reversed, so a
        // ringtone already marked keeps its mark.
        val (favoriteIds, onlineIds) = withContext(Dispatchers.IO) {
            MainApplication.instance.ringDao.getFavoriteIds() to MainApplication.instance.ringDao.getOnlineIds()
        }
        // The rows change on the main thread, where the RecyclerView reads them.
        withContext(Dispatchers.Main.immediate) {

            list.forEach { ringtone ->
                if (ringtone.id in favoriteIds) {
                    ringtone.favorite = 1
                }
                if (ringtone.id in onlineIds) {
                    ringtone.onlineRing = 0
                }
            }

            // Ads go in only when the config supports native ads and the user is not VIP.
            // appSession.downloader is filled before insertNativeAds, so it never holds ad
            // placeholders.
            if (MainApplication.instance.configManager.getCommonInfo().supportNative && !BillingManager.getInstance().isVipEnabled) {
                adStartIndex = 0
                ringtones.clear()
                ringtones.addAll(list)
                appSession.downloader.clear()
                appSession.downloader.addAll(list)
                insertNativeAds()
                // Full redraw, because the whole row list was replaced.
                notifyDataSetChanged()
            } else {
                ringtones.clear()
                ringtones.addAll(list)
                appSession.downloader.clear()
                appSession.downloader.addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    private suspend fun mergerRingtoneDb(list: List<Ringtone>) {
        // Marks the ringtones from the full favourite and online entities and sets their group.
        // buildListRingtoneAfterMerging then reads the id sets and marks them again before the
        // rows are rebuilt.
        withContext(Dispatchers.IO) {
            val favoriteMap =
                MainApplication.instance.ringDao.getFavoriteRingtones().associateBy { it.id }
            val onlineMap =
                MainApplication.instance.ringDao.getOnlineRingtones().associateBy { it.id }

            list.forEach { ringtone ->
                ringtone.ringInGroup = ringtoneGroup
                favoriteMap[ringtone.id]?.let { ringtone.favorite = 1 }
                onlineMap[ringtone.id]?.let { ringtone.onlineRing = 0 }
            }

            buildListRingtoneAfterMerging(list)
        }
    }

    /** Replaces the rows with this list (marks from Room, native ads put in). */
    suspend fun setRingtones(list: List<Ringtone>?) = updateRows(list, true)

    /** Appends a page after the rows shown; the loading row goes. */
    suspend fun loadRingtones(list: List<Ringtone?>?) = updateRows(list?.filterNotNull(), false)

    /** The home list's ringtones that aren't shown yet, appended. */
    suspend fun addRingtones(list: List<Ringtone>?) =
        loadRingtones(list?.filter { ring -> ringtones.none { it.id == ring.id } })

    /** A first home page replaces the rows (the offline list), a further page is appended. */
    suspend fun setHomePage(page: HomePage) =
        if (page.isLoadMore) loadRingtones(page.ringtones) else setRingtones(page.ringtones)

    /**
     * The whole list is rebuilt on every page, and the ads go back in at new positions. For
     * example, 10 ringtones, 2 ads and a loading row plus a page of 10 gives 20 ringtones; ads
     * then go in at 4, 9, 14 and 19, for 24 rows with no loading row.
     */
    private suspend fun updateRows(list: List<Ringtone>?, replace: Boolean) = listLock.withLock {
        val page = list.orEmpty()
        // The home filter works on every ringtone loaded so far.
        if (uiType == UIType.HOME) {
            // The recent list gets only the new page, cleared first when the rows are replaced.
            if (replace) appSession.recentRingtones.clear()
            appSession.recentRingtones.addAll(page)
        }
        // Old placeholders are dropped here, so they are not merged back in as ringtones.
        val shown = if (replace) emptyList() else ringtones.filter { it.id != ADS && it.id != LOADING }
        mergerRingtoneDb(shown + page)
    }

    suspend fun processSortFilterRingtone(sortedFilterType: Int, list: List<Ringtone>) =
        ProcessSortFilterCoroutine(sortedFilterType, list, this)()

    /** The loading row at the end, while the next page loads. */
    fun addLoadingItem() {
        // Keeps a second loading row from being added while one is already at the end.
        if (ringtones.lastOrNull()?.id == LOADING) return
        ringtones.add(Ringtone(LOADING))
        notifyItemInserted(ringtones.size - 1)
    }

    fun clearRingtones() {
        // Runs outside listLock, so a page update still in progress can fill the rows again.
        ringtones.clear()
        notifyDataSetChanged()
    }

    /**
     * The property ringtones already generates getRingtones() on the JVM, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("ringtoneRows")
    fun getRingtones(): List<Ringtone> = ringtones

    fun setReady(isReady: Boolean) {
        ready = isReady
    }

    fun setScreenType(type: ScreenType) {
        screenType = type
    }

    fun setUiType(type: UIType) {
        uiType = type
    }

    fun updateAdConfig() {
        // Affects only the next insertNativeAds; rows already shown are not changed. Accessing
        // nativeAdLoader creates the loader if it does not exist yet.
        showAds = screenType == null
        if (showAds) nativeAdLoader.updateAdUnits()
    }

    /** Draws the row of this ringtone again (same id). */
    fun updateRingtone(ringtone: Ringtone) {
        // Only the first row with this id is replaced; if no row has the id, nothing happens.
        val index = ringtones.indexOfFirst { it.id == ringtone.id }
        if (index < 0) return
        ringtones[index] = ringtone
        notifyItemChanged(index)
    }

    fun removeRingtone(ringtone: Ringtone) {
        val index = ringtones.indexOfFirst { it.id == ringtone.id }
        if (index < 0) return
        ringtones.removeAt(index)
        notifyItemRemoved(index)
    }

    /** Takes the favourite off; the favourites list drops the row. */
    fun removeFromFavorites(ringtone: Ringtone?) {
        // Uses the adapter's own object for that id; a null or unknown ringtone matches no row and
        // returns.
        val ring = ringtones.firstOrNull { it.id == ringtone?.id } ?: return
        viewModel.viewModelScope.launch {
            updateFavorite(ring)
            // On the favourites screen the row is removed; elsewhere it is redrawn with its new
            // mark.
            if (screenType == ScreenType.FAVORITE) removeRingtone(ring) else updateRingtone(ring)
        }
    }

    /** No row is selected or playing any more. */
    @Subscribe
    fun resetItemState(event: ResetEvent) {
        // Full redraw so no row keeps its highlight or pause state.
        playingPosition = -1
        playingRingtone = null
        notifyDataSetChanged()
    }

    fun unregisterEventBus() {
        // The check allows both release and detach to call this without unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun release() {
        unregisterEventBus()
        holders.clear()
        // Releases the loader only if it was created.
        if (nativeAdLoaderDelegate.isInitialized()) nativeAdLoader.release()
    }

    override fun getItemCount() = ringtones.size

    /**
     * The row type comes from the ADS and LOADING sentinel ids; every other id is a ringtone.
     */
    override fun getItemViewType(position: Int) = when (ringtones[position].id) {
        ADS -> TYPE_ADS
        LOADING -> TYPE_LOADING
        else -> TYPE_RINGTONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ADS -> NativeAdHolder(ItemNativeAdBinding.inflate(inflater, parent, false))
            // Loading rows are only inflated; onBindViewHolder binds nothing to them.
            TYPE_LOADING -> LoadingHolder(inflater.inflate(R.layout.item_loading, parent, false))
            else -> RingtoneViewHolder(CardFrameBaseBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RingtoneViewHolder -> holder.onBind(ringtones[position], position)
            // A loaded ad is shown at once; otherwise the row waits for the load.
            is NativeAdHolder -> if (nativeAdLoader.getLoader() != null) {
                holder.addAdViewToFrameLayout(holder.binding)
            } else {
                holders.add(holder)
                nativeAdLoader.loadAd(NativeLoadCallback())
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // recyclerViewRef is left as it is; attaching again replaces it.
        unregisterEventBus()
    }

    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Sentinel ids that mark placeholder rows inside ringtones; updateRows filters them out
         * before merging.
         */
        const val ADS = "ads"
        const val LOADING = "loading"
        private const val TYPE_RINGTONE = 0
        private const val TYPE_ADS = 1
        private const val TYPE_LOADING = 2
    }

    private suspend fun notifyDataChanged(i: Int) {
        // Switches to the main thread. 0 redraws everything; any other value redraws a range
        // starting at i, and if that call throws, everything is redrawn.
        withContext(Dispatchers.Main) {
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

        /**
         * Attaches the ad to every queued holder, each in its own launched coroutine, then empties
         * the queue.
         */
        override fun onSuccess() {
            super.onSuccess()
            AppLogger.log("NativeListLoader ---> load native success: " + holders.size)
            adPosition = 0
            holders.forEach {
                it.addAdViewToFrameLayout(it.binding)
            }
            holders.clear()
        }

        override fun onFailure() {
            super.onFailure()
            // On failure, queued holders stay in the queue until a later load succeeds.
            adPosition = -1
        }
    }
}
