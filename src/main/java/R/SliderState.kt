package R

/**
 * Animation state of one press.
 *
 * - [source] and [radius] are given at creation; [enabled] is fixed.
 * - [primaryAnim], [secondaryAnim] and [tertiaryAnim] start at 0f.
 * - [gestureSignal] is completed elsewhere; [handlePress] waits for it between its
 *   first and its final animations.
 * - [draggingState] becomes true once the first animations are done.
 */
public class SliderState(
    public var source: androidx.compose.ui.geometry.Offset?,
    public val radius: Float,
    public val enabled: Boolean,
) {
    public var startPosition: Float? = null
    public var dragSource: androidx.compose.ui.geometry.Offset? = null

    /**
     * All three values start at 0f, the same value the reset animation returns to.
     */
    public val primaryAnim: androidx.compose.animation.core.Animatable = androidx.compose.animation.core.Animatable(0f)
    public val secondaryAnim: androidx.compose.animation.core.Animatable = androidx.compose.animation.core.Animatable(0f)
    public val tertiaryAnim: androidx.compose.animation.core.Animatable = androidx.compose.animation.core.Animatable(0f)

    public val gestureSignal: kotlinx.coroutines.CompletableDeferred<Unit> = kotlinx.coroutines.CompletableDeferred<Unit>()

    /**
     * Both states start false; only draggingState is set in this class.
     */
    public val draggingState: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(
        false, androidx.compose.runtime.structuralEqualityPolicy(),
    )

    public val pressedState: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(
        false, androidx.compose.runtime.structuralEqualityPolicy(),
    )

    /**
     * Runs the first animations, marks [draggingState], waits for [gestureSignal]
     * and then runs the final animations.
     */
    suspend fun handlePress() {
        kotlinx.coroutines.coroutineScope(StartAnimations(this, null))
        // Set only after the first animations finish, so dragging is never true before they are
        // done.
        draggingState.setValue(true)
        gestureSignal.await()
        kotlinx.coroutines.coroutineScope(FinishAnimations(this, null))
    }
}
