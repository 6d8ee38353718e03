package holders

import androidx.core.util.Pools
import com.tp.tracking.event.DownloadProcessEvent
import com.tp.tracking.event.IAPAdProcessEvent
import com.tp.tracking.event.NotifyPermissionProcessEvent
import com.tp.tracking.event.PlayProcessEvent
import com.tp.tracking.event.ProcessEvent
import com.tp.tracking.event.RewardAdProcessEvent
import com.tp.tracking.event.SearchProcessEvent
import com.tp.tracking.event.SettingProcessEvent

/**
 * Lends one process event to fill and send. release() drops the event, since the events' setters
 * keep earlier values, and puts the holder back in its pool.
 */
class EventHolder internal constructor(
    private val pool: Pools.Pool<EventHolder>,
    private val create: () -> ProcessEvent
) {
    private var event: ProcessEvent? = null

    fun getEvent(): ProcessEvent = event ?: create().also { event = it }

    fun release() {
        event = null
        pool.release(this)
    }
}

/**
 * The pool of holders of one event type: getInstance() takes a free holder or makes one.
 */
open class EventHolderPool(private val create: () -> ProcessEvent) {
    private val pool = Pools.SynchronizedPool<EventHolder>(MAX_POOL_SIZE)

    fun getInstance(): EventHolder? = pool.acquire() ?: EventHolder(pool, create)

    private companion object {
        const val MAX_POOL_SIZE = 4
    }
}

object DownloadEventHolder : EventHolderPool(DownloadProcessEvent::create)
object IapAdEventHolder : EventHolderPool(IAPAdProcessEvent::create)
object NotifyPermissionEventHolder : EventHolderPool(NotifyPermissionProcessEvent::create)
object PlayEventHolder : EventHolderPool(PlayProcessEvent::create)
object RewardAdEventHolder : EventHolderPool(RewardAdProcessEvent::create)
object SearchEventHolder : EventHolderPool(SearchProcessEvent::create)
object SettingEventHolder : EventHolderPool(SettingProcessEvent::create)
