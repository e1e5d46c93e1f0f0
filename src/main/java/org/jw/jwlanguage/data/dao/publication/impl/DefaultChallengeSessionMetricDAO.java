/*
 * Reads and writes challenge session metric rows in a SQLite table through the Android
 * SQLiteDatabase held by AbstractUserDAO. Queries are prebuilt SQL strings whose column order
 * matches the fixed indexes in createFromCursor. buildOne and buildMany run those queries, turn
 * each row into a ChallengeSessionMetric, and log and swallow any exception. Inserts are
 * deduplicated by ChallengeSessionMetricKey and reuse one compiled statement, and deletes split
 * their id lists into chunks. When manageTransaction is true, insert and delete begin and end
 * their own transaction; when it is false, the caller owns the transaction.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ChallengeSessionMetricDAO;
import org.jw.jwlanguage.data.dao.user.impl.AbstractUserDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ChallengeSessionMetricTableAttribute;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;

import timber.log.Timber;

/**
 * Instances are created only through the static getInstance methods, because the constructor is
 * private. Each call returns a new object bound to the database and transaction mode it was given.
 */
class DefaultChallengeSessionMetricDAO
        extends AbstractUserDAO
        implements ChallengeSessionMetricDAO {

    /**
     * Selects the id and then the eleven data columns in this exact order. createFromCursor reads
     * them by position 0 to 11, so reordering these columns without changing that method would mix
     * up the fields.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_METRIC_ID.getAttributeValue() + ", "+
                    ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_DURATION.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CORRECT.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_INCORRECT.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_COMPLETED.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_VIEWED.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_TOTAL.getAttributeValue() +
                    " from " + ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue();

    /**
     * Selects only the five columns that make up a metric key, in the same order that
     * getAllChallengeMetricKeys passes them to the ChallengeSessionMetricKey constructor.
     */
    private static final String SELECT_KEY_COLUMNS_FROM_TABLE =
            "select " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() +
                    " from " + ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue();

    /**
     * getAllChallengeMetrics may append " limit ?" to this string, so it must end where a limit
     * clause is still valid.
     */
    private static final String SELECT_ALL_BY_NEWEST_FIRST =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " order by " + ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * Matches on entity id alone, across every entity type and language, and returns the newest
     * rows first. SELECT_NEWEST_BY_ENTITY_ID builds on it.
     */
    private static final String SELECT_BY_ENTITY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?" +
                    " order by " + ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * Ascending order on the completion time puts the oldest session first. The limit is bound as
     * the second argument.
     */
    private static final String SELECT_OLDEST_BY_ENTITY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?" +
                    " order by " + ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + " limit ?";


    /**
     * Adds a bound limit to the newest-first, per-entity query. With a limit of 1 it yields the
     * latest session.
     */
    private static final String SELECT_NEWEST_BY_ENTITY_ID =
            SELECT_BY_ENTITY_ID + " limit ?";

    private static final String SELECT_NEWEST_SESSIONS_BY_CHALLENGE_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ?" +
                    " order by " + ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + " desc " +
                    " limit ?";

    /**
     * A session counts as aborted here when fewer challenges were completed than the total. For
     * example, 7 completed out of 10 matches, but 10 out of 10 does not.
     */
    private static final String SELECT_ABORTED_SESSIONS_BY_CHALLENGE_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_COMPLETED.getAttributeValue() +
                    " < "  + ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_TOTAL.getAttributeValue() +
                    " order by " + ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + " desc " +
                    " limit ?";

    /**
     * Needs all four arguments, in this order: entity type key, entity id, language code and
     * challenge type key.
     */
    private static final String SELECT_BY_ENTITY_AND_CHALLENGE_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ?";

    private static final String SELECT_BY_ENTITY_ID_AND_CHALLENGE_TYPE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ?";

    /**
     * Returns only the challenge type keys. getUsedChallengeTypesForDeck maps these back to enum
     * values.
     */
    private static final String SELECT_DISTINCT_CHALLENGE_TYPES_BY_ENTITY_TYPE_AND_ENTITY_ID =
            "select  distinct(" + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + ")" +
                    " from " + ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue() +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?";

    private static final String SELECT_CHALLENGE_TYPE_COUNTS =
            "SELECT" +
                    " where " + ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ?" +
                    " and " + ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ?";

    /**
     * The id column is left out of this insert. The eleven placeholders are bound at indexes 1 to
     * 11 in insertChallengeSessionMetrics, in the same order as the column list.
     */
    private static final String INSERT_CHALLENGE_SESSION_METRIC =
            "insert into " + ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue() + "(" +
                    ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_COMPLETED_DATE_TIME.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_DURATION.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CORRECT.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_INCORRECT.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_COMPLETED.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_VIEWED.getAttributeValue() + ", " +
                    ChallengeSessionMetricTableAttribute.COLUMN_NBR_CHALLENGES_TOTAL.getAttributeValue() +
                    ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Passes null for the database and true for manageTransaction, so the insert and delete
     * methods begin and commit their own transactions.
     */
    public static ChallengeSessionMetricDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * When manageTransaction is false, the caller must already hold a transaction on
     * extantDatabase. The insert and delete methods then neither begin, mark successful, nor end
     * one.
     */
    public static ChallengeSessionMetricDAO getInstance(SQLiteDatabase extantDatabase, boolean manageTransaction) {
        return new DefaultChallengeSessionMetricDAO(extantDatabase, manageTransaction);
    }

    private DefaultChallengeSessionMetricDAO(SQLiteDatabase extantDatabase, boolean manageTransaction) {
        super(extantDatabase, manageTransaction);
    }

    /**
     * Returns the first row mapped by createFromCursor, or null in three cases: no row matched,
     * the row's type keys were unknown, or the query threw. Callers cannot tell these cases apart.
     */
    private ChallengeSessionMetric buildOne(String sql, String[] args) {
        ChallengeSessionMetric result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            // Only the first row is read. Callers keep their queries to one row with "limit 1", or
            // they take whichever row SQLite yields first.
            if (cursor.moveToNext()) {
                result = createFromCursor(cursor);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // Runs whether or not the query succeeded, so the cursor is released even after an
            // exception.
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Returns rows in the query's order and never returns null. If an exception occurs midway, the
     * rows read so far are returned and the error is logged.
     */
    private List<ChallengeSessionMetric> buildMany(String sql, String[] args) {
        List<ChallengeSessionMetric> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                ChallengeSessionMetric metric = createFromCursor(cursor);
                // Rows whose entity or challenge type key is not recognised map to null and are
                // dropped from the result.
                if (metric != null) {
                    results.add(metric);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * Reads the columns by position, matching SELECT_ALL_COLUMNS_FROM_TABLE. Any query passed to
     * buildOne or buildMany must select all twelve columns in that order.
     */
    private ChallengeSessionMetric createFromCursor(Cursor cursor) {
        int id = cursor.getInt(0);
        String entityTypeString = cursor.getString(1);
        EntityType entityType = EntityType.Companion.valueOfNaturalKey(entityTypeString);
        String entityId = cursor.getString(2);
        String languageCode = cursor.getString(3);
        String challengeTypeString = cursor.getString(4);
        ChallengeType challengeType = ChallengeType.Companion.valueOfNaturalKey(challengeTypeString);
        String completedDateTime = cursor.getString(5);
        int duration = cursor.getInt(6);
        int nbrCorrect = cursor.getInt(7);
        int nbrIncorrect = cursor.getInt(8);
        int nbrChallengesCompleted = cursor.getInt(9);
        int nbrChallengesViewed = cursor.getInt(10);
        int nbrChallengesTotal = cursor.getInt(11);
        // Checked after every column has been read. An unknown natural key in either type column
        // turns the whole row into null instead of a partially filled metric.
        if (challengeType == null || entityType == null) {
            return null;
        }
        return ChallengeSessionMetric.Companion.create(
                id,
                entityType,
                entityId,
                languageCode,
                challengeType,
                completedDateTime,
                duration,
                nbrCorrect,
                nbrIncorrect,
                nbrChallengesCompleted,
                nbrChallengesViewed,
                nbrChallengesTotal);
    }


    @Override
    public void insertChallengeSessionMetric(ChallengeSessionMetric metric) {
        // Routes the single metric through the batch path, so it gets the same duplicate and null
        // handling and the same transaction handling.
        List<ChallengeSessionMetric> metricList = Collections.singletonList(metric);
        insertChallengeSessionMetrics(metricList);
    }


    @Override
    public void insertChallengeSessionMetrics(List<ChallengeSessionMetric> metricList) {
        // A null or empty list returns before any transaction is opened.
        if (metricList == null || metricList.isEmpty()) {
            return;
        }
        // remove any dupes
        Map<ChallengeSessionMetricKey, ChallengeSessionMetric> metricMap = new HashMap<>();
        for (ChallengeSessionMetric metric : metricList) {
            if (metric != null) {
                // Metrics with equal keys overwrite each other, so the last one in the list wins.
                // Rows are then inserted in HashMap iteration order, not in input order.
                metricMap.put(metric.createKey(), metric);
            }
        }
        List<ChallengeSessionMetric> distinctMetricList = new ArrayList<>(metricMap.values());

        long start = System.currentTimeMillis();
        SQLiteStatement stmt = null;
        int nbrInserted = 0;
        try {
            // With manageTransaction, all rows are committed together. Without it, the rows join
            // whatever transaction the caller has open.
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // The statement is compiled once and re-bound for each metric. clearBindings resets
            // the previous row's values before the next binds.
            stmt = database.compileStatement(INSERT_CHALLENGE_SESSION_METRIC);
            for (ChallengeSessionMetric metric : distinctMetricList) {
                if (metric == null) {
                    continue;
                }
                try {
                    stmt.clearBindings();
                    stmt.bindString(1, metric.getEntityType().getNaturalKey());
                    stmt.bindString(2, metric.getEntityId());
                    stmt.bindString(3, metric.getLanguageCode());
                    stmt.bindString(4, metric.getChallengeType().getNaturalKey());
                    stmt.bindString(5, metric.getCompletedDatetime());
                    stmt.bindLong(6, metric.getDuration());
                    stmt.bindLong(7, metric.getNbrCorrect());
                    stmt.bindLong(8, metric.getNbrIncorrect());
                    stmt.bindLong(9, metric.getNbrChallengesCompleted());
                    stmt.bindLong(10, metric.getNbrChallengesViewed());
                    stmt.bindLong(11, metric.getNbrChallengesTotal());
                    // executeInsert returns the new row id, or -1 on failure. Only positive
                    // results are counted in nbrInserted for the timing log.
                    long result = stmt.executeInsert();
                    if (result > 0) {
                        nbrInserted++;
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "Exception when trying to insert metric: %s", metric.toString());
                }
            }
            if (manageTransaction) {
                // Reached only if the loop finished without an outer exception. Without this mark,
                // endTransaction would roll the batch back.
                database.setTransactionSuccessful();
            }
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            Timber.i("Took " + elapsed +"[ms] to insert " + nbrInserted + " challenge session metrics");
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // When the DAO owns the transaction, DatabaseUtil.endTransaction is given the
            // statement together with the database. Otherwise the statement is closed here
            // directly, and the caller's transaction is left open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(stmt, database);
            } else if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public Set<ChallengeType> getUsedChallengeTypesForDeck(String deckId) {
        Set<ChallengeType> result = new ConcurrentSkipListSet<>();
        if (StringUtils.isBlank(deckId)) {
            return result;
        }
        Cursor cursor = null;
        try {
            String sql = SELECT_DISTINCT_CHALLENGE_TYPES_BY_ENTITY_TYPE_AND_ENTITY_ID;
            // Decks are stored with the COLLECTION entity type, so only rows of that type and with
            // this id are counted.
            String[] args = new String[] {
                    EntityType.COLLECTION.getNaturalKey(),
                    deckId
            };
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String challengeTypeKey = cursor.getString(0);
                ChallengeType challengeType = ChallengeType.Companion.valueOfNaturalKey(challengeTypeKey);
                // Keys that do not map to a known ChallengeType are skipped instead of failing the
                // whole lookup.
                if (challengeType != null) {
                    result.add(challengeType);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    @Override
    public Set<ChallengeType> getUnusedChallengeTypes(String deckId) {
        Set<ChallengeType> result = new ConcurrentSkipListSet<>();
        if (StringUtils.isBlank(deckId)) {
            return result;
        }
        // If the used-types query fails, it returns an empty set, and every type is then reported
        // as unused.
        Set<ChallengeType> usedTypes = getUsedChallengeTypesForDeck(deckId);
        for (ChallengeType challengeType : ChallengeType.values()) {
            if (usedTypes.contains(challengeType)) {
                continue;
            }
            result.add(challengeType);
        }
        return result;
    }

    @Override
    public Map<ChallengeType, ChallengeSessionMetric> getChallengeMetricHistoryByChallengeTypeForDeck(String deckId) {
        Map<ChallengeType, ChallengeSessionMetric> result = new ConcurrentSkipListMap<>();
        if (!StringUtils.isBlank(deckId)) {
            String sql = SELECT_BY_ENTITY_ID;
            String[] args = new String[] {
                    deckId
            };
            // SELECT_BY_ENTITY_ID returns the newest rows first, and each put replaces the earlier
            // value for the same type. The metric left for each type is therefore its oldest
            // session. For example, Monday and Friday sessions of one type leave the Monday one.
            List<ChallengeSessionMetric> queryResults = buildMany(sql, args);
            for (ChallengeSessionMetric metric : queryResults) {
                result.put(metric.getChallengeType(), metric);
            }
        }
        return result;
    }


    @Override
    public List<ChallengeSessionMetric> getAllChallengeMetrics(int limit) {
        // A limit of zero or less means no limit. Both the " limit ?" clause and the argument
        // array are then left out, so the number of placeholders always matches the number of
        // arguments.
        boolean useLimit = (limit > 0);
        String sql = SELECT_ALL_BY_NEWEST_FIRST;
        if (useLimit) {
            sql += " limit ?";
        }
        String[] args = (useLimit) ? new String[] { Integer.toString(limit)} : null;
        return buildMany(sql, args);
    }

    @Override
    public Set<ChallengeSessionMetricKey> getAllChallengeMetricKeys() {
        Set<ChallengeSessionMetricKey> result = new HashSet<>();
        String sql = SELECT_KEY_COLUMNS_FROM_TABLE;
        String[] args = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String entityType = cursor.getString(0);
                String entityId = cursor.getString(1);
                String languageCode = cursor.getString(2);
                String challengeType = cursor.getString(3);
                String completedDateTime = cursor.getString(4);
                ChallengeSessionMetricKey key = new ChallengeSessionMetricKey(
                        entityType, entityId, languageCode, challengeType, completedDateTime);
                result.add(key);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    @Override
    public ChallengeSessionMetric getOldestForDeck(String deckId) { // SELECT_OLDEST_BY_ENTITY_ID
        // Bound as a string argument. SQLite still applies it as the row limit.
        int limit = 1; // just get the OLDEST one
        String sql = SELECT_OLDEST_BY_ENTITY_ID;
        String[] args = new String[] { deckId, Integer.toString(limit) };
        return buildOne(sql, args);
    }

    @Override
    public ChallengeSessionMetric getNewestForDeck(String deckId) { // SELECT_NEWEST_BY_ENTITY_ID
        int limit = 1; // just get the NEWEST one
        String sql = SELECT_NEWEST_BY_ENTITY_ID;
        String[] args = new String[] { deckId, Integer.toString(limit) };
        return buildOne(sql, args);
    }

    @Override
    public List<ChallengeSessionMetric> getNewestChallengeSessions(ChallengeType challengeType, int limit) {
        if (challengeType == null) {
            return Collections.emptyList();
        }
        String sql = SELECT_NEWEST_SESSIONS_BY_CHALLENGE_TYPE;
        String[] args = new String[]{
                challengeType.getNaturalKey(),
                Integer.toString(limit),
        };

        return buildMany(sql, args);
    }

    @Override
    public List<ChallengeSessionMetric> getAbortedChallengeSessions(ChallengeType challengeType, int limit) {
        if (challengeType == null) {
            return Collections.emptyList();
        }
        String sql = SELECT_ABORTED_SESSIONS_BY_CHALLENGE_TYPE;
        String[] args = new String[]{
                challengeType.getNaturalKey(),
                Integer.toString(limit),
        };

        return buildMany(sql, args);
    }

    @Override
    public int getAverageQuitThreshold(ChallengeType challengeType, int limit) {
        List<ChallengeSessionMetric> metricList = getAbortedChallengeSessions(challengeType, limit);
        int nbrCompleted = 0;
        int counter = 0;
        for (ChallengeSessionMetric metric : metricList) {
            // The query already applies the limit. This counter is a second cap on how many
            // sessions are averaged, and a limit of zero or less makes the loop take nothing.
            if (counter < limit) {
                nbrCompleted += metric.getNbrChallengesCompleted();
                counter++;
            } else {
                break;
            }
        }
        // Returns 0 when there are no aborted sessions or when none of them completed any
        // challenge, which also prevents division by zero.
        if ((nbrCompleted < 1) || counter < 1) {
            return 0;
        }
        return nbrCompleted / counter;
    }

    @Override
    public ChallengeSessionMetric getChallengeMetric(
            EntityType entityType,
            String entityId,
            String languageCode,
            ChallengeType challengeType
    ) {
        // Matches all four key fields, but the query has no ordering. If several sessions share
        // them, buildOne returns whichever row SQLite yields first.
        String sql = SELECT_BY_ENTITY_AND_CHALLENGE_TYPE;
        String[] args = new String[]{
                entityType.getNaturalKey(),
                entityId,
                languageCode,
                challengeType.getNaturalKey()
        };
        return buildOne(sql, args);
    }

    @Override
    public ChallengeSessionMetric getChallengeMetricForDeck(
            String deckGuid,
            ChallengeType challengeType
    ) {
        // Matches entity id and challenge type only, so rows with any entity type or language code
        // can match. The query has no ordering, and buildOne returns the first row.
        String sql = SELECT_BY_ENTITY_ID_AND_CHALLENGE_TYPE;
        String[] args = new String[]{
                deckGuid,
                challengeType.getNaturalKey(),
        };
        return buildOne(sql, args);
    }

    @Override
    public Map<ChallengeType, Integer> getChallengeTypeCounts() {
        Map<ChallengeType, Integer> result = new HashMap<>();
        List<String> sqlStringList = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (ChallengeType type : ChallengeType.values()) {
            // Each column adds 1 for each row whose type column equals that enum's natural key and
            // is aliased "nbr" plus the enum name. For a type named X, the column is "sum(case
            // when <type column> = ? then 1 end) as nbrX".
            String sqlString = "sum(case when "+ ChallengeSessionMetricTableAttribute.COLUMN_CHALLENGE_SESSION_TYPE.getAttributeValue() + " = ? " +
                               "then 1 end";
            sqlString = sqlString + ")";
            sqlString = sqlString + " as nbr" + type.name();
            sqlStringList.add(sqlString);
            // Arguments are added in the same loop and order as the sum columns, so the Nth
            // placeholder gets the Nth type's natural key.
            args.add(type.getNaturalKey());
        }

        String sql = "select ";
        sql = sql + StringUtils.join(sqlStringList.iterator(), ", ");
        sql = sql + " from " + ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue();

        Cursor cursor = null;
        try {
            String[] argArray = args.toArray(new String[args.size()]);
            cursor = database.rawQuery(sql, argArray);
            if (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String columnName = cursor.getColumnName(i);
                    // Recovers the enum name from the alias. For "nbrX", split gives "" and "X",
                    // and ChallengeType.valueOf takes "X".
                    String[] strings = columnName.split("nbr");
                    String challengeTypeName = strings[1];
                    ChallengeType challengeType = ChallengeType.valueOf(challengeTypeName);
                    int nbrType = cursor.getInt(i);
                    result.put(challengeType, nbrType);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        // Fills in 0 for any type that has no entry, for example when the query threw before the
        // columns were read.
        for (ChallengeType type : ChallengeType.values()) {
            if (!result.containsKey(type)) {
                result.put(type, 0);
            }
        }
        return result;
    }

    @Override
    public void deleteAllMetricsFor(EntityType entityType, List<String> entityIdList) {
        if (entityType == null
                || entityIdList == null
                || entityIdList.isEmpty()) {
            return;
        }
        int nbrDeleted = 0;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // The list is partitioned with a size of 998. With the extra entity-type parameter,
            // each DELETE then binds at most 999 variables, which is SQLite's long-standing
            // default maximum.
            List<List<String>> entityIdListList = ExtensionsKt.partition(
                    entityIdList,
                    998
            );
            for (List<String> entityIdSubList : entityIdListList) {
                String selection = ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ?";
                selection += " and ";
                selection += DatabaseUtil.createWhereInClauseForStrings(
                        ChallengeSessionMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue(),
                        entityIdSubList);
                List<String> selectionArgList = new ArrayList<>();
                // The entity type argument comes first because the selection starts with the
                // entity-type test, followed by the IN clause built from this chunk's ids in the
                // same order.
                selectionArgList.add(entityType.getNaturalKey());
                selectionArgList.addAll(entityIdSubList);
                String[] selectionArgs = selectionArgList.toArray(new String[0]);

                int nbr = database.delete(
                        ChallengeSessionMetricTableAttribute.TABLE.getAttributeValue(),
                        selection,
                        selectionArgs);
                // Accumulated across chunks only for the debug log. When manageTransaction is
                // true, every chunk is committed or rolled back together.
                nbrDeleted += nbr;
            }
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
            Timber.d("Deleted " + nbrDeleted + " challenge session metric records for entity type: "
                    + entityType.getNaturalKey());
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // Only DatabaseUtil.endTransaction is called here, because this method uses
            // database.delete and creates no compiled statement.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }
    }

    @Override
    public void deleteAllMetricsForDecks(List<String> entityIdList) {
        // Decks are stored with the COLLECTION entity type, so this deletes all session metrics
        // for the listed deck ids.
        deleteAllMetricsFor(EntityType.COLLECTION, entityIdList);
    }
}
