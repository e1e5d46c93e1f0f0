package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

/**
 * The base class compareTo and toString dereference getManifest(), so it must not return null.
 */
public interface UpgradeTask extends Comparable<UpgradeTask>
{
    /**
     * Obtains the upgrade task manifest associated with an upgrade task instance
     */
    UpgradeTaskManifest getManifest();

    /**
     * Executes the upgrade task (typically using a SQL script or Java class method) upon a users db
     */
    void executeTask(SQLiteDatabase database) throws Exception;
}
