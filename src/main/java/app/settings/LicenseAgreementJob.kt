/*
 * Coroutine block object that, each time it is invoked, passes the stored sheet state and step
 * holder to setStateAndAwait with the license-agreement step.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.setStateAndAwait

/**
 * Sets [LanguageSelectionStep.LicenseAgreement] as the current step.
 */
internal class LicenseAgreementJob(private val repository: SheetState, private val dispatcher: MutableState<LanguageSelectionStep>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Invoking the job again repeats the same call with the same fixed step.
    setStateAndAwait(repository, dispatcher, LanguageSelectionStep.LicenseAgreement)
}
}
