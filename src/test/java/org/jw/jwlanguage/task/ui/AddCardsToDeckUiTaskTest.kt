package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.feature.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Adding cards from the older screens' "add to collection" step. */
@RunWith(RobolectricTestRunner::class)
class AddCardsToDeckUiTaskTest {

    @Test
    fun addingToADeckThatIsGoneReachesNoUndeliveredError() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup().use {
            // An error the task's subscriber leaves unhandled goes to RxJava's error handler.
            val undelivered = mutableListOf<Throwable>()
            val appHandler = RxJavaPlugins.getErrorHandler()
            RxJavaPlugins.setErrorHandler { undelivered.add(it) }
            try {
                // No deck has this id, so the task's lookup of the deck fails.
                AddCardsToDeckUiTask.create(4242, listOf("1"), false, JWLAnalyticsService.instance).execute()
                repeat(30) {
                    Thread.sleep(100)
                    ShadowLooper.idleMainLooper()
                }
            } finally {
                RxJavaPlugins.setErrorHandler(appHandler)
            }
            assertEquals(emptyList<Throwable>(), undelivered)
        }
    }
}
