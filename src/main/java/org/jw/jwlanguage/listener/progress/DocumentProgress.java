/*
 * Composite progress for one document's audio files in one language pair. create gathers the
 * available audio file ids for the target language, and for the primary language too unless the
 * app downloads target-language audio only; it returns null when no ids are found. On each overall
 * change, a new composite status is written to the document-language records of both languages,
 * and ProgressMonitor is then notified. Completion sets a flag.
 */
package org.jw.jwlanguage.listener.progress;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

public class DocumentProgress extends AbstractCompositeFileProgress {
    static DocumentProgress create(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // A set, so a file id returned for both languages is tracked once.
        Set<Integer> cmsFileIds = new ConcurrentSkipListSet<>();
        cmsFileIds.addAll(RepositoryFactory.INSTANCE.getCmsFileRepository()
                                                    .getAvailableAudioFileCmsFileIdsForDocument(documentId, targetLanguageCode));
        if (!App.Companion.isDocumentDownloadTargetLanguageOnly()) {
            cmsFileIds.addAll(RepositoryFactory.INSTANCE.getCmsFileRepository()
                                                        .getAvailableAudioFileCmsFileIdsForDocument(documentId, primaryLanguageCode));
        }

        if (!cmsFileIds.isEmpty()) {
            return new DocumentProgress(documentId, cmsFileIds, primaryLanguageCode, targetLanguageCode);
        }

        // Callers must handle null. This also keeps the base class from ever sorting empty maps.
        return null;
    }

    private final String primaryLanguageCode;
    private final String targetLanguageCode;

    private boolean complete;
    /**
     * The status last written to storage. It is null until the first overall change.
     */
    private FileStatus currentStatus;

    private DocumentProgress(String documentId, Set<Integer> cmsFileIds, String primaryLanguageCode, String targetLanguageCode) {
        super(documentId, cmsFileIds);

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
        return StringUtils.equals(this.primaryLanguageCode, primaryLanguageCode)
                &&
               StringUtils.equals(this.targetLanguageCode, targetLanguageCode);
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    protected void onOverallProgressChanged() {
        FileStatus newStatus = getCompositeFileStatus();
        // Storage is written only on the first call or when the composite status differs from the
        // last write.
        if ((currentStatus == null) || (currentStatus != newStatus)) {
            currentStatus = newStatus;

            // The same status key is stored for both language codes, even when only
            // target-language files were gathered.
            PublicationDaoFactory.getDocumentLanguageDAO(null, true)
                                 .updateFileStatus(getUniqueId(), targetLanguageCode, currentStatus.getNaturalKey());

            PublicationDaoFactory.getDocumentLanguageDAO(null, true)
                                 .updateFileStatus(getUniqueId(), primaryLanguageCode, currentStatus.getNaturalKey());
        }

        // Sent on every overall change, whether or not the status changed.
        ProgressMonitor.getInstance().onDocumentProgressChanged(this);
    }

    @Override
    protected void onOverallProgressComplete() {
        // Set after the base class has already unregistered this unit.
        complete = true;
    }
}
