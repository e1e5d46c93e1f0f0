package app.ui

class ApplyStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        owner.refreshIfNeeded()

        val currentState = owner.getHomeState()
        if (currentState != null) {
            // Without a home state, only the collector reference is cleared.
            // Retries until the swap lands; nextState is built from the value read on each try, so
            // a state set meanwhile is kept.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                val nextState = (currentFlowValue as? ReadyState ?: currentState).copy(bulkContentDeleteInFlight = false)
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, nextState)) {
                    break
                }
            }
        }

        owner.contentCollector = null
    }
}
