/*
 * Uninstalls the audio files of streamed phrases for one language pair when no card still uses the
 * phrase in that language. It reads the streamed elements, looks up the languages of each
 * element's cards, and collects every primary or target audio file id that is no longer covered.
 * It then fetches those CMS file records and passes them to the uninstall controller task. True
 * means there was nothing to do or the work finished; false means an exception was logged.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class UninstallAllStreamedPhrasesTask implements ContentTask<Boolean> {
    public static UninstallAllStreamedPhrasesTask create(String primaryLanguageCode, String targetLanguageCode) {
        return new UninstallAllStreamedPhrasesTask(primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public int getTimeoutInSeconds() { return 1 * 60; } // 60 sec timeout

    private String primaryLanguageCode;
    private String targetLanguageCode;
    private UninstallAllStreamedPhrasesTask(String primaryLanguageCode, String targetLanguageCode) {
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public Boolean call() throws Exception {
        try {
            // Returns true without doing anything when the app is not installed or either language
            // code is blank.
            if (!App.Companion.isAppInstalled() || StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) return true;

            long timestamp = System.currentTimeMillis();

            // First, get all the streamed phrases for the current configured languages
            List<ElementPairView> streamedPhrases = RepositoryFactory.INSTANCE.getElementRepository().getStreamedElements(primaryLanguageCode, targetLanguageCode);
            if (streamedPhrases.isEmpty()) return true;

            // Get the languages of all cards
            Map<String,Set<String>> languagesMap = new ConcurrentSkipListMap<>(RepositoryFactory.INSTANCE.getCardRepository().getLanguagesOfAllCards());

            // A set, so an audio file id reached from more than one phrase is uninstalled only
            // once.
            Set<Integer> cmsFileIdsToUninstall = new HashSet<>();
            for (ElementPairView phrase : streamedPhrases) {
                Set<String> cardLanguagesSet = languagesMap.get(phrase.getElementId());
                // For example, with primary code "E" and target code "S", a phrase whose cards
                // have only {"E"} adds just its target audio id; a phrase with no card entry adds
                // both ids.
                if (cardLanguagesSet == null || !cardLanguagesSet.contains(primaryLanguageCode)) {
                    // The audio file that we want to uninstall is no longer needed
                    cmsFileIdsToUninstall.add(phrase.getPrimaryAudioFileCmsFileId());
                }
                if (cardLanguagesSet == null || !cardLanguagesSet.contains(targetLanguageCode)) {
                    // The audio file that we want to uninstall is no longer needed
                    cmsFileIdsToUninstall.add(phrase.getTargetAudioFileCmsFileId());
                }
            }

            int numOfFilesToUninstall = cmsFileIdsToUninstall.size();
            if (numOfFilesToUninstall > 0) {
                // Get the cms files to uninstall
                List<CmsFile> cmsFilesToUninstall = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(new ArrayList<>(cmsFileIdsToUninstall));

                // Uninstall the given cms files
                UninstallFilesControllerTask.Companion.create(cmsFilesToUninstall).call();

                // numOfFilesToUninstall counts distinct ids, not the records returned by
                // getCmsFiles.
                Timber.i("Took " + (System.currentTimeMillis() - timestamp) + "[ms] to uninstall " + numOfFilesToUninstall + (numOfFilesToUninstall == 1 ? " file" : " files"));
            }
            return true;
        } catch(Exception e) {
            Timber.e(e);
            return false;
        }
    }
}
