package app.util

/** Ids of the ringtones taken out of the lists in this session; the detail pager skips them. */
object RemovedRingtones {
    private val ids = mutableSetOf<String>()

    fun getIds(): MutableSet<String> = ids
}
