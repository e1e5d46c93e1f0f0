/*
 * Base for upgrade tasks that provides three things: running SQL scripts through the app's
 * database manager, ordering by the manifest's relative task order, and a readable description
 * built from the manifest. Subclasses only supply getManifest and executeTask.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;

public abstract class AbstractPublicationDatabaseUpgradeTask implements PublicationDatabaseUpgradeTask {

    /**
     * Returns true whenever the database manager call returns; a failure shows up as a thrown
     * exception instead.
     */
    boolean executeSqlScript(SQLiteDatabase database, String sqlScript) throws Exception {
        DataManagerFactory.INSTANCE.getDatabaseManager().executeSqlScript(database, sqlScript, false);
        return true;
    }

    @Override
    public int compareTo(PublicationDatabaseUpgradeTask another) {
        // An instance compares equal to itself without reading either manifest.
        if (this == another) {
            return 0;
        }

        return Integer.valueOf(getManifest().getRelativeTaskOrder()).compareTo(another.getManifest().getRelativeTaskOrder());
    }

    @Override
    public String toString() {
        // Joins the task name, the class's simple name, the database version and the relative
        // order, separated by a comma and a space.
        return StringUtils.join(new String[] {
                getManifest().getTaskName(),
                getManifest().getTaskClass().getSimpleName(),
                Integer.toString(getManifest().getDatabaseVersion()),
                Integer.toString(getManifest().getRelativeTaskOrder())
        }, ", ");
    }
}
