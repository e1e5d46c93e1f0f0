/*
 * One upgrade step: its manifest entry sets its version and order, and executeTask applies it.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

public interface PublicationDatabaseUpgradeTask extends Comparable<PublicationDatabaseUpgradeTask> {

    PublicationDatabaseUpgradeTaskManifest getManifest();

    void executeTask(SQLiteDatabase writeableDatabase) throws Exception;
}
