/*
 * Hands out the app's publication and user SQLite databases and wraps common SQL work on any
 * SQLiteDatabase: table and column checks, running semicolon-separated scripts, plain
 * insert/update/delete, and deletes of long id lists in bounded batches. getDatabase is the only
 * route to a database. It refuses when the database directory is blank, records the
 * AbstractDatabase instances on first use, and returns handles from the Koin-resolved
 * ElementMetricDao. The bootstrapped checks and instance getters only read the two fields
 * getDatabase fills, so they report false or null until a database has been requested through this
 * same object.
 */
package org.jw.jwlanguage.data.manager.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.data.database.DatabaseType;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.PublicationDatabase;
import org.jw.jwlanguage.data.database.user.UserDatabase;
import org.jw.jwlanguage.data.database.user.table.IntentTaskTableAttribute;
import org.jw.jwlanguage.data.database.user.upgrade.task.CreateInitialUserSchemaTask;
import org.jw.jwlanguage.data.manager.DatabaseManager;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;

import app.audio2.ElementMetricDao;

import timber.log.Timber;

public class DefaultDatabaseManager implements DatabaseManager {
    /**
     * Splits at a semicolon that ends a line. The semicolon, any whitespace after it and one
     * newline or carriage return are consumed, so a semicolon followed by more text on the same
     * line does not split.
     */
    private static final String SQL_FILE_REGEX = ";(\\s)*[\n\r]";

    /**
     * Set on the first PUBLICATION request and kept after that. It is read by
     * getPublicationDatabaseInstance and isPublicationDatabaseBootstrapped, but it is not what
     * produces the returned SQLiteDatabase.
     */
    private AbstractDatabase publicationDatabase;
    private AbstractDatabase userDatabase;

    /**
     * Each call builds a new manager, so the cached fields are per object; a fresh instance
     * reports nothing bootstrapped until it opens a database itself.
     */
    public static DatabaseManager getInstance() {
        return new DefaultDatabaseManager();
    }

    private DefaultDatabaseManager() {
    }

    /**
     * A null type is a caller error and throws. A blank database directory counts as not ready: it
     * is logged and answered with null, which allDatabasesExist relies on.
     */
    private SQLiteDatabase getDatabase(DatabaseType databaseType) {
        if (databaseType == null) {
            throw new IllegalArgumentException("databaseType cannot be null!");

            // Verify that the directory has been set, if it has not then return null
        } else if (StringUtils.isBlank(FileSystemUtil.getDatabaseDirectory())){
            Timber.e(new RuntimeException("Database directory is not established!"));
            return null;
        }

        switch (databaseType) {
            case PUBLICATION:
                if (publicationDatabase == null) {
                    publicationDatabase = PublicationDatabase.Companion.create();
                }
                // the app's publication database is the one its Koin helper creates from the shipped scripts
                return KoinJavaComponent.<ElementMetricDao>get(ElementMetricDao.class).getSceneDatabase(true);

            case USER:
                if (userDatabase == null) {
                    userDatabase = UserDatabase.Companion.create();
                }
                // the app's user database is the one its Koin helper creates and upgrades (version 8)
                ElementMetricDao helper = KoinJavaComponent.<ElementMetricDao>get(ElementMetricDao.class);
                SQLiteDatabase userDb = helper.getElementDatabase(true);
                // its version 7 dropped the older task queue's IntentTask table; the older initial schema task (its
                // script creates only what is missing) makes it again
                if (!helper.tableExists(userDb, IntentTaskTableAttribute.TABLE.getAttributeValue())) {
                    try {
                        new CreateInitialUserSchemaTask().executeTask(userDb);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                return userDb;

            default:
                return null;
        }
    }

    @Override
    public String getPublicationDatabaseFileName() {
        return PublicationDatabase.Companion.getDatabaseFileName();
    }

    @Override
    public SQLiteDatabase getPublicationDatabase() {
        return getDatabase(DatabaseType.PUBLICATION);
    }

    @Override
    public AbstractDatabase getPublicationDatabaseInstance() {
        return publicationDatabase;
    }

    @Override
    public String getUserDatabaseFileName() {
        return UserDatabase.Companion.getDatabaseFileName();
    }

    @Override
    public SQLiteDatabase getUserDatabase() {
        return getDatabase(DatabaseType.USER);
    }

    @Override
    public AbstractDatabase getUserDatabaseInstance() {
        return userDatabase;
    }

    @Override
    public boolean isUserDatabaseBootstrapped() {
        return userDatabase != null;
    }

    @Override
    public boolean isPublicationDatabaseBootstrapped() {
        return publicationDatabase != null;
    }

    @Override
    public boolean allDatabasesExist() {
        // Both lookups go through getDatabase and carry its side effects: instances get created
        // and the user schema check may run. The USER lookup is skipped when PUBLICATION yields
        // null.
        return getDatabase(DatabaseType.PUBLICATION) != null
                && getDatabase(DatabaseType.USER) != null;
    }

    @Override
    public boolean tableExists(SQLiteDatabase database, String tableName) throws Exception {
        if (database == null || StringUtils.isEmpty(tableName)) {
            return false;
        }

        String sql = null;
        Cursor cursor = null;

        try {
            // count(*) yields exactly one row, so the loop body returns on its first pass. The
            // table name is bound as a parameter.
            sql = "select count(*) from sqlite_master where type = 'table' and name = ?";
            cursor = database.rawQuery(sql, new String[]{tableName});

            while (cursor.moveToNext()) {
                return cursor.getInt(0) > 0;
            }
            return false;
        } catch (Exception ex) {
            Timber.e(ex, "Exception when executing SQL: '" + sql + "': " + ex.getMessage());
            // The failure is logged with the query text and then rethrown, and the cursor reaches
            // DatabaseUtil.closeCursor on every path, even while it is still null.
            throw ex;
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
    }

    @Override
    public boolean columnExists(SQLiteDatabase database, String tableName, String columnName) throws Exception {
        if (database == null || StringUtils.isEmpty(tableName)
                || StringUtils.isEmpty(columnName)) {
            return false;
        }

        String sql = null;
        Cursor cursor = null;

        try {
            sql = "PRAGMA table_info(" + tableName + ")";
            cursor = database.rawQuery(sql, new String[0]);

            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));

                // The comparison is case-sensitive: asking for "Name" when the column is "name"
                // returns false.
                if (StringUtils.equals(columnName, name)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            Timber.e(ex, "Exception when executing SQL: '" + sql + "': " + ex.getMessage());
            throw ex;
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
    }

    @Override
    public int executeSQLFileInTransaction(SQLiteDatabase database, String sqlFile) throws Exception {
        // A null database or an empty path does nothing and reports zero statements, whereas a
        // non-empty path to a missing file throws.
        if (database == null || StringUtils.isEmpty(sqlFile)) {
            return 0;
        }

        File file = new File(sqlFile);

        if (!file.exists()) {
            throw new RuntimeException("No SQL to execute because no file exists at: " + sqlFile);
        }

        String sql = AppUtils.readFile(file);

        return executeSqlScript(database, sql, true);
    }

    @Override
    public int executeSqlScript(SQLiteDatabase database, String sqlScript, boolean doInTransaction) throws Exception {
        int numExecutions = 0;
        // Example: "CREATE TABLE a(x);\nINSERT INTO a VALUES(1);\n" splits into two statements
        // without their semicolons, and split drops the trailing empty piece, so the method
        // returns 2. A null script throws here, before any transaction starts.
        String[] sqlStatements = sqlScript.split(SQL_FILE_REGEX);
        // Kept outside the loop so the catch block can log the statement that failed.
        String statement = null;

        try {
            if (doInTransaction) {
                database.beginTransaction();
            }

            for (String sql : sqlStatements) {
                statement = StringUtils.trim(sql);

                // Blank pieces, such as the one between two line-ending semicolons, are skipped
                // and not counted.
                if (StringUtils.isNotEmpty(statement)) {
                    database.execSQL(statement);
                    numExecutions++;
                }
            }

            // The success mark is set only after every statement has run. If one throws, the
            // transaction ends without it and the script's changes are not kept. Without a
            // transaction, statements before the failing one are already applied.
            if (doInTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            Timber.e(ex, "Exception when attempting to execute SQL statement: '" + statement + "'");
            throw ex;
        } finally {
            if (doInTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }

        return numExecutions;
    }

    @Override
    public long doInsertOrThrow(SQLiteDatabase database, String tableName, String nullColumnHack, ContentValues values) throws SQLException {
        return database.insertOrThrow(tableName, nullColumnHack, values);
    }

    @Override
    public int doUpdate(SQLiteDatabase database, String tableName, ContentValues values,
                        String whereClause, String[] whereArgs) {
        return database.update(tableName, values, whereClause, whereArgs);
    }

    @Override
    public int doDelete(SQLiteDatabase database, String tableName, String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    @Override
    public int doBatchDelete(SQLiteDatabase database, String tableName, String fieldName, List<Integer> ids) {
        int outcome = 0;

        if (ids != null && !ids.isEmpty()) {
            // Ids go in batches of at most 999 so each IN clause stays within SQLite's default
            // limit on bound parameters. For example, 2500 ids make batches of 999, 999 and 502:
            // three deletes whose row counts are summed. Null or empty input runs no query and
            // returns 0.
            List<List<Integer>> batches = ExtensionsKt.partition(ids, 999);

            for (List<Integer> batch : batches) {
                outcome += database.delete(tableName, DatabaseUtil.createWhereInClause(fieldName, batch), DatabaseUtil.convertToStringArray(batch));
            }
        }

        return outcome;
    }

    @Override
    public int doBatchDeleteForStrings(SQLiteDatabase database, String tableName, String fieldName, List<String> strings) {
        int outcome = 0;
        
        if (strings != null && !strings.isEmpty()) {
            List<List<String>> batches = ExtensionsKt.partition(strings, 999);

            for (List<String> batch : batches) {
                // Uses the same batching as doBatchDelete, with the strings themselves passed as
                // bind arguments in list order.
                outcome += database.delete(tableName, DatabaseUtil.createWhereInClauseForStrings(fieldName, batch), batch.toArray(new String[0]));
            }
        }

        return outcome;
    }

    @Override
    public void vacuum(DatabaseType databaseType) {
        // do nothing
    }
}
