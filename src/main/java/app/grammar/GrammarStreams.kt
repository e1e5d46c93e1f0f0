package app.grammar

import app.analytics.AnalyticsSortComparator
import app.content2.ChapterState
import app.content2.GrammarContent
import app.content2.QuizState
import app.content3.TutorialRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import app.util.OptionalValue
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Callable
import timber.log.Timber

/**
 * The grammar view model's chapter observer (the SessionHandler kind the view model built): rebuilds
 * the sentence list of the chosen chapter's tag, sorted by sentence order, with the tutorial
 * placeholder last, and switches to the sentence panel whenever a chapter was present.
 */
class GrammarSentenceListObserver(private val viewModel: GrammarViewModel2) : Consumer<Any> {
    override fun accept(o: Any) {
        val optional = o as OptionalValue
        var newItems: List<QuizState>? = null
        if (optional.present) {
            val tagId = (optional.value as ChapterState).content?.tagId
            val content = if (tagId != null) viewModel.currentSentenceControl() else null
            @Suppress("UNCHECKED_CAST")
            val items = content?.sentenceViewItemsByTagId?.get(tagId) as List<QuizState>?
            if (items != null) {
                // Placeholder content is null, so it is added after the filter.
                val sorted = items.filter { it.content != null }
                    .sortedWith(AnalyticsSortComparator(19) as Comparator<in QuizState>).toMutableList()
                if (content.hasTutorialSentenceViewItem) sorted.add(QuizState(null, true, false))
                newItems = sorted
            }
        }
        val adapter = viewModel.tagSelection
        @Suppress("UNCHECKED_CAST")
        val list = adapter.items as ArrayList<Any?>
        list.clear()
        if (!newItems.isNullOrEmpty()) list.addAll(newItems)
        adapter.notifyDataSetChanged()
        if (optional.present) viewModel.grammarStateSubject.onNext(Panel.Sentences)
    }
}

/** Loads the grammar content for the view model (the DeferredTask kind it built); errors become a Failure. */
class GrammarContentLoader(private val viewModel: GrammarViewModel2) : Callable<Result<GrammarContent>> {
    override fun call(): Result<GrammarContent> = try {
        val content: GrammarContent = (viewModel.userSettings as TutorialRepository).loadTutorial()
        Success(content)
    } catch (th: Throwable) {
        Timber.e(RuntimeException("Exception when getting GrammarContent: " + th.message))
        Failure(th)
    }
}
