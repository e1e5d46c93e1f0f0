/*
 * Installs a scene's audio. It reads a scene id, primary and target language codes and a
 * content-size flag from the task input, asks the scene repository for the scene's audio files,
 * and queues one install task per file in a single batch. The parsed values are kept in fields
 * because onIntentTaskFinished reads them again, so createContentTaskBatches must run first. On
 * finishing, it counts the files returned by the file repository's audio query for the same scene
 * and languages. Any remaining files reset the scene to AVAILABLE and report cancellation.
 * Otherwise a completed run marks the scene INSTALLED, reports completion and may refresh content
 * sizes.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

class InstallSceneConsumer extends AbstractIntentTaskConsumer {

    /**
     * These four fields are filled by createContentTaskBatches and read back in
     * onIntentTaskFinished. They stay null or false until batch creation has run.
     */
    private String sceneId;
    private String primaryLanguageCode;
    private String targetLanguageCode;
    private boolean updateContentSize;

    InstallSceneConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        // Task input values, in order:
        // scene id, primary language code, target language code, update content size flag
        List<String> taskInput = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        // The input must hold at least four values, in this order. With fewer, List.get throws
        // IndexOutOfBoundsException.
        sceneId = taskInput.get(0);
        primaryLanguageCode = taskInput.get(1);
        targetLanguageCode = taskInput.get(2);
        // Boolean.parseBoolean returns true only for "true" in any letter case. Inputs such as "1"
        // or "yes" give false.
        updateContentSize = Boolean.parseBoolean(taskInput.get(3));

        // When documents are downloaded in the target language only, audio is requested in the
        // target language, otherwise in the primary language. The same choice is repeated in
        // onIntentTaskFinished, so both queries use the same language.
        String sceneAudioLanguage = App.Companion.isDocumentDownloadTargetLanguageOnly() ? targetLanguageCode : primaryLanguageCode;

        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getSceneRepository().getAudioFilesForScene(sceneId, sceneAudioLanguage, targetLanguageCode, false);

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        List<ContentTask<Boolean>> installFilesControllerTasks = new ArrayList<>();
        OkHttpClient client = AppUtils.buildOkHttpClient();
        // Each file gets its own controller task, and they all share one client.
        for (CmsFile cmsFile : cmsFiles) {
            installFilesControllerTasks.add(new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(Collections.singletonList(cmsFile), client)));
        }
        batches.add(installFilesControllerTasks);

        return batches;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        // The same scene and language arguments are queried again through the file repository. The
        // size of that result decides the scene's final state.
        int uninstalledFilesCount = RepositoryFactory.INSTANCE.getCmsFileRepository().getAudioFilesForScene(sceneId, App.Companion.isDocumentDownloadTargetLanguageOnly() ? targetLanguageCode : primaryLanguageCode, targetLanguageCode, false).size();
        // This check runs before the status check. For example, with 3 files returned the scene is
        // reset to AVAILABLE even if the status is COMPLETED.
        if (uninstalledFilesCount > 0) {
            Timber.i("\n\t"+sceneId+" finished with status "+RepositoryFactory.INSTANCE.getSceneRepository().getSceneFileStatus(sceneId, primaryLanguageCode, targetLanguageCode).name()+" and "+uninstalledFilesCount+" uninstalled files and will be reset to AVAILABLE");
            RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(sceneId, primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
            ProgressMonitor.getInstance().onSceneProgressCanceled(sceneId, primaryLanguageCode, targetLanguageCode);
        } else if (status == IntentTaskStatus.COMPLETED) {
            RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(sceneId, primaryLanguageCode, targetLanguageCode, FileStatus.INSTALLED);
            ProgressMonitor.getInstance().onSceneProgressCompleted(sceneId, primaryLanguageCode, targetLanguageCode);


            // Update the content sizes
            if (updateContentSize && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
                // The refresh happens only when the input flag was true and the scene's languages
                // match the app's current primary and target pair.
                RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode);
            }
        }
        // Base finishing runs after the scene status and progress updates above.
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return true;
    }
}
