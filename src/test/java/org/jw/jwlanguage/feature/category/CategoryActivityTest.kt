/*
 * Installs the shipped content for the pair "e" and "s", opens a category through
 * CategoryNavigation from a PhrasesActivity host, and builds CategoryActivity from the Intent
 * captured on the host's shadow. The test then waits for the view model's ReadyState, checks its
 * title and content ids, and finally waits for the texts drawn on screen.
 */
package org.jw.jwlanguage.feature.category

import app.category2.CategoryNavigation
import app.category2.ReadyState
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** A category's screen, opened the way the app opens it, lists the category's documents. */
@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {

    @Test
    fun aCategoryListsItsDocuments() {
        // Content is installed before any activity is built, so both the host and the category
        // screen read it.
        ShippedContent.install("e", "s")
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        CategoryNavigation.openCategory(host, "cat-greetings")
        Robolectric.buildActivity(CategoryActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            // awaitValue polls the view model's state until the predicate accepts a ReadyState.
            val state = awaitValue({ it.get().viewModel.uiState.value }) { s -> s is ReadyState }
            val ready = state as ReadyState
            assertEquals("Greetings", ready.screenTitle)
            // Comparing whole key sets fails on any extra or missing document, not only on a
            // missing one.
            assertEquals(setOf("doc-greetings"), ready.contentStatusesByContentId.keys)
            // The document's card shows its English name and, under it, its Spanish one.
            val texts = ScreenNodes.awaitText(it.get(), "Saludos diarios")
            // The check that "e" is absent makes sure the language code itself is not drawn as a
            // label.
            assertTrue(texts.containsAll(listOf("Everyday Greetings", "Saludos diarios")) && "e" !in texts)
        }
    }
}
