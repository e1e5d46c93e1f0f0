package app.database

import android.database.sqlite.SQLiteDatabase
import app.data.lesson.CmsFileDao

/** The DAOs the content repositories open: null opens the app's own database. */
object DaoFactory {
    @JvmStatic
    fun baseDao(database: SQLiteDatabase?, useTransactions: Boolean): DocumentDao = DocumentDao(database, useTransactions)

    @JvmStatic
    fun documentDao(database: SQLiteDatabase?, useTransactions: Boolean): DocumentDao = DocumentDao(database, useTransactions)

    /** The CmsFile rows (media and audio files). */
    @JvmStatic
    fun mediaFileDao(database: SQLiteDatabase?, useTransactions: Boolean): CmsFileDao = CmsFileDao(database, useTransactions, 0)
}
