/*
 * Loads the selected language through ChooseTargetLanguageViewModel.loadLanguage, passing the
 * uninterpreted continuation; the lambda's return either signals suspension or is the immediate
 * result.
 */
package app.onboarding

import app.content2.LanguageItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LanguageSelectCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val language: LanguageItem, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { suspendCoroutineUninterceptedOrReturn<Any?> { ChooseTargetLanguageViewModel.loadLanguage(viewModel, language, it) } }
}
