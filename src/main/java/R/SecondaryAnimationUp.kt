package R

/** Animates the secondary value to 1f over 225 ms. */
internal suspend fun SliderState.secondaryAnimationUp() {
    // Only this rise uses easing a; the primary and tertiary rises use c.
    secondaryAnim.c(1f, androidx.compose.animation.core.tween<Float>(225, easing = androidx.compose.animation.core.FastOutSlowInEasing))
}
