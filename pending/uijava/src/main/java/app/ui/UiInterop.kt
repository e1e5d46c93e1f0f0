package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Compose calls whose JVM names are mangled (Color, Dp and TextUnit parameters), for the compiled
 * composables of app.ui that stay Java. Colors travel as their packed long value (0 = the default),
 * Dp as float, font sizes in sp as float.
 */
object UiInterop {
    /** Color.White, packed. */
    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    /** Modifier.padding(horizontal, vertical) in dp; bit 1 of [mask] leaves horizontal at 0, bit 2 vertical. */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = (if (mask and 1 != 0) 0f else horizontal).dp,
            vertical = (if (mask and 2 != 0) 0f else vertical).dp,
        )

    /** An icon with [description]; a [tint] of 0 takes the current content color. */
    @JvmStatic
    @Composable
    fun icon(image: ImageVector, description: String?, tint: Long) =
        Icon(image, description, tint = if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))

    /** Text at [fontSizeSp] sp, otherwise with the current text style. */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier?, fontSizeSp: Float) =
        Text(text, modifier ?: Modifier, fontSize = fontSizeSp.sp)
}
