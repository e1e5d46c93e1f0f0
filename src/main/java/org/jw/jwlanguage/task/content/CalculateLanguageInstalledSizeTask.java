/*
 * Measures, in whole megabytes, the space used by a language's INSTALLED content. call adds
 * kilobyte totals from four sources: target audio of installed scenes, installed document files,
 * installed video files, and the audio of collection cards whose document is still AVAILABLE. The
 * document total also includes primary-language files unless only the target language is
 * downloaded. The sum is then converted to megabytes and rounded: zero stays 0 and any total under
 * 1 MB becomes 1. The primary language code is fixed when the task is created.
 */
package org.jw.jwlanguage.task.content;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;

/**
 * Task to calculate the amount of space required for all the language's installed content.
 */
public class CalculateLanguageInstalledSizeTask implements ContentTask<Integer> {

    private final String languageCode;
    private final String primaryLanguageCode;

    public static CalculateLanguageInstalledSizeTask create(String languageCode) {
        return new CalculateLanguageInstalledSizeTask(languageCode);
    }

    private CalculateLanguageInstalledSizeTask(String languageCode) {
        this.languageCode = languageCode;
        primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
    }

    @Override
    public Integer call() throws Exception {
        int totalContentSize = 0;

        // Square up total sizes in KB
        totalContentSize += getSceneSize();
        totalContentSize += getDocumentSize();

        // The repository's list is filtered again by isInstalled, so only files flagged installed
        // add their size, and each is converted from bytes to KB on its own.
        for (CmsFile videoCmsFile : RepositoryFactory.INSTANCE.getVideoRepository().getInstalledVideoFiles(languageCode)) {
            if (videoCmsFile.isInstalled()) {
                totalContentSize += AppUtils.convertBytesToKBs(videoCmsFile.getFileSize());
            }
        }

        // Card audio is added last; getCollectionItemsSize decides which cards count.
        totalContentSize += getCollectionItemsSize();

        // An empty or non-positive total returns 0 without converting to megabytes.
        if (totalContentSize < 1) {
            return 0;
        }

        // convert the KB total to MBs
        BigDecimal totalContentSizeInMb = AppUtils.convertKBsToMBs(totalContentSize);

        // rounds up any straggler kb's to 1 MB
        if (totalContentSizeInMb.floatValue() < 1) {
            return 1;
        } else {
            // Math.round rounds half up, so 1.5 MB reports 2 and 1.49 reports 1.
            return Math.round(totalContentSizeInMb.floatValue());
        }
    }

    private int getSceneSize() {
        int sceneSize = 0;
        // This walks scenes the same way as the available-size count, but only INSTALLED ones;
        // bytes are summed first and converted to KB once.
        for (String sceneId : PublicationDaoFactory.getSceneLanguageDAO(null, true)
                .getSceneIdsByLanguageAndStatus(languageCode, FileStatus.INSTALLED.getNaturalKey())) {

            // For every scene, determine the size and add it to the total sceneSize
            for (SceneElementPairView sceneElement : PublicationDaoFactory.getSceneElementDAO(null, true)
                    .getSceneElementPairs(sceneId, primaryLanguageCode, languageCode)) {
                sceneSize += sceneElement.getElementPairView().getTargetAudioFileSize();
            }
        }

        return (int) AppUtils.convertBytesToKBs(sceneSize);
    }

    private int getDocumentSize() {

        // The same ids serve both size queries, so the target and primary files of the same
        // documents are measured.
        Set<String> installedDocumentIds = PublicationDaoFactory.getDocumentPairViewDAO(null, true)
                .getDocumentIdsByLanguageAndStatus(primaryLanguageCode, languageCode, FileStatus.INSTALLED.getNaturalKey());

        // Calculate the target document sizes for all installed document ids,
        // and add the file size for primary document if we are downloading it as well
        int documentSize = 0;

        documentSize += AppUtils.convertBytesToKBs(PublicationDaoFactory.getElementPairViewDAO(null, true)
                .getDocumentLanguagesFileSize(installedDocumentIds, languageCode));
        if (!App.Companion.isDocumentDownloadTargetLanguageOnly()) {
            documentSize += AppUtils.convertBytesToKBs(PublicationDaoFactory.getElementPairViewDAO(null, true)
                    .getDocumentLanguagesFileSize(installedDocumentIds, primaryLanguageCode));
        }
        return documentSize;
    }

    private int getCollectionItemsSize() {
        // Caches each document's file status by document id, so ten cards from one document cost a
        // single repository lookup; a null status is not found on later get calls, so the lookup
        // repeats for that document.
        Map<String, FileStatus> documentFileStatusMap = new HashMap<>();

        int totalContentSize = 0;

        for (ElementPairView item : RepositoryFactory.INSTANCE.getCardRepository().getAllElements(languageCode)) {
            // Cards missing a document id or either language code are skipped, because the status
            // lookup needs all three.
            if (item.getDocumentId() == null || item.getPrimaryLanguageCode() == null || item.getTargetLanguageCode() == null) {
                continue;
            }

            FileStatus documentFileStatus = documentFileStatusMap.get(item.getDocumentId());

            if (documentFileStatus == null) {
                documentFileStatus = RepositoryFactory.INSTANCE.getDocumentRepository()
                        .getDocumentFileStatus(item.getDocumentId(), item.getPrimaryLanguageCode(), item.getTargetLanguageCode());

                documentFileStatusMap.put(item.getDocumentId(), documentFileStatus);
            }

            // Only cards whose document is still AVAILABLE add audio size; cards with any other
            // status contribute nothing.
            if (FileStatus.AVAILABLE == documentFileStatus) {
                // A card adds the audio for each side that is in this language: primary audio if
                // its primary code matches, target audio if its target code matches, and both if
                // both codes equal languageCode.
                if (StringUtils.equals(languageCode, item.getPrimaryLanguageCode())) {
                    totalContentSize += AppUtils.convertBytesToKBs(item.getPrimaryAudioFileSize());
                }

                if (StringUtils.equals(languageCode, item.getTargetLanguageCode())) {
                    totalContentSize += AppUtils.convertBytesToKBs(item.getTargetAudioFileSize());
                }
            }
        }

        return totalContentSize;

    }

    @Override
    public int getTimeoutInSeconds() {
        // Both size tasks allow the same 60 seconds.
        return 60;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }
}
