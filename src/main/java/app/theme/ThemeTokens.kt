/*
 * Holds the app's fixed colour tokens as packed values. Each raw ARGB literal is passed once
 * through c when the object is initialised. AppColors reads some of these tokens directly and
 * repeats others as literals, so changing a token may mean changing the matching AppColors literal
 * too. Light and Dark pairs are separate fields, and nothing here chooses between them.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colour tokens, as packed Compose colour values (Color.value), read by JwlTheme and
 * CustomColors. Light and Dark variants pair up; the rest serve both modes.
 */
object ThemeTokens {
    @JvmField val stable: Int = 0

    /**
     * AppColors uses primary for the light app bar and the light button text. buttonTextLight and
     * audibleTextOrIconLight hold the same literal separately, so they do not follow a change to
     * primary.
     */
    @JvmField val primary: Long = c(0xFF4A6DA7)
    @JvmField val primaryVariant: Long = c(0xFF2F4C7E)
    @JvmField val secondaryVariant: Long = c(0xFF3C7A45)
    @JvmField val lightBackground: Long = c(0xFFFFFFFF)
    @JvmField val darkSurface: Long = c(0xFF121212)

    @JvmField val greenAccent: Long = c(0xFF5BA35F)
    @JvmField val jwLanguageIconGreen: Long = c(0xFF6CAE3F)
    /**
     * logoPlaceholder, iconDisabledLight and iconDisabledDark feed AppColors' placeholder and
     * muted roles directly, without another pass through c.
     */
    @JvmField val logoPlaceholder: Long = c(0xFFD6D6D6)
    @JvmField val whiteIconDisabled: Long = c(0x61FFFFFF)
    @JvmField val darkerGray: Long = c(0xFF5F5F5F)

    @JvmField val iconEnabledLight: Long = c(0xDE000000)
    @JvmField val iconEnabledDark: Long = c(0xDEFFFFFF)
    @JvmField val iconDisabledLight: Long = c(0x61000000)
    @JvmField val iconDisabledDark: Long = c(0x61FFFFFF)
    @JvmField val whiteIconEnabledLight: Long = c(0xFFFFFFFF)
    @JvmField val whiteIconEnabledDark: Long = c(0xDEFFFFFF)
    @JvmField val majorHeadingDark: Long = c(0xFFFFFFFF)
    @JvmField val drawerItemLight: Long = c(0xFF424242)
    @JvmField val drawerItemDark: Long = c(0xFFE0E0E0)
    @JvmField val carouselBackgroundLight: Long = c(0xFFF2F2F2)
    @JvmField val carouselBackgroundDark: Long = c(0xFF2A2A2A)
    @JvmField val carouselSubtitleLight: Long = c(0xFF757575)
    @JvmField val carouselSubtitleDark: Long = c(0xFFB0B0B0)
    @JvmField val listItemSubtitleLight: Long = c(0xFF757575)
    @JvmField val listItemSubtitleDark: Long = c(0xFFB0B0B0)
    @JvmField val widgetTextLight: Long = c(0xFF212121)
    @JvmField val widgetTextDark: Long = c(0xFFEEEEEE)
    @JvmField val buttonTextLight: Long = c(0xFF4A6DA7)
    @JvmField val buttonTextDark: Long = c(0xFF8FB0E6)
    @JvmField val headingBackgroundLight: Long = c(0xFFEEEEEE)
    @JvmField val headingBackgroundDark: Long = c(0xFF2C2C2C)
    @JvmField val searchResultsHeadingTextLight: Long = c(0xFF616161)
    @JvmField val searchResultsHeadingTextDark: Long = c(0xFFBDBDBD)
    @JvmField val elementTextPrimaryLight: Long = c(0xFF212121)
    @JvmField val elementTextPrimaryDark: Long = c(0xFFEEEEEE)
    @JvmField val elementTextHeadingBackgroundLight: Long = c(0xFF424242)
    @JvmField val elementTextHeadingBackgroundDark: Long = c(0xFFE0E0E0)
    @JvmField val elementTextDisabledLight: Long = c(0x61000000)
    @JvmField val elementTextDisabledDark: Long = c(0x61FFFFFF)
    @JvmField val audibleTextOrIconLight: Long = c(0xFF4A6DA7)
    @JvmField val audibleTextOrIconDark: Long = c(0xFF8FB0E6)
    @JvmField val semiTransparentLight: Long = c(0x99FFFFFF)
    @JvmField val semiTransparentDark: Long = c(0x99000000)

    /**
     * c is a function, not a stored value, so the field initialisers above can call it even though
     * it is declared after them. It reads only its argument.
     */
    private fun c(argb: Long): Long = Color(argb).value.toLong()
}

/** Stability marker read by JwlTheme before it rebuilds the typography. */
object TypographyTokens {
    @JvmField val stable: Int = 0
}
