/*
 * Consumer that removes everything installed for one primary and target language pair; the pair's
 * codes are the first two task input entries. While building its single batch it looks up the
 * installed scenes, the installed documents and picture documents, the pair's deck ids and the
 * target language's installed video files. It queues deck deletion, video file removal, document
 * removal and scene removal, in that order. Selected videos are cleared directly in the repository
 * while the batch is built, not by a queued task.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.DeleteDecksTask;
import org.jw.jwlanguage.task.content.UninstallDocumentControllerTask;
import org.jw.jwlanguage.task.content.UninstallFilesControllerTask;
import org.jw.jwlanguage.task.content.UninstallSceneControllerTask;

class UninstallTargetLanguageConsumer extends AbstractIntentTaskConsumer {

    /**
     * Passed only to the deck deletion task.
     */
    private final JWLAnalyticsService analyticsService;

    /**
     * Set during batch building and read by onIntentTaskFinished.
     */
    private String primaryLanguageCode;
    private String targetLanguageCode;

    UninstallTargetLanguageConsumer(IntentTask intentTask, JWLAnalyticsService analyticsService) {
        super(intentTask);
        this.analyticsService = analyticsService;
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        List<List<ContentTask<Boolean>>> contentTaskLists;

        List<String> params = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        primaryLanguageCode = params.get(0);
        targetLanguageCode = params.get(1);

        List<ScenePairView> scenePairs = RepositoryFactory.INSTANCE.getSceneRepository().getScenePairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.INSTALLED);
        List<DocumentPairView> documentPairs = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.INSTALLED);
        // Picture documents are appended to the same list, so one document uninstall task covers
        // both kinds; this requires the list returned by the repository to accept additions.
        documentPairs.addAll(RepositoryFactory.INSTANCE.getDocumentRepository().getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.INSTALLED));

        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();

        //deleteDecksTask
        contentTasks.add(DeleteDecksTask.create(RepositoryFactory.INSTANCE.getDeckRepository().getAllDeckIds(primaryLanguageCode, targetLanguageCode), true, analyticsService));

        //uninstallVideosTask
        Set videoFiles = RepositoryFactory.INSTANCE.getVideoRepository().getInstalledVideoFiles(targetLanguageCode);
        // The video removal task is added only when installed files exist, so the batch holds
        // three or four tasks.
        if (!videoFiles.isEmpty()) {
            contentTasks.add(UninstallFilesControllerTask.Companion.create(new ArrayList<>(videoFiles)));
        }

        List<VideoLanguage> videoLanguages = RepositoryFactory.INSTANCE.getVideoRepository().getVideoLanguages(targetLanguageCode);
        for (VideoLanguage videoLanguage : videoLanguages) {
            // Runs at once, before any queued task: each video language of the target language
            // whose selected file id is above zero is reset to 0.
            if (videoLanguage.getSelectedCmsFileId() > 0) {
                RepositoryFactory.INSTANCE.getVideoRepository().updateSelectedVideo(videoLanguage.getVideoId(), videoLanguage.getLanguageCode(), 0);
            }
        }

        //uninstallDocumentsTask
        contentTasks.add(UninstallDocumentControllerTask.create(documentPairs));

        //uninstallScenesTask
        contentTasks.add(UninstallSceneControllerTask.create(scenePairs));

        contentTaskLists.add(contentTasks);
        return contentTaskLists;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        // Refreshes the content size whatever the status, unlike the other uninstall consumers in
        // this package, which refresh only on COMPLETED.
        RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode);
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
