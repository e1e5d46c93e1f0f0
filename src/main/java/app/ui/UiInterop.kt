package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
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

    /** An icon with [description]; a null [modifier] is Modifier, a [tint] of 0 the current content color. */
    @JvmStatic
    @Composable
    fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long) =
        Icon(image, description, modifier ?: Modifier, tint = if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))

    /**
     * Text as compiled code calls it with most arguments at their defaults: a [color] of 0 and a
     * [fontSizeSp] of 0 keep the current style's, [textAlign] is TextAlign's value (0 = none, 3 =
     * center), [maxLines] 0 means no limit.
     */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Float, textAlign: Int, maxLines: Int) =
        Text(
            text, modifier ?: Modifier,
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            fontSize = if (fontSizeSp == 0f) TextUnit.Unspecified else fontSizeSp.sp,
            textAlign = when (textAlign) {
                1 -> TextAlign.Left; 2 -> TextAlign.Right; 3 -> TextAlign.Center; 4 -> TextAlign.Justify
                5 -> TextAlign.Start; 6 -> TextAlign.End; else -> null
            },
            maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
        )
}
