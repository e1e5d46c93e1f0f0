/*
 * Runs publication database upgrades by collecting the tasks registered for each schema version
 * above the old version and up to the new one, then executing them in order on the given writable
 * database. getAllUpgradeTasks creates an instance of every manifest task class by reflection and
 * groups the tasks by version, each group sorted by relative task order. getUpgradeTasksToExecute
 * walks the version enum in declaration order and joins the groups that fall inside the window.
 * executeUpgradeTasks runs the result one task at a time, and an exception from any task
 * propagates to the caller.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.impl;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.database.publication.PublicationDatabaseVersion;
import org.jw.jwlanguage.data.database.publication.upgrade.PublicationDatabaseUpgradeManager;
import org.jw.jwlanguage.data.database.publication.upgrade.task.PublicationDatabaseUpgradeTask;
import org.jw.jwlanguage.data.database.publication.upgrade.task.PublicationDatabaseUpgradeTaskManifest;

import timber.log.Timber;

public class DefaultPublicationDatabaseUpgradeManager implements PublicationDatabaseUpgradeManager {

    /**
     * Orders tasks within one version by their manifest's relative task order, ascending; tasks
     * with equal order compare as equal.
     */
    private static final Comparator<PublicationDatabaseUpgradeTask> UpgradeTaskRelativeOrderComparator = new Comparator<PublicationDatabaseUpgradeTask>() {
        @Override
        public int compare(PublicationDatabaseUpgradeTask o1, PublicationDatabaseUpgradeTask o2) {
            return Integer.valueOf(o1.getManifest().getRelativeTaskOrder()).compareTo(Integer.valueOf(o2.getManifest().getRelativeTaskOrder()));
        }
    };

    /**
     * Returns a new instance on every call; the manager has no fields, so any instance behaves the
     * same.
     */
    public static PublicationDatabaseUpgradeManager getInstance() {
        return new DefaultPublicationDatabaseUpgradeManager();
    }

    private DefaultPublicationDatabaseUpgradeManager() {
    }

    @Override
    public void executeUpgradeTasks(SQLiteDatabase writeableDatabase, int oldVersion, int newVersion) throws Exception {

        // build the list of upgrade tasks to execute
        final List<PublicationDatabaseUpgradeTask> upgradeTasksToExecute = getUpgradeTasksToExecute(oldVersion, newVersion);
        Timber.i("Found " + upgradeTasksToExecute.size() + " upgrade task(s)");
        // With no matching tasks, the database is left untouched and no further logging happens.
        if (upgradeTasksToExecute.isEmpty()) {
            return;
        }

        // Tasks run in list order: the version enum's declaration order first, then relative task
        // order. An exception from executeTask ends the loop, so later tasks do not run.
        for (PublicationDatabaseUpgradeTask task : upgradeTasksToExecute) {
            String taskMessagePostfix = "for task '" + task.getManifest().getTaskName() + "'";
            Timber.i("Starting execution " + taskMessagePostfix);
            task.executeTask(writeableDatabase);
            Timber.i("Finished execution " + taskMessagePostfix);
        }
        Timber.i("Finished all upgrade tasks");
    }

    /**
     * The window excludes oldVersion and includes newVersion. For example, with oldVersion 1 and
     * newVersion 3, only versions 2 and 3 contribute tasks, and when the two versions are equal,
     * none do.
     */
    private List<PublicationDatabaseUpgradeTask> getUpgradeTasksToExecute(int oldVersion, int newVersion) {
        Timber.i("Getting tasks for database upgrade from " + oldVersion + " to " + newVersion);
        Map<Integer, List<PublicationDatabaseUpgradeTask>> allUpgradeTasks = getAllUpgradeTasks();
        List<PublicationDatabaseUpgradeTask> upgradeTasksToExecute = new ArrayList<>();
        for (PublicationDatabaseVersion version : PublicationDatabaseVersion.values()) {

            Integer versionValue = version.getVersion();
            // Versions of zero or below are never upgrade targets and are skipped before the
            // window check.
            if (versionValue <= 0) {
                continue;
            }

            // check if version will be applied for this upgrade
            if (versionValue <= oldVersion || versionValue > newVersion) {
                Timber.i("Ignoring version " + versionValue + " because it's outside the upgrade window");
                continue;
            }

            // check that there are tasks for the given version
            final List<PublicationDatabaseUpgradeTask> versionTasks = allUpgradeTasks.get(versionValue);
            // A version inside the window that has no manifest entry is not an error; it simply
            // adds nothing.
            if (versionTasks == null || versionTasks.isEmpty()) {
                Timber.i("No upgrade tasks exist for version " + versionValue);
                continue;
            }
            // Appends the group already sorted by getAllUpgradeTasks, so its relative order is
            // kept.
            upgradeTasksToExecute.addAll(versionTasks);
            Timber.i("Added " + versionTasks.size() + " upgrade task(s) for version " + versionValue);
        }
        return upgradeTasksToExecute;
    }

    /**
     * Builds a new version-to-tasks map on every call, creating one new task instance per manifest
     * entry.
     */
    private Map<Integer, List<PublicationDatabaseUpgradeTask>> getAllUpgradeTasks() {
        final Map<Integer, List<PublicationDatabaseUpgradeTask>> result = new TreeMap<>();
        for (PublicationDatabaseUpgradeTaskManifest manifest : PublicationDatabaseUpgradeTaskManifest.values()) {
            try {
                // Reflective creation needs an accessible no-argument constructor; otherwise
                // newInstance throws, and the catch below turns that into an
                // IllegalStateException.
                final Object taskObject = manifest.getTaskClass().newInstance();
                if (taskObject instanceof PublicationDatabaseUpgradeTask) {
                    final PublicationDatabaseUpgradeTask task = (PublicationDatabaseUpgradeTask) taskObject;
                    Integer version = manifest.getDatabaseVersion();
                    List<PublicationDatabaseUpgradeTask> tasksForVersion = result.get(version);
                    if (tasksForVersion == null) {
                        tasksForVersion = new ArrayList<>();
                        result.put(version, tasksForVersion);
                    }
                    tasksForVersion.add(task);
                } else {
                    // A class that is not a task is only logged and left out; unlike an
                    // instantiation failure, it does not abort the upgrade.
                    Timber.e(new RuntimeException(manifest.getTaskClass() + " is not an instance of " + PublicationDatabaseUpgradeTask.class.getSimpleName()));
                }
            } catch (Exception e) {
                // Any instantiation failure aborts the upgrade, so it never runs a sequence
                // with gaps.
                Timber.e(e, "No upgrade tasks will be executed because of an exception!");
                throw new IllegalStateException("Failed to instantiate upgrade task " + manifest.getTaskClass(), e);
            }
        }

        // sort the task lists using the UpgradeTaskRelativeOrderComparator
        for (List<PublicationDatabaseUpgradeTask> versionBasedTasks : result.values()) {
            // Collections.sort is stable, so tasks that share a relative order stay in manifest
            // declaration order.
            Collections.sort(versionBasedTasks, UpgradeTaskRelativeOrderComparator);
        }

        return result;
    }

}
