/*
 * Persists and queries per-element ranking metrics in one SQLite table, keyed by element id,
 * language code and challenge type, with one row per ranking event. Column lists are assembled
 * once into static SQL strings from ElementMetricTableAttribute, and reads go through buildMany or
 * buildOne, which hand each row to createFromCursor. Writes and deletes open their own transaction
 * only when the inherited manageTransaction flag is set; otherwise they run inside whatever
 * transaction the caller holds. Database exceptions are logged through Timber and swallowed, so
 * callers see an empty list, empty map, empty set or null rather than an exception.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.ElementMetricDAO;
import org.jw.jwlanguage.data.dao.user.impl.AbstractUserDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ElementMetricTableAttribute;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetricKey;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;

import timber.log.Timber;

/**
 * Instances come only from the static getInstance factories because the constructor is private;
 * the database handle and transaction flag are kept by AbstractUserDAO.
 */
class DefaultElementMetricDAO extends AbstractUserDAO implements ElementMetricDAO {

    /**
     * Name given to the grouped average subquery, so the outer select and its order by or where
     * clause can qualify columns as AverageRankingChangeForLanguage.column.
     */
    private static final String ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE = "AverageRankingChangeForLanguage";
    /**
     * Alias for the latest-row subquery; getLatestElementMetrics and
     * getLatestElementMetricsForRanking prefix their where and group by columns with it.
     */
    private static final String ALIAS_LATEST_RECORDS_FOR_LANGUAGE = "LatestRecordsForLanguage";

    /**
     * Column order here is the contract with createFromCursor, which reads by position 0 to 7;
     * adding, removing or reordering a column means changing both places together.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_METRIC_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DURATION.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue();

    /**
     * Only the four columns that make up an ElementMetricKey, read in this order by
     * getAllElementMetricKeys.
     */
    private static final String SELECT_KEY_COLUMNS_FROM_TABLE =
            "select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue();

    /**
     * Newest ranking first, so a limit appended by getAllElementMetrics keeps the most recent
     * rows.
     */
    private static final String SELECT_ALL_BY_NEWEST_FIRST =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " order by " + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * Common table expression form of the per-element latest-row query, with its single
     * placeholder for the language code.
     */
    private static final String WITH_LATEST_RECORDS_FOR_LANGUAGE_CTE =
            " with LatestRecordsForLanguage as (select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_METRIC_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ",  max("
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + "), "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DURATION.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue() + " where "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? group by "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ")";

    /**
     * Groups by language and element and takes max of the ranking date time; in SQLite the bare
     * columns of a max() aggregate come from the row that holds that maximum, so each group yields
     * the newest row for that element. The positions still match createFromCursor, with max(...)
     * in the date time slot. The one placeholder for the language code sits inside the subquery,
     * so its argument must be bound before any placeholders a caller appends.
     */
    private static final String SELECT_LATEST_RECORDS_FOR_LANGUAGE =
            "select LatestRecordsForLanguage.* from (select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_METRIC_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ",  max("
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + "), "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DURATION.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue() + " where "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? group by "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ") "
                    + ALIAS_LATEST_RECORDS_FOR_LANGUAGE;

    /**
     * Common table expression form of the per-element average, with the averaged ranking change
     * given the column's own name so readers can keep using that name.
     */
    private static final String WITH_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE_CTE =
            " with AverageRankingChangeForLanguage as (select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_METRIC_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DURATION.getAttributeValue() + ",  avg("
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ") as "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue() + " where "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? group by "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ")";

    /**
     * Yields one row per element for the language, holding the element id and the mean of all its
     * ranking changes; the inner placeholder is the language code, and callers append ordering,
     * filtering and a limit.
     */
    private static final String SELECT_ELEMENT_ID_AND_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE =
            "select "
                    + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + "."
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + "."
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + " from ("
                    + "select "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ",  avg("
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ") as "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + " from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue() + " where "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? group by "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ") "
                    + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE;

    /**
     * Every challenge type for one element and language, newest first, binding element id then
     * language code.
     */
    private static final String SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? order by "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * Appends a third placeholder for the row limit, bound after the element id and language code.
     */
    private static final String SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_WITH_LIMIT =
            SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE + " limit ?";

    /**
     * An aggregate without group by returns a single row, so this produces one average over every
     * matching row regardless of challenge type.
     */
    private static final String SELECT_AVERAGE_RANKING_CHANGE_FOR_ELEMENT_AND_LANGUAGE_CODE =
            "select  avg("
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ") from "
                    + ElementMetricTableAttribute.TABLE.getAttributeValue() + " where "
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Same as the element and language query with a third placeholder for the challenge type's
     * natural key.
     */
    private static final String SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_AND_CHALLENGE_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ? and "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? and "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + " = ? order by "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * The limit placeholder is the fourth argument here.
     */
    private static final String SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_AND_CHALLENGE_TYPE_WITH_LIMIT =
            SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_AND_CHALLENGE_TYPE + " limit ?";

    /**
     * The metric id column is not in the insert list; the seven placeholders map in order to the
     * bindings in insertElementMetrics.
     */
    private static final String INSERT_ELEMENT_USAGE =
            "insert into " + ElementMetricTableAttribute.TABLE.getAttributeValue() + "("
                    + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_CHALLENGE_TYPE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DATE_TIME.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_DURATION.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + ", "
                    + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue() + ") values (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Orders elements by their average change, descending when mostIncreasing is true and in
     * SQLite's default ascending order otherwise; the two placeholders are the language code and
     * the limit, in that order.
     */
    private static String createSqlForAverageRankingChanges(boolean mostIncreasing) {
        return
                SELECT_ELEMENT_ID_AND_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + " "
                + " order by " + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + "."
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + (mostIncreasing ? " desc " : "")
                + " limit " + "?";

    }

    /**
     * Keeps only elements whose average change is strictly above zero when increasing is true, or
     * strictly below zero otherwise, so an element averaging exactly 0 is never returned;
     * mostIncreasing only picks the sort direction. The placeholders are again language code then
     * limit.
     */
    private static String createSqlForAverageRankingChangeVelocity(boolean increasing, boolean mostIncreasing) {
        return SELECT_ELEMENT_ID_AND_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + " "
                + " where " + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + "."
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + (increasing ? " > " : " < ") + 0
                + " order by " + ALIAS_AVERAGE_RANKING_CHANGE_FOR_LANGUAGE + "."
                    + ElementMetricTableAttribute.COLUMN_RANKING_CHANGE.getAttributeValue() + (mostIncreasing ? " desc " : " asc ")
                + " limit " + "?";
    }

    /**
     * Passes a null database and allows transaction management, leaving AbstractUserDAO to supply
     * the handle.
     */
    public static ElementMetricDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass false for mayManageTransaction when the caller already owns a transaction on the given
     * database, so this DAO neither begins nor ends one.
     */
    public static ElementMetricDAO getInstance(SQLiteDatabase database, boolean mayManageTransaction) {
        return new DefaultElementMetricDAO(database, mayManageTransaction);
    }

    private DefaultElementMetricDAO(SQLiteDatabase database, boolean mayManageTransaction) {
        super(database, mayManageTransaction);
    }

    /**
     * Returns the first mapped row only; a query error, an empty result or an unknown challenge
     * type all give null, and the cursor is closed in every case.
     */
    private ElementMetric buildOne(String sqlQuery, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sqlQuery, selectionArgs);
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Maps every row in order and returns whatever was collected before an error; entries can be
     * null when a row's challenge type is unknown.
     */
    private List<ElementMetric> buildMany(String sqlQuery, String[] selectionArgs) {
        List<ElementMetric> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sqlQuery, selectionArgs);
            while (cursor.moveToNext()) {
                results.add(createFromCursor(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * Reads columns strictly by position, so the query must select them in the order of
     * SELECT_ALL_COLUMNS_FROM_TABLE. The stored challenge type text is resolved through
     * valueOfNaturalKey, and a row whose value does not resolve is returned as null instead of
     * being built.
     */
    private ElementMetric createFromCursor(Cursor cursor) {
        int index = 0;
        int elementMetricId = cursor.getInt(index++);
        String elementId = cursor.getString(index++);
        String languageCode = cursor.getString(index++);
        String challengeType = cursor.getString(index++);
        ChallengeType actualChallengeType = ChallengeType.Companion.valueOfNaturalKey(challengeType);
        String rankingDatetime = cursor.getString(index++);
        int rankingDuration = cursor.getInt(index++);
        float rankingChange = cursor.getFloat(index++);
        float ranking = cursor.getFloat(index++);
        return actualChallengeType == null ? null : ElementMetric.Companion.create(elementMetricId, elementId, languageCode, actualChallengeType, rankingDatetime, rankingDuration, rankingChange, ranking);
    }

    @Override
    public void insertElementMetric(ElementMetric elementMetric) {
        // Wraps the single metric so it takes the same transaction and null handling as the batch
        // insert.
        insertElementMetrics(Collections.singletonList(elementMetric));
    }

    @Override
    public void insertElementMetrics(List<ElementMetric> elementMetricList) {
        // A null or empty list returns before any transaction is opened.
        if (elementMetricList == null || elementMetricList.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // One compiled statement is reused for every row; clearBindings before each row stops
            // values from the previous metric lingering.
            statement = database.compileStatement(INSERT_ELEMENT_USAGE);
            for (ElementMetric elementMetric : elementMetricList) {
                // Null entries are skipped without stopping the batch.
                if (elementMetric == null) {
                    continue;
                }
                statement.clearBindings();
                statement.bindString(1, elementMetric.getElementId()); // COLUMN_ELEMENT_ID
                statement.bindString(2, elementMetric.getLanguageCode());  // COLUMN_LANGUAGE_CODE
                statement.bindString(3, elementMetric.getChallengeType().getNaturalKey()); // COLUMN_CHALLENGE_TYPE
                statement.bindString(4, elementMetric.getRankingDatetime()); // COLUMN_RANKING_DATE_TIME
                statement.bindLong(5, elementMetric.getRankingDuration()); // COLUMN_RANKING_DURATION
                statement.bindDouble(6, elementMetric.getRankingChange()); // COLUMN_RANKING_CHANGE
                statement.bindDouble(7, elementMetric.getRanking()); // COLUMN_RANKING
                statement.executeInsert();
            }
            // Reached only when every insert succeeded; if an insert throws, control jumps past
            // this and the transaction is ended without being marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a managed transaction, DatabaseUtil.endTransaction receives the statement as
            // well as the database; otherwise the statement is closed here directly.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteAllMetricsFor(List<String> elementIds) {
        // Null or empty input returns before a transaction is opened.
        if (elementIds == null || elementIds.isEmpty()) {
            return;
        }

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // Ids are partitioned with a batch size of 999 and each batch gets its own delete call
            // on the database manager, all inside the one transaction when this DAO manages it.
            List<List<String>> partitionedElementIds = ExtensionsKt.partition(elementIds, 999);
            for (List<String> elementIdBatch : partitionedElementIds) {
                DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDeleteForStrings(database,
                        ElementMetricTableAttribute.TABLE.getAttributeValue(),
                        ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(),
                        elementIdBatch);
            }

            // Not reached if any batch delete throws, so the transaction is then ended without
            // being marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }
    }

    @Override
    public List<ElementMetric> getAllElementMetrics(int maxRows) {
        // Any maxRows of zero or below means no limit; for example, 50 appends " limit ?" and
        // binds "50", while 0 runs the plain query with null arguments.
        boolean hasLimit = maxRows > 0;
        String sql = SELECT_ALL_BY_NEWEST_FIRST + (hasLimit ? " limit ?" : "");
        String[] args = hasLimit ? new String[] { Integer.toString(maxRows) } : null;
        return buildMany(sql, args);
    }

    @Override
    public Set<ElementMetricKey> getAllElementMetricKeys() {
        // A set, so identical keys read from several rows collapse into one entry.
        Set<ElementMetricKey> results = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_KEY_COLUMNS_FROM_TABLE, null);
            while (cursor.moveToNext()) {
                // Columns are read by position in the order of SELECT_KEY_COLUMNS_FROM_TABLE:
                // element id, language code, challenge type, ranking date time.
                int index = 0;
                String elementId = cursor.getString(index++);
                String languageCode = cursor.getString(index++);
                String challengeType = cursor.getString(index++);
                String rankingDatetime = cursor.getString(index++);
                results.add(new ElementMetricKey(elementId, languageCode, challengeType, rankingDatetime));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    @Override
    public ElementMetric getLatestElementMetric(String elementId, String languageCode) {
        // With a limit of 1 on a newest-first query, the single row returned is the most recent
        // metric for the element and language across every challenge type.
        List<ElementMetric> elementMetricList = getElementMetricHistory(elementId, languageCode, 1);
        if (elementMetricList == null || elementMetricList.isEmpty()) {
            return null;
        }
        return elementMetricList.get(0);
    }

    @Override
    public Map<String, ElementMetric> getLatestElementMetrics(Set<String> elementIds, String languageCode) {
        // A TreeMap keyed by element id, so results iterate in id order; an empty or null id set
        // or an empty language code returns it empty.
        Map<String, ElementMetric> results = new TreeMap<>();
        if (elementIds == null || elementIds.isEmpty() || StringUtils.isEmpty(languageCode)) {
            return results;
        }

        String sql;
        List<ElementMetric> resultList = new ArrayList<>();
        // one bind argument per batch is taken by the language code
        List<List<String>> partitionedElementIds = ExtensionsKt.partition(new ArrayList<>(elementIds), 998);
        // For each batch, an IN clause on the aliased element id is added to the outer select, and
        // a second group by on language and element keeps one row per element.
        for (List<String> elementIdBatch : partitionedElementIds) {
            sql = SELECT_LATEST_RECORDS_FOR_LANGUAGE + "  where " + DatabaseUtil.createWhereInClauseForStrings(ALIAS_LATEST_RECORDS_FOR_LANGUAGE + "." + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), elementIdBatch);
            sql += " group by " + ALIAS_LATEST_RECORDS_FOR_LANGUAGE + "." + ElementMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " + ALIAS_LATEST_RECORDS_FOR_LANGUAGE + "." + ElementMetricTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue();
            // The language code is placed at index 0 because the subquery's placeholder comes
            // before the IN placeholders in the SQL text; for a batch of ids a and b the arguments
            // become language, a, b. This inserts into the batch list itself.
            elementIdBatch.add(0, languageCode);
            resultList.addAll(buildMany(sql, elementIdBatch.toArray(new String[0])));
        }

        // Null entries from unknown challenge types are dropped; a later metric for the same
        // element id would replace an earlier one in the map.
        for (ElementMetric elementMetric : resultList) {
            if (elementMetric == null) {
                continue;
            }
            results.put(elementMetric.getElementId(), elementMetric);
        }

        return results;
    }

    @Override
    public List<ElementMetric> getElementMetricHistory(String elementId, String languageCode, int maxRows) {
        // Empty element id or language code returns an empty list without querying.
        if (StringUtils.isEmpty(elementId) || StringUtils.isEmpty(languageCode)) {
            return new ArrayList<>();
        }

        // Zero or a negative maxRows selects the unlimited query; otherwise the limit is bound as
        // the third argument.
        boolean hasLimit = maxRows > 0;
        String sql = hasLimit ? SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_WITH_LIMIT : SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE;
        String[] args = hasLimit
                ? new String[]{ elementId, languageCode, Integer.toString(maxRows) }
                : new String[] { elementId, languageCode };

        return buildMany(sql, args);
    }

    @Override
    public List<ElementMetric> getElementMetricHistory(String elementId, String languageCode, ChallengeType challengeType, int maxRows) {
        // Validation comes before the challenge type check, so empty ids still return an empty
        // list even when a challenge type is given.
        if (StringUtils.isEmpty(elementId) || StringUtils.isEmpty(languageCode)) {
            return new ArrayList<>();
        }
        // A null challenge type widens the query to every challenge type through the
        // three-argument overload.
        if (challengeType == null) {
            return getElementMetricHistory(elementId, languageCode, maxRows);
        }

        boolean hasLimit = maxRows > 0;
        String sql = hasLimit
                ? SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_AND_CHALLENGE_TYPE_WITH_LIMIT
                : SELECT_BY_ELEMENT_ID_AND_LANGUAGE_CODE_AND_CHALLENGE_TYPE;
        String[] args = hasLimit
                ? new String[]{ elementId, languageCode, challengeType.getNaturalKey(), Integer.toString(maxRows) }
                : new String[] { elementId, languageCode, challengeType.getNaturalKey() };

        return buildMany(sql, args);
    }

    @Override
    public Float getAverageRankingChange(String elementId, String languageCode) {
        // Uses isBlank, so whitespace-only ids or codes also return null here, unlike the history
        // methods, which only reject empty strings.
        if (StringUtils.isBlank(elementId) || StringUtils.isBlank(languageCode)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_AVERAGE_RANKING_CHANGE_FOR_ELEMENT_AND_LANGUAGE_CODE, new String[]{elementId, languageCode});
            // An aggregate query returns one row, so this normally returns the average; null comes
            // back only for blank input or after a logged error.
            if (cursor.moveToNext()) {
                return (Float) cursor.getFloat(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    @Override
    public List<ElementMetric> getLatestElementMetricsForRanking(String languageCode, Set<Float> rankings) {
        // Filters the latest row per element by ranking through an IN clause on the aliased
        // ranking column, built from a list copy of the set.
        String sql = SELECT_LATEST_RECORDS_FOR_LANGUAGE
                + "  where "
                + DatabaseUtil.createWhereInClauseForFloats(
                    ALIAS_LATEST_RECORDS_FOR_LANGUAGE + "." + ElementMetricTableAttribute.COLUMN_RANKING.getAttributeValue(), new ArrayList<>(rankings));

        // Arguments follow placeholder order: the language code for the subquery first, then one
        // string per ranking from the same set that built the IN clause.
        List<String> args = new ArrayList<>();
        args.add(languageCode);
        for (Float ranking : rankings) {
            args.add(Float.toString(ranking));
        }

        return buildMany(sql, args.toArray(new String[args.size()]));
    }

    @Override
    public List<String> getAverageRankingChanges(String languageCode, boolean mostIncreasing, int limit) {
        List<String> rankingChanges = new ArrayList<>();
        if (StringUtils.isNotBlank(languageCode)) {
            // A limit below 1 falls back to 20 rows.
            if (limit < 1) {
                limit = 20;
            }

            Cursor cursor = null;
            try {
                String sql = createSqlForAverageRankingChanges(mostIncreasing);
                // Bound in placeholder order: the language code inside the subquery, then the
                // limit.
                String[] selectionArgs = new String[] { languageCode, Integer.toString(limit) };
                cursor = database.rawQuery(sql, selectionArgs);
                // Column 0 is the element id, so the result is a list of element ids ranked by
                // average change, not the averages themselves.
                while (cursor.moveToNext()) {
                    rankingChanges.add(cursor.getString(0));
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                DatabaseUtil.closeCursor(cursor);
            }
        }
        return rankingChanges;
    }

    @Override
    public List<String> getAverageRankingChangesVelocity(String languageCode, boolean increasing, boolean mostIncreasing, int limit) {
        List<String> rankingChanges = new ArrayList<>();
        if (StringUtils.isNotBlank(languageCode)) {
            // A limit below 1 falls back to 20 rows, as in getAverageRankingChanges.
            if (limit < 1) {
                limit = 20;
            }

            Cursor cursor = null;
            try {
                String sql = createSqlForAverageRankingChangeVelocity(increasing, mostIncreasing);
                String[] selectionArgs = new String[] { languageCode, Integer.toString(limit) };
                cursor = database.rawQuery(sql, selectionArgs);
                // Each entry is an element id read from column 0, in the order chosen by
                // mostIncreasing, restricted to averages on the side of zero chosen by increasing.
                while (cursor.moveToNext()) {
                    rankingChanges.add(cursor.getString(0));
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                DatabaseUtil.closeCursor(cursor);
            }
        }
        return rankingChanges;
    }
}
