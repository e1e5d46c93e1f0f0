/*
 * Opens a SQLite database under the given name at schema version 1 with write-ahead logging
 * switched on. onCreate and onUpgrade do nothing, so a new database starts with no tables and a
 * version change alters nothing.
 */
package search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SearchDatabaseHelper extends SQLiteOpenHelper {
    public final String databaseName;

    public SearchDatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        this.databaseName = name;
    }

    public String getDatabaseName() {
        return this.databaseName;
    }

    public void onConfigure(SQLiteDatabase database) {
        super.onConfigure(database);
        database.enableWriteAheadLogging();
        setWriteAheadLoggingEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
