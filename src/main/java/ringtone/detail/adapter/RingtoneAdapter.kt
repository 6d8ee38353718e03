/*
 * Binds each ringtone of the detail pager to a page that shows one shared looping video player, a
 * progress bar and a countdown to the next ringtone, while one playback helper drives the actual
 * audio. Clicks on the external play icon start or pause playback through that helper, which calls
 * back into the holder through PlaybackCallback and PlaybackListener. Those callbacks update the
 * shared external widgets (progress bar, time labels, play icon) and a CountDownTimer that can
 * flip the page to a native ad during playback. The host must set selectedPosition, the ad
 * position lists and autoPlay before ads can appear, and must call release when the page goes
 * away.
 */
package ringtone.detail.adapter

import ads.manager.AdManager
import app.ads.AdUnitKeys
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import callback.PlaybackCallback
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragment
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import org.greenrobot.eventbus.EventBus
import app.event.PlaybackEvent
import app.event.RingtoneSelectedEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import app.helper.AnalyticsHelper
import playback.PlaybackListener
import com.obralio.bestringtone.ringtonesfree.R.anim as AnimIds
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import app.di.RawIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.di.ViewIds
import app.ringtone.item.RingtoneItemViewModel
import ads.tracking.AdSettings
import app.iap.AppLogger
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.setOnSingleClickListener as setOnClick
import app.binding.VideoPlayerBinding
import java.util.concurrent.TimeUnit

/**
 * The progress bar, time labels and play icon passed in are views outside the list, so every
 * holder writes into the same widgets.
 */
class RingtoneAdapter(
    val context: Context,
    private val fragment: DetailFragment,
    private val list: List<Ringtone>,
    private val ringtonePlayer: AnalyticsHelper,
    private val progressBarTimeRingDetail: ProgressBar,
    private val timeStart: TextView,
    private val timeEnd: TextView,
    private val iconPlayingStatus: AppCompatImageView,
    private val adManager: AdManager
) : RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder>() {


    /**
     * Stays -1 until setSelectedPosition is called, which matches no adapter position, so no
     * holder takes over the play icon and no ad is loaded or shown before then.
     */
    private var selectedPosition: Int = -1
    /**
     * Set to true when playback starts and false on pause, so the host can observe it and hold the
     * screen awake while sound plays.
     */
    val keepScreenOn = MutableLiveData<Boolean>()
    /**
     * Adapter-wide rather than per holder, so only one progress animation can start at a time
     * across all bound pages.
     */
    private var animationRunning = false
    /**
     * Positions checked by shouldShowAd before an ad is displayed.
     */
    private var adPositions: List<Int> = listOf()
    /**
     * Positions checked by onPrepared before an ad is loaded; it is a separate list from
     * adPositions, so loading and showing can be gated on different positions.
     */
    private var adPositionsCopy: List<Int> = listOf()
    /**
     * One timer for the whole adapter; restartTimer cancels any earlier one before starting a new
     * one, so two holders never run timers together.
     */
    private var progressTimer: CountDownTimer? = null
    var nativeAd: NativeAd? = null
    /**
     * The PlayerView the shared ExoPlayer is attached to at the moment; bind passes it as the old
     * target when moving the player, and release uses it to detach the player.
     */
    private var playerView: PlayerView? = null

    /**
     * A single ExoPlayer built once and shared by all holders; it loads a bundled raw resource by
     * package URI and starts playing at construction, and any failure during setup is only logged.
     */
    val videoPlayer: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        try {
            this.repeatMode = 1
            val uriString = "android.resource://${context.packageName}/${RawIds.rawSound}"
            val mediaSource = MediaItem.fromUri(Uri.parse(uriString))
            this.setMediaItem(mediaSource)
            this.prepare()
            play()
        } catch (e: Exception) {
            AppLogger.error("Error play video: ${e.message}")
        }
    }

    private var autoPlay = true // Trạng thái mặc định là autoPlay = true


    /**
     * Starts as the constructor list and is replaced wholesale by updateData; every index and
     * count in the adapter reads this field.
     */
    private var currentRingtones: List<Ringtone> = list

    /**
     * Set to true by the countdown when it reaches its last second before moving on; the adapter
     * itself only stores it for the host to read.
     */
    private var autoPlayNext: Boolean = false

    /**
     * Detaches the player from its current view before releasing it, then releases the shared
     * ExoPlayer, deactivates the playback helper, stops the ad timer and drops the ad reference,
     * so no callback outlives the screen.
     */
    fun release() {
        playerView?.apply {
            player?.release()
            player = null
        }
        videoPlayer.release()
        ringtonePlayer.setActive(false)
        progressTimer?.cancel()
        progressTimer = null
        nativeAd = null
    }

    // Lấy ringtone an toàn
    private fun getRingtoneAt(position: Int): Ringtone {
        // Clamps a too-large position to the last index, so a position left over from a longer
        // list maps to the last ringtone.
        return currentRingtones[position.coerceAtMost(currentRingtones.size - 1)]
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        holder.bind(position, getRingtoneAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        return RingtoneViewHolder(parent)
    }

    override fun getItemCount(): Int = currentRingtones.size

    /**
     * Every page uses the same layout, so a single view type is returned.
     */
    override fun getItemViewType(position: Int): Int = 0
    /**
     * Swaps the list and redraws every page; nothing is diffed, so each visible holder is bound
     * again.
     */
    fun updateData(listRingtone: List<Ringtone>){
        currentRingtones = listRingtone
        notifyDataSetChanged()
    }

    fun setAutoPlayNext(autoPlayNext: Boolean) {
        this.autoPlayNext = autoPlayNext
    }

    fun isAutoPlayNext(): Boolean {
        return autoPlayNext
    }

    /**
     * Stores the list that onPrepared checks before loading an ad.
     */
    fun setPrevAdPositions(y: List<Int>) {
        this.adPositionsCopy = y
    }

    fun getAdPositionsCopy(): List<Int> {
        return adPositionsCopy
    }


    /**
     * Implements both playback callback interfaces; the playback helper receives this holder in
     * play, so callbacks arrive at whichever holder last started playback.
     */
    inner class RingtoneViewHolder(val binding: VideoPlayerBinding) :
        RecyclerView.ViewHolder(binding.root), PlaybackCallback, PlaybackListener {

        private var ringtoneItem: RingtoneItemViewModel? = null
        private lateinit var animation: ObjectAnimator
        private var position: Int = 0
        private var clickedPosition: Int = 0
        private var ringtone: Ringtone? = null
        private var playedProgress = 0
        private var isPaused = false
        /**
         * Reset on every bind and cleared by onAdFinished; keeps one timer from showing the ad
         * more than once per playback.
         */
        private var isAdShown: Boolean = false
        /**
         * Length of the ad timer; it ticks every second over this 50 s window.
         */
        private val adDelayMillis = 50000L
        private val inAnimation =
            AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        private val outAnimation =
            AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

        /**
         * Kept as one instance so bind can attach the same listener to the shared play icon.
         */
        private val clickListener = View.OnClickListener {
            onClickPlayPause()
        }


        /**
         * Resets the per-holder flags first, because a recycled holder may still carry state from
         * an earlier ringtone.
         */
        fun bind(position: Int, ring: Ringtone) {
            this.ringtone = ring
            this.position = position
            isPaused = false
            isAdShown = false

            // Both values come from the shared helper, so a page bound while its ringtone is
            // already active picks up the live state instead of starting over.
            val isPlaying = ringtonePlayer.isPlayable(ring)
            val state = ringtonePlayer.getPlayState()
            // Both this lookup and hasNextRingtone read currentRingtones, so the index stays
            // in range of the same list.
            val nextRingtone = if (hasNextRingtone()) currentRingtones[position + 1] else null

            val item = RingtoneItemViewModel(ring, nextRingtone, this@RingtoneViewHolder)
            this.ringtoneItem = item
            binding.item = item

            // A finished ringtone is treated as idle, so its page is drawn as not playing.
            if (isPlaying && state != AnalyticsHelper.PlayState.COMPLETE) {
                // Moves the one ExoPlayer from the previous page's view to this one; the field is
                // then updated so the next switch and release find the right view.
                PlayerView.switchTargetView(videoPlayer, playerView, binding.playerView)
                this@RingtoneAdapter.playerView = binding.playerView

                timeStart.text = formatTime(ringtonePlayer.getCurrentPosition())
                timeEnd.text = formatTime(ringtonePlayer.getDuration())

                // Only a PLAY state shows the video and restarts it if the ExoPlayer is stopped;
                // any other live state keeps the video hidden.
                if (state == AnalyticsHelper.PlayState.PLAY) {
                    binding.playerView.visibility = View.VISIBLE
                    if (!videoPlayer.isPlaying) {
                        onPlay()
                    }
                } else {
                    binding.playerView.visibility = View.GONE
                }
            } else {
                // Idle pages clear the progress, stop any animation owned by this holder and show
                // the play icon.
                playedProgress = 0
                cancelAnimation()
                hidePlayingViews()
            }

            // Animations are set only once per flipper, so rebinding a recycled holder does not
            // replace them.
            if (binding.flipper.inAnimation == null) {
                binding.flipper.inAnimation = inAnimation
            }

            if (binding.flipper.outAnimation == null) {
                binding.flipper.outAnimation = outAnimation
            }

            // Tapping the next-ringtone strip hides it and posts this holder's position, the same
            // event the countdown posts when it ends.
            setOnClick(binding.layoutNextRingtone) {
                binding.layoutNextRingtone.visibility = View.GONE
                EventBus.getDefault().post(RingtoneSelectedEvent(this.position))
            }

            // iconPlayingStatus is one view outside the list, so only the selected page's holder
            // handles its clicks, whichever neighbour the pager binds after it.
            if (position == selectedPosition) iconPlayingStatus.setOnClickListener(clickListener)

            // Applies the new item to the layout now instead of waiting for the next frame, so a
            // quickly swiped page is not drawn with the old ringtone.
            binding.executePendingBindings()
        }

        private fun pauseAnimation() {
            if (::animation.isInitialized) {
                animation.pause()
            }
        }

        /**
         * Resumes the existing animator if there is one; a holder that never animated starts a
         * fresh one instead.
         */
        private fun resumeAnimation() {
            if (::animation.isInitialized) {
                animation.resume()
            } else {
                startProgressAnimation()
            }
        }

        /**
         * Like most callbacks here, it returns early unless the helper reports this holder's
         * ringtone as playable, so other holders leave the shared widgets alone.
         */
        override fun onStopped() {
            if (!isCurrentRingtoneValid()) return
            playedProgress = 0
            cancelAnimation()
        }

        /**
         * Hides the next-ringtone strip and shows the spinner, and leaves the progress bar visible
         * with its animation stopped.
         */
        override fun onError(message: String) {
            if (!isCurrentRingtoneValid()) return
            if (binding.layoutNextRingtone.visibility == View.VISIBLE) {
                binding.layoutNextRingtone.visibility = View.GONE
            }
            binding.spinner.visibility = View.VISIBLE

            progressBarTimeRingDetail.visibility = View.VISIBLE
            cancelAnimation()
        }

        /**
         * The flag is cleared only when this holder owns an animator; a holder without one leaves
         * the adapter-wide flag untouched.
         */
        private fun cancelAnimation() {
            if (::animation.isInitialized) {
                animationRunning = false
                animation.cancel()
            }
        }

        /**
         * Runs without the ringtone check: it zeroes the shared progress and start time, then
         * returns the flipper to its first page if the ad page is showing.
         */
        override fun onReset() {
            progressBarTimeRingDetail.progress = 0
            timeStart.text = formatTime(0)
            cancelAnimation()

            if (binding.flipper.currentView.id == ViewIds.flipperAdPage) {
                binding.flipper.flipInterval = 0
                binding.flipper.displayedChild = 0
                binding.flipper.flipInterval = 300
            }
        }

        /**
         * Records the tapped position even when the tap is then ignored.
         */
        override fun onClickPlayPause() {
            AppLogger.debug("clickPlayPause Detail")
            clickedPosition = position
            // Taps during loading are dropped, so they cannot queue a second play or pause.
            if (ringtonePlayer.isLoading()) return

            // Offline, playback is refused with a toast when the ringtone is online-only or the
            // helper reports play as not allowed; local ringtones still play when play is allowed.
            if (!NetworkUtils.isConnected() && (ringtone?.onlineRing == 1 || ringtonePlayer.isPlayAllowed().not())) {
                Toast.makeText(binding.root.context, StringIds2.noInternet, Toast.LENGTH_SHORT).show()
                return
            }

            // Acts as a toggle: if this ringtone is the active one it pauses and turns auto-play
            // off, otherwise it starts the whole current list from this ringtone with this holder
            // as callback.
            if (isCurrentRingtoneValid()) {
                ringtonePlayer.setAutoPlay(false)
                ringtonePlayer.pause()
            } else {
                ringtonePlayer.play(
                    currentRingtones,
                    ringtone,
                    this,
                    StatusType.OK
                )
            }
        }

        /**
         * Updates the start label from the helper's live position, while the bar takes the
         * progress value reported by the callback.
         */
        override fun onProgress(progress: Int) {
            if (!isCurrentRingtoneValid()) return

            timeStart.text = formatTime(ringtonePlayer.getCurrentPosition())
            playedProgress = progress
            progressBarTimeRingDetail.progress = progress
            if (progressBarTimeRingDetail.visibility == View.GONE) {
                progressBarTimeRingDetail.visibility = View.VISIBLE
            }
        }

        /**
         * The count runs down from 4 to 1; at 2 the label shows 1 and auto-play-next is set, and
         * at 1 the strip hides and this holder's position is posted to move on. A last ringtone
         * ignores the countdown.
         */
        override fun onCountdown(count: Int) {
            if (!hasNextRingtone()) return
            // For counts above 1 the number label replaces the next icon; count 1 leaves both as
            // they are, since the strip is hidden in the same call.
            if (count > 1) {
                if (binding.txtCountNext.visibility == View.GONE) {
                    binding.txtCountNext.visibility = View.VISIBLE
                }
                if (binding.iconNext.visibility == View.VISIBLE) {
                    binding.iconNext.visibility = View.GONE
                }
            }

            when (count) {
                4 -> binding.txtCountNext.text = "3"
                3 -> binding.txtCountNext.text = "2"
                2 -> {
                    binding.txtCountNext.text = "1"
                    setAutoPlayNext(true)
                }

                1 -> {
                    binding.layoutNextRingtone.visibility = View.GONE
                    EventBus.getDefault().post(RingtoneSelectedEvent(position))
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onNextShown() {
            if (!hasNextRingtone()) return
            // Only animates the strip in when it is hidden, so repeated calls do not replay the
            // animation.
            if (binding.layoutNextRingtone.isGone) {
                binding.txtCountNext.visibility = View.GONE
                binding.iconNext.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    binding.root.context,
                    AnimIds.nextRingtoneIn
                )

                binding.layoutNextRingtone.startAnimation(animation)

                binding.layoutNextRingtone.visibility = View.VISIBLE

                binding.timeText.text = "${context.getString(StringIds2.nextRingtone)} : "
            }
        }

        /**
         * Whatever value is passed, the active holder asks the helper to stop loading.
         */
        override fun onLoading(isLoading: Boolean) {
            if (isCurrentRingtoneValid()) {
                ringtonePlayer.stopLoading()
            }

        }

        /**
         * Resumes the progress animation from where it paused rather than restarting it, and keeps
         * the video running alongside the audio.
         */
        override fun onPlaying() {
            if (!isCurrentRingtoneValid()) return
            iconPlayingStatus.setImageResource(DrawableIdsB.icPause)
            resumeAnimation()
            binding.playerView.visibility = View.VISIBLE
            videoPlayer.play()
            if (isPaused) {
                isPaused = false
            }
        }

        /**
         * Pauses video and progress together and posts false so the host can release its screen-on
         * hold.
         */
        override fun onPaused() {
            if (!isCurrentRingtoneValid()) return
            videoPlayer.pause()
            iconPlayingStatus.setImageResource(DrawableIdsB.icPlay)
            binding.spinner.visibility = View.GONE
            pauseAnimation()
            keepScreenOn.postValue(false)
        }

        /**
         * Starts a new progress animation and restarts the ad timer on each play, and posts true
         * for screen-on. Errors are only logged, so the UI may be left half updated.
         */
        override fun onPlay() {
            try{
                if (!isCurrentRingtoneValid()) return
                if (binding.layoutNextRingtone.isVisible) binding.layoutNextRingtone.visibility = View.GONE
                videoPlayer.play()
                binding.playerView.visibility = View.VISIBLE
                binding.spinner.visibility = View.GONE
                iconPlayingStatus.setImageResource(DrawableIdsB.icPause)
                progressBarTimeRingDetail.visibility = View.VISIBLE
                startProgressAnimation()
                restartTimer()
                keepScreenOn.postValue(true)
            }catch (e: NullPointerException){
                AppLogger.error("Error onPlay: ${e.message}")
            }catch (e: Exception){
                AppLogger.error("Error onPlay: ${e.message}")
            }

        }

        /**
         * Runs without the ringtone check: it resets the bar, shows the full duration as the
         * elapsed time, then leaves any ad page and stops the ad timer.
         */
        override fun onComplete() {
            videoPlayer.pause()
            playedProgress = 0
            binding.playerView.visibility = View.GONE
            progressBarTimeRingDetail.progress = 0
            iconPlayingStatus.setImageResource(DrawableIdsB.icPlay)
            timeStart.text = formatTime(ringtonePlayer.getDuration())
            cancelAnimation()
            onAdFinished()

        }

        /**
         * Fires for any holder the helper calls back; an ad is requested only when the selected
         * page is in adPositionsCopy.
         */
        override fun onPrepared() {
           AppLogger.debug("DevCode RingtoneAdapter: onPrepared, posSelected: $selectedPosition")
            if (adPositionsCopy.contains(selectedPosition)){
                loadNativeAd()
            }

        }

        /**
         * The adapter-wide flag makes a second call a no-op until cancelAnimation clears it.
         */
        private fun startProgressAnimation() {
            if (animationRunning) return
            animationRunning = true
            timeEnd.text = formatTime(ringtonePlayer.getDuration())
            val durationMs = ringtonePlayer.getDuration()
            progressBarTimeRingDetail.max = durationMs

            // Animates from the bar's current value up to the duration, so a resumed ringtone
            // continues from the existing progress.
            animation = ObjectAnimator.ofInt(progressBarTimeRingDetail, "progress", progressBarTimeRingDetail.progress, durationMs).apply {
                // The run time is the time left. Example: duration 30000 ms at position 12000 ms
                // animates 12000 to 30000 over 18000 ms; a position past the end gives 0 ms.
                val remainingTimeMs = (durationMs - ringtonePlayer.getCurrentPosition()).toLong()
                duration = if (remainingTimeMs > 0) remainingTimeMs else 0
                start()
            }
        }

        private fun hidePlayingViews() {
            binding.playerView.visibility = View.GONE
            binding.spinner.visibility = View.GONE
            iconPlayingStatus.setImageResource(DrawableIdsB.icPlay)
        }

        private fun restartTimer() {
            progressTimer?.cancel()
            progressTimer = createCountDownTimer()
            progressTimer?.start()
        }

        /**
         * Posts a PlaybackEvent(true) first, then marks the ad as shown so later timer ticks skip
         * it.
         */
        fun showNativeAd() {
            EventBus.getDefault().post(PlaybackEvent(true))

            isAdShown = true


            // Inflate lại view mỗi lần show ad
            val adView =
                LayoutInflater.from(context).inflate(LayoutIdsB.nativeAdDetail, null) as NativeAdView

            // The ad is placed only when one is loaded; the flipper below still moves to the next
            // page either way.
            nativeAd?.let { ad ->
                adManager.showNativeAd(
                    adView,
                    binding.adPlaceDetail,
                    ad,
                    false
                )
            }

            binding.flipper.showNext()
        }

        // Shows the native ad when due and stops shortly before the ringtone ends
        private fun createCountDownTimer(): CountDownTimer {
            // Each tick is one second; the ad shows on the first tick where shouldShowAd holds, so
            // it usually appears about a second after playback starts.
            return  object : CountDownTimer(adDelayMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (shouldShowAd()) {
                        showNativeAd()
                    }

                    // Once 3000 ms or less remain (for example duration 20000 and position 17500),
                    // the ad page is left and the timer stops itself.
                    if (ringtonePlayer.getDuration() > 0 && ringtonePlayer.getDuration() - ringtonePlayer.getCurrentPosition() <= 3000) {
                        onAdFinished()
                        this.cancel()
                    }
                }

                override fun onFinish() {
                    onAdFinished()
                }
            }
        }

        /**
         * Every condition must hold: an ad is loaded, the duration is known, play is allowed, the
         * selected page is an ad position other than 0, no ad is showing yet, and auto-play is
         * off. Since autoPlay defaults to true, no ad shows until the host calls
         * setAutoPlay(false).
         */
        fun shouldShowAd(): Boolean {
            return nativeAd != null &&
                    ringtonePlayer.getDuration() > 0 &&
                    ringtonePlayer.isPlayAllowed() &&
                    adPositions.contains(selectedPosition) && // chi hien ads khi dang o vi tri quang cao
                    selectedPosition != 0 &&
                    !isAdShown &&
                    !isAutoPlay()
        }

        /**
         * Starts the given ringtone within the current list and makes this holder the callback
         * target.
         */
        fun updateRingtone(ring: Ringtone) {
            ringtonePlayer.play(
                currentRingtones,
                ring,
                this,
                 StatusType.OK
            )
        }

        /**
         * False on the last page and for any position past the list end, which turns off the
         * countdown and next strip.
         */
        private fun hasNextRingtone(): Boolean = position + 1 < currentRingtones.size

        // Flips back from the ad page if it is shown and stops the countdown timer
        fun onAdFinished(next: Boolean = false) {
            // An ad page takes priority; the paused flag is set only when no ad is showing, next
            // is true and at least 3000 ms remain, and the default next=false skips that branch.
            when {
                isAdShown -> {
                    if (binding.flipper.currentView.id == ViewIds.flipperAdPage) {
                        binding.flipper.showPrevious()
                    }
                    isAdShown = false
                }

                next && ringtonePlayer.getDuration() - ringtonePlayer.getCurrentPosition() >= 3000 -> {
                    isPaused = true
                }

            }
            // The timer stops in every branch, so no ad appears after this call until playback
            // restarts the timer.
            progressTimer?.cancel()
        }

        /**
         * False for an unbound holder; otherwise the helper decides, so a holder stays valid only
         * while the helper accepts its ringtone.
         */
        private fun isCurrentRingtoneValid(): Boolean {
            val ring = this.ringtone ?: return false
            return ringtonePlayer.isPlayable(ring)
        }

        private fun loadNativeAd() {


            // VIP users get no ad, but only once billing reports ready; before that the check is
            // skipped.
            if (BillingManager.isReady() && BillingManager.getInstance().isVipEnabled()) return

            if (!AdSettings.getNativeEnabled()) return

            // Uses the placement's id from remote config, and falls back to the built-in key when
            // the config, the placement or its id is missing or empty.
            val adUnitId: String = AdsRemoteConfig.adsConfig
                ?.getNativeAdItemByPlacement("native_swipe_detail")
                ?.id
                ?.let { value -> if (value.isNotEmpty()) value else AdUnitKeys.getNativeSwipeDetailKey() }
                ?: AdUnitKeys.getNativeSwipeDetailKey()

            // The id list repeats the same placement lookup per field; empty remote ids fall back
            // to defaults, and both high-tier switches default to on when not configured.
            adManager.loadNativeDetail(
                adUnitId,
                UIType.DETAIL,
                true,
                AppUtils.buildIdList(
                    idHigh1 = AdsRemoteConfig.adsConfig
                        ?.getNativeAdItemByPlacement("native_swipe_detail")
                        ?.idHigh1
                        ?.takeIf { str -> str.isNotEmpty() }
                        ?: "YOUR_AD_UNIT_ID_HIGH_1",
                    idHigh2 = AdsRemoteConfig.adsConfig
                        ?.getNativeAdItemByPlacement("native_swipe_detail")
                        ?.idHigh2
                        ?.takeIf { str -> str.isNotEmpty() }
                        ?: "YOUR_AD_UNIT_ID_HIGH_2",
                    id = AdsRemoteConfig.adsConfig
                        ?.getNativeAdItemByPlacement("native_swipe_detail")
                        ?.id
                        ?.takeIf { str -> str.isNotEmpty() }
                        ?: AdUnitKeys.getNativeSwipeDetailKey(),
                    onHigh1 = AdsRemoteConfig.adsConfig
                        ?.getNativeAdItemByPlacement("native_swipe_detail")
                        ?.onAdsHigh1
                        ?: true,
                    onHigh2 = AdsRemoteConfig.adsConfig
                        ?.getNativeAdItemByPlacement("native_swipe_detail")
                        ?.onAdsHigh2
                        ?: true
                ),
                0
            )

        }

        /**
         * Pads to two digits for durations under ten minutes. Example: 5000 ms gives "00:05",
         * 75000 ms gives "01:15".
         */
        private fun formatTime(milliseconds: Int): String {
            val min = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
            val sec = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) % 60
            return if (min == 0L) {
                if (sec < 10) "00:0$sec" else "00:$sec"
            } else {
                if (sec < 10) "0$min:0$sec" else "0$min:$sec"
            }
        }

        /**
         * Inflates the page without attaching it, since the RecyclerView attaches views itself.
         */
        constructor(parent: ViewGroup) : this(
            VideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )


    }

    /**
     * True by default, and while true shouldShowAd never allows an ad.
     */
    fun isAutoPlay(): Boolean {
        return autoPlay
    }

    fun setAdPositions(positions: List<Int>) {
        this.adPositions = positions
    }

    fun getAdPositions(): List<Int> {
        return adPositions
    }

    /**
     * Also decides which holder takes clicks on the shared play icon at its next bind.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Lets the host clear or set the shared flag, for example so a new progress animation can
     * start after the holder that owned the old one is gone.
     */
    fun setAnimationRunning(running: Boolean) {
        this.animationRunning = running
    }

    fun isAnimationRunning(): Boolean {
        return animationRunning
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }
}
