/*
 * Suspend lambda object that, when invoked, calls installLanguage on the view model for the
 * captured language, passing true as the second argument.
 */
package app.settings

import app.content2.LanguageItem

internal class ApplyLanguageContinuation(private val viewModel: LanguageViewModel, private val language: LanguageItem, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    viewModel.installLanguage(language, true)
}
}
