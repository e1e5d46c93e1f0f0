/*
 * Supplies the value for one of JobOutcome's lazy statistics, with kind choosing which one. Kind 0
 * checks that every result is a Success, 3 counts Failure values, and every other kind except 1
 * and 2 counts Success values. Kinds 1 and 2 read the outcome's failure and success count
 * delegates, so first reading a flag also computes and caches the matching count. invoke
 * recomputes on each call; caching comes only from the kotlin Lazy wrapping this object.
 */
package app.job;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.result.Failure;
import app.result.Success;

import java.util.Collection;
import java.util.Map;


// Lazily computed statistics of a `JobOutcome`, selected by `kind`.
public final class JobOutcomeCounter extends Lambda implements Function0 {
    /**
     * The outcome holds lazies built on this object and this object points back to the outcome, so
     * each is created together with the other.
     */
    public final JobOutcome outcome;
    public final int kind;

    public JobOutcomeCounter(JobOutcome outcome, int kind) {
        // Arity 0 matches Function0, because the statistic takes no argument.
        super(0);
        this.kind = kind;
        this.outcome = outcome;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
            // Return `false` if any task had a non-success result.
            boolean allOk = true;
            Map results = this.outcome.taskResultsByTaskId;
            // An empty map leaves allOk true, matching isSuccess on an empty outcome.
            if (!results.isEmpty()) {
                Iterable values = results.values();
                if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
                    for (Object result : values) {
                        // Stops at the first value that is not a Success, whether it is a Failure
                        // or any other type. For example, {Success, Failure, Success} returns
                        // false after the second value.
                        if (!(result instanceof Success)) {
                            allOk = false;
                            break;
                        }
                    }
                }
            }
            return Boolean.valueOf(allOk);
        }
        case 1: {
            // True as soon as at least one Failure exists, for example a count of 1 gives true.
            return Boolean.valueOf(((Number) this.outcome.failedTaskCount.getValue()).intValue() > 0);
        }
        case 2: {
            return Boolean.valueOf(((Number) this.outcome.successfulTaskCount.getValue()).intValue() > 0);
        }
        case 3: {
        // Return the number of tasks that failed.
            Iterable results = (Iterable) this.outcome.taskResultsByTaskId.values();
            int count = 0;

            boolean isEmptyCollection = results instanceof Collection && ((Collection) results).isEmpty();
            if (!isEmptyCollection) {
                for (Object item : results) {
                    if (item instanceof Failure) {
                        count = count + 1;
                        // A negative count means the int wrapped, and the Kotlin helper throws an
                        // ArithmeticException.
                        if (count < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return Integer.valueOf(count);
            } else {
                return Integer.valueOf(count);
            }
        }
            // Covers kind 4, the one the constructor passes, and any other unmatched kind.
            default: {
                // Return the number of tasks that completed successfully.
                Iterable results = (Iterable) this.outcome.taskResultsByTaskId.values();
                int count = 0;

                boolean isEmptyCollection = results instanceof Collection && ((Collection) results).isEmpty();
                if (!isEmptyCollection) {
                    for (Object item : results) {
                        if (item instanceof Success) {
                            count = count + 1;
                            if (count < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    return Integer.valueOf(count);
                } else {
                    return Integer.valueOf(count);
                }
            }
        }


    }
}
