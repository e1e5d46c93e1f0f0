/*
 * Decides whether a language has any usable content installed when paired with the current primary
 * language. The language must first be reported as installed by the CMS file manager. After that,
 * the first positive check in this order gives true: a nonzero card count, any installed scene
 * pair, any installed document pair, and finally any installed video file. Each later check runs
 * only when the earlier ones found nothing. An exception is logged and yields false.
 */
package org.jw.jwlanguage.task.content;

import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.JWLLogger;

public class CheckLanguageContentInstalledTask implements ContentTask<Boolean> {
    public static CheckLanguageContentInstalledTask create(String languageCode) {
        return new CheckLanguageContentInstalledTask(languageCode);
    }

    private String languageCode;

    private CheckLanguageContentInstalledTask(String languageCode) {
        this.languageCode = languageCode;
    }


    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public int getTimeoutInSeconds() {
        return 10;
    }

    @Override
    public Boolean call() throws Exception {
        boolean result = false;
        // Read before the try so that every pair query below uses the same primary language, with
        // languageCode as the other side of the pair.
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        try {
            // If the file manager does not report the language as installed, none of the content
            // checks run and the result stays false.
            if (DataManagerFactory.INSTANCE.getCmsFileManager().isLanguageInstalled(languageCode)) {
                if (DataManagerFactory.INSTANCE.getCardManager().getCardCount(primaryLanguageCode, languageCode) > 0) {
                    result = true;
                }
                else {
                    List<ScenePairView> installedScenePairViews = PublicationDaoFactory.getScenePairViewDAO(null, true).getScenePairsForLanguagePairAndStatus(primaryLanguageCode, languageCode, FileStatus.INSTALLED);
                    if (!installedScenePairViews.isEmpty()) {
                        result = true;
                    }
                    else {
                        List<DocumentPairView> installedDocumentPairViews = PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, languageCode, FileStatus.INSTALLED);
                        if (!installedDocumentPairViews.isEmpty()) {
                            result = true;
                        }
                        else {
                            for (CmsFile videoFile : DataManagerFactory.INSTANCE.getPublicationManager().getInstalledVideoFiles(languageCode)) {
                                // Each file's own installed flag is checked, and the first
                                // installed file is enough to stop the loop.
                                if (videoFile.isInstalled()) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // A failure in any lookup leaves result at its last value instead of propagating.
            JWLLogger.logException(e);
        }
        return result;
    }
}
