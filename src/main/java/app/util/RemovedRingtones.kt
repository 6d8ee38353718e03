package app.util

import ringtone.adapter.RingtoneAdapter

/**
 * Ids of the ringtones taken out of the lists in this session, and of the lists' ad and loading
 * rows, which are no ringtones; the detail pager skips them.
 */
object RemovedRingtones {
    private val ids = mutableSetOf(RingtoneAdapter.ADS, RingtoneAdapter.LOADING)

    fun getIds(): MutableSet<String> = ids
}
