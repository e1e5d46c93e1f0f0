/*
 * Holds a language pair and up to two candidate contents, a deck preview preferred over a document
 * pair. It starts a learning activity from whichever one is usable and adds the resulting
 * Disposable to the caller's CompositeDisposable, so the caller controls its lifetime.
 */
package org.jw.jwlanguage.view.presenter.home

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.task.ui.StartActivityUiTask

data class CarouselLearningActivityItem(
    val primaryLanguageCode: String,
    val targetLanguageCode: String,
    private val activityContentFirstChoice: DeckPreview? = null,
    private val activityContentSecondChoice: DocumentPairView? = null
) {

    /**
     * Computed once at construction. It is true when the deck preview has a non-null deckID or a
     * document pair is present, which covers exactly the branches that startLearningActivity can
     * take.
     */
    val isEligibleToStartLearningActivity: Boolean =
        activityContentFirstChoice?.deckID != null || activityContentSecondChoice != null

    fun startLearningActivity(
        activity: AppCompatActivity,
        analyticsService: JWLAnalyticsService,
        learningActivity: LearningActivity,
        disposables: CompositeDisposable
    ) {
        // A deck preview with a null deckID falls through to the document pair. If neither
        // applies, nothing starts and nothing is added.
        if (activityContentFirstChoice?.deckID != null) {
            disposables.add(
                StartActivityUiTask.execute(
                    activity,
                    analyticsService,
                    activityContentFirstChoice.deckID,
                    learningActivity
                )
            )
        } else if (activityContentSecondChoice != null) {
            disposables.add(
                StartActivityUiTask.execute(
                    activity,
                    analyticsService,
                    activityContentSecondChoice,
                    learningActivity
                )
            )
        }
    }
}
