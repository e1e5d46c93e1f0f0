/*
 * Suspends until updateStateAndAwait returns, after handing it the sheet state, the action holder
 * and AddToUserCollection.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.updateStateAndAwait

suspend fun AddToUserCollectionActionTask(
    source: SheetState,
    state: MutableState<CollectionAction>
) {
    updateStateAndAwait(source, state, CollectionAction.AddToUserCollection)
}
