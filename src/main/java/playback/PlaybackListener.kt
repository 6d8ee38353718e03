package playback

/**
 * What the ringtone player (app.helper.AnalyticsHelper) reports to the view that started a
 * ringtone, on the main thread. Every member does nothing unless overridden.
 */
interface PlaybackListener {
    /** Buffering started (true) or ended (false). */
    fun onLoading(isLoading: Boolean) {}

    /** The ringtone is ready to play. */
    fun onPrepared() {}

    /** The ringtone started playing for the first time. */
    fun onPlay() {}

    /** Playback resumed after a pause. */
    fun onPlaying() {}

    fun onPaused() {}

    /** The playing position, in milliseconds. */
    fun onProgress(progress: Int) {}

    fun onComplete() {}

    /** After the end, with auto-next on: the next ringtone is announced, then counted down 4..1. */
    fun onNextShown() {}

    fun onCountdown(count: Int) {}

    fun onStopped() {}

    /** The player dropped its ringtone. */
    fun onReset() {}

    fun onError(message: String) {}
}
