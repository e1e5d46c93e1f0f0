/*
 * Selects and runs database upgrade tasks for a version change. executeUpgradeTasks asks
 * getUpgradeTasksToExecute for the tasks to run. That method walks the UserDatabaseVersion values
 * and pulls per-version lists from getAllUpgradeTasks, which builds a fresh instance of every
 * UpgradeTaskManifest task class on each call, grouped by version and sorted by relative order.
 * The tasks then run one after another against the same database, and a single manager instance is
 * handed out through a lazily loaded holder class.
 */
package org.jw.jwlanguage.data.flashcard.database.upgrade.impl;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.flashcard.database.UserDatabaseVersion;
import org.jw.jwlanguage.data.flashcard.database.upgrade.UpgradeManager;
import org.jw.jwlanguage.data.flashcard.database.upgrade.task.UpgradeTask;
import org.jw.jwlanguage.data.flashcard.database.upgrade.task.UpgradeTaskManifest;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Default database upgrade manager
 */
public class DefaultUpgradeManager implements UpgradeManager
{
	/**
	 * Get instance
	 * @return instance
	 */
	public static UpgradeManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Constructor
	 */
	private DefaultUpgradeManager()
	{
	}

	@Override
	public void executeUpgradeTasks(SQLiteDatabase database, int oldVersion, int newVersion) throws Exception
	{
		// Tasks arrive already ordered: by UserDatabaseVersion declaration order across versions,
		// then by relative task order within one version.
		List<UpgradeTask> upgradeTasks = getUpgradeTasksToExecute(oldVersion, newVersion);

		JWLLogger.logInfo("Found " + upgradeTasks.size() + " upgrade task(s)");

		if (!upgradeTasks.isEmpty())
		{
			for (UpgradeTask task : upgradeTasks)
			{
				String taskNameLogSuffix = "for task '" + task.getManifest().getTaskName() + "'";
				JWLLogger.logInfo("Starting execution " + taskNameLogSuffix);

				// An exception from a task is not caught here, so it propagates to the caller and
				// the remaining tasks in the list are skipped.
				task.executeTask(database);

				JWLLogger.logInfo("Finished execution " + taskNameLogSuffix);
			}
			JWLLogger.logInfo("Finished all upgrade tasks");
		}
	}

	protected List<UpgradeTask> getUpgradeTasksToExecute(int oldVersion, int newVersion)
	{
		JWLLogger.logInfo("Getting tasks for database upgrade from " + oldVersion + " to " + newVersion);

		Map<Integer, List<UpgradeTask>> allUpgradeTasks = getAllUpgradeTasks();
		List<UpgradeTask> upgradeTasksToExecute = new ArrayList<>();
		
		// The window excludes oldVersion and includes newVersion: upgrading from 1 to 2 collects
		// only version 2 tasks, while 0 to 2 collects both version 1 and version 2 tasks. Versions
		// of zero or less are skipped without logging.
		for (UserDatabaseVersion dbVersionEnum : UserDatabaseVersion.values())
		{
			Integer dbVersion = dbVersionEnum.getVersion();

			if (dbVersion > 0)
			{
				if (dbVersion > oldVersion && dbVersion <= newVersion)
				{
					JWLLogger.logInfo("Looking for upgrade tasks for version " + dbVersion + "...");

					// A version with no manifest entries gets null from the map, which is only
					// logged.
					List<UpgradeTask> upgradeTasksForVersion = allUpgradeTasks.get(dbVersion);
					if (upgradeTasksForVersion != null && !upgradeTasksForVersion.isEmpty())
					{
						upgradeTasksToExecute.addAll(upgradeTasksForVersion);
						JWLLogger.logInfo("Added " + upgradeTasksForVersion.size() + " upgrade task(s) for version " + dbVersion);
					}
					else
					{
						JWLLogger.logInfo("No upgrade tasks exist for version " + dbVersion);
					}
				}
				else
				{
					JWLLogger.logInfo("Ignoring version " + dbVersion + " because it's outside the upgrade window");
				}
			}
		}

		return upgradeTasksToExecute;
	}

	protected Map<Integer, List<UpgradeTask>> getAllUpgradeTasks()
	{
		Map<Integer, List<UpgradeTask>> tasksByDatabaseVersion = new TreeMap<>();

		try
		{
			for (UpgradeTaskManifest taskManifest : UpgradeTaskManifest.values())
			{
				// newInstance needs each task class to have an accessible no-argument constructor;
				// if any instantiation throws, the catch below discards everything already built.
				Object upgradeTaskObject = taskManifest.getTaskClass().newInstance();
				if (upgradeTaskObject instanceof UpgradeTask)
				{
					UpgradeTask upgradeTask = (UpgradeTask) upgradeTaskObject;

					Integer dbVersion = taskManifest.getDatabaseVersion();
					List<UpgradeTask> taskListForDbVersion = tasksByDatabaseVersion.get(dbVersion);
					if (taskListForDbVersion == null)
					{
						taskListForDbVersion = new ArrayList<>();
						tasksByDatabaseVersion.put(dbVersion, taskListForDbVersion);
					}

					taskListForDbVersion.add(upgradeTask);
				}
				else
				{
					// A class that is not an UpgradeTask is reported and left out, while the other
					// tasks are still collected.
					JWLExceptionUtils.handle(new RuntimeException(taskManifest.getTaskClass() + " is not an instance of " + UpgradeTask.class.getSimpleName()));
				}
			}
		}
		catch (Exception ex)
		{
			JWLLogger.logError("No upgrade tasks will be executed because: " + ex);
			// Returning an empty map means an instantiation failure runs none of the tasks rather
			// than a partial set.
			tasksByDatabaseVersion = new TreeMap<>();
			return tasksByDatabaseVersion;
		}

		for (List<UpgradeTask> taskList : tasksByDatabaseVersion.values())
		{
			// Collections.sort is stable, so tasks with equal relative order keep the manifest's
			// declaration order.
			Collections.sort(taskList, UpgradeTaskRelativeOrderComparator);
		}

		return tasksByDatabaseVersion;
	}

	private static final Comparator<UpgradeTask> UpgradeTaskRelativeOrderComparator = new Comparator<UpgradeTask>()
	{
		@Override
		public int compare(UpgradeTask task1, UpgradeTask task2)
		{
			// Sorts in ascending order, so a task with relative order 1 runs before one with 2 in
			// the same version.
			return Integer.valueOf(task1.getManifest().getRelativeTaskOrder()).compareTo(task2.getManifest().getRelativeTaskOrder());
		}
	};

	/**
	 * Singleton holder
	 */
	private static class SingletonHolder
	{
		/**
		 * Created the first time getInstance touches the holder class, not when
		 * DefaultUpgradeManager itself is loaded.
		 */
		public static final UpgradeManager INSTANCE = new DefaultUpgradeManager();
	}
}
