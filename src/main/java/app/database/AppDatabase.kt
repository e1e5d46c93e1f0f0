@file:JvmName("AppDatabase")
package app.database

import android.database.sqlite.SQLiteDatabase
import app.data.lesson.CmsFileDao

/**
 * The CmsFile table of the publication database, through [database] (null: the DAO opens its
 * own), with each write in its own transaction when [useTransactions] is true.
 */
fun wrapDatabase(database: SQLiteDatabase?, useTransactions: Boolean): CmsFileDao =
    CmsFileDao(database, useTransactions, 0)
