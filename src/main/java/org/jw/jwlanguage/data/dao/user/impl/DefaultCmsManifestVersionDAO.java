/*
 * Reads and writes manifest version rows, each tied to a manifest id and carrying a version
 * number, a remote directory and a status string. Every read goes through buildMap, which turns
 * the cursor into a TreeMap keyed by version number. Every write goes through execute, which
 * compiles one statement, binds an argument array, and wraps it in its own transaction when
 * manageTransaction is set. Single-row reads take the first map entry.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.user.CmsManifestVersionDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.CmsManifestVersionTableAttribute;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

import app.deck.ManifestMergeState;
import timber.log.Timber;

/**
 * DAO for the CmsManifestVersion table. The status is stored as the ManifestMergeState's natural
 * key; an unknown status reads as ERROR.
 */
class DefaultCmsManifestVersionDAO extends AbstractUserDAO implements CmsManifestVersionDAO {

    private static final String TABLE = CmsManifestVersionTableAttribute.TABLE.getAttributeValue();
    private static final String ID = CmsManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue();
    private static final String MANIFEST_ID = CmsManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue();
    private static final String VERSION = CmsManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue();
    private static final String REMOTE_DIRECTORY = CmsManifestVersionTableAttribute.COLUMN_REMOTE_DIRECTORY.getAttributeValue();
    private static final String STATUS = CmsManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue();

    /**
     * The five columns come back in the order id, manifest id, version, remote directory, status,
     * and buildMap reads them as indexes 0 to 4.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " + ID + ", " + MANIFEST_ID + ", " + VERSION
            + ", " + REMOTE_DIRECTORY + ", " + STATUS + " from " + TABLE;
    private static final String SELECT_BY_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + ID + " = ?";
    private static final String SELECT_BY_MANIFEST_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + MANIFEST_ID + " = ?";
    private static final String INSERT_VERSION = "insert into " + TABLE + "(" + MANIFEST_ID + ", " + VERSION + ", "
            + REMOTE_DIRECTORY + ", " + STATUS + ") values (?, ?, ?, ?)";
    private static final String DELETE_VERSION = "delete from " + TABLE + " where " + ID + " = ?";
    private static final String UPDATE_REMOTE_DIRECTORY = "update " + TABLE + " set " + REMOTE_DIRECTORY + " = ? where " + ID + " = ?";
    private static final String UPDATE_STATUS = "update " + TABLE + " set " + STATUS + " = ? where " + ID + " = ?";

    public static CmsManifestVersionDAO getInstance() {
        return getInstance(null, true);
    }

    public static CmsManifestVersionDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultCmsManifestVersionDAO(database, manageTransaction);
    }

    private DefaultCmsManifestVersionDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    private Map<String, CmsManifestVersion> buildMap(String query, String[] whereArgs) {
        // A TreeMap orders entries by version string, and a later row with the same version number
        // replaces the earlier one. A query failure is logged and leaves the rows read so far.
        Map<String, CmsManifestVersion> map = new TreeMap<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                ManifestMergeState status = ManifestMergeState.ERROR;
                // Each state's natural key is compared to the stored string; a null or unmatched
                // string leaves ERROR, and the loop runs through all states even after a match.
                for (ManifestMergeState state : ManifestMergeState.values()) {
                    if (state.getNaturalKey().equals(cursor.getString(4))) {
                        status = state;
                    }
                }
                CmsManifestVersion version = new CmsManifestVersion(cursor.getInt(0), cursor.getInt(1),
                        StringUtils.defaultString(cursor.getString(2)), StringUtils.defaultString(cursor.getString(3)), status);
                map.put(version.getVersionNumber(), version);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return map;
    }

    /** Runs one bound statement; returns the row id for inserts. */
    private long execute(String sql, Object[] args, boolean insert) {
        long result = -1;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(sql);
            // Arguments bind at 1-based positions in array order: null binds SQL NULL, an Integer
            // binds as a long, and anything else binds its toString. For example { 5, "2", null,
            // "x" } binds 5, '2', NULL, 'x'.
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    statement.bindNull(i + 1);
                } else if (args[i] instanceof Integer) {
                    statement.bindLong(i + 1, (Integer) args[i]);
                } else {
                    statement.bindString(i + 1, args[i].toString());
                }
            }
            // For inserts the result is the new row id; otherwise it is the number of rows
            // changed. It stays -1 if compiling, binding or executing throws.
            result = insert ? statement.executeInsert() : statement.executeUpdateDelete();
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
        return result;
    }

    @Override
    public CmsManifestVersion getManifestVersion(int id) {
        Map<String, CmsManifestVersion> map = buildMap(SELECT_BY_ID, new String[] { String.valueOf(id) });
        // The first value in version order is returned; an empty map, whether from no match or
        // from a failed read, gives null.
        return map.isEmpty() ? null : map.values().iterator().next();
    }

    @Override
    public int insertManifestVersion(int manifestId, String version, String remoteDirectory, String status) {
        // The result of execute is cast to int, so -1 signals a failed insert.
        return (int) execute(INSERT_VERSION, new Object[] { manifestId, version, remoteDirectory, status }, true);
    }

    @Override
    public void deleteManifestVersions(List<Integer> manifestVersionIDs) {
        if (manifestVersionIDs == null) {
            return;
        }
        // Each id is deleted through its own execute call, and so in its own transaction when this
        // DAO manages one; a failure on one id is logged and the loop goes on with the rest.
        for (Integer id : manifestVersionIDs) {
            if (id != null) {
                execute(DELETE_VERSION, new Object[] { id }, false);
            }
        }
    }

    @Override
    public Map<String, CmsManifestVersion> getManifestVersions(int manifestId) {
        return buildMap(SELECT_BY_MANIFEST_ID, new String[] { String.valueOf(manifestId) });
    }

    @Override
    public void updateManifestVersionRemoteDirectory(int manifestVersionId, String remoteDirectory) {
        // The argument order follows the placeholders: the new directory for the set clause, then
        // the id for the where clause.
        execute(UPDATE_REMOTE_DIRECTORY, new Object[] { remoteDirectory, manifestVersionId }, false);
    }

    @Override
    public void updateManifestVersionStatus(int manifestVersionId, String status) {
        execute(UPDATE_STATUS, new Object[] { status, manifestVersionId }, false);
    }
}
