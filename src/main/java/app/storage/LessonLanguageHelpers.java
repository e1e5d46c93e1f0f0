package app.storage;

import android.database.sqlite.SQLiteDatabase;

import app.data.lesson.BaseDao;
import app.data.lesson.CmsFileDao;

/**
 * The DAOs DatabaseWriteTask writes the language tables of the publication database through
 * (ElementLanguage, VideoLanguage, DocumentLanguage, SceneLanguage): each gives the database to
 * use (the given one, or the publication database when null) and whether each write phase opens
 * its own transaction.
 */
public final class LessonLanguageHelpers {
    private LessonLanguageHelpers() {
    }

    public static BaseDao elementLanguageDao(SQLiteDatabase database, boolean useTransactions) {
        return new CmsFileDao(database, useTransactions, 0);
    }

    public static BaseDao videoLanguageDao(SQLiteDatabase database, boolean useTransactions) {
        return new CmsFileDao(database, useTransactions, 0);
    }

    public static BaseDao documentLanguageDao(SQLiteDatabase database, boolean useTransactions) {
        return new CmsFileDao(database, useTransactions, 0);
    }

    public static BaseDao sceneLanguageDao(SQLiteDatabase database, boolean useTransactions) {
        return new CmsFileDao(database, useTransactions, 0);
    }
}
