package app.job;

import kotlinx.coroutines.CoroutineDispatcher;

import app.core.LazyHolder;
import kotlin.jvm.internal.Intrinsics;



// Configuration to indicate how a parallel job should be run.
public final class ParallelConfig {

    // The dispatcher to execute parallel tasks on.
    public final CoroutineDispatcher dispatcher;

    // The max time any individual job should have to execute.
    public final long jobTimeout;

    public static final ParallelConfigCompanion Companion = new ParallelConfigCompanion();

    public ParallelConfig(CoroutineDispatcher dispatcher, long jobTimeout) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        // jobTimeout is not range-checked here, so zero or negative values are accepted. It is
        // formatted through Durations like JobOutcome.timeout.
        this.jobTimeout = jobTimeout;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParallelConfig)) {
            return false;
        }
        ParallelConfig otherConfig = (ParallelConfig) other;
        // Equality depends on CoroutineDispatcher's own equals.
        if (!Intrinsics.areEqual(this.dispatcher, otherConfig.dispatcher)) {
            return false;
        }
        return this.jobTimeout == otherConfig.jobTimeout;
    }

    @Override
    public int hashCode() {
        int result = this.dispatcher.hashCode();
        result = 31 * result + Long.hashCode(this.jobTimeout);
        return result;
    }

    @Override
    public String toString() {
        return "ParallelConfig(dispatcher=" + this.dispatcher + ", jobTimeout=" + JobDurations.format(this.jobTimeout) + ")";
    }

    static {
        // Runs once when the class initializes, after Companion is created. The injected value is
        // discarded.
        org.koin.java.KoinJavaComponent.inject(
                LazyHolder.class);
    }
}
