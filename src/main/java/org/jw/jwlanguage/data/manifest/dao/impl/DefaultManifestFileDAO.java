/*
 * Stores and reads manifest file rows in the user SQLite database, joining each file row to its
 * manifest version row so that readers also get the version number. Every query is a constant
 * built from SELECT_ALL. The readers take values by cursor position in that select list's fixed
 * column order and pass them to ManifestFileBuilder. Single lookups return the first matching row
 * or null, and list lookups return a TreeMap keyed and sorted by file name. Writes use compiled
 * statements inside a transaction that UserDatabase helpers open and close. Exceptions go to
 * JWLExceptionUtils.handle and are not rethrown, so a failed call yields null, an empty map, zero
 * or no change to the caller.
 */
package org.jw.jwlanguage.data.manifest.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestFileTableAttribute;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestVersionTableAttribute;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.dao.ManifestFileDAO;
import org.jw.jwlanguage.data.manifest.impl.ManifestFileBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

/**
 * Holds no instance fields, so every instance behaves the same; each method fetches its database
 * from UserDatabase at the moment it runs.
 */
public class DefaultManifestFileDAO implements ManifestFileDAO {

    /**
     * Alias for the manifest file table in the joined queries; every column prefixed with it comes
     * from that table.
     */
    protected static final String F = "F";
    /**
     * Alias for the manifest version table in the joined queries; this class uses it only for the
     * version number and the join key.
     */
    protected static final String V = "V";

    /**
     * Base join of each file row to its version row. The select list fixes cursor positions 0 to
     * 10: file ID, version ID, version number, file key, complete flag, name, type, status, path,
     * size and download ID. Every reader below walks these positions in exactly this order, so
     * adding, removing or moving a column here shifts every value they read. Because this is an
     * inner join, a file row whose version ID has no matching version row is never returned.
     */
    protected static final String SELECT_ALL =
            "select " +
            F + "." + ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + ", " +
            V + "." + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_PATH.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", " +
            F + "." + ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() +
            " from " + ManifestFileTableAttribute.TABLE.getAttributeValue() + " " + F +
            " join " + ManifestVersionTableAttribute.TABLE.getAttributeValue() + " " + V +
            " on " + F + "." + ManifestFileTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() +
            " = " + V + "." + ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue()
            ;
    
    /**
     * Adds the version number filter as the first placeholder. The name, status and type queries
     * below extend it with " and ...", so they must bind the version number before their own
     * value.
     */
    protected static final String SELECT_ALL_BY_VERSION = SELECT_ALL +
            " where " + V + "." + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + " = ? ";

    /**
     * Placeholders are the complete flag (as 1 or 0) and then the version number, in that order.
     * Rows come back ordered by file key, but the only caller re-sorts them by name in a TreeMap.
     */
    protected static final String SELECT_BY_COMPLETE_AND_VERSION = SELECT_ALL +
            " where " + F + "." + ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + " = ?" +
            " and " + V + "." + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() +
            " = ? " +
            " order by " + F + "." + ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue();

    /**
     * Placeholders are the version number, the file type name and then the complete flag as 1 or
     * 0; the three-argument getManifestFilesByType binds them in this order.
     */
    protected static final String SELECT_BY_VERSION_AND_TYPE_AND_COMPLETE = SELECT_ALL +
            " where " + V + "." + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() +
            " = ?" +
            " and " + F + "." + ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() +
            " = ?" +
            " and " + F + "." + ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() +
            " = ? " +
            " order by " + F + "." + ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue();

    /**
     * Filters on the file ID column without an alias and binds a single value, the row ID as a
     * decimal string.
     */
    protected static final String SELECT_FILE_BY_MANIFEST_FILE_ID = SELECT_ALL +
            " where " + ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + " = ?";

    /**
     * Binds a single value, the download ID as a decimal string.
     */
    protected static final String SELECT_FILE_BY_DOWNLOAD_ID = SELECT_ALL +
            " where " + ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + " = ?";

    /**
     * Placeholders are the version number and then the exact file name; the comparison is the
     * database's plain equality.
     */
    protected static final String SELECT_FILE_BY_VERSION_AND_NAME = SELECT_ALL_BY_VERSION +
            " and " + ManifestFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + " = ?";

    /**
     * Placeholders are the version number and then the status name.
     */
    protected static final String SELECT_FILES_BY_VERSION_AND_STATUS = SELECT_ALL_BY_VERSION +
            " and " + ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Takes a single placeholder, the status name, and carries no version filter, so its matches
     * can come from any version.
     */
    protected static final String SELECT_FILES_BY_STATUS = SELECT_ALL +
            " and " + ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Placeholders are the version number and then the file type name.
     */
    protected static final String SELECT_FILES_BY_VERSION_AND_TYPE = SELECT_ALL_BY_VERSION +
            " and " + ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + " = ?";

    /**
     * Counts file rows without the join. It keeps only rows whose complete flag is 0 and whose
     * status matches, limited to the version ID that a subquery finds for the version number.
     * Placeholders are the version number and then the status. The 0 is written into the SQL text
     * rather than bound.
     */
    protected static final String SELECT_UPDATE_COUNT_BY_VERSION_AND_STATUS = "select count(*) from " +
            ManifestFileTableAttribute.TABLE.getAttributeValue() +
            " where " + ManifestFileTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() +
            " = (select " + ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() +
            " from " + ManifestVersionTableAttribute.TABLE.getAttributeValue() +
            " where " + ManifestVersionTableAttribute.COLUMN_VERSION_NBR +
            " = ?)" + " and " + ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + " = " + 0 +
            " and " + ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?";

    /**
     * Inserts one file row with nine bound values in this column order. The row ID column is left
     * out, so the database assigns it and executeInsert returns it.
     */
    protected static final String INSERT_FILE = "insert into " + ManifestFileTableAttribute.TABLE.getAttributeValue() + "(" +
            ManifestFileTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_PATH.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", " +
            ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() +
            ") values (?, ?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * Rewrites every stored field except the version ID and matches the row by its ID. The row ID
     * is the ninth and last placeholder.
     */
    protected static final String UPDATE_FILE = "update " + ManifestFileTableAttribute.TABLE.getAttributeValue() + " set " +
            ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_PATH.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + " = ?, " +
            ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + " = ? where " +
            ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + " = ?";

    /**
     * Sets only the status. Placeholders are the status and then the row ID.
     */
    protected static final String UPDATE_FILE_STATUS = "update " + ManifestFileTableAttribute.TABLE.getAttributeValue() + " set " +
            ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + " = ? where " +
            ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + " = ?";

    /**
     * Sets only the download ID. Placeholders are the download ID and then the row ID.
     */
    protected static final String UPDATE_FILE_DOWNLOAD_ID = "update " + ManifestFileTableAttribute.TABLE.getAttributeValue() + " set " +
            ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + " = ? where " +
            ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + " = ?";

    /**
     * Returns a new instance on each call rather than a shared one. Since the class holds no
     * state, this changes nothing for reads. The synchronized insert, however, locks only its own
     * instance, so two instances obtained here do not exclude each other.
     */
    public static ManifestFileDAO getInstance() {
        return new DefaultManifestFileDAO();
    }

    /**
     * Private, so that instances are made only through getInstance.
     */
    private DefaultManifestFileDAO() {
    }

    /**
     * Inserts every given file under the passed version ID, ignoring any version ID the files
     * carry themselves. Returns the new row IDs in the collection's iteration order, so the n-th
     * ID belongs to the n-th file iterated.
     */
    @Override
    public synchronized List<Integer> insertManifestFiles(int manifestVersionID, Collection<ManifestFile> manifestFiles) {
        // Stays empty for an empty collection. If a row fails partway, it still holds the IDs
        // gathered for the rows before it.
        List<Integer> newIDs = new ArrayList<>();

        // An empty collection skips the database entirely and returns the empty list. A null
        // collection throws here, outside the try, so the exception reaches the caller.
        if (!manifestFiles.isEmpty()) {
            // Declared outside the try so that the finally block can hand both to endTransaction,
            // still null if getWritableDatabase or compileStatement threw.
            SQLiteDatabase db = null;
            SQLiteStatement stmt = null;
            try {
                db = UserDatabase.getInstance().getWritableDatabase();
                // All inserts share this one transaction. setTransactionSuccessful is called only
                // after the loop ends, so an exception on any row leaves the whole transaction
                // unmarked.
                db.beginTransaction();

                // Compiled once and reused for every row; only the bound values change between
                // iterations.
                stmt = db.compileStatement(INSERT_FILE);

                for (ManifestFile manifestFile : manifestFiles) {
                    // SQLite placeholders are numbered from 1. These indexes follow INSERT_FILE's
                    // column order: 1 for the version ID up to 9 for the download ID.
                    int manifestVersionIDIndex = 1;
                    int fileKeyIndex = manifestVersionIDIndex + 1;
                    int completeIndex = fileKeyIndex + 1;
                    int fileNameIndex = completeIndex + 1;
                    int fileTypeIndex = fileNameIndex + 1;
                    int fileStatusIndex = fileTypeIndex + 1;
                    int pathIndex = fileStatusIndex + 1;
                    int fileSizeIndex = pathIndex + 1;
                    int downloadIDIndex = fileSizeIndex + 1;

                    // Drops the previous row's values so that none can carry over into the next
                    // execution.
                    stmt.clearBindings();

                    stmt.bindLong(manifestVersionIDIndex, manifestVersionID);
                    // Android's bindString throws IllegalArgumentException on null, so a file with
                    // a null key, name or path aborts the batch at this point.
                    stmt.bindString(fileKeyIndex, manifestFile.getFileKey());
                    // The flag is stored as 1 or 0; the readers treat only a stored 1 as complete.
                    stmt.bindLong(completeIndex, (manifestFile.isComplete()) ? 1 : 0);
                    stmt.bindString(fileNameIndex, manifestFile.getFileName());
                    // Type and status are stored as enum constant names, which are the same
                    // strings the readers hand back to the builder and the lookups bind as
                    // filters.
                    stmt.bindString(fileTypeIndex, manifestFile.getFileType().name());
                    stmt.bindString(fileStatusIndex, manifestFile.getFileStatus().name());
                    stmt.bindString(pathIndex, manifestFile.getPath());
                    stmt.bindLong(fileSizeIndex, manifestFile.getFileSize());
                    stmt.bindLong(downloadIDIndex, manifestFile.getDownloadID());

                    // executeInsert yields the database-assigned row ID, which is narrowed to int
                    // to match the int IDs used throughout this class.
                    long newInsertID = stmt.executeInsert();
                    newIDs.add((int)newInsertID);
                }

                // Reached only when every row in the collection was inserted without throwing.
                db.setTransactionSuccessful();
            } catch(Exception e) {
                // The exception is handled here and not rethrown, so the method still returns the
                // list.
                JWLExceptionUtils.handle(e);
            } finally {
                // Runs on success and failure alike and receives the statement and database even
                // when they are still null.
                UserDatabase.endTransaction(stmt, db);
            }
        }

        return newIDs;
    }

    /**
     * Returns how many incomplete files of the given version have the given status. It returns 0
     * when none match or the query fails.
     */
    @Override
    public int getUpdateCountByVersionAndStatus(int versionNbr, String fileStatus) {
        int updateCount = 0;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_UPDATE_COUNT_BY_VERSION_AND_STATUS, new String[]{
                Integer.toString(versionNbr),
                fileStatus
            });

            // count(*) always yields exactly one row, so the body runs once; the break simply ends
            // the loop after that row.
            while(cursor.moveToNext()) {
                int colIdx = 0;
                // The count sits at position 0. The post-increment of colIdx has no later use.
                updateCount = cursor.getInt(colIdx++);
                break;
            }
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            // Runs even if rawQuery threw, in which case the cursor is still null.
            UserDatabase.closeCursor(cursor);
        }

        return updateCount;
    }
    /**
     * Looks up one file by row ID. Returns null when the ID is below 1, when no row matches, or
     * when the query fails.
     */
    @Override
    public ManifestFile getManifestFileByID(int manifestFileID) {
        ManifestFile manifestFile = null;

        // IDs below 1 are treated as absent and never reach the database.
        if (manifestFileID >= 1) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                cursor = db.rawQuery(SELECT_FILE_BY_MANIFEST_FILE_ID, new String[]{Integer.toString(manifestFileID)});

                // The return inside the loop hands back the first row. The finally block still
                // closes the cursor before the value leaves the method.
                while (cursor.moveToNext()) {
                    // Positions follow SELECT_ALL. Each colIndex++ yields the current position and
                    // then advances, so the file ID is read at 0, the version number at 2 and the
                    // complete flag at 4.
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    // Only a stored 1 reads as complete; 0 or any other value reads as false.
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String fileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String fileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    // The download ID is the last column, at position 10, so it is read without
                    // advancing colIndex.
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    // Type and status are passed to the builder as their stored strings.
                    return ManifestFileBuilder.createManifestFile()
                                .withManifestFileID(theManifestFileID)
                                .withManifestVersionID(theManifestVersionID)
                                .withFileVersion(theManifestFileVersion)
                                .withFileKey(fileKey)
                                .withComplete(complete)
                                .withFileName(fileName)
                                .withFileType(fileType)
                                .withPath(filePath)
                                .withFileSize(fileSize)
                                .withDownloadID(downloadID)
                                .withStatus(fileStatus)
                                .create();
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        // Still null here, because the only non-null result is returned from inside the loop.
        return manifestFile;
    }

    /**
     * Finds the file holding the given download ID. Values below 1 skip the query and return null,
     * as does a miss or a failure. Since the query has no order by, if several rows share the ID,
     * whichever the cursor yields first is returned.
     */
    @Override
    public ManifestFile getManifestFileByDownloadID(long downloadID) {
        ManifestFile manifestFile = null;

        if (downloadID >= 1) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                cursor = db.rawQuery(SELECT_FILE_BY_DOWNLOAD_ID, new String[]{Long.toString(downloadID)});

                // Same position walk as getManifestFileByID; the first row is returned.
                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String fileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String fileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    // Named theDownloadID so that it does not shadow the long parameter used in
                    // the query.
                    int theDownloadID = cursor.getInt(downloadIDIndex);

                    return ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(complete)
                            .withFileName(fileName)
                            .withFileType(fileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(theDownloadID)
                            .withStatus(fileStatus)
                            .create();
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        // Null on a miss, on an ID below 1, or on failure.
        return manifestFile;
    }

    /**
     * Looks up one file of a given version by exact name. A null or empty name skips the query and
     * returns null.
     */
    @Override
    public ManifestFile getManifestFileByName(int versionNbr, String name) {
        ManifestFile manifestFile = null;

        // StringUtils.isEmpty is true for both null and "", so neither value reaches the query.
        if (!StringUtils.isEmpty(name)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                // The version number must come before the name, matching the placeholder order
                // inherited from SELECT_ALL_BY_VERSION.
                cursor = db.rawQuery(SELECT_FILE_BY_VERSION_AND_NAME, new String[]{
                        Integer.toString(versionNbr),
                        name
                });

                // The first row wins, as in the other single-file lookups.
                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String fileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String fileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    return ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(complete)
                            .withFileName(fileName)
                            .withFileType(fileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(downloadID)
                            .withStatus(fileStatus)
                            .create();
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        return manifestFile;
    }

    /**
     * Collects files whose status equals the given name, keyed by file name. A null or empty
     * status returns an empty map without querying.
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByStatus(String fileStatus) {
        // A TreeMap sorts entries by file name. When two rows share a name, for example the same
        // file listed under two versions, the row read later replaces the earlier one.
        Map<String, ManifestFile> manifestFiles = new TreeMap<>();

        if (!StringUtils.isEmpty(fileStatus)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                // Binds one value, matching the single placeholder in SELECT_FILES_BY_STATUS.
                cursor = db.rawQuery(SELECT_FILES_BY_STATUS, new String[]{fileStatus});

                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String fileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    // Named theFileStatus to keep the stored value apart from the filter
                    // parameter.
                    String theFileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    ManifestFile manifestFile = ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(complete)
                            .withFileName(fileName)
                            .withFileType(fileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(downloadID)
                            .withStatus(theFileStatus)
                            .create();

                    // Keyed by the name read from the row, so the map's size can be smaller than
                    // the number of rows returned.
                    manifestFiles.put(fileName, manifestFile);
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        // If reading fails partway, the entries already put remain in the returned map.
        return manifestFiles;
    }

    /**
     * Same as the method above but restricted to one version number. Duplicate names within that
     * version still collapse to the last row read.
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByStatus(int versionNbr, String fileStatus) {
        Map<String, ManifestFile> manifestFiles = new TreeMap<>();

        if (!StringUtils.isEmpty(fileStatus)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                // The version number comes first, followed by the status, following the
                // placeholder order of SELECT_FILES_BY_VERSION_AND_STATUS.
                cursor = db.rawQuery(SELECT_FILES_BY_VERSION_AND_STATUS, new String[]{
                        Integer.toString(versionNbr),
                        fileStatus
                });

                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String fileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String theFileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    ManifestFile manifestFile = ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(complete)
                            .withFileName(fileName)
                            .withFileType(fileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(downloadID)
                            .withStatus(theFileStatus)
                            .create();

                    // A later row with the same name overwrites this entry.
                    manifestFiles.put(fileName, manifestFile);
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        // Empty when the status was null or empty, when nothing matched, or when the query failed
        // before any row was read.
        return manifestFiles;
    }

    /**
     * Returns the files of one version and type keyed by name, whether complete or not. A null or
     * empty type gives an empty map.
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByType(int versionNbr, String fileType) {
        Map<String, ManifestFile> manifestFiles = new TreeMap<>();

        if (!StringUtils.isEmpty(fileType)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                // The version number comes before the type, matching
                // SELECT_FILES_BY_VERSION_AND_TYPE.
                cursor = db.rawQuery(SELECT_FILES_BY_VERSION_AND_TYPE, new String[]{
                        Integer.toString(versionNbr),
                        fileType
                });

                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    boolean complete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    // Named theFileType to keep the stored value apart from the filter parameter.
                    String theFileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String fileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    ManifestFile manifestFile = ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(complete)
                            .withFileName(fileName)
                            .withFileType(theFileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(downloadID)
                            .withStatus(fileStatus)
                            .create();

                    // Later rows with a repeated name replace earlier ones.
                    manifestFiles.put(fileName, manifestFile);
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        return manifestFiles;
    }

    /**
     * Same as the two-argument overload but also filters on the complete flag, which is bound as
     * "1" or "0".
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByType(int versionNbr, String fileType, boolean complete) {
        Map<String, ManifestFile> manifestFiles = new TreeMap<>();

        if (!StringUtils.isEmpty(fileType)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
                // Binding order is version, type and then flag. For example, version 3 with
                // complete true binds {"3", type, "1"}.
                cursor = db.rawQuery(SELECT_BY_VERSION_AND_TYPE_AND_COMPLETE, new String[]{
                        Integer.toString(versionNbr),
                        fileType,
                        Integer.toString(complete ? 1 : 0)
                });

                while (cursor.moveToNext()) {
                    int colIndex = 0;
                    int manifestFileIDIndex = colIndex++;
                    int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                    int manifestVersionIDIndex = colIndex++;
                    int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                    int fileVersionIndex = colIndex++;
                    int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                    int fileKeyIndex = colIndex++;
                    String fileKey = cursor.getString(fileKeyIndex);
                    int completeIndex = colIndex++;
                    // Read back from the row; it equals the requested flag for every returned row,
                    // since the query matched it.
                    boolean theComplete = (cursor.getInt(completeIndex) == 1);
                    int fileNameIndex = colIndex++;
                    String fileName = cursor.getString(fileNameIndex);
                    int fileTypeIndex = colIndex++;
                    String theFileType = cursor.getString(fileTypeIndex);
                    int fileStatusIndex = colIndex++;
                    String fileStatus = cursor.getString(fileStatusIndex);
                    int filePathIndex = colIndex++;
                    String filePath = cursor.getString(filePathIndex);
                    int fileSizeIndex = colIndex++;
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int downloadIDIndex = colIndex;
                    int downloadID = cursor.getInt(downloadIDIndex);

                    ManifestFile manifestFile = ManifestFileBuilder.createManifestFile()
                            .withManifestFileID(theManifestFileID)
                            .withManifestVersionID(theManifestVersionID)
                            .withFileVersion(theManifestFileVersion)
                            .withFileKey(fileKey)
                            .withComplete(theComplete)
                            .withFileName(fileName)
                            .withFileType(theFileType)
                            .withPath(filePath)
                            .withFileSize(fileSize)
                            .withDownloadID(downloadID)
                            .withStatus(fileStatus)
                            .create();

                    // Rows arrive ordered by file key, but the map re-sorts them by name, so that
                    // order is not kept.
                    manifestFiles.put(fileName, manifestFile);
                }
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.closeCursor(cursor);
            }
        }

        return manifestFiles;
    }

    /**
     * Returns the files of one version with the requested complete flag, keyed by name. No
     * argument is checked, so the query always runs.
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByVersion(boolean complete, int versionNbr) {
        Map<String, ManifestFile> manifestFiles = new TreeMap<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            // The flag is bound first here, unlike in the type query, because
            // SELECT_BY_COMPLETE_AND_VERSION puts the complete placeholder before the version.
            cursor = db.rawQuery(SELECT_BY_COMPLETE_AND_VERSION, new String[]{
                    Integer.toString(complete ? 1 : 0),
                    Integer.toString(versionNbr)
            });

            while(cursor.moveToNext()) {
                int colIndex = 0;
                int manifestFileIDIndex = colIndex++;
                int theManifestFileID = cursor.getInt(manifestFileIDIndex);
                int manifestVersionIDIndex = colIndex++;
                int theManifestVersionID = cursor.getInt(manifestVersionIDIndex);
                int fileVersionIndex = colIndex++;
                int theManifestFileVersion = cursor.getInt(fileVersionIndex);
                int fileKeyIndex = colIndex++;
                String fileKey = cursor.getString(fileKeyIndex);
                int completeIndex = colIndex++;
                boolean theComplete = (cursor.getInt(completeIndex) == 1);
                int fileNameIndex = colIndex++;
                String fileName = cursor.getString(fileNameIndex);
                int fileTypeIndex = colIndex++;
                String fileType = cursor.getString(fileTypeIndex);
                int fileStatusIndex = colIndex++;
                String fileStatus = cursor.getString(fileStatusIndex);
                int filePathIndex = colIndex++;
                String filePath = cursor.getString(filePathIndex);
                int fileSizeIndex = colIndex++;
                int fileSize = cursor.getInt(fileSizeIndex);
                int downloadIDIndex = colIndex;
                int downloadID = cursor.getInt(downloadIDIndex);

                ManifestFile manifestFile = ManifestFileBuilder.createManifestFile()
                        .withManifestFileID(theManifestFileID)
                        .withManifestVersionID(theManifestVersionID)
                        .withFileVersion(theManifestFileVersion)
                        .withFileKey(fileKey)
                        .withComplete(theComplete)
                        .withFileName(fileName)
                        .withFileType(fileType)
                        .withPath(filePath)
                        .withFileSize(fileSize)
                        .withDownloadID(downloadID)
                        .withStatus(fileStatus)
                        .create();

                // Keyed by name; a repeated name keeps only the last row.
                manifestFiles.put(fileName, manifestFile);
            }
        } catch(Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            UserDatabase.closeCursor(cursor);
        }

        // Empty when no file matches or when the query fails before any row is read.
        return manifestFiles;
    }

    /**
     * Sets the status of one row. Nothing happens when the ID is below 1 or the status is null or
     * empty. An ID that matches no row changes nothing and is not reported.
     */
    @Override
    public void updateManifestFileStatus(int manifestFileID, String manifestFileStatus) {
        if ((manifestFileID >= 1) && (!StringUtils.isEmpty(manifestFileStatus))) {
            SQLiteDatabase db = null;
            SQLiteStatement stmt = null;
            try {
                db = UserDatabase.getInstance().getWritableDatabase();
                // A single statement in its own transaction, marked successful only if the update
                // ran without throwing.
                db.beginTransaction();

                stmt = db.compileStatement(UPDATE_FILE_STATUS);
                // The status is placeholder 1 and the row ID is placeholder 2, as in
                // UPDATE_FILE_STATUS.
                int manifestFileStatusIndex = 1;
                int manifestFileIDIndex = manifestFileStatusIndex + 1;
                stmt.bindString(manifestFileStatusIndex, manifestFileStatus);
                stmt.bindLong(manifestFileIDIndex, manifestFileID);

                // The affected-row count is ignored, so the caller cannot tell a miss from a hit.
                stmt.executeUpdateDelete();

                db.setTransactionSuccessful();
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.endTransaction(stmt, db);
            }
        }
    }

    /**
     * Sets the download ID of one row. Only the row ID is checked, so any long value, including 0
     * or a negative, is written.
     */
    @Override
    public void updateManifestFileDownloadID(int manifestFileID, long downloadID) {
        if (manifestFileID >= 1) {
            SQLiteDatabase db = null;
            SQLiteStatement stmt = null;
            try {
                db = UserDatabase.getInstance().getWritableDatabase();
                db.beginTransaction();

                stmt = db.compileStatement(UPDATE_FILE_DOWNLOAD_ID);

                // The download ID is placeholder 1 and the row ID is placeholder 2, as in
                // UPDATE_FILE_DOWNLOAD_ID.
                int downloadIDIndex = 1;
                int manifestFileIDIndex = downloadIDIndex + 1;
                stmt.bindLong(downloadIDIndex, downloadID);
                stmt.bindLong(manifestFileIDIndex, manifestFileID);

                // The affected-row count is ignored here as well.
                stmt.executeUpdateDelete();

                db.setTransactionSuccessful();
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.endTransaction(stmt, db);
            }
        }
    }

    /**
     * Writes the given file and then reads it back from the database. A null argument throws at
     * the first line. The result is null when the ID is below 1 or the row is missing, and also
     * when the read fails.
     */
    @Override
    public ManifestFile updateManifestFile(ManifestFile manifestFile) {
        // The ID is taken before the update so that the re-read targets the same row the update
        // matched.
        int manifestFileID = manifestFile.getManifestFileID();
        // Wrapping the file in a singleton list lets it reuse the batch update and its
        // transaction.
        updateManifestFiles(Collections.singletonList(manifestFile));
        // Returns stored values, such as the version number from the join, rather than the passed
        // object. Because the update swallows its errors, a failed write still returns the row as
        // it was before.
        return getManifestFileByID(manifestFileID);
    }

    /**
     * Rewrites all given rows in one transaction and never changes a row's version ID. An empty
     * collection does nothing, and a null one throws before the try.
     */
    @Override
    public void updateManifestFiles(Collection<ManifestFile> manifestFiles) {
        if (!manifestFiles.isEmpty()) {
            SQLiteDatabase db = null;
            SQLiteStatement stmt = null;
            try {
                db = UserDatabase.getInstance().getWritableDatabase();
                db.beginTransaction();

                // Compiled once and rebound for every file in the loop.
                stmt = db.compileStatement(UPDATE_FILE);

                for (ManifestFile manifestFile : manifestFiles) {
                    // Placeholders 1 to 8 take the stored fields in UPDATE_FILE's order, and
                    // placeholder 9 takes the row ID used in the where clause.
                    int fileKeyIndex = 1;
                    int completeIndex = fileKeyIndex + 1;
                    int fileNameIndex = completeIndex + 1;
                    int fileTypeIndex = fileNameIndex + 1;
                    int fileStatusIndex = fileTypeIndex + 1;
                    int pathIndex = fileStatusIndex + 1;
                    int fileSizeIndex = pathIndex + 1;
                    int downloadIDIndex = fileSizeIndex + 1;
                    int manifestFileIDIndex = downloadIDIndex + 1;

                    // Clears the previous file's values before binding the next one.
                    stmt.clearBindings();

                    stmt.bindString(fileKeyIndex, manifestFile.getFileKey());
                    stmt.bindLong(completeIndex, manifestFile.isComplete() ? 1 : 0);
                    stmt.bindString(fileNameIndex, manifestFile.getFileName());
                    stmt.bindString(fileTypeIndex, manifestFile.getFileType().name());
                    stmt.bindString(fileStatusIndex, manifestFile.getFileStatus().name());
                    stmt.bindString(pathIndex, manifestFile.getPath());
                    stmt.bindLong(fileSizeIndex, manifestFile.getFileSize());
                    stmt.bindLong(downloadIDIndex, manifestFile.getDownloadID());
                    // A file whose ID matches no row changes nothing, and this is not reported.
                    stmt.bindLong(manifestFileIDIndex, manifestFile.getManifestFileID());

                    stmt.executeUpdateDelete();
                }

                // Reached only when every update ran without throwing.
                db.setTransactionSuccessful();
            } catch(Exception e) {
                JWLExceptionUtils.handle(e);
            } finally {
                UserDatabase.endTransaction(stmt, db);
            }
        }
    }

    /**
     * Deletes rows by ID through a single UserDatabase batch helper call. When the count it
     * reports differs from the list size, the mismatch goes to JWLExceptionUtils as an exception,
     * which is not thrown.
     */
    @Override
    public void deleteManifestFiles(List<Integer> manifestFileIDs) {
        int rowsAffected = UserDatabase.getInstance().doBatchDelete(
                ManifestFileTableAttribute.TABLE.getAttributeValue(),
                ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue(),
                manifestFileIDs);
        // For example, if the helper reports 2 for a list of 3 IDs, the message reads "Only 2 of 3
        // manifest files were deleted!".
        if (rowsAffected != manifestFileIDs.size()) {
            JWLExceptionUtils.handle(new RuntimeException(
                    "Only " + rowsAffected + " of " + manifestFileIDs.size() + " manifest files were deleted!"));
        }
    }
}
