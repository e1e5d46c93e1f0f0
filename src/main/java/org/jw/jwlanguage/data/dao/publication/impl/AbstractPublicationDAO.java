package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.DatabaseUtil;

import timber.log.Timber;

/**
 * Common attributes of the publication DAOs, the counterpart of AbstractUserDAO: a null database
 * falls back to the shared publication database.
 */
abstract class AbstractPublicationDAO {

    protected SQLiteDatabase database;
    /**
     * When false, the caller owns begin, commit and end of any transaction.
     */
    protected boolean manageTransaction;

    protected AbstractPublicationDAO(SQLiteDatabase database, boolean manageTransaction) {
        this.database = database == null
                ? DataManagerFactory.INSTANCE.getDatabaseManager().getPublicationDatabase()
                : database;
        this.manageTransaction = manageTransaction;
    }

    /** Binds one row's values to the compiled statement. */
    interface RowBinder<T> {
        void bind(SQLiteStatement statement, T row);
    }

    /**
     * Runs the statement once per non-null row, inside a transaction when this DAO manages them.
     * Exceptions are logged, as in the other DAOs.
     */
    protected <T> void executeForEach(String sql, List<T> rows, RowBinder<T> binder) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(sql);
            for (T row : rows) {
                if (row == null) {
                    continue;
                }
                statement.clearBindings();
                binder.bind(statement, row);
                statement.execute();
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
