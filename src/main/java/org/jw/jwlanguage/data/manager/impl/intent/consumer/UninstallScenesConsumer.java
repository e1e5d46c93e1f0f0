/*
 * Consumer that uninstalls chosen scenes of one language pair. The task input is the primary code,
 * then the target code, then the scene ids. Each id is resolved to a scene pair, and every pair
 * goes to one scene uninstall controller task inside a single batch. Only on a COMPLETED finish is
 * the pair's content size refreshed.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.UninstallSceneControllerTask;

class UninstallScenesConsumer extends AbstractIntentTaskConsumer {

    /**
     * Filled in by createContentTaskBatches and read later by onIntentTaskFinished, which relies
     * on that order.
     */
    private String primaryLanguageCode;
    private String targetLanguageCode;

    UninstallScenesConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        List<List<ContentTask<Boolean>>> contentTaskLists;

        List<String> params = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        primaryLanguageCode = params.get(0);
        targetLanguageCode = params.get(1);
        // Input ["p","t","s1"] yields ids ["s1"]. Two entries yield an empty id list and an
        // uninstall task over no pairs. Fewer than two entries throws from get.
        List<String> sceneIds = params.subList(2, params.size());
        List<ScenePairView> scenePairs = new ArrayList<>();
        for (String sceneId : sceneIds) {
            ScenePairView scenePair = RepositoryFactory.INSTANCE.getSceneRepository()
                    .getScenePair(sceneId, primaryLanguageCode, targetLanguageCode);
            scenePairs.add(scenePair);
        }

        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        contentTasks.add(UninstallSceneControllerTask.create(scenePairs));
        contentTaskLists.add(contentTasks);

        return contentTaskLists;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        if (status == IntentTaskStatus.COMPLETED) {
            RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode);
        }
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
