/*
 * A non-blank content id sets the prompt state to ChooseVideoResolution and calls the sheet state.
 * A blank or whitespace-only id hands the sheet state, the prompt state and
 * ContentKeyHolder.Default to another call.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResolutionPromptTask(
    private val contentId: String,
    private val resolver: androidx.compose.material3.SheetState,
    private val stateFlow: MutableState<ResolutionPromptState>
) {
    suspend operator fun invoke() {
        if (!contentId.isBlank()) {
            stateFlow.value = ResolutionPromptState.ChooseVideoResolution
            resolver.c()
        } else {
            com.bumptech.glide.c_2.g(resolver, stateFlow, ContentKeyHolder.Default)
        }
    }
}
