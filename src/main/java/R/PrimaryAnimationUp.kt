package R

/** Animates the primary value to 1f over 75 ms. */
internal suspend fun SliderState.primaryAnimationUp() {
    // At 75 ms this is a third of the 225 ms secondary and tertiary rises.
    primaryAnim.c(1f, androidx.compose.animation.core.tween<Float>(75, easing = androidx.compose.animation.core.LinearEasing))
}
