package app.onboarding

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class TargetLanguageMatchCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val language: app.content2.LanguageItem?, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The target-language list for this primary language; LanguageSaveFlowCoroutine builds
        // and publishes it. Without a language the state is left as it is.
        if (language != null) LanguageSaveFlowCoroutine(viewModel, language, null).invokeSuspend(Unit)
    }
}
