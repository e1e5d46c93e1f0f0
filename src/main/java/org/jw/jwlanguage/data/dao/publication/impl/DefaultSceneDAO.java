/*
 * Reads and writes rows of the scene table in SQLite through raw queries and compiled statements.
 * Read methods run a query, walk its cursor, and map rows to Scene objects or single string
 * columns. They close the cursor in a finally block. On any exception they log it and return null,
 * an empty string or whatever was collected so far. Write methods compile one statement and rebind
 * it for each scene. When manageTransaction is set, they wrap the whole batch in one transaction
 * that is marked successful only if the loop finishes without throwing.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SceneDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SceneTableAttribute;
import org.jw.jwlanguage.data.model.publication.Scene;

import timber.log.Timber;

/**
 * Default implementation of the SceneDAO interface, used to access Scene data in the database.
 */
class DefaultSceneDAO extends AbstractPublicationDAO implements SceneDAO {
    /**
     * The column order here fixes the cursor indexes 0 to 3 that createFromCursor reads: ID,
     * order, logo file ID, scene file ID. Reordering these columns means changing those indexes
     * too.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() +
        ", " + SceneTableAttribute.COLUMN_SCENE_ORDER.getAttributeValue() +
        ", " + SceneTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
        ", " + SceneTableAttribute.COLUMN_SCENE_FILE_ID.getAttributeValue() +
        " from " + SceneTableAttribute.TABLE.getAttributeValue();
    private static final String SELECT_BY_SCENE_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?";
    private static final String SELECT_LOGO_FILE_ID_FOR_SCENE_ID = "select " + SceneTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
        " from " + SceneTableAttribute.TABLE.getAttributeValue() +
        " where " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?";
    private static final String SELECT_SCENE_FILE_ID_FOR_SCENE_ID = "select " + SceneTableAttribute.COLUMN_SCENE_FILE_ID.getAttributeValue() +
        " from " + SceneTableAttribute.TABLE.getAttributeValue() +
        " where " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?";
    /**
     * distinct keeps one ID per scene even if the table holds repeated IDs.
     */
    private static final String SELECT_ALL_SCENE_IDS = "select  distinct(" + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + ") from " + SceneTableAttribute.TABLE.getAttributeValue();
    private static final String INSERT_SCENE = "insert into " + SceneTableAttribute.TABLE.getAttributeValue() + "(" + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() +
            ", " + SceneTableAttribute.COLUMN_SCENE_ORDER.getAttributeValue() +
            ", " + SceneTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
            ", " + SceneTableAttribute.COLUMN_SCENE_FILE_ID.getAttributeValue() + ") values (?, ?, ?, ?)";
    /**
     * Placeholders bind as 1 order, 2 logo file ID, 3 scene file ID and 4 the scene ID in the
     * where clause, and updateScenes binds in that order.
     */
    private static final String UPDATE_SCENE = "update " + SceneTableAttribute.TABLE.getAttributeValue() + " set " +
            SceneTableAttribute.COLUMN_SCENE_ORDER.getAttributeValue() + " = ?, " +
            SceneTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() + " = ?, " +
            SceneTableAttribute.COLUMN_SCENE_FILE_ID.getAttributeValue() + " = ? " +
            "where " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?";
    private static final String DELETE_BY_SCENE_ID = "delete from " + SceneTableAttribute.TABLE.getAttributeValue() +
            " where " + SceneTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?";

    /**
     * Each call builds a new DAO, and no instance is cached or shared.
     */
    public static SceneDAO getInstance() {
        return getInstance(null, true);
    }

    public static SceneDAO getInstance(SQLiteDatabase database, boolean manageTransactions) {
        return new DefaultSceneDAO(database, manageTransactions);
    }

    private DefaultSceneDAO(SQLiteDatabase _database, boolean _manageTransactions) {
        super(_database, _manageTransactions);
    }

    /**
     * Returns the Scene built from the first row only. It returns null when the query yields no
     * row, when the first row has a blank ID, or when the query throws. The cursor is closed in
     * every case.
     */
    private Scene buildOne(String query, String[] parameters) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(query, parameters);

            while (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }

        } catch (Exception e) {
            Timber.e(e);

        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    /**
     * The returned list is never null. A row with a blank ID adds a null entry, and an exception
     * partway through returns the scenes built before it.
     */
    private List<Scene> buildMany(String query, String[] parameters) {
        List<Scene> scenes = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(query, parameters);

            while (cursor.moveToNext()) {
                scenes.add(createFromCursor(cursor));
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return scenes;
    }

    /**
     * Reads columns by position, so the query must select them in the order of
     * SELECT_ALL_COLUMNS_FROM_TABLE. For each row with a non-blank ID it runs a further scene
     * element lookup keyed by the scene ID. That lookup goes through a newly created default
     * DefaultSceneElementDAO rather than this DAO's database.
     */
    private Scene createFromCursor(Cursor cursor) {
        String sceneId = cursor.getString(0);
        int sceneOrder = cursor.getInt(1);
        String logoFileId = cursor.getString(2);
        String sceneFileId = cursor.getString(3);

        if(StringUtils.isBlank(sceneId)){
            return null;
        }

        return new Scene(sceneId, sceneOrder, logoFileId, sceneFileId, DefaultSceneElementDAO.getInstance().getSceneElementsByElementKey(sceneId), null);
    }

    @Override
    public List<Scene> getAllScenes() {
        // Sorting by scene order is done in SQL, so the list comes back in ascending scene order.
        return buildMany(SELECT_ALL_COLUMNS_FROM_TABLE + " order by " + SceneTableAttribute.COLUMN_SCENE_ORDER.getAttributeValue(), null);
    }

    @Override
    public Scene getScene(String sceneId) {
        return buildOne(SELECT_BY_SCENE_ID, new String[]{sceneId});
    }

    @Override
    public String getLogoFileIdForScene(String sceneKey) {
        // A blank key, a missing row, a NULL column and a failed query all give the empty string,
        // so this method never returns null.
        if (StringUtils.isBlank(sceneKey)) { return StringUtils.EMPTY; }
        String logoFileId = StringUtils.EMPTY;
        Cursor cursor = null;

        try {
            String query = SELECT_LOGO_FILE_ID_FOR_SCENE_ID;
            cursor = database.rawQuery(query, new String[]{sceneKey});

            while (cursor.moveToNext()) {
                String fileId = cursor.getString(0);
                if (fileId == null) {
                    return StringUtils.EMPTY;
                }
                return fileId;
            }

        } catch (Exception e) {
            Timber.e(e);

        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        // Reached only when no row matched or the query threw; the value is still the empty
        // string.
        return logoFileId;
    }

    @Override
    public String getSceneFileIdForScene(String sceneKey) {
        if (StringUtils.isBlank(sceneKey)) { return StringUtils.EMPTY; }
        Cursor cursor = null;

        try {
            String query = SELECT_SCENE_FILE_ID_FOR_SCENE_ID;
            cursor = database.rawQuery(query, new String[]{sceneKey});

            while (cursor.moveToNext()) {
                // Cursor.getString gives null for a NULL column, and it is returned as is, so this
                // method can return null, unlike the logo lookup.
                return cursor.getString(0);
            }

        } catch (Exception e) {
            Timber.e(e);

        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        // The empty string is returned when no row matched or the query threw.
        return StringUtils.EMPTY;
    }

    @Override
    public Set<String> getAllSceneIds() {
        // ConcurrentSkipListSet keeps the IDs sorted in natural string order and rejects null. A
        // NULL ID would throw and be logged, leaving only the IDs added before it.
        Set<String> sceneIds = new ConcurrentSkipListSet<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_ALL_SCENE_IDS, null);

            while (cursor.moveToNext()) {
                sceneIds.add(cursor.getString(0));
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return sceneIds;
    }

    @Override
    public void insertScenes(List<Scene> scenes) {
        if (scenes == null) {
            return;
        }

        if (scenes.isEmpty()) {
            return;
        }

        // The timing covers transaction start, statement compilation and all inserts. It is logged
        // only when the batch finishes without an exception.
        long startTimeMs = System.currentTimeMillis();
        SQLiteStatement insertSceneStatement = null;
        int totalRowsInserted = 0;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // One compiled statement is reused for every scene, and clearBindings drops the
            // previous scene's values before rebinding.
            insertSceneStatement = database.compileStatement(INSERT_SCENE);

            for (Scene scene : scenes) {
                // A scene without a file ID is skipped, as scene pair views need both.
                if (scene != null && scene.getLogoFileId() != null && scene.getSceneFileId() != null) {
                    insertSceneStatement.clearBindings();
                    insertSceneStatement.bindString(1, scene.getSceneId());
                    insertSceneStatement.bindLong(2, scene.getSceneOrder());
                    // bindString rejects null, so a scene with a null ID throws, the
                    // loop stops, and the transaction is never marked successful.
                    insertSceneStatement.bindString(3, scene.getLogoFileId());
                    insertSceneStatement.bindString(4, scene.getSceneFileId());
                    long newRowId = insertSceneStatement.executeInsert();

                    // executeInsert returns -1 when no row was inserted, so only successful
                    // inserts are counted.
                    if (newRowId > 0) {
                        ++totalRowsInserted;
                    }
                }
            }

            // Reached only when every insert ran without throwing. Otherwise the transaction is
            // never marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            long stopTimeMs = System.currentTimeMillis();
            long timeToInsertMs = stopTimeMs - startTimeMs;

            Timber.i("Took " + timeToInsertMs + "[ms] to insert " + totalRowsInserted + " scenes");
        } catch (Exception e) {
            Timber.e(e);

        } finally {
            // With a managed transaction, the statement is handed to DatabaseUtil.endTransaction
            // together with the database. Otherwise it is closed here, and the caller's own
            // transaction is left alone.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertSceneStatement, database);
            } else if (insertSceneStatement != null) {
                insertSceneStatement.close();
            }
        }
    }

    @Override
    public void updateScenes(List<Scene> scenes) {
        if (scenes == null) {
            return;
        }

        if (scenes.isEmpty()) {
            return;
        }

        SQLiteStatement updateSceneStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            updateSceneStatement = database.compileStatement(UPDATE_SCENE);

            for (Scene scene : scenes) {
                // Scenes that are null or have a null or blank ID are skipped without error.
                if (scene != null && !StringUtils.isBlank(scene.getSceneId())) {
                    updateSceneStatement.clearBindings();
                    updateSceneStatement.bindLong(1, scene.getSceneOrder());

                    // isNotEmpty treats null and "" alike, so both store SQL NULL. For example, a
                    // logo file ID of "" clears the column, while " " is stored as given.
                    if(StringUtils.isNotEmpty(scene.getLogoFileId())){
                        updateSceneStatement.bindString(2, scene.getLogoFileId());
                    } else {
                        updateSceneStatement.bindNull(2);
                    }
                    if(StringUtils.isNotEmpty(scene.getSceneFileId())){
                        updateSceneStatement.bindString(3, scene.getSceneFileId());
                    } else {
                        updateSceneStatement.bindNull(3);
                    }
                    updateSceneStatement.bindString(4, scene.getSceneId());
                    // The affected-row count is ignored, so an ID with no matching row changes
                    // nothing and adds no row.
                    updateSceneStatement.executeUpdateDelete();
                }
            }

            // Any exception in the loop skips this, so the transaction is not marked successful
            // and the updates done before it share that outcome.
            if(manageTransaction){
                database.setTransactionSuccessful();
            }

        } catch (Exception e){
            Timber.e(e);

        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(updateSceneStatement, database);
            } else if (updateSceneStatement != null) {
                updateSceneStatement.close();
            }
        }
    }

    @Override
    public void deleteScenes(List<Scene> scenes) {
        if (scenes == null) {
            return;
        }

        if (scenes.isEmpty()) {
            return;
        }

        SQLiteStatement deleteSceneStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            deleteSceneStatement = database.compileStatement(DELETE_BY_SCENE_ID);
            for (Scene scene : scenes) {
                // Only null scenes are skipped; there is no blank-ID check here. A null ID makes
                // bindString throw, which ends the loop before the transaction is marked
                // successful.
                if (scene != null) {
                    deleteSceneStatement.clearBindings();
                    deleteSceneStatement.bindString(1, scene.getSceneId());
                    deleteSceneStatement.executeUpdateDelete();
                }
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

        } catch (Exception e) {
            Timber.e(e);

        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(deleteSceneStatement, database);
            } else if (deleteSceneStatement != null) {
                deleteSceneStatement.close();
            }
        }
    }
}
