/*
 * Holds the paused state of the instance method restoreDecks. It carries the deck set, the partial
 * RestoredDecksOutcome and a long timestamp across suspensions. On resume, it records the result,
 * sets the top bit of stateFlags, and calls restoreDecks again with itself.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

import app.deck.RestoredDecksOutcome;

public final class RestoreStep3Continuation extends ContinuationImpl {
    public BackupRestorer currentManager;
    public Set deckSet;
    public final BackupRestorer manager;
    public RestoredDecksOutcome restoredDecks;
    public Object resultValue;
    public int stateFlags;
    public long timestamp;

    public RestoreStep3Continuation(BackupRestorer manager, ContinuationImpl lastContinuation) {
        super(lastContinuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateFlags |= 0x80000000;
        // Both ordinary arguments are null, and this continuation is the only thing passed along.
        return this.manager.restoreDecks(null, null, this);
    }
}
