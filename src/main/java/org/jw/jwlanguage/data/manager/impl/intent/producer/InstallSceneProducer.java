/*
 * Queues a blocking-priority task to install a scene for a primary/target language pair.
 * createIntentTask first reads the scene pair's target file status and returns 0 if the scene is
 * already INSTALLED or its status reports itself active. Otherwise it starts progress tracking for
 * the scene, marks it WAITING_TO_DOWNLOAD in the repository, reports the install to the metrics
 * manager, and only then enqueues the task. All three side effects happen before insertTask is
 * called, whatever that call returns.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;

public class InstallSceneProducer extends AbstractIntentTaskProducer {

    private final String sceneId;
    private final String primaryLanguageCode;
    private final String targetLanguageCode;
    /**
     * The flag is carried into the task input as the text "true" or "false"; the single-argument
     * factory always sets it to true.
     */
    private final boolean updateContentSize;
    private static final int TIMEOUT = 7200;  // 2 hours

    /**
     * Reads the language pair held in LanguageState at creation time, not when the task is later
     * built.
     */
    public static InstallSceneProducer create(BlockingQueue<IntentTask> intentTaskQueue, String sceneId) {
        return create(intentTaskQueue, sceneId,
                LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode(),
                true);
    }

    public static InstallSceneProducer create(BlockingQueue<IntentTask> intentTaskQueue, String sceneId, String primaryLanguageCode, String targetLanguageCode, boolean updateContentSize) {
        return new InstallSceneProducer(intentTaskQueue, IntentTaskPriority.BLOCKING, IntentTaskType.INSTALL_SCENE, sceneId, primaryLanguageCode, targetLanguageCode, updateContentSize);
    }

    private InstallSceneProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, String sceneId, String primaryLanguageCode, String targetLanguageCode, boolean updateContentSize) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.sceneId = sceneId;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
        this.updateContentSize = updateContentSize;
    }

    @Override
    protected int createIntentTask() {
        ScenePairView scenePairView = RepositoryFactory.INSTANCE.getSceneRepository().getScenePair(sceneId, primaryLanguageCode, targetLanguageCode);
        // An active status is skipped just like INSTALLED, so a repeated request during an
        // existing install adds no second task.
        if (scenePairView.getTargetFileStatus() == FileStatus.INSTALLED || scenePairView.getTargetFileStatus().isActive()) {
            return 0;  // no-op
        }
        ProgressMonitor.getInstance().trackScenes(Collections.singleton(sceneId), primaryLanguageCode, targetLanguageCode);
        RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(sceneId, primaryLanguageCode, targetLanguageCode, FileStatus.WAITING_TO_DOWNLOAD);
        DataManagerFactory.INSTANCE.getMetricsManager().sceneInstalled(sceneId, targetLanguageCode);

        // The input order is scene id, primary code, target code, then the flag text; for example,
        // scene s1 in en/es from the default factory gives s1, en, es, true.
        String input = IntentTask.Companion.convertStringsToTaskInput(sceneId, primaryLanguageCode, targetLanguageCode, Boolean.toString(updateContentSize));
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, TIMEOUT);
        return insertTask(intentTask);
    }
}
