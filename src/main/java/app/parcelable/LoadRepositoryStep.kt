package app.parcelable

import A.C_2
import A.G_2
import app.playback.j0_2

class LoadRepositoryStep(
    val repository: G_2,
) {
    suspend fun run() {
        // Passes j0_2.Default and a new C_2 built from the repository with zeros.
        repository.c(j0_2.Default, C_2(repository, 0, 0, null))
    }
}
