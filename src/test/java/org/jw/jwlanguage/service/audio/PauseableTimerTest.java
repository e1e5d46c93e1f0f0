package org.jw.jwlanguage.service.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseableTimerTest {
    @Test
    public void pauseResumesFromTheLastTick() {
        PauseableTimer timer = new PauseableTimer(5_000, 500, null);
        timer.onTick(2_500);
        PauseableTimer resumed = timer.pause();
        assertEquals(2_500, resumed.getDuration());
    }
}
