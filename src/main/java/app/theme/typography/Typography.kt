package app.theme.typography

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/*
 * The app's text styles, each a material3 Typography role with the app's colour, size or weight
 * laid over it. The compiled screens read four roles: the element text (bodyLarge), the
 * secondary text (titleMedium), the body text (bodyMedium) and the headings (headlineSmall).
 * Java callers pass their Composer and 0.
 */

/** Read by the compiled screens before they pick a style; carries no value. */
const val Unspecified: Int = 0

/** The style laid out right to left, for a right-to-left language. */
fun unstyled(style: TextStyle): TextStyle = style.copy(textDirection = TextDirection.Rtl)

/** The style laid out left to right, whatever the surrounding direction (romanized and secondary text). */
fun leftToRight(style: TextStyle): TextStyle = style.copy(textDirection = TextDirection.Ltr)

/** Body text at 14 sp on a 16 sp line, in the body colour. */
@Composable
@ReadOnlyComposable
fun titleMedium(): TextStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, lineHeight = 16.sp)

/** Heading text at 20 sp in the caption colour. */
@Composable
@ReadOnlyComposable
fun overline(): TextStyle =
    MaterialTheme.typography.headlineSmall.copy(color = colour(AppTheme.currentColors(currentComposer).caption), fontSize = 20.sp)

/** Element text at 18 sp, bold, in the caption colour. */
@Composable
@ReadOnlyComposable
fun displayLarge(): TextStyle = MaterialTheme.typography.bodyLarge.copy(
    color = colour(AppTheme.currentColors(currentComposer).captionStyle), fontSize = 18.sp, fontWeight = FontWeight.Bold)

/** Element text, medium weight, in the caption colour. */
@Composable
@ReadOnlyComposable
fun displayMedium(): TextStyle = MaterialTheme.typography.bodyLarge.copy(
    color = colour(AppTheme.currentColors(currentComposer).captionStyle), fontWeight = FontWeight.Medium)

/** displayMedium in the tab label colour. */
@Composable
@ReadOnlyComposable
fun displaySmall(): TextStyle = displayMedium().copy(color = colour(AppTheme.currentColors(currentComposer).tabLabel))

/** Secondary text in the colour of displayMedium. */
@Composable
@ReadOnlyComposable
fun titleSmall(): TextStyle = MaterialTheme.typography.titleMedium.copy(color = displayMedium().color)

/** Element text, medium weight, in the current content colour. */
@Composable
@ReadOnlyComposable
fun headlineLarge(): TextStyle = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current, fontWeight = FontWeight.Medium)

private fun colour(packed: Long) = androidx.compose.ui.graphics.Color(packed.toULong())
