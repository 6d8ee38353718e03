package callback

/** The clicks of a ringtone page that its view model and views hand on. */
interface PlaybackCallback {
    fun onClickPlayPause()

    /** The "next ringtone" row; the page itself moves on, so nothing by default. */
    fun onNextClick() {}
}
