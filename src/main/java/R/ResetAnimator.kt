package R

/** Animates the holder's animatable back to 0f over [fallback]. */
internal suspend fun AnimatedValueHolder.resetAnimator(fallback: androidx.compose.animation.core.AnimationSpec) {
    (animatable as androidx.compose.animation.core.Animatable).c(0f, fallback)
}
