/*
 * Reads and writes rows of the manifest version table, each holding a manifest ID, a version
 * number and a status string. Inserts and status updates run compiled statements inside a
 * transaction on the writable database. Reads use raw queries on the readable database and turn
 * each row into a ManifestVersion through ManifestVersionBuilder, converting the stored status
 * with ManifestFileStatus.valueOf. IDs below 1 count as absent and return before any database
 * access. Exceptions are caught and passed to JWLExceptionUtils.handle, so failures show up only
 * as -1, null, an empty map or no change.
 */
package org.jw.jwlanguage.data.manifest.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestVersionTableAttribute;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestVersion;
import org.jw.jwlanguage.data.manifest.dao.ManifestVersionDAO;
import org.jw.jwlanguage.data.manifest.impl.ManifestVersionBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultManifestVersionDAO implements ManifestVersionDAO {

    /**
     * Each call builds a new instance, since the DAO holds no state of its own.
     */
    public static ManifestVersionDAO getInstance() {
        return new DefaultManifestVersionDAO();
    }

    /**
     * This column order fixes the cursor indexes 0 to 3 that getManifestVersion and
     * getManifestVersions read in sequence.
     */
    protected static final String SELECT_BY_ID = "select " + ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() +
    ", " + ManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() +
    ", " + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() +
    ", " + ManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue() +
    " from " + ManifestVersionTableAttribute.TABLE.getAttributeValue() + " where " +
    ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + " = ?";

    /**
     * Uses the same column list as SELECT_BY_ID so both readers share one index order, but filters
     * by manifest ID instead of version ID.
     */
    protected static final String SELECT_ALL_BY_MANIFEST_ID = "select " + ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() +
            ", " + ManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() +
            ", " + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() +
            ", " + ManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue() +
            " from " + ManifestVersionTableAttribute.TABLE.getAttributeValue() + " where " +
            ManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + " = ?";

    /**
     * Three placeholders, bound in order as manifest ID, version number and status by
     * insertManifestVersion.
     */
    protected static final String	INSERT_VERSION	= "insert into " + ManifestVersionTableAttribute.TABLE.getAttributeValue() + "(" +
            ManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + ", " +
            ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", " +
            ManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue() + ") " +
            "values (?, ?, ?);";

    /**
     * Status is the first placeholder and the version ID the second.
     */
    protected static final String	UPDATE_VERSION_STATUS	= "update " + ManifestVersionTableAttribute.TABLE.getAttributeValue() +
    		" set " + ManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue() + " = ? where " +
    		ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + " = ?";

    private DefaultManifestVersionDAO() {
    }

    /**
     * Insert a version record for a manifest.
     * @param manifestID
     * @param versionNbr
     * @param versionStatus
     * @return the new version record ID, or -1 if the insert failed
     */
    @Override
    public synchronized int insertManifestVersion(final int manifestID, final int versionNbr, final String versionStatus) {

        // Remains -1 if opening the database, compiling, binding or executing throws.
        int newID = -1;

        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;

        try {
            db = UserDatabase.getInstance().getWritableDatabase();
            db.beginTransaction();
            stmt = db.compileStatement(INSERT_VERSION);

            // Post-increment walks placeholders 1, 2 and 3 in the column order of INSERT_VERSION.
            int index = 1;
            stmt.bindLong(index++, manifestID);
            stmt.bindLong(index++, versionNbr);
            stmt.bindString(index++, versionStatus);

            // executeInsert returns the new row ID as a long, which is narrowed to int here.
            newID = (int) stmt.executeInsert();
            // Without this mark the transaction ends unsuccessful and the insert is rolled back.
            db.setTransactionSuccessful();
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            // Runs whether or not the insert succeeded, handing over the statement and the
            // transaction started above.
            UserDatabase.endTransaction(stmt, db);
        }

        return newID;
    }

	/**
	 * Update a manifest version status.
     * @param manifestVersionID
     * @param manifestFileStatus
     */
    @Override
    public void updateManifestVersionStatus(int manifestVersionID, String manifestFileStatus) {

    	// A zero or negative ID, or a null or empty status, makes the call a no-op and reports
    	// nothing.
    	if (manifestVersionID < 1 || StringUtils.isEmpty(manifestFileStatus)) {
    		return;
    	}

        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;

        try {

        	db = UserDatabase.getInstance().getWritableDatabase();
            db.beginTransaction();
		    stmt = db.compileStatement(UPDATE_VERSION_STATUS);

		    // Status binds to placeholder 1 and the version ID to placeholder 2, matching
		    // UPDATE_VERSION_STATUS.
		    final int index = 1;
            stmt.bindString(index, manifestFileStatus);
            stmt.bindLong(index + 1, manifestVersionID);

            stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
        } catch(Exception e) {
        	JWLExceptionUtils.handle(e);
        }
        finally {
        	UserDatabase.endTransaction(stmt, db);
        }
    }

    /**
     * Get a manifest version record by ID.
     * @param manifestVersionID
     * @return the version record
     */
    @Override
    public ManifestVersion getManifestVersion(int manifestVersionID) {

        ManifestVersion manifestVersion = null;

        // IDs below 1 return null without querying.
        if (manifestVersionID < 1) {
            return manifestVersion;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_BY_ID, new String[]{ Integer.toString(manifestVersionID)});

            // Only the first row is read; with no match manifestVersion stays null.
            if (cursor.moveToNext()) {
                int index = 0;

                final int theManifestVersionID = cursor.getInt(index++);
                final int theManifestID = cursor.getInt(index++);
                final int theVersionNbr = cursor.getInt(index++);
                final String theVersionStatus = cursor.getString(index++);

                // valueOf throws IllegalArgumentException for a stored status that is not a
                // ManifestFileStatus constant name, and NullPointerException for a null one. The
                // catch below then leaves manifestVersion null.
                manifestVersion = ManifestVersionBuilder.createManifestVersion()
                        .withManifestVersionID(theManifestVersionID)
                        .withManifestID(theManifestID)
                        .withVersionNbr(theVersionNbr)
                        .withVersionStatus(ManifestFileStatus.valueOf(theVersionStatus)).create();
            }
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            UserDatabase.closeCursor(cursor);
        }

        return manifestVersion;
    }

    /**
     * Get the manifest version records for the provided manifest ID.
     * @param manifestID the manifest ID
     * @return the version records (keyed by the version number)
     */
    @Override
    public Map<Integer, ManifestVersion> getManifestVersions(int manifestID) {

        // A TreeMap keyed by version number, so iteration runs from the lowest version to the
        // highest.
        final Map<Integer, ManifestVersion> manifestVersions = new TreeMap<Integer, ManifestVersion>();

        if (manifestID < 1) {
            return manifestVersions;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_ALL_BY_MANIFEST_ID, new String[]{ Integer.toString(manifestID)});

            while (cursor.moveToNext()) {
                int index = 0;

                final int manifestVersionID = cursor.getInt(index++);
                final int theManifestID = cursor.getInt(index++);
                final int versionNbr = cursor.getInt(index++);
                final String versionStatus = cursor.getString(index++);

                final ManifestVersion manifestVersion = ManifestVersionBuilder.createManifestVersion()
                        .withManifestVersionID(manifestVersionID)
                        .withManifestID(theManifestID)
                        .withVersionNbr(versionNbr)
                        .withVersionStatus(ManifestFileStatus.valueOf(versionStatus)).create();

                // A later row with the same version number replaces the earlier entry, so the map
                // holds one entry per version number.
                manifestVersions.put(versionNbr, manifestVersion);
            }
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            UserDatabase.closeCursor(cursor);
        }

        // If a row fails to convert, the loop stops and the map holds only the rows read before
        // it.
        return manifestVersions;
    }

    /**
     * Delete the provided version IDs from the database.
     * @param manifestVersionIDs
     */
    @Override
    public void deleteManifestVersions(List<Integer> manifestVersionIDs) {
        final int rowsAffected = UserDatabase.getInstance().doBatchDelete(ManifestVersionTableAttribute.TABLE.getAttributeValue(), ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue(), manifestVersionIDs);
        // A mismatch between rows deleted and IDs given, for example 1 of 2, is passed to the
        // handler but not thrown.
        if (rowsAffected != manifestVersionIDs.size()) {
            JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected + " of " + manifestVersionIDs.size() + " manifest version records were deleted!"));
        }
    }

}
