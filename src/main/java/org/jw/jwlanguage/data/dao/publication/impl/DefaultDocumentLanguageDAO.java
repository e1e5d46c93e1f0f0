/*
 * Reads and writes rows of a document-language table, where each row pairs a document id with a
 * language code and carries a document name, a file status string and a file size. Every query is
 * built once as a static SQL string from the table's attribute names. The read methods run
 * rawQuery and turn rows into DocumentLanguage objects through one cursor-mapping helper; they log
 * and swallow exceptions, so callers get null or whatever was collected before the failure. The
 * write methods compile statements and, when manageTransaction is set, wrap all their rows in one
 * transaction that is marked successful only after the last row runs; otherwise they leave that to
 * the caller. Instances come only from the static factories, and the database handle and
 * transaction flag live in the superclass.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.DocumentLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.DocumentLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.FileStatus;

import timber.log.Timber;

/**
 * The class is package-private and its constructor is private, so code outside reaches it only
 * through the getInstance factories and the DocumentLanguageDAO interface.
 */
class DefaultDocumentLanguageDAO extends AbstractPublicationDAO implements DocumentLanguageDAO {

    /**
     * The column order here fixes the indices 0 to 4 that createFromCursor reads, so reordering or
     * inserting a column here means changing that method too.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_NAME.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " from " +
            DocumentLanguageTableAttribute.TABLE.getAttributeValue();

    /**
     * The two placeholders are bound in order: document id first, then language code.
     */
    private static final String SELECT_BY_DOCUMENT_ID_AND_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * This selects only the status column, which getDocumentLanguageStatus reads at index 0.
     */
    private static final String SELECT_STATUS_BY_DOCUMENT_ID_AND_LANGUAGE = "select " +
            DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " from " +
            DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_ALL_BY_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_ALL_BY_LANGUAGE_AND_STATUS = SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    private static final String SELECT_DOCUMENT_IDS_BY_LANGUAGE = "select " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " from " +
            DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_DOCUMENT_IDS_BY_LANGUAGE_AND_STATUS = "select " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " from " +
            DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Despite its name, this selects the document id and then the language code for rows with a
     * given status. getDocumentLanguagesByStatus(String) relies on that column order.
     */
    private static final String SELECT_LANGUAGE_CODES_BY_STATUS = "select " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() +
            " from " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * The text ends in " where " and is not usable alone; getDocumentLanguages appends an IN
     * clause and a language condition to it for each batch.
     */
    private static final String SELECT_BY_DOCUMENT_IDS_AND_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where ";

    private static final String UPDATE_FILE_STATUS = "update " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() + " set " +
            DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?" +
            " where " + DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String UPDATE_FILE_SIZE = "update " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() + " set " +
            DocumentLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " = ?" +
            " where " + DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQLite's "replace into" deletes a row that breaks a uniqueness constraint and inserts the
     * new one, so insertDocumentLanguages overwrites existing rows instead of failing on them.
     */
    private static final String INSERT_DOCUMENT_LANGUAGE = "replace into " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() + "(" +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_NAME.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", " +
            DocumentLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ") values (" +
            "?, ?, ?, ?, ?)";

    /**
     * The bind order is name, status and size, then document id and language code as the key.
     */
    private static final String UPDATE_DOCUMENT_LANGUAGE = "update " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() + " set " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_NAME.getAttributeValue() + " = ?, " +
            DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?, " +
            DocumentLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " = ? where " +
            DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String DELETE_BY_DOCUMENT_ID_AND_LANGUAGE = "delete from " +
            DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?" +
            " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    public static DocumentLanguageDAO getInstance() {
        // This passes a null database and turns transaction management on; the superclass
        // constructor decides what a null database means.
        return getInstance(null, true);
    }

    public static DocumentLanguageDAO getInstance(final SQLiteDatabase database, boolean manageTransaction) {
        // Each call builds a new instance, so no state is shared between DAOs apart from what the
        // database handle shares.
        return new DefaultDocumentLanguageDAO(database, manageTransaction);
    }

    private DefaultDocumentLanguageDAO(final SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Runs a query and builds a record from its first row.
     *
     * @param sql  Query to run.
     * @param args Query arguments.
     * @return The first record, or null if there is none or the query fails.
     */
    private DocumentLanguage buildOne(final String sql, final String[] args) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, args);

            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception e) {
            // A failed query is logged and ends with null, which callers cannot tell apart from no
            // matching row.
            Timber.e(e);
        } finally {
            // The finally block closes the cursor on every path, including the early return from
            // inside the try.
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    /**
     * Runs a query and builds a record from every row.
     *
     * @param sql  Query to run.
     * @param args Query arguments.
     * @return The records read before any failure.
     */
    private List<DocumentLanguage> buildMany(final String sql, final String[] args) {
        List<DocumentLanguage> data = new ArrayList<>();

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, args);

            // If mapping fails partway through, the rows added before the failure are still
            // returned.
            while (cursor.moveToNext()) {
                data.add(createFromCursor(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return data;
    }

    /**
     * Creates a document language record from a cursor.
     *
     * @param cursor Cursor pointing to a data record.
     * @return A DocumentLanguage.
     */
    private DocumentLanguage createFromCursor(final Cursor cursor) {
        // These indices depend on the column order of SELECT_ALL_COLUMNS_FROM_TABLE; any query
        // given to buildOne or buildMany must select the same five columns in that order.
        String documentId = cursor.getString(0);
        String languageCode = cursor.getString(1);
        String documentName = cursor.getString(2);
        String fileStatus = cursor.getString(3);
        int fileSize = cursor.getInt(4);
        return new DocumentLanguage(documentId, languageCode, documentName, fileStatus, Integer.valueOf(fileSize), null);
    }

    @Override
    public DocumentLanguage getDocumentLanguage(final String documentId, final String languageCode) {
        // An empty or null key returns null at once, without a query.
        if (StringUtils.isEmpty(documentId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }

        return buildOne(SELECT_BY_DOCUMENT_ID_AND_LANGUAGE, new String[]{documentId, languageCode});
    }

    @Override
    public FileStatus getDocumentLanguageStatus(final String documentId, final String languageCode) {
        if (StringUtils.isEmpty(documentId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_STATUS_BY_DOCUMENT_ID_AND_LANGUAGE, new String[]{documentId, languageCode});
            if (cursor.moveToNext()) {
                String status = cursor.getString(0);
                // The stored status string is turned back into a FileStatus through its natural
                // key.
                return FileStatus.Companion.valueOfNaturalKey(status);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    @Override
    public Map<String, DocumentLanguage> getAllDocumentLanguages(final String language) {
        // A TreeMap keeps entries sorted by document id. If two rows shared an id, the later row
        // would replace the earlier one.
        Map<String, DocumentLanguage> data = new TreeMap<>();

        for (final DocumentLanguage documentLanguage : buildMany(SELECT_ALL_BY_LANGUAGE, new String[]{language})) {
            data.put(documentLanguage.getDocumentId(), documentLanguage);
        }

        return data;
    }

    @Override
    public List<DocumentLanguage> getDocumentLanguagesByStatus(final String language, final String fileStatus) {
        return buildMany(SELECT_ALL_BY_LANGUAGE_AND_STATUS, new String[]{language, fileStatus});
    }

    @Override
    public Set<String> getDocumentIdsByLanguage(String language) {
        final Set<String> data = new HashSet<>();

        // isBlank also rejects strings that are only whitespace, so for example "  " gives an
        // empty set without a query.
        if (StringUtils.isBlank(language)) {
            return data;
        }

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_DOCUMENT_IDS_BY_LANGUAGE, new String[]{ language });

            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return data;
    }

    @Override
    public Set<String> getDocumentIdsByLanguageAndStatus(String language, String fileStatus) {
        final Set<String> data = new HashSet<>();

        // Both arguments must be non-blank, or the method returns an empty set.
        if (StringUtils.isBlank(language) || StringUtils.isBlank(fileStatus)) {
            return data;
        }

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_DOCUMENT_IDS_BY_LANGUAGE_AND_STATUS, new String[]{ language, fileStatus });

            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return data;
    }

    @Override
    public Map<String, Set<String>> getDocumentLanguagesByStatus(String fileStatus) {
        // The result maps each document id to the set of language codes whose row has the given
        // status. For example, rows (d1,en), (d1,fr), (d2,en) give {d1=[en,fr], d2=[en]}.
        final Map<String, Set<String>> data = new HashMap<>();

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_LANGUAGE_CODES_BY_STATUS, new String[]{fileStatus});

            while (cursor.moveToNext()) {
                final String documentId = cursor.getString(0);
                final String languageCode = cursor.getString(1);

                // The set for each document is created the first time that id appears and then
                // reused for its later rows.
                Set<String> languageCodes = data.get(documentId);
                if (languageCodes == null) {
                    languageCodes = new HashSet<>();
                    data.put(documentId, languageCodes);
                }

                languageCodes.add(languageCode);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return data;
    }

    @Override
    public List<DocumentLanguage> getDocumentLanguages(final Set<String> documentIds, final String language) {
        List<DocumentLanguage> documentLanguages = new ArrayList<>();

        // A null or empty id set or an empty language returns an empty list without a query.
        if (documentIds == null || documentIds.isEmpty() || StringUtils.isEmpty(language)) {
            return documentLanguages;
        }

        // The set is copied to a list so that it can be split into batches.
        final List<String> documentIdList = new ArrayList<>(documentIds);

        // The batch size of 998 leaves room for the language parameter, so each query binds at
        // most 999 values, which is SQLite's long-standing default limit on host parameters. For
        // example, 2000 ids run as queries of 998, 998 and 4 ids.
        for (final List<String> batchDocumentIds : ExtensionsKt.partition(documentIdList, 998)) {
            String sql = SELECT_BY_DOCUMENT_IDS_AND_LANGUAGE;
            // The ids are bound later in batch order, so this clause must hold one placeholder per
            // id in that same order.
            sql += DatabaseUtil
                    .createWhereInClauseForStrings(DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue(), batchDocumentIds);
            sql += " and " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

            // The arguments follow the order of the SQL text: first the ids of the IN clause, then
            // the language.
            final List<String> args = new ArrayList<>(batchDocumentIds);
            args.add(language);

            // Each batch is a separate query. A failing batch is logged inside buildMany and adds
            // only the rows it read before the failure, and the loop goes on to the next batch.
            final List<DocumentLanguage> batch = buildMany(sql, args.toArray(new String[0]));

            documentLanguages.addAll(batch);
        }

        return documentLanguages;
    }

    @Override
    public void insertDocumentLanguages(final List<DocumentLanguage> documentLanguages) {
        if (documentLanguages == null || documentLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            // The method opens its own transaction only when it manages transactions; otherwise
            // its writes join whatever transaction the caller holds.
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // One compiled statement is reused for every row, and clearBindings resets the
            // previous row's values first.
            statement = database.compileStatement(INSERT_DOCUMENT_LANGUAGE);

            for (final DocumentLanguage documentLanguage : documentLanguages) {
                statement.clearBindings();
                statement.bindString(1, documentLanguage.getDocumentId());
                statement.bindString(2, documentLanguage.getLanguageCode());
                statement.bindString(3, documentLanguage.getDocumentName());
                statement.bindString(4, documentLanguage.getFileStatus());
                // A null file size is stored as 0.
                statement.bindLong(5, documentLanguage.getFileSize() != null ? documentLanguage.getFileSize() : 0);
                // Any exception from a row stops the loop and skips setTransactionSuccessful.
                // Under Android transaction rules, a transaction ended without that mark does not
                // commit, so the earlier rows are dropped with it.
                statement.executeInsert();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // When the method manages the transaction, DatabaseUtil.endTransaction receives the
            // statement as well; otherwise the statement is closed directly, and committing is
            // left to the caller.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateDocumentLanguages(final List<DocumentLanguage> documentLanguages) {
        if (documentLanguages == null || documentLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // The statement updates existing rows only. A pair with no row changes nothing and is
            // not inserted.
            statement = database.compileStatement(UPDATE_DOCUMENT_LANGUAGE);
            for (final DocumentLanguage documentLanguage : documentLanguages) {
                statement.clearBindings();
                statement.bindString(1, documentLanguage.getDocumentName());
                statement.bindString(2, documentLanguage.getFileStatus());
                // As on insert, a null size is written as 0, so an update clears a stored size
                // when the object has none.
                statement.bindLong(3, documentLanguage.getFileSize() != null ? documentLanguage.getFileSize() : 0);
                statement.bindString(4, documentLanguage.getDocumentId());
                statement.bindString(5, documentLanguage.getLanguageCode());
                statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateFileStatus(final List<DocumentLanguage> documentLanguages) {
        if (documentLanguages == null || documentLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // This list variant writes only the status and leaves the name and size as they are in
            // each row.
            statement = database.compileStatement(UPDATE_FILE_STATUS);
            for (final DocumentLanguage documentLanguage : documentLanguages) {
                statement.clearBindings();
                statement.bindString(1, documentLanguage.getFileStatus());
                statement.bindString(2, documentLanguage.getDocumentId());
                statement.bindString(3, documentLanguage.getLanguageCode());
                statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateFileStatus(final String documentId, final String languageCode, final String fileStatus) {
        // A single id is wrapped in a one-element set and handled by the batched method.
        updateFileStatus(Collections.singleton(documentId), languageCode, fileStatus);
    }

    @Override
    public void updateFileStatus(final Set<String> documentIds, final String languageCode, final String fileStatus) {
        if (documentIds == null || documentIds.isEmpty()) {
            return;
        }

        // A missing language or status returns before any transaction begins.
        if (StringUtils.isEmpty(languageCode) || StringUtils.isEmpty(fileStatus)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            // When the method manages the transaction, all batches share this one transaction, so
            // they succeed or fail together.
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            final List<String> documentIdList = new ArrayList<>(documentIds);

            // The batch size is 997 because the status and language take two of the 999
            // parameters. For example, 1000 ids run as updates of 997 and 3 ids.
            for (final List<String> batchDocumentIds : ExtensionsKt.partition(documentIdList, 997)) {
                String sql = "update " + DocumentLanguageTableAttribute.TABLE.getAttributeValue() +
                        " set " + DocumentLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?" +
                        " where " + DocumentLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";
                sql += " and " + DatabaseUtil
                        .createWhereInClauseForStrings(DocumentLanguageTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue(), batchDocumentIds);

                final List<String> args = new ArrayList<>();
                args.add(fileStatus);
                args.add(languageCode);
                args.addAll(batchDocumentIds);

                // The SQL text changes with each batch's placeholder count, so a new statement is
                // compiled per batch and the previous one is closed first. The last statement is
                // left for the finally block.
                if (statement != null) {
                    statement.close();
                }
                statement = database.compileStatement(sql);
                // Arguments are bound by position: status to the first placeholder, language to
                // the second, then the ids in the order the IN clause was built.
                statement.bindAllArgsAsStrings(args.toArray(new String[0]));
                statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateFileSize(final String documentId, final String languageCode, final int fileSize) {
        // An empty key returns before any transaction begins.
        if (StringUtils.isEmpty(documentId) || StringUtils.isEmpty(languageCode)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(UPDATE_FILE_SIZE);

            // The int size is widened to the long that bindLong takes.
            statement.bindLong(1, fileSize);
            statement.bindString(2, documentId);
            statement.bindString(3, languageCode);
            statement.executeUpdateDelete();

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteDocumentLanguages(final List<DocumentLanguage> documentLanguages) {
        if (documentLanguages == null || documentLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(DELETE_BY_DOCUMENT_ID_AND_LANGUAGE);

            for (final DocumentLanguage documentLanguage : documentLanguages) {
                // Null entries and entries with an empty id or language are skipped rather than
                // failing the batch, so the other valid entries are still deleted.
                if (documentLanguage == null ||
                        StringUtils.isEmpty(documentLanguage.getDocumentId()) ||
                        StringUtils.isEmpty(documentLanguage.getLanguageCode())) {
                    continue;
                }

                statement.clearBindings();
                statement.bindString(1, documentLanguage.getDocumentId());
                statement.bindString(2, documentLanguage.getLanguageCode());
                // A pair with no matching row deletes nothing and raises no error.
                statement.executeUpdateDelete();
            }
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
