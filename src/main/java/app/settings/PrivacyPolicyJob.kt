/*
 * Coroutine block object that, when invoked, hands its stored sheet state and step holder to
 * setStateAndAwait together with the privacy-policy step.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.setStateAndAwait

/**
 * Sets the current [LanguageSelectionStep] to privacy policy.
 */
internal class PrivacyPolicyJob(private val repository: SheetState, private val dispatcher: MutableState<LanguageSelectionStep>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Each run makes the same call, since no input changes the target step.
    setStateAndAwait(repository, dispatcher, LanguageSelectionStep.PrivacyPolicy)
}
}
