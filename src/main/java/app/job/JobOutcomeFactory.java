package app.job;

import kotlin.time.DurationUnit;

import app.ui3.UiHelpers;

import collections.Alignment;

public final class JobOutcomeFactory {

    public JobOutcomeFactory() {}

    // An outcome with no task results, no elapsed time and a zero timeout.
    public static JobOutcome createEmpty() {
        // Zero elapsed time and timeoutElapsed false mean logOutcome never reports this outcome as
        // timed out.
        return new JobOutcome(
                Alignment.INSTANCE,
                0L,
                UiHelpers.durationOfInt(0, DurationUnit.SECONDS),
                false,
                null
        );
    }
}
