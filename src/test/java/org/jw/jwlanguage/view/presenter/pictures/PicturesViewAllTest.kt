package org.jw.jwlanguage.view.presenter.pictures

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.testing.ShippedContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The pictures screen's "all" tab. */
@RunWith(RobolectricTestRunner::class)
class PicturesViewAllTest {

    /** The screen hands the tab its scenes before the tab's view exists; once the view is created, it shows them. */
    @Test
    fun scenesGivenBeforeTheViewShowOnceItIsCreated() {
        ShippedContent.install("e", "s")
        val scene = ScenePairView("scene-market", 1, "At the Market", "e", FileStatus.INSTALLED, 0, "s", "En el mercado",
            FileStatus.INSTALLED, 0, "logo", "scene", 1)
        val tab = PicturesViewAll()
        tab.setViewModel(PicturesViewModelAll(listOf(scene), listOf(), JWLAnalyticsService.instance))
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use {
            it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            // The scenes' section: its title and its list.
            assertEquals(2, tab.requireView().findViewById<ViewGroup>(R.id.picturesViewAllRecyclerContainer).childCount)
        }
    }
}
