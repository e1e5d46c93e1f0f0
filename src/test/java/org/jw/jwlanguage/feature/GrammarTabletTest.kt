package org.jw.jwlanguage.feature

import android.app.Activity
import app.grammar.GrammarFragment
import app.grammar.GrammarLauncher
import org.jw.jwlanguage.feature.grammar.GrammarActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import java.util.concurrent.TimeUnit

/**
 * The grammar screen on a large tablet. It runs in a sandbox of its own: the app's DeviceInfo keeps the device
 * size of the first test that asks for it (the phone of LearningActivitiesTest).
 */
@RunWith(FreshAppRunner::class)
class GrammarTabletTest {

    /**
     * A large tablet in portrait shows the grammar screen as one GrammarFragment, over the shipped content: its list
     * shows the tags, then a tag's sentences, a sentence's permutation shows beside them, and back lists the tags again.
     */
    @Test
    @Config(qualifiers = "sw800dp-port")
    fun theGrammarScreenShowsTheSameOnALargeTablet() {
        ShippedContent.install("e", "s")
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        GrammarLauncher.launch(host, null, null, null, true)
        val intent = Shadows.shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(GrammarActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The one screen switches its list 250 ms after each step.
            fun await(text: String) = awaitValue({ ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); ScreenNodes.texts(activity) }) { text in it }
            assertTrue(await("Food").contains("Greetings"))
            ScreenNodes.tapView(activity, "Food")
            await("I like fruit")
            ScreenNodes.tapView(activity, "I like fruit")
            assertTrue(await("Me gustan las manzanas.").contains("I like apples."))
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(await("Food").contains("Greetings"))
            assertEquals(listOf(GrammarFragment::class.java.name), activity.supportFragmentManager.fragments.map { it.tag })
        }
    }
}
