/*
 * Reads and writes rows of the element-language table through SQLite on Android. Each row holds an
 * element id, a language code, several text variants and an audio file id. Full-row reads run raw
 * queries whose rows createFromCursor turns into ElementLanguage objects, so every such query must
 * select the eight columns in the order SELECT_ALL_COLUMNS_FROM_TABLE gives them. Writes compile
 * one statement, rebind it for each item and, when manageTransaction is set, wrap the whole batch
 * in one transaction. Database errors inside the query and write methods are logged with Timber
 * and swallowed, so callers get null, an empty or partial collection, or nothing rather than an
 * exception.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ElementLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;

import timber.log.Timber;

/**
 * Default implementation of {@link ElementLanguageDAO}
 */
class DefaultElementLanguageDAO extends AbstractPublicationDAO implements ElementLanguageDAO {

    /**
     * Fixes the column order 0 to 7 that createFromCursor reads by position; adding or reordering
     * a column here means changing those indexes too.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_AUDIO_FILE_ID.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_AUXILIARY_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_ROMANIZED_AUXILIARY_TEXT_CONTENT.getAttributeValue() +
                    " from " + ElementLanguageTableAttribute.TABLE.getAttributeValue();

    /**
     * Full-row lookup for one element in one language; the bind order is element id first, then
     * language code.
     */
    private static final String SELECT_BY_ELEMENT_ID_AND_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and " + ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_ALL_BY_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Selects only two columns, element id at index 0 and audio file id at index 1, which
     * getElementIdsByAudioFileId reads by position.
     */
    private static final String SELECT_ALL_ELEMENT_IDS_AND_AUDIO_FILE_IDS_BY_LANGUAGE =
            "select " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_AUDIO_FILE_ID.getAttributeValue() + " from " +
                    ElementLanguageTableAttribute.TABLE.getAttributeValue() + " where " + ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";
    private static final String SELECT_ALL_ELEMENT_IDS_BY_LANGUAGE = "select " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " from " + ElementLanguageTableAttribute.TABLE.getAttributeValue() + " where " + ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Uses SQLite's replace, so a row that breaks a uniqueness constraint on the table is deleted
     * and the new one inserted, instead of the insert failing. Placeholders 1 to 8 follow this
     * column list, which insertElementLanguages binds by number.
     */
    private static final String INSERT_ELEMENT_LANGUAGE =
            "replace into " + ElementLanguageTableAttribute.TABLE.getAttributeValue() + "(" +
                    ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_AUDIO_FILE_ID.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_AUXILIARY_TEXT_CONTENT.getAttributeValue() + ", " +
                    ElementLanguageTableAttribute.COLUMN_ROMANIZED_AUXILIARY_TEXT_CONTENT.getAttributeValue() +
                    ") values (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * The content columns are placeholders 1 to 6 and the key columns 7 and 8, the order
     * updateElementLanguages binds in. Unlike the insert, a pair with no matching row changes
     * nothing.
     */
    private static final String UPDATE_ELEMENT_LANGUAGE = "update " + ElementLanguageTableAttribute.TABLE.getAttributeValue() + " set " +
            ElementLanguageTableAttribute.COLUMN_TEXT_CONTENT.getAttributeValue() + " = ?, " +
            ElementLanguageTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + " = ?, " +
            ElementLanguageTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + " = ?, " +
            ElementLanguageTableAttribute.COLUMN_AUDIO_FILE_ID.getAttributeValue() + " = ?, " +
            ElementLanguageTableAttribute.COLUMN_AUXILIARY_TEXT_CONTENT.getAttributeValue() + " = ?, " +
            ElementLanguageTableAttribute.COLUMN_ROMANIZED_AUXILIARY_TEXT_CONTENT.getAttributeValue() + " = ?" +
            " where " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and " +
            ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String DELETE_BY_ELEMENT_ID_AND_LANGUAGE =
            "delete from " + ElementLanguageTableAttribute.TABLE.getAttributeValue() +
                    " where " + ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and " +
                    ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Gets an instance.
     *
     * @return a new instance of DefaultElementLanguageDAO
     */
    public static ElementLanguageDAO getInstance() {
        // Passes no connection and lets this DAO begin and end its own transaction around each
        // batch write; how a null connection is treated is left to the superclass constructor.
        return getInstance(null, true);
    }

    /**
     * Gets an instance, with an optional external database connection.
     *
     * @param database
     *            the database connection
     * @param createTransactions
     *            true if the implementation manages the transaction
     * @return a new instance of DefaultElementLanguageDAO
     */
    public static ElementLanguageDAO getInstance(SQLiteDatabase database, boolean createTransactions) {
        // Each call builds a fresh DAO. With createTransactions false the caller owns the
        // transaction and must commit or roll back the batch writes itself, while this class still
        // closes its statements.
        return new DefaultElementLanguageDAO(database, createTransactions);
    }

    /**
     * Instantiates a new instance of a DefaultElementLanguageDAO.
     *
     * @param database the database connection
     * @param manageTransaction true if the implementation manages the transaction
     */
    private DefaultElementLanguageDAO(SQLiteDatabase database, boolean manageTransaction) {
        // The superclass keeps the connection in the database field and the flag in
        // manageTransaction, which the query and write methods read.
        super(database, manageTransaction);
    }

    /**
     * Builds a single ElementLanguage from the specified query.
     *
     * @param query the query to execute
     * @param selectionArguments the selection arguments
     * @return the ElementLanguage
     */
    private ElementLanguage buildOne(String query, String[] selectionArguments) {
        Cursor cursor = null;
        // Any SQL or cursor error lands in the catch, so the method returns null both for no
        // matching row and for a failed query.
        try {
            cursor = database.rawQuery(query, selectionArguments);
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Runs on every path, including the early return from inside the try, so the cursor is
            // always closed.
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    /**
     * Builds a collection of ElementLanguages from the specified query.
     *
     * @param query the query to execute
     * @param selectionArguments the selection arguments
     * @return the ElementLanguages
     */
    private List<ElementLanguage> buildMany(String query, String[] selectionArguments) {
        // The list starts empty and is returned even after a failure, holding whatever rows were
        // read before the error.
        List<ElementLanguage> result = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, selectionArguments);
            while (cursor.moveToNext()) {
                result.add(createFromCursor(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return result;
    }

    /**
     * Creates a ElementLanguage from the current state of the specified cursor.
     *
     * @param cursor the cursor
     * @return a ElementLanguage
     */
    private ElementLanguage createFromCursor(Cursor cursor) {
        // These positions match the select list in SELECT_ALL_COLUMNS_FROM_TABLE, so this method
        // works only for cursors from queries built on that constant.
        String elementId = cursor.getString(0);
        String languageCode = cursor.getString(1);
        String textContent = cursor.getString(2);
        String secondaryTextContent = cursor.getString(3);
        String romanizedTextContent = cursor.getString(4);
        String audioFileId = cursor.getString(5);
        String auxiliaryTextContent = cursor.getString(6);
        String romanizedAuxiliaryTextContent = cursor.getString(7);

        // The ninth constructor argument is passed as null because none of these queries selects a
        // value for it.
        return new ElementLanguage(elementId, languageCode, textContent, secondaryTextContent, romanizedTextContent, audioFileId, auxiliaryTextContent, romanizedAuxiliaryTextContent, null);
    }

    @Override
    public ElementLanguage getElementLanguage(String elementId, String languageCode) {
        // A blank element id returns null without touching the database, but a language code of
        // only whitespace passes this check and is queried as is.
        if (StringUtils.isBlank(elementId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }

        return buildOne(SELECT_BY_ELEMENT_ID_AND_LANGUAGE, new String[]{elementId, languageCode});
    }

    @Override
    public Map<String, ElementLanguage> getElementLanguages(Set<String> elementIds, String languageCode) {
        // TreeMap keeps entries sorted by element id; if two rows share an id, the later one wins
        // when the map is filled below.
        Map<String, ElementLanguage> languageMap = new TreeMap<String, ElementLanguage>();

        if(elementIds == null || elementIds.isEmpty() || StringUtils.isBlank(languageCode) ) {
            return languageMap;
        }
        List<ElementLanguage> languageList = new ArrayList<>();
        // one bind argument per batch is taken by the language code
        List<List<String>> partitionedList = ExtensionsKt.partition(new ArrayList<String>(elementIds), 998);
        for (List<String> partitionedSet: partitionedList) {
            // The language condition comes before the IN clause, so the language code must be the
            // first bind argument, followed by this batch's ids in list order.
            String sql = SELECT_ALL_COLUMNS_FROM_TABLE +
                            " where " + ElementLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() +
                            " = ? and " + DatabaseUtil.createWhereInClauseForStrings(ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), partitionedSet);
            List<String> argsList = new ArrayList<>();
            argsList.add(languageCode);
            argsList.addAll(partitionedSet);
            // A failed batch is logged inside buildMany and adds no rows or only some of them,
            // while the remaining batches still run.
            languageList.addAll(buildMany(sql, argsList.toArray(new String[0])));
        }
        for(ElementLanguage elementLanguage: languageList) {
            languageMap.put(elementLanguage.getElementId(), elementLanguage);
        }
        return languageMap;
    }

    @Override
    public Set<ElementLanguage> getAllElementLanguages(Set<String> elementIds) {
        Set<ElementLanguage> elementLanguages = new HashSet<>();

        if (elementIds == null || elementIds.isEmpty()) {
            return elementLanguages;
        }
        // There is no language filter here, so rows for every language of each id are returned.
        // With no extra argument the full 999 ids fit in each batch, so 2,000 ids give batches of
        // 999, 999 and 2.
        List<List<String>> partitionedList = ExtensionsKt.partition(new ArrayList<String>(elementIds), 999);
        for (List<String> partitionedSet: partitionedList) {
            String sql = SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + DatabaseUtil.createWhereInClauseForStrings(ElementLanguageTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), partitionedSet);

            // Duplicates are collapsed by the HashSet according to ElementLanguage's own equals
            // and hashCode.
            elementLanguages.addAll(buildMany(sql, new ArrayList<String>(partitionedSet).toArray(new String[0])));
        }
        return elementLanguages;
    }

    @Override
    public Map<String, ElementLanguage> getAllElementLanguages(String languageCode) {
        // Returns every row for the language, keyed and sorted by element id; a blank code returns
        // an empty map without querying.
        Map<String, ElementLanguage> result = new TreeMap<String, ElementLanguage>();

        if (StringUtils.isBlank(languageCode)) {
            return result;
        }

        for (ElementLanguage elementLanguage : buildMany(SELECT_ALL_BY_LANGUAGE, new String[] { languageCode })) {
            result.put(elementLanguage.getElementId(), elementLanguage);
        }

        return result;
    }

    @Override
    public Map<String, String> getElementIdsByAudioFileId(String languageCode) {

        // The map is keyed by audio file id, with the element id as the value, the reverse of the
        // column order. When several elements share one audio file, the last row read wins.
        Map<String, String> elementIdToAudioFileIdMap = new ConcurrentHashMap<String, String>();

        if (StringUtils.isBlank(languageCode)) {
            return elementIdToAudioFileIdMap;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_ELEMENT_IDS_AND_AUDIO_FILE_IDS_BY_LANGUAGE, new String[] { languageCode });
            while (cursor.moveToNext()) {
                String elementId = cursor.getString(0);
                String audioFileId = cursor.getString(1);

                // Rows without an audio file id are left out, so the map holds only elements that
                // have audio.
                if (StringUtils.isNotEmpty(audioFileId)) {
                    elementIdToAudioFileIdMap.put(audioFileId, elementId);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return elementIdToAudioFileIdMap;
    }

    @Override
    public Set<String> getElementIds(String languageCode) {
        Set<String> elementIdsSet = new HashSet<String>();

        if (StringUtils.isBlank(languageCode)) {
            return elementIdsSet;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_ELEMENT_IDS_BY_LANGUAGE, new String[] { languageCode });
            while (cursor.moveToNext()) {
                String elementId = cursor.getString(0);

                // Null or empty ids from the table are skipped, and the set drops repeated ids.
                if (StringUtils.isNotEmpty(elementId)) {
                    elementIdsSet.add(elementId);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return elementIdsSet;
    }

    @Override
    public void insertElementLanguages(List<ElementLanguage> elementLanguages) {
        if (elementLanguages == null || elementLanguages.isEmpty()) {
            return;
        }

        // Timing covers the whole batch and is logged only when the loop finishes without an
        // exception.
        long startTime = System.currentTimeMillis();

        SQLiteStatement insertElementLanguageStatement = null;
        try {
            // With manageTransaction set, all rows go into one transaction. Otherwise each
            // statement runs under whatever transaction the caller has open, or on its own.
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // Compiled once and reused for every item, which is why bindings are cleared at the
            // top of the loop, so no value from the previous item carries over.
            insertElementLanguageStatement = database.compileStatement(INSERT_ELEMENT_LANGUAGE);
            for (ElementLanguage elementLanguage : elementLanguages) {
                insertElementLanguageStatement.clearBindings();
                // Element id and language code are bound without a check. Android's bindString
                // rejects null, and that exception ends the whole batch through the catch below.
                insertElementLanguageStatement.bindString(1, elementLanguage.getElementId());
                insertElementLanguageStatement.bindString(2, elementLanguage.getLanguageCode());
                // Each optional field is stored as NULL when it is null, empty or whitespace-only,
                // so reading the row back gives null for it.
                if (StringUtils.isNotBlank(elementLanguage.getTextContent())) {
                    insertElementLanguageStatement.bindString(3, elementLanguage.getTextContent());
                } else {
                    insertElementLanguageStatement.bindNull(3);
                }
                if (StringUtils.isNotBlank(elementLanguage.getSecondaryTextContent())) {
                    insertElementLanguageStatement.bindString(4, elementLanguage.getSecondaryTextContent());
                } else {
                    insertElementLanguageStatement.bindNull(4);
                }
                if (StringUtils.isNotBlank(elementLanguage.getRomanizedTextContent())) {
                    insertElementLanguageStatement.bindString(5, elementLanguage.getRomanizedTextContent());
                } else {
                    insertElementLanguageStatement.bindNull(5);
                }
                if (StringUtils.isNotBlank(elementLanguage.getAudioFileId())) {
                    insertElementLanguageStatement.bindString(6, elementLanguage.getAudioFileId());
                } else {
                    insertElementLanguageStatement.bindNull(6);
                }
                if (StringUtils.isNotBlank(elementLanguage.getAuxiliaryTextContent())) {
                    insertElementLanguageStatement.bindString(7, elementLanguage.getAuxiliaryTextContent());
                } else {
                    insertElementLanguageStatement.bindNull(7);
                }
                if (StringUtils.isNotBlank(elementLanguage.getRomanizedAuxiliaryTextContent())) {
                    insertElementLanguageStatement.bindString(8, elementLanguage.getRomanizedAuxiliaryTextContent());
                } else {
                    insertElementLanguageStatement.bindNull(8);
                }

                // executeInsert returns a row id, which is not used here.
                insertElementLanguageStatement.executeInsert();
            }

            // Reached only if every item was written; an exception skips this call, so the managed
            // transaction is not marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            long endTime = System.currentTimeMillis();
            Timber.i("Took " + (endTime - startTime) + "[ms] to insert " + elementLanguages.size() + " ElementLanguages");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // When this DAO owns the transaction, DatabaseUtil.endTransaction receives both the
            // statement and the connection. Otherwise only the statement is closed here and the
            // caller's transaction is left open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertElementLanguageStatement, database);
            } else if (insertElementLanguageStatement != null) {
                insertElementLanguageStatement.close();
            }
        }
    }

    @Override
    public void updateElementLanguages(List<ElementLanguage> elementLanguages) {
        if (elementLanguages == null || elementLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement updateElementLanguageStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            updateElementLanguageStatement = database.compileStatement(UPDATE_ELEMENT_LANGUAGE);
            // Counts rows actually changed. Items whose element id and language pair has no row
            // add 0 and are not created.
            int updateCount = 0;
            for (ElementLanguage elementLanguage : elementLanguages) {
                updateElementLanguageStatement.clearBindings();
                // Blank values become NULL exactly as in insertElementLanguages, so an update
                // overwrites every content column, including the ones left blank.
                if (StringUtils.isNotBlank(elementLanguage.getTextContent())) {
                    updateElementLanguageStatement.bindString(1, elementLanguage.getTextContent());
                } else {
                    updateElementLanguageStatement.bindNull(1);
                }
                if (StringUtils.isNotBlank(elementLanguage.getSecondaryTextContent())) {
                    updateElementLanguageStatement.bindString(2, elementLanguage.getSecondaryTextContent());
                } else {
                    updateElementLanguageStatement.bindNull(2);
                }
                if (StringUtils.isNotBlank(elementLanguage.getRomanizedTextContent())) {
                    updateElementLanguageStatement.bindString(3, elementLanguage.getRomanizedTextContent());
                } else {
                    updateElementLanguageStatement.bindNull(3);
                }
                if (StringUtils.isNotBlank(elementLanguage.getAudioFileId())) {
                    updateElementLanguageStatement.bindString(4, elementLanguage.getAudioFileId());
                } else {
                    updateElementLanguageStatement.bindNull(4);
                }
                if (StringUtils.isNotBlank(elementLanguage.getAuxiliaryTextContent())) {
                    updateElementLanguageStatement.bindString(5, elementLanguage.getAuxiliaryTextContent());
                } else {
                    updateElementLanguageStatement.bindNull(5);
                }
                if (StringUtils.isNotBlank(elementLanguage.getRomanizedAuxiliaryTextContent())) {
                    updateElementLanguageStatement.bindString(6, elementLanguage.getRomanizedAuxiliaryTextContent());
                } else {
                    updateElementLanguageStatement.bindNull(6);
                }
                // Key values fill the last two placeholders because the where clause comes after
                // the set list.
                updateElementLanguageStatement.bindString(7, elementLanguage.getElementId());
                updateElementLanguageStatement.bindString(8, elementLanguage.getLanguageCode());

                updateCount += updateElementLanguageStatement.executeUpdateDelete();
            }

            // As with inserts, an exception before this point leaves the managed transaction
            // unmarked.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Updated " + updateCount + " element languages");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(updateElementLanguageStatement, database);
            } else if (updateElementLanguageStatement != null) {
                updateElementLanguageStatement.close();
            }
        }
    }

    @Override
    public void deleteElementLanguages(List<ElementLanguage> elementLanguages) {
        if (elementLanguages == null || elementLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement deleteElementLanguageStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            deleteElementLanguageStatement = database.compileStatement(DELETE_BY_ELEMENT_ID_AND_LANGUAGE);
            int deleteCount = 0;
            for (ElementLanguage elementLanguage : elementLanguages) {
                // Unlike insert and update, null entries and entries with a blank key are skipped
                // instead of ending the batch. Only the two key fields are used; the content
                // fields are ignored.
                if (elementLanguage != null && !StringUtils.isBlank(elementLanguage.getElementId()) && !StringUtils.isBlank(elementLanguage.getLanguageCode())) {
                    deleteElementLanguageStatement.clearBindings();
                    deleteElementLanguageStatement.bindString(1, elementLanguage.getElementId());
                    deleteElementLanguageStatement.bindString(2, elementLanguage.getLanguageCode());
                    // Adds the number of rows removed for this pair, 0 when none matched.
                    deleteCount += deleteElementLanguageStatement.executeUpdateDelete();
                }
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + deleteCount + " element languages");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Same ownership split as in the insert and update methods: a DAO-managed transaction
            // is ended here, otherwise only the statement is closed.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(deleteElementLanguageStatement, database);
            } else if (deleteElementLanguageStatement != null) {
                deleteElementLanguageStatement.close();
            }
        }
    }
}
