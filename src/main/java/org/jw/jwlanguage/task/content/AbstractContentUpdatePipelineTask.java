package org.jw.jwlanguage.task.content;

import java.util.concurrent.locks.ReentrantLock;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.task.lock.LockFactory;
import timber.log.Timber;

/**
 * Base of the content update steps. call() runs doWork() only when the content update state is
 * the task's starting state (a null starting state accepts any state), its prerequisites hold and
 * its lock can be taken; nested steps on the same thread take the lock again. If doWork() throws,
 * the state goes back to the starting state and the exception reaches the caller.
 */
public abstract class AbstractContentUpdatePipelineTask implements ContentTask<Boolean> {

    abstract boolean doWork() throws Exception;

    public abstract ContentUpdateState getStartingState();

    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForContentUpdates();
    }

    @Override
    public int getTimeoutInSeconds() {
        return 0;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    public boolean requiresManifest() {
        return true;
    }

    private boolean canStart() {
        String name = getClass().getSimpleName();
        ContentUpdateState startingState = getStartingState();
        ContentUpdateState currentState = ContentState.INSTANCE.getCurrentState();
        if (startingState != null && startingState != currentState) {
            Timber.i("%s: aborting because the state is %s, not %s", name, currentState.name(), startingState.name());
            return false;
        } else if (requiresInternet() && !App.getNetworkInfo().isConnected()) {
            Timber.w("%s: aborting because there's no internet connectivity", name);
            return false;
        } else if (requiresManifest() && DataManagerFactory.INSTANCE.getManifestManager().getManifest() == null) {
            Timber.w("%s: aborting because no manifest exists yet", name);
            return false;
        }
        return true;
    }

    @Override
    public Boolean call() throws Exception {
        ReentrantLock lock = getReentrantLock();
        if (!lock.tryLock()) {
            Timber.i("%s: aborting because a lock could not be acquired", getClass().getSimpleName());
            return false;
        }
        boolean startable = false;
        try {
            startable = canStart();
        } finally {
            if (!startable) {
                lock.unlock();
            }
        }
        if (!startable) {
            return false;
        }
        try {
            return doWork();
        } catch (Exception e) {
            ContentUpdateState startingState = getStartingState();
            if (startingState != null) {
                ContentState.INSTANCE.setCurrentState(startingState);
            }
            throw e;
        } finally {
            lock.unlock();
        }
    }
}
