/*
 * Checks that the adapter's selected card ends fully opaque after it is bound a second time, as
 * when a list row scrolls off and back. A Robolectric activity supplies a real parent view, and
 * the segment is both the only item and the selected card. The main looper is advanced 500 ms
 * after each bind, so pending posted view work runs before the alpha is read.
 */
package app.galdara;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.deck.PlaybackSegment;
import app.media.AudioSpeed;

@RunWith(RobolectricTestRunner.class)
public class GaldaRaAdapterTest {

    @Test
    public void theSelectedCardIsLitAgainWhenRebound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        GaldaRaAdapter adapter = new GaldaRaAdapter();
        PlaybackSegment segment = new PlaybackSegment(1, 0, 0, true, false, new AudioSpeed(1, "FULL", 0, "1x", 1.0f), false, false);
        adapter.items.add(segment);
        adapter.updateSelectedCards(null, segment);
        ItemViewHolder holder = (ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Scrolled off and back: the same card is bound again and ends lit.
        adapter.onBindViewHolder(holder, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An alpha of 1.0, within 0.001, means the rebind left the title fully lit rather than
        // dimmed.
        assertEquals(1.0f, holder.titleView.getAlpha(), 0.001f);
    }
}
