/*
 * Collects the CMS file ids of logo files that are not yet installed and are referenced by scenes,
 * videos, picture-book documents or the documents of each category, then passes them as one batch
 * to installDocumentLogos on the intent task manager. getAllAvailableLogoFiles first builds a
 * lookup of uninstalled logo files keyed by file id. enqueueImageDownloads then matches each
 * item's logo file id against that lookup. call wraps the work so that any exception is logged and
 * reported as false instead of being thrown.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.Scene;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class DownloadAllLogosTask implements ContentTask<Boolean> {

    public static DownloadAllLogosTask create()
    {
        return new DownloadAllLogosTask();
    }

    private DownloadAllLogosTask() {
    }

    @Override
    public Boolean call() throws Exception {

        try {
            enqueueImageDownloads();
            // True only means that gathering and hand-off finished without an exception. It is
            // also returned when no logo was matched and nothing was passed on.
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    private void enqueueImageDownloads() {
        long start = System.currentTimeMillis();

        // If every logo file is already installed or has a blank id, the lookup is empty and none
        // of the scene, video, document or category queries run.
        Map<String, CmsFile> allAvailableLogoFiles = getAllAvailableLogoFiles();
        if (!allAvailableLogoFiles.isEmpty()) {
            List<Integer> cmsFileIds = new ArrayList<>();
            // A blank logo id is skipped, and a logo absent from the lookup (installed or unknown)
            // adds nothing. cmsFileIds is a list, so two scenes sharing logo file id X add X's
            // cmsFileId twice.
            for (Scene scene : PublicationDaoFactory.getSceneDAO(null, true).getAllScenes()) {
                if (StringUtils.isNotBlank(scene.getLogoFileId())) {
                    CmsFile cmsFile = allAvailableLogoFiles.get(scene.getLogoFileId());
                    if (cmsFile != null) {
                        cmsFileIds.add(cmsFile.getCmsFileId());
                    }
                }
            }

            // Iterates over a copy of the repository's video list, so the loop works on a snapshot
            // of it.
            for (Video video : new ArrayList<>(RepositoryFactory.INSTANCE.getVideoRepository().getAllVideos())) {
                if (StringUtils.isNotBlank(video.getLogoFileId())) {
                    CmsFile cmsFile = allAvailableLogoFiles.get(video.getLogoFileId());
                    if (cmsFile != null) {
                        cmsFileIds.add(cmsFile.getCmsFileId());
                    }
                }
            }

            // Only picture-book documents are checked here; documents reached through categories
            // are checked again below, so a document found both ways adds its logo id twice.
            for (Document document : PublicationDaoFactory.getDocumentDAO(null, true).getPictureBookDocuments()) {
                if (StringUtils.isNotBlank(document.getLogoFileId())) {
                    CmsFile cmsFile = allAvailableLogoFiles.get(document.getLogoFileId());
                    if (cmsFile != null) {
                        cmsFileIds.add(cmsFile.getCmsFileId());
                    }
                }
            }

            // Sorting by categoryOrder ascending puts logos of earlier categories first in the
            // batch, e.g. orders 3, 1, 2 are visited as 1, 2, 3.
            List<Category> categories = new ArrayList(PublicationDaoFactory.getCategoryDAO(null, true).getAllCategories().values());
            Collections.sort(categories, (category1, category2) -> Integer.compare(category1.getCategoryOrder(),
                    category2.getCategoryOrder()));
            for (Category category : categories) {
                List<Document> documents = PublicationDaoFactory.getDocumentDAO(null, true).getDocuments(category.getCategoryId());
                // A category whose document list is null or empty contributes nothing.
                if (documents != null && !documents.isEmpty()) {
                    for (Document document : documents) {
                        if (StringUtils.isNotBlank(document.getLogoFileId())) {
                            CmsFile cmsFile = allAvailableLogoFiles.get(document.getLogoFileId());
                            if (cmsFile != null) {
                                cmsFileIds.add(cmsFile.getCmsFileId());
                            }
                        }
                    }
                }
            }

            // Nothing is handed to the intent task manager when no item matched. The logged time
            // runs from the start of the method, so it includes the lookup and all queries.
            if (!cmsFileIds.isEmpty()) {
                DataManagerFactory.INSTANCE.getIntentTaskManager().installDocumentLogos(cmsFileIds, getTimeoutInSeconds());
                Timber.i("Took " + (System.currentTimeMillis() - start) + "[ms] to initiate " + cmsFileIds.size() + " logo downloads");
            }
        }
    }

    /**
     * Keyed by file id in a TreeMap, so a later put replaces an earlier one: if a scene logo and a
     * document logo share a file id, the document-logo entry, added last, is kept. Installed files
     * and blank ids are left out, and that is how enqueueImageDownloads skips installed logos.
     */
    private Map<String, CmsFile> getAllAvailableLogoFiles() {
        Map<String, CmsFile> logoCmsFiles = new TreeMap<>();
        for (CmsFile cmsFile : new ArrayList<>(RepositoryFactory.INSTANCE.getCmsFileRepository().getAllSceneLogoFiles())) {
            if (!cmsFile.isInstalled() && StringUtils.isNotBlank(cmsFile.getFileId())) {
                logoCmsFiles.put(cmsFile.getFileId(), cmsFile);
            }
        }
        for (CmsFile cmsFile : new ArrayList<>(RepositoryFactory.INSTANCE.getCmsFileRepository().getAllVideoLogoFiles())) {
            if (!cmsFile.isInstalled() && StringUtils.isNotBlank(cmsFile.getFileId())) {
                logoCmsFiles.put(cmsFile.getFileId(), cmsFile);
            }
        }
        for (CmsFile cmsFile : new ArrayList<>(RepositoryFactory.INSTANCE.getCmsFileRepository().getAllDocumentLogoFiles())) {
            if (!cmsFile.isInstalled() && StringUtils.isNotBlank(cmsFile.getFileId())) {
                logoCmsFiles.put(cmsFile.getFileId(), cmsFile);
            }
        }
        return logoCmsFiles;
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public int getTimeoutInSeconds() {
        // 3600 * 6 = 21600 seconds, six hours; this value is also passed to installDocumentLogos.
        return 3600 * 6;
    }
}
