/*
 * Holds what a job produced: each task's result keyed by task id, the elapsed time, the timeout,
 * whether the timeout was hit, and a name for logs. The counts and flags are computed on first
 * read through Kotlin lazy delegates, each backed by a JobOutcomeCounter picked by kind. The two
 * "has" flags read the count delegates, so each count is computed once and then shared. logOutcome
 * writes a single Timber line, toMap flattens the figures into WorkManager data, and equality,
 * hashing and toString use only the five constructor values.
 */
package app.job;


import kotlin.time.DurationUnit;

import kotlin.jvm.internal.Intrinsics;


import app.result.Failure;
import app.result.Success;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;



public final class JobOutcome {

    public static final JobOutcomeFactory Companion = new JobOutcomeFactory();

    /**
     * Only the values are inspected. A value counts as a success or a failure by being an instance
     * of Success or Failure; any other value counts as neither.
     */
    public final Map taskResultsByTaskId;

    /**
     * Logged with an "[ms]" suffix and copied unchanged into toMap.
     */
    public final long elapsedTimeMillis;

    /**
     * Read through JobDurations, with format in toString and toUnit in toMap, which reports it in
     * seconds.
     */
    public final long timeout;

    /**
     * When true, logOutcome reports only the timeout and skips the task counts.
     */
    public final boolean timeoutElapsed;

    /**
     * May be null, as createEmpty passes null; string concatenation then logs the text "null".
     */
    public final String jobNameForLogging;

    // The total number of successful tasks processed in a job.
    public final kotlin.Lazy successfulTaskCount;

    // Indicate that the job had 1 or more successful tasks.
    public final kotlin.Lazy hasSuccessfulTask;

    // If this job is considered successful (every task result is a success).
    public final kotlin.Lazy allTasksSucceeded;

    // The total number of failed tasks processed in a job.
    public final kotlin.Lazy failedTaskCount;

    // Indicate that the job had 1 or more failed tasks.
    public final kotlin.Lazy hasFailedTask;

    /**
     * Kinds map to 4 for the success count, 2 for any success, 0 for all succeeded, 3 for the
     * failure count and 1 for any failure. The map is stored as given, so a lazy value computed
     * once keeps its result even if the map later changes.
     */
    public JobOutcome(Map taskResultsByTaskId, long elapsedTimeMillis, long timeout, boolean timeoutElapsed, String jobNameForLogging) {
        this.taskResultsByTaskId = taskResultsByTaskId;
        this.elapsedTimeMillis = elapsedTimeMillis;
        this.timeout = timeout;
        this.timeoutElapsed = timeoutElapsed;
        this.jobNameForLogging = jobNameForLogging;
        this.successfulTaskCount = kotlin.LazyKt.lazy(new JobOutcomeCounter(this,4));
        this.hasSuccessfulTask = kotlin.LazyKt.lazy(new JobOutcomeCounter(this,2));
        this.allTasksSucceeded = kotlin.LazyKt.lazy(new JobOutcomeCounter(this,0));
        this.failedTaskCount = kotlin.LazyKt.lazy(new JobOutcomeCounter(this,3));
        this.hasFailedTask = kotlin.LazyKt.lazy(new JobOutcomeCounter(this,1));
    }

    // Returns `true` if every task result is a success.
    public final boolean isSuccess()  {
        // An empty map has no non-success result, so this returns true for createEmpty's outcome.
        return ((Boolean)(allTasksSucceeded).getValue()).booleanValue();
    }

    /**
     * Counts directly from the map instead of reading the lazy delegates, so logging does not
     * cache any statistic.
     */
    public static final void logOutcome(JobOutcome outcome)  {
        String taskTitle = outcome.jobNameForLogging;
        if (outcome.timeoutElapsed)  {
            timber.log.Timber.Forest.e(
                    (taskTitle + ": timed out after " + outcome.elapsedTimeMillis + "[ms]")
            );
        } else {
            // With no timeout and no task results, nothing is logged.
            if (!outcome.taskResultsByTaskId.isEmpty())  {
                Iterable iterable = (Iterable) outcome.taskResultsByTaskId.values();

                boolean isEmptyCollection = iterable instanceof Collection && ((Collection) iterable).isEmpty();
                int nbrSuccessfulTasks = 0;
                if (!isEmptyCollection) {
                    Iterator iterator = iterable.iterator();

                    while (iterator.hasNext()) {
                        if (iterator.next() instanceof Success) {
                            nbrSuccessfulTasks = nbrSuccessfulTasks + 1;
                            // A count that wraps past Int.MAX_VALUE turns negative, and the Kotlin
                            // helper then throws an ArithmeticException.
                            if (nbrSuccessfulTasks < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }

                }

                iterable = (Iterable) outcome.taskResultsByTaskId.values();

                boolean isEmptyCollection2 = iterable instanceof Collection && ((Collection) iterable).isEmpty();
                int nbrFailedTasks = 0;
                if (!isEmptyCollection2) {
                    Iterator iterator = iterable.iterator();

                    while (iterator.hasNext()) {
                        if (iterator.next() instanceof Failure) {
                            nbrFailedTasks = nbrFailedTasks + 1;
                            if (nbrFailedTasks < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }

                }

                // Example: results {a=Success, b=Success, c=Failure} with 120 ms gives the warning
                // "name: After 120[ms] 2/3 tasks succeeded". The denominator is the map size, so
                // it includes values of any other type.
                if (nbrFailedTasks > 0) {
                    timber.log.Timber.Forest.w(
                            (taskTitle + ": After " + outcome.elapsedTimeMillis + "[ms] " + nbrSuccessfulTasks + "/" + outcome.taskResultsByTaskId.size() + " tasks succeeded")
                    );
                } else {
                    // Reached when nothing failed, so the printed count is the number of Success
                    // values, not the map size.
                    timber.log.Timber.Forest.d(
                            (taskTitle + ": Took " + outcome.elapsedTimeMillis + "[ms] to execute " + nbrSuccessfulTasks + " tasks")
                    );
                }
            }
        }
    }

    /**
     * Returns the builder rather than built Data, so a caller can add keys before calling build.
     * Reading the two count delegates here caches them on the outcome.
     */
    public final androidx.work.Data.Builder toMap() {
        androidx.work.Data.Builder builder = new androidx.work.Data.Builder();
        builder.put("totalTasks", this.taskResultsByTaskId.size());
        builder.put("nbrSuccessfulTasks", ((Number) this.successfulTaskCount.getValue()).intValue());
        builder.put("nbrFailedTasks", ((Number) this.failedTaskCount.getValue()).intValue());
        builder.put("elapsedTimeMillis", this.elapsedTimeMillis);
        // The timeout is stored in JobDurations' form and emitted as whole seconds under
        // "timeoutSeconds".
        builder.put("timeoutSeconds", JobDurations.toUnit(this.timeout, DurationUnit.SECONDS));
        builder.put("timeoutElapsed", this.timeoutElapsed);
        return builder;
    }

    /**
     * The lazy statistics are left out because they are derived from the map.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JobOutcome)) {
            return false;
        }
        JobOutcome otherOutcome = (JobOutcome) other;
        if (!this.taskResultsByTaskId.equals(otherOutcome.taskResultsByTaskId)) {
            return false;
        }
        if (this.elapsedTimeMillis != otherOutcome.elapsedTimeMillis) {
            return false;
        }
        if (this.timeout != otherOutcome.timeout) {
            return false;
        }
        if (this.timeoutElapsed != otherOutcome.timeoutElapsed) {
            return false;
        }
        return Intrinsics.areEqual(this.jobNameForLogging, otherOutcome.jobNameForLogging);
    }

    @Override
    public int hashCode() {
        // Combines the same five values that equals compares, using the usual 31 multiplier, so
        // equal outcomes hash alike. A null name contributes 0.
        int result = this.taskResultsByTaskId.hashCode();
        result = 31 * result + Long.hashCode(this.elapsedTimeMillis);
        result = 31 * result + Long.hashCode(this.timeout);
        result = 31 * result + Boolean.hashCode(this.timeoutElapsed);
        String name = this.jobNameForLogging;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JobOutcome(taskResultsByTaskId=" + this.taskResultsByTaskId + ", elapsedTimeMillis=" + this.elapsedTimeMillis + ", timeout=" + JobDurations.format(this.timeout) + ", timeoutElapsed=" + this.timeoutElapsed + ", jobNameForLogging=" + this.jobNameForLogging + ")";
    }
}
