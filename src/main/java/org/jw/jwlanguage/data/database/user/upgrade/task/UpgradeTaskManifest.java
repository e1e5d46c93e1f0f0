package org.jw.jwlanguage.data.database.user.upgrade.task;

import org.jw.jwlanguage.data.database.user.UserDatabaseVersion;

/**
 * Each entry's task class must return this same constant from getManifest, or ordering and log
 * output describe the wrong task.
 */
public enum UpgradeTaskManifest
{
    // Below represent all the upgrade tasks required to update a user db version
    CREATE_INITIAL_TABLES(UserDatabaseVersion._1.getVersion(), 1, "Create Initial User Schema", CreateInitialUserSchemaTask.class),
    MIGRATE_TO_ACD(UserDatabaseVersion._3.getVersion(), 1, "Migrate User Schema to ACD", MigrateUserSchemaToAcd.class),
    MIGRATE_TO_BACKUP_RESTORE(UserDatabaseVersion._4.getVersion(), 1, "Migrate User Schema to Backup Restore", MigrateUserSchemaToBackupRestore.class),
    MIGRATE_TO_PICTURES(UserDatabaseVersion._5.getVersion(), 1, "Migrate User Schema to Pictures", MigrateUserSchemaToPictures.class),
    MIGRATE_TO_GRAMMAR(UserDatabaseVersion._6.getVersion(), 1, "Migrate User Schema to Grammar", MigrateUserSchemaToGrammar.class),;

    /**
     * Each entry takes a distinct UserDatabaseVersion constant.
     */
    private int databaseVersion;
    /**
     * Every entry uses 1, so compareTo, which reads only this value, treats any two tasks as
     * equal.
     */
    private int relativeTaskOrder;
    private String taskName;
    private Class<? extends UpgradeTask> taskClass;

    /**
     * Enum constructors are implicitly private. These fields are set only here and have no
     * setters.
     */
    UpgradeTaskManifest(int databaseVersion, int relativeTaskOrder, String taskName, Class<? extends UpgradeTask> taskClass)
    {
        this.databaseVersion = databaseVersion;
        this.relativeTaskOrder = relativeTaskOrder;
        this.taskName = taskName;
        this.taskClass = taskClass;
    }

    /**
     * Obtains the user db version associated with this upgrade task
     * @return db version
     */
    public int getDatabaseVersion() { return databaseVersion; }

    /**
     * Obtains the relative order of an upgrade task (if upgrade tasks are working on the same db version)
     * @return order of the task; lower values run first
     */
    public int getRelativeTaskOrder() { return relativeTaskOrder; }

    /**
     * Obtains the task name
     * @return descriptive name (useful for debugging)
     */
    public String getTaskName() { return taskName; }

    /**
     * Obtains the upgrade task class which implements an upgrade
     * @return upgrade task class
     */
    public Class<? extends UpgradeTask> getTaskClass() { return taskClass; }
}
