package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.DocumentPairViewDAO;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

import static org.jw.jwlanguage.ExtensionsKt.partition;
import static org.jw.jwlanguage.data.database.DatabaseUtil.closeCursor;
import static org.jw.jwlanguage.data.database.DatabaseUtil.createWhereInClauseForStrings;
import static org.jw.jwlanguage.data.database.DatabaseUtil.createWhereNotInClauseForStrings;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_CATEGORY_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_DOCUMENT_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_DOCUMENT_NAME;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_DOCUMENT_ORDER;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_LOGO_FILE_ID;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_PICTURE_BOOK;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_PRIMARY_FILE_SIZE;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_PRIMARY_FILE_STATUS;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_TARGET_DOCUMENT_NAME;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_TARGET_FILE_SIZE;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_TARGET_FILE_STATUS;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE;
import static org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute.TABLE;

/**
 * {@link DocumentPairViewDAO} implementation.
 */
class DefaultDocumentPairViewDAO extends AbstractPublicationDAO implements DocumentPairViewDAO {

    /**
     * SQL SELECT statement for extracting all columns of the document pair view.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " +
            COLUMN_CATEGORY_ID.getAttributeValue() + ", " +
            COLUMN_DOCUMENT_ID.getAttributeValue() + ", " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue() + ", " +
            COLUMN_DOCUMENT_NAME.getAttributeValue() + ", " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
            COLUMN_PRIMARY_FILE_STATUS.getAttributeValue() + ", " +
            COLUMN_PRIMARY_FILE_SIZE.getAttributeValue() + ", " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
            COLUMN_TARGET_DOCUMENT_NAME.getAttributeValue() + ", " +
            COLUMN_TARGET_FILE_STATUS.getAttributeValue() + ", " +
            COLUMN_TARGET_FILE_SIZE.getAttributeValue() + ", " +
            COLUMN_LOGO_FILE_ID.getAttributeValue() + ", " +
            COLUMN_PICTURE_BOOK.getAttributeValue() +
            " from " + TABLE.getAttributeValue();

    /**
     * SQL SELECT statement for extracting the document by document id and language pair.
     */
    private static final String SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_DOCUMENT_ID.getAttributeValue() + " = ? and " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQL SELECT statement for extracting the list of all documents for the specified
     * language pair.
     */
    private static final String SELECT_ALL_BY_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQL SELECT statement for extracting the list of all documents for the specified
     * language pair ordered by document order.
     */
    private static final String SELECT_BY_LANGUAGE_PAIR =
            SELECT_ALL_BY_LANGUAGE_PAIR +
            " order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();

    /**
     * SQL SELECT statement for extracting the list of all documents for the specified
     * language pair and target file status ordered by document order.
     */
    private static final String SELECT_BY_LANGUAGE_PAIR_AND_STATUS =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_FILE_STATUS.getAttributeValue() + " = ? order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();

    /**
     * SQL SELECT statement for extracting the list of all document IDs for the specified
     * language pair.
     */
    private static final String SELECT_DOCUMENT_IDS_BY_LANGUAGE_PAIR =
            "select " +
            COLUMN_DOCUMENT_ID.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQL SELECT statement for extracting the list of all document IDs for the specified
     * language pair and target file status.
     */
    private static final String SELECT_DOCUMENT_IDS_BY_LANGUAGE_PAIR_AND_STATUS =
            "select " +
            COLUMN_DOCUMENT_ID.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * SQL SELECT statement for extracting the list of all documents in the specified category
     * for the language pair.
     */
    private static final String SELECT_BY_CATEGORY_AND_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_CATEGORY_ID.getAttributeValue() + " = ? and " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();

    /**
     * SQL SELECT statement for extracting the list of all picture book documents for the language pair.
     */
    private static final String SELECT_PICTURE_DOCUMENTS_BY_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_PICTURE_BOOK.getAttributeValue() + " = ? and " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();

    /**
     * SQL SELECT statement for extracting the list of all picture book documents for the language pair and status.
     */
    private static final String SELECT_PICTURE_DOCUMENTS_BY_LANGUAGE_PAIR_AND_STATUS =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            COLUMN_PICTURE_BOOK.getAttributeValue() + " = ? and " +
            COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            COLUMN_TARGET_FILE_STATUS.getAttributeValue() + " = ? order by " +
            COLUMN_DOCUMENT_ORDER.getAttributeValue();

    /**
     * Gets an instance of the default data access object for document pairs.
     * @return An instance of the {@link DefaultDocumentPairViewDAO}.
     */
    public static DocumentPairViewDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Gets the default data access object for document pairs for the specified database.
     *
     * @param database Database on which to perform the database operations.
     * @return An instance of the {@link DefaultDocumentPairViewDAO}.
     */
    public static DocumentPairViewDAO getInstance(final SQLiteDatabase database, boolean closeDatabaseOnDispose) {
        // Every call builds a new instance. Nothing is cached or shared between callers.
        return new DefaultDocumentPairViewDAO(database, closeDatabaseOnDispose);
    }
    /**
     * Create the {@link DefaultDocumentPairViewDAO} using the specified database.
     *
     * @param database Database instance for the data access.
     */
    private DefaultDocumentPairViewDAO(final SQLiteDatabase database, boolean closeDatabaseOnDispose) {

        super(database, closeDatabaseOnDispose);
    }

    /**
     * Executes a database query which retrieves a single document pair.
     *
     * @param sql Query to be executed.
     * @param args Arguments to the query that will replace preceding question marks in the query text.
     * @return A document pair that matches the conditions of the query. <code>Null</code> if no document pair found.
     */
    private DocumentPairView buildOne(final String sql, final String[] args) {

        DocumentPairView pairView = null;

        Cursor cursor = null;
        try {

            cursor = database.rawQuery(sql, args);
            // Only the first matching row is mapped. Any further rows are ignored.
            if (cursor.moveToNext()) {

                pairView = createFromCursor(cursor);
            }
        } catch (Exception e) {

            // The failure is logged and swallowed, so the caller gets null exactly as if no row
            // matched.
            Timber.e(e);
        } finally {

            closeCursor(cursor);
        }

        return pairView;
    }

    /**
     * Executes a database query which retrieves several document pairs.
     *
     * @param sql Query to be executed.
     * @param args Arguments to the query that will replace preceding question marks in the query text.
     * @return An empty list if no document pairs found.
     */
    private List<DocumentPairView> buildMany(final String sql, final String[] args) {

        List<DocumentPairView> pairViews = new ArrayList<>();

        Cursor cursor = null;
        try {

            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {

                // Each row is mapped through createFromCursor, so the query must select the full
                // column list in its fixed order.
                pairViews.add(createFromCursor(cursor));
            }
        } catch (Exception e) {

            // On a failure the rows already read are kept, so the caller may receive a partial
            // list instead of an exception.
            Timber.e(e);
        } finally {

            closeCursor(cursor);
        }

        return pairViews;
    }

    /**
     * Creates a document pair instance from the current row in the specified cursor.
     *
     * @param cursor Cursor that is positioned currently over the row from which to extract all values.
     * @return An instance of document pair created using values from the current cursor row.
     */
    private DocumentPairView createFromCursor(final Cursor cursor) {

        // These indices must follow the column order of SELECT_ALL_COLUMNS_FROM_TABLE, index 0
        // through 12. Adding, removing or reordering a column there shifts every read here.
        String categoryId = cursor.getString(0);
        String documentId = cursor.getString(1);
        int documentOrder = cursor.getInt(2);
        String primaryDocumentName = cursor.getString(3);
        String primaryLanguageCode = cursor.getString(4);
        String primaryFileStatus = cursor.getString(5);
        int primaryFileSize = cursor.getInt(6);
        String targetLanguageCode = cursor.getString(7);
        String targetDocumentName = cursor.getString(8);
        String targetFileStatus = cursor.getString(9);
        int targetFileSize = cursor.getInt(10);
        String logoFileId = cursor.getString(11);
        // Only the stored value 1 maps to true. Any other value, including NULL (read as 0), gives
        // false.
        int pictureBook = cursor.getInt(12);

        return new DocumentPairView(
                categoryId,
                documentId,
                documentOrder,
                primaryDocumentName,
                primaryLanguageCode,
                FileStatus.Companion.valueOfNaturalKey(primaryFileStatus),
                primaryFileSize,
                targetLanguageCode,
                targetDocumentName,
                FileStatus.Companion.valueOfNaturalKey(targetFileStatus),
                targetFileSize,
                logoFileId,
                pictureBook == 1,
                0L);
    }

    /**
     * Returns a document pair instance containing information about corresponding primary and target files
     * between the specified primary and target languages. If the document with the specified ID does not
     * exist or is not available for the specified language pair, method returns a <code>null</code> value.
     *
     * @param documentId Document ID of the document pair to retrieve.
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return Instance of the document pair object if document and language pair exist in the repository. <code>Null</code> otherwise.
     */
    @Override
    public DocumentPairView getDocumentPair(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {

        String sql = SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR;
        // The argument order must match the placeholders in SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR:
        // document ID, primary code, target code.
        String[] args = new String[] { documentId, primaryLanguageCode, targetLanguageCode };

        return buildOne(sql, args);
    }

    /**
     * Retrieves all document pair instances for the specified list of document IDs and the language pair.
     *
     * @param documentIds List of document IDs.
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return List of the matching document pairs. An empty list if the parameters are invalid.
    */
    @Override
    public List<DocumentPairView> getDocumentPairs(final List<String> documentIds, final String primaryLanguageCode, final String targetLanguageCode) {

        // Validate parameters.
        if ((documentIds == null) || (documentIds.isEmpty()) || (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode))) {

            // This returns an immutable list, unlike the other finders, which return a new
            // ArrayList. A caller that adds to it gets an UnsupportedOperationException.
            return Collections.emptyList();
        }

        List<DocumentPairView> results = new ArrayList<>();

        // Partition the input into smaller lists to avoid SQLITE limit of 999 parameters.
        final int BATCH_SIZE = 999 - 2;
        // Each batch also binds the two language codes, so at most 997 IDs fit per query. For
        // example, 2000 IDs give batches of 997, 997 and 6, each using at most 999 parameters. The
        // results are concatenated batch by batch with no overall ordering. An ID repeated in two
        // different batches returns its row once per batch.
        List<List<String>> idLists = partition(documentIds, BATCH_SIZE);
        for (List<String> ids: idLists) {

            String sql = SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " +
                    createWhereInClauseForStrings(COLUMN_DOCUMENT_ID.getAttributeValue(), ids) +
                    " and " +
                    COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
                    COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

            // The arguments follow the SQL text: the ID list comes first, then the primary and
            // target language codes.
            List<String> args = new ArrayList<>(ids);
            args.add(primaryLanguageCode);
            args.add(targetLanguageCode);

            List<DocumentPairView> batchDocumentPairViews = buildMany(sql, args.toArray(new String[0]));

            results.addAll(batchDocumentPairViews);
        }

        return results;
    }

    /**
     * Returns a list of document pairs in the specified category, including information
     * about all available corresponding primary and target files between the specified primary and target languages.
     * The returned documents are ordered by their document order value in the category.
     *
     * @param categoryId Category ID of the category from which to return the list of document pairs.
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return List of document pairs ordered by document order. An empty list if the category ID is invalid or there are no available document pairs in the category.
     */
    @Override
    public List<DocumentPairView> getDocumentPairsForCategory(final String categoryId, final String primaryLanguageCode, final String targetLanguageCode) {

        // Any blank key returns an empty list without touching the database.
        if (StringUtils.isBlank(categoryId) || StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return new ArrayList<>();
        }

        String sql = SELECT_BY_CATEGORY_AND_LANGUAGE_PAIR;
        // The argument order matches the placeholders: category, primary code, target code.
        String[] args = new String[]{
                categoryId,
                primaryLanguageCode,
                targetLanguageCode};

        return buildMany(sql, args);
    }

    /**
     * Returns a list of all document pairs for the specified language pair, including information
     * about all available corresponding primary and target files between the specified primary and target languages.
     * The returned documents are ordered by their document order value.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return List of document pairs ordered by document order. An empty list if the language pair is invalid or there are no available document pairs for it.
     */
    @Override
    public List<DocumentPairView> getDocumentPairsForLanguagePair(final String primaryLanguageCode, final String targetLanguageCode) {

        // Blank language codes return an empty list without querying.
        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return new ArrayList<>();
        }

        String sql = SELECT_BY_LANGUAGE_PAIR;
        String[] args = new String[]{
                primaryLanguageCode,
                targetLanguageCode};

        return buildMany(sql, args);
    }

    /**
     * Returns a list of document pairs for the specified language pair and download status, including information
     * about all available corresponding primary and target files between the specified primary and target languages.
     * The returned documents are ordered by their document order value.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @param downloadStatus Current file status of the target file.
     * @return List of document pairs ordered by document order. An empty list if the language pair is invalid or there are no matching document pairs.
     */
    @Override
    public List<DocumentPairView> getDocumentPairsForLanguagePairAndStatus(final String primaryLanguageCode, final String targetLanguageCode, final FileStatus downloadStatus) {

        // A null status means no status filter. The unfiltered finder still applies its own
        // blank-code check.
        if (downloadStatus == null) {

            return getDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
        }

        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return new ArrayList<>();
        }

        String sql = SELECT_BY_LANGUAGE_PAIR_AND_STATUS;
        String[] args = new String[]{
                primaryLanguageCode,
                targetLanguageCode,
                downloadStatus.getNaturalKey()};

        return buildMany(sql, args);
    }

    /**
     * Returns a set of document IDs for the specified language pair. The returned document IDs are collected
     * from all the available document pairs which match the given language pair.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return Set of document IDs matching the specified language pair. An empty set if the language pair is invalid or there are no available document pairs for this language pair.
     */
    @Override
    public Set<String> getDocumentIdsByLanguage(final String primaryLanguageCode, final String targetLanguageCode) {

        // This set is returned as-is for blank codes, so invalid input gives an empty mutable set,
        // never null.
        Set<String> documentIdSet = new HashSet<>();

        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return documentIdSet;
        }

        Cursor cursor = null;
        try {

            String sql = SELECT_DOCUMENT_IDS_BY_LANGUAGE_PAIR;
            String[] args = new String[]{
                    primaryLanguageCode,
                    targetLanguageCode};

            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {

                // Collecting into a HashSet drops duplicate IDs and does not keep query order.
                String documentId = cursor.getString(0);

                documentIdSet.add(documentId);
            }
        } catch (Exception e) {

            // A failure is only logged. The IDs collected before it are still returned.
            Timber.e(e);
        } finally {

            closeCursor(cursor);
        }

        return documentIdSet;
    }

    /**
     * Returns a set of document IDs for the specified language pair and download status.
     * The returned document IDs are collected from all the available document pairs which match
     * the given parameters.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @param downloadStatus Current download status of the target file.
     * @return Set of document IDs matching the specified parameters. An empty set if parameters are invalid or there are no available document pairs matching the parameters.
     */
    @Override
    public Set<String> getDocumentIdsByLanguageAndStatus(final String primaryLanguageCode, final String targetLanguageCode, final String downloadStatus) {

        // Blank codes or a blank status give an empty set without querying.
        Set<String> documentIdSet = new HashSet<>();

        // The status here is a raw string bound as-is, compared with the stored target file
        // status.
        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode) || StringUtils.isBlank(downloadStatus)) {

            return documentIdSet;
        }

        Cursor cursor = null;
        try {

            String sql = SELECT_DOCUMENT_IDS_BY_LANGUAGE_PAIR_AND_STATUS;
            String[] args = new String[]{
                    primaryLanguageCode,
                    targetLanguageCode,
                    downloadStatus};

            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {

                String documentId = cursor.getString(0);

                documentIdSet.add(documentId);
            }
        } catch (Exception e) {

            // A failure is only logged. The IDs collected before it are still returned.
            Timber.e(e);
        } finally {

            closeCursor(cursor);
        }

        return documentIdSet;
    }

    /**
     * Returns a list of all picture document pairs for the specified language pair, including information
     * about all available corresponding primary and target files between the specified primary and target languages.
     * The returned documents are ordered by their document order value.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @return List of document pairs ordered by document order. An empty list if the language pair is invalid or there are no available picture document pairs for it.
     */
    @Override
    public List<DocumentPairView> getPictureDocumentPairsForLanguagePair(final String primaryLanguageCode, final String targetLanguageCode) {

        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return new ArrayList<>();
        }

        String sql = SELECT_PICTURE_DOCUMENTS_BY_LANGUAGE_PAIR;
        // The picture book flag is matched against 1, the value createFromCursor reads as true. It
        // is bound as text, as are all rawQuery arguments.
        String[] args = new String[]{
                Integer.toString(1),
                primaryLanguageCode,
                targetLanguageCode};

        return buildMany(sql, args);
    }

    /**
     * Returns a list of picture document pairs for the specified language pair and download status, including information
     * about all available corresponding primary and target files between the specified primary and target languages.
     * The returned documents are ordered by their document order value.
     *
     * @param primaryLanguageCode Primary language code of the specified language pair.
     * @param targetLanguageCode Target language code of the specified language pair.
     * @param downloadStatus Current file status of the target file.
     * @return List of document pairs ordered by document order. An empty list if the language pair is invalid or there are no matching picture document pairs.
     */
    @Override
    public List<DocumentPairView> getPictureDocumentPairsForLanguagePairAndStatus(final String primaryLanguageCode, final String targetLanguageCode, final FileStatus downloadStatus) {

        // A null status means no status filter. It falls back to all picture documents for the
        // pair, which still checks for blank codes.
        if (downloadStatus == null) {

            return getPictureDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
        }

        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {

            return new ArrayList<>();
        }

        String sql = SELECT_PICTURE_DOCUMENTS_BY_LANGUAGE_PAIR_AND_STATUS;
        String[] args = new String[]{
                Integer.toString(1),
                primaryLanguageCode,
                targetLanguageCode,
                downloadStatus.getNaturalKey()};

        return buildMany(sql, args);
    }

    /**
     * Searches document titles for the given search criteria and returns document pairs for all the
     * documents matching the given search query. The search returns at most 1000 documents
     * for a given search query.
     *
     * @param searchQuery Text to search in document titles.
     * @param language Language in which to search the document titles.
     * @param searchPhraseExactly Flag which indicates whether the search text should be matched exactly.
     * @return List of document pairs with matching titles. An empty list in case there are no document pairs corresponding to the given search query.
     */
    @Override
    public List<DocumentPairView> searchDocuments(String searchQuery, final String language, final boolean searchPhraseExactly) {

        List<DocumentPairView> documentPairs = new ArrayList<>();

        Object[] sqlQual = transformSearchQuery(searchQuery, language, searchPhraseExactly);

        // Return empty list in case transformation does not provide SQL query or arguments.
        if (sqlQual.length < 2) {
            return documentPairs;
        }

        String sql = (String)sqlQual[0];
        // This unchecked cast relies on transformSearchQuery always putting a List<String> at
        // index 1.
        List<String> args = (List<String>)sqlQual[1];

        Cursor cursor = null;
        try {

            // The argument array must keep the list order, since placeholders are bound by
            // position.
            cursor = database.rawQuery(sql, args.toArray(new String[args.size()]));
            while (cursor.moveToNext()) {

                DocumentPairView pairView = createFromCursor(cursor);
                documentPairs.add(pairView);
            }
        } catch (Exception e) {

            // A query or mapping failure is only logged. The rows read before the failure are
            // still returned.
            Timber.e(e);
        } finally {

            closeCursor(cursor);
        }

        return documentPairs;
    }

    /**
     * Transforms the search text and language to query the database based on the specified search parameters.
     *
     * @param searchText Text to search in document titles.
     * @param language Language in which to search the document titles.
     * @param searchPhraseExactly Flag which indicates whether the search text should be matched exactly.
     * @return <code>Object</code> array containing two elements: SQL query <code>String</code> and <code>List&lt;String&gt;</code> of query parameters.
     */
    private Object[] transformSearchQuery(final String searchText, final String language, final boolean searchPhraseExactly) {

        // Blank search text yields an empty array, which searchDocuments treats as no results.
        if (StringUtils.isBlank(searchText)) {

            return new Object[0];
        }

        String[] parts = null;
        if (searchPhraseExactly) {

            parts = new String[] { searchText };
        } else {

            // Words are split on single spaces, so repeated spaces leave empty entries. The word
            // loop skips them.
            parts = searchText.trim().split(" ", 0);
        }

        // Splitting with limit 0 drops trailing empty strings. A search whose first part is blank
        // produces no query.
        if (parts.length < 1 || StringUtils.isBlank(parts[0])) {

            return new Object[0];
        }

        // Start building the SQL SELECT statement.
        StringBuilder query = new StringBuilder();
        // The language-pair query already ends with a WHERE clause, so every filter below is
        // appended with "and".
        query.append(SELECT_ALL_BY_LANGUAGE_PAIR);

        // The search language is used as both primary and target language.
        List<String> args = new ArrayList<>();
        // The search language is bound as both primary and target code, so only pairs whose two
        // languages are the same are searched.
        args.add(language);
        args.add(language);

        // Count the parameters left for the search words within the SQLite limit of 999,
        // after the language args and the excluded document IDs.
        Set<String> docIdsToBeExcluded = RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getBlacklistedDocumentIds();
        // IDs from both sources are merged into one set, so an ID listed in both is bound only
        // once.
        docIdsToBeExcluded.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getExcludedDocumentIdsForLanguagePair());
        // Placeholders left for search words after the two language codes and the excluded IDs.
        // For example, with 10 excluded IDs, 999 - (2 + 10) = 987 words can be bound.
        int argsLeft = 999 - (args.size() + docIdsToBeExcluded.size());

        query.append(" and ");
        // The parentheses keep the OR-joined word terms inside one group. Without them, "lang and
        // lang and name like a or name like b" would match b in any language and skip the
        // exclusion filter.
        query.append("(");
        if (searchPhraseExactly) {

            query.append(COLUMN_DOCUMENT_NAME.getAttributeValue());
            query.append(" like ");
            query.append("?");
            // The whole text is bound wrapped in % wildcards, so the title must contain it under
            // LIKE rules. SQLite LIKE ignores case for ASCII letters by default, and any % or _ in
            // the text still acts as a wildcard.
            args.add("%" + parts[0] + "%");
        } else {

            List<String> words = new ArrayList<>();
            // Words beyond the remaining parameter budget are dropped. Only the first argsLeft
            // words take part in the search.
            if (parts.length > argsLeft) {

                int endIndex = Math.min(parts.length, argsLeft);
                words.addAll(Arrays.asList(parts).subList(0, endIndex));
            } else {

                words.addAll(Arrays.asList(parts));
            }
            // "or" is emitted only between non-blank words, so blank entries left by repeated
            // spaces never produce a dangling "or".
            boolean logicalOr = false;
            for (String word: words) {

                if (StringUtils.isNotBlank(word)) {

                    if (logicalOr) {

                        query.append(" or ");
                    }

                    query.append(COLUMN_DOCUMENT_NAME.getAttributeValue());
                    query.append(" like ");
                    query.append("?");

                    // Each word becomes a substring match. For example, "cat" binds as "%cat%",
                    // and "cat%" also binds as "%cat%" because its trailing wildcard is not
                    // doubled. A % or _ typed inside a word still acts as a LIKE wildcard.
                    String arg = "%" + word;
                    if (!word.endsWith("%")) {

                        arg += "%";
                    }
                    args.add(arg);

                    logicalOr = true;
                }
            }
        }
        query.append(")");

        query.append(" and ");
        query.append("(");
        // Excluded IDs are applied after the title match, so a matching title is still dropped if
        // its document ID is excluded.
        query.append(createWhereNotInClauseForStrings(COLUMN_DOCUMENT_ID.getAttributeValue(), new ArrayList<>(docIdsToBeExcluded)));
        query.append(")");
        // Argument order has to follow placeholder order in the SQL: the two language codes, then
        // the search terms, then the excluded IDs.
        args.addAll(docIdsToBeExcluded);

        query.append(" limit ");
        // SELECT_ALL_BY_LANGUAGE_PAIR has no "order by", so which 1000 rows are returned when more
        // match is not defined.
        query.append(1000);

        return new Object[] { query.toString(), args };
    }
}
