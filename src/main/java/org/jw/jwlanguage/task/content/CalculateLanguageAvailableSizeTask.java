/*
 * Estimates, in whole megabytes, the size of a language's content whose status is AVAILABLE. call
 * adds three kilobyte totals: the target audio of available scenes, the document files for
 * available documents, and the video repository's figure. The document total also includes
 * primary-language files unless the app downloads the target language only. The sum is converted
 * to megabytes and rounded, and any non-zero amount is reported as at least 1. The primary
 * language code is read from LanguageState when the task is created, so a later change does not
 * affect an existing task.
 */
package org.jw.jwlanguage.task.content;

import java.math.BigDecimal;
import java.util.Set;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;

/**
 * This task queries the content available in the database and calculates its size to request in
 * MB.
 */
public class CalculateLanguageAvailableSizeTask implements ContentTask<Integer> {

    private String languageCode;
    private String primaryLanguageCode;

    public static CalculateLanguageAvailableSizeTask create(String languageCode) {
        return new CalculateLanguageAvailableSizeTask(languageCode);
    }

    private CalculateLanguageAvailableSizeTask(String languageCode) {
        this.languageCode = languageCode;
        primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
    }

    @Override
    public Integer call() throws Exception {
        int totalContentSize = 0;

        // Square up total sizes in KB
        totalContentSize += getSceneSize();
        totalContentSize += getDocumentSize();
        // Added without conversion, so the sum treats this value as kilobytes.
        totalContentSize += RepositoryFactory.INSTANCE.getVideoRepository().getAvailableVideoSizes(languageCode, true);

        // A total of zero or less returns 0 without converting.
        if (totalContentSize < 1) {
            return 0;
        }

        BigDecimal totalContentSizeInMb = AppUtils.convertKBsToMBs(totalContentSize);

        // Small non-zero totals become 1 so they do not show as 0 MB; otherwise Math.round rounds
        // half up, e.g. 2.5 MB gives 3 and 2.4 gives 2.
        if (totalContentSizeInMb.floatValue() < 1) {
            return 1;
        } else {
            return Math.round(totalContentSizeInMb.floatValue());
        }
    }

    private int getSceneSize() {
        int sceneSize = 0;
        // Only scenes whose status in this language is AVAILABLE are counted; for each one, every
        // scene element's target audio size in bytes is summed before a single conversion to KB.
        for (String sceneId : PublicationDaoFactory.getSceneLanguageDAO(null, true)
                .getSceneIdsByLanguageAndStatus(languageCode, FileStatus.AVAILABLE.getNaturalKey())) {

            // For every scene, determine the size and add it to the total sceneSize
            for (SceneElementPairView sceneElement : PublicationDaoFactory.getSceneElementDAO(null, true)
                    .getSceneElementPairs(sceneId, primaryLanguageCode, languageCode)) {
                sceneSize += sceneElement.getElementPairView().getTargetAudioFileSize();
            }
        }

        return (int) AppUtils.convertBytesToKBs(sceneSize);
    }

    private int getDocumentSize() {

        // The same id set feeds both the target-language and the primary-language size queries.
        Set<String> availableDocumentIds = PublicationDaoFactory.getDocumentPairViewDAO(null, true)
                .getDocumentIdsByLanguageAndStatus(primaryLanguageCode, languageCode, FileStatus.AVAILABLE.getNaturalKey());

        // Calculate the target document sizes for all available document ids,
        // and add the file size for primary document if we are downloading it as well
        int documentSize = 0;

        documentSize += AppUtils.convertBytesToKBs(PublicationDaoFactory.getElementPairViewDAO(null, true)
                .getDocumentLanguagesFileSize(availableDocumentIds, languageCode));
        // When this flag is false, the primary-language files of the same documents are added to
        // the total as well.
        if (!App.Companion.isDocumentDownloadTargetLanguageOnly()) {
            documentSize += AppUtils.convertBytesToKBs(PublicationDaoFactory.getElementPairViewDAO(null, true)
                    .getDocumentLanguagesFileSize(availableDocumentIds, primaryLanguageCode));
        }
        return documentSize;
    }

    @Override
    public int getTimeoutInSeconds() {
        return 60;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }
}
