/*
 * Passes a batch of CMS file ids to deleteCmsFiles on the intent task manager. The ids come from
 * the files given at creation or, if none were given, from every file the DAO reports with
 * PENDING_DELETE status. The delete call runs in a MEDIUM-priority fire-and-forget runnable, so
 * call returns once that runnable is submitted. The 30-second timeout covers only this gathering
 * step.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;

import timber.log.Timber;

public class EnqueueFileDeletesControllerTask implements ContentTask<Boolean> {

    /**
     * Filled with a copy of the constructor argument, so later changes to the caller's list do not
     * reach it. If it stays empty, call queries pending deletes.
     */
    private List<CmsFile> cmsFiles = new ArrayList<>();

    public static EnqueueFileDeletesControllerTask create() {
        return new EnqueueFileDeletesControllerTask(null);
    }

    public static EnqueueFileDeletesControllerTask create(List<CmsFile> cmsFiles) {
        return new EnqueueFileDeletesControllerTask(cmsFiles);
    }

    private EnqueueFileDeletesControllerTask(List<CmsFile> cmsFiles) {
        // Null and empty both leave the list empty, selecting the PENDING_DELETE query in call.
        if (cmsFiles != null && !cmsFiles.isEmpty()) {
            this.cmsFiles.addAll(cmsFiles);
        }
    }

    @Override
    public Boolean call() throws Exception {

        try {
            // The query result is stored in the field, so a later call on the same instance reuses
            // it when it was non-empty.
            if (cmsFiles.isEmpty()) {
                cmsFiles.addAll(PublicationDaoFactory.getCmsFileDAO(null, true).getCmsFilesByStatus(FileStatus.PENDING_DELETE.getNaturalKey()));
            }

            List<Integer> cmsFileIds = new ArrayList<>();
            for (CmsFile cmsFile : cmsFiles) {
                cmsFileIds.add(cmsFile.getCmsFileId());
            }

            if (!cmsFileIds.isEmpty()) {
                TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                    @Override
                    public TaskPriority getPriority() {
                        return TaskPriority.MEDIUM;
                    }

                    @Override
                    public void run() {
                        // Allows ten seconds per file, e.g. 25 files give 250 seconds. The request
                        // uses LOW intent priority, separate from the runnable's MEDIUM executor
                        // priority.
                        DataManagerFactory.INSTANCE.getIntentTaskManager().deleteCmsFiles(cmsFileIds, cmsFileIds.size() * 10, IntentTaskPriority.LOW);
                    }
                });
                // Logged when the runnable is submitted, which is not when the files are deleted.
                Timber.i("Enqueued " + cmsFileIds.size() + " files to be deleted");
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public int getTimeoutInSeconds() {
        return 30;
    }
}
