package org.jw.jwlanguage.feature.home

import android.Manifest
import android.content.Intent
import app.content2.NewLanguagesFeature
import app.content2.GrammarFeature
import app.audio2.ChallengeCreator
import app.audio2.ChallengeManager
import app.content2.LessonElement
import app.content2.SuggestedLearningActivity
import app.content2.NewDocumentFeature
import app.content2.SuggestedDocument
import app.audio2.ElementMetricDao
import app.content3.FeaturedItemsFilter
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FeatureType
import app.content3.ElementRepository2
import app.content3.FeatureChecks
import app.content3.FlashcardRepository
import app.downloads.ContentType
import app.downloads2.DocumentCard
import app.ui.HelpItem
import challenge.ChallengeContent
import challenge.ChallengeSession
import app.ui.ReadyState
import app.ui.homeScreenCallbacks
import java.util.UUID
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.feature.challenge.ChallengeActivity
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** The home screen lists its documents and tiles in words, and its navigation callbacks (as HomeRoute builds them) open their screens. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    /** The user allows notifications, so home asks for no permission (whose request would be the first screen started). */
    @Before
    fun allowNotifications() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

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
            // The Grammar tile (the sentences feature) opens the grammar screen.
            assertEquals("GrammarActivity", opened(callbacks.onCarouselContentItemClicked, GrammarFeature(0)))
        }
    }

    /** Documents the carousel already shows as feature cards (new documents) are not suggested again as document tiles. */
    @Test
    fun aFeaturedDocumentIsNotSuggestedAgain() {
        ShippedContent.install("e", "s")
        val db = KoinJavaComponent.get<ElementMetricDao>(ElementMetricDao::class.java).getElementDatabase(true)
        for ((order, id) in listOf("doc-fruit", "doc-greetings").withIndex()) {
            db.execSQL("INSERT INTO FeaturedItem(featureType, entityType, entityId, createdDatetime, displayCount, usedAsFirstItem, sortOrder) VALUES (?, ?, ?, ?, 0, 0, ?)",
                arrayOf<Any>(FeatureType.NEW_CONTENT_DOCUMENT.naturalKey, EntityType.DOCUMENT.naturalKey, id, "2026-01-01 00:00:00", order))
        }
        FeaturedItemsFilter.instance.evictAll()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).create().use { controller ->
            val state = awaitValue({ controller.get().viewModel.uiState.value }) { s -> s is ReadyState } as ReadyState
            val tiles = state.allTab.carouselContentItems
            assertEquals(2, tiles.filterIsInstance<NewDocumentFeature>().size)
            assertEquals(emptyList<Any?>(), tiles.filterIsInstance<SuggestedDocument>())
        }
    }

    /**
     * The learning-activity tile starts its activity (Look, over the shipped content) on the picture book "Fruit",
     * and once the user has a picture collection, on that collection.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theLearningActivityTileStartsItsActivity() {
        ShippedContent.install("e", "s")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            val state = awaitValue({ activity.viewModel.uiState.value }) { s -> s is ReadyState } as ReadyState
            val tile = state.allTab.carouselContentItems.filterIsInstance<SuggestedLearningActivity>().single()
            val tap = homeScreenCallbacks(activity.viewModel, activity).onCarouselContentItemClicked as Function1<Any?, Any?>
            // A tap starts the challenge screen on a new session; its content and the elements it draws from.
            fun started(): Pair<ChallengeContent, Set<String>> {
                tap(tile)
                val intent = awaitValue({ Shadows.shadowOf(activity).nextStartedActivity }) { it != null }
                assertEquals(ChallengeActivity::class.java.name, intent.component!!.className)
                val id = intent.getSerializableExtra("EXTRA_CHALLENGE_SESSION_ID") as UUID
                val content = ((KoinJavaComponent.get<ChallengeCreator>(ChallengeCreator::class.java) as ChallengeManager).sessions[id] as ChallengeSession).challengeSessionConfig.challengeContent
                assertEquals(FeatureChecks.challengeTypeOf(tile.learningActivity), content.challengeType)
                return content to (content.contents.value as Set<LessonElement>).map { it.elementId }.toSet()
            }
            val fruit = (KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java).getElementPairList("doc-fruit", "e", "s") as List<LessonElement>)
                .filter { it.elementType.isFlashcard }.map { it.elementId }.toSet()
            val (book, bookElements) = started()
            assertEquals(listOf("doc-fruit", true), listOf(book.entityId, book.pictures))
            assertEquals(fruit, bookElements)
            // A picture collection of the user's, two of the book's pictures.
            val decks = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
            val deckId = decks.createDeck("My fruit", "e", "s", null, false, true).deckId
            val elements = KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java)
            decks.addCardsToDeck(listOf("el-apple", "el-banana").map { elements.getElementPair(it, "e", "s") }, deckId)
            val (collection, collectionElements) = started()
            assertEquals(listOf(deckId, true), listOf(collection.deckId, collection.pictures))
            assertEquals(setOf("el-apple", "el-banana"), collectionElements)
        }
    }
}
