package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

import app.audio2.AudioInjections;

/**
 * Holds the connection every subclass queries through; useTransactions decides whether write
 * methods wrap their statements in a single transaction.
 */
public abstract class BaseDao {
    public final SQLiteDatabase database;
    public final boolean useTransactions;

    /**
     * A non-null database is always used as given; when null, kind 1 opens the scene (publication)
     * database and any other kind opens the element (user) database.
     */
    public BaseDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        switch (databaseKind) {
            case 1:
                this.database = (database == null) ?
                        AudioInjections.getDatabase().getSceneDatabase(true) : database;
                this.useTransactions = useTransactions;
                return;
            default:
                this.database = (database == null) ?
                        AudioInjections.getDatabase().getElementDatabase(true) : database;
                this.useTransactions = useTransactions;
                return;
        }
    }
}
