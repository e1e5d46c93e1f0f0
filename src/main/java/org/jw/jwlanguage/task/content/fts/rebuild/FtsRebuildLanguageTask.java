/*
 * Rebuilds the whole full-text search index of one language by running six steps in order on the
 * calling thread. The document, picture, scene, phrase and sentence-permutation table tasks come
 * first, each created without ids so it drops and refills its whole table, and the visibility task
 * runs last. The result is true only when all six steps return true.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import org.jw.jwlanguage.task.content.ContentTask;

import timber.log.Timber;

/**
 * FTS updating encompasses rebuilding of the work index for a given language code.
 */

public class FtsRebuildLanguageTask implements ContentTask<Boolean> {

    private String languageCode;

    public static FtsRebuildLanguageTask create(String languageCode) {
        return new FtsRebuildLanguageTask (languageCode);
    }

    private FtsRebuildLanguageTask (String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public Boolean call() throws Exception {
        try {
            FtsRebuildDocumentsTask ftsRebuildDocumentsTask = FtsRebuildDocumentsTask.create(languageCode);
            // A false result does not stop the chain; every later table is still rebuilt, and the
            // failure only shows in the combined return.
            boolean rebuildingDocumentsSuccessful = ftsRebuildDocumentsTask.call();

            FtsRebuildPictureElementsTask ftsRebuildPictureElementsTask = FtsRebuildPictureElementsTask.create(languageCode);
            boolean rebuildingPictureElementsSuccessful = ftsRebuildPictureElementsTask.call();

            FtsRebuildSceneElementsTask ftsRebuildSceneElementsTask = FtsRebuildSceneElementsTask.create(languageCode);
            boolean rebuildingSceneElementsSuccessful = ftsRebuildSceneElementsTask.call();

            FtsRebuildPhraseElementsTask ftsRebuildPhraseElementsTask = FtsRebuildPhraseElementsTask.create(languageCode);
            boolean rebuildingPhraseElementsSuccessful = ftsRebuildPhraseElementsTask.call();

            FtsRebuildSentencePermutationsTask ftsRebuildSentencePermutationsTask = FtsRebuildSentencePermutationsTask.create(languageCode);
            boolean rebuildingSentencePermutationsSuccessful = ftsRebuildSentencePermutationsTask.call();

            // Visibility runs after the rebuilds so it marks the rows the earlier steps just
            // wrote.
            FtsUpdateVisibilityTask ftsUpdateVisibilityTask = FtsUpdateVisibilityTask.create(languageCode);
            boolean updatingVisibilitySuccessful = ftsUpdateVisibilityTask.call();

            return rebuildingDocumentsSuccessful && rebuildingPictureElementsSuccessful
                    && rebuildingSceneElementsSuccessful && rebuildingPhraseElementsSuccessful && rebuildingSentencePermutationsSuccessful
                    && updatingVisibilitySuccessful;
        } catch (Exception e) {
            // Each subtask's call catches Exception itself and returns false, so failures normally
            // arrive as false results rather than here.
            Timber.e(e);
        }
        return false;
    }

    @Override
    public int getTimeoutInSeconds() { return 120 + 60; }

    @Override
    public boolean requiresInternet() { return false; }
}
