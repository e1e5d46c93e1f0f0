package events

import app.content2.ChapterState
import app.content2.QuizState
import app.content2.SentencePermutationPairView
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem

/**
 * Grammar screen events, fanned out by listeners.LifecycleDispatcher (LifecycleRegistry.listeners)
 * to every registered listener: the sentence tutorial starting (onRefresh) and ending (onClear), a
 * sentence or tag chosen, a control toggled and a sentence permutation played.
 */
interface LifecycleListener {
    fun onClear()
    fun onRefresh()
    fun onQuizStateChanged(state: QuizState)
    fun onChapterStateChanged(state: ChapterState)
    fun onSentenceControlChanged(viewItem: SentenceControlViewItem, selected: Boolean)
    fun onSentencePermutationChanged(permutationPair: SentencePermutationPairView)
}
