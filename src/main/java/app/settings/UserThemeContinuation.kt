/*
 * Suspend lambda that, when invoked, saves the chosen theme option's id as the USER_THEME setting
 * through the view model's content loader.
 */
package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.deck.ThemeOption

internal class UserThemeContinuation(private val viewModel: LanguageViewModel, private val theme: ThemeOption, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Only the theme's id is stored, not the ThemeOption itself.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.USER_THEME,
        theme.id
    )
}
}
