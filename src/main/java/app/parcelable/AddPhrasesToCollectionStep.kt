package app.parcelable

import M.z1
import S.X_2

class AddPhrasesToCollectionStep(
    val source: z1,
    val uiState: X_2<AddToCollectionType?>,
) {
    suspend fun run() {
        // The phrases target is stored in uiState before source.c() is called.
        uiState.value = AddToCollectionType.AddToUserCollectionPhrases
        source.c()
    }
}
