/*
 * Coroutine block object that, whenever invoked, calls setStateAndAwait with the stored sheet
 * state, the step holder and the target-language step.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.setStateAndAwait

/**
 * Sets the current step to [LanguageSelectionStep.TargetLanguageSelection].
 */
internal class TargetLanguageSelectJob(private val repository: SheetState, private val dispatcher: MutableState<LanguageSelectionStep>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The step is hard-coded, so this job always moves to target-language selection.
    setStateAndAwait(repository, dispatcher, LanguageSelectionStep.TargetLanguageSelection)
}
}
