/*
 * Looks up every CMS file with PENDING_DOWNLOAD status and submits one fire-and-forget install
 * runnable per file. Each file's purpose sets its priority and timeout. That intent priority is
 * passed to installCmsFile and also mapped through getTaskPriorityFor to order the runnable in the
 * executor. call returns true once every runnable is submitted and false on any exception.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;

import timber.log.Timber;

public class EnqueueFileInstallsControllerTask implements ContentTask<Boolean> {

    private List<CmsFile> cmsFiles = new ArrayList<>();

    public static EnqueueFileInstallsControllerTask create() {
        return new EnqueueFileInstallsControllerTask();
    }

    private EnqueueFileInstallsControllerTask() {}

    @Override
    public Boolean call() throws Exception {

        try {
            cmsFiles.addAll(PublicationDaoFactory.getCmsFileDAO(null, true).getCmsFilesByStatus(FileStatus.PENDING_DOWNLOAD.getNaturalKey()));
            Timber.i("Found " + cmsFiles.size() + " to enqueue for install");

            if (!cmsFiles.isEmpty()) {
                for (CmsFile cmsFile : cmsFiles) {
                    // Null entries are skipped.
                    if (cmsFile != null) {

                        // isImage is tested first: image files get HIGH, VIDEO gets LOW, and every
                        // other purpose gets MEDIUM.
                        IntentTaskPriority intentTaskPriority = cmsFile.getFilePurpose().isImage() ? IntentTaskPriority.HIGH :
                                (cmsFile.getFilePurpose() == FilePurpose.VIDEO ? IntentTaskPriority.LOW : IntentTaskPriority.MEDIUM);
                        // VIDEO gets 3600 seconds, one hour; every other purpose, images included,
                        // gets 120 seconds.
                        final int timeoutInSeconds = cmsFile.getFilePurpose() == FilePurpose.VIDEO ? 3600 : 2 * 60;

                        // The runnable captures cmsFile, intentTaskPriority and timeoutInSeconds
                        // from this loop pass, so each submission installs its own file.
                        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                            @Override
                            public TaskPriority getPriority() {
                                return TaskPriority.Companion.getTaskPriorityFor(intentTaskPriority);
                            }

                            @Override
                            public void run() {
                                DataManagerFactory.INSTANCE.getIntentTaskManager().installCmsFile(cmsFile.getCmsFileId(), timeoutInSeconds, intentTaskPriority);
                            }
                        });
                    }
                }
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
        // Covers only querying and submitting, not the installs started by the runnables.
        return 60;
    }
}
