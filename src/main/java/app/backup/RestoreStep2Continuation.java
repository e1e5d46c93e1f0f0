/*
 * Holds the saved state of BackupRestorer.restoreBackup while it is paused. It keeps the manager
 * and the decoded BackupJson between steps. On resume, it records the result, sets the top bit of
 * stateFlags, and calls restoreBackup again with itself.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jw.jwlanguage.feature.backup.BackupJson;

public final class RestoreStep2Continuation extends ContinuationImpl {
    public BackupRestorer currentManager;
    /**
     * Keeps the parsed backup alive across the suspension so later steps can use it.
     */
    public BackupJson backupJson;
    public final BackupRestorer manager;
    public Object resultValue;
    public int stateFlags;

    public RestoreStep2Continuation(BackupRestorer manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateFlags |= 0x80000000;
        return BackupRestorer.restoreBackup(this.manager, null, this);
    }
}
