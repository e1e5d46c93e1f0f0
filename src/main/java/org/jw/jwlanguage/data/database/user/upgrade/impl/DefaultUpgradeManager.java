package org.jw.jwlanguage.data.database.user.upgrade.impl;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.database.user.UserDatabaseVersion;
import org.jw.jwlanguage.data.database.user.upgrade.UpgradeManager;
import org.jw.jwlanguage.data.database.user.upgrade.task.UpgradeTask;
import org.jw.jwlanguage.data.database.user.upgrade.task.UpgradeTaskManifest;

import timber.log.Timber;

public class DefaultUpgradeManager implements UpgradeManager {
    /**
     * Ascending relativeTaskOrder; Collections.sort is stable, so equal orders keep manifest
     * declaration order.
     */
    private static final Comparator<UpgradeTask> UpgradeTaskRelativeOrderComparator =
            (task1, task2) -> Integer.compare(task1.getManifest().getRelativeTaskOrder(),
                    task2.getManifest().getRelativeTaskOrder());

    /**
     * Returns a new instance on every call; the class holds no state.
     */
    public static UpgradeManager getInstance() {
        return new DefaultUpgradeManager();
    }

    private DefaultUpgradeManager() {

    }

    /**
     * Tasks run by version in UserDatabaseVersion declaration order, then by relative order within
     * a version. An exception from any task propagates and the remaining tasks are not run.
     */
    @Override
    public void executeUpgradeTasks(SQLiteDatabase database, int previousVersion, int newVersion) throws Exception {
        List<UpgradeTask> upgradeTasks = getUpgradeTasksToExecute(previousVersion, newVersion);
        Timber.i("Found " + upgradeTasks.size() + " upgrade task(s)");
        if (upgradeTasks.isEmpty()) {
            return;
        }
        // Execute each of the upgrade tasks
        for (UpgradeTask task : upgradeTasks) {
            String msgSuffix = "for task '" + task.getManifest().getTaskName() + "'";
            Timber.i("Starting execution " + msgSuffix);
            task.executeTask(database);
            Timber.i("Finished execution " + msgSuffix);
        }
        Timber.i("Finished all upgrade tasks");
    }

    private List<UpgradeTask> getUpgradeTasksToExecute(int previousVersion, int newVersion) {
        Timber.i("Getting tasks for database upgrade from " + previousVersion + " to " + newVersion);
        Map<Integer, List<UpgradeTask>> upgradeTaskMap = getAllUpgradeTasks();
        List<UpgradeTask> upgradeTasks = new ArrayList<>();
        // Walk the database versions in their declared order
        for (UserDatabaseVersion databaseVersion : UserDatabaseVersion.values()) {
            int versionNumber = databaseVersion.getVersion();
            // Exclude invalid database versions
            if (versionNumber <= 0) {
                continue;
            }
            // Ignore versions that are not newer than the previous version and versions that are
            // more recent than the new version
            if ((versionNumber <= previousVersion) || (versionNumber > newVersion)) {
                Timber.i("Ignoring version " + versionNumber + " because it's outside the upgrade window");
                continue;
            }
            // Null when no manifest targets this version.
            List<UpgradeTask> tasks = upgradeTaskMap.get(versionNumber);
            if ((tasks == null) || (tasks.isEmpty())) {
                Timber.i("No upgrade tasks exist for version " + versionNumber);
                continue;
            }
            upgradeTasks.addAll(tasks);
            Timber.i("Added " + tasks.size() + " upgrade task(s) for version " + versionNumber);
        }
        return upgradeTasks;
    }

    private Map<Integer, List<UpgradeTask>> getAllUpgradeTasks() {
        // Use a TreeMap because it automatically sorts keys in natural order
        Map<Integer, List<UpgradeTask>> upgradeTaskMap = new TreeMap<>();
        for (UpgradeTaskManifest upgradeTaskManifest : UpgradeTaskManifest.values()) {
            // Convert the manifests to actual upgrade tasks
            UpgradeTask upgradeTask;
            try {
                // Needs an accessible no-argument constructor. One task class that fails to
                // instantiate aborts the whole upgrade, so no task runs at all, not just the
                // failing one.
                upgradeTask = upgradeTaskManifest.getTaskClass().newInstance();
            } catch (Exception ex) {
                Timber.e(ex, "No upgrade tasks will be executed because of an exception!");
                throw new IllegalStateException("Failed to instantiate upgrade task " + upgradeTaskManifest.getTaskClass(), ex);
            }
            // Group upgrade tasks by the database version
            Integer databaseVersion = upgradeTaskManifest.getDatabaseVersion();
            List<UpgradeTask> upgradeTasks = upgradeTaskMap.get(databaseVersion);
            if (upgradeTasks == null) {
                upgradeTasks = new ArrayList<>();
                upgradeTaskMap.put(databaseVersion, upgradeTasks);
            }
            // Add the upgrade task to the group
            upgradeTasks.add(upgradeTask);
        }
        // Sort each version group of tasks by the defined relative order of the task in the group
        // See UpgradeTaskManifest's relativeTaskOrder property
        for (List<UpgradeTask> upgradeTasks : upgradeTaskMap.values()) {
            // Sort the group of upgrade tasks by relative task order
            Collections.sort(upgradeTasks, UpgradeTaskRelativeOrderComparator);
        }
        return upgradeTaskMap;
    }
}
