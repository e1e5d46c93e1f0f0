/*
 * Loads one item into the playback adapter, marks it as the playing item, and binds the same
 * holder twice, with half a second of main-looper time after each bind. The language text view
 * must end fully opaque, which shows that rebinding a playing row restores its highlight.
 */
package org.jw.jwlanguage.activity.galdara

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ZentaBexItemPlaybackAdapterTest {

    @Test
    fun thePlayingRowIsLitAgainWhenRebound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val item = ZentaBexItem(1, 1, 0, true, false, AudioSpeedLookup(1, "FULL", 0, "1x", 1f), false)
        val adapter = ZentaBexItemPlaybackAdapter()
        adapter.refresh(listOf(item))
        // Idling runs any work that refresh posted to the main looper before holders are created.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        adapter.getZentaBexItemIndicesToRefresh(null, item)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        parent.addView(holder.itemView)
        // Bound when it starts playing, then again after a scroll away and back.
        repeat(2) {
            adapter.onBindViewHolder(holder, 0)
            // Half a second lets any alpha change started by the bind run to its end before the
            // next step.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // A 0.001 tolerance allows for float rounding in the final alpha.
        assertEquals(1f, holder.zentaBexItemLanguageTextView!!.alpha, 0.001f)
    }
}
