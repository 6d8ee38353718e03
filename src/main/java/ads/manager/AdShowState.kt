package ads.manager

/**
 * Whether a full-screen ad is on screen (AdManager.getShowStateCallback) and whether the screen
 * that owns the ads has them paused (SplashActivity).
 */
class AdShowState {
    var showing = false
        private set
    var paused = false
        private set

    fun setAdShowing(showing: Boolean) {
        this.showing = showing
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }
}
