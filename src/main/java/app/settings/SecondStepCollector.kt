@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import app.content2.LanguageItem
import app.ui.screens.clearPendingState
import androidx.compose.material3.SheetState
import app.ui.state.StateHolder
import kotlinx.coroutines.CoroutineScope

/** Hands the emitter and the state holder to [clearPendingState] with language action 1. */
class SecondStepCollector(
    private val callbacks: SettingsScreenCallbacks,
    private val languageItem: LanguageItem,
    private val stateEmitter: SheetState,
    private val stateHolder: StateHolder,
) {
    /**
     * The scope is unused. This collector passes action 1, while the first and third pass 0 and 2.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        clearPendingState(stateEmitter, stateHolder, LanguageItemDispatchAction(callbacks, languageItem, 1))
    }
}
