/*
 * Probes the SQLite library version once through an in-memory database, caches it, and compares it
 * against minimum versions to decide whether common table expressions and ICU tokenizers with FTS
 * are available. Wrappers around ANALYZE, index dropping and creation, transaction end and cursor
 * closing log failures instead of throwing them. The where-clause builders emit one ? placeholder
 * per list element and cast the column to text. For integer lists, convertToStringArray produces
 * the matching string values in the same order, so a caller builds the SQL with one method and
 * binds the values from the other.
 */
package org.jw.jwlanguage.data.database;

import static org.jw.jwlanguage.data.database.DatabaseConstants.AS_TEXT;
import static org.jw.jwlanguage.data.database.DatabaseConstants.CAST;
import static org.jw.jwlanguage.data.database.DatabaseConstants.IN;
import static org.jw.jwlanguage.data.database.DatabaseConstants.NOT_IN;
import static org.jw.jwlanguage.data.database.DatabaseConstants.SPACE_1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.mobile.android.core.JwCoreExtensionsKt;

import timber.log.Timber;

public class DatabaseUtil {

    /**
     * Cached result of sqlite_version(); it stays null if the probe failed, so the next call
     * probes again.
     */
    private static String sqliteVersion;
    /**
     * Boxed so that null means not yet computed; once set it is never recomputed.
     */
    private static Boolean icuSupported;

    private static final String ICU_VERSION = "3.7.13"; // ICU tokenizers and FTS need at least 3.7.13
    private static final String CTE_VERSION = "3.8.3"; // common table expressions need at least 3.8.3

    private static String getSqliteVersion() {
        if (sqliteVersion == null) {
            Cursor queryResult = null;
            SQLiteDatabase database = null;
            try {
                // An in-memory database touches no file and reports the version of the same SQLite
                // library that serves file databases in this process.
                database = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
                if (database != null) {
                    queryResult = database.rawQuery("select sqlite_version() AS sqlite_version", null);
                    if (queryResult.moveToNext()) {
                        sqliteVersion = queryResult.getString(0);
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (queryResult != null) {
                    closeCursor(queryResult);
                }
                if (database != null) {
                    database.close();
                }
            }
        }
        return sqliteVersion;
    }

    public static boolean commonTableExpressionsAreSupported() {
        String version = getSqliteVersion();
        return JwCoreExtensionsKt.compareToVersion(version, CTE_VERSION) >= 0;
    }

    public static boolean isIcuSupported() {
        if (icuSupported == null) {
            String version = getSqliteVersion();
            icuSupported = JwCoreExtensionsKt.compareToVersion(version, ICU_VERSION) >= 0;
            // log this just once
            Timber.i("SQLite version " + version + (icuSupported ? " supports " : " does not support ") + "ICU tokenizers and FTS");
        }
        return icuSupported;
    }

    /**
     * Errors are logged rather than thrown; ANALYZE gathers the statistics the query planner uses
     * to choose indexes.
     */
    public static void analyze(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.execSQL("ANALYZE");
            } catch (Exception e) {
                Timber.e(e, "Exception when analyzing database: %s", database.getPath());
            }
        }
    }

    /**
     * tableName only guards the call and labels the log; each index is dropped by name alone. An
     * exception ends the loop, so indexes after the failing one are left in place.
     */
    public static void dropIndexes(SQLiteDatabase database, String tableName, List<String> indexNames) {
        if (!StringUtils.isBlank(tableName) && indexNames != null && !indexNames.isEmpty()) {
            try {
                for (String indexName : indexNames) {
                    if (StringUtils.isNotBlank(indexName)) {
                        database.execSQL("DROP INDEX IF EXISTS " + indexName);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Exception when dropping indexes from table %s", tableName);
            }
        }
    }

    /**
     * Each entry is a complete create index statement run as is; as with dropIndexes, the first
     * failure stops the remaining statements and is only logged.
     */
    public static void createIndexes(SQLiteDatabase database, String tableName, List<String> indexSqls) {
        if (!StringUtils.isBlank(tableName) && indexSqls != null && !indexSqls.isEmpty()) {
            try {
                for (String indexSql : indexSqls) {
                    if (StringUtils.isNotBlank(indexSql)) {
                        database.execSQL(indexSql);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Exception when creating indexes for table %s", tableName);
            }
        }
    }

    /**
     * @return The number of indexes on the specified table. Or -1 if the sql fails.
     */
    public static int getNbrOfIndexes(SQLiteDatabase database, String tableName) {
        Cursor cursor = null;
        try {
            // Names starting with sqlite are SQLite's own automatic indexes for UNIQUE and PRIMARY
            // KEY constraints, so only explicitly created indexes are counted; count(*) always
            // yields one row, so a table with none returns 0.
            cursor = database.rawQuery("SELECT count(*) as indexCount FROM sqlite_master " +
                    "WHERE type = ? and tbl_name = ? and name not like ?", new String[] {"index", tableName, "sqlite%"});

            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeCursor(cursor);
        }

        return -1;
    }

    public static void beginTransaction(SQLiteDatabase database) {
        // A transaction is never nested here: if one is already open, the call only logs an error,
        // with a stack trace from the RuntimeException, and returns without throwing.
        if (database.inTransaction()) {
            Timber.e(new RuntimeException("Did not begin a new transaction, since an existing transaction is still open. Check the code!"));
        } else {
            // Non-exclusive mode begins an IMMEDIATE transaction, taking the write lock while
            // still letting other connections read.
            database.beginTransactionNonExclusive();
        }
    }

    public static void endTransaction(SQLiteStatement statement, SQLiteDatabase database) {
        closeStatement(statement);
        endTransaction(database);
    }

    public static void endTransaction(SQLiteDatabase database) {
        if (database != null) {
            try {
                // Commits if setTransactionSuccessful was called since the matching begin;
                // otherwise rolls back.
                database.endTransaction();
            } catch (Exception e) {
                Timber.e(e, "Could not end database transaction for database %s", database.getPath());
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Timber.e(e, "Exception when closing cursor");
            }
        }
    }

    public static void closeStatement(SQLiteStatement statement) {
        if (statement != null) {
            // Unlike closeCursor, this method does not catch a failure, so it reaches the caller.
            statement.close();
        }
    }

    /** Binds a string that may be null. */
    public static void bindNullable(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Builds a fragment with one ? per element; the array is used only for its length. For field
     * id and [4, 7, 9], two NUL chars become "?,?," and the extra ? gives "cast(id as text) in
     * (?,?,?)". The list must not be empty: a length of 0 asks for a char array of size -1 and
     * throws. Casting the column to text lets it match values bound as strings from
     * convertToStringArray.
     */
    public static String createWhereInClause(String field, List<Integer> listOfProbableIntegers) {
        String[] valuesAsArray = convertToStringArray(listOfProbableIntegers);
        String commas = new String(new char[valuesAsArray.length - 1]).replace("\0", "?,");
        final String inClause = commas + "?";

        return "cast(" + field + " as text)" + " in (" + inClause + ")";
    }

    public static String createWhereInClauseForStrings(String field, List<String> listOfStrings) {
        return createWhereClauseForStringsHelper(field, listOfStrings, true);
    }

    public static String createWhereNotInClauseForStrings(String field, List<String> listOfStrings) {
        return createWhereClauseForStringsHelper(field, listOfStrings, false);
    }

    /**
     * Uses the same placeholder scheme as createWhereInClause, with the list length as the
     * parameter count; isIn selects in or not in, e.g. two strings with isIn false give "cast(f as
     * text) not in (?,?)".
     */
    private static String createWhereClauseForStringsHelper(String field, List<String> listOfStrings, boolean isIn) {
        String[] valuesAsArray = listOfStrings.toArray(new String[0]);
        String commas = new String(new char[valuesAsArray.length - 1]).replace("\0", "?,");
        final String inClause = commas + "?";

        return CAST + "(" + field + SPACE_1 + AS_TEXT + ")" +
                (isIn ? IN : NOT_IN) +
                "(" + inClause + ")";
    }

    public static String createWhereInClauseForLongs(String field, List<Long> listOfLongs) {
        return createWhereInClauseForLongsHelper(field, listOfLongs, true);
    }

    public static String createWhereNotInClauseForLongs(String field, List<Long> listOfLongs) {
        return createWhereInClauseForLongsHelper(field, listOfLongs, false);
    }

    /**
     * Long variant of the same builder; a row matches only if the column cast to text reads
     * exactly as Long.toString renders the bound value.
     */
    private static String createWhereInClauseForLongsHelper(String field, List<Long> listOfLongs, boolean isIn) {
        String[] valuesAsArray = convertLongsToStringArray(listOfLongs);
        String commas = new String(new char[valuesAsArray.length - 1]).replace("\0", "?,");
        final String inClause = commas + "?";

        return CAST + "(" + field + SPACE_1 + AS_TEXT + ")" +
                (isIn ? IN : NOT_IN) +
                "(" + inClause + ")";
    }

    /**
     * A row matches only if the column cast to text reads exactly as Float.toString renders the
     * bound value.
     */
    public static String createWhereInClauseForFloats(String field, List<Float> listOfFloats) {
        String[] valuesAsArray = convertFloatsToStringArray(listOfFloats);
        String commas = new String(new char[valuesAsArray.length - 1]).replace("\0", "?,");
        final String inClause = commas + "?";

        return "cast(" + field + " as text)" + " in (" + inClause + ")";
    }

    /**
     * For table t, field f and ids [1, 2] this returns "delete from t where cast(f as text) in
     * (?,?)"; the ids are not embedded, so the caller binds them, and an empty list throws as in
     * createWhereInClause.
     */
    public static String createBulkDeleteSql(String table, String field, List<Integer> ids) {
        final String sqlPrefix = "delete from " + table + " where ";
        String[] valuesAsArray = convertToStringArray(ids);
        String commas = new String(new char[valuesAsArray.length - 1]).replace("\0", "?,");
        final String inClause = commas + "?";
        final String wherePart = "cast(" + field + " as text)" + " in (" + inClause + ")";

        return sqlPrefix + wherePart;
    }

    /**
     * Keeps list order, so element i goes to parameter i + 1; a null element throws when unboxed.
     */
    public static String[] convertToStringArray(List<Integer> probableIntegerList) {
        List<String> probableStringList = new ArrayList<>();

        for (Integer probableInteger : probableIntegerList) {
            probableStringList.add(Integer.toString(probableInteger));
        }

        return probableStringList.toArray(new String[0]);
    }

    private static String[] convertLongsToStringArray(List<Long> probableLongList) {
        List<String> probableStringList = new ArrayList<>();

        for (Long probableLong : probableLongList) {
            probableStringList.add(Long.toString(probableLong));
        }

        return probableStringList.toArray(new String[0]);
    }

    private static String[] convertFloatsToStringArray(List<Float> probableFloatList) {
        List<String> probableStringList = new ArrayList<>();

        for (Float probableFloat : probableFloatList) {
            probableStringList.add(Float.toString(probableFloat));
        }

        return probableStringList.toArray(new String[0]);
    }
}
