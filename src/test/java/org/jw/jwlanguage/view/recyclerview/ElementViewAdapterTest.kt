/*
 * Checks an ElementViewAdapter built by createForDeck from paragraph items. One test checks that
 * selectAll selects again after selection mode was switched off and back on. The other checks that
 * swiping an item away lowers nbrSelectableFlashcards. Each test first sets up LaunchActivity and
 * closes it through use when done.
 */
package org.jw.jwlanguage.view.recyclerview

import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.ElementViewItem
import org.jw.jwlanguage.feature.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older collection lists: selecting all flashcards and swiping one out.
 */
@RunWith(RobolectricTestRunner::class)
class ElementViewAdapterTest {

    /**
     * Builds an item around a pair with only its id and the Paragraph type set; the tests treat
     * such items as flashcards.
     */
    private fun flashcard(id: String) = ElementViewItem(ElementPairView(elementId = id, elementType = ElementType.Paragraph))

    @Test
    fun selectAllSelectsAgainAfterSelectionModeWasLeft() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup().use {
            val item = flashcard("1")
            val adapter = ElementViewAdapter.createForDeck(listOf(item))
            adapter.toggleSelectionMode(true)
            adapter.selectAll()
            // Switching selection mode off after a full selection is the state the second
            // selectAll must recover from; the check is made on the item itself.
            adapter.toggleSelectionMode(false)

            adapter.toggleSelectionMode(true)
            adapter.selectAll()

            assertTrue(item.isSelected)
        }
    }

    @Test
    fun swipingAFlashcardOutRecountsTheSelectableOnes() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup().use {
            val adapter = ElementViewAdapter.createForDeck(listOf(flashcard("1"), flashcard("2")))

            // Of two selectable items, removing position 0 leaves one counted.
            adapter.onItemSwiped(0)

            assertEquals(1, adapter.nbrSelectableFlashcards)
        }
    }
}
