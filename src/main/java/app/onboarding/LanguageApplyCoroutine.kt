/*
 * Suspends this coroutine on ChooseTargetLanguageViewModel.loadLanguage for one language, handing
 * it the raw continuation so the load can either resume it later or return directly.
 */
package app.onboarding

import app.content2.LanguageItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LanguageApplyCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val language: LanguageItem, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { suspendCoroutineUninterceptedOrReturn<Any?> { ChooseTargetLanguageViewModel.loadLanguage(viewModel, language, it) } }
}
