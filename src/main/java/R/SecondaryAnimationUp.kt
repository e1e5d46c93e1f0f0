package R

/** Animates the secondary value to 1f over 225 ms. */
internal suspend fun SliderState.secondaryAnimationUp() {
    // Only this rise uses easing a; the primary and tertiary rises use c.
    secondaryAnim.c(1f, t.c_2.p(225, easing = t.y_2.a))
}
