/*
 * Checks CardLayoutMetrics.calculateBestSize on a screen 320 dp wide at mdpi, where one dp is one
 * pixel, choosing between card sizes 100 and 152.
 */
package org.jw.jwlanguage.view.recyclerview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class CardLayoutMetricsTest {
    @Test
    public void halfEmptyRowDoesNotWinOverTighterLayout() {
        // 320 dp with padding 4: one 152 card leaves 152 dp unused, two 100 cards leave 96.
        CardLayoutMetrics metrics = CardLayoutMetrics.calculateBestSize(
                RuntimeEnvironment.getApplication(), null, 4, new ArrayList<>(Arrays.asList(100, 152)), 1);
        // Two columns of 100 leave less unused width than one column of 152, so the smaller card
        // wins.
        assertEquals(2, metrics.getColumnCount());
        assertEquals(100, metrics.getCardSize());
    }
}
