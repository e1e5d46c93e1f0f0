/*
 * Suspend lambda that, when invoked, saves the SHOW_ANALYTICS setting through the view model's
 * content loader, storing the captured flag as 1 when true and 0 when false.
 */
package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType

internal class ShowAnalyticsContinuation(private val viewModel: LanguageViewModel, private val showAnalytics: Boolean, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    viewModel.getContentLoader().saveSetting(
        AppSettingType.SHOW_ANALYTICS,
        if (showAnalytics) 1 else 0
    )
}
}
