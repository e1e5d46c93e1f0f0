/*
 * Reads element pairs from the element pair view of an Android SQLite database and sums audio file
 * sizes over it; each pair holds one element's primary and target language text, audio and picture
 * data. Every row query selects the same fixed column list, and createFromCursor maps each row by
 * column index into an ElementPairView, so that list and the index mapping must change together.
 * buildOne and buildMany share the query, log and close pattern. Methods that bind long id lists
 * split them into chunks of 997 so each statement stays within 999 bound values. Search builds its
 * SQL and parameter list in transformSearchQuery, then runs it like the other readers.
 */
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
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ElementPairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.DocumentPairViewTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.ElementPairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementType;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * a default implementation of <code>ElementPairViewDAO</code> interface
 *
 */
class DefaultElementPairViewDAO extends AbstractPublicationDAO implements ElementPairViewDAO {

    /**
     * The order of these 35 columns is a contract with createFromCursor, which reads them by
     * position 0 to 34; inserting, removing or reordering a column here shifts every later index
     * there. Every row-returning query below starts with this text and appends its own where
     * clause.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select "
            + ElementPairViewTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ORDER.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_DOCUMENT_NAME.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_CMS_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_SIZE.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_REMOTE_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_LOCAL_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_STATUS.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_DOWNLOAD_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUXILIARY_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_ROMANIZED_AUXILIARY_TEXT_CONTENT.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_CMS_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_SIZE.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_REMOTE_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_LOCAL_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_STATUS.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_DOWNLOAD_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_CMS_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_FILE_REMOTE_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_FILE_LOCAL_URL.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_FILE_STATUS.getAttributeValue() + ", "
            + ElementPairViewTableAttribute.COLUMN_PICTURE_FILE_SIZE.getAttributeValue() + " "
            + "from " + ElementPairViewTableAttribute.TABLE.getAttributeValue();
    /**
     * Binds element id, primary language code and target language code, in that order; without an
     * order by, the caller takes whichever matching row comes first.
     */
    private static final String SELECT_BY_ELEMENT_AND_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
            + ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
    /**
     * Rows come back sorted by element order, so a document's elements keep their reading
     * sequence.
     */
    private static final String SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
            + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? "
            + "order by " + ElementPairViewTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue();
    /**
     * The status is compared with both audio status columns, so the caller binds the same value
     * twice; a pair matches when either its primary or its target audio has that status.
     */
    private static final String SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR_AND_STATUS = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
            + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + "(" + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_STATUS.getAttributeValue() + " = ? or "
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_STATUS.getAttributeValue() + " = ?) "
            + "order by " + ElementPairViewTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue() + "";
    /**
     * Used only as the start of the search query, which appends further "and" conditions after
     * these two language placeholders.
     */
    private static final String SELECT_ALL_BY_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
            + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
    /**
     * Returns each element id at most once for a language pair, even when the view holds several
     * rows for it.
     */
    private static final String SELECT_ALL_ELEMENT_IDS_BY_LANGUAGE_PAIR = "select " + " distinct(" + ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ") "
            + "from " + ElementPairViewTableAttribute.TABLE.getAttributeValue() + " "
            + "where " + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
            + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
    /**
     * Sums only target audio sizes; getDocumentLanguageFileSize binds one language code to both
     * the primary and target placeholders, so only rows where both codes are equal are counted.
     */
    private static final String SELECT_DOCUMENT_LANGUAGE_FILE_SIZE = "select sum("
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_SIZE.getAttributeValue() + ") "
            + "from " + ElementPairViewTableAttribute.TABLE.getAttributeValue() + " "
            + "where " + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " = ? "
            + "and " + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? "
            + "and " + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
    /**
     * Ends right after the second placeholder so callers can append " and " plus an in clause on
     * document or element ids, binding the two language codes before the ids.
     */
    private static final String SELECT_SUM_TARGET_AUDIO_FILE_SIZE = "select sum("
            + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_SIZE.getAttributeValue() + ") "
            + "from " + ElementPairViewTableAttribute.TABLE.getAttributeValue() + " "
            + "where " + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? "
            + "and " + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Gets a new instance of an <code>ElementPairViewDAO</code>
     * @return <code>ElementPairViewDAO</code>
     */
    public static ElementPairViewDAO getInstance() {
        // Delegates with a null database and transactions switched on.
        return DefaultElementPairViewDAO.getInstance(null, true);
    }

    /**
     * Gets a new instance of an <code>ElementPairViewDAO</code>
     * @param database
     * @param shouldUseTransactions
     * @return <code>ElementPairViewDAO</code>
     */
    public static ElementPairViewDAO getInstance(SQLiteDatabase database, boolean shouldUseTransactions) {
        // Each call builds a new DAO, so no state is shared between instances.
        return new DefaultElementPairViewDAO(database, shouldUseTransactions);
    }

    /**
     * Private constructor
     * @param database
     * @param shouldUseTransactions
     */
    private DefaultElementPairViewDAO(SQLiteDatabase database, boolean shouldUseTransactions) {
        // The database and transaction flag are kept by AbstractPublicationDAO, which supplies the
        // database field every query here uses.
        super(database, shouldUseTransactions);
    }

    /**
     * Builds a <code>ElementPairView</code> from database execution based on supplied sql and parameters
     * Returns null if no result found
     * @param sql
     * @param parameters
     * @return <code>ElementPairView</code> or null
     */
    private ElementPairView buildOne(String sql, String[] parameters) {
        // Declared outside the try so the finally block can close it even when rawQuery itself
        // throws and it is still null.
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, parameters);
            // The loop returns on its first pass, so it acts as an if: only the first matching row
            // is mapped and any others are ignored.
            while (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception e) {
            // Any failure, including one while mapping the row, is logged and turns into a null
            // result.
            Timber.e(e);
        } finally {
            // Runs before the value returned inside the loop reaches the caller, so the cursor is
            // closed on every path.
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Builds a <code>List&lt;ElementPairView&gt;</code> from database execution based on supplied sql and parameters
     * Returns empty list if no results found
     * @param sql
     * @param parameters
     * @return <code>List&lt;ElementPairView&gt;</code>
     */
    private List<ElementPairView> buildMany(String sql, String[] parameters) {
        // Created before the query so the caller gets an empty list, not null, when nothing
        // matches or the query fails.
        List<ElementPairView> list = new ArrayList<ElementPairView>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, parameters);
            while (cursor.moveToNext()) {
                ElementPairView pair = createFromCursor(cursor);
                list.add(pair);
            }
        } catch (Exception e) {
            // If mapping fails partway, the rows already added are still returned, so a failure
            // can yield a partial list.
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return list;
    }

    /**
     * Creates a <code>ElementPairView</code> from the current cursor position
     * @param cursor
     * @return <code>ElementPairView</code>
     */
    private ElementPairView createFromCursor(Cursor cursor) {
        // Indexes 0 to 34 follow the column order of SELECT_ALL_COLUMNS_FROM_TABLE.
        String categoryId = cursor.getString(0);
        String docId = cursor.getString(1);
        int docOrder = cursor.getInt(2);
        String docName = cursor.getString(3);
        String elementId = cursor.getString(4);
        int elementOrder = cursor.getInt(5);
        int elementTypeId = cursor.getInt(6);
        String primaryLangCode = cursor.getString(7);
        String primaryText = cursor.getString(8);
        String secondaryText = cursor.getString(9);
        int primaryAudioCmsFileId = cursor.getInt(10);
        String primaryAudioId = cursor.getString(11);
        int primaryAudioSize = cursor.getInt(12);
        String primaryAudioRemoteUrl = cursor.getString(13);
        String primaryAudioLocalUrl = cursor.getString(14);
        String primaryAudioStatus = cursor.getString(15);
        int primaryAudioDownloadId = cursor.getInt(16);
        String targetLangCode = cursor.getString(17);
        String targetText = cursor.getString(18);
        String romanizedText = cursor.getString(19);
        String targetAuxText = cursor.getString(20);
        String romanizedAuxText = cursor.getString(21);
        int targetAudioCmsFileId = cursor.getInt(22);
        String targetAudioId = cursor.getString(23);
        int targetAudioSize = cursor.getInt(24);
        String targetAudioRemoteUrl = cursor.getString(25);
        String targetAudioLocalUrl = cursor.getString(26);
        String targetAudioStatus = cursor.getString(27);
        int targetAudioDownloadId = cursor.getInt(28);
        int pictureCmsFileId = cursor.getInt(29);
        String pictureId = cursor.getString(30);
        String pictureRemoteUrl = cursor.getString(31);
        String pictureLocalUrl = cursor.getString(32);
        String pictureStatus = cursor.getString(33);
        int pictureSize = cursor.getInt(34);
        // Nullable text, picture id and picture URL columns become empty strings, so the model
        // never gets null for them. Audio ids, URLs and statuses pass through as read, and audio
        // statuses stay raw strings while the picture status is converted through
        // FileStatus.valueOfNaturalKey. The element type id is converted through
        // ElementType.valueOfId, and the final argument is always false.
        return new ElementPairView(categoryId, docId, docOrder, docName, elementId, elementOrder, ElementType.Companion.valueOfId(Integer.valueOf(elementTypeId)),
                primaryLangCode, primaryText != null ? primaryText : "", secondaryText != null ? secondaryText : "", primaryAudioCmsFileId, primaryAudioId, primaryAudioSize, primaryAudioRemoteUrl,
                primaryAudioLocalUrl, primaryAudioStatus, primaryAudioDownloadId, targetLangCode, targetText != null ? targetText : "",
                romanizedText != null ? romanizedText : "", targetAuxText != null ? targetAuxText : "", romanizedAuxText != null ? romanizedAuxText : "", targetAudioCmsFileId, targetAudioId, targetAudioSize, targetAudioRemoteUrl,
                targetAudioLocalUrl, targetAudioStatus, targetAudioDownloadId, pictureCmsFileId, pictureId != null ? pictureId : "",
                pictureRemoteUrl != null ? pictureRemoteUrl : "", pictureLocalUrl != null ? pictureLocalUrl : "", FileStatus.Companion.valueOfNaturalKey(pictureStatus), pictureSize, false);
    }

    @Override
    public ElementPairView getElementPair(String elementId, String primaryLangCode, String targetLangCode) {
        // A blank id or language code cannot match a row, so the query is skipped and null is
        // returned, as when nothing is found.
        if (StringUtils.isBlank(elementId) || StringUtils.isBlank(primaryLangCode) || StringUtils.isBlank(targetLangCode)) {
            return null;
        }
        return buildOne(SELECT_BY_ELEMENT_AND_LANGUAGE_PAIR, new String[]{elementId, primaryLangCode, targetLangCode});
    }

    @Override
    public Set<String> getElementIds(String primaryLangCode, String targetLangCode) {
        // A set, so duplicate ids collapse even apart from the SQL distinct.
        Set<String> result = new HashSet<String>();
        if (StringUtils.isBlank(primaryLangCode) || StringUtils.isBlank(targetLangCode)) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_ELEMENT_IDS_BY_LANGUAGE_PAIR, new String[]{primaryLangCode, targetLangCode});
            while (cursor.moveToNext()) {
                String elementId = cursor.getString(0);
                // Null or blank ids from the view are dropped rather than added to the set.
                if (StringUtils.isNotBlank(elementId)) {
                    result.add(elementId);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    @Override
    public List<ElementPairView> getElementPairs(List<String> elementIds, String primaryLangCode, String targetLangCode) {
        if (elementIds == null || elementIds.isEmpty() || StringUtils.isBlank(primaryLangCode) || StringUtils.isBlank(targetLangCode)) {
            // Returns an immutable empty list here, while the path that queries returns a new
            // ArrayList.
            return Collections.emptyList();
        }

        List<ElementPairView> result = new ArrayList<>();
        // Each chunk binds up to 997 ids plus the two language codes, at most 999 values per
        // statement. Results from all chunks are appended in chunk order, so the output is not
        // sorted by element order.
        for (List<String> elementIdsPartition : ExtensionsKt.partition(elementIds, 997)) {
            String whereClause = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + DatabaseUtil.createWhereInClauseForStrings(ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), elementIdsPartition)
                    + " and " + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                    + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
            // Ids are bound first and the two language codes last, matching the order in which the
            // in clause and the two language conditions appear in the SQL.
            List<String> arguments = new ArrayList<>(elementIdsPartition);
            arguments.add(primaryLangCode);
            arguments.add(targetLangCode);
            String[] args = arguments.toArray(new String[arguments.size()]);
            result.addAll(buildMany(whereClause, args));
        }

        return result;
    }

    @Override
    public List<ElementPairView> getElementPairsForDocumentWithStatus(String docId, String primaryLang, String targetLang, FileStatus status) {
        List<ElementPairView> pairs = new ArrayList<ElementPairView>();
        if (StringUtils.isBlank(docId) || StringUtils.isBlank(primaryLang) || StringUtils.isBlank(targetLang) || status == null) {
            return pairs;
        }
        // The natural key is bound twice, once for the primary and once for the target audio
        // status placeholder.
        String[] parameters = new String[]{docId, primaryLang, targetLang, status.getNaturalKey(), status.getNaturalKey()};
        return buildMany(SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR_AND_STATUS, parameters);
    }

    @Override
    public List<ElementPairView> getStreamedElementPairs(String primaryLangCode, String targetLangCode) {
        List<ElementPairView> pairs = new ArrayList<ElementPairView>();
        if (StringUtils.isBlank(primaryLangCode) || StringUtils.isBlank(targetLangCode)) {
            return pairs;
        }

        // The subquery picks documents whose primary and target files both have the first bound
        // status in the document pair view. The outer query then keeps those documents' elements
        // for the same language pair whose primary or target audio has the second bound status.
        String sql = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
                + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + " in "
                + "(select " + " distinct(" + ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue() + ") "
                + "from " + DocumentPairViewTableAttribute.TABLE.getAttributeValue() + " "
                + "where " + DocumentPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                + DocumentPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                + "(" + DocumentPairViewTableAttribute.COLUMN_PRIMARY_FILE_STATUS.getAttributeValue() + " = ? and "
                + DocumentPairViewTableAttribute.COLUMN_TARGET_FILE_STATUS.getAttributeValue() + " = ?)) and "
                + ElementPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                + ElementPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                + "(" + ElementPairViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_STATUS.getAttributeValue() + " = ? or "
                + ElementPairViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_STATUS.getAttributeValue() + " = ?)";

        // Eight values in placeholder order: the language pair and AVAILABLE twice for the
        // document subquery, then the language pair and INSTALLED twice for the element
        // conditions. So an element of a document whose files are AVAILABLE qualifies once at
        // least one of its audio files is INSTALLED.
        String[] parameters = new String[]{primaryLangCode, targetLangCode, FileStatus.AVAILABLE.getNaturalKey(), FileStatus.AVAILABLE.getNaturalKey(),
                primaryLangCode, targetLangCode, FileStatus.INSTALLED.getNaturalKey(), FileStatus.INSTALLED.getNaturalKey()};

        return buildMany(sql, parameters);
    }

    @Override
    public List<ElementPairView> getElementPairsForDocument(String docId, String primaryLang, String targetLang) {
        List<ElementPairView> pairs = new ArrayList<ElementPairView>();

        if (StringUtils.isBlank(docId) || StringUtils.isBlank(primaryLang) || StringUtils.isBlank(targetLang)) {
            return pairs;
        }

        // Asked before the query so every row can be tested; for a picture book document, rows of
        // type Title are dropped from the result.
        boolean excludeTitleElement = RepositoryFactory.INSTANCE.getDocumentRepository().isPictureBookDocument(docId);

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_BY_DOCUMENT_AND_LANGUAGE_PAIR, new String[]{docId, primaryLang, targetLang});
            while (cursor.moveToNext()) {
                ElementPairView elementPair = createFromCursor(cursor);

                // Only Title rows are skipped, and only for picture book documents; every other
                // row is kept in element order.
                boolean filterTitle = excludeTitleElement && elementPair.getElementType() == ElementType.Title;
                if (!filterTitle) {
                    pairs.add(elementPair);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return pairs;
    }

    @Override
    public List<ElementPairView> getElementPairsWithDocumentImageOnTop(String docId, String primaryLang, String targetLang) {
        List<ElementPairView> pairs = new ArrayList<ElementPairView>();
        try {
            // Always returns a list, so the emptiness check below is enough.
            List<ElementPairView> docPairs = getElementPairsForDocument(docId, primaryLang, targetLang);

            if (docPairs.isEmpty()) {
                return pairs;
            }

            // The first pair in element order is the template for the extra entry. For three pairs
            // the result has four entries: the logo copy of pair one, then pairs one to three.
            ElementPairView docPair = docPairs.get(0);
            pairs.add(docPair.copyForDocumentLogo(primaryLang, targetLang));
            pairs.addAll(docPairs);
        } catch (Exception e) {
            // If anything fails after the logo copy is added, the caller gets that partial list.
            Timber.e(e);
        }
        return pairs;
    }

    @Override
    public long getDocumentLanguageFileSize(String docId, String langCode) {
        // docId is checked with isEmpty, so a whitespace-only id still reaches the query, while
        // langCode is checked with isBlank.
        if (StringUtils.isEmpty(docId) || StringUtils.isBlank(langCode)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            // langCode fills both the primary and the target placeholder, so only rows whose two
            // language codes equal it are summed.
            cursor = database.rawQuery(SELECT_DOCUMENT_LANGUAGE_FILE_SIZE, new String[]{docId, langCode, langCode});
            while (cursor.moveToNext()) {
                // An aggregate query yields one row, so the first read is the sum.
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return 0;
    }

    @Override
    public long getDocumentLanguagesFileSize(Set<String> docIds, String langCode) {
        if (docIds == null || docIds.isEmpty() || StringUtils.isBlank(langCode)) {
            return 0;
        }
        Cursor cursor = null;
        // Running total over all chunks. If a later chunk fails, the sum of the chunks already
        // read is returned.
        long count = 0;
        try {
            // The set is copied into a list so it can be split into chunks. Each chunk adds up to
            // 997 ids to the two language codes, so no statement binds more than 999 values.
            for (List<String> docIdsPartition : ExtensionsKt.partition(new ArrayList<>(docIds), 997)) {
                String sql = SELECT_SUM_TARGET_AUDIO_FILE_SIZE + " and " + DatabaseUtil.createWhereInClauseForStrings(ElementPairViewTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue(), docIdsPartition);
                List<String> arguments = new ArrayList<>();
                arguments.add(langCode);
                arguments.add(langCode);
                // The language codes come first because the two placeholders in
                // SELECT_SUM_TARGET_AUDIO_FILE_SIZE precede the appended in clause.
                arguments.addAll(docIdsPartition);
                String[] args = arguments.toArray(new String[arguments.size()]);
                // close the cursor of the previous partition before opening a new one
                DatabaseUtil.closeCursor(cursor);
                cursor = database.rawQuery(sql, args);
                // The aggregate always yields one row per statement; each chunk's sum is added to
                // count.
                if (cursor.moveToNext()) {
                    count += cursor.getLong(0);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Closes the cursor of the last chunk, which the loop leaves open.
            DatabaseUtil.closeCursor(cursor);
        }
        return count;
    }

    @Override
    public long getTotalFileSizeOfElements(Set<String> elementIds, String langCode) {
        if (elementIds == null || elementIds.isEmpty() || StringUtils.isBlank(langCode)) {
            return 0;
        }

        Cursor cursor = null;
        // Same chunked summing as getDocumentLanguagesFileSize, but filtered by element id instead
        // of document id.
        long count = 0;
        try {
            for (List<String> elementIdsPartition : ExtensionsKt.partition(new ArrayList<>(elementIds), 997)) {
                String sql = SELECT_SUM_TARGET_AUDIO_FILE_SIZE + " and " + DatabaseUtil.createWhereInClauseForStrings(ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), elementIdsPartition);
                List<String> arguments = new ArrayList<>();
                arguments.add(langCode);
                arguments.add(langCode);
                // Ids follow the two language codes, matching their placeholder order in the SQL.
                arguments.addAll(elementIdsPartition);
                String[] args = arguments.toArray(new String[arguments.size()]);
                // close the cursor of the previous partition before opening a new one
                DatabaseUtil.closeCursor(cursor);
                cursor = database.rawQuery(sql, args);
                // Each chunk's sum is added to the running count, so element ids split across
                // chunks are all counted.
                if (cursor.moveToNext()) {
                    count += cursor.getLong(0);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return count;
    }

    @Override
    public List<ElementPairView> searchElements(String searchText, String primaryLang, String targetLang, boolean includeWholePhrase, boolean onlyIncludePictures) {
        List<ElementPairView> results = new ArrayList<ElementPairView>();
        // Any array shorter than two means the search text gave nothing to look for, and an empty
        // list is returned.
        Object[] queryObjects = transformSearchQuery(searchText, primaryLang, targetLang, includeWholePhrase, onlyIncludePictures);
        if (queryObjects.length < 2) {
            return results;
        }

        // Slot 0 holds the SQL and slot 1 the parameter list, in placeholder order.
        String sql = (String) queryObjects[0];
        @SuppressWarnings("unchecked")
        List<String> parameterList = (List<String>) queryObjects[1];
        String[] parameters = new String[parameterList.size()];
        parameterList.toArray(parameters);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, parameters);
            while (cursor.moveToNext()) {
                ElementPairView elementPair = createFromCursor(cursor);
                results.add(elementPair);
            }
        } catch (Exception e) {
            // A failure while reading rows is logged and the rows gathered so far are returned.
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * Transforms the search query to a sql query with parameters
     * @param searchText
     * @param primaryLangCode
     * @param targetLangCode
     * @param includeWholePhrase
     * @param onlyIncludePictures
     * @return Object[] where the first element is the sql with "?" placeholders and the second element is a <code>List<String></code> of parameters to fill in
     */
    private Object[] transformSearchQuery(String searchText, String primaryLangCode, String targetLangCode, boolean includeWholePhrase, boolean onlyIncludePictures) {
        // A blank search text yields an empty array, which searchElements reads as no results.
        if (StringUtils.isBlank(searchText)) {
            return new Object[]{};
        }

        String[] searchTextParts;
        if (includeWholePhrase) {
            // The whole phrase is kept untrimmed as a single search term.
            searchTextParts = new String[]{searchText};
        } else {
            // Splitting on a single space turns runs of spaces into empty parts; those are skipped
            // in the loop below.
            searchTextParts = searchText.trim().split(" ", 0);
        }
        if (searchTextParts.length < 1 || StringUtils.isBlank(searchTextParts[0])) {
            return new Object[]{};
        }

        StringBuilder b = new StringBuilder();
        b.append(SELECT_ALL_BY_LANGUAGE_PAIR);
        List<Integer> elementTypeIds = new ArrayList<>();
        // Normal search covers every flashcard type except Picture, while picture search covers
        // Picture alone, so the two modes never overlap.
        if (!onlyIncludePictures) {
            for (ElementType elementType : ElementType.Companion.getFlashcardTypes()) {
                if (elementType != ElementType.Picture) {
                    elementTypeIds.add(Integer.valueOf(elementType.getId()));
                }
            }
        } else {
            elementTypeIds.add(ElementType.Picture.getId());
        }
        b.append(" and ").append(DatabaseUtil.createWhereInClause(ElementPairViewTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue(), elementTypeIds));
        List<String> parameters = new ArrayList<String>();
        parameters.add(primaryLangCode);
        parameters.add(targetLangCode);
        // Bind order so far: primary code, target code, then each element type id as a string,
        // matching the placeholders added above.
        parameters.addAll(Arrays.asList(DatabaseUtil.convertToStringArray(elementTypeIds)));

        // The three exclusion sources are merged into one set, so an id listed by more than one
        // source is bound only once.
        Set<String> excludedElementIds = new HashSet<>(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getBlacklistedElementIds());
        excludedElementIds.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getExcludedElementIdsForLanguagePair());
        excludedElementIds.addAll(RepositoryFactory.INSTANCE.getBlacklistedContentRepository().getPictureElementIdsOnlyForScenes());

        // 999 bind values are allowed per statement. Example: 2 language codes, 3 type ids and 10
        // excluded ids leave 999 - 15 = 984 placeholders for search words.
        int remainingBindValues = 999 - (parameters.size() + excludedElementIds.size());

        b.append(" and ").append("(");
        if (includeWholePhrase) {
            b.append(ElementPairViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue()).
                    append(" like ").append("?");
            // The whole phrase is bound wrapped in % wildcards, so it matches anywhere in the
            // primary text.
            parameters.add("%" + searchTextParts[0] + "%");
        } else {
            boolean includeOr = false;
            List<String> relevantSearchTextParts = new ArrayList<>();
            // Words beyond the remaining budget are dropped. With a budget of 984 and 1000 words,
            // only the first 984 are used.
            if (searchTextParts.length > remainingBindValues) {
                int limit = Math.min(searchTextParts.length, remainingBindValues);
                relevantSearchTextParts.addAll(Arrays.asList(searchTextParts).subList(0, limit));
            } else {
                relevantSearchTextParts.addAll(Arrays.asList(searchTextParts));
            }

            for (String searchTextPart : relevantSearchTextParts) {
                if (StringUtils.isNotBlank(searchTextPart)) {
                    if (includeOr) {
                        b.append(" or ");
                    }
                    b.append(ElementPairViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue()).
                            append(" like ").append("?");
                    // Each word becomes a contains match. "cat" is bound as "%cat%", and a word
                    // already ending in "%", such as "cat%", is bound as "%cat%" rather than
                    // "%cat%%".
                    String argument = "%" + searchTextPart;
                    if (!searchTextPart.endsWith("%")) {
                        argument += "%";
                    }
                    parameters.add(argument);
                    // Set only after a term is written, so " or " goes between terms and never
                    // before the first.
                    includeOr = true;
                }
            }
        }

        // Closes the group, so the or-joined terms act as one condition alongside the language,
        // type and exclusion conditions.
        b.append(")");

        b.append(" and ").append("(")
                .append(DatabaseUtil.createWhereNotInClauseForStrings(ElementPairViewTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), new ArrayList<>(excludedElementIds)))
                .append(")");

        // Excluded ids are bound last because their not in clause is the last placeholder group in
        // the SQL.
        parameters.addAll(excludedElementIds);

        // Caps the search at 1000 rows no matter how many elements match.
        int queryLimit = 1000;
        b.append(" limit ").append(queryLimit);
        return new Object[]{b.toString(), parameters};
    }
}
