/*
 * Checks that LoggingConfig rejects a blank job name when debug logging is requested, but keeps a
 * blank name as given when built from the name alone.
 */
package app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LoggingConfigTest {
    @Test
    public void debugLoggingNeedsAJobName() {
        assertThrows(IllegalArgumentException.class, () -> new LoggingConfig(null, "  ", true));
        // Without either option a blank name is allowed.
        assertEquals("  ", new LoggingConfig("  ").jobNameForLogging);
    }
}
