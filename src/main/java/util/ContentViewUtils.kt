package util

import android.content.Context
import android.content.res.Configuration
import org.jw.jwlanguage.data.model.ui.LanguageState

/** View helpers shared by the content screens. */
object ContentViewUtils {
    /** Line spacing multiplier for text in [languageCode] (1.0, or more for tall scripts). */
    @JvmStatic
    fun lineSpacingMultiplier(languageCode: String?): Float = LanguageState.getLineSpacing(languageCode)

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
