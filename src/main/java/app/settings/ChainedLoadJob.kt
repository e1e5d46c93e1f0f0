@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.runtime.MutableState
import app.content2.LanguageItem
import androidx.compose.material3.SheetState
import app.ui.screens.UiHelpers

/**
 * Runs [UiHelpers.clearPendingState] with a [LanguageItemDispatchAction]
 * built from [src] and [token].
 */
internal class ChainedLoadJob(private val src: SettingsScreenCallbacks, private val token: LanguageItem, private val repository: SheetState, private val dispatcher: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Every call builds a fresh action, always with the fixed third argument 3.
    val inner = LanguageItemDispatchAction(src, token, 3)

    UiHelpers.clearPendingState(repository, dispatcher, inner)
}
}
