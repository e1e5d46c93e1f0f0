/*
 * Pipeline step that asks the manifest manager whether updates exist and records the answer in the
 * shared pipeline state. It has no starting state, so canStart() skips the state check. However,
 * doWork() only acts when the state is IDLE or UPDATES_AVAILABLE_FOR_DOWNLOAD, which leaves a
 * download or install in progress untouched.
 */
package org.jw.jwlanguage.service.file.task;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.service.file.ContentUpdateListenerProxy;
import org.jw.jwlanguage.service.file.ContentUpdateMessage;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.ContentUpdateState;
import org.jw.jwlanguage.util.JWLLogger;

public class CheckForContentUpdatesTask extends AbstractContentUpdatePipelineTask {

    public static CheckForContentUpdatesTask create(ContentUpdateListenerProxy callback) {
        return new CheckForContentUpdatesTask(callback);
    }

    private CheckForContentUpdatesTask(ContentUpdateListenerProxy callback) {
        super(callback);
    }

    public ContentUpdateState getStartingState() {
        return null; //can always start no matter what the state is
    }

    @Override
    boolean doWork() throws Exception {

        // In any other state doWork() still returns true, so call() reports success without
        // checking.
        if (ContentUpdatePipeline.getCurrentState() == ContentUpdateState.IDLE || ContentUpdatePipeline.getCurrentState() == ContentUpdateState.UPDATES_AVAILABLE_FOR_DOWNLOAD) {
            boolean updatesAvailable = DataManagerFactory.getManifestManager().areUpdatesAvailable();
            // A recheck that finds nothing moves UPDATES_AVAILABLE_FOR_DOWNLOAD back to IDLE. Only
            // a positive result notifies the listener.
            ContentUpdatePipeline.setCurrentState(updatesAvailable ? ContentUpdateState.UPDATES_AVAILABLE_FOR_DOWNLOAD : ContentUpdateState.IDLE);
            if (updatesAvailable) {
                JWLLogger.logInfo("Content updates are available!");
                notifyCallback(ContentUpdateMessage.UPDATES_AVAILABLE);
            }
        }

        return true;
    }

}
