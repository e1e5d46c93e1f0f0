/*
 * Reads and writes scene-element rows in a publication SQLite database. Each row ties a scene id
 * and an element key to an element id, and the lookups also join these rows with element pairs for
 * two languages. Read queries go through database.rawQuery, and createFromCursor turns each row
 * into a SceneElement using the four-column order of SELECT_ALL_COLUMNS_FROM_TABLE. Writes use
 * compiled statements or database.delete; when manageTransaction is true each write method opens
 * and ends its own transaction, otherwise the caller must hold one. Exceptions inside the query
 * and write blocks are logged with Timber rather than rethrown, so callers get empty or partial
 * results.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SceneElementDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute.COLUMN_ELEMENT_ID;
import static org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute.COLUMN_ELEMENT_KEY;
import static org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute.COLUMN_SCENE_ELEMENT_ID;
import static org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute.COLUMN_SCENE_ID;
import static org.jw.jwlanguage.data.database.publication.table.SceneElementTableAttribute.TABLE;

class DefaultSceneElementDAO extends AbstractPublicationDAO implements SceneElementDAO {

    /**
     * The column order is fixed: index 0 is the scene element id, 1 the scene id, 2 the element
     * key and 3 the element id. createFromCursor reads by these indexes, so a column change here
     * must be matched there.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " + COLUMN_SCENE_ELEMENT_ID.getAttributeValue()
            + ", " + COLUMN_SCENE_ID.getAttributeValue()
            + ", " + COLUMN_ELEMENT_KEY.getAttributeValue()
            + ", " + COLUMN_ELEMENT_ID.getAttributeValue()
            + " from " + TABLE.getAttributeValue();

    private static final String SELECT_ALL_BY_SCENE_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + COLUMN_SCENE_ID.getAttributeValue() + " = ?";

    /**
     * Puts the element id at index 0 and the scene id at index 1, the order getSceneIdsByElementId
     * reads them in.
     */
    private static final String SELECT_ALL_ELEMENT_IDS_AND_SCENE_IDS = "select " + COLUMN_ELEMENT_ID.getAttributeValue()
            + ", " + COLUMN_SCENE_ID.getAttributeValue()
            + " from " + TABLE.getAttributeValue();

    /**
     * Selects distinct values of the element id column, with no filter; getAllSceneElementIds runs
     * it as is.
     */
    private static final String SELECT_ALL_SCENE_ELEMENT_IDS = "select  distinct(" + COLUMN_ELEMENT_ID.getAttributeValue() + ") from " + TABLE.getAttributeValue();

    /**
     * Holds the same text as the constant above; getSceneElementIdsOfScenes appends a where clause
     * on scene id to it.
     */
    private static final String SELECT_ALL_ELEMENT_IDS = "select  distinct(" + COLUMN_ELEMENT_ID.getAttributeValue() + ") from " + TABLE.getAttributeValue();

    /**
     * SQLite "replace into" deletes any row that breaks a uniqueness constraint and then inserts
     * the new one, so re-inserting does not fail. The scene element id is not set here, so its
     * value comes from the table.
     */
    private static final String INSERT_SCENE_ELEMENT = "replace into " + TABLE.getAttributeValue()
            + "(" + COLUMN_SCENE_ID.getAttributeValue()
            + ", " + COLUMN_ELEMENT_KEY.getAttributeValue()
            + ", " + COLUMN_ELEMENT_ID.getAttributeValue()
            + ") values (?, ?, ?)";

    /**
     * Placeholder 1 is the new element id and placeholder 2 is the scene element id;
     * updateSceneElements binds them in that order.
     */
    private static final String UPDATE_SCENE_ELEMENT = "update " + TABLE.getAttributeValue()
            + " set " + COLUMN_ELEMENT_ID.getAttributeValue()
            + " = ? where " + COLUMN_SCENE_ELEMENT_ID.getAttributeValue()
            + " = ?";

    /**
     * Passes a null database with manageTransaction true, so every write method wraps itself in
     * its own transaction.
     */
    public static SceneElementDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * With manageTransaction false the write methods neither begin nor end a transaction, so the
     * caller can run them inside one it already holds on the same database.
     */
    public static SceneElementDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSceneElementDAO(database, manageTransaction);
    }

    private DefaultSceneElementDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Just build from one record
     *
     * @param selectInto Select statement
     * @param selectArgs Select statement args
     * @return Record
     */
    private SceneElement buildOne(String selectInto, String[] selectArgs) {
        Cursor c = null;
        try {
            c = database.rawQuery(selectInto, selectArgs);

            while (c.moveToNext()) {
                return createFromCursor(c);
            }

            return null;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        } finally {
            DatabaseUtil.closeCursor(c);
        }
    }

    private List<SceneElement> buildMany(String selectInto, String[] selectArgs) {
        List<SceneElement> payload = new ArrayList<>();

        Cursor c = null;
        try {
            c = database.rawQuery(selectInto, selectArgs);

            while (c.moveToNext()) {
                SceneElement record = createFromCursor(c);

                payload.add(record);
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }

        return payload;
    }

    /**
     * Valid only for cursors with the column order of SELECT_ALL_COLUMNS_FROM_TABLE; the fifth
     * constructor argument is always null here.
     */
    private SceneElement createFromCursor(Cursor cursor) {
        return new SceneElement(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                null);
    }

    @Override
    public void insertSceneElements(List<SceneElement> elements) {
        // A null or empty list returns before any statement is compiled or any transaction is
        // opened.
        if (elements == null || elements.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // The statement is compiled once and reused for each element, and clearBindings drops
            // the previous element's values before the new ones are bound.
            statement = database.compileStatement(INSERT_SCENE_ELEMENT);
            for (SceneElement element : elements) {
                statement.clearBindings();

                statement.bindString(1, element.getSceneId());
                statement.bindString(2, element.getElementKey());
                statement.bindString(3, element.getElementId());

                // A failure on any element jumps to the catch, which skips the remaining elements
                // and setTransactionSuccessful.
                statement.executeInsert();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // When this method owns the transaction, the statement is handed to
            // DatabaseUtil.endTransaction together with the database; otherwise it is closed here
            // and the caller's transaction stays open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateSceneElements(List<SceneElement> elements) {
        if (elements == null || elements.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_SCENE_ELEMENT);
            for (SceneElement element : elements) {
                // Null entries and ids below 1 are skipped rather than bound, so they cause no
                // update and no error.
                if (element == null || element.getSceneElementId() < 1) {
                    continue;
                }

                statement.clearBindings();
                statement.bindString(1, element.getElementId());
                statement.bindLong(2, element.getSceneElementId());
                // An id that matches no row updates zero rows without any error.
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
    public Set<String> getAllSceneElementIds() {

        Set<String> payload = new HashSet<>();
        Cursor c = null;
        try {
            // The query reads the element id column, so the set holds distinct element ids, not
            // scene element ids.
            c = database.rawQuery(SELECT_ALL_SCENE_ELEMENT_IDS, null);

            while (c.moveToNext()) {
                payload.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }
        return payload;
    }

    @Override
    public Set<String> getSceneElementIdsOfScenes(Set<String> sceneIds) {
        Set<String> payload = new HashSet<>();

        if (sceneIds != null && !sceneIds.isEmpty()) {

            // The set is copied to a list so it can be partitioned. For example, 2500 scene ids
            // give three queries of 999, 999 and 502 values, and their results are merged into one
            // set, so repeats across batches collapse. SQLite's default limit on host parameters
            // per statement is 999.
            List<String> list = new ArrayList<>(sceneIds);
            // query in batches of at most 999 ids
            for (List<String> shard : ExtensionsKt.partition(list, 999)) {
                String sql = SELECT_ALL_ELEMENT_IDS + " where " + DatabaseUtil.createWhereInClauseForStrings(SceneElementTableAttribute.COLUMN_SCENE_ID.getAttributeValue(), shard);
                // The shard values are passed as arguments in shard order.
                String[] args = new ArrayList<String>(shard).toArray(new String[0]);
                Cursor c = null;
                try {
                    c = database.rawQuery(sql, args);

                    while (c.moveToNext()) {
                        payload.add(c.getString(0));
                    }
                } catch (Exception e) {
                    // A failed batch is logged and the loop moves on, so the returned set can lack
                    // that batch's ids.
                    Timber.e(e);
                } finally {
                    DatabaseUtil.closeCursor(c);
                }
            }
        }

        return payload;
    }

    @Override
    public List<SceneElement> getSceneElements(String sceneId) {
        // A null, empty or whitespace-only scene id returns an empty list without running a query.
        if (StringUtils.isBlank(sceneId)) {
            return new ArrayList<>();
        }

        return buildMany(SELECT_ALL_BY_SCENE_ID, new String[]{sceneId});
    }

    @Override
    public Map<String, String> getSceneIdsByElementId() {
        // ConcurrentHashMap rejects null keys and values, so a row with a null element or scene id
        // throws; the catch then returns only the rows read so far. An element id found in several
        // scenes keeps the scene id of the last such row.
        Map<String, String> sceneIdsByElementIdMap = new ConcurrentHashMap<>();

        Cursor c = null;
        try {
            c = database.rawQuery(SELECT_ALL_ELEMENT_IDS_AND_SCENE_IDS, null);

            while (c.moveToNext()) {
                sceneIdsByElementIdMap.put(c.getString(0), c.getString(1));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }
        return sceneIdsByElementIdMap;
    }

    @Override
    public Map<String, SceneElement> getSceneElementsByElementKey(String sceneId) {
        Map<String, SceneElement> sceneElementsByKeyMap = new HashMap<>();

        // When two elements share a key, the later one in query order replaces the earlier.
        for (SceneElement element : getSceneElements(sceneId)) {
            sceneElementsByKeyMap.put(element.getElementKey(), element);
        }

        return sceneElementsByKeyMap;
    }

    @Override
    public List<SceneElementPairView> getSceneElementPairs(String sceneId, String language1, String language2) {
        if (StringUtils.isBlank(sceneId)) {
            return new ArrayList<>();
        }

        List<SceneElementPairView> scenePairs = new ArrayList<>();

        for (SceneElement se : getSceneElements(sceneId)) {
            // Makes one extra lookup per scene element through a DAO from the factory, with a null
            // database and manageTransaction true. Elements without a pair are left out, so the
            // result can be shorter than the element list; the order follows the query.
            ElementPairView elementPairView = PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(se.getElementId(), language1, language2);
            if (elementPairView == null) {
                continue;
            }

            scenePairs.add(new SceneElementPairView(se, elementPairView));
        }

        return scenePairs;
    }

    @Override
    public List<SceneElementPairView> getAllSceneElementPairs(String locale1, String locale2) {
        // If either locale is blank, the method returns an empty list before any query.
        if (StringUtils.isBlank(locale1) || StringUtils.isBlank(locale2)) {
            return new ArrayList<>();
        }

        // Loads every row of the table with no filter and then does one pair lookup per row, so
        // the cost grows with the whole table.
        List<SceneElement> sceneElements = buildMany(SELECT_ALL_COLUMNS_FROM_TABLE, null);

        List<SceneElementPairView> scenePairs = new ArrayList<>();

        for (SceneElement se : sceneElements) {
            ElementPairView elementPairView = PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(se.getElementId(), locale1, locale2);
            if (elementPairView == null) {
                continue;
            }

            scenePairs.add(new SceneElementPairView(se, elementPairView));
        }

        return scenePairs;
    }

    @Override
    public List<SceneElementPairView> getSceneElementPairs(Set<String> elementIds, String primaryLocale, String primaryKeySymbol) {
        if (elementIds == null || elementIds.isEmpty() || StringUtils.isBlank(primaryLocale) || StringUtils.isBlank(primaryKeySymbol)) {
            return new ArrayList<>();
        }

        List<SceneElement> sceneElements = new ArrayList<>();

        // Batches the element ids 999 at a time. An element id used in several scenes yields one
        // SceneElement per row, and each of them is paired separately.
        List<String> list = new ArrayList<>(elementIds);
        // query in batches of at most 999 ids
        for (List<String> shard : ExtensionsKt.partition(list, 999)) {
            String sql = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + DatabaseUtil.createWhereInClauseForStrings(COLUMN_ELEMENT_ID.getAttributeValue(), shard);
            String[] args = new ArrayList<String>(shard).toArray(new String[0]);
            sceneElements.addAll(buildMany(sql, args));
        }

        List<SceneElementPairView> scenePairs = new ArrayList<>();

        for (SceneElement se : sceneElements) {
            // primaryLocale and primaryKeySymbol are passed as the two language arguments of
            // getElementPair.
            ElementPairView elementPairView = PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(se.getElementId(), primaryLocale, primaryKeySymbol);
            if (elementPairView == null) {
                continue;
            }

            scenePairs.add(new SceneElementPairView(se, elementPairView));
        }

        return scenePairs;
    }

    @Override
    public void deleteSceneElements(List<SceneElement> sceneElements) {
        if (sceneElements == null || sceneElements.isEmpty()) {
            return;
        }

        // The ids are gathered before the transaction begins; the delete matches rows only by
        // scene element id.
        List<Integer> sceneElementIds = new ArrayList<>();
        for (SceneElement se : sceneElements) {
            sceneElementIds.add(se.getSceneElementId());
        }

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            int deletedCount = 0;
            // delete in batches of at most 999 ids
            for (List<Integer> sceneElementIdShardList : ExtensionsKt.partition(sceneElementIds, 999)) {

                // Each shard gets its own where-in clause on the integer id, and
                // convertToStringArray turns the same shard into string arguments.
                String deleteWhereClause = DatabaseUtil.createWhereInClause(COLUMN_SCENE_ELEMENT_ID.getAttributeValue(), sceneElementIdShardList);
                String[] whereArgs = DatabaseUtil.convertToStringArray(sceneElementIdShardList);

                // database.delete returns the number of rows removed per batch, and these are
                // summed for the log line.
                deletedCount += database.delete(TABLE.getAttributeValue(), deleteWhereClause, whereArgs);
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            // The count is logged only when every batch ran without an exception.
            Timber.d("Deleted " + deletedCount + " scene element records");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                // No compiled statement is used here, so only the database is passed to
                // endTransaction.
                DatabaseUtil.endTransaction(database);
            }
        }
    }
}
