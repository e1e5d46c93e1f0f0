/*
 * Base class for content-update steps that run as Callable<Boolean> jobs. call() first checks
 * preconditions in canStart(), then runs the subclass's doWork() and returns its result. The
 * preconditions come from overridable flags (user database, internet, manifest) and from
 * getStartingState(), which must match the pipeline's shared current state unless it is null.
 * Subclasses move the shared state forward through updateStatus(), which also posts a message to
 * the listener proxy. After a failure, resetToStartingState() saves the starting state's name so
 * the step can run again.
 */
package org.jw.jwlanguage.service.file.task;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.service.file.ContentUpdateListenerProxy;
import org.jw.jwlanguage.service.file.ContentUpdateMessage;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.ContentUpdateState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public abstract class AbstractContentUpdatePipelineTask implements ContentUpdatePipelineTask  {

    /**
     * Receives the ordinal of each ContentUpdateMessage. If it is null, notifications are only
     * logged as an exception.
     */
    protected ContentUpdateListenerProxy callback = null;

    protected AbstractContentUpdatePipelineTask(ContentUpdateListenerProxy callback) {
        this.callback = callback;
    }

    @SuppressWarnings({"EmptyMethod", "WeakerAccess", "UnusedParameters"})
    public int getTimeoutSeconds() {
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean requiresInternet() {
        return false;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean requiresManifest() {
        return true;
    }

    @SuppressWarnings({"SimplifiableIfStatement", "WeakerAccess"})
    public boolean requiresUserDatabase() {
        return true;
    }

    @Override
    public Boolean call() throws Exception {
        // Stays false when canStart() refuses or doWork() throws.
        Boolean result = false;

        // The loop ends on success, after an exception, when canStart() returns false, or once
        // the interrupt flag is set.
        while (!Thread.currentThread().isInterrupted()) {

            if (!canStart()) {
                result = false;
                break;
            }

            try {
                result = doWork();
                break;
            } catch (InterruptedException e) {
                //propagate the interrupt
                Thread.currentThread().interrupt();
                // Resetting here lets a later run start this task again. The restored interrupt
                // flag then ends the while loop, so call() returns false.
                resetToStartingState();
            } catch (Exception e) {
                JWLLogger.logException(e);
                // The state is reset so that a later run of the pipeline can start this task again.
                resetToStartingState();
                break;
            }
        }

        return result;
    }

    abstract boolean doWork() throws Exception;

    @SuppressWarnings("WeakerAccess")
    protected void resetToStartingState() {
        // Stores the enum name under the contentUpdateState setting, so getStartingState() must be
        // non-null when this runs.
        App.saveSetting("contentUpdateState", getStartingState().name());
    }

    @SuppressWarnings("WeakerAccess")
    protected boolean canStart() {
        // The checks run in order: user database, starting state, internet, then manifest and app
        // readiness. The first failing check returns false.
        if (requiresUserDatabase() && UserDatabase.getInstance() == null) {
            return false;
        }

        ContentUpdateState currentState = ContentUpdatePipeline.getCurrentState();
        ContentUpdateState startingState = getStartingState();
        // A null starting state skips this check, so the task may run in any state. For example, a
        // task starting at UPDATES_AVAILABLE_FOR_DOWNLOAD is refused while the state is IDLE.
        if (startingState != null && startingState != currentState) {
            JWLLogger.logInfo(getClass().getSimpleName() + ": aborting because the current state is " + currentState
                    .name() + " and this task can only run when the state is " + startingState.name());
            return false;
        }

        if (requiresInternet()) {

            // A task that needs internet requires both an enabled download manager and stealthy
            // connectivity, as reported by App.
            if (!App.isDownloadManagerEnabled()) {
                JWLLogger.logWarning(getClass().getSimpleName() + ": aborting because the download manager is disabled");
                return false;
            } else if (!App.hasStealthyInternet()) {
                JWLLogger.logWarning(getClass().getSimpleName() + ": aborting because there is no stealthy internet connectivity");
                return false;
            }
        }

        if (requiresManifest()) {
            if (DataManagerFactory.getManifestManager().getManifest() == null) {
                JWLLogger.logWarning(getClass().getSimpleName() + ": aborting because no manifest exists");
                return false;
            } else if (!AppUtils.isAppReady()) {
                JWLLogger.logWarning(getClass().getSimpleName() + ": aborting the because the installation hasn't been completed yet");
                return false;
            }
        }

        return true;
    }

    @SuppressWarnings("WeakerAccess")
    protected void updateStatus(ContentUpdateState status, ContentUpdateMessage message) {
        // The shared state is set before the listener is notified.
        ContentUpdatePipeline.setCurrentState(status);
        notifyCallback(message);
    }

    @SuppressWarnings("WeakerAccess")
    protected void notifyCallback(ContentUpdateMessage contentUpdateMessage) {
        // A null callback is logged with a stack trace but does not stop the task. A null message
        // is ignored without logging.
        if (callback == null) {
            JWLLogger.logException(new RuntimeException("callback is null"));
        }

        if (callback != null && contentUpdateMessage != null) {
            // Only the enum ordinal is sent, so the receiver must map ordinals back using the same
            // enum order.
            callback.sendMessage(callback.obtainMessage(contentUpdateMessage.ordinal()));
        }
    }

}
