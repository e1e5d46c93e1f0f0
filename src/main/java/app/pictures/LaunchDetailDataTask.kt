/*
 * Loads detail data for an ElementsViewModel on the IO dispatcher. A deck preview is looked up for
 * the view model's lessonId. A deck that is found sets languageKey and records a collection access
 * with its creation date and region code. loadLesson then runs.
 */
package app.pictures

import app.audio2.ElementMetricStore
import org.jw.jwlanguage.data.model.publication.EntityType
import app.content3.FlashcardRepository
import app.content3.LanguageLookupJob
import app.content3.LanguageRepository
import app.deck.DeckPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchDetailDataTask(state: ElementsViewModel) {
    state.scope
    withContext(Dispatchers.IO) {
        // These casts throw ClassCastException if the runtime types differ.
        val repository = state.repository as FlashcardRepository
        repository.dispatchers
        val deck: DeckPreview? = withContext(
            Dispatchers.IO,
            LanguageLookupJob(state.lessonId, repository, null)
        )

        // A null lookup skips languageKey and the access record but still reaches loadLesson.
        if (deck != null) {
            state.languageKey = deck.label

            val metricStore = state.metricStore.value as ElementMetricStore
            metricStore.recordAccess(
                EntityType.COLLECTION,
                deck.createdDate,
                (metricStore.dao as LanguageRepository).regionCode
            )
        }

        state.loadLesson()
    }
}
