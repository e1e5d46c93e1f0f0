/*
 * Lists each upgrade task with the database version that triggers it, its order among tasks of
 * that version, a display name used in logs, and the class the upgrade manager instantiates
 * reflectively.
 */
package org.jw.jwlanguage.data.flashcard.database.upgrade.task;

import org.jw.jwlanguage.data.flashcard.database.UserDatabaseVersion;

/**
 * Manifest containing upgrade task details
 */
public enum UpgradeTaskManifest
{
	/**
	 * Both entries use order 1 but different versions, so the versions, not this number, decide
	 * which task runs first.
	 */
	CREATE_INITIAL_TABLES(UserDatabaseVersion._1.getVersion(), 1, "Create Initial Tables", CreateInitialTablesTask.class),
	CONVERT_FAVORITES(UserDatabaseVersion._2.getVersion(), 1, "Convert Favorites to Flashcards", ConvertFavoritesToFlashcardsTask.class);

	private int databaseVersion;
	private int relativeTaskOrder;
	private String taskName;
	/**
	 * A raw Class, so nothing at compile time checks that it implements UpgradeTask; the manager
	 * checks after instantiation, and the class needs a no-argument constructor.
	 */
	private Class taskClass;

	UpgradeTaskManifest(int databaseVersion, int relativeTaskOrder, String taskName, Class taskClass)
	{
		this.databaseVersion = databaseVersion;
		this.relativeTaskOrder = relativeTaskOrder;
		this.taskName = taskName;
		this.taskClass = taskClass;
	}

	public int getDatabaseVersion()
	{
		return databaseVersion;
	}

	public int getRelativeTaskOrder()
	{
		return relativeTaskOrder;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public Class getTaskClass()
	{
		return taskClass;
	}
}
