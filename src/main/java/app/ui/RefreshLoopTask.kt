package app.ui

class RefreshLoopTask(
    private val owner: HomeScreenCallbacks,
    private val source: SortableItem,
    private val collector: androidx.compose.material3.DrawerState
) {
    suspend operator fun invoke() {
        // The drawer closes first, then the item goes to the nav-drawer click callback.
        collector.close()
        BoundScreenCallback(owner, 3, source).invoke()
    }
}
