/*
 * Checks that pause returns a new timer that carries the time left at the last tick and the same
 * interval. The test drives onTick and onFinish by hand instead of letting time pass, and records
 * each callback as a string.
 */
package org.jw.jwlanguage.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseableTimerTest {
    @Test
    public void pauseHandsRemainingTimeAndListenersToANewTimer() {
        List<String> events = new ArrayList<>();
        PauseableTimer.TimerListener listener = new PauseableTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        PauseableTimer timer = new PauseableTimer(10_000, 1_000, listener);
        // The same listener is registered a second time, yet only one "tick 6000" is recorded.
        timer.addListener(listener);
        timer.onTick(6_000);

        PauseableTimer resumed = timer.pause();
        assertEquals(6_000, resumed.getRemainingDuration());
        assertEquals(1_000, resumed.getInterval());

        timer.onFinish();
        resumed.onFinish();
        // Two onFinish calls, on the paused timer and on its replacement, leave a single "finish"
        // between them.
        assertEquals(List.of("tick 6000", "finish"), events);
    }
}
