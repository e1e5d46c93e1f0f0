package org.jw.jwlanguage.feature.search

import android.content.ClipboardManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.ui.homeScreenCallbacks
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker
import org.jw.jwlanguage.feature.search.searchresults.SearchResultsActivity
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The installed languages' search databases are rebuilt in the background; home's search opens the results screen,
 * whose results, exact match, suggestions and taps a user goes through; home's search bar suggests too.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun searchShowsNarrowsAndOpensResults() {
        // The language install's end enqueues RebuildSearchDatabasesWorker for e and s (work of earlier tests may stand beside it).
        ShippedContent.install("e", "s")
        val app = RuntimeEnvironment.getApplication()
        val query = WorkQuery.fromTags(RebuildSearchDatabasesWorker::class.java.name)
        val rebuilds = awaitValue({ WorkManager.getInstance(app).getWorkInfos(query).get().map { it.state } }) { w -> WorkInfo.State.SUCCEEDED in w }
        assertTrue(rebuilds.toString(), WorkInfo.State.SUCCEEDED in rebuilds)

        // The home screen's search action starts the search results screen with the query.
        val intent = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().use { home ->
            (homeScreenCallbacks(home.get().viewModel, home.get()).onExecuteSearch as (Any?) -> Any?).invoke("greet")
            Shadows.shadowOf(home.get()).nextStartedActivity
        }
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().use {
            val screen = it.get()
            // The screen closes its search bar once new criteria have settled for 300 ms (the view model's debounced
            // ToggleSearchCriteriaJob); a user opens it after that.
            fun settled() = Thread.sleep(600)

            // "greet" finds the document by its first letters; as an exact word, nothing.
            assertTrue(ScreenNodes.awaitText(screen, "Everyday Greetings").contains("Categories (1)"))
            ScreenNodes.click(screen, "Match Exact Phrase")
            assertFalse(ScreenNodes.awaitText(screen, "No results found").contains("Everyday Greetings"))
            settled()

            // Typing shows the earlier query and the suggested words; a suggestion is searched, its document opens.
            ScreenNodes.click(screen, "Search")
            ScreenNodes.awaitText(screen, "✕")
            ScreenNodes.type(screen, "gre")
            val suggestions = ScreenNodes.awaitText(screen, "greetings")
            assertTrue(suggestions.toString(), suggestions.containsAll(listOf("Recent", "greet", "Suggestions")))
            ScreenNodes.click(screen, "greetings")
            ScreenNodes.awaitText(screen, "Saludos diarios")
            ScreenNodes.click(screen, "Everyday Greetings")
            val document = Shadows.shadowOf(screen).nextStartedActivity
            assertEquals(PhraseDocumentActivity::class.java.name, document.component!!.className)
            assertEquals(listOf("doc-greetings", null), listOf(document.getStringExtra("documentId"), document.getStringExtra("scrollToElementId")))
            settled()

            // "hello" shows the phrase with its translation under the phrases heading; a tap opens its document at it.
            ScreenNodes.click(screen, "Search")
            ScreenNodes.awaitText(screen, "✕")
            ScreenNodes.type(screen, "hell")
            ScreenNodes.awaitText(screen, "hello")
            ScreenNodes.click(screen, "hello")
            val phrases = ScreenNodes.awaitText(screen, "¡Hola!")
            assertTrue(phrases.toString(), phrases.indexOf("Hello!") > phrases.indexOf("Words & Phrases (1)"))
            ScreenNodes.click(screen, "Hello!")
            val phrase = Shadows.shadowOf(screen).nextStartedActivity
            assertEquals(listOf("doc-greetings", "el-hello"), listOf(phrase.getStringExtra("documentId"), phrase.getStringExtra("scrollToElementId")))
            // Back from the document, the results are still there; copy puts the phrase's texts on the clipboard.
            ScreenNodes.click(screen, "Copy")
            assertEquals("Hello!\n¡Hola!", screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        }
        // Typing on home shows the earlier queries and the suggested words too.
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().use {
            ScreenNodes.click(it.get(), "Search")
            ScreenNodes.awaitText(it.get(), "✕")
            ScreenNodes.type(it.get(), "gre")
            val suggestions = ScreenNodes.awaitText(it.get(), "Suggestions")
            assertTrue(suggestions.toString(), suggestions.containsAll(listOf("Recent", "greet", "greetings")))
        }
    }

    @Test
    fun searchWithoutFtsFindsAnExactPhraseInsideLongerSentences() {
        // Where SQLite has no FTS, the search reads the publication views; an exact phrase is searched as one piece.
        ShippedContent.install("e", "s")
        val permutations = PublicationDaoFactory.getSentencePermutationPairViewDAO(null, true).searchSentencePermutations("like apples", "e", "e", true)
        assertEquals(listOf("I like apples.", "We like apples."), permutations.map { it.primaryPermutation }.sorted())
    }
}
