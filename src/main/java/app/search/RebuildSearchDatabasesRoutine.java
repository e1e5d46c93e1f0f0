/*
 * Rebuilds the full-text search tables for one language and reports whether the whole rebuild
 * succeeded. It first gathers its inputs: whether the language is romanized, which installed
 * content belongs to the language, how many tutorials and tutorial sentences the language has, and
 * which catalog elements exist. It then recreates the document, element-variant, catalog, phrase
 * and tutorial tables in turn. Each step runs in its own try block, so a failure is logged and the
 * later steps still run. Last, it clears and reapplies the hidden state from the excluded
 * documents and scenes, and it returns true only if every step succeeded.
 */
package app.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content2.Language;
import app.content3.CatalogRepositoryImpl;
import app.content3.ContentRepository3;
import app.content3.ElementRepository2;
import app.content3.ExcludedContentRepository;
import app.content3.LanguageRepository;
import app.content3.TutorialRepository;
import app.data.lesson.BaseDao;
import app.data.lesson.CmsFileDao;
import app.database.ContentDao;
import app.search.fts.DocumentSearchTable;
import app.search.fts.ElementVariantTable;
import app.search.fts.RomanizedPhraseTable;
import app.search.fts.SearchTable;
import app.support.work.AppSupportKt;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

/**
 * Coroutine body that captures the worker, which supplies every repository through its lazy
 * fields, and the language code. create copies both into a new instance for each launch, and
 * invoke runs that instance at once with Unit.
 */
public final class RebuildSearchDatabasesRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RebuildSearchDatabasesWorker worker;
    public final String languageCode;

    public RebuildSearchDatabasesRoutine(RebuildSearchDatabasesWorker worker, String languageCode, Continuation continuation) {
        super(2, continuation);
        this.worker = worker;
        this.languageCode = languageCode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RebuildSearchDatabasesRoutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RebuildSearchDatabasesRoutine(this.worker, this.languageCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure, so the rebuild never starts on a
        // failed result.
        ResultKt.throwOnFailure(obj);
        RebuildSearchDatabasesWorker rebuildSearchDatabasesWorker = this.worker;
        ((LanguageRepository) rebuildSearchDatabasesWorker.getLanguageLookup()).getClass();
        String languageCode = this.languageCode;
        Language language;
        boolean isRomanized;
        // Romanized tables are built only for a known language that is flagged as romanized. A
        // null or blank code, or a code with no matching language row, falls back to false. For
        // example, an unknown code skips variants 2 and 4 and the romanized phrase table.
        if (languageCode != null && !kotlin.text.StringsKt.isBlank(languageCode) && (language = new ContentDao(null, true).findLanguage(languageCode)) != null) {
            isRomanized = language.isRomanized;
        } else {
            isRomanized = false;
        }
        Object contentRepositoryLazy = rebuildSearchDatabasesWorker.contentRepository;
        ContentRepository3 contentRepository = (ContentRepository3) ((Lazy) contentRepositoryLazy).getValue();
        contentRepository.getClass();
        Set installedKeys = kotlin.collections.CollectionsKt.toSet(contentRepository.getInstalledContent().keySet());
        BaseDao contentDao = new ContentDao(null, true);
        HashSet<String> hashSet = new HashSet<>();
        if (!kotlin.text.StringsKt.isBlank(languageCode)) {
            Cursor cursor = null;
            try {
                // A query error is logged and leaves the set with whatever keys were read before
                // the error, possibly none. The finally block closes the cursor on both paths.
                cursor = contentDao.database.rawQuery(CmsFileDao.CONTENT_KEYS_BY_LANGUAGE, new String[]{languageCode});
                while (cursor.moveToNext()) {
                    hashSet.add(cursor.getString(0));
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Set languageKeys = kotlin.collections.CollectionsKt.toSet(hashSet);
        Iterable iterable = (Iterable) installedKeys;
        Iterable iterable2 = (Iterable) languageKeys;
        // Intersects the installed content keys with this language's keys. Example: installed {a,
        // b} and language {b, c} leave {b}, so isEmpty is false and the media step runs. When the
        // intersection is empty, variants 1 and 2 are neither rebuilt nor re-hidden.
        Collection commonKeys = kotlin.collections.CollectionsKt.toMutableSet(iterable);
        commonKeys.retainAll(kotlin.collections.CollectionsKt.toSet(iterable2));
        boolean isEmpty = commonKeys.isEmpty();

        Object tutorialRepositoryLazy = rebuildSearchDatabasesWorker.tutorialRepository;
        ((TutorialRepository) ((Lazy) tutorialRepositoryLazy).getValue()).getClass();
        SQLiteDatabase database = app.audio2.AudioInjections.getDatabase().getSceneDatabase(true);
        int tutorialCount = 0;
        Cursor cursor2 = null;
        try {
            // The count stays 0 when the query throws or returns no row, and a 0 count turns
            // tutorial indexing off below.
            cursor2 = database.rawQuery(CmsFileDao.COUNT_TUTORIALS, new String[]{languageCode});
            if (cursor2.moveToNext()) {
                tutorialCount = cursor2.getInt(0);
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
        }
        SQLiteDatabase database1 = app.audio2.AudioInjections.getDatabase().getSceneDatabase(true);
        int sentenceCount = 0;
        Cursor cursor3 = null;
        try {
            cursor3 = database1.rawQuery(CmsFileDao.COUNT_TUTORIAL_SENTENCES, new String[]{languageCode});
            if (cursor3.moveToNext()) {
                sentenceCount = cursor3.getInt(0);
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
        } finally {
            if (cursor3 != null) {
                cursor3.close();
            }
        }
        // The tutorial table is only built when both counts are positive.
        boolean hasTutorials = tutorialCount > 0 && sentenceCount > 0;

        Object elementRepositoryLazy = rebuildSearchDatabasesWorker.elementRepository;
        ElementRepository2 elementRepository = (ElementRepository2) ((Lazy) elementRepositoryLazy).getValue();
        ((CatalogRepositoryImpl) ((Lazy) rebuildSearchDatabasesWorker.catalogRepository).getValue()).getClass();
        BaseDao catalogDao = CmsFileDao.getDao();
        HashSet<String> catalogKeySet = new HashSet<>();
        Cursor cursor4 = null;
        try {
            // Reads every catalog key with no language filter. The language applies only in the
            // element lookup below.
            cursor4 = catalogDao.database.rawQuery(CmsFileDao.ALL_CATALOG_KEYS, null);
            while (cursor4.moveToNext()) {
                catalogKeySet.add(cursor4.getString(0));
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
        } finally {
            if (cursor4 != null) {
                cursor4.close();
            }
        }
        Set catalogKeys = kotlin.collections.CollectionsKt.toSet(kotlin.collections.CollectionsKt.toMutableSet(catalogKeySet));
        // Holds the catalog elements in this language. When the list is empty, the catalog step
        // succeeds without creating variants 3 or 4, and hiding on variant 3 is skipped.
        List catalogElements = kotlin.collections.CollectionsKt.toList(elementRepository.getElementsById(languageCode, catalogKeys).values());

        boolean documentsIndexed;
        try {
            // The table is created before any insert. The document query binds languageCode as its
            // only parameter. Any exception in this block sets documentsIndexed to false.
            DocumentSearchTable documentSearchTable = new DocumentSearchTable(languageCode, 0);
            documentSearchTable.createTables(true);
            ((ContentRepository3) ((Lazy) contentRepositoryLazy).getValue()).getClass();
            documentSearchTable.insertEntries(new ContentDao(null, true).queryDocuments(ContentDao.DOCUMENT_LANGUAGE_QUERY + "languageCode = ?", new String[]{languageCode}));
            documentsIndexed = true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            documentsIndexed = false;
        }

        boolean mediaIndexed;
        // With no installed content for the language, this step counts as done, so it cannot make
        // the result false.
        if (!isEmpty) {
            try {
                ElementVariantTable elementVariantTable = new ElementVariantTable(languageCode, 1);
                ElementVariantTable elementVariantTable2 = new ElementVariantTable(languageCode, 2);
                elementVariantTable.createTables(true);
                // Variant 2 is created and later filled with the same elements as variant 1, and
                // only for romanized languages.
                if (isRomanized) {
                    elementVariantTable2.createTables(true);
                }
                ElementRepository2 elementRepository2 = (ElementRepository2) ((Lazy) elementRepositoryLazy).getValue();
                // Indexes every element id looked up in this language, not only the ids tied to
                // installed content.
                Set allElementIds = kotlin.collections.CollectionsKt.toSet(((ElementRepository2) ((Lazy) elementRepositoryLazy).getValue()).getAllElementIds());
                List elements = kotlin.collections.CollectionsKt.toList(elementRepository2.getElementsById(languageCode, allElementIds).values());
                elementVariantTable.insertElements(elements);
                if (isRomanized) {
                    elementVariantTable2.insertElements(elements);
                }
                mediaIndexed = true;
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                mediaIndexed = false;
            }
        } else {
            mediaIndexed = true;
        }

        boolean catalogIndexed;
        try {
            if (catalogElements.isEmpty()) {
                catalogIndexed = true;
            } else {
                ElementVariantTable elementVariantTable3 = new ElementVariantTable(languageCode, 3);
                ElementVariantTable elementVariantTable4 = new ElementVariantTable(languageCode, 4);
                elementVariantTable3.createTables(true);
                // Variant 4 mirrors variant 3 for romanized languages, in the same way that
                // variant 2 mirrors variant 1.
                if (isRomanized) {
                    elementVariantTable4.createTables(true);
                }
                elementVariantTable3.insertElements(catalogElements);
                if (isRomanized) {
                    elementVariantTable4.insertElements(catalogElements);
                }
                catalogIndexed = true;
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            catalogIndexed = false;
        }

        boolean elementsIndexed;
        try {
            // Variant 0 gets only the elements of the searchable phrase types. The romanized
            // phrase table gets the same list when the language is romanized.
            ElementVariantTable elementVariantTable5 = new ElementVariantTable(languageCode, 0);
            RomanizedPhraseTable romanizedPhraseTable = new RomanizedPhraseTable(languageCode);
            elementVariantTable5.createTables(true);
            if (isRomanized) {
                romanizedPhraseTable.createTables(true);
            }
            ElementRepository2 elementRepository2 = (ElementRepository2) ((Lazy) elementRepositoryLazy).getValue();
            ElementRepository2 elementRepository3 = (ElementRepository2) ((Lazy) elementRepositoryLazy).getValue();
            List searchableTypes = ElementType.Companion.getSearchablePhraseTypes();
            Set elementIds = kotlin.collections.CollectionsKt.toSet(elementRepository3.getElementIdsByIds(searchableTypes));
            List elements = kotlin.collections.CollectionsKt.toList(elementRepository2.getElementsById(languageCode, elementIds).values());
            elementVariantTable5.insertElements(elements);
            if (isRomanized) {
                romanizedPhraseTable.insertElements(elements);
            }
            elementsIndexed = true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            elementsIndexed = false;
        }

        boolean tutorialsIndexed;
        // Inserts the tutorial sentences together with the grouped categories map. When there are
        // no tutorials, this step counts as successful.
        if (hasTutorials) {
            try {
                DocumentSearchTable documentSearchTable2 = new DocumentSearchTable(languageCode, 1);
                documentSearchTable2.createTables(true);
                List findSentences = ((TutorialRepository) ((Lazy) tutorialRepositoryLazy).getValue()).findSentences(languageCode);
                documentSearchTable2.insertEntriesWithMap(((TutorialRepository) ((Lazy) tutorialRepositoryLazy).getValue()).groupedCategories(), findSentences);
                tutorialsIndexed = true;
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                tutorialsIndexed = false;
            }
        } else {
            tutorialsIndexed = true;
        }

        // Re-apply the hidden state of excluded content to the rebuilt tables.
        boolean catalogEmpty = catalogElements.isEmpty();
        Object excludedContentLazy = rebuildSearchDatabasesWorker.excludedContentRepository;
        // The document table is hidden using the excluded documents, and the element tables using
        // the excluded scenes.
        Set set = ((ExcludedContentRepository) ((Lazy) excludedContentLazy).getValue()).getExcludedDocuments();
        Set set2 = ((ExcludedContentRepository) ((Lazy) excludedContentLazy).getValue()).getExcludedScenes();
        boolean hidingFailed;
        try {
            // showHidden runs before hideEntities, so entries that were hidden earlier but are no
            // longer excluded become visible again. hidingFailed starts from this step's outcome,
            // and the later steps can only set it to true.
            SearchTable documentSearchTable3 = new DocumentSearchTable(languageCode, 0);
            documentSearchTable3.showHidden();
            documentSearchTable3.hideEntities(set);
            hidingFailed = false;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            hidingFailed = true;
        }
        // Hiding follows the same conditions as building. Variant 1 is handled only when installed
        // content exists for the language, and variant 3 only when catalog elements exist, because
        // this run did not rebuild them otherwise.
        if (!isEmpty) {
            try {
                SearchTable elementVariantTable6 = new ElementVariantTable(languageCode, 1);
                elementVariantTable6.showHidden();
                elementVariantTable6.hideEntities(set2);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                hidingFailed = true;
            }
        }
        try {
            SearchTable elementVariantTable7 = new ElementVariantTable(languageCode, 0);
            elementVariantTable7.showHidden();
            elementVariantTable7.hideEntities(set2);
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            hidingFailed = true;
        }
        if (!catalogEmpty) {
            try {
                SearchTable elementVariantTable8 = new ElementVariantTable(languageCode, 3);
                elementVariantTable8.showHidden();
                elementVariantTable8.hideEntities(set2);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                hidingFailed = true;
            }
        }
        // The result is true only when every step succeeded. For example, a failed tutorial insert
        // alone returns false, even though the other tables were rebuilt.
        return documentsIndexed && mediaIndexed && catalogIndexed && elementsIndexed && tutorialsIndexed && !hidingFailed;
    }
}
