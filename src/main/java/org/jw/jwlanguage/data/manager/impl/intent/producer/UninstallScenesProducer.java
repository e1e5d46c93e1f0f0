/*
 * Queues a high-priority task to uninstall scenes for one language pair. createIntentTask keeps
 * scenes whose target file status is anything other than AVAILABLE and returns 0 when none remain.
 * Otherwise it enqueues their ids preceded by the primary and target codes of the first scene in
 * the list.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class UninstallScenesProducer extends AbstractIntentTaskProducer {

    private final List<ScenePairView> scenePairViews;
    private static final int TIMEOUT = 1800;  // 30-minutes

    public static UninstallScenesProducer create(BlockingQueue<IntentTask> intentTaskQueue, ScenePairView scenePairView) {
        return new UninstallScenesProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.UNINSTALL_SCENES, Collections.singletonList(scenePairView));
    }

    public static UninstallScenesProducer create(BlockingQueue<IntentTask> intentTaskQueue, List<ScenePairView> scenePairViews) {
        return new UninstallScenesProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.UNINSTALL_SCENES, scenePairViews);
    }

    private UninstallScenesProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, List<ScenePairView> scenePairViews) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.scenePairViews = scenePairViews;
    }

    @Override
    protected int createIntentTask() {
        List<String> input = new ArrayList<>();
        for (ScenePairView scenePairView : scenePairViews) {
            // Only the target status is tested here, unlike the document producer, which also
            // requires the primary side to be something other than AVAILABLE.
            if (scenePairView.getTargetFileStatus() != FileStatus.AVAILABLE) {
                input.add(scenePairView.getSceneId());
            }
        }
        // An empty scenePairViews list also ends here, so get(0) below never runs on an empty
        // list.
        if (input.isEmpty()) {
            return 0;  // no-op
        }
        String primaryLanguageCode = scenePairViews.get(0).getPrimaryLanguageCode();
        String targetLanguageCode = scenePairViews.get(0).getTargetLanguageCode();
        // Prepending the codes moves the ids to index 2 onward; for example, scenes s1 and s2 in
        // en/es give en, es, s1, s2.
        input.add(0, primaryLanguageCode);
        input.add(1, targetLanguageCode);
        String taskInput = IntentTask.Companion.convertStringsToTaskInput(input);
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, true, TIMEOUT);
        return insertTask(intentTask);
    }
}
