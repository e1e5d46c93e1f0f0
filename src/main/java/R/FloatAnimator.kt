package R

/**
 * Animates the holder's animatable to [target] over [spec] and suspends until it is done.
 */
internal suspend fun AnimatedValueHolder.animateFloat(target: Float, spec: androidx.compose.animation.core.AnimationSpec) {
    (animatable as androidx.compose.animation.core.Animatable).c(target, spec)
}
