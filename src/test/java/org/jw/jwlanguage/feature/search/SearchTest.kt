package org.jw.jwlanguage.feature.search

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.parcelable.SearchReadyState
import app.search.SearchResult
import app.ui.homeScreenCallbacks
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker
import org.jw.jwlanguage.feature.search.searchresults.SearchResultsActivity
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** The installed languages' search databases are rebuilt in the background, and a search finds a phrase of them. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun searchFindsAnInstalledPhrase() {
        // The language install's end enqueues RebuildSearchDatabasesWorker for e and s (work of earlier tests may stand beside it).
        ShippedContent.install("e", "s")
        val app = RuntimeEnvironment.getApplication()
        val query = WorkQuery.fromTags(RebuildSearchDatabasesWorker::class.java.name)
        val rebuilds = awaitValue({ WorkManager.getInstance(app).getWorkInfos(query).get().map { it.state } }) { w -> WorkInfo.State.SUCCEEDED in w }
        assertTrue(rebuilds.toString(), WorkInfo.State.SUCCEEDED in rebuilds)

        // The home screen's search action starts the search results screen with the query.
        val intent = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().use { home ->
            (homeScreenCallbacks(home.get().viewModel, home.get()).onExecuteSearch as (Any?) -> Any?).invoke("hello")
            Shadows.shadowOf(home.get()).nextStartedActivity
        }
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().use {
            val state = awaitValue({ it.get().viewModel.uiStateFlow.value }) { s -> s.searchOutcome != null }
            val phrases = (state as SearchReadyState).searchOutcome!!.phraseElementSearchResults.map { r -> (r as SearchResult).entityId }
            assertEquals(listOf("el-hello"), phrases)
        }
    }
}
