/*
 * Resets the scenes and documents of the current primary and target language pair whose file
 * status is still in one of the active statuses, and queues each one to be installed again through
 * the intent task manager. Scenes are handled before documents. The result is the set of document
 * ids returned by the reset call, or an empty set if any step throws.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class RetryStalledScenesAndDocumentsTask implements ContentTask<Set<String>> {
    public static RetryStalledScenesAndDocumentsTask create() {
        return new RetryStalledScenesAndDocumentsTask();
    }

    private RetryStalledScenesAndDocumentsTask() {}

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public int getTimeoutInSeconds() { return 1 * 60; } // 60 sec timeout

    @Override
    public Set<String> call() throws Exception {
        try {
            String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
            String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

            // First, handle the stalled scenes
            Set<String> stalledSceneIds = RepositoryFactory.INSTANCE.getSceneRepository().resetSceneFileStatuses(primaryLanguageCode, targetLanguageCode, FileStatus.Companion.getActiveStatuses());
            // Skips the pair lookup when no scene ids were returned by the reset.
            if (!stalledSceneIds.isEmpty()) {
                // The id set is copied into a list for the repository call, and only the values of
                // the returned map are used.
                List<ScenePairView> scenesToRetry = new ArrayList<>(RepositoryFactory.INSTANCE.getSceneRepository().getScenePairs(new ArrayList<>(stalledSceneIds), primaryLanguageCode, targetLanguageCode).values());
                for (ScenePairView scenePairView : scenesToRetry) {
                    // Null entries in the returned map are skipped.
                    if (scenePairView != null) {
                        Timber.d("\n\tRetrying installation of stalled scene: " + scenePairView.getSceneName());
                        // The install uses the language codes stored on the pair view, not the
                        // codes read from LanguageState.
                        DataManagerFactory.INSTANCE.getIntentTaskManager().installScene(scenePairView.getSceneId(), scenePairView.getPrimaryLanguageCode(), scenePairView.getTargetLanguageCode());
                    }
                }
            }
            // Next handle stalled documents
            Set<String> stalledDocumentIds = RepositoryFactory.INSTANCE.getDocumentRepository().resetDocumentFileStatuses(primaryLanguageCode, targetLanguageCode, FileStatus.Companion.getActiveStatuses());
            if (!stalledDocumentIds.isEmpty()) {
                List<DocumentPairView> documentsToRetry = new ArrayList<>(RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPairs(new ArrayList<>(stalledDocumentIds), primaryLanguageCode, targetLanguageCode).values());
                for (DocumentPairView documentPairView : documentsToRetry) {
                    if (documentPairView != null) {
                        Timber.d("\n\tRetrying installation of stalled document: " + documentPairView.getDocumentName());
                        DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentPairView.getDocumentId(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode());
                    }
                }
            }
            // Only the document ids are returned; the scene ids reset above are not part of the
            // result.
            return stalledDocumentIds;
        } catch (Exception e) {
            Timber.e(e);
            // Any failure is logged and reported as an empty set, even if some scenes were already
            // queued.
            return Collections.emptySet();
        }
    }
}
