/*
 * Holds the saved state of the suspending BackupRestorer.restoreVersion1 while it is paused. On
 * resume, it stores the incoming value, sets the top bit of stateFlags, and calls restoreVersion1
 * again, passing itself as the continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreStep1Continuation extends ContinuationImpl {
    public BackupRestorer currentManager;
    public final BackupRestorer manager;
    public Object resultValue;
    public int stateFlags;

    public RestoreStep1Continuation(BackupRestorer manager, ContinuationImpl firstStep) {
        super(firstStep);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resume value is kept here so restoreVersion1 can read it when re-entered.
        this.resultValue = value;
        this.stateFlags |= 0x80000000;
        return BackupRestorer.restoreVersion1(this.manager, null, this);
    }
}
