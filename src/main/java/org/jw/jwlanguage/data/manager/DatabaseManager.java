package org.jw.jwlanguage.data.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.List;

import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.data.database.DatabaseType;

/**
 * Access point for the publication and user databases, plus helpers for single, batch and scripted
 * SQL.
 */
public interface DatabaseManager
{
    /**
     * These return raw SQLiteDatabase handles. The ...Instance methods below return the
     * AbstractDatabase wrappers instead.
     */
    SQLiteDatabase getPublicationDatabase();
    SQLiteDatabase getUserDatabase();
    AbstractDatabase getPublicationDatabaseInstance();
    AbstractDatabase getUserDatabaseInstance();
    String getPublicationDatabaseFileName();
    String getUserDatabaseFileName();

    boolean allDatabasesExist();

    boolean isPublicationDatabaseBootstrapped();
    boolean isUserDatabaseBootstrapped();

    /**
     * run a single SQL operation on database
     */
    int doDelete(SQLiteDatabase db, String table, String whereClause, String[] params);
    /**
     * Declares java.sql.SQLException, not android.database.SQLException. Catching one type does
     * not catch the other.
     */
    long doInsertOrThrow(SQLiteDatabase db, String tableName, String nullColumnHack, ContentValues initialValues) throws SQLException;
    int doUpdate(SQLiteDatabase db, String tableName, ContentValues values, String whereClause, String[] whereArgs);


    /**
     * does a DELETE on the given table where the given field matches a set of given values, in one batch operation
     */
    int doBatchDelete(SQLiteDatabase db, String table, String field, List<Integer> values);
    /**
     * String-valued counterpart of doBatchDelete, for fields holding text rather than integer
     * keys.
     */
    int doBatchDeleteForStrings(SQLiteDatabase db, String table, String field, List<String> values);

    /**
     * Execute atomic all or nothing transaction of SQL files
     * @param db - database handle
     * @param sqlTransaction - sql operations to apply
     * @return number of non-fatal errors
     * @throws Exception - fatal errors
     */
    int executeSQLFileInTransaction(SQLiteDatabase db, String sqlTransaction) throws Exception;

    /**
     * Execute SQL script
     * @param database database to run the script on
     * @param sqlScript script contents
     * @param ignoreErrors if true, do not throw exceptions for invalid sql statements
     * @return number of non-fatal errors (if ignoring errors)
     * @throws Exception
     */
    int executeSqlScript(SQLiteDatabase database,
                         final String sqlScript,
                         boolean ignoreErrors) throws Exception;

    /**
     * Determines if a column exists on a table in the given database
     * @param db
     * @param tableName
     * @param columnName
     * @return true if the table contains the column; otherwise false
     */
    boolean columnExists(SQLiteDatabase db, String tableName, String columnName) throws Exception;

    /**
     * Checks if a table exists
     * @param db
     * @param tableName Assumed to not be tamperable
     * @throws Exception
     */
    boolean tableExists(SQLiteDatabase db, String tableName) throws Exception;
    
    /**
     * Vacuum the specified database.
     * @param databaseType
     */
    void vacuum(DatabaseType databaseType);
}
