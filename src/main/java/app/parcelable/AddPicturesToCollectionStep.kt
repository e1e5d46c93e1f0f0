/*
 * Sets uiState to the pictures collection target, then shows the sheet; invoke ignores its
 * CoroutineScope and delegates to run.
 */
package app.parcelable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddPicturesToCollectionStep(
    val source: SheetState,
    val uiState: MutableState<AddToCollectionType?>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // The pictures target is stored in uiState before source.show() is called.
        uiState.value = AddToCollectionType.AddToUserCollectionPictures
        // Suspends while the sheet opens; if it is cancelled here, uiState has already been
        // changed.
        source.show()
    }
}
