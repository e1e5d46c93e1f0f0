/*
 * Composite progress for a scene's audio files in one language pair, built the same way as
 * DocumentProgress but from the scene repository. On every overall change, it stores the composite
 * status for the scene and both language codes in one repository call, then reports to
 * ProgressMonitor. Completion sets a flag.
 */
package org.jw.jwlanguage.listener.progress;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

public class SceneProgress extends AbstractCompositeFileProgress {
    static SceneProgress create(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        // A set, so file ids shared by the two languages are counted once.
        Set<Integer> cmsFileIds = new ConcurrentSkipListSet<>();
        cmsFileIds.addAll(RepositoryFactory.INSTANCE.getSceneRepository()
                                                    .getAvailableAudioFileCmsFileIdsForScene(sceneId, targetLanguageCode));
        if (!App.Companion.isDocumentDownloadTargetLanguageOnly()) {
            cmsFileIds.addAll(RepositoryFactory.INSTANCE.getSceneRepository()
                                                        .getAvailableAudioFileCmsFileIdsForScene(sceneId, primaryLanguageCode));
        }

        if (!cmsFileIds.isEmpty()) {
            return new SceneProgress(sceneId, cmsFileIds, primaryLanguageCode, targetLanguageCode);
        }

        // Null when the scene has no available audio files, and callers must check for it.
        return null;
    }

    private final String primaryLanguageCode;
    private final String targetLanguageCode;

    /**
     * Set only through onOverallProgressComplete, after the base class has unregistered.
     */
    private boolean complete;

    private SceneProgress(String sceneId, Set<Integer> cmsFileIds, String primaryLanguageCode, String targetLanguageCode) {
        super(sceneId, cmsFileIds);

        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    public String getPrimaryLanguageCode() {
        return primaryLanguageCode;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    boolean matchesLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        // StringUtils.equals treats two nulls as equal, so a null code matches a null code.
        return StringUtils.equals(this.primaryLanguageCode, primaryLanguageCode)
                &&
               StringUtils.equals(this.targetLanguageCode, targetLanguageCode);
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    protected void onOverallProgressChanged() {
        // Written on every overall change with no comparison to the previous status.
        RepositoryFactory.INSTANCE.getSceneRepository()
                                  .updateSceneFileStatus(getUniqueId(), primaryLanguageCode, targetLanguageCode, getCompositeFileStatus());

        ProgressMonitor.getInstance().onSceneProgressChanged(this);
    }

    @Override
    protected void onOverallProgressComplete() {
        complete = true;
    }
}
