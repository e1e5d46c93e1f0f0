/*
 * Starts one install request per scene file that is not installed, and can then block until each
 * started request finishes. blockAndWaitSeconds both turns waiting on, when positive, and is the
 * limit handed to each wait and the reported timeout. When it is zero or below, the task only
 * starts the requests and reports a two-hour timeout.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class DownloadSceneImagesTask implements ContentTask<Boolean> {

    /**
     * -1 when built by the no-argument create, which disables waiting.
     */
    private int blockAndWaitSeconds;

    public static DownloadSceneImagesTask create() {
        return new DownloadSceneImagesTask(-1);
    }

    public static DownloadSceneImagesTask create(int blockAndWaitSeconds) {
        return new DownloadSceneImagesTask(blockAndWaitSeconds);
    }

    private DownloadSceneImagesTask(int blockAndWaitSeconds)
    {
        this.blockAndWaitSeconds = blockAndWaitSeconds;
    }

    @Override
    public int getTimeoutInSeconds() {
        // For example, create(30) gives 30, while create() stores -1 and gives 7200.
        return blockAndWaitSeconds <= 0 ? 60 * 60 * 2 : blockAndWaitSeconds;
    }

    @Override
    public Boolean call() throws Exception {

        try {
            long start = System.currentTimeMillis();
            List<Integer> taskIds = new ArrayList<>();
            for (CmsFile sceneCmsFile : RepositoryFactory.INSTANCE.getCmsFileRepository().getAllSceneFiles()) {
                // Null entries and scene files that are already installed are skipped.
                if (sceneCmsFile != null && !sceneCmsFile.isInstalled()) {
                    // Each returned id is kept so that the wait loop below can track that request.
                    taskIds.add(DataManagerFactory.INSTANCE.getIntentTaskManager().installSceneImage(sceneCmsFile.getCmsFileId()));
                }
            }

            if (taskIds.size() > 0) {
                Timber.i("Took " + (System.currentTimeMillis() - start) + "[ms] to initiate " + taskIds.size() + " scene image downloads");
                if (blockAndWaitSeconds > 0) {
                    // Waits run one task after another, and each is given blockAndWaitSeconds as
                    // its own limit.
                    for (Integer intentTaskId : taskIds) {
                        // Ids of zero or below are not waited on.
                        if (intentTaskId > 0) {
                            AppUtils.waitForIntentTaskToFinish(intentTaskId,
                                    blockAndWaitSeconds, 1);
                        }
                    }
                    // Elapsed time counts from the start of call, so it includes the time spent
                    // starting the requests.
                    Timber.i("Took " + (System.currentTimeMillis() - start) + "[ms] to wait for " + taskIds.size() + " scene image downloads to finish");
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
        return true;
    }
}
