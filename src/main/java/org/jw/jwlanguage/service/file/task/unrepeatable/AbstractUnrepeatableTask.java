/*
 * Runs a task at most once to completion, keeping its state (NEW, RUNNING or COMPLETED) as an enum
 * ordinal in the app setting named by getAppSettingName. call skips work already marked COMPLETED,
 * then canStart checks the user database, manifest and internet and takes the subclass's lock
 * without blocking. It rechecks COMPLETED under the lock, saves RUNNING, runs the subclass's
 * doWork, and saves COMPLETED on true or NEW on false or an exception, always releasing the lock
 * afterwards. Subclasses supply doWork, the lock, the setting name and whether internet is needed,
 * and may relax the other requirements.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.task.ContentTask;
import org.jw.jwlanguage.service.file.task.InstallFileControllerTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public abstract class AbstractUnrepeatableTask implements ContentTask, UnrepeatableTask, Callable<Boolean> {

    protected String getLoggingName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean requiresUserDatabase()
    {
        return true;
    }

    @Override
    public boolean requiresManifest()
    {
        return true;
    }

    @Override
    public int getTimeoutSeconds() {
        return 0;
    }

    /**
     * Uses tryLock, so it returns false at once, never waiting, when another thread holds the lock
     * or no lock is supplied; the same thread that already holds the lock gets true because the
     * lock is reentrant.
     */
    protected boolean acquireLock() {
        boolean isLocked = false;

        ReentrantLock lock = getReentrantLock();
        if (lock != null) {
            if (lock.tryLock()) {
                isLocked = true;
            }
        }

        return isLocked;
    }

    /**
     * Must follow a successful acquireLock once per acquisition; if the current thread does not
     * hold the lock, unlock throws IllegalMonitorStateException, which is logged here instead of
     * propagating.
     */
    protected void releaseLock() {
        try {
            ReentrantLock lock = getReentrantLock();
            if (lock != null) {
                getReentrantLock().unlock();
            }
        }
        catch (IllegalMonitorStateException e) {
            JWLLogger.logException(e);
        }
    }

    public boolean isRunning() {
        return hasStatus(UnrepeatableTaskStatus.RUNNING);
    }

    public boolean isCompleted() {
        return hasStatus(UnrepeatableTaskStatus.COMPLETED);
    }

    public void markCompleted() {
        saveStatus(UnrepeatableTaskStatus.COMPLETED);
    }

    /**
     * The stored value is an ordinal mapped back through values(), so reordering
     * UnrepeatableTaskStatus changes what saved settings mean, and a stored number outside the
     * enum's range throws ArrayIndexOutOfBoundsException; with no stored setting the status reads
     * as NEW.
     */
    protected boolean hasStatus(UnrepeatableTaskStatus status) {
        // the default status is new
        UnrepeatableTaskStatus currentStatus = UnrepeatableTaskStatus.values()[App.getSetting(getAppSettingName(), UnrepeatableTaskStatus.NEW.ordinal())];
        return currentStatus == status;
    }

    /**
     * Reads the stored status first and writes and logs only when the new status differs, so
     * saving NEW over an absent setting writes nothing.
     */
    protected void saveStatus(UnrepeatableTaskStatus status) {
        // the default status is new
        UnrepeatableTaskStatus currentStatus = UnrepeatableTaskStatus.values()[App.getSetting(getAppSettingName(), UnrepeatableTaskStatus.NEW.ordinal())];

        // only save the status if it has changed
        if(currentStatus != status) {
            JWLLogger.logInfo("Saving status "+status.name()+" for "+getLoggingName());
            App.saveSetting(getAppSettingName(), status.ordinal());
        }
    }

    /**
     * Checks run in a fixed order, and the lock is tried last so that a task failing any
     * precondition never holds it; a true result means the caller now owns the lock and must
     * release it. Internet counts as available only when both hasStealthyInternet and
     * isDownloadManagerEnabled are true.
     */
    protected boolean canStart() {

        boolean canStart = false;

        if(requiresUserDatabase() && UserDatabase.getInstance() == null) {
            JWLLogger.logInfo(getLoggingName() + ": Aborting because the user database is not ready yet");
        }
        else if(requiresManifest() && DataManagerFactory.getManifestManager().getManifest() == null)
        {
            JWLLogger.logWarning(getLoggingName() + ": Aborting because no manifest exists yet");
        }
        else if(requiresInternet() && (!App.hasStealthyInternet() || !App.isDownloadManagerEnabled()))
        {
            JWLLogger.logWarning(getLoggingName() + ": Aborting because there's no internet connectivity");
        }
        else if (!acquireLock()) {
            JWLLogger.logInfo(getLoggingName() + ": Aborting because a lock could not be acquired");
        }
        else {
            canStart = true;
        }

        return canStart;
    }

    /**
     * Returns true if the task is or becomes completed, and false if the thread is interrupted, a
     * precondition or the lock fails, or doWork returns false; exceptions from doWork are rethrown
     * after the status is reset.
     */
    @Override
    public Boolean call() throws Exception {

        Boolean result = false;

        if (!Thread.currentThread().isInterrupted())
        {
            // if we already ran then don't bother doing anything
            if (hasStatus(UnrepeatableTaskStatus.COMPLETED)) {
                result = true;
            }
            else if (!canStart()) {
                result = false;
            }
            // another thread may have completed the task before we took the lock
            else if (hasStatus(UnrepeatableTaskStatus.COMPLETED)) {
                // canStart took the lock, so it has to be released on this early exit as well.
                releaseLock();
                result = true;
            }
            else {
                // default the new final status to new in case something goes wrong
                UnrepeatableTaskStatus finalStatus = UnrepeatableTaskStatus.NEW;
                try
                {
                    JWLLogger.logInfo("Starting " + getLoggingName() + "...");
                    JWLLogger.logInfo("Current content version: " + ContentUpdatePipeline.getContentVersion());

                    long startTime = System.currentTimeMillis();
                    // Marked RUNNING before the work starts, and overwritten by the finally block
                    // whether doWork returns or throws.
                    saveStatus(UnrepeatableTaskStatus.RUNNING);

                    result = doWork();

                    if (result) {
                        finalStatus = UnrepeatableTaskStatus.COMPLETED;
                    }
                    else {
                        finalStatus = UnrepeatableTaskStatus.NEW;
                    }

                    JWLLogger.logInfo("Took " + AppUtils.formatMillis(System.currentTimeMillis() - startTime) + " to finish " + getLoggingName());
                }
                catch (Exception e) {
                    finalStatus = UnrepeatableTaskStatus.NEW;
                    // The exception is rethrown, but the finally block still saves NEW and
                    // releases the lock, so a later call can retry from the start.
                    throw e;
                }
                finally {
                    // let's now save the status
                    saveStatus(finalStatus);
                    // release the lock when we are done
                    releaseLock();
                }
            }
        }

        return result;
    }

    /**
     * Runs the per-file install task synchronously on the current thread and returns its result;
     * its exceptions propagate into call, which resets the status to NEW.
     */
    protected boolean downloadAndInstall(ManifestFile manifestFile) throws Exception {

        // build the task
        InstallFileControllerTask task = InstallFileControllerTask.create(manifestFile);
        // and execute it
        return task.call();
    }

    /**
     *
     * @return Returns true upon success and false upon failure
     */
    abstract boolean doWork() throws Exception;
}
