/*
 * Gives the material3 screens a light or dark palette and a fixed spacing set. Theme picks both
 * from one darkTheme flag and provides them as static composition locals around MaterialTheme.
 * Java callers read them back through the accessors that take a Composer. AppColors passes its
 * ARGB literals through c, so every field is a packed value that Color(value.toULong()) turns back
 * into a colour, as the typography styles do. Outside any Theme call, reads fall back to the light
 * palette. The opt-in covers composer.consume, which the accessors call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of the material3 screens, as packed Color values. The screens' compiled code reads the
 * same roles under several names (accent/accentColor, inactive/inactiveColor, ...), so each name
 * they use is a field here.
 */
class AppColors(dark: Boolean) {
    /**
     * Packs a raw ARGB literal the same way ThemeTokens does. Pass only literals here: a
     * ThemeTokens value is already packed.
     */
    private fun c(argb: Long): Long = Color(argb).value.toLong()
    private val text = c(if (dark) 0xFFEEEEEE else 0xFF212121)
    private val secondary = c(if (dark) 0xFFB0B0B0 else 0xFF757575)
    /**
     * Tokens are already packed, so they skip c. Some roles below repeat ThemeTokens values as
     * literals, such as the dark button text and buttonTextDark, so change both together.
     */
    private val muted = if (dark) ThemeTokens.iconDisabledDark else ThemeTokens.iconDisabledLight
    private val accentValue = ThemeTokens.greenAccent

    /**
     * Each alias copies its role's value at construction, and the object never changes after that.
     * Theme therefore builds a new AppColors on every call.
     */
    @JvmField val accent: Long = accentValue
    @JvmField val accentColor: Long = accentValue
    @JvmField val activeColor: Long = accentValue
    @JvmField val inactive: Long = muted
    @JvmField val inactiveColor: Long = muted
    @JvmField val mutedColor: Long = muted
    @JvmField val placeholderColor: Long = if (dark) c(0xFF3A3A3A) else ThemeTokens.logoPlaceholder
    @JvmField val backgroundColor: Long = if (dark) ThemeTokens.darkSurface else ThemeTokens.lightBackground
    @JvmField val appBarColor: Long = if (dark) c(0xFF1E1E1E) else ThemeTokens.primary
    @JvmField val buttonTextColor: Long = if (dark) c(0xFF8FB0E6) else ThemeTokens.primary
    @JvmField val iconBackground: Long = c(if (dark) 0xFF2C2C2C else 0xFFEEEEEE)
    @JvmField val onBackground: Long = text
    @JvmField val onSurface: Long = text
    @JvmField val onSurfaceVariant: Long = secondary
    @JvmField val disabledContent: Long = muted
    @JvmField val secondaryText: Long = secondary
    @JvmField val captionText: Long = secondary
    @JvmField val caption: Long = secondary
    @JvmField val captionStyle: Long = secondary
    @JvmField val tabLabel: Long = text
    @JvmField val titleMedium: Long = text
    @JvmField val titleLarge: Long = text
    @JvmField val labelLarge: Long = text
    @JvmField val bodySmall: Long = secondary
    @JvmField val bodyMedium: Long = text

    // Read by compiled code under their short names: d is the placeholder/error fill, e and f the
    // two icon tints.
    @JvmField val d: Long = placeholderColor
    @JvmField val e: Long = text
    @JvmField val f: Long = muted
}

/** Spacing of the material3 screens in dp, under each name the screens read it by. */
class AppSpacing {
    /**
     * These are plain dp numbers that callers wrap with .dp. The lettered aliases below copy their
     * values at construction, so editing a named field also updates its alias.
     */
    @JvmField val small: Float = 8f
    @JvmField val medium: Float = 12f
    @JvmField val large: Float = 16f
    @JvmField val standard: Float = 16f
    @JvmField val horizontal: Float = 16f
    @JvmField val vertical: Float = 8f
    @JvmField val textPadding: Float = 8f
    @JvmField val contentPadding: Float = 16f
    @JvmField val itemSpacing: Float = 8f
    @JvmField val endPadding: Float = 16f
    @JvmField val sectionSpacing: Float = 24f
    @JvmField val spacing: Float = 16f

    // Short names read by compiled code: a small, b medium, d standard.
    @JvmField val a: Float = small
    @JvmField val b: Float = medium
    @JvmField val d: Float = standard
}

/**
 * These defaults apply only where no Theme encloses the reader. Because the locals are static, a
 * newly provided value recomposes everything under the provider.
 */
private val LocalAppColors = staticCompositionLocalOf { AppColors(false) }
private val LocalAppSpacing = staticCompositionLocalOf { AppSpacing() }

/**
 * The material3 theme of the newer screens, with the app's colours and spacing provided as
 * composition locals and read through the accessors below.
 */
object AppTheme {
    @JvmField val instance: AppTheme = this
    @JvmField val a: AppTheme = this
    /**
     * Always the light palette and default spacing, fixed when the object is created, whatever
     * darkTheme is. Code running in composition should use the accessors instead.
     */
    @JvmField val colors: AppColors = AppColors(false)
    @JvmField val dimensions: AppSpacing = AppSpacing()

    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        colorScheme: ColorScheme? = null,
        typography: Typography? = null,
        shapes: Shapes? = null,
        content: @Composable () -> Unit,
    ) {
        // An explicit colorScheme takes priority, but the app colours still follow darkTheme. A
        // dark scheme passed with darkTheme false gets light app colours.
        val scheme = colorScheme ?: if (darkTheme) darkColorScheme() else lightColorScheme()
        CompositionLocalProvider(LocalAppColors provides AppColors(darkTheme), LocalAppSpacing provides AppSpacing()) {
            // Missing shapes and typography are taken from any enclosing MaterialTheme, or from
            // the material3 defaults at the top level.
            MaterialTheme(
                colorScheme = scheme,
                shapes = shapes ?: MaterialTheme.shapes,
                typography = typography ?: MaterialTheme.typography,
                content = content,
            )
        }
    }

    /**
     * Delegates to Theme with the same defaults.
     */
    @Composable
    fun Content(
        darkTheme: Boolean = isSystemInDarkTheme(),
        colorScheme: ColorScheme? = null,
        typography: Typography? = null,
        shapes: Shapes? = null,
        content: @Composable () -> Unit,
    ) = Theme(darkTheme, colorScheme, typography, shapes, content)

    /**
     * Four names for the same read of the current AppColors. Each must be called during
     * composition with the caller's Composer.
     */
    @JvmStatic fun currentColors(composer: Composer): AppColors = composer.consume(LocalAppColors)
    @JvmStatic fun getColors(composer: Composer): AppColors = composer.consume(LocalAppColors)
    @JvmStatic fun colors(composer: Composer): AppColors = composer.consume(LocalAppColors)
    @JvmStatic fun b(composer: Composer): AppColors = composer.consume(LocalAppColors)

    /**
     * Seven names for the same read of the current AppSpacing.
     */
    @JvmStatic fun spacing(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun currentPadding(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun getCurrentPadding(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun getPadding(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun getDimensions(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun dimensions(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
    @JvmStatic fun c(composer: Composer): AppSpacing = composer.consume(LocalAppSpacing)
}
