package app.ui

class RefreshLoopTask(
    private val owner: HomeScreenCallbacks,
    private val source: SortableItem,
    private val collector: M.g2_2
) {
    suspend operator fun invoke() {
        // Hands owner and source to collector through DispatchFunction, then returns.
        com.bumptech.glide.c_2.h(collector, DispatchFunction(owner, 3, source))
    }
}
