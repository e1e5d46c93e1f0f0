@file:JvmName("CommonWidgets")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Small composables that the app's compiled code calls (R8 had put them in Glide's package,
// as com.bumptech.glide.d_2.*); their bodies were not kept, so each is the plainest composable that shows what
// its callers hand it.

/**
 * Overlay over the content behind a search bar: tinted with [color] (packed Color value, 0 for
 * none) at [alpha], and a tap on it calls [onClick]. No ripple is drawn ([showRipple] is kept for the callers);
 * [consumeOnly] true swallows taps without calling [onClick].
 */
@Composable
fun SearchOverlay(modifier: Modifier, showRipple: Boolean, alpha: Float, color: Long, onClick: () -> Unit, consumeOnly: Boolean) {
    val tint = if (color == 0L) Color.Transparent else Color(color.toULong()).copy(alpha = alpha)
    val interactions = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .background(tint)
            .clickable(interactionSource = interactions, indication = null) { if (!consumeOnly) onClick() },
    )
}
