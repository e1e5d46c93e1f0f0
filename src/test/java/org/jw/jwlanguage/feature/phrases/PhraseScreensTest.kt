package org.jw.jwlanguage.feature.phrases

import android.content.Intent
import app.content.PhraseDocumentLauncher
import app.content.ReadyDownloadedScreenState
import app.content.ReadyState
import app.downloads2.ElementItem
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** The words-and-phrases screen and a phrase document, over the shipped content (English with Spanish). */
@RunWith(RobolectricTestRunner::class)
class PhraseScreensTest {

    @Before
    fun installContent() = ShippedContent.install("e", "s")

    @Test
    fun wordsAndPhrasesListsTheCategories() {
        // The home screen's "words and phrases" item starts the screen with this intent (startScreen).
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PhrasesActivity::class.java, Intent(app, PhrasesActivity::class.java).setPackage(app.packageName)).setup().use {
            val state = awaitValue({ it.get().viewModel.uiState.value }) { s -> s is ReadyDownloadedScreenState }
            val allTab = (state as ReadyDownloadedScreenState).allTab
            assertEquals(listOf("Phrases", "Greetings", "Pictures"), allTab.sortedCategories.map { c -> c.toString() })
            assertTrue(allTab.contentStatusesByContentId.containsKey("doc-greetings"))
        }
    }

    @Test
    fun aPhraseDocumentShowsItsPhrases() {
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        PhraseDocumentLauncher.launch(host, "doc-greetings", null)
        Robolectric.buildActivity(PhraseDocumentActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            val state = awaitValue({ it.get().viewModel.documentStateFlow.value }) { s -> s is ReadyState }
            val ready = state as ReadyState
            assertEquals("Everyday Greetings", ready.screenTitle)
            assertTrue(ready.elementItems.any { e -> (e as ElementItem).primaryText == "Hello!" })
        }
    }
}
