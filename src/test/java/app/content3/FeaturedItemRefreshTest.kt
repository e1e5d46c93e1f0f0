package app.content3

import app.audio2.ElementMetricDao
import app.content2.FeaturedItemFactory
import app.elbenix.ContentUpdateManager
import featureditem.db.FeaturedItemDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.koin.java.KoinJavaComponent

/**
 * Koin's featured-item repository refreshes the stored featured items on each change of the content update state (a
 * fresh app process): the shown items' displayCount rises, sortOrder follows the ranking (an item never shown first
 * moves to the front), and an item shown more than three times is gone after the next refresh.
 */
@RunWith(FreshAppRunner::class)
class FeaturedItemRefreshTest {

    @Test
    fun eachRefreshCountsTheShownItemsRanksThemAndDropsThoseShownMoreThanThreeTimes() {
        ShippedContent.install("e", "s")
        // The repository as home gets it; the refreshes it starts with (one, and one per stream's value) find no items.
        val repository = KoinJavaComponent.get<FeaturedItemRepository>(FeaturedItemRepository::class.java)
        Thread.sleep(1000)
        val db = KoinJavaComponent.get<ElementMetricDao>(ElementMetricDao::class.java).getElementDatabase(false)
        fun rows() = db.rawQuery("SELECT featureType, displayCount, sortOrder FROM FeaturedItem ORDER BY sortOrder", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getInt(1)} ${c.getInt(2)}" else null }.toList()
        }
        // A check for updates starts and ends: the update state comes back to IDLE, and the repository refreshes once.
        val updates = KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java)
        fun refreshed(vararg expected: String) {
            runBlocking { updates.setUpdateState(ContentUpdateState.CHECKING_FOR_NEW_CONTENT_VERSIONS) }
            // The state flow's collector has to see the check before its end, or it sees no change.
            Thread.sleep(300)
            runBlocking { updates.setUpdateState(ContentUpdateState.IDLE) }
            assertEquals(expected.toList(), awaitValue(::rows) { it == expected.toList() })
        }

        // A new document's item, as an update's install stores it, then the sentences feature, as the app's install adds it.
        (FeaturedItemRepository.getDao(repository) as FeaturedItemDao)
            .replaceAll(listOf(FeaturedItemFactory.createFeaturedItem(FeatureType.NEW_CONTENT_DOCUMENT, EntityType.DOCUMENT, "doc-greetings")))
        refreshed("NEW_CONTENT_DOCUMENT 1 0")
        refreshed("NEW_CONTENT_DOCUMENT 2 0")
        repository.ensureSentencesItem()
        refreshed("SENTENCES 1 0", "NEW_CONTENT_DOCUMENT 3 1")
        refreshed("SENTENCES 2 0", "NEW_CONTENT_DOCUMENT 4 1")
        refreshed("SENTENCES 3 0")
    }
}
