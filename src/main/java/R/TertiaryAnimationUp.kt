package R

/** Animates the tertiary value to 1f over 225 ms. */
internal suspend fun SliderState.tertiaryAnimationUp() {
    // Same length as the secondary rise, but with the primary rise's easing c.
    tertiaryAnim.c(1f, androidx.compose.animation.core.tween<Float>(225, easing = androidx.compose.animation.core.LinearEasing))
}
