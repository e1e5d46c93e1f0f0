package app.onboarding

import kotlinx.coroutines.withContext

/**
 * Runs ViewModelFlowCoroutine on the provider's IO dispatcher and suspends until it finishes.
 */
class OnboardingStartCoroutine(private val viewModel: ChooseTargetLanguageViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit = with(viewModel) { dispatcherProvider.run { withContext(ioDispatcher) { ViewModelFlowCoroutine() } } }
}
