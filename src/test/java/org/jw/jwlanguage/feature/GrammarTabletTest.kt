package org.jw.jwlanguage.feature

import android.app.Activity
import app.grammar.GrammarFragment
import app.grammar.GrammarLauncher
import org.jw.jwlanguage.R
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

/**
 * The grammar screen on a large tablet. It runs in a sandbox of its own: the app's DeviceInfo keeps the device
 * size of the first test that asks for it (the phone of LearningActivitiesTest).
 */
@RunWith(FreshAppRunner::class)
class GrammarTabletTest {

    /** A large tablet in portrait shows the grammar screen as one GrammarFragment. */
    @Test
    @Config(qualifiers = "sw800dp-port")
    fun theGrammarScreenStartsOnALargeTablet() {
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        GrammarLauncher.launch(host, null, null, null, true)
        val intent = Shadows.shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(GrammarActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val fragment = controller.get().supportFragmentManager.findFragmentByTag(GrammarFragment::class.java.name)
            assertEquals(R.id.grammarActivityFragmentContainer, fragment!!.id)
            assertTrue(fragment.isResumed)
        }
    }
}
