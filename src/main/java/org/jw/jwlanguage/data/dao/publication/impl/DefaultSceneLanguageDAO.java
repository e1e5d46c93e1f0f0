/*
 * Reads and writes rows that pair a scene id with a language code, holding a scene name, a file
 * status string and a file size, through prepared SQL strings assembled once from the table's
 * column names. Read methods run a raw query and map each row through createFromCursor, or read
 * one or two columns directly, closing the cursor in every path. Write methods compile one
 * statement, rebind it for each item and, when manageTransaction is set, wrap the whole batch in a
 * single transaction. Every method catches and logs exceptions rather than throwing, so callers
 * see null, an empty or partial collection, or a write that silently did not happen.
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
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SceneLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SceneLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;

import timber.log.Timber;

class DefaultSceneLanguageDAO extends AbstractPublicationDAO implements SceneLanguageDAO {
	
	/**
	 * Column order here is a contract with createFromCursor, which reads by position 0 to 4;
	 * reordering or inserting a column here shifts every field read there.
	 */
	private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select "
            + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_SCENE_NAME.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue()
            + " from " + SceneLanguageTableAttribute.TABLE.getAttributeValue();

    private static final String SELECT_BY_SCENE_ID_AND_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_ALL_BY_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Reads only the status column, so getSceneLanguageStatus reads it at index 0 without building
     * a full SceneLanguage.
     */
    private static final String SELECT_STATUS_BY_SCENE_ID_AND_LANGUAGE =
            "select " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " from " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_ALL_BY_LANGUAGE_AND_STATUS =
            SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Returns scene id and language code pairs across all languages, which
     * getSceneLanguagesByStatus(String) groups by scene id.
     */
    private static final String SELECT_LANGUAGE_CODES_BY_STATUS =
            "select " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue()
            + ", " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " where " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    private static final String SELECT_SCENE_IDS_BY_LANGUAGE_AND_STATUS =
            "select " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue()
            + " from " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " where " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Uses SQLite's replace, so a new row that conflicts with an existing row on a unique or
     * primary key replaces it instead of failing.
     */
    private static final String INSERT_SCENE_LANGUAGE =
            "replace into " + SceneLanguageTableAttribute.TABLE.getAttributeValue() + "("
            + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_SCENE_NAME.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + SceneLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ")"
            + " values (?, ?, ?, ?, ?)";

    /**
     * Placeholders are bound with the three values being set first and the two key columns last,
     * and updateSceneLanguages binds in exactly that order.
     */
    private static final String UPDATE_SCENE_LANGUAGE =
            "update " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " set " + SceneLanguageTableAttribute.COLUMN_SCENE_NAME.getAttributeValue() + " = ?"
            + ", " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?"
            + ", " + SceneLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " = ?"
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String UPDATE_FILE_STATUS =
            "update " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " set " + SceneLanguageTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?"
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String UPDATE_FILE_SIZE =
            "update " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " set " + SceneLanguageTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " = ?"
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String DELETE_BY_SCENE_ID_AND_LANGUAGE =
            "delete from " + SceneLanguageTableAttribute.TABLE.getAttributeValue()
            + " where " + SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue() + " = ?"
            + " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Passes a null database and true for useTransaction to the two-argument factory.
     */
    public static SceneLanguageDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Builds a new instance on each call; nothing is cached.
     */
    public static SceneLanguageDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultSceneLanguageDAO(database, useTransaction);
    }
    
    private DefaultSceneLanguageDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }
    
    /**
     * Returns only the first row; further matches are ignored. Null comes back for no row, for a
     * row whose scene id is blank, or when the query throws.
     */
    private SceneLanguage buildOne(String query, String[] whereArgs) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            if (cursor.moveToNext()) {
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
     * A row with a blank scene id adds null to the list, so callers that need non-null entries
     * must filter, as getAllSceneLanguages does. If an exception occurs mid-read, the rows already
     * read are still returned.
     */
    private List<SceneLanguage> buildMany(String query, String[] whereArgs) {
        List<SceneLanguage> list = new ArrayList<SceneLanguage>();
        
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                SceneLanguage sceneLanguage = createFromCursor(cursor);
                list.add(sceneLanguage);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        
        return list;
    }
    
    /**
     * The post-increment index walks columns 0 to 4 in the order of SELECT_ALL_COLUMNS_FROM_TABLE.
     * All five values are read before the blank check, so a blank scene id still costs the reads.
     * The final constructor argument is always null here.
     */
    private SceneLanguage createFromCursor(Cursor cursor) {
        int index = 0;
        String sceneId = cursor.getString(index++);
        String languageCode = cursor.getString(index++);
        String sceneName = cursor.getString(index++);
        String fileStatus = cursor.getString(index++);
        int fileSize = cursor.getInt(index++);
        
        if (StringUtils.isBlank(sceneId)) {
            return null;
        }
        return new SceneLanguage(sceneId, languageCode, sceneName, fileStatus, fileSize, null);
    }

    @Override
    public SceneLanguage getSceneLanguage(String sceneId, String languageCode) {
        // Empty keys return null without querying the database.
        if (StringUtils.isEmpty(sceneId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }
        
        return buildOne(SELECT_BY_SCENE_ID_AND_LANGUAGE, new String[] { sceneId, languageCode });
    }

    /**
     * Looks up scene ids in batches and returns every row found for the given language. The result
     * is an empty list when the set is null or empty, or when the language code is empty.
     */
    @Override
    public List<SceneLanguage> getSceneLanguages(Set<String> sceneIds, String languageCode) {
        List<SceneLanguage> list = new ArrayList<SceneLanguage>();
        if (sceneIds == null || sceneIds.isEmpty() || StringUtils.isEmpty(languageCode)) {
            return list;
        }

        String baseQuery = SELECT_ALL_COLUMNS_FROM_TABLE + " where ";

        // SQLite has a limit to the number of records you can query with "IN"
        List<List<String>> parts = ExtensionsKt.partition(
                new ArrayList<String>(sceneIds), 998);

        for (List<String> part : parts) {
            // The argument list is built from part followed by the language code, so the IN clause
            // has to take its values from one placeholder per id, in the same order as part.
            String query = baseQuery + DatabaseUtil.createWhereInClauseForStrings(SceneLanguageTableAttribute.COLUMN_SCENE_ID.getAttributeValue(), part);
            query += " and " + SceneLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

            List<String> whereArgs = new ArrayList<String>(part);
            whereArgs.add(languageCode);

            // A failing batch only logs inside buildMany and contributes nothing. The other
            // batches still run, so the result can be partial. Null entries from blank scene ids
            // pass through unfiltered.
            List<SceneLanguage> languages = buildMany(query, whereArgs.toArray(new String[0]));
            list.addAll(languages);
        }

        return list;
    }

    @Override
    public Map<String, SceneLanguage> getAllSceneLanguages(String language) {
    	// Keying a TreeMap by scene id returns entries sorted by scene id. If two rows share a
    	// scene id, the one read later replaces the earlier.
    	Map<String, SceneLanguage> map = new TreeMap<String, SceneLanguage>();
    	List<SceneLanguage> sceneLanguages = buildMany(SELECT_ALL_BY_LANGUAGE, new String[] { language });
    	for (SceneLanguage sceneLanguage : sceneLanguages) {
    		if (sceneLanguage != null) {
    			map.put(sceneLanguage.getSceneId(), sceneLanguage);
    		}
    	}
    	
        return map;
    }

    @Override
    public FileStatus getSceneLanguageStatus(String sceneId, String languageCode) {
        // Returns null for empty input, for no matching row, or on any exception. Otherwise the
        // stored natural key is converted by FileStatus.valueOfNaturalKey.
        if (StringUtils.isEmpty(sceneId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_STATUS_BY_SCENE_ID_AND_LANGUAGE, new String[] { sceneId, languageCode });
            if (!cursor.moveToNext()) {
                return null;
            }

            String fileStatusNaturalKey = cursor.getString(0);
            return FileStatus.Companion.valueOfNaturalKey(fileStatusNaturalKey);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    @Override
    public List<SceneLanguage> getSceneLanguagesByStatus(String languageCode, String fileStatus) {
        // No input checks are made here; the arguments go straight to the query.
        return buildMany(SELECT_ALL_BY_LANGUAGE_AND_STATUS, new String[] { languageCode, fileStatus });
    }

    /**
     * Groups the language codes of every row with the given status by scene id. For example, rows
     * (s1, en), (s1, fr) and (s2, en) give {s1: {en, fr}, s2: {en}}. The sets remove duplicate
     * codes.
     */
    @Override
    public Map<String, Set<String>> getSceneLanguagesByStatus(String fileStatus) {
        Map<String, Set<String>> map = new HashMap<String, Set<String>>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_LANGUAGE_CODES_BY_STATUS, new String[] { fileStatus });
            while (cursor.moveToNext()) {
                String sceneId = cursor.getString(0);
                String languageCode = cursor.getString(1);

                Set<String> languageCodes = map.get(sceneId);
                // Creates the set the first time a scene id is seen, so each scene id maps to
                // exactly one set.
                if (languageCodes == null) {
                    languageCodes = new HashSet<String>();
                    map.put(sceneId, languageCodes);
                }

                languageCodes.add(languageCode);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return map;
    }

    @Override
    public Set<String> getSceneIdsByLanguageAndStatus(String languageCode, String fileStatus) {
        Set<String> sceneIds = new HashSet<String>();
        if (StringUtils.isBlank(languageCode) || StringUtils.isBlank(fileStatus)) {
            return sceneIds;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_SCENE_IDS_BY_LANGUAGE_AND_STATUS, new String[] { languageCode, fileStatus });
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

    /**
     * Inserts or replaces each item in list order using one compiled statement. An empty or null
     * list is a no-op.
     */
    @Override
    public void insertSceneLanguages(List<SceneLanguage> sceneLanguages) {
        if (sceneLanguages == null || sceneLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(INSERT_SCENE_LANGUAGE);
            for (SceneLanguage sl : sceneLanguages) {
                // Clearing bindings before each row ensures no value from the previous item
                // carries over.
                statement.clearBindings();
                statement.bindString(1, sl.getSceneId());
                statement.bindString(2, sl.getLanguageCode());
                statement.bindString(3, sl.getSceneName());
                statement.bindString(4, sl.getFileStatus());
                // A null file size is stored as 0.
                statement.bindLong(5, sl.getFileSize() != null ? sl.getFileSize() : 0);

                // An exception on any item jumps to the catch, so later items are skipped. When
                // the transaction is managed here, setTransactionSuccessful is then never reached
                // for the batch.
                statement.executeInsert();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // When this DAO opened the transaction, the statement is handed to
            // DatabaseUtil.endTransaction along with the database. Otherwise it is closed here,
            // and any transaction belongs to the caller.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateSceneLanguages(List<SceneLanguage> sceneLanguages) {
        if (sceneLanguages == null || sceneLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_SCENE_LANGUAGE);
            for (SceneLanguage sl : sceneLanguages) {
                // Skips null items and blank scene ids. A blank language code is not checked and
                // will simply match whatever rows carry that value.
                if (sl == null || StringUtils.isBlank(sl.getSceneId())) {
                    continue;
                }

                statement.clearBindings();
                statement.bindString(1, sl.getSceneName());
                statement.bindString(2, sl.getFileStatus());
                // A null file size is written as 0, so an update can reset a stored size.
                statement.bindLong(3, sl.getFileSize() != null ? sl.getFileSize() : 0);
                statement.bindString(4, sl.getSceneId());
                statement.bindString(5, sl.getLanguageCode());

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
    public void updateFileStatus(List<SceneLanguage> sceneLanguages) {
        if (sceneLanguages == null || sceneLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_FILE_STATUS);
            for (SceneLanguage sl : sceneLanguages) {
                statement.clearBindings();
                statement.bindString(1, sl.getFileStatus());
                statement.bindString(2, sl.getSceneId());
                statement.bindString(3, sl.getLanguageCode());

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
    public void updateFileStatus(String sceneId, String languageCode, String fileStatus) {
        if (StringUtils.isBlank(sceneId) || StringUtils.isBlank(languageCode) || StringUtils.isBlank(fileStatus)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_FILE_STATUS);
            statement.bindString(1, fileStatus);
            statement.bindString(2, sceneId);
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
    public void updateFileSize(String sceneId, String languageCode, int fileSize) {
        if (StringUtils.isBlank(sceneId) || StringUtils.isBlank(languageCode)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_FILE_SIZE);
            statement.bindLong(1, fileSize);
            statement.bindString(2, sceneId);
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
    public void deleteSceneLanguages(List<SceneLanguage> sceneLanguages) {
        if (sceneLanguages == null || sceneLanguages.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(DELETE_BY_SCENE_ID_AND_LANGUAGE);
            for (SceneLanguage sl : sceneLanguages) {
                if (sl == null || StringUtils.isBlank(sl.getSceneId()) || StringUtils.isBlank(sl.getLanguageCode())) {
                    continue;
                }

                statement.clearBindings();
                statement.bindString(1, sl.getSceneId());
                statement.bindString(2, sl.getLanguageCode());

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
