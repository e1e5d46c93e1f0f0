package app.parcelable

import M.z1
import S.X_2

class AddPicturesToCollectionStep(
    val source: z1,
    val uiState: X_2<AddToCollectionType?>,
) {
    suspend fun run() {
        // The pictures target is stored in uiState before source.c() is called.
        uiState.value = AddToCollectionType.AddToUserCollectionPictures
        source.c()
    }
}
