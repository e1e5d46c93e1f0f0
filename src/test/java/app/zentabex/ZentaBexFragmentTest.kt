/*
 * Creates a deck through the flashcard repository, launches the lesson activity for it from a
 * plain host activity, and hosts ZentaBexFragment in it. After a recreate, a create row of view
 * type 3, built by the view model's adapter, is clicked. The editor fragment must then be found
 * under its class name.
 */
package app.zentabex

import android.widget.FrameLayout
import app.audio3.ZentaBexFragment as ZentaBexEditorFragment
import app.content3.FlashcardRepository
import app.galdara.GaldaRaLauncherKt
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** Own sandboxes: the sequences view model fills AudioInjections' static repository lookup with this test's database. */
@RunWith(FreshAppRunner::class)
class ZentaBexFragmentTest {

    @Test
    fun theCreateRowOpensTheEditorAfterARotation() {
        val deck = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java).createDeck("Lesson", "e", "s", null, false, false)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        // The launcher only starts an intent from the host, and that intent is taken back from the
        // host's shadow to build the real activity.
        GaldaRaLauncherKt.launchGaldaRa(host, deck.deckId)
        Robolectric.buildActivity(GaldaRaActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use { controller ->
            val tag = ZentaBexFragment::class.java.name
            // Tagged and put on the back stack under its class name so it can be looked up again
            // after the recreate.
            controller.get().supportFragmentManager.beginTransaction()
                .replace(controller.get().containerId, ZentaBexFragment(), tag).addToBackStack(tag).commit()
            ShadowLooper.idleMainLooper()
            // Rebuilds the activity as a configuration change would; the fragment manager restores
            // the fragment under the same tag.
            controller.recreate()
            ShadowLooper.idleMainLooper()
            val activity = controller.get()
            // A create row from the adapter the view model kept across the rotation.
            val sequences = activity.supportFragmentManager.findFragmentByTag(tag) as ZentaBexFragment
            // The holder is built against a bare FrameLayout and clicked without being attached to
            // any list.
            sequences.viewModel.adapter.onCreateViewHolder(FrameLayout(activity), 3).itemView.performClick()
            // Runs the transaction the click queued so the lookup below can see it.
            activity.supportFragmentManager.executePendingTransactions()
            assertNotNull(activity.supportFragmentManager.findFragmentByTag(ZentaBexEditorFragment::class.java.name))
        }
    }
}
