package R

/**
 * Animates the holder's animatable to [target] over [spec] and suspends until it is done.
 */
internal suspend fun AnimatedValueHolder.animateFloat(target: Float, spec: t.l0_2) {
    (animatable as t.b_2).c(target, spec)
}
