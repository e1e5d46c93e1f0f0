package org.jw.jwlanguage.feature.usercollections

import app.content.PhraseDocumentLauncher
import app.content.ReadyState
import app.content3.FlashcardRepository
import app.deck.Card
import app.deck.Deck
import app.deck.DeckPreview
import app.downloads2.ElementItem
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** Phrases of a phrase document added to a new collection show on the collections screen (English with Spanish). */
@RunWith(RobolectricTestRunner::class)
class UserCollectionsTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun phrasesAddedToANewCollectionShowInCollections() {
        ShippedContent.install("e", "s")
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        PhraseDocumentLauncher.launch(host, "doc-greetings", null)
        val ids = Robolectric.buildActivity(PhraseDocumentActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            val viewModel = it.get().viewModel
            val ready = awaitValue({ viewModel.documentStateFlow.value }) { s -> s is ReadyState } as ReadyState
            // Two phrases checked as the screen's check boxes do, then the sheet's "create new collection" entry, named.
            val ids = (ready.elementItems as List<ElementItem>).filter { e -> e.elementType.isFlashcard }.map { e -> e.elementId }.take(2)
            ids.forEach { id -> viewModel.updateDocument { s -> s.updateElementSelection(id, true) } }
            val createNew = (ready.userCollectionsBottomSheetUiModel.userCollectionItems as List<DeckPreview>).single { d -> d.deckId == -1 }
            runBlocking { viewModel.applyLanguageChange(viewModel.getVisibleItems()!!, createNew, "My greetings") }
            ids
        }
        Robolectric.buildActivity(UserCollectionsActivity::class.java).setup().use {
            val state = awaitValue({ it.get().viewModel.getState().value }) { s -> s is app.player.coroutines.ReadyState }
            val collection = ((state as app.player.coroutines.ReadyState).userCollections as List<DeckPreview>).single()
            assertEquals("My greetings", collection.label)
            val deck = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java).getDeck(collection.deckId) as Deck
            assertEquals(ids, (deck.nonInverseCards as List<Card>).map { c -> c.primaryText })
        }
    }
}
