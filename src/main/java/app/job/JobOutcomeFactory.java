package app.job;

import kotlin.time.DurationUnit;



public final class JobOutcomeFactory {

    public JobOutcomeFactory() {}

    // An outcome with no task results, no elapsed time and a zero timeout.
    public static JobOutcome createEmpty() {
        // Zero elapsed time and timeoutElapsed false mean logOutcome never reports this outcome as
        // timed out.
        return new JobOutcome(
                kotlin.collections.MapsKt.emptyMap(),
                0L,
                JobDurations.durationOf(0, DurationUnit.SECONDS),
                false,
                null
        );
    }
}
