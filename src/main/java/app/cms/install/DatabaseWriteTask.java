/*
 * Runs CMS database writes as a Callable, and its two constructors choose one of two modes. In
 * file-install mode, execute() installs each FileInfo through UiHelpers.installPublication against
 * a scene database. That database is opened on the first getDatabase() call and reused for the
 * rest of the task, and the files can share one transaction. In element-processing mode, execute()
 * collects text orders of LessonElements whose languages are installed neither for the element nor
 * for its document, hands the matching records to CmsFileCleanup, then blocks until ClearCacheJob
 * completes. The apply methods each write one transformation through compiled SQLite statements,
 * deletes before inserts before updates, with one transaction per phase when the DAO's
 * useTransactions flag is set. The four Object fields hold different values in each mode, and each
 * path casts them to what its constructor stored.
 */
package app.cms.install;

import org.apache.commons.lang3.StringUtils;
import app.ui.screens.UiHelpers;


import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cms.language.transform.CmsLanguageCategoryTransformation;
import cms.language.transform.CmsLanguageDocumentTransformation;
import cms.language.transform.CmsLanguageElementTransformation;
import cms.language.transform.CmsLanguageSceneTransformation;
import cms.language.transform.CmsLanguageSentenceTagTransformation;
import cms.language.transform.CmsLanguageSentenceTransformation;
import cms.language.transform.CmsLanguageVideoTransformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.model.publication.SentenceControlValue;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import app.content2.ElementLanguage;
import app.content2.SentenceTagLanguage;
import app.content2.LessonElement;
import app.content2.VideoLanguage;
import app.content2.ElementTypeLookup;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.CategoryLanguage;
import app.content2.SceneLanguage;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.SentenceControl;

import app.content3.ValueSource;
import app.content3.MediaRepository;
import app.content3.ContentRepository2;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.ElementRepository;
import app.content3.ElementRepositoryProvider;



import app.db.sqlite.TransactionMode;
import app.db.sqlite.SqliteHelpers;

import app.data.lesson.BaseDao;
import app.data.lesson.CategoryLanguageDao;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ElementLanguageDao;
import app.data.lesson.SentencePermutationDao;
import app.data.lesson.VideoLanguageDao;

import app.storage.LessonLanguageHelpers;

import app.cache.InstallOptions;

import db.schema.SentencePermutationTable;
import db.schema.SentencePermutationTableCompanion;

import app.bridge.CmsFileCleanup;

import app.audio2.ElementMetricDao;

import app.ui.CmsContentApplier;

public final class DatabaseWriteTask implements Callable {

    /**
     * Casts whatever the databaseHolder Lazy holds to SQLiteDatabase. In file-install mode that
     * Lazy opens the scene database on its first evaluation and then keeps returning the same
     * object, so every phase of every apply method in one task writes through one database
     * instance.
     */
    public SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) ((kotlin.Lazy) this.databaseHolder).getValue();
    }
    /**
     * Depends on the mode: a List of FileInfo in file-install mode, an ArrayList of LessonElement
     * in element-processing mode. execute() casts it to match the mode.
     */
    public final List items;
    /**
     * Assigned only by the constructors. execute() handles FILE_INSTALL in its first branch and
     * treats any other value as element processing.
     */
    public final int mode;
    /**
     * Stored by the three-argument constructor that takes a list of files and a TransactionMode.
     */
    private static final int FILE_INSTALL = 0;
    /**
     * Stored by the single-argument constructor. execute() reaches it through its default branch.
     */
    private static final int ELEMENT_PROCESSING = 1;

    /**
     * InstallOptions in file-install mode. In element-processing mode it is a Lazy whose value
     * execute() reads as the MediaRepository that supplies the installed-document map.
     */
    public final Object settings;

    /**
     * A Lazy in both modes. In file-install mode it yields the ElementMetricDao that
     * databaseHolder uses to open the scene database; in element-processing mode it is injected
     * for ValueSource.
     */
    public final Object scope;
    /**
     * The TransactionMode in file-install mode. In element-processing mode it is a Lazy whose
     * value is used as the ArchiveFileStore that looks up records for orphaned orders.
     */
    public final Object dao;
    /**
     * A Lazy in both modes. In file-install mode getDatabase() returns its value as the SQLite
     * database; in element-processing mode its value is read as the ElementRepository that groups
     * element languages.
     */
    public final Object databaseHolder;

    /**
     * Returns TRUE only when the selected path finishes its work. Exceptions raised by that work
     * are caught, logged through Timber and reported as FALSE instead of being thrown to the
     * caller.
     */
    public final Boolean execute() {
        switch (this.mode) {
            case FILE_INSTALL: {
                List files = this.items;
                TransactionMode transactionMode = (TransactionMode) this.dao;
                // Only CREATE_ONE_NEW_TX_FOR_ALL_FILES makes this method open a transaction. For
                // any other mode no transaction is opened here, and the mode is only passed on to
                // installPublication for each file.
                boolean createTransaction = transactionMode == TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES;
                // Starts true and can only change to false, so a single failed file decides the
                // result for the whole batch.
                boolean success = true;
                Boolean result;

                try {
                    long start = System.nanoTime();
                    if (createTransaction) {
                        SqliteHelpers.beginTransaction(this.getDatabase());
                    }

                    // A failed install does not stop the loop, and later files are still
                    // attempted. Example: with three files where the second fails, the third is
                    // still installed, success ends false and the method returns FALSE.
                    for (FileInfo file : (List<FileInfo>) files) {
                        // Every file is installed with the same database object from
                        // getDatabase(), the caller's transaction mode and a CmsContentApplier
                        // that is given this task. A false return marks the batch as failed.
                        boolean installed = UiHelpers.installPublication(file, this.getDatabase(), transactionMode, new CmsContentApplier(28, this));
                        if (!installed) {
                            success = false;
                        }
                    }

                    // The shared transaction is marked successful only if every file installed.
                    // Otherwise endTransaction in the finally block rolls back the whole batch,
                    // including the files that did install, so this mode keeps either all of a
                    // batch or none of it.
                    if (success && createTransaction) {
                        this.getDatabase().setTransactionSuccessful();
                    }

                    result = success;

                    double elapsedMs = (System.nanoTime() - start) / 1E06;

                    // The warning reports the size of the batch, not the number of files that
                    // failed. Example: one failure among five files logs "Failed to install 5
                    // file(s)".
                    if (!result) {
                        timber.log.Timber.Forest.w("Failed to install " + files.size() + " file(s)");
                    }
                } catch (Exception e) {
                    // An exception leaves the shared transaction unmarked, so the finally block
                    // rolls it back and the method returns FALSE.
                    timber.log.Timber.Forest.e(e);
                    result = Boolean.FALSE;
                } finally {
                    // Runs on success, on failure and after an exception, so a transaction opened
                    // above is ended on every exit path from the try block.
                    if (createTransaction) {
                        this.getDatabase().endTransaction();
                    }
                }
                return result;
            }
            default: {
                // In this mode items holds LessonElement objects, and the list is only read.
                ArrayList elements = (ArrayList) this.items;
                try {
                    // An empty list returns TRUE at once, before any repository Lazy is evaluated
                    // and without running ClearCacheJob.
                    if (elements.isEmpty()) {
                        return Boolean.TRUE;
                    }

                    long startTime = System.nanoTime();
                    // Evaluating the Lazy here first resolves the MediaRepository. It is then cast
                    // to ContentRepository2 to read which documents have which languages
                    // installed.
                    MediaRepository mediaRepository = (MediaRepository) ((kotlin.Lazy) this.settings).getValue();
                    FileStatus.Companion fileStatusCompanion = FileStatus.Companion;
                    // A copy of the installed-document map taken once for the whole pass. It is
                    // looked up by documentId, and the set it returns is checked for language
                    // codes.
                    Map installedSets = kotlin.collections.MapsKt.toMap(((ContentRepository2) mediaRepository).getInstalledDocumentMap());
                    // A copy keyed by elementId, built once from the ElementRepository. Each value
                    // is checked for the element's primary and target language codes.
                    Map languagesByElement = kotlin.collections.MapsKt.toMap(((ElementRepository) ((kotlin.Lazy) this.databaseHolder).getValue()).groupByLanguage());

                    // Being a LinkedHashSet, it keeps one copy of an order shared by several
                    // elements, so each order ID is looked up once, in the order it was first
                    // seen.
                    LinkedHashSet orphanedOrders = new LinkedHashSet<>();
                    ArrayList elementsWithId = new ArrayList<>();

                    // Only elements with a non-null elementId for which StringsKt.isBlank is false take
                    // part. The rest never contribute an order, so they are never deleted here.
                    for (LessonElement element : (ArrayList<LessonElement>) elements) {
                        String elementId = element.elementId;
                        if (elementId != null && !kotlin.text.StringsKt.isBlank(elementId)) {
                            elementsWithId.add(element);
                        }
                    }

                    // Collect the text orders whose language is installed neither for the element nor for its document.
                    for (LessonElement element : (ArrayList<LessonElement>) elementsWithId) {
                        String elementId = element.elementId;
                        String targetLanguageCode = element.targetLanguageCode;
                        String primaryLanguageCode = element.primaryLanguageCode;

                        // A missing key in either map becomes an empty set. A language then counts
                        // as installed only if the other map has it for this element or document.
                        Set elementLanguages = (Set) languagesByElement.get(elementId);
                        Set emptySet = kotlin.collections.SetsKt.emptySet();
                        Set elementLanguageSet;
                        if (elementLanguages != null) {
                            elementLanguageSet = kotlin.collections.CollectionsKt.toSet((Iterable) elementLanguages);
                        } else {
                            elementLanguageSet = emptySet;
                        }

                        // Looked up by the element's documentId, so languages installed for the
                        // whole document also keep the element's orders.
                        Set documentLanguages = (Set) installedSets.get(element.documentId);
                        Set documentLanguageSet = emptySet;
                        if (documentLanguages != null) {
                            documentLanguageSet = kotlin.collections.CollectionsKt.toSet((Iterable) documentLanguages);
                        }

                        boolean primaryInElement = kotlin.collections.CollectionsKt.contains((Iterable) elementLanguageSet, primaryLanguageCode);
                        boolean primaryInDocument = kotlin.collections.CollectionsKt.contains((Iterable) documentLanguageSet, primaryLanguageCode);

                        // An order is orphaned when its language is in neither set. Example:
                        // primary en and target fr, element set {en}, empty document set: en is
                        // found and fr is not, so only targetTextOrder is collected.
                        if (!primaryInElement && !primaryInDocument) {
                            orphanedOrders.add(element.textOrder);
                        }

                        boolean targetInElement = kotlin.collections.CollectionsKt.contains((Iterable) elementLanguageSet, targetLanguageCode);
                        boolean targetInDocument = kotlin.collections.CollectionsKt.contains((Iterable) documentLanguageSet, targetLanguageCode);

                        // The target check is independent of the primary check, so one element can
                        // add none, one or both of its orders.
                        if (!targetInElement && !targetInDocument) {
                            orphanedOrders.add(element.targetTextOrder);
                        }
                    }

                    int deletedCount;
                    // With no orphaned orders the archive store is never resolved or queried, and
                    // the count stays 0.
                    if (!orphanedOrders.isEmpty()) {
                        try {
                            // The ArchiveFileStore Lazy is evaluated only on this path, then cast
                            // to ContentRepository4 for the lookup by CMS IDs.
                            ArchiveFileStore fileStore = (ArchiveFileStore) ((kotlin.Lazy) this.dao).getValue();
                            ArrayList orderIds = new ArrayList(orphanedOrders);
                            // All collected order IDs go to findItemsByCmsIds as one list. Only
                            // the records it returns are cleaned up and counted.
                            ArrayList found = ((ContentRepository4) fileStore).findItemsByCmsIds(orderIds);

                            // markReadyAvailable is called on whatever was found, including an
                            // empty list when no order matched a stored record.
                            new CmsFileCleanup(found).markReadyAvailable();

                            // The count logged below is the number of records found, not the
                            // number of orders collected. Example: five orphaned orders matching
                            // three records log 3.
                            deletedCount = found.size();
                        } catch (Exception e) {
                            // A failure in the lookup or cleanup is logged and counted as 0, but
                            // it does not abort the task: the cache is still cleared and TRUE is
                            // returned.
                            timber.log.Timber.Forest.e(e);
                            deletedCount = 0;
                        }
                    } else {
                        deletedCount = 0;
                    }

                    // The log line is written only when at least one record was found. The elapsed
                    // time is truncated to whole milliseconds.
                    double elapsedMs = (System.nanoTime() - startTime) / 1E06;
                    if (deletedCount > 0) {
                        timber.log.Timber.Forest.i("Took " + (int) elapsedMs + "[ms] to delete " + deletedCount + " element(s)");
                    }
                    // runBlocking holds the calling thread until ClearCacheJob completes, so
                    // call() returns only after the cache clear. An exception from the job reaches
                    // the outer catch and yields FALSE.
                    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ClearCacheJob(this, null));
                    return Boolean.TRUE;
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                    return Boolean.FALSE;
                }
            }
        }
    }

    /**
     * Deletes, inserts and updates run as three separate phases, in that order, each with its own
     * statement and its own transaction. Because deletes come first, a DELETE and an INSERT for
     * the same key in one batch leave the inserted row in place. Each phase commits on its own: a
     * failure rolls back only that phase, and the later phases still run. Without DAO
     * transactions, a failure is rethrown, so the caller's transaction drops the change set.
     */
    public void applyLanguageElementChanges(CmsLanguageElementTransformation elementTransformation) {
        // The DAO comes from LessonLanguageHelpers with the current database. Its database and
        // useTransactions fields are read back below and decide whether each phase opens its own
        // transaction.
        BaseDao dao = LessonLanguageHelpers.elementLanguageDao(getDatabase(), false);

        // Each of the three passes over elementLanguages keeps one crudType. Rows with any other
        // crud type are never written by this method.
        Iterable elementLanguages = (Iterable) elementTransformation.elementLanguages;
        ArrayList deletes = new ArrayList<>();
        for (Object element : elementLanguages) {
            if (((ElementLanguage) element).crudType == CrudType.DELETE) {
                deletes.add(element);
            }
        }

        // When useTransactions is false, the statements below run with no transaction opened here.
        // An exception is then rethrown, and the caller's transaction drops the rows written.
        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        // A phase runs only when its group has at least one row. An empty group opens no
        // transaction and compiles no statement.
        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                // One compiled statement is reused for every row of the phase and released in the
                // finally block.
                statement = database.compileStatement(ElementLanguageDao.deleteQuery);
                int deleted = 0;

                for (Object item : deletes) {
                    ElementLanguage elementLanguage = (ElementLanguage) item;
                    // Null entries, and rows whose elementId or languageCode is blank, are skipped
                    // without error, so a partial key never reaches the DELETE.
                    if (elementLanguage != null) {
                        String languageCode = elementLanguage.languageCode;
                        String elementId = elementLanguage.elementId;

                        if (!kotlin.text.StringsKt.isBlank(elementId) && !kotlin.text.StringsKt.isBlank(languageCode)) {
                            // clearBindings removes the previous row's values before this row's
                            // values are bound.
                            statement.clearBindings();
                            statement.bindString(1, elementId);
                            statement.bindString(2, languageCode);
                            // executeUpdateDelete returns the number of rows affected, so the
                            // logged total counts rows actually removed. A key with no stored row
                            // adds 0.
                            deleted += statement.executeUpdateDelete();
                        }
                    }
                }

                // Reached only when every row executed. A throw in the middle of the loop skips
                // this line, and endTransaction then rolls back every delete of the phase.
                if (useTransactions) {
                    database.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Deleted " + deleted + " element languages");
            } catch (Exception e) {
                // The exception is logged in both modes. Whether it is then rethrown depends on
                // useTransactions, as the comment above describes.
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    // In transactional mode both the transaction and the statement are handed to
                    // SqliteHelpers.endTransaction. Without a transaction, only the statement is
                    // closed here.
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Reads the same elementLanguages collection again. allLanguages also feeds the update
        // pass further down.
        Iterable allLanguages = (Iterable) elementTransformation.elementLanguages;
        ArrayList inserts = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((ElementLanguage) element).crudType == CrudType.INSERT) {
                inserts.add(element);
            }
        }

        // The start time is taken before the transaction opens, so the logged duration includes
        // opening and committing it.
        if (!inserts.isEmpty()) {
            long start = System.currentTimeMillis();
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(ElementLanguageDao.insertQuery);

                // Insert rows get no null or blank check on their key. Android's bindString throws
                // on a null value, which ends this phase through the catch below.
                for (Object item : inserts) {
                    ElementLanguage elementLanguage = (ElementLanguage) item;
                    statement.clearBindings();
                    String elementId = elementLanguage.elementId;
                    String romanizedAuxiliaryText = elementLanguage.romanizedAuxiliaryTextContent;
                    String auxiliaryText = elementLanguage.auxiliaryTextContent;
                    String audioFileId = elementLanguage.audioFileId;
                    String romanizedText = elementLanguage.romanizedTextContent;
                    String secondaryText = elementLanguage.secondaryTextContent;
                    String text = elementLanguage.textContent;

                    // Indexes 1 and 2 take the key; indexes 3 to 8 take text, secondary,
                    // romanized, audio file ID, auxiliary and romanized auxiliary, in that order.
                    statement.bindString(1, elementId);
                    statement.bindString(2, elementLanguage.languageCode);
                    // Each optional column is bound as SQL NULL when its value is null, empty or
                    // only whitespace, so blank strings are never stored. Example: a
                    // secondaryTextContent of two spaces binds NULL at index 4.
                    if (StringUtils.isNotBlank(text)) {
                        statement.bindString(3, text);
                    } else {
                        statement.bindNull(3);
                    }

                    if (StringUtils.isNotBlank(secondaryText)) {
                        statement.bindString(4, secondaryText);
                    } else {
                        statement.bindNull(4);
                    }

                    if (StringUtils.isNotBlank(romanizedText)) {
                        statement.bindString(5, romanizedText);
                    } else {
                        statement.bindNull(5);
                    }

                    if (StringUtils.isNotBlank(audioFileId)) {
                        statement.bindString(6, audioFileId);
                    } else {
                        statement.bindNull(6);
                    }

                    if (StringUtils.isNotBlank(auxiliaryText)) {
                        statement.bindString(7, auxiliaryText);
                    } else {
                        statement.bindNull(7);
                    }

                    if (StringUtils.isNotBlank(romanizedAuxiliaryText)) {
                        statement.bindString(8, romanizedAuxiliaryText);
                    } else {
                        statement.bindNull(8);
                    }
                    // executeInsert's return value is not checked.
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }

                // Reached only when every row executed without throwing, so inserts.size() here
                // equals the number of inserts run.
                timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - start) + "[ms] to insert " + inserts.size() + " ElementLanguages");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // An update only changes an existing row. A key with no stored row matches nothing and
        // adds 0 to updated instead of creating a row.
        ArrayList updates = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((ElementLanguage) element).crudType == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(ElementLanguageDao.updateQuery);
                int updated = 0;

                for (Object item : updates) {
                    ElementLanguage currentItem = (ElementLanguage) item;
                    statement.clearBindings();
                    String text = currentItem.textContent;
                    String romanizedAuxiliaryText = currentItem.romanizedAuxiliaryTextContent;
                    String auxiliaryText = currentItem.auxiliaryTextContent;
                    String audioFileId = currentItem.audioFileId;
                    String romanizedText = currentItem.romanizedTextContent;
                    String secondaryText = currentItem.secondaryTextContent;

                    // The blank-to-NULL rule used for inserts also applies here, so sending a
                    // blank value in an update clears that column.
                    if (StringUtils.isNotBlank(text)) {
                        statement.bindString(1, currentItem.textContent);
                    } else {
                        statement.bindNull(1);
                    }

                    if (StringUtils.isNotBlank(secondaryText)) {
                        statement.bindString(2, secondaryText);
                    } else {
                        statement.bindNull(2);
                    }

                    if (StringUtils.isNotBlank(romanizedText)) {
                        statement.bindString(3, romanizedText);
                    } else {
                        statement.bindNull(3);
                    }

                    if (StringUtils.isNotBlank(audioFileId)) {
                        statement.bindString(4, audioFileId);
                    } else {
                        statement.bindNull(4);
                    }

                    if (StringUtils.isNotBlank(auxiliaryText)) {
                        statement.bindString(5, auxiliaryText);
                    } else {
                        statement.bindNull(5);
                    }

                    if (StringUtils.isNotBlank(romanizedAuxiliaryText)) {
                        statement.bindString(6, romanizedAuxiliaryText);
                    } else {
                        statement.bindNull(6);
                    }

                    // The key goes last, at indexes 7 and 8, after the six content values, and it
                    // is bound without a blank check.
                    statement.bindString(7, currentItem.elementId);
                    statement.bindString(8, currentItem.languageCode);
                    // Summed the same way as the delete count, so the logged total can be lower
                    // than updates.size() when some keys have no stored row.
                    updated += statement.executeUpdateDelete();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Updated " + updated + " element languages");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Validates the rows, then writes VideoLanguage changes in delete, replace and update phases,
     * with the same per-phase transaction handling as the element method. The validation pass only
     * logs and does not filter anything out.
     */
    public void applyVideoLanguageChanges(final CmsLanguageVideoTransformation videoTransformation) {
        Iterable videoLanguages = (Iterable) videoTransformation.videoLanguages;
        ArrayList invalid = new ArrayList<>();

        for (Object element : videoLanguages) {
            VideoLanguage video = (VideoLanguage) element;
            CrudType crudType = video.crudType;
            // DELETE rows and any other crud type skip validation altogether.
            if (crudType != CrudType.INSERT && crudType != CrudType.UPDATE) {
                continue;
            }
            // An INSERT or UPDATE row counts as valid only when videoId passes StringsKt.isBlank and
            // videoFileId is non-null and also passes. All other crud types are not checked.
            if (!kotlin.text.StringsKt.isBlank(video.videoId)) {
                String videoFileId = video.videoFileId;
                if (videoFileId != null && !kotlin.text.StringsKt.isBlank(videoFileId)) {
                    continue;
                }
            }
            invalid.add(element);
        }

        // Invalid rows are logged one by one and still take part in the phases below. There a null
        // videoFileId makes bindString throw and fail its phase.
        for (VideoLanguage video : (ArrayList<VideoLanguage>) invalid) {
            timber.log.Timber.e("VideoLanguage has an invalid videoId=" + video.videoId + " or videoFileId=" + video.videoFileId);
        }

        // The DAO is built only after validation. Its database and useTransactions drive the three
        // phases as in the other apply methods.
        BaseDao dao = LessonLanguageHelpers.videoLanguageDao(getDatabase(), false);
        Iterable allLanguages = (Iterable) videoTransformation.videoLanguages;
        ArrayList deletes = new ArrayList<>();

        for (Object element : allLanguages) {
            if (((VideoLanguage) element).crudType == CrudType.DELETE) {
                deletes.add(element);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        // None of the three video phases counts or logs affected rows; only exceptions are logged.
        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(VideoLanguageDao.deleteSql);

                for (Object item : deletes) {
                    VideoLanguage video = (VideoLanguage) item;
                    if (video != null) {
                        String languageCode = video.languageCode;
                        String videoId = video.videoId;

                        // Video deletes test with StringUtils.isEmpty rather than isBlank, so a
                        // whitespace-only key is still bound and sent. Example: a videoId of one
                        // space passes, while an empty videoId is skipped.
                        if (!StringUtils.isEmpty(videoId) && !StringUtils.isEmpty(languageCode)) {
                            statement.clearBindings();
                            statement.bindString(1, videoId);
                            statement.bindString(2, languageCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // INSERT rows go through replaceSql and are bound as videoId, languageCode, caption,
        // videoFileId, and selectedCmsFileId as a long. None of the strings is checked, so a null
        // caption throws in bindString.
        ArrayList replace = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((VideoLanguage) element).crudType == CrudType.INSERT) {
                replace.add(element);
            }
        }

        if (!replace.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(VideoLanguageDao.replaceSql);

                for (Object item : replace) {
                    VideoLanguage video = (VideoLanguage) item;
                    statement.clearBindings();
                    statement.bindString(1, video.videoId);
                    statement.bindString(2, video.languageCode);
                    statement.bindString(3, video.caption);
                    statement.bindString(4, video.videoFileId);
                    statement.bindLong(5, video.selectedCmsFileId);
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ArrayList updates = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((VideoLanguage) element).crudType == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        // Runs after the replace phase, so an INSERT and an UPDATE for the same key in one batch
        // leave the UPDATE's values in place.
        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(VideoLanguageDao.updateSql);

                for (Object item : updates) {
                    VideoLanguage video = (VideoLanguage) item;
                    statement.clearBindings();
                    // The three content values come first, and the videoId and languageCode key
                    // goes at indexes 4 and 5.
                    statement.bindString(1, video.caption);
                    statement.bindString(2, video.videoFileId);
                    statement.bindLong(3, video.selectedCmsFileId);
                    statement.bindString(4, video.videoId);
                    statement.bindString(5, video.languageCode);
                    statement.executeUpdateDelete();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Writes SentenceTagLanguage changes in delete, insert and update phases through a CmsFileDao,
     * one transaction per phase when the DAO asks for it.
     */
    public void applySentenceTagLanguageChanges(final CmsLanguageSentenceTagTransformation sentenceTagTrans) {
        SQLiteDatabase sessionDatabase = getDatabase();
        BaseDao dao;
        // With no session database the DAO is built with a null database and true, otherwise with
        // the database and false. The phases read database and useTransactions back from the DAO,
        // not from these locals.
        if (sessionDatabase == null) {
            dao = new CmsFileDao(null, true, 15);
        } else {
            dao = new CmsFileDao(sessionDatabase, false, 15);
        }

        Iterable tagLanguages = (Iterable) sentenceTagTrans.sentenceTagLanguages;
        ArrayList oldDeletes = new ArrayList<>();
        for (Object element : tagLanguages) {
            if (((SentenceTagLanguage) element).crudType == CrudType.DELETE) {
                oldDeletes.add(element);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        if (!oldDeletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.DELETE_SENTENCE_TAG_LANGUAGE);

                for (Object item : oldDeletes) {
                    SentenceTagLanguage deletion = (SentenceTagLanguage) item;
                    if (deletion != null) {
                        String langCode = deletion.languageCode;
                        String tagId = deletion.tagId;

                        // A row is deleted only when both tagId and languageCode are non-blank.
                        // Other rows are skipped silently.
                        if (!kotlin.text.StringsKt.isBlank(tagId) && !kotlin.text.StringsKt.isBlank(langCode)) {
                            statement.clearBindings();
                            statement.bindString(1, tagId);
                            statement.bindString(2, langCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        Iterable allTagLanguages = (Iterable) sentenceTagTrans.sentenceTagLanguages;
        ArrayList oldInserts = new ArrayList<>();
        for (Object element : allTagLanguages) {
            if (((SentenceTagLanguage) element).crudType == CrudType.INSERT) {
                oldInserts.add(element);
            }
        }

        if (!oldInserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.INSERT_SENTENCE_TAG_LANGUAGE);

                // Inserts bind tagId, languageCode and tagName with no checks, unlike the delete
                // and update phases, so a null in any of them throws and ends the phase.
                for (Object item : oldInserts) {
                    SentenceTagLanguage insertion = (SentenceTagLanguage) item;
                    statement.clearBindings();
                    statement.bindString(1, insertion.tagId);
                    statement.bindString(2, insertion.languageCode);
                    statement.bindString(3, insertion.tagName);
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ArrayList updates = new ArrayList<>();
        for (Object element : allTagLanguages) {
            if (((SentenceTagLanguage) element).crudType == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.UPDATE_SENTENCE_TAG_LANGUAGE);
                int count = 0;

                for (Object item : updates) {
                    SentenceTagLanguage update = (SentenceTagLanguage) item;
                    String updateTagId = update.tagId;
                    String updateName = update.tagName;
                    String updateLangCode = update.languageCode;

                    // An update needs tagId, languageCode and tagName all non-blank. Other rows
                    // are skipped silently and not counted, so count can be lower than
                    // updates.size().
                    if (!kotlin.text.StringsKt.isBlank(updateTagId) && !kotlin.text.StringsKt.isBlank(updateLangCode) && !kotlin.text.StringsKt.isBlank(updateName)) {
                        statement.clearBindings();
                        statement.bindString(1, updateName);
                        statement.bindString(2, update.tagId);
                        statement.bindString(3, updateLangCode);
                        // count adds the rows each execution changed. A key with no stored row
                        // adds 0 rather than inserting one.
                        count += statement.executeUpdateDelete();
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Updated " + count + " sentence tag languages");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Writes one language's sentence data in a fixed order: clear permutations, control values and
     * controls for the listed sentences; delete, then insert sentence languages; insert controls
     * and control values; replace permutations; and apply sentence-language updates last. Each
     * table has its own DAO, and each step has its own transaction when that DAO uses
     * transactions.
     */
    public void applySentenceChanges(final CmsLanguageSentenceTransformation sentenceTrans) {
        String languageCode = sentenceTrans.languageCode;
        Iterable sentenceLanguages = (Iterable) sentenceTrans.sentenceLanguages;

        // All three crud groups are built before any write, one pass each over sentenceLanguages.
        // Rows with other crud types are ignored.
        ArrayList oldDeletes = new ArrayList<>();
        for (Object element : sentenceLanguages) {
            if (((SentenceLanguage) element).getCrudType() == CrudType.DELETE) {
                oldDeletes.add(element);
            }
        }

        ArrayList oldInserts = new ArrayList<>();
        for (Object element : sentenceLanguages) {
            if (((SentenceLanguage) element).getCrudType() == CrudType.INSERT) {
                oldInserts.add(element);
            }
        }

        ArrayList oldUpdates = new ArrayList<>();
        for (Object element : sentenceLanguages) {
            if (((SentenceLanguage) element).getCrudType() == CrudType.UPDATE) {
                oldUpdates.add(element);
            }
        }

        // Four DAOs are built, for sentence languages, controls, control values and permutations.
        // Each calls getDatabase() again, which returns the object the databaseHolder Lazy already
        // holds.
        SQLiteDatabase languageDatabase = getDatabase();
        CmsFileDao dao;
        if (languageDatabase == null) {
            dao = new CmsFileDao(null, true, 13);
        } else {
            dao = new CmsFileDao(languageDatabase, false, 13);
        }

        SQLiteDatabase controlDatabase = getDatabase();
        BaseDao controlDao;
        if (controlDatabase == null) {
            controlDao = new CmsFileDao(null, true, 10);
        } else {
            controlDao = new CmsFileDao(controlDatabase, false, 10);
        }

        SQLiteDatabase valueDatabase = getDatabase();
        BaseDao controlValueDao;
        if (valueDatabase == null) {
            controlValueDao = new CmsFileDao(null, true, 11);
        } else {
            controlValueDao = new CmsFileDao(valueDatabase, false, 11);
        }
        // The control-value DAO's database and flag are read once and serve both the control-value
        // delete and, later, the control-value inserts.
        SQLiteDatabase controlValueDb = controlValueDao.database;
        boolean controlValueTransactions = controlValueDao.useTransactions;

        SQLiteDatabase permutationDatabase = getDatabase();
        SentencePermutationDao permutationDao;
        if (permutationDatabase == null) {
            permutationDao = new SentencePermutationDao(null, true, 0);
        } else {
            permutationDao = new SentencePermutationDao(permutationDatabase, false, 0);
        }

        // Permutation rows are cleared only when permutationNames is non-null and non-empty and
        // languageCode is not blank. Otherwise the step is skipped, and replaceAll later still
        // runs.
        List presentNames = sentenceTrans.permutationNames;
        if (presentNames != null && !presentNames.isEmpty() && !kotlin.text.StringsKt.isBlank(languageCode)) {
            boolean useTransactions = permutationDao.useTransactions;
            SQLiteDatabase database = permutationDao.database;

            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                // Chunks of 998 IDs plus the languageCode argument give at most 999 bound
                // parameters per DELETE, within SQLite's long-standing default limit. Example:
                // 2500 names run as 998, 998 and 504, and the three counts are summed.
                Iterator nameChunks = kotlin.collections.CollectionsKt.chunked((Iterable) presentNames, 998).iterator();
                int totalDeleted = 0;

                while (nameChunks.hasNext()) {
                    List chunk = (List) nameChunks.next();
                    StringBuilder name = new StringBuilder();
                    SentencePermutationTableCompanion table = SentencePermutationTable.Companion;
                    // The selection starts with languageCode = ? followed by the IN clause
                    // SqliteHelpers builds for the chunk. args lists languageCode first, to line
                    // up with the leading ?, then the chunk's IDs.
                    String selection = name.append("languageCode").append(" = ").append("?").append(" and ").append(SqliteHelpers.buildInClause("sentenceId", chunk, true)).toString();
                    ArrayList args = new ArrayList<>();
                    args.add(languageCode);
                    args.addAll(chunk);
                    totalDeleted += database.delete("SentencePermutation", selection, (String[]) args.toArray(new String[0]));
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }

                // The total is logged only after every chunk has been deleted and the transaction,
                // if any, has been marked successful.
                timber.log.Timber.Forest.i("Deleted " + totalDeleted + " sentence permutation records for language: " + languageCode);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    // No statement is compiled in this step, so the transaction is ended directly
                    // rather than through SqliteHelpers.endTransaction.
                    database.endTransaction();
                }
            }
        }

        // Control names drive two deletes, control values first and then controls. Each has the
        // same guard, chunking and transaction handling as the permutation delete.
        List controlNames = sentenceTrans.controlNames;
        if (controlNames != null && !controlNames.isEmpty() && !kotlin.text.StringsKt.isBlank(languageCode)) {
            try {
                if (controlValueTransactions) {
                    SqliteHelpers.beginTransaction(controlValueDb);
                }

                Iterator nameChunks = kotlin.collections.CollectionsKt.chunked((Iterable) controlNames, 998).iterator();
                int totalDeleted = 0;

                while (nameChunks.hasNext()) {
                    List chunk = (List) nameChunks.next();
                    String selection = new StringBuilder().append("languageCode").append(" = ").append("?").append(" and ").append(SqliteHelpers.buildInClause("sentenceId", chunk, true)).toString();
                    ArrayList args = new ArrayList<>();
                    args.add(languageCode);
                    args.addAll(chunk);
                    totalDeleted += controlValueDb.delete("SentenceControlValue", selection, (String[]) args.toArray(new String[0]));
                }

                if (controlValueTransactions) {
                    controlValueDb.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Deleted " + totalDeleted + " sentence control value records for language: " + languageCode);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!controlValueTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (controlValueTransactions) {
                    controlValueDb.endTransaction();
                }
            }
        }

        // Read before the controls delete. controlDb and controlTransactions are reused later for
        // inserting the new controls.
        SQLiteDatabase controlDb = controlDao.database;
        boolean controlTransactions = controlDao.useTransactions;

        // Same guard and 998-ID chunks as the control-value delete, this time against the
        // SentenceControl table.
        if (controlNames != null && !controlNames.isEmpty() && !kotlin.text.StringsKt.isBlank(languageCode)) {
            try {
                if (controlTransactions) {
                    SqliteHelpers.beginTransaction(controlDb);
                }

                Iterator nameChunks = kotlin.collections.CollectionsKt.chunked((Iterable) controlNames, 998).iterator();
                int totalDeleted = 0;

                while (nameChunks.hasNext()) {
                    List chunk = (List) nameChunks.next();
                    String selection = "languageCode = ? and " + SqliteHelpers.buildInClause("sentenceId", chunk, true);
                    ArrayList args = new ArrayList<>();
                    args.add(languageCode);
                    args.addAll(chunk);
                    totalDeleted += controlDb.delete("SentenceControl", selection, (String[]) args.toArray(new String[0]));
                }

                if (controlTransactions) {
                    controlDb.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Deleted " + totalDeleted + " sentence control records for language: " + languageCode);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!controlTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (controlTransactions) {
                    controlDb.endTransaction();
                }
            }
        }

        // The sentence-language DAO's database and flag serve the delete and insert phases below.
        // The DAO itself is passed to the final update call.
        SQLiteDatabase database1 = dao.database;
        boolean useTransactions = dao.useTransactions;

        if (!oldDeletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database1);
                }

                statement = database1.compileStatement(CmsFileDao.DELETE_SENTENCE_LANGUAGE);

                for (Object item : oldDeletes) {
                    SentenceLanguage deletion = (SentenceLanguage) item;
                    if (deletion != null) {
                        String langCode = deletion.getLanguageCode();
                        String sentenceId = deletion.getSentenceId();

                        // Rows with a blank sentenceId or languageCode are skipped, so a partial
                        // key never reaches the DELETE.
                        if (!kotlin.text.StringsKt.isBlank(sentenceId) && !kotlin.text.StringsKt.isBlank(langCode)) {
                            statement.clearBindings();
                            statement.bindString(1, sentenceId);
                            statement.bindString(2, langCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database1.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database1, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Runs after the sentence-language deletes, so a DELETE and an INSERT for the same key in
        // one batch end with the inserted row.
        if (!oldInserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database1);
                }

                statement = database1.compileStatement(CmsFileDao.INSERT_SENTENCE_LANGUAGE);

                for (Object item : oldInserts) {
                    SentenceLanguage insertion = (SentenceLanguage) item;
                    statement.clearBindings();
                    String sentenceId = insertion.getSentenceId();
                    String sentenceName = insertion.getSentenceName();
                    statement.bindString(1, sentenceId);
                    statement.bindString(2, insertion.getLanguageCode());
                    // A blank sentenceName is stored as NULL. sentenceId and languageCode are
                    // bound without checks.
                    if (StringUtils.isNotBlank(sentenceName)) {
                        statement.bindString(3, sentenceName);
                    } else {
                        statement.bindNull(3);
                    }
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database1.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database1, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // sentenceControlsToInsert is copied to a list. Controls are inserted with controlDb, so
        // they follow the controls DAO's transaction setting, not the sentence-language one.
        List controlsToInsert = kotlin.collections.CollectionsKt.toList((Iterable) sentenceTrans.sentenceControlsToInsert);
        if (!controlsToInsert.isEmpty()) {
            long startTimestamp = System.currentTimeMillis();
            SQLiteStatement statement = null;
            try {
                if (controlTransactions) {
                    SqliteHelpers.beginTransaction(controlDb);
                }

                statement = controlDb.compileStatement(CmsFileDao.INSERT_SENTENCE_CONTROL);
                Iterator controls = controlsToInsert.iterator();
                int insertedCount = 0;

                while (controls.hasNext()) {
                    SentenceControl control = (SentenceControl) controls.next();
                    statement.clearBindings();
                    statement.bindString(1, control.getSentenceId());
                    statement.bindString(2, control.getLanguageCode());
                    statement.bindLong(3, control.getControlCoordinate());
                    // executeInsert returns the new row ID, or -1 when no row was inserted, so
                    // insertedCount counts only inserts that produced a row ID above 0.
                    if (statement.executeInsert() > 0L) {
                        insertedCount++;
                    }
                }

                if (controlTransactions) {
                    controlDb.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - startTimestamp) + "[ms] to insert " + insertedCount + " sentence controls");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!controlTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (controlTransactions) {
                    SqliteHelpers.endTransaction(controlDb, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Neither insert step checks languageCode; each control and control value carries its own
        // sentenceId and languageCode.
        ArrayList controlValues = sentenceTrans.controlValues;
        if (controlValues != null && !controlValues.isEmpty()) {
            long startTimestamp = System.currentTimeMillis();
            SQLiteStatement statement = null;
            try {
                if (controlValueTransactions) {
                    SqliteHelpers.beginTransaction(controlValueDb);
                }

                statement = controlValueDb.compileStatement(CmsFileDao.INSERT_SENTENCE_CONTROL_VALUE);
                Iterator values = controlValues.iterator();
                int insertedCount = 0;

                while (values.hasNext()) {
                    SentenceControlValue controlValue = (SentenceControlValue) values.next();
                    statement.clearBindings();
                    statement.bindString(1, controlValue.getSentenceId());
                    statement.bindString(2, controlValue.getLanguageCode());
                    statement.bindLong(3, controlValue.getControlCoordinate());
                    statement.bindLong(4, controlValue.getControlValueCoordinate());
                    // Text and help text are bound with bindString, so a null in either throws and
                    // ends this phase.
                    statement.bindString(5, controlValue.getControlValueText());
                    statement.bindString(6, controlValue.getControlValueHelpText());
                    if (statement.executeInsert() > 0L) {
                        insertedCount++;
                    }
                }

                if (controlValueTransactions) {
                    controlValueDb.setTransactionSuccessful();
                }

                timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - startTimestamp) + "[ms] to insert " + insertedCount + " sentence control values");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!controlValueTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (controlValueTransactions) {
                    SqliteHelpers.endTransaction(controlValueDb, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Permutations are written through permutationDao.replaceAll outside any try block here.
        // An exception from it leaves this method, and the sentence-language updates after it do
        // not run.
        permutationDao.replaceAll(kotlin.collections.CollectionsKt.toList((Iterable) sentenceTrans.sentencePermutationsToInsert));
        // Sentence-language updates run last, through the sentence-language DAO, after every
        // delete and insert above.
        SentenceLanguageUpdates.updateSentenceLanguages(dao, oldUpdates);
    }

    @Override
    public final Object call() {
        // Both modes call execute(), which does its own branching on mode and returns the Boolean
        // from that path.
        switch (this.mode) {
            case FILE_INSTALL:
                return this.execute();
            default:
                return this.execute();
        }
    }

    /**
     * The element-processing constructor fills every field from KoinJavaComponent.inject lookups. Only items comes
     * from the caller.
     */
    public DatabaseWriteTask(ArrayList lessons) {
        this.mode = ELEMENT_PROCESSING;
        this.items = lessons;
        this.scope = org.koin.java.KoinJavaComponent.inject(ValueSource.class);
        this.dao = org.koin.java.KoinJavaComponent.inject(ArchiveFileStore.class);
        this.settings = org.koin.java.KoinJavaComponent.inject(MediaRepository.class);
        this.databaseHolder = org.koin.java.KoinJavaComponent.inject(ElementRepositoryProvider.class);
    }

    /**
     * Sets up file-install mode: the files and transaction mode come from the caller, and the
     * scene database is opened through ElementMetricDao on first use.
     */
    public DatabaseWriteTask(List files, TransactionMode transactionMode, InstallOptions installOptions) {
        this.mode = FILE_INSTALL;
        this.items = files;
        this.dao = transactionMode;
        this.settings = installOptions;
        this.scope = org.koin.java.KoinJavaComponent.inject(ElementMetricDao.class);
        // Nothing is opened here. The lambda reads scope and calls getSceneDatabase(true) only on
        // the first getDatabase() call, and the Lazy keeps that result for the rest of the task.
        this.databaseHolder = kotlin.LazyKt.lazy(() -> ((ElementMetricDao) ((kotlin.Lazy) this.scope).getValue()).getSceneDatabase(true));
    }

    /**
     * Writes CategoryLanguage changes through a CategoryLanguageDao in delete, insert-or-replace
     * and update phases, one transaction per phase when the DAO asks for it.
     */
    public void applyFileRecordChanges(CmsLanguageCategoryTransformation category) {
        SQLiteDatabase sessionDatabase = getDatabase();
        BaseDao dao;
        if (sessionDatabase == null) {
            dao = new CategoryLanguageDao(null, true, 0);
        } else {
            dao = new CategoryLanguageDao(sessionDatabase, false, 0);
        }

        Iterable categoryLanguages = (Iterable) category.categoryLanguages;
        ArrayList deletes = new ArrayList<>();
        for (Object element : categoryLanguages) {
            if (((CategoryLanguage) element).crudType == CrudType.DELETE) {
                deletes.add(element);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CategoryLanguageDao.DELETE);

                for (Object item : deletes) {
                    CategoryLanguage categoryLanguage = (CategoryLanguage) item;
                    if (categoryLanguage != null) {
                        String languageCode = categoryLanguage.languageCode;
                        String categoryId = categoryLanguage.categoryId;

                        // StringUtils.isEmpty lets whitespace-only IDs through, as in the video
                        // deletes. Only null or empty keys are skipped.
                        if (!StringUtils.isEmpty(categoryId) && !StringUtils.isEmpty(languageCode)) {
                            statement.clearBindings();
                            statement.bindString(1, categoryId);
                            statement.bindString(2, languageCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        Iterable allLanguages = (Iterable) category.categoryLanguages;
        ArrayList inserts = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((CategoryLanguage) element).crudType == CrudType.INSERT) {
                inserts.add(element);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                // Inserts use the INSERT_OR_REPLACE statement and bind categoryId, languageCode
                // and categoryName without checks, so a null name throws in bindString and ends
                // the phase.
                statement = database.compileStatement(CategoryLanguageDao.INSERT_OR_REPLACE);

                for (Object item : inserts) {
                    CategoryLanguage categoryLanguage = (CategoryLanguage) item;
                    statement.clearBindings();
                    statement.bindString(1, categoryLanguage.categoryId);
                    statement.bindString(2, categoryLanguage.languageCode);
                    statement.bindString(3, categoryLanguage.categoryName);
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ArrayList updates = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((CategoryLanguage) element).crudType == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CategoryLanguageDao.UPDATE);

                for (Object item : updates) {
                    CategoryLanguage categoryLanguage = (CategoryLanguage) item;
                    statement.clearBindings();
                    // Only categoryName is changed. The key follows at indexes 2 and 3, and a key
                    // with no stored row changes nothing.
                    statement.bindString(1, categoryLanguage.categoryName);
                    statement.bindString(2, categoryLanguage.categoryId);
                    statement.bindString(3, categoryLanguage.languageCode);
                    statement.executeUpdateDelete();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Writes DocumentLanguage changes in delete, insert and update phases through the DAO from
     * LessonLanguageHelpers.documentLanguageDao, with the same per-phase transaction handling.
     */
    public void applyDocumentLanguageChanges(CmsLanguageDocumentTransformation documentTransformation) {
        BaseDao dao = LessonLanguageHelpers.documentLanguageDao(getDatabase(), false);

        Iterable documentLanguages = (Iterable) documentTransformation.documentLanguages;
        ArrayList deletes = new ArrayList<>();
        for (Object element : documentLanguages) {
            if (((DocumentLanguage) element).getCrudType() == CrudType.DELETE) {
                deletes.add(element);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.DELETE_DOCUMENT_LANGUAGE);

                for (Object item : deletes) {
                    DocumentLanguage documentLanguage = (DocumentLanguage) item;
                    if (documentLanguage != null) {
                        String languageCode = documentLanguage.getLanguageCode();
                        String documentId = documentLanguage.getDocumentId();

                        // Like the category deletes, this tests with StringUtils.isEmpty, so only
                        // null or empty keys are skipped.
                        if (!StringUtils.isEmpty(documentId) && !StringUtils.isEmpty(languageCode)) {
                            statement.clearBindings();
                            statement.bindString(1, documentId);
                            statement.bindString(2, languageCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        Iterable allLanguages = (Iterable) documentTransformation.documentLanguages;
        ArrayList inserts = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((DocumentLanguage) element).getCrudType() == CrudType.INSERT) {
                inserts.add(element);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.INSERT_DOCUMENT_LANGUAGE);

                for (Object item : inserts) {
                    DocumentLanguage documentLanguage = (DocumentLanguage) item;
                    statement.clearBindings();
                    // documentId, languageCode, documentName and fileStatus are bound with
                    // bindString without checks, so a null in any of them throws and ends the
                    // phase.
                    statement.bindString(1, documentLanguage.getDocumentId());
                    statement.bindString(2, documentLanguage.getLanguageCode());
                    statement.bindString(3, documentLanguage.getDocumentName());
                    statement.bindString(4, documentLanguage.getFileStatus());
                    Integer cmsFileId = documentLanguage.getFileSize();
                    // A missing file size is stored as 0. Example: null binds 0, and 42
                    // binds 42.
                    statement.bindLong(5, cmsFileId != null ? cmsFileId.intValue() : 0L);
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ArrayList updates = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((DocumentLanguage) element).getCrudType() == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.UPDATE_DOCUMENT_LANGUAGE);

                for (Object item : updates) {
                    DocumentLanguage documentLanguage = (DocumentLanguage) item;
                    statement.clearBindings();
                    // Name, status and size come first, and the documentId and languageCode key
                    // goes at indexes 4 and 5.
                    statement.bindString(1, documentLanguage.getDocumentName());
                    statement.bindString(2, documentLanguage.getFileStatus());
                    Integer cmsFileId = documentLanguage.getFileSize();
                    statement.bindLong(3, cmsFileId != null ? cmsFileId.intValue() : 0L);
                    statement.bindString(4, documentLanguage.getDocumentId());
                    statement.bindString(5, documentLanguage.getLanguageCode());
                    statement.executeUpdateDelete();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Writes SceneLanguage changes in delete, insert and update phases through the DAO from
     * LessonLanguageHelpers.sceneLanguageDao, with the same per-phase transaction handling.
     */
    public void applySceneLanguageChanges(CmsLanguageSceneTransformation sceneTransformation) {
        BaseDao dao = LessonLanguageHelpers.sceneLanguageDao(getDatabase(), false);

        Iterable sceneLanguages = (Iterable) sceneTransformation.sceneLanguages;
        ArrayList deletes = new ArrayList<>();
        for (Object element : sceneLanguages) {
            if (((SceneLanguage) element).crudType == CrudType.DELETE) {
                deletes.add(element);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.DELETE_SCENE_LANGUAGE);

                for (Object item : deletes) {
                    SceneLanguage sceneLanguage = (SceneLanguage) item;
                    if (sceneLanguage != null) {
                        String languageCode = sceneLanguage.languageCode;
                        String sceneId = sceneLanguage.sceneId;

                        // A row is deleted only when both sceneId and languageCode are non-blank.
                        if (!kotlin.text.StringsKt.isBlank(sceneId) && !kotlin.text.StringsKt.isBlank(languageCode)) {
                            statement.clearBindings();
                            statement.bindString(1, sceneId);
                            statement.bindString(2, languageCode);
                            statement.executeUpdateDelete();
                        }
                    }
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        Iterable allLanguages = (Iterable) sceneTransformation.sceneLanguages;
        ArrayList inserts = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((SceneLanguage) element).crudType == CrudType.INSERT) {
                inserts.add(element);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.INSERT_SCENE_LANGUAGE);

                for (Object item : inserts) {
                    SceneLanguage sceneLanguage = (SceneLanguage) item;
                    statement.clearBindings();
                    statement.bindString(1, sceneLanguage.sceneId);
                    statement.bindString(2, sceneLanguage.languageCode);
                    // Inserts bind sceneId, languageCode, sceneName and fileStatus without checks,
                    // and a null fileSize as 0.
                    statement.bindString(3, sceneLanguage.sceneName);
                    statement.bindString(4, sceneLanguage.fileStatus);
                    Integer cmsFileId = sceneLanguage.fileSize;
                    statement.bindLong(5, cmsFileId != null ? cmsFileId.intValue() : 0L);
                    statement.executeInsert();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ArrayList updates = new ArrayList<>();
        for (Object element : allLanguages) {
            if (((SceneLanguage) element).crudType == CrudType.UPDATE) {
                updates.add(element);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (useTransactions) {
                    SqliteHelpers.beginTransaction(database);
                }

                statement = database.compileStatement(CmsFileDao.UPDATE_SCENE_LANGUAGE);

                for (Object item : updates) {
                    SceneLanguage sceneLanguage = (SceneLanguage) item;
                    // Unlike the insert phase, updates skip null entries and blank sceneIds.
                    // languageCode is not checked here, although the delete phase checks it.
                    if (sceneLanguage == null) {
                        continue;
                    }
                    String sceneId = sceneLanguage.sceneId;
                    if (kotlin.text.StringsKt.isBlank(sceneId)) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, sceneLanguage.sceneName);
                    statement.bindString(2, sceneLanguage.fileStatus);
                    Integer cmsFileId = sceneLanguage.fileSize;
                    statement.bindLong(3, cmsFileId != null ? cmsFileId.intValue() : 0L);
                    statement.bindString(4, sceneId);
                    statement.bindString(5, sceneLanguage.languageCode);
                    statement.executeUpdateDelete();
                }

                if (useTransactions) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!useTransactions) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (useTransactions) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }
}
