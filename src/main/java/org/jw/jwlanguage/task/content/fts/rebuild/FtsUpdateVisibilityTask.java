package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.HashSet;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Updates the visibility of Documents and Elements in the FTS tables for the given language code.
 *
 * PROCESS:
 * ========
 * 1. Update all FTS tables to make them all visible
 * 2. Gather all items that have to remain blacklisted.
 * 3. Hide those items.
 */

public class FtsUpdateVisibilityTask extends AbstractFtsTableTask {

    // list items that should be blacklisted always
    private final Set<String> blacklistedDocumentIds = new HashSet<>();
    // list items that should be excluded for the given language only
    private final Set<String> excludedDocumentIdsForLanguagePair = new HashSet<>();
    // list items that should be blacklisted always
    private final Set<String> blacklistedElementIds = new HashSet<>();
    // list items that should be excluded for the given language only
    private final Set<String> excludedElementIdsForLanguagePair  = new HashSet<>();
    // picture elementIds only shown for scenes (must not be searched for separately such as phrases are)
    private final Set<String> pictureElementIdsOnlyForScenes = new HashSet<>();

    public static FtsUpdateVisibilityTask create(String languageCode) {
        return new FtsUpdateVisibilityTask(languageCode);
    }

    private FtsUpdateVisibilityTask(String languageCode) {
        // No entity IDs are taken, so visibility is always recomputed for whole tables.
        super(languageCode, new HashSet<>());
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();
            // Without FTS support there are no tables to update, and this counts as success.
            if (!ftsSupported) {
                return true;
            }

            long startTime = System.currentTimeMillis();

            // The sets are filled on each call and never cleared, so a second call on the same
            // instance merges with what was gathered before.
            this.blacklistedDocumentIds.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getBlacklistedDocumentIds());
            this.excludedDocumentIdsForLanguagePair.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getExcludedDocumentIdsForLanguagePair());
            this.blacklistedElementIds.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getBlacklistedElementIds());
            this.excludedElementIdsForLanguagePair.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getExcludedElementIdsForLanguagePair());
            this.pictureElementIdsOnlyForScenes.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getPictureElementIdsOnlyForScenes());

            // Each update catches and logs its own exceptions, so one failing table does not stop
            // the others, and call() still returns true.
            updateVisibilityOfDocuments();
            updateVisibilityOfPictureElements();
            updateVisibilityOfPhraseElements();
            updateVisibilityOfSceneElements();

            long endTime = System.currentTimeMillis();
            // Logs the elapsed wall-clock time in milliseconds for this language.
            Timber.i("Task duration: " + (endTime - startTime) + "[ms] for '" + languageCode + "'");

            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Order matters: all rows are made visible first and then the hidden set is applied. Swapping
     * the steps would leave every row visible.
     */
    private void updateVisibilityOfDocuments() {
        try {
            SearchDAO ftsDocumentDAO = SearchDaoFactory.getFtsDocumentDAO(languageCode);

            //1: updateAllToVisible
            ftsDocumentDAO.updateAllToVisible();

            //2: get all hidden ids
            Set<String> hiddenIds = new HashSet<>();
            hiddenIds.addAll(this.blacklistedDocumentIds);
            hiddenIds.addAll(this.excludedDocumentIdsForLanguagePair);

            //3: hide all items that are contained in hidden ids
            ftsDocumentDAO.updateVisibility(hiddenIds, false);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void updateVisibilityOfPictureElements() {
        try {
            SearchDAO ftsPictureElementDAO = SearchDaoFactory.getFtsPictureElementDAO(languageCode);

            //1: updateAllToVisible
            ftsPictureElementDAO.updateAllToVisible();

            //2: get all hidden ids
            Set<String> hiddenIds = new HashSet<>();
            hiddenIds.addAll(this.blacklistedElementIds);
            hiddenIds.addAll(this.excludedElementIdsForLanguagePair);
            // Pictures meant only for scenes are hidden from picture search, on top of the
            // blacklisted and excluded elements.
            hiddenIds.addAll(this.pictureElementIdsOnlyForScenes);

            //3: hide all items that are contained in hidden ids
            ftsPictureElementDAO.updateVisibility(hiddenIds, false);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Same reset-then-hide order as the documents, using the element blacklist and the
     * language-pair exclusions.
     */
    private void updateVisibilityOfPhraseElements() {
        try {
            SearchDAO ftsPhraseElementDAO = SearchDaoFactory.getFtsPhraseElementDAO(languageCode);

            //1: updateAllToVisible
            ftsPhraseElementDAO.updateAllToVisible();

            //2: get all hidden ids
            Set<String> hiddenIds = new HashSet<>();
            hiddenIds.addAll(this.blacklistedElementIds);
            hiddenIds.addAll(this.excludedElementIdsForLanguagePair);

            //3: hide all items that are contained in hidden ids
            ftsPhraseElementDAO.updateVisibility(hiddenIds, false);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void updateVisibilityOfSceneElements() {
        try {
            SearchDAO ftsSceneElementDAO = SearchDaoFactory.getFtsSceneElementDAO(languageCode);

            //1: updateAllToVisible
            ftsSceneElementDAO.updateAllToVisible();

            //2: get all hidden ids
            Set<String> hiddenIds = new HashSet<>();
            // Step 4 runs after this hide, so scene-only pictures end up visible in the scene
            // table even if they are blacklisted or excluded.
            hiddenIds.addAll(this.blacklistedElementIds);
            hiddenIds.addAll(this.excludedElementIdsForLanguagePair);

            //3: hide all items that are contained in hidden ids
            ftsSceneElementDAO.updateVisibility(hiddenIds, false);

            //4: make the picture elements that are only meant for scenes visible
            ftsSceneElementDAO.updateVisibility(this.pictureElementIdsOnlyForScenes, true);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
