/*
 * Callers start work through the install, uninstall, delete and rebuild methods, many of which
 * return an int. They then watch progress by task id through getTask, isTaskCompleted and
 * getTaskStatuses, or in bulk by priority through hasUnfinishedTasks and
 * blockAndWaitForTasksToFinish.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.ui.EnqueuedContentToDownload;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;

/**
 * Enqueues and tracks background install, uninstall and maintenance tasks
 */
public interface IntentTaskManager
{
    int installPrimaryLanguage(String primarySymbol);

    int installTargetLanguage(String targetSymbol);

    EnqueuedContentToDownload installAllContent(String primarySymbol, String targetSymbol);

    /**
     * One call covers scene, document and video downloads together. No argument narrows it to a
     * single kind.
     */
    void cancelSceneAndDocumentAndVideoDownloads();

    int installDocument(String primarySymbol, String targetSymbol, String docId);

    void installCmsFile(int languageId, int cmsFileId, IntentTaskPriority priority);

    /**
     * Unlike the single-file installCmsFile, which returns nothing, this batch form takes an rtl
     * flag and returns an int.
     */
    int installCmsFiles(List<Integer> cmsFileIds, int languageId, boolean rtl, IntentTaskPriority priority);

    void deleteCmsFile(int languageId, int cmsFileId, IntentTaskPriority priority);

    void deleteCmsFiles(List<Integer> cmsFileIds, int languageId, IntentTaskPriority priority);

    void installPhrases(List<Integer> phraseIds, int languageId, boolean rtl);

    int installPictureFiles(List<Integer> pictureIds, int languageId);

    void installDocumentLogos(List<Integer> pictureIds, int languageId);

    /**
     * Reports a document-logos task that is still enqueued as well as one already completed.
     */
    boolean isDocumentLogosTaskEnqueuedOrCompleted();

    int installScene(String primarySymbol, String targetSymbol, String sceneId);

    int installSceneImage(int sceneId);

    int installContentUpdates();

    int installVideo(VideoLanguage videoLanguage, int videoId);

    int uninstallDocument(DocumentPairView doc);

    int uninstallDocuments(List<DocumentPairView> docs);

    int uninstallScene(ScenePairView scene);

    int uninstallScenes(List<ScenePairView> scenes);

    void uninstallVideo(VideoLanguage videoLanguage);

    int uninstallTargetLanguage(String targetSymbol);

    /**
     * Takes the set of installed publications that the search content is rebuilt for.
     */
    int rebuildSearchContent(Set<String> installedPubs);

    int updateSearchContentVisibility(Set<String> installedPubs);

    // Get task status
    IntentTask getTask(int taskId);
    boolean isIdle();
    boolean isTaskCompleted(int taskId);
    /**
     * The priorities list limits which tasks count. includeSubTasks decides whether sub-tasks are
     * checked as well.
     */
    boolean hasUnfinishedTasks(List<IntentTaskPriority> priorities, boolean includeSubTasks);
    boolean hasUnfinishedDownloadAllTasks();
    /**
     * Returns one status per requested id, keyed by task id.
     */
    Map<Integer, IntentTaskStatus> getTaskStatuses(Set<Integer> taskIds);
    void deleteCompletedTasks();

    /**
     * The call blocks its caller. pollingMs sets the wait between checks, and cancelPendingTasks
     * decides whether tasks not yet started are cancelled instead of awaited.
     */
    void blockAndWaitForTasksToFinish(List<IntentTaskPriority> priorities, boolean cancelPendingTasks, int pollingMs);

    void retryInitialLanguageInstallTask();
    void resumeTasks();

    /**
     * Takes both language symbols in one call, unlike installPrimaryLanguage and
     * installTargetLanguage, which each take one.
     */
    int installPrimaryAndTargetLanguage(String mainLanguageSymbol, String targetLanguageSymbol);

    void deleteFile(String fileId, IntentTaskPriority priority);

    boolean isInitialLanguageInstallTaskIncomplete();
}
