package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.compose.ui.unit.sp

/**
 * Calls into Compose APIs whose JVM names are mangled (value-class parameters such as Color, Dp and
 * TextUnit), so that the app's Java code can reach them. Colors travel as their packed long value,
 * Dp as float, TextUnit as its packed long.
 */
object ComposeInterop {
    /** Modifier.height(dp) (foundation's SizeKt.height-3ABfNKs, not callable from Java). */
    @JvmStatic
    fun height(modifier: androidx.compose.ui.Modifier, height: Float): androidx.compose.ui.Modifier =
        modifier.height(height.dp)

    /** Modifier.width(dp). */
    @JvmStatic
    fun width(modifier: androidx.compose.ui.Modifier, width: Float): androidx.compose.ui.Modifier =
        modifier.width(width.dp)

    /** Modifier.padding(start, top, end, bottom) in dp; a bit of [mask] set leaves that side (start, top, end, bottom) at 0. */
    @JvmStatic
    fun padding(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): androidx.compose.ui.Modifier =
        modifier.padding(
            (if (mask and 1 != 0) 0f else start).dp, (if (mask and 2 != 0) 0f else top).dp,
            (if (mask and 4 != 0) 0f else end).dp, (if (mask and 8 != 0) 0f else bottom).dp,
        )

    /** Modifier.padding(all) in dp (foundation's PaddingKt.padding-3ABfNKs). */
    @JvmStatic
    fun padding(modifier: androidx.compose.ui.Modifier, all: Float): androidx.compose.ui.Modifier = modifier.padding(all.dp)

    /** Modifier.defaultMinSize(minWidth, minHeight). */
    @JvmStatic
    fun defaultMinSize(modifier: androidx.compose.ui.Modifier, minWidth: Float, minHeight: Float): androidx.compose.ui.Modifier =
        modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /** Modifier.size(width, height). */
    @JvmStatic
    fun size(modifier: androidx.compose.ui.Modifier, width: Float, height: Float): androidx.compose.ui.Modifier = modifier.size(width.dp, height.dp)

    /** Modifier.clickable(enabled, onClickLabel, onClick); bit 1 of [mask] leaves enabled true, bit 2 the label null. */
    @JvmStatic
    fun clickable(modifier: androidx.compose.ui.Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): androidx.compose.ui.Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            onClick = onClick,
        )

    /** Modifier.graphicsLayer(scaleX, scaleY, alpha), the other layer properties at their defaults. */
    @JvmStatic
    fun graphicsLayer(modifier: androidx.compose.ui.Modifier, scaleX: Float, scaleY: Float, alpha: Float): androidx.compose.ui.Modifier =
        modifier.graphicsLayer(scaleX = scaleX, scaleY = scaleY, alpha = alpha)

    /** PaddingValues(horizontal, vertical); bit 1 of [mask] leaves horizontal at 0, bit 2 vertical. */
    @JvmStatic
    fun paddingValues(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(
            horizontal = (if (mask and 1 != 0) 0f else horizontal).dp,
            vertical = (if (mask and 2 != 0) 0f else vertical).dp,
        )

    /**
     * Text as compiled code calls material's Text with every other argument at its default
     * (TextKt.Text): [overflow] 2 ellipsis, 3 visible, else clip; [maxLines] 0 for no limit; a null
     * [style] is the current LocalTextStyle.
     */
    @JvmStatic
    @JvmName("text")
    @androidx.compose.runtime.Composable
    fun text(text: String, modifier: androidx.compose.ui.Modifier?, textAlign: androidx.compose.ui.text.style.TextAlign?, overflow: Int, maxLines: Int, style: TextStyle?) =
        androidx.compose.material3.Text(
            text, modifier ?: androidx.compose.ui.Modifier, textAlign = textAlign,
            overflow = when (overflow) { 2 -> androidx.compose.ui.text.style.TextOverflow.Ellipsis; 3 -> androidx.compose.ui.text.style.TextOverflow.Visible; else -> androidx.compose.ui.text.style.TextOverflow.Clip },
            maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
            style = style ?: androidx.compose.material3.LocalTextStyle.current,
        )

    /** A tab with [text] as its label (material's Tab as compiled code calls it, TabKt.Tab), on material3 Tab. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun tab(selected: Boolean, onClick: () -> Unit, text: @androidx.compose.runtime.Composable () -> Unit) =
        androidx.compose.material3.Tab(selected = selected, onClick = onClick, text = text)

    /** The remembered composable lambda that compiled code builds with a key (ComposableLambdaKt.composableLambda). */
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)

    /** Stores [value] in the composer's current remember slot and returns it (the slot-filling step of remember). */
    @JvmStatic
    fun <T> remembered(composer: Composer, value: T): T {
        composer.updateRememberedValue(value)
        return value
    }

    /** Updater.set: runs [block] on the current node when [value] differs from the remembered one. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    /** Writes the compound key hash to the current node (the inserting/changed path of Layout). */
    @JvmStatic
    fun <T> setKeyHash(composer: Composer, hash: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(hash, block)
    }

    /** HorizontalAnchorable.linkTo with a margin in dp (HorizontalAnchorable.linkTo). */
    @JvmStatic
    fun linkTo(from: HorizontalAnchorable, to: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float) {
        from.linkTo(to, margin.dp)
    }

    /** VerticalAnchorable.linkTo with a margin in dp. */
    @JvmStatic
    fun linkTo(from: VerticalAnchorable, to: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float) {
        from.linkTo(to, margin.dp)
    }

    /** Sets a constrained child's width and height from their names: "wrap", "spread" or "parent". */
    @JvmStatic
    fun setSize(scope: ConstrainScope, width: String, height: String) {
        fun dimension(name: String): Dimension = when (name) {
            "spread" -> Dimension.fillToConstraints
            "parent" -> Dimension.matchParent
            else -> Dimension.wrapContent
        }
        scope.width = dimension(width)
        scope.height = dimension(height)
    }

    /** LayoutCoordinates.size packed as width << 32 | height (its getter has a mangled name). */
    @JvmStatic
    fun size(coordinates: LayoutCoordinates): Long = coordinates.size.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) }

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun dpToString(dp: Float): String = Dp(dp).toString()

    /** A light scheme from the four brand colours and the background; other roles keep material3 defaults. */
    @JvmStatic
    fun lightColors(primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long): ColorScheme =
        lightColorScheme(
            primary = Color(primary.toULong()),
            primaryContainer = Color(primaryVariant.toULong()),
            secondary = Color(secondary.toULong()),
            secondaryContainer = Color(secondaryVariant.toULong()),
            background = Color(background.toULong()),
        )

    /** The full palette in the order of the older material Colors class. */
    @JvmStatic
    fun colors(
        primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
        error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long, isLight: Boolean,
    ): ColorScheme {
        fun c(v: Long) = Color(v.toULong())
        return if (isLight) {
            lightColorScheme(primary = c(primary), primaryContainer = c(primaryVariant), secondary = c(secondary),
                secondaryContainer = c(secondaryVariant), background = c(background), surface = c(surface), error = c(error),
                onPrimary = c(onPrimary), onSecondary = c(onSecondary), onBackground = c(onBackground),
                onSurface = c(onSurface), onError = c(onError))
        } else {
            darkColorScheme(primary = c(primary), primaryContainer = c(primaryVariant), secondary = c(secondary),
                secondaryContainer = c(secondaryVariant), background = c(background), surface = c(surface), error = c(error),
                onPrimary = c(onPrimary), onSecondary = c(onSecondary), onBackground = c(onBackground),
                onSurface = c(onSurface), onError = c(onError))
        }
    }

    /** TextStyle.copy for the arguments the app sets; 0L colour, NaN size and shift and null values keep the style's own. */
    @JvmStatic
    fun copyStyle(style: TextStyle, color: Long, fontSizeSp: Float, fontWeight: FontWeight?, fontFeatureSettings: String?,
        baselineShift: Float): TextStyle =
        style.copy(
            color = if (color == 0L) style.color else Color(color.toULong()),
            fontSize = if (fontSizeSp.isNaN()) style.fontSize else fontSizeSp.sp,
            fontWeight = fontWeight ?: style.fontWeight,
            fontFeatureSettings = fontFeatureSettings ?: style.fontFeatureSettings,
            baselineShift = if (baselineShift.isNaN()) style.baselineShift else BaselineShift(baselineShift),
        )

    @JvmStatic
    fun primaryOf(scheme: ColorScheme): Long = scheme.primary.value.toLong()

}

