/*
 * Function0 suppliers for the lazies in SqliteHelpers, where kind selects what invoke produces.
 * Kinds 0 and 1 compare the cached version string against "3.8.3" and "3.7.13" through
 * TextAndSizeUtils.compareStrings. Any other kind queries the version from an in-memory database.
 * Kinds 0 and 1 read SqliteHelpers.VERSION_STRING_LAZY, so that field must already be assigned
 * when they are evaluated.
 */
package app.db.sqlite;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.TextAndSizeUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import kotlin.jvm.functions.Function0;

public final class SqliteVersionCheck extends Lambda implements Function0 {
    /**
     * 0 gives the 3.8.3 check, 1 the 3.7.13 check, anything else the version string.
     */
    public final int kind;

    public static final SqliteVersionCheck AT_LEAST_3_8_3 = new SqliteVersionCheck(0, 0);
    public static final SqliteVersionCheck AT_LEAST_3_7_13 = new SqliteVersionCheck(0, 1);
    public static final SqliteVersionCheck VERSION_STRING = new SqliteVersionCheck(0, 2);

    public SqliteVersionCheck(int i, int kind) {
        // The first argument is the Lambda arity, 0 for this no-argument function.
        super(i);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Object value = SqliteHelpers.VERSION_STRING_LAZY.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                // True when compareStrings(version, "3.8.3") is zero or positive.
                return Boolean.valueOf(TextAndSizeUtils.compareStrings((String) value, "3.8.3") >= 0);
            }
            case 1: {
                Object value = SqliteHelpers.VERSION_STRING_LAZY.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                return Boolean.valueOf(TextAndSizeUtils.compareStrings((String) value, "3.7.13") >= 0);
            }
            default: {
                // Reads the SQLite library version from a throwaway in-memory database.
                Cursor cursor = null;
                SQLiteDatabase sQLiteDatabase = null;
                String string;
                try {
                    // ":memory:" opens a private in-memory database, so no file is created.
                    sQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(":memory:", (SQLiteDatabase.CursorFactory) null);
                    cursor = sQLiteDatabase.rawQuery("select sqlite_version() AS sqlite_version", (String[]) null);
                    // sqlite_version() yields exactly one row, so the result of moveToNext is not
                    // checked.
                    cursor.moveToNext();
                    string = cursor.getString(0);
                } catch (Throwable throwable) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.close();
                    }
                    throw throwable;
                }
                cursor.close();
                sQLiteDatabase.close();
                return string;
            }
        }
    }
}
