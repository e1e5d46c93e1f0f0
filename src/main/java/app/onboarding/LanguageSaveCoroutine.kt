/*
 * Runs LanguageSaveFlowCoroutine for the chosen language on Dispatchers.IO; the cast lets it serve
 * as the scope-receiver block of withContext, so the caller waits until that block finishes.
 */
package app.onboarding

import kotlinx.coroutines.withContext

class LanguageSaveCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val language: app.content2.LanguageItem, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    withContext(kotlinx.coroutines.Dispatchers.IO, LanguageSaveFlowCoroutine(viewModel, language, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    }
}
