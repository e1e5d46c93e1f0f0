package R

/** Animates the holder's animatable back to 0f over [fallback]. */
internal suspend fun AnimatedValueHolder.resetAnimator(fallback: t.l0_2) {
    (animatable as t.b_2).c(0f, fallback)
}
