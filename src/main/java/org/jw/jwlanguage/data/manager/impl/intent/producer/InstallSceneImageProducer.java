/*
 * Queues a high-priority task to install one scene image, identified by its CMS file id. The task
 * is enqueued only when the repository knows that file and reports it available; otherwise
 * createIntentTask returns 0 and enqueues nothing.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

public class InstallSceneImageProducer extends AbstractIntentTaskProducer {

    private final int sceneCmsFileId;
    /**
     * Passed as the final argument when the task is created.
     */
    private static final int TIMEOUT = 7200;  // 2 hours

    public static InstallSceneImageProducer create(BlockingQueue<IntentTask> intentTaskQueue, int sceneCmsFileId) {
        return new InstallSceneImageProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.INSTALL_SCENE_IMAGE, sceneCmsFileId);
    }

    private InstallSceneImageProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, int sceneCmsFileId) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.sceneCmsFileId = sceneCmsFileId;
    }

    @Override
    protected int createIntentTask() {
        CmsFile sceneImageCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(sceneCmsFileId);
        // A null lookup and an unavailable file both fall through to the 0 result, so an unknown
        // id is not treated as an error the way the language producers treat it with -1.
        if (sceneImageCmsFile != null && sceneImageCmsFile.isAvailable()) {
            // The id is wrapped in a one-element list because the shared converter takes a list of
            // integers.
            String input = IntentTask.Companion.convertIntegersToTaskInput(Collections.singletonList(sceneCmsFileId));
            IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, TIMEOUT);
            return insertTask(intentTask);
        }
        return 0;
    }
}
