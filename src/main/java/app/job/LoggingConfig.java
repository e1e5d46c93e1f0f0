package app.job;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

// Configuration for an individual job results logging.
public final class LoggingConfig {
    // The name of a job that is used for logging errors or statistics about a job. This is required
    // when either `startingJobLogMessage != null || enableDebugLogging`.
    public final String jobNameForLogging;

    // An optional value that will be logged when a job starts.
    public final Function0 startingJobLogMessage;

    // Indicate that debug-level logging should be run for job processing. Requires `jobNameForLogging`
    // to be configured.
    public final boolean enableDebugLogging;

    public LoggingConfig(Function0 startingJobLogMessage, String jobNameForLogging, boolean enableDebugLogging) {
        this.jobNameForLogging = jobNameForLogging;
        this.startingJobLogMessage = startingJobLogMessage;
        this.enableDebugLogging = enableDebugLogging;
        // A null or blank name, such as "  ", throws when either option is set. With neither
        // option set, a missing name is allowed.
        if ((startingJobLogMessage != null || enableDebugLogging)
                && (jobNameForLogging == null || kotlin.text.StringsKt.isBlank(jobNameForLogging))) {
            throw new IllegalArgumentException(
                    "jobNameForLogging is required when startingJobLogMessage or enableDebugLogging is configured."
            );
        }
    }

    public LoggingConfig(String jobNameForLogging) {
        // Neither option is set here, so jobNameForLogging may be null or blank without throwing.
        this(null, jobNameForLogging, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggingConfig)) {
            return false;
        }
        LoggingConfig otherConfig = (LoggingConfig) other;
        if (!Intrinsics.areEqual(this.jobNameForLogging, otherConfig.jobNameForLogging)) {
            return false;
        }
        // startingJobLogMessage is compared by its own equals, so configs built with distinct but
        // equivalent lambdas can be unequal.
        if (!Intrinsics.areEqual(this.startingJobLogMessage, otherConfig.startingJobLogMessage)) {
            return false;
        }
        return this.enableDebugLogging == otherConfig.enableDebugLogging;
    }

    @Override
    public int hashCode() {
        String name = this.jobNameForLogging;
        int result = name == null ? 0 : name.hashCode();
        Function0 message = this.startingJobLogMessage;
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + Boolean.hashCode(this.enableDebugLogging);
        return result;
    }

    @Override
    public String toString() {
        return "LoggingConfig(jobNameForLogging=" + this.jobNameForLogging + ", startingJobLogMessage=" + this.startingJobLogMessage + ", enableDebugLogging=" + this.enableDebugLogging + ")";
    }
}
