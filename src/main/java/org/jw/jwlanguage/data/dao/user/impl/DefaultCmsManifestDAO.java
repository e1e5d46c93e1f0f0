/*
 * Reads, inserts and deletes rows of the manifest table, each holding an id and a file name.
 * Lookups go by id or by file name, inserts return the generated id, and deletes take a batch of
 * ids. The two writes open, commit and end a transaction themselves only when manageTransaction is
 * set; otherwise they run inside whatever transaction the caller holds and only close their
 * statement.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.dao.user.CmsManifestDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.CmsManifestTableAttribute;
import org.jw.jwlanguage.data.model.user.CmsManifest;

import timber.log.Timber;

/**
 * DAO for the CmsManifest table (one row per manifest file name). The manifest's versions are
 * read through the CmsManifestVersionDAO, so getManifest returns an empty version map.
 */
class DefaultCmsManifestDAO extends AbstractUserDAO implements CmsManifestDAO {

    private static final String TABLE = CmsManifestTableAttribute.TABLE.getAttributeValue();
    private static final String ID = CmsManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue();
    private static final String FILE_NAME = CmsManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue();

    private static final String SELECT_BY_ID = "select " + ID + ", " + FILE_NAME + " from " + TABLE + " where " + ID + " = ?";
    private static final String SELECT_IDS_BY_FILE_NAME = "select " + ID + " from " + TABLE + " where " + FILE_NAME + " = ?";
    /**
     * Only the file name is given; the id comes from SQLite and is read back through
     * executeInsert.
     */
    private static final String INSERT_MANIFEST = "insert into " + TABLE + "(" + FILE_NAME + ") values (?)";
    private static final String DELETE_MANIFEST = "delete from " + TABLE + " where " + ID + " = ?";

    public static CmsManifestDAO getInstance() {
        return getInstance(null, true);
    }

    public static CmsManifestDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultCmsManifestDAO(database, manageTransaction);
    }

    private DefaultCmsManifestDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    @Override
    public CmsManifest getManifest(int id) {
        Cursor cursor = null;
        try {
            // The int id is passed as its decimal string, for example 7 as "7".
            cursor = database.rawQuery(SELECT_BY_ID, new String[] { String.valueOf(id) });
            if (cursor.moveToNext()) {
                // Only the first row is used; null is returned when no row matches or the query
                // fails.
                return new CmsManifest(cursor.getInt(0), cursor.getString(1), Collections.emptyMap());
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    @Override
    public List<Integer> getManifestIDsByFileName(String fileName) {
        List<Integer> ids = new ArrayList<>();
        // A null file name gives an empty list without querying; several rows may share one file
        // name, so every matching id is collected.
        if (fileName == null) {
            return ids;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_IDS_BY_FILE_NAME, new String[] { fileName });
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return ids;
    }

    /**
     * Returns the new manifest id, or -1 when the insert failed.
     */
    @Override
    public int insertManifest(String fileName) {
        int id = -1;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(INSERT_MANIFEST);
            statement.bindString(1, fileName);
            // executeInsert gives a long row id, which is narrowed to int here; when it throws, id
            // stays -1.
            id = (int) statement.executeInsert();
            if (manageTransaction) {
                // Skipped when any earlier step throws, so the transaction is not marked
                // successful.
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
        return id;
    }

    @Override
    public void deleteManifests(List<Integer> manifestIds) {
        // A null or empty list returns before any transaction is opened.
        if (manifestIds == null || manifestIds.isEmpty()) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // One compiled statement is reused for every id, with its bindings cleared and rebound
            // for each, and all deletes share the same transaction when this DAO manages it.
            statement = database.compileStatement(DELETE_MANIFEST);
            for (Integer manifestId : manifestIds) {
                // A null id is skipped, so the other deletes still run.
                if (manifestId == null) {
                    continue;
                }
                statement.clearBindings();
                statement.bindLong(1, manifestId);
                statement.executeUpdateDelete();
            }
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a managed transaction the statement is handed to DatabaseUtil.endTransaction
            // along with the database; otherwise it is closed here directly.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
