/*
 * Reads and writes rows of the publication document table in SQLite and maps each row to a
 * Document. Queries run through rawQuery with bound parameters. Full rows are turned into
 * Documents by createFromCursor, through buildOne or buildMany, while single-column lookups read
 * the cursor directly. Writes compile one statement and rebind it for each Document in the list;
 * when manageTransaction is set the whole batch runs inside a transaction begun here, otherwise no
 * transaction is begun or ended here. Exceptions are logged with Timber rather than thrown, so
 * callers get null, empty or partial results instead.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import static org.jw.jwlanguage.data.database.DatabaseUtil.beginTransaction;
import static org.jw.jwlanguage.data.database.DatabaseUtil.closeCursor;
import static org.jw.jwlanguage.data.database.DatabaseUtil.endTransaction;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.COLUMN_CATEGORY_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.COLUMN_DOCUMENT_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.COLUMN_DOCUMENT_ORDER;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.COLUMN_LOGO_FILE_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.COLUMN_PICTURE_BOOK;
import static org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute.TABLE;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.DocumentDAO;
import org.jw.jwlanguage.data.model.publication.Document;

import timber.log.Timber;

class DefaultDocumentDAO extends AbstractPublicationDAO implements DocumentDAO {
    /**
     * The column order here fixes the cursor indices createFromCursor reads: 0 id, 1 category, 2
     * order, 3 logo, 4 picture-book flag, so both must change together.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " + COLUMN_DOCUMENT_ID.getAttributeValue() + ", " + COLUMN_CATEGORY_ID.getAttributeValue() +
            ", " + COLUMN_DOCUMENT_ORDER.getAttributeValue() + ", " + COLUMN_LOGO_FILE_ID.getAttributeValue() + ", " + COLUMN_PICTURE_BOOK.getAttributeValue() + " from " + TABLE.getAttributeValue();
    private static final String SELECT_ALL_DOCUMENT_IDS_AND_CATEGORY_IDS = "select " + COLUMN_DOCUMENT_ID.getAttributeValue() + ", " + COLUMN_CATEGORY_ID.getAttributeValue() +
            " from " + TABLE.getAttributeValue();
    private static final String SELECT_CATEGORY_ID_FOR_DOCUMENT_ID = "select " + COLUMN_CATEGORY_ID.getAttributeValue() + " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";
    /**
     * The flag is bound as the text "1" or "0", matching the 1/0 integers the write methods store.
     */
    private static final String SELECT_ALL_DOCUMENT_IDS_BY_PICTURE_BOOK = "select " + COLUMN_DOCUMENT_ID.getAttributeValue() + " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_PICTURE_BOOK.getAttributeValue() + " = ?";
    /**
     * Matches only SQL NULL, which includes documents written with an empty logo id, because the
     * write methods bind empty strings as NULL.
     */
    private static final String SELECT_ALL_DOCUMENT_IDS_WITH_MISSING_LGOOS = "select " + COLUMN_DOCUMENT_ID.getAttributeValue() + " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_LOGO_FILE_ID.getAttributeValue() + " is null ";
    private static final String SELECT_DOCUMENT_BY_DOCUMENT_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";
    /**
     * The SQL order is by document order, but getAllDocuments re-keys the rows into a map sorted
     * by id, so this ordering does not survive there.
     */
    private static final String SELECT_ALL_DOCUMENTS = SELECT_ALL_COLUMNS_FROM_TABLE + " order by " + COLUMN_DOCUMENT_ORDER.getAttributeValue();
    private static final String SELECT_LOGO_FILE_ID_FOR_DOCUMENT_ID = "select " + COLUMN_LOGO_FILE_ID.getAttributeValue() + " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";
    private static final String SELECT_DOCUMENTS_BY_CATEGORY_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + COLUMN_CATEGORY_ID.getAttributeValue() + " = ? order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();
    private static final String SELECT_ALL_PICTURE_BOOK_DOCUMENTS = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + COLUMN_PICTURE_BOOK.getAttributeValue() + " = ? " +
            "order by " + COLUMN_DOCUMENT_ORDER.getAttributeValue();
    private static final String IS_PICTURE_BOOK_DOCUMENT = "select " + COLUMN_PICTURE_BOOK.getAttributeValue() + " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";
    /**
     * Uses replace rather than insert, so a row that clashes with a unique key is replaced instead
     * of making the batch fail.
     */
    private static final String INSERT_DOCUMENT = "replace into " + TABLE.getAttributeValue() + "(" + COLUMN_DOCUMENT_ID.getAttributeValue() + ", " + COLUMN_CATEGORY_ID.getAttributeValue() +
            ", " + COLUMN_DOCUMENT_ORDER.getAttributeValue() + ", " + COLUMN_LOGO_FILE_ID.getAttributeValue() + ", " + COLUMN_PICTURE_BOOK.getAttributeValue() + ") values (?, ?, ?, ?, ?)";
    /**
     * The document id is the last parameter because it sits in the where clause, which is why
     * updateDocuments binds it at position 5.
     */
    private static final String UPDATE_DOCUMENT = "update " + TABLE.getAttributeValue() + " set " + COLUMN_CATEGORY_ID.getAttributeValue() + " = ?, " + COLUMN_DOCUMENT_ORDER.getAttributeValue() +
            " = ?, " + COLUMN_LOGO_FILE_ID.getAttributeValue() + " = ?, " + COLUMN_PICTURE_BOOK.getAttributeValue() + " = ? where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";
    private static final String DELETE_BY_DOCUMENT_ID = "delete from " + TABLE.getAttributeValue() + " where " + COLUMN_DOCUMENT_ID.getAttributeValue() + " = ?";

    /**
     * Passes a null database and turns on transaction management, so each write batch begins and
     * ends its own transaction.
     */
    public static DocumentDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass manageTransaction false when the caller already controls a transaction on the given
     * database; the write methods then only close their statements.
     */
    public static DocumentDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultDocumentDAO(database, manageTransaction);
    }

    private DefaultDocumentDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Reads only the first row of the result. It returns null when there is no row or when the
     * query throws, since the exception is logged and swallowed.
     */
    private Document buildOne(String statement, String[] selectionArgs) {
        Cursor c = null;
        Document result = null;
        try {
            c = database.rawQuery(statement, selectionArgs);
            if (c.moveToNext()) {
                result = createFromCursor(c);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return result;
    }

    /**
     * Collects every row in cursor order. If a row fails partway through, the exception is logged
     * and the Documents read so far are returned, so an empty list can mean either no rows or an
     * early failure.
     */
    private List<Document> buildMany(String statement, String[] selectionArgs) {
        Cursor c = null;
        List<Document> result = new ArrayList<>();
        try {
            c = database.rawQuery(statement, selectionArgs);
            while (c.moveToNext()) {
                result.add(createFromCursor(c));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return result;
    }

    /**
     * Expects the cursor positioned on a row with the column layout of
     * SELECT_ALL_COLUMNS_FROM_TABLE. The flag is true only for the exact value 1, so a stored 2 or
     * NULL reads as false.
     */
    private Document createFromCursor(Cursor c) {
        String documentId = c.getString(0);
        String categoryId = c.getString(1);
        int documentOrder = c.getInt(2);
        String logoFileId = c.getString(3);
        boolean pictureBook = c.getInt(4) == 1;

        return new Document(documentId, categoryId, documentOrder, logoFileId, pictureBook);
    }

    @Override
    public String getCategoryIdForDocumentId(String documentId) {
        // Null or empty ids return null without querying; null is also returned when the id has no
        // row or the query fails.
        if (StringUtils.isEmpty(documentId)) {
            return null;
        }

        Cursor c = null;
        try {
            c = database.rawQuery(SELECT_CATEGORY_ID_FOR_DOCUMENT_ID, new String[]{documentId});
            if (c.moveToNext()) {
                return c.getString(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return null;
    }

    @Override
    public Map<String, String> getCategoryIdsByDocumentId() {
        Map<String, String> categoryIdsByDocumentId = new HashMap<>();
        Cursor c = null;
        try {
            c = database.rawQuery(SELECT_ALL_DOCUMENT_IDS_AND_CATEGORY_IDS, null);
            while (c.moveToNext()) {
                categoryIdsByDocumentId.put(c.getString(0), c.getString(1));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return categoryIdsByDocumentId;
    }

    @Override
    public Set<String> getAllDocumentIds(boolean pictureBook) {
        // The skip-list set keeps ids in natural string order and does not accept null elements.
        // Any exception ends the loop and returns the ids gathered so far.
        Set<String> documentIds = new ConcurrentSkipListSet<>();
        Cursor c = null;
        try {
            // For example, pictureBook false binds "0" and returns ids of documents whose flag
            // column holds 0.
            c = database.rawQuery(SELECT_ALL_DOCUMENT_IDS_BY_PICTURE_BOOK, new String[]{Integer.toString(pictureBook ? 1 : 0)});
            while (c.moveToNext()) {
                documentIds.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return documentIds;
    }

    @Override
    public Set<String> getAllDocumentIdsWithMissingLogos() {
        Set<String> documentIds = new ConcurrentSkipListSet<>();
        Cursor c = null;
        try {
            c = database.rawQuery(SELECT_ALL_DOCUMENT_IDS_WITH_MISSING_LGOOS, null);
            while (c.moveToNext()) {
                documentIds.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return documentIds;
    }

    @Override
    public Document getDocument(String documentId) {
        // Guards against null and empty ids before querying; buildOne then returns null for an
        // unknown id.
        if (StringUtils.isEmpty(documentId)) {
            return null;
        }

        return buildOne(SELECT_DOCUMENT_BY_DOCUMENT_ID, new String[]{documentId});
    }

    @Override
    public Map<String, Document> getAllDocuments() {
        // Documents are keyed by id in a TreeMap, so iteration follows id order, e.g. ids "b"
        // (order 1) and "a" (order 2) come out as "a" then "b". A repeated id would keep the last
        // row read.
        List<Document> documents = buildMany(SELECT_ALL_DOCUMENTS, null);
        Map<String, Document> documentsByDocumentId = new TreeMap<>();
        for (Document doc : documents) {
            documentsByDocumentId.put(doc.getDocumentId(), doc);
        }

        return documentsByDocumentId;
    }

    @Override
    public String getLogoFileIdForDocument(String documentId) {
        // Unlike getCategoryIdForDocumentId, this method never returns null: an empty id, a
        // missing row, a NULL column or a failed query all give the empty string.
        if (StringUtils.isEmpty(documentId)) {
            return "";
        }

        Cursor c = null;
        try {
            c = database.rawQuery(SELECT_LOGO_FILE_ID_FOR_DOCUMENT_ID, new String[]{documentId});
            if (c.moveToNext()) {
                String logoFileId = c.getString(0);
                return logoFileId != null ? logoFileId : "";
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return "";
    }

    @Override
    public List<Document> getDocuments(String categoryId) {
        // Uses isBlank, so a whitespace-only category such as "  " also returns an empty list
        // without querying. The returned empty list cannot be modified.
        if (StringUtils.isBlank(categoryId)) {
            return Collections.emptyList();
        }

        return buildMany(SELECT_DOCUMENTS_BY_CATEGORY_ID, new String[]{categoryId});
    }

    @Override
    public List<Document> getPictureBookDocuments() {
        // Binds "1", the stored value for picture-book documents; results keep the document-order
        // sort from the SQL.
        return buildMany(SELECT_ALL_PICTURE_BOOK_DOCUMENTS, new String[]{Integer.toString(1)});
    }

    @Override
    public boolean isPictureBookDocument(String documentId) {
        // There is no empty-id check here. A missing row or an exception from the query gives
        // false.
        Cursor c = null;
        try {
            c = database.rawQuery(IS_PICTURE_BOOK_DOCUMENT, new String[]{documentId});
            if (c.moveToNext()) {
                return c.getInt(0) == 1;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(c);
        }

        return false;
    }

    @Override
    public void insertDocuments(List<Document> documents) {
        // A null or empty list returns before any transaction or statement is created.
        if (documents == null || documents.isEmpty()) {
            return;
        }

        SQLiteStatement updateDocStatement = null;
        try {
            if (manageTransaction) {
                beginTransaction(database);
            }

            // One compiled statement is reused for every Document, so each row costs only
            // rebinding and execution.
            updateDocStatement = database.compileStatement(INSERT_DOCUMENT);
            for (Document doc : documents) {
                // Resets the parameters so each row starts from a clean set of bindings before
                // positions 1 to 5 are set.
                updateDocStatement.clearBindings();
                updateDocStatement.bindString(1, doc.getDocumentId());

                // Empty or null category and logo ids are stored as NULL, never as an empty
                // string, which is what the logo is-null query depends on.
                if (StringUtils.isNotEmpty(doc.getCategoryId())) {
                    updateDocStatement.bindString(2, doc.getCategoryId());
                } else {
                    updateDocStatement.bindNull(2);
                }

                updateDocStatement.bindLong(3, doc.getDocumentOrder());

                if (StringUtils.isNotEmpty(doc.getLogoFileId())) {
                    updateDocStatement.bindString(4, doc.getLogoFileId());
                } else {
                    updateDocStatement.bindNull(4);
                }

                // The boolean is stored as 1 or 0, the same encoding that createFromCursor and
                // isPictureBookDocument read back.
                updateDocStatement.bindLong(5, doc.getPictureBook() ? 1 : 0);

                updateDocStatement.executeInsert();
            }

            // Reached only when every row ran. If a row throws, the remaining rows are skipped and
            // the transaction is not marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a managed transaction, the statement and database are passed to endTransaction;
            // otherwise only the statement is closed, and only if it was compiled.
            if (manageTransaction) {
                endTransaction(updateDocStatement, database);
            } else if (updateDocStatement != null) {
                updateDocStatement.close();
            }
        }
    }

    @Override
    public void updateDocuments(List<Document> documents) {
        if (documents == null || documents.isEmpty()) {
            return;
        }

        SQLiteStatement updateDocStatement = null;
        try {
            if (manageTransaction) {
                beginTransaction(database);
            }

            updateDocStatement = database.compileStatement(UPDATE_DOCUMENT);
            for (Document doc : documents) {
                updateDocStatement.clearBindings();

                if (StringUtils.isNotEmpty(doc.getCategoryId())) {
                    updateDocStatement.bindString(1, doc.getCategoryId());
                } else {
                    updateDocStatement.bindNull(1);
                }

                updateDocStatement.bindLong(2, doc.getDocumentOrder());

                if (StringUtils.isNotEmpty(doc.getLogoFileId())) {
                    updateDocStatement.bindString(3, doc.getLogoFileId());
                } else {
                    updateDocStatement.bindNull(3);
                }

                updateDocStatement.bindLong(4, doc.getPictureBook() ? 1 : 0);

                // The id is bound last to fill the where clause of UPDATE_DOCUMENT.
                updateDocStatement.bindString(5, doc.getDocumentId());

                updateDocStatement.executeUpdateDelete();
            }

            // As in insertDocuments, an exception on any row skips this step and the rest of the
            // batch.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                endTransaction(updateDocStatement, database);
            } else if (updateDocStatement != null) {
                updateDocStatement.close();
            }
        }
    }

    @Override
    public void deleteDocuments(List<Document> documents) {
        if (documents == null || documents.isEmpty()) {
            return;
        }

        SQLiteStatement deleteDocStatement = null;
        try {
            if (manageTransaction) {
                beginTransaction(database);
            }

            deleteDocStatement = database.compileStatement(DELETE_BY_DOCUMENT_ID);
            for (Document doc : documents) {
                // Null elements in the list are skipped here instead of failing the batch.
                if (doc == null) {
                    continue;
                }

                deleteDocStatement.clearBindings();
                // Deletes by id alone; the Document's other fields play no part. An id with no row
                // deletes nothing.
                deleteDocStatement.bindString(1, doc.getDocumentId());
                deleteDocStatement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // The cleanup mirrors the other write methods: end the managed transaction, or just
            // close the statement.
            if (manageTransaction) {
                endTransaction(deleteDocStatement, database);
            } else if (deleteDocStatement != null) {
                deleteDocStatement.close();
            }
        }
    }
}
