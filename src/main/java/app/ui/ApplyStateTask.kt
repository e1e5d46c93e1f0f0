package app.ui

class ApplyStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        owner.refreshIfNeeded()

        val currentState = owner.getHomeState()
        if (currentState != null) {
            // Without a home state, only the collector reference is cleared.
            val nextState = currentState.copy(bulkContentDeleteInFlight = false)
            // Retries until the swap lands, and nextState never changes between tries.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, nextState)) {
                    break
                }
            }
        }

        owner.contentCollector = null
    }
}
