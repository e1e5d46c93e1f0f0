/*
 * Reads and writes rows of the intent-task table in the user SQLite database and maps each row to
 * an IntentTask. Every full-row query reuses one fixed column list, and createFromCursor reads
 * that list back by position, so the two must stay in step. Writes compile a statement, bind
 * values by index and, when this DAO manages transactions, wrap the work in a transaction that is
 * marked successful only after the statement has run. Read failures are logged and turned into
 * null, false, ERROR or an empty or partial result rather than thrown.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.IntentTaskDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.IntentTaskTableAttribute;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

import timber.log.Timber;

/**
 * User Database DAO: Intent Task Table
 */

class DefaultIntentTaskDAO extends AbstractUserDAO implements IntentTaskDAO {

    /**
     * Column order here is a contract: createFromCursor reads index 0 as id, 1 priority, 2 type, 3
     * input, 4 concurrent, 5 timeout, 6 status and 7 attempts, so adding or reordering a column
     * needs the same change there.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " +
            IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_TYPE.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_INPUT.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_CONCURRENT.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_TIMEOUT.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + ", " +
            IntentTaskTableAttribute.COLUMN_TASK_ATTEMPTS.getAttributeValue() + " from " +
            IntentTaskTableAttribute.TABLE.getAttributeValue();

    private static final String SELECT_BY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " + IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue() + " = ?";

    /**
     * List queries sort by ascending priority number, then by id, so tasks with equal priority
     * come back in id order.
     */
    private static final String SELECT_ALL =
            SELECT_ALL_COLUMNS_FROM_TABLE + " order by " +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue();

    private static final String SELECT_BY_TYPE_AND_INPUT =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                    IntentTaskTableAttribute.COLUMN_TASK_TYPE.getAttributeValue() + " = ? and " +
                    IntentTaskTableAttribute.COLUMN_TASK_INPUT.getAttributeValue() + " = ? " +
                    "order by " +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue();

    private static final String SELECT_BY_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " + IntentTaskTableAttribute.COLUMN_TASK_TYPE.getAttributeValue() + " = ? " +
                    "order by " +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue();

    private static final String SELECT_BY_STATUS =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " = ? " +
                    "order by " +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue();

    /**
     * Reads only the status column, so getTaskStatus does not build a whole IntentTask.
     */
    private static final String SELECT_STATUS_BY_ID =
            "select " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() +
                    " from " + IntentTaskTableAttribute.TABLE.getAttributeValue() +
                    " where " + IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue() + " = ?";

    /**
     * Ends with a bare "where " and is not usable alone; getTaskStatuses appends an id in-clause
     * to it.
     */
    private static final String SELECT_TASK_ID_AND_STATUS =
            "select " + IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue() + ", " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() +
                    " from " + IntentTaskTableAttribute.TABLE.getAttributeValue() +
                    " where ";

    /**
     * "Unfinished" means any status other than the one bound to the placeholder, which
     * getAllUnfinishedTasks fills with COMPLETED.
     */
    private static final String SELECT_UNFINISHED_TASKS =
            SELECT_ALL_COLUMNS_FROM_TABLE + " " +
                    "where " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " != ? " +
                    "order by " +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue();

    /**
     * Ends with a dangling "and " that the caller completes with an in-clause; the one status
     * placeholder comes before the in-clause placeholders, so its argument must come first in the
     * argument array.
     */
    private static final String SELECT_COUNT_UNFINISHED_TASKS_ONE_STATUS =
            "select count(*) from " + IntentTaskTableAttribute.TABLE.getAttributeValue() + " where " +
                    IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " != ? and ";

    /**
     * Like the one-status form but excludes two statuses; both status arguments must precede the
     * in-clause arguments.
     */
    private static final String SELECT_COUNT_UNFINISHED_TASKS_TWO_STATUSES =
            "select count(*) from " + IntentTaskTableAttribute.TABLE.getAttributeValue() + " where " +
                    IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " != ? and " +
                    IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " != ? and ";

    /**
     * The task id column is not listed, so the database assigns it; the seven placeholders are
     * bound as 1 to 7 in this column order by both insert methods.
     */
    private static final String INSERT_TASK =
            "insert into " + IntentTaskTableAttribute.TABLE.getAttributeValue() + "(" +
                    IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_TYPE.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_INPUT.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_CONCURRENT.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_TIMEOUT.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + ", " +
                    IntentTaskTableAttribute.COLUMN_TASK_ATTEMPTS.getAttributeValue() +
                    ") values (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Only status and attempts are rewritten; priority, type, input, concurrency and timeout of an
     * existing row never change through this statement.
     */
    private static final String UPDATE_TASK =
            "update " + IntentTaskTableAttribute.TABLE.getAttributeValue() + " set " +
                    IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " = ?, " +
                    IntentTaskTableAttribute.COLUMN_TASK_ATTEMPTS.getAttributeValue() + " = ? " +
                    "where " + IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue() + " = ?";

    /**
     * Placeholders are the new status, the minimum attempt count and the current status to match,
     * bound in that order by updateFailedTasks.
     */
    private static final String UPDATE_FAILED_TASKS =
            "update " + IntentTaskTableAttribute.TABLE.getAttributeValue() +
                    " set " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " = ? " +
                    "where " + IntentTaskTableAttribute.COLUMN_TASK_ATTEMPTS.getAttributeValue() + " >= ? " +
                    "and " + IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue() + " = ?";

    /**
     * Convenience factory that passes a null database and asks the DAO to manage its own
     * transactions.
     */
    public static IntentTaskDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Every call returns a new DAO; pass manageTransactions as false when the caller already holds
     * a transaction on db and will end it itself.
     */
    public static IntentTaskDAO getInstance(SQLiteDatabase db, boolean manageTransactions) {
        return new DefaultIntentTaskDAO(db, manageTransactions);
    }

    private DefaultIntentTaskDAO(SQLiteDatabase db, boolean manageTransactions) {
        super(db, manageTransactions);
    }

    /**
     * Returns only the first row's task. Null means no matching row, a query failure, or a row
     * that createFromCursor rejected.
     */
    private IntentTask buildOne(String queryString, String[] queryStringArguments) {
        Cursor c = null;
        IntentTask ret;
        try {
            c = database.rawQuery(queryString, queryStringArguments);
            // moveToNext on a fresh cursor moves to the first row and returns false when the
            // result is empty.
            if (c.moveToNext()) {
                ret = createFromCursor(c);
            } else {
                ret = null;
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        } finally {
            // Runs on both the success and the exception path, so the cursor is released even when
            // rawQuery or createFromCursor throws.
            DatabaseUtil.closeCursor(c);
        }
        return ret;
    }

    /**
     * Never returns null. On an exception the rows already read are kept, so the list can be
     * partial.
     */
    private List<IntentTask> buildMany(String queryString, String[] queryStringArguments) {
        List<IntentTask> ret = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery(queryString, queryStringArguments);
            while (c.moveToNext()) {
                // createFromCursor may return null for a rejected row and that null is still
                // added, so callers must skip null entries.
                ret.add(createFromCursor(c));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }
        return ret;
    }

    /**
     * Reads the eight columns by position in the order of SELECT_ALL_COLUMNS_FROM_TABLE, so it
     * must only be given cursors from queries built on that prefix.
     */
    private IntentTask createFromCursor(Cursor c) {
        int col = 0;
        // col++ yields the current index and then advances it, so each read takes the next column,
        // 0 through 7.
        final int table_task_id = c.getInt(col++);
        final int table_task_priority = c.getInt(col++);
        final String table_task_type = c.getString(col++);
        final String table_task_input = c.getString(col++);
        final int table_task_concurrent = c.getInt(col++);
        final int table_task_timeout = c.getInt(col++);
        final String table_task_status = c.getString(col++);
        final int table_task_attempts = c.getInt(col++);

        // Type is checked first, so a row whose type code no longer matches any IntentTaskType is
        // dropped quietly, without a log entry.
        IntentTaskType taskType = IntentTaskType.valueOfNaturalKey(table_task_type);
        if (taskType == null) {
            // Unrecognized task type code; ignore it
            return null;
        }
        // Insert methods store an empty input as NULL, so a task saved with empty input is dropped
        // and logged here when read back.
        if (table_task_input == null) {
            // A null task input is not expected.
            // Log the task type being ignored here and skip the task.
            Exception e = new RuntimeException("Task input is null for: " + taskType);
            Timber.e(e);
            return null;
        }

        IntentTaskPriority intentTaskPriority = IntentTaskPriority.valueOfPriority(table_task_priority);
        IntentTaskStatus intentTaskStatus = IntentTaskStatus.valueOfNaturalKey(table_task_status);

        // Concurrency is stored as an integer flag: only 1 reads back as true, and 0 or any other
        // value as false.
        return IntentTask.Companion.create(table_task_id, intentTaskPriority, taskType, table_task_input,
                table_task_concurrent == 1, table_task_timeout, intentTaskStatus, table_task_attempts);
    }

    @Override
    public IntentTask getTask(int id) {
        // The id is bound as a string argument because rawQuery only takes String selection
        // arguments.
        String[] whereArgs = new String[]{Integer.toString(id)};
        return buildOne(SELECT_BY_ID, whereArgs);
    }

    @Override
    public List<IntentTask> getAllTasks() {
        // Null arguments because SELECT_ALL has no placeholders.
        return buildMany(SELECT_ALL, null);
    }

    @Override
    public IntentTaskStatus getTaskStatus(int intentTaskID) {
        // Ids below 1 are rejected without a query and reported as ERROR, the same answer as for
        // an unknown id or a failed query.
        if (intentTaskID < 1) {
            return IntentTaskStatus.ERROR;
        }
        Cursor c = null;
        // ERROR is the default, so it is returned when no row matches as well as on failure.
        IntentTaskStatus status = IntentTaskStatus.ERROR;
        try {
            final String[] queryArgs = new String[]{Integer.toString(intentTaskID)};
            c = database.rawQuery(SELECT_STATUS_BY_ID, queryArgs);

            if (c.moveToNext()) {
                String taskStatus = c.getString(0);
                status = IntentTaskStatus.valueOfNaturalKey(taskStatus);
            }
            // Returning inside try still runs the finally block, so the cursor is closed before
            // the value leaves the method.
            return status;
        } catch (Exception e) {
            Timber.e(e);
            return status;
        } finally {
            DatabaseUtil.closeCursor(c);
        }
    }

    @Override
    public Map<Integer, IntentTaskStatus> getTaskStatuses(final Set<Integer> taskIDs) {
        // A TreeMap keeps the result sorted by ascending task id. Ids with no row are simply
        // missing from the map.
        final TreeMap<Integer,IntentTaskStatus> statuses = new TreeMap<>();

        if (taskIDs == null || taskIDs.isEmpty()) {
            return  statuses;
        }

        // break into batches to limit size of query
        final List<Integer> taskList = new ArrayList<>(taskIDs);
        // Each slice becomes its own query, with one bound argument per id, keeping every
        // statement to at most 999 ids.
        for (final List<Integer> taskSlice : ExtensionsKt.partition(taskList, 999)) {
            Cursor c = null;
            try {
                final String query = SELECT_TASK_ID_AND_STATUS +
                        DatabaseUtil.createWhereInClause(IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue(),
                                taskSlice);
                final String[] queryArgs = DatabaseUtil.convertToStringArray(taskSlice);

                // The in-clause values are passed as bound arguments in slice order, matching the
                // order of the ids in the appended clause.
                c = database.rawQuery(query, queryArgs);

                while (c.moveToNext()) {
                    int col = 0;
                    final int taskID = c.getInt(col++);
                    String taskStatus = c.getString(col++);
                    IntentTaskStatus status = IntentTaskStatus.valueOfNaturalKey(taskStatus);
                    statuses.put(taskID, status);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                DatabaseUtil.closeCursor(c);
            }
        }
        return statuses;
    }

    @Override
    public List<IntentTask> getAllUnfinishedTasks() {
        return buildMany(SELECT_UNFINISHED_TASKS,
                new String[]{IntentTaskStatus.COMPLETED.getNaturalKey()});
    }

    @Override
    public boolean hasRunningTasksWithHighPriority(boolean ignored) {
        final List<IntentTask> tasks = getTasksByStatus(IntentTaskStatus.RUNNING);
        for (final IntentTask intentTask : tasks) {
            if (intentTask == null) {
                continue;
            }
            final IntentTaskPriority priority = intentTask.getTaskPriority();
            // Lower numbers mean higher priority here: a running task counts when its priority
            // number is at or below HIGH's, which covers HIGH and anything ranked above it.
            final boolean runWithHighPriority = (priority.getPriority() <= IntentTaskPriority.HIGH.getPriority());
            if (runWithHighPriority) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasUnfinishedTasks(List<IntentTaskPriority> intentTaskPriorities, boolean checkForInternet) {
        Cursor c = null;
        try {
            List<Long> priorityLongs = new ArrayList<>();
            List<String> priorityStrings = new ArrayList<>();
            for (IntentTaskPriority priority: intentTaskPriorities) {
                // Numbers go to the in-clause builder, and the same values as strings become the
                // bound arguments for its placeholders.
                priorityLongs.add(Long.valueOf(priority.getPriority()));
                priorityStrings.add(Long.valueOf(priority.getPriority()).toString());
            }
            String query;
            String [] args;
            // With checkForInternet true, only COMPLETED is excluded, so tasks waiting for
            // internet still count as unfinished; with false they are excluded too.
            if (checkForInternet) {
                query = SELECT_COUNT_UNFINISHED_TASKS_ONE_STATUS +
                        DatabaseUtil.createWhereInClauseForLongs(
                                IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue(), priorityLongs);
                List<String> statuses = new ArrayList<>();
                statuses.add(IntentTaskStatus.COMPLETED.getNaturalKey());
                // Arguments must match placeholder order: the status first, then one entry per
                // priority, e.g. [COMPLETED key, "1", "2"] for two priorities numbered 1 and 2.
                statuses.addAll(priorityStrings);
                args = statuses.toArray(new String[statuses.size()]);
            } else {
                query = SELECT_COUNT_UNFINISHED_TASKS_TWO_STATUSES +
                        DatabaseUtil.createWhereInClauseForLongs(
                                IntentTaskTableAttribute.COLUMN_TASK_PRIORITY.getAttributeValue(), priorityLongs);
                List<String> statuses = new ArrayList<>();
                statuses.add(IntentTaskStatus.COMPLETED.getNaturalKey());
                // Two status placeholders precede the priority in-clause in the two-status query,
                // so both status keys are added before the priorities.
                statuses.add(IntentTaskStatus.WAITING_FOR_INTERNET.getNaturalKey());
                statuses.addAll(priorityStrings);
                args = statuses.toArray(new String[statuses.size()]);
            }
            c = database.rawQuery(query, args);
            if (c.moveToNext()) {
                int count = c.getInt(0);
                // Only a positive count returns true. An empty cursor or a failure falls through
                // to false.
                if (count > 0) {
                    Timber.i("Found " + count + " unfinished tasks");
                    return true;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }
        return false;
    }

    @Override
    public boolean hasUnfinishedDownloadAllTasks() {
        Cursor c = null;
        try {
            List<String> types = new ArrayList<>();
            for (IntentTaskType taskType: IntentTaskType.getTypesForDownloadAll()) {
                types.add(taskType.getNaturalKey());
            }
            String query = SELECT_COUNT_UNFINISHED_TASKS_TWO_STATUSES +
                    DatabaseUtil.createWhereInClauseForStrings(
                            IntentTaskTableAttribute.COLUMN_TASK_TYPE.getAttributeValue(), types);
            List<String> statuses = new ArrayList<>();
            statuses.add(IntentTaskStatus.COMPLETED.getNaturalKey());
            statuses.add(IntentTaskStatus.WAITING_FOR_INTERNET.getNaturalKey());
            // Type keys follow the two status keys, matching the placeholder order of the
            // two-status query plus the appended type in-clause.
            statuses.addAll(types);
            String [] args = statuses.toArray(new String[statuses.size()]);
            c = database.rawQuery(query, args);
            if (c.moveToNext()) {
                int count = c.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(c);
        }
        return false;
    }

    @Override
    public List<IntentTask> getTasksByType(IntentTaskType intentTaskType) {
        List<IntentTask> intentTasks = new ArrayList<>();
        // A null type gives an empty list without touching the database.
        if (intentTaskType == null){
            return intentTasks;
        }
        final String[] whereArgs = new String[] {intentTaskType.getNaturalKey()};
        return buildMany(SELECT_BY_TYPE, whereArgs);
    }

    @Override
    public List<IntentTask> getTasksByTypeAndInput(IntentTaskType intentTaskType, String intentTaskInput) {
        List<IntentTask> intentTasks = new ArrayList<>();
        if (intentTaskType == null){
            return intentTasks;
        }
        // A null input is sent as the empty string, because a String selection argument cannot
        // carry a null.
        final String[] whereArgs = new String[] {intentTaskType.getNaturalKey(), intentTaskInput == null ?  "" : intentTaskInput};
        return buildMany(SELECT_BY_TYPE_AND_INPUT, whereArgs);
    }

    @Override
    public List<IntentTask> getTasksByStatus(IntentTaskStatus intentTaskStatus) {
        List<IntentTask> intentTasks = new ArrayList<>();
        if (intentTaskStatus == null){
            return intentTasks;
        }
        final String[] whereArgs = new String[] {intentTaskStatus.getNaturalKey()};
        return buildMany(SELECT_BY_STATUS, whereArgs);
    }

    /**
     * Returns the new row id, or -1 when the task or its type is null or the insert fails.
     * executeInsert returns a long that is narrowed to int here.
     */
    @Override
    public int insertTask(IntentTask intentTask) {
        SQLiteStatement stmt = null;
        int insertedTaskId = -1;
        if (intentTask == null || intentTask.getTaskType() == null) {
            return insertedTaskId;
        }
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            stmt = database.compileStatement(INSERT_TASK);
            IntentTaskPriority priority = intentTask.getTaskPriority();
            // A missing priority falls back to IntentTaskPriority.getDefaultValue, and a missing
            // status to NEW below, so neither column is written without a value.
            if (priority == null){
                priority = IntentTaskPriority.getDefaultValue();
            }
            stmt.bindLong(1, priority.getPriority());

            stmt.bindString(2, intentTask.getTaskType().getNaturalKey());
            // Null and empty input are both stored as NULL.
            if (StringUtils.isNotEmpty(intentTask.getTaskInput())) {
                stmt.bindString(3, intentTask.getTaskInput());
            } else {
                stmt.bindNull(3);
            }
            stmt.bindLong(4, intentTask.isTaskConcurrent() ? 1 : 0);
            stmt.bindLong(5, intentTask.getTaskTimeout());
            IntentTaskStatus status = intentTask.getTaskStatus();
            if (status == null){
                status = IntentTaskStatus.NEW;
            }
            stmt.bindString(6, status.getNaturalKey());
            stmt.bindLong(7, intentTask.getTaskAttempts());
            insertedTaskId = (int) stmt.executeInsert();
            // Success is marked only after executeInsert returns, so a failed insert leaves the
            // transaction unmarked when it is ended.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
            return insertedTaskId;
        } finally {
            // When this DAO owns the transaction, the statement is handed to
            // DatabaseUtil.endTransaction; otherwise it is closed here and the caller's
            // transaction is left open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(stmt, database);
            } else if (stmt != null) {
                stmt.close();
            }
        }
        return insertedTaskId;
    }

    @Override
    public void insertTasks(List<IntentTask> intentTasks) {
        SQLiteStatement stmt = null;
        if (intentTasks == null || intentTasks.isEmpty()) {
            return;
        }
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            stmt = database.compileStatement(INSERT_TASK);
            for (IntentTask intentTask: intentTasks){
                // Tasks without a type are skipped one by one, since the type column is always
                // bound with a non-null key. A null element in the list instead throws and ends
                // the batch.
                if (intentTask.getTaskType() == null) {
                    continue;
                }
                // The statement is reused, so values bound for the previous task are cleared
                // before each new set.
                stmt.clearBindings();
                IntentTaskPriority priority = intentTask.getTaskPriority();
                if (priority == null){
                    priority = IntentTaskPriority.getDefaultValue();
                }
                stmt.bindLong(1, priority.getPriority());

                stmt.bindString(2, intentTask.getTaskType().getNaturalKey());
                if (StringUtils.isNotEmpty(intentTask.getTaskInput())) {
                    stmt.bindString(3, intentTask.getTaskInput());
                } else {
                    stmt.bindNull(3);
                }
                stmt.bindLong(4, intentTask.isTaskConcurrent() ? 1 : 0);
                stmt.bindLong(5, intentTask.getTaskTimeout());
                IntentTaskStatus status = intentTask.getTaskStatus();
                if (status == null){
                    status = IntentTaskStatus.NEW;
                }
                stmt.bindString(6, status.getNaturalKey());
                stmt.bindLong(7, intentTask.getTaskAttempts());
                stmt.executeInsert();
            }
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(stmt, database);
            } else if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public void updateTask(IntentTask intentTask) {
        SQLiteStatement stmt = null;
        if (intentTask == null) {
            return;
        }
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            stmt = database.compileStatement(UPDATE_TASK);
            // A null status throws here; the exception is caught and logged and no update runs.
            stmt.bindString(1, intentTask.getTaskStatus().getNaturalKey());
            stmt.bindLong(2, intentTask.getTaskAttempts());
            stmt.bindLong(3, intentTask.getIntentTaskId());

            stmt.executeUpdateDelete();
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(stmt, database);
            } else if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public void deleteTasksByID(Set<Integer> taskIDs) {
        List<Integer> taskIdList = new ArrayList<>(taskIDs);
        DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(database,
                IntentTaskTableAttribute.TABLE.getAttributeValue(),
                IntentTaskTableAttribute.COLUMN_TASK_ID.getAttributeValue(), taskIdList);
    }

    @Override
    public void deleteTasksByStatus(Set<IntentTaskStatus> statuses) {
        List<String> statusList = new ArrayList<>();
        for (IntentTaskStatus entry : statuses) {
            statusList.add(entry.getNaturalKey());
        }
        DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDeleteForStrings(database,
                IntentTaskTableAttribute.TABLE.getAttributeValue(),
                IntentTaskTableAttribute.COLUMN_TASK_STATUS.getAttributeValue(), statusList);
    }

    @Override
    public void updateFailedTasks(){
        SQLiteStatement stmt = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            int MAX_ATTEMPTS = 3;
            stmt = database.compileStatement(UPDATE_FAILED_TASKS);
            stmt.bindString(1, IntentTaskStatus.ERROR.getNaturalKey());
            stmt.bindLong(2, MAX_ATTEMPTS);
            stmt.bindString(3, IntentTaskStatus.NEW.getNaturalKey());
            // executeUpdateDelete returns the number of rows changed, used only for the debug log.
            final int updateCount = stmt.executeUpdateDelete();
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
            // The log is written after success is marked but before the transaction ends in
            // finally.
            if (updateCount > 0) {
                Timber.d("Updated " + updateCount + " errant intent tasks");
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(stmt, database);
            } else if (stmt != null) {
                stmt.close();
            }
        }
    }
}
