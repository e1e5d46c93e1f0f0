package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;

/**
 * Shared base for user database upgrade tasks: strict script execution, ordering by manifest and a
 * readable description for logs.
 */
public abstract class AbstractUpgradeTask implements UpgradeTask
{
    /**
     * Execute SQL script, throwing on any failure
     * @param db database to run the script on
     * @param sql script contents
     * @return true
     */
    boolean executeSqlScript(SQLiteDatabase db, String sql) throws Exception
    {
        // throw exceptions for script failures
        boolean ignoreErrors = false;
        // Passing false makes any failing statement throw, which aborts the task. The manager's
        // error count is discarded.
        DataManagerFactory.INSTANCE.getDatabaseManager().executeSqlScript(db, sql, ignoreErrors);
        // Reaching this line means no exception was thrown, so the result is always true.
        return true;
    }

    @Override
    public int compareTo(UpgradeTask other) {
        // Only relativeTaskOrder is compared, and databaseVersion plays no part. Tasks with equal
        // orders compare as 0.
        if (this == other) {
            return 0;
        } else {
            // compare over existing manifests
            return Integer.compare(this.getManifest().getRelativeTaskOrder(), other.getManifest().getRelativeTaskOrder());
        }
    }

    @Override
    public String toString() {
        // Fields joined by ", " in this order: task name, class simple name, database version,
        // relative order.
        return StringUtils.join(new String[]{getManifest().getTaskName(), getManifest().getTaskClass().getSimpleName(),
                Integer.toString(getManifest().getDatabaseVersion()), Integer.toString(getManifest().getRelativeTaskOrder())}, ", ");
    }
}
