package ads.manager

/**
 * Every event has an empty default, so subclasses override only the events they handle.
 */
open class AdLoadCallback {

    open fun onAdOpened() {}
    open fun onAdDismissed() {}
    open fun onAdClicked() {}
}
