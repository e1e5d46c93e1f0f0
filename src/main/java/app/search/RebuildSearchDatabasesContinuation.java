/*
 * Holds the paused state of RebuildSearchDatabasesWorker.doWork between suspensions: the result to
 * resume with, a label for the resume point and a saved worker. Resuming sets the sign bit of
 * label and re-enters doWork with this same object.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

public final class RebuildSearchDatabasesContinuation extends ContinuationImpl {
    public Object result;
    public final RebuildSearchDatabasesWorker worker;
    public RebuildSearchDatabasesWorker savedWorker;
    public int label;

    public RebuildSearchDatabasesContinuation(RebuildSearchDatabasesWorker worker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }

}
