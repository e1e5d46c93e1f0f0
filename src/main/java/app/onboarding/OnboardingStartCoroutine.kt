package app.onboarding

import kotlinx.coroutines.withContext

/**
 * Runs ViewModelFlowCoroutine on the provider's IO dispatcher and suspends until it finishes.
 */
suspend fun ChooseTargetLanguageViewModel.OnboardingStartCoroutine(): Unit = dispatcherProvider.run { withContext(ioDispatcher) { ViewModelFlowCoroutine() } }
