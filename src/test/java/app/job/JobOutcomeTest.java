/*
 * Checks how a job outcome counts its task results and reports them as WorkManager Data, and that
 * an empty outcome counts as success. Success and Failure entries are counted, while a Pending
 * entry counts as neither but still adds to totalTasks.
 */
package app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import app.result.Failure;
import app.result.Pending;
import app.result.Success;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobOutcomeTest {
    @Test
    public void countsSuccessesAndFailuresAndReportsThemAsWorkData() {
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("1", new Success<>(true));
        results.put("2", new Failure(new RuntimeException("download failed")));
        results.put("3", new Success<>(true));
        results.put("4", new Pending());
        // The 90000 ms timeout is reported in the Data as 90 seconds.
        JobOutcome outcome = new JobOutcome(results, 1200L, 90_000L, false, "InstallCommonContent");

        // A single Failure among the results is enough to make isSuccess false.
        assertFalse(outcome.isSuccess());
        assertEquals(2, outcome.successfulTaskCount.getValue());
        assertEquals(1, outcome.failedTaskCount.getValue());
        assertTrue((Boolean) outcome.hasFailedTask.getValue());

        Data data = outcome.toMap().build();
        // The -1 defaults make a missing key fail the assertion instead of reading as zero.
        assertEquals(4, data.getInt("totalTasks", -1));
        assertEquals(2, data.getInt("nbrSuccessfulTasks", -1));
        assertEquals(1, data.getInt("nbrFailedTasks", -1));
        assertEquals(90L, data.getLong("timeoutSeconds", -1L));
        assertFalse(data.getBoolean("timeoutElapsed", true));
    }

    @Test
    public void anEmptyOutcomeSucceeds() {
        JobOutcome outcome = JobOutcomeFactory.createEmpty();
        // With no tasks there are no failures, so the outcome succeeds even with no successful
        // task and a zero timeout.
        assertTrue(outcome.isSuccess());
        assertFalse((Boolean) outcome.hasSuccessfulTask.getValue());
        assertEquals(0L, outcome.timeout);
    }
}
