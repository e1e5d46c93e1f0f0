/*
 * Requests download of picture files with AVAILABLE status, either for a given list of document
 * pairs or, when none are given, for every picture file. The matching ids are gathered into one
 * list and passed to installPictureFiles with this task's two-hour timeout. call logs any
 * exception and returns false.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class DownloadPicturesTask implements ContentTask<Boolean> {

    /**
     * Null when built by the no-argument create, which selects all available picture files.
     */
    private List<DocumentPairView> documents;

    public static DownloadPicturesTask create() {
        return new DownloadPicturesTask(null);
    }

    public static DownloadPicturesTask create(List<DocumentPairView> documents) {
        return new DownloadPicturesTask(documents);
    }

    public static DownloadPicturesTask create(DocumentPairView document) {
        return new DownloadPicturesTask(Collections.singletonList(document));
    }

    private DownloadPicturesTask(List<DocumentPairView> documents)
    {
        this.documents = documents;
    }

    @Override
    public Boolean call() throws Exception {
        try {
            long start = System.currentTimeMillis();

            List<CmsFile> pictureCmsFiles = new ArrayList<>();
            // An empty list is treated like null, so create(emptyList) falls back to every
            // available picture file.
            if (documents != null && !documents.isEmpty()) {
                for (DocumentPairView document : documents) {
                    // Each document's pictures are looked up by its document id together with its
                    // primary and target language codes.
                    pictureCmsFiles.addAll(RepositoryFactory.INSTANCE.getCmsFileRepository().getPictureFilesForDocument(document.getDocumentId(),
                            document.getPrimaryLanguageCode(), document.getTargetLanguageCode(), FileStatus.AVAILABLE));
                }
            }
            else {
                pictureCmsFiles.addAll(RepositoryFactory.INSTANCE.getCmsFileRepository().getAllPictureFiles(FileStatus.AVAILABLE));
            }

            // When no picture matched, installPictureFiles is not called and true is still
            // returned.
            if (!pictureCmsFiles.isEmpty()) {
                List<Integer> cmsFileIds = new ArrayList<>();
                for (CmsFile cmsFile : pictureCmsFiles) {
                    cmsFileIds.add(cmsFile.getCmsFileId());
                }
                DataManagerFactory.INSTANCE.getIntentTaskManager().installPictureFiles(cmsFileIds, getTimeoutInSeconds());
                Timber.i("Took " + (System.currentTimeMillis() - start) + "[ms] to initiate " + pictureCmsFiles.size()
                        + " picture downloads");
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public int getTimeoutInSeconds() {
        // 60 * 60 * 2 = 7200 seconds, also passed to installPictureFiles.
        return 60 * 60 * 2;
    }
}
