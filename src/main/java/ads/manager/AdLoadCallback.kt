package ads.manager

/**
 * Every event has an empty default, so subclasses override only the events they handle.
 */
open class AdLoadCallback {

    open fun onAdOpened() {}
    open fun onAdDismissed() {}
    open fun onAdClicked() {}

    /** A load ended, whatever its outcome. */
    open fun onLoadFinished() {}
    /** An ad was loaded; the list loaders' callers hear it as onSuccess. */
    open fun onAdLoaded() = onSuccess()
    /** A load failed; the list loaders' callers hear it as onFailure. */
    open fun onAdLoadFailed() = onFailure()
    open fun onSuccess() {}
    open fun onFailure() {}
}
