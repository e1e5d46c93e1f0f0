/*
 * Registry of every publication upgrade task. Each constant ties together a target database
 * version, an order within that version, a log name and the implementing class. The upgrade
 * manager instantiates each class by reflection and groups the tasks by version, while each task
 * returns its own constant from getManifest, so every entry and its class must refer to each
 * other.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.task;

import org.jw.jwlanguage.data.database.publication.PublicationDatabaseVersion;

public enum PublicationDatabaseUpgradeTaskManifest {

    CREATE_INITIAL_TABLES(PublicationDatabaseVersion._1.getVersion(),
            1,
            "Create Initial Publication Schema",
            CreateInitialPublicationSchemaTask.class),
    MIGRATE_TO_PICTURES(PublicationDatabaseVersion._2.getVersion(),
            1,
            "Migrate Publication Schema to Pictures",
            MigratePublicationSchemaToPictures.class),
    MIGRATE_TO_SENTENCES(PublicationDatabaseVersion._3.getVersion(),
            1,
            "Migrate Publication Schema to Sentences",
            MigratePublicationSchemaToSentences.class);


    private int databaseVersion;
    /**
     * Lower numbers run first among tasks for the same version; all three entries currently use 1.
     */
    private int relativeTaskOrder;
    private String taskName;
    /**
     * Raw Class; the manager instantiates it through a no-argument constructor and keeps the
     * result only if it implements the task interface.
     */
    private Class taskClass;

    PublicationDatabaseUpgradeTaskManifest(int databaseVersion, int relativeTaskOrder, String taskName, Class taskClass) {
        this.databaseVersion = databaseVersion;
        this.relativeTaskOrder = relativeTaskOrder;
        this.taskName = taskName;
        this.taskClass = taskClass;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public int getRelativeTaskOrder() {
        return relativeTaskOrder;
    }

    public String getTaskName() {
        return taskName;
    }

    public Class getTaskClass() {
        return taskClass;
    }
}
