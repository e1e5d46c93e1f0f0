/*
 * Suspend lambda that, when invoked, saves the SHOW_ROMANIZATION setting through the view model's
 * content loader, storing the captured flag as 1 when enabled and 0 otherwise.
 */
package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType

internal class ShowRomanizationContinuation(private val viewModel: LanguageViewModel, private val enabled: Boolean, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    viewModel.getContentLoader().saveSetting(
        AppSettingType.SHOW_ROMANIZATION,
        if (enabled) 1 else 0
    )
}
}
