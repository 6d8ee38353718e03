package app.analytics

import okhttp3.HttpUrl

/**
 * Reports one API load (CacheInterceptor): its url, whether it succeeded and, from its start
 * time, how long it took.
 */
fun AnalyticsTracker.sendApiLoadEvent(eventName: String, url: HttpUrl, isSuccess: Boolean?, startTime: Long?) {
    sendLoadApiEvent(eventName, url, isSuccess, startTime?.let { System.currentTimeMillis() - it })
}
