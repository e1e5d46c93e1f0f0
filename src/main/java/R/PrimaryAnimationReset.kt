package R

/** Animates the primary value back to 0f over 150 ms. */
internal suspend fun SliderState.primaryAnimationReset() {
    // Takes 150 ms, twice the 75 ms primary rise.
    primaryAnim.c(0f, androidx.compose.animation.core.tween<Float>(150, easing = androidx.compose.animation.core.LinearEasing))
}
