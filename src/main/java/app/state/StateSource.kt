package app.state

/**
 * Interface defining a shared state source within the application.
 */
interface StateSource {
    /**
     * Implementations must supply stateFlow, isEnabled and getAmount; refresh is optional.
     */
    val stateFlow: sm.b_2

    // Flag indicating if the state source is enabled (may be null)
    val isEnabled: Boolean?

    fun getAmount(): Double?

    // Suspend function to refresh the state - default is no-op
    suspend fun refresh() {}
}
