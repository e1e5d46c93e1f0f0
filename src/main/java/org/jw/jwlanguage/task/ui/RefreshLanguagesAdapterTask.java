/*
 * Rebuilds the language list behind a LanguagesAdapter and returns that same adapter. call
 * resolves the primary language, collects the available language pairs keyed by target code and
 * drops the codes that the setup state says must not be offered. It sorts the rest and, outside
 * STARTUP mode, puts languages with downloaded content ahead of those still to download. Heading
 * positions are then computed for DRAWER mode, and everything is passed to the adapter's refresh.
 */
package org.jw.jwlanguage.task.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.presenter.languages.LanguageMode;
import org.jw.jwlanguage.view.presenter.languages.LanguagesAdapter;

public class RefreshLanguagesAdapterTask implements Callable<LanguagesAdapter> {
   private boolean isSelectingPrimary;
   private LanguagesAdapter languagesAdapter;
   private LanguageMode languageMode;

   public static RefreshLanguagesAdapterTask create(LanguagesAdapter languagesAdapter, LanguageMode languageMode, boolean isSelectingPrimary) {
      return new RefreshLanguagesAdapterTask(languagesAdapter, languageMode, isSelectingPrimary);
   }

   private RefreshLanguagesAdapterTask(LanguagesAdapter languagesAdapter, LanguageMode languageMode, boolean isSelectingPrimary) {
      this.languagesAdapter = languagesAdapter;
      this.languageMode = languageMode;
      this.isSelectingPrimary = isSelectingPrimary;
   }

   @Override
   public LanguagesAdapter call() throws Exception {
      int availableHeadingPosition = 0;
      int learningHeadingPosition = 0;
      // Fetched outside the try, so a failure here propagates without being logged by this method.
      Map<String, Boolean> languageContentMap = DataManagerFactory.INSTANCE.getPublicationManager().getLanguageContentMap(true);
      try {
         // The primary code falls back from the saved code to the temporary one, then to the
         // code-or-locale value, taking the first that is non-empty.
         String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
         if (StringUtils.isEmpty(primaryLanguageCode)) {
            primaryLanguageCode = LanguageState.INSTANCE.getTemporaryPrimaryLanguageCode();
            if (StringUtils.isEmpty(primaryLanguageCode)) {
               primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCodeOrLocale();
            }
         }

         String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

         List<LanguagePairView> allAvailableLanguages =
            DataManagerFactory.INSTANCE.getPublicationManager().getAvailableTargetLanguages(primaryLanguageCode);

         // Keyed by target code in sorted order; if two pairs share a target code, the later one
         // in the list replaces the earlier.
         Map<String, LanguagePairView> availableLanguagePairsByTargetLanguageCode = new TreeMap<String, LanguagePairView>();
         for (LanguagePairView languagePair : allAvailableLanguages) {
            availableLanguagePairsByTargetLanguageCode.put(languagePair.getTargetLanguageCode(), languagePair);
         }

         boolean isInitialSetup = LanguageState.INSTANCE.isInitialSetup();
         boolean hasTemporaryPrimaryLanguage = LanguageState.INSTANCE.hasTemporaryPrimaryLanguage();
         boolean hasTemporaryTargetLanguage = LanguageState.INSTANCE.hasTemporaryTargetLanguage();

         boolean selectingPrimary = isSelectingPrimary;

         // During initial setup both temporary choices are removed. When selecting the primary or
         // while the primary installs, the current target is removed only once both languages
         // exist. Otherwise the primary is removed, so it is not offered as a target.
         if (isInitialSetup) {
            if (hasTemporaryPrimaryLanguage) {
               availableLanguagePairsByTargetLanguageCode.remove(LanguageState.INSTANCE.getTemporaryPrimaryLanguageCode());
            }

            if (hasTemporaryTargetLanguage) {
               availableLanguagePairsByTargetLanguageCode.remove(LanguageState.INSTANCE.getTemporaryTargetLanguageCode());
            }
         } else if (selectingPrimary || LanguageState.INSTANCE.isPrimaryLanguageInstalling()) {
            if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {
               availableLanguagePairsByTargetLanguageCode.remove(targetLanguageCode);
            }
         } else {
            availableLanguagePairsByTargetLanguageCode.remove(primaryLanguageCode);
         }

         List<LanguagePairView> languagePairViews;
         List<LanguagePairView> languagePairsForTargetLanguage = new ArrayList<>(availableLanguagePairsByTargetLanguageCode.values());
         // Sorted by the pairs' natural ordering; both groups built below keep this order.
         Collections.sort(languagePairsForTargetLanguage);

         if (languageMode == LanguageMode.STARTUP) {
            languagePairViews = languagePairsForTargetLanguage;
         } else {
            List<LanguagePairView> languagesINeedToDownload = new ArrayList<LanguagePairView>();
            List<LanguagePairView> downloadedLanguages = new ArrayList<LanguagePairView>();
            for (LanguagePairView languagePair : languagePairsForTargetLanguage) {
               String languagePairTargetLanguageCode = languagePair.getTargetLanguageCode();
               // The current target language always counts as downloaded. Any other target counts
               // as downloaded only when the content map holds true for it; a missing or false
               // entry puts it in the to-download group.
               if (StringUtils.equals(targetLanguageCode, languagePairTargetLanguageCode)) {
                  downloadedLanguages.add(languagePair);
               }
               else if (!languageContentMap.containsKey(languagePairTargetLanguageCode) || !languageContentMap.get(languagePairTargetLanguageCode)) {
                  languagesINeedToDownload.add(languagePair);
               } else {
                  downloadedLanguages.add(languagePair);
               }
            }

            languagePairViews = new ArrayList<LanguagePairView>(downloadedLanguages);
            languagePairViews.addAll(languagesINeedToDownload);

            // Counts the downloaded languages other than the primary; for example, downloaded
            // targets fr, es and en with primary en give 2.
            int nbrLanguagesIAmLearning = 0;
            for (LanguagePairView languagePair : downloadedLanguages) {
               String languagePairTargetLanguageCode = languagePair.getTargetLanguageCode();
               if (!StringUtils.equals(languagePairTargetLanguageCode, primaryLanguageCode)) {
                  nbrLanguagesIAmLearning++;
               }
            }

            // In DRAWER mode the learning heading sits at 1 and the available heading at the count
            // plus 2, so the count of 2 above gives 4. Other non-STARTUP modes use 0 for both, and
            // STARTUP keeps the initial 0s.
            learningHeadingPosition = languageMode == LanguageMode.DRAWER ? 1 : 0;
            availableHeadingPosition = languageMode == LanguageMode.DRAWER ? nbrLanguagesIAmLearning + 2 : 0;
         }

         int headingsTranslatable = languageMode == LanguageMode.DRAWER ? 3 : 0;
         this.languagesAdapter.refresh(languageMode, isSelectingPrimary, languagePairViews, languageContentMap, headingsTranslatable, learningHeadingPosition, availableHeadingPosition);

         return languagesAdapter;
      } catch (Exception e) {
         JWLLogger.logException(e);
         throw e;
      }
   }
}
