/*
 * Each of the five static factories makes the same choice: with a null database it passes true and
 * ignores the caller's useTransactions, otherwise it binds the caller's database and flag.
 */
package app.data.factory;

import android.database.sqlite.SQLiteDatabase;

import app.data.lesson.ContentTableDao;
import app.data.lesson.ElementDao;
import app.data.lesson.SceneDao;
import app.data.lesson.SentenceTagDao;

/**
 * The publication-database DAOs of CmsDatabaseSync. Without a database each DAO opens the default
 * publication database and uses its own transactions; with one, it uses the given flag.
 */
public final class DaoFactory {
    public static ContentTableDao documentDao(SQLiteDatabase database, boolean useTransactions) {
        // Documents and languages share ContentTableDao and differ only in the third constructor
        // argument, 3 here and 0 in languageDao.
        return database == null ? new ContentTableDao(null, true, 3) : new ContentTableDao(database, useTransactions, 3);
    }

    public static ElementDao elementDao(SQLiteDatabase database, boolean useTransactions) {
        return database == null ? new ElementDao(null, true, 1) : new ElementDao(database, useTransactions, 1);
    }

    public static ContentTableDao languageDao(SQLiteDatabase database, boolean useTransactions) {
        return database == null ? new ContentTableDao(null, true, 0) : new ContentTableDao(database, useTransactions, 0);
    }

    public static SceneDao sceneDao(SQLiteDatabase database, boolean useTransactions) {
        return database == null ? new SceneDao(null, true, 1) : new SceneDao(database, useTransactions, 1);
    }

    public static SentenceTagDao sentenceTagAssociationDao(SQLiteDatabase database, boolean useTransactions) {
        // The element, scene and sentence-tag factories all pass 1 as the third argument; only the
        // two ContentTableDao factories differ.
        return database == null ? new SentenceTagDao(null, true, 1) : new SentenceTagDao(database, useTransactions, 1);
    }
}
