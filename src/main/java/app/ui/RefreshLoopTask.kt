package app.ui

class RefreshLoopTask(
    private val owner: HomeScreenCallbacks,
    private val source: SortableItem,
    private val collector: app.coroutines.ScaffoldState,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The drawer closes first, then the item goes to the nav-drawer click callback.
        collector.drawerState.close()
        DispatchFunction(owner, 3, source).invoke()
    }
}
