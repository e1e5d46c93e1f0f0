/*
 * Reads and writes rows of the manifest table through the shared UserDatabase. Inserts go through
 * doInsertOrThrow, reads use raw queries with bound parameters, and updates run one compiled
 * statement inside a transaction. Every method catches its exception and passes it to
 * JWLExceptionUtils.handle instead of throwing. Callers therefore learn of failure only through
 * the result: -1 from insert, null from getManifest, an empty or partial list, or no change from
 * an update. Table and column names come from ManifestTableAttribute, so the SQL strings are built
 * once when the class loads.
 */
package org.jw.jwlanguage.data.manifest.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestTableAttribute;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.data.manifest.dao.ManifestDAO;
import org.jw.jwlanguage.data.manifest.impl.ManifestBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultManifestDAO implements ManifestDAO {

    /**
     * Each call builds a new instance, since the class keeps no state of its own.
     */
    public static ManifestDAO getInstance() {
        return new DefaultManifestDAO();
    }

    /**
     * Selects only the file name, because the ID is already known from the argument and
     * getManifest passes it straight to the builder.
     */
    protected static final String SELECT_MANIFEST_BY_ID = "select " + ManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue() +
    " from " + ManifestTableAttribute.TABLE.getAttributeValue() + " where " + ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + " = ?";

    /**
     * File names are not assumed unique here, so every matching ID is returned.
     */
    protected static final String SELECT_MANIFEST_IDS_BY_FILE_NAME = "select " + ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() +
            " from " + ManifestTableAttribute.TABLE.getAttributeValue() + " where " + ManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + " = ?";

    /**
     * The placeholders are file name first, then ID, matching bindString(1) and bindLong(2) in
     * updateManifests.
     */
    protected static final String UPDATE_MANIFEST = "update " + ManifestTableAttribute.TABLE.getAttributeValue() + " set " +
            ManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + " = ? where " +
            ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + " = ?";

    private DefaultManifestDAO() {
    }

    /**
     * Insert a manifest record for the file name.
     *
     * @param fileName
     * @return the new database ID, or -1 if the insert failed
     */
    @Override
    public synchronized int insertManifest(String fileName) {
        // Stays -1 if anything in the try block throws, which is the failure value callers check
        // for.
        int newID = -1;

        try {
            final ContentValues values = new ContentValues();
            values.put(ManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue(), fileName);
            final UserDatabase userDatabase = UserDatabase.getInstance();
            // The row ID comes back as a long and is narrowed to int here.
            newID = (int) userDatabase.doInsertOrThrow(ManifestTableAttribute.TABLE.getAttributeValue(), null, values );
        }
        catch (Exception e) {
            JWLExceptionUtils.handle(e);
        }

        return newID;
    }

    /**
     * Get a manifest record by its ID.
     * @param manifestID
     * @return
     */
    @Override
    public Manifest getManifest(int manifestID) {

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_MANIFEST_BY_ID, new String[]{ Integer.toString(manifestID) });

            // Only the first row is read; with no match the method falls through to return null.
            if (cursor.moveToNext()) {
                final String fileName = cursor.getString(0);
                return ManifestBuilder.createManifest().withManifestID(manifestID).withFileName(fileName).create();
            }

        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            // Runs on both return paths, including the early return inside the try.
            UserDatabase.closeCursor(cursor);
        }

        return null;
    }

    /**
     * Get a collection of matching manifest IDs.
     * @param fileName the manifest name
     * @return all the matching manifest IDs
     */
    @Override
    public List<Integer> getManifestIDsByFileName(String fileName) {

        List<Integer> manifestIDs = new ArrayList<>();

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_MANIFEST_IDS_BY_FILE_NAME, new String[]{ fileName });

            while (cursor.moveToNext()) {
                manifestIDs.add(cursor.getInt(0));
            }

        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            UserDatabase.closeCursor(cursor);
        }

        // Empty when nothing matches or the query fails; IDs read before an exception stay in the
        // list.
        return manifestIDs;
    }

    /**
     * Store the manifest information into the database.
     * @param manifest
     */
    @Override
    public void updateManifest(Manifest manifest) {
        // Delegates to the batch path, so a single update also runs inside a transaction.
        updateManifests(Collections.singletonList(manifest));
    }

    /**
     * Store a collection of manifests into the database.
     * @param manifests
     */
    @Override
    public void updateManifests(Collection<Manifest> manifests) {

        // Returning early avoids opening a writable database and a transaction with nothing to do.
        if (manifests.isEmpty()) {
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;

        try {
            db = UserDatabase.getInstance().getWritableDatabase();
            db.beginTransaction();
            stmt = db.compileStatement(UPDATE_MANIFEST);

            for (Manifest manifest : manifests) {
                // The statement is reused for every manifest, so clearing the bindings keeps
                // values from the previous row from carrying over.
                stmt.clearBindings();
                stmt.bindString(1, manifest.getFileName());
                stmt.bindLong(2, manifest.getManifestID());
                stmt.executeUpdateDelete();
            }
            // Only reached after every update ran. On an exception this mark is skipped, and an
            // Android transaction that ends without it is rolled back, so none of the batch
            // persists.
            db.setTransactionSuccessful();
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        }
        finally {
            UserDatabase.endTransaction(stmt, db);
        }
    }

    /**
     * Delete a batch of manifest records.
     * @param manifestIDs
     */
    @Override
    public void deleteManifests(List<Integer> manifestIDs) {

        final int rowsAffected = UserDatabase.getInstance().doBatchDelete(ManifestTableAttribute.TABLE.getAttributeValue(), ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue(), manifestIDs);

        // A count mismatch, for example 2 of 3 IDs deleted because one row was already gone, is
        // reported to the handler but not thrown.
        if (rowsAffected != manifestIDs.size()) {
            JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected + " of " + manifestIDs.size() + " manifests were deleted!"));
        }
    }

}
