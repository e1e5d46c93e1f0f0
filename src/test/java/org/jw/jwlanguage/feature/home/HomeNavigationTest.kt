package org.jw.jwlanguage.feature.home

import android.content.Intent
import app.content2.NewLanguagesFeature
import app.content2.SuggestedLearningActivity
import app.downloads.ContentType
import app.downloads2.DocumentCard
import app.ui.HelpItem
import app.ui.ReadyState
import app.ui.homeScreenCallbacks
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** The home screen lists its documents and tiles in words, and its navigation callbacks (as HomeRoute builds them) open their screens. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun homeActionsOpenTheirScreens() {
        ShippedContent.install("e", "s")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).create().use { controller ->
            val activity = controller.get()
            val state = awaitValue({ activity.viewModel.uiState.value }) { s -> s is ReadyState } as ReadyState
            // Shown once loaded (a screen composed earlier in this test process may not recompose under Robolectric).
            controller.start().resume().visible()
            // Each document is listed once: the picture book (under Pictures) before the phrase document (under Phrases).
            val texts = ScreenNodes.awaitText(activity, "Fruit")
            assertEquals(listOf("Fruit", "Everyday Greetings"), texts.filter { it == "Fruit" || it == "Everyday Greetings" })
            // The pictures feature's tile shows its heading over its description; no tile shows a state's fields.
            assertEquals("Pictures", texts[texts.indexOf("Learn useful vocabulary with pictures and interactive scenes") - 1])
            assertEquals(emptyList<String>(), texts.filter { "=" in it })
            val callbacks = homeScreenCallbacks(activity.viewModel, activity)
            fun opened(callback: Any, arg: Any?): String? {
                (callback as Function1<Any?, Any?>).invoke(arg)
                ShadowLooper.idleMainLooper()
                return Shadows.shadowOf(activity).nextStartedActivity?.component?.className?.substringAfterLast('.')
            }
            // Each drawer item (help opens a web link) starts its screen.
            val drawer = state.navigationDrawerItems.filter { it !is HelpItem }.map { opened(callbacks.onNavDrawerItemClicked, it) }
            assertEquals(listOf("UserCollectionsActivity", "PicturesActivity", "PhrasesActivity", "GrammarActivity", "SettingsActivity"), drawer)
            // The All tab's suggested documents (the recommendations) open their documents: the picture book and the phrase document.
            val documents = state.allTab.suggestedPictureDocumentCardModels + state.allTab.suggestedPhraseDocumentCardModels
            val screensOpened = documents.map { opened(callbacks.onNavigateToContent, (it as DocumentCard).getContentKey()) }.toSet()
            assertEquals(setOf("PictureDocumentActivity", "PhraseDocumentActivity"), screensOpened)
            // The carousel's content tiles (which the recommendations pick) open the screen of their content's kind.
            val screens = mapOf(ContentType.Scene to "SceneActivity", ContentType.PictureElement to "PictureDocumentActivity",
                ContentType.PictureDocument to "PictureDocumentActivity", ContentType.PhraseElement to "PhraseDocumentActivity",
                ContentType.PhraseDocument to "PhraseDocumentActivity")
            // (Features without content, such as new languages, are not content tiles.)
            fun key(tile: Any?) = tile!!.javaClass.getField("contentKey").get(tile) as ContentKey?
            val tiles = state.allTab.carouselContentItems.filter { it !is SuggestedLearningActivity && key(it) != null }
            val kinds = tiles.map { key(it)!!.contentType }.also { check(it.isNotEmpty()) }
            assertEquals(kinds.map { screens[it] }, tiles.map { opened(callbacks.onCarouselContentItemClicked, it) })
            // The new-languages tile (a content update's featured languages) opens the settings, where languages are chosen.
            assertEquals("SettingsActivity", opened(callbacks.onCarouselContentItemClicked, NewLanguagesFeature(0, "New Language", "Français")))
        }
    }
}
