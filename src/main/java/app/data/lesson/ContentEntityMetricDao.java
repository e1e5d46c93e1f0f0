/*
 * Stores install, delete and access metrics per entity, keyed by entity type, entity ID and
 * language code, and offers bulk delete, keyed lookup, bulk insert, update by primary key and
 * generic list queries. Writes compile one statement and bind it once per row, and they are
 * wrapped in a transaction only when useTransactions is set. Reads map rows through fromCursor,
 * which reads columns by position, so every query passed to it must select the eight SELECT_ALL
 * columns in that order. Errors in reads, inserts and updates are logged and swallowed, while
 * deletes rethrow them.
 */
package app.data.lesson;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LanguageLookup;
import app.db.sqlite.SqliteHelpers;

/** Data access object for content entity metric metadata. */
public final class ContentEntityMetricDao extends BaseDao {
    public static final String SELECT_ALL = "select contentEntityMetricId, entityType, entityId, languageCode, installedDatetime, deletedDatetime, lastAccessedDatetime, accessCount from ContentEntityMetric";
    public static final String SELECT_KEYS = "select entityType, entityId, languageCode from ContentEntityMetric";
    /**
     * Most recently accessed rows come first, and the two parameters are the entity type key and
     * the language code, in that order.
     */
    public static final String SELECT_BY_TYPE_LANGUAGE = SELECT_ALL + " where entityType = ? and languageCode = ? order by lastAccessedDatetime desc ";
    /**
     * Adds a third parameter, the row limit, after the type and language arguments.
     */
    public static final String SELECT_BY_TYPE_LANGUAGE_LIMIT = SELECT_BY_TYPE_LANGUAGE + " limit ?";
    /**
     * Built on SELECT_ALL so fromCursor can map its rows.
     */
    public static final String SELECT_BY_KEY = SELECT_ALL + " where entityType = ? and entityId = ? and languageCode = ?";
    /**
     * contentEntityMetricId is not listed, and bind indices 1 to 7 in insertAll follow this column
     * order.
     */
    public static final String INSERT_OR_REPLACE = "replace into ContentEntityMetric(entityType, entityId, languageCode, installedDatetime, deletedDatetime, lastAccessedDatetime, accessCount) values (?, ?, ?, ?, ?, ?, ?)";
    /**
     * entityType and entityId are not changed; bind indices 1 to 5 fill the set clause and index 6
     * the primary key, matching update.
     */
    public static final String UPDATE = "update ContentEntityMetric set languageCode = ?, installedDatetime = ?, deletedDatetime = ?, lastAccessedDatetime = ?, accessCount = ? where contentEntityMetricId = ?";

    public ContentEntityMetricDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        // databaseKind is passed through, so a null database opens the scene database for kind 1
        // and the element database for any other kind.
        super(database, useTransactions, databaseKind);
    }

    /**
     * Delete metrics by a collection of entity IDs for one entity type.
     * Chunks the IN-clause into batches of 998 IDs.
     *
     * @param entityType [EntityType] to query.
     * @param entityIds  Entity IDs to remove.
     */
    public void deleteByEntityIds(EntityType entityType, List<String> entityIds) {
        // Nothing to delete, so no transaction is opened.
        if (entityIds.isEmpty()) {
            return;
        }

        SQLiteDatabase databaseTransaction = database;
        try {
            // Without useTransactions, each chunk's delete stands alone, and earlier chunks stay
            // deleted if a later one fails.
            if (useTransactions) {
                SqliteHelpers.beginTransaction(databaseTransaction);
            }

            // Each delete binds the type key plus up to 998 IDs, at most 999 arguments, which is
            // SQLite's long-standing default cap on bound parameters; for example, 2000 IDs run as
            // deletes of 998, 998 and 4.
            for (List<String> chunk : CollectionsKt.chunked(entityIds, 998)) {
                String whereClause = "entityType = ? and " + SqliteHelpers.buildStringInClause("entityId", chunk);
                List<Object> whereArgs = new ArrayList<>();
                // The type key goes first because the where clause starts with entityType = ?,
                // ahead of the IN list.
                whereArgs.add(entityType.getNaturalKey());
                whereArgs.addAll(chunk);
                databaseTransaction.delete(
                        "ContentEntityMetric",
                        whereClause,
                        whereArgs.toArray(new String[0])
                );
            }

            // Reached only when every chunk succeeded; if an exception skips it, endTransaction
            // rolls back all chunks.
            if (useTransactions) {
                databaseTransaction.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
            // Unlike the other writes, a failure here reaches the caller after logging, wrapped as
            // a RuntimeException.
            throw new RuntimeException(e);
        } finally {
            // Runs on both success and failure, so the transaction is never left open.
            if (useTransactions) {
                databaseTransaction.endTransaction();
            }
        }
    }

    /**
     * Find a metric row by composite key.
     *
     * @param entityType [EntityType] to query.
     * @param entityId Content entity ID.
     * @param languageCode ISO language code.
     * @return Metric when found, otherwise null.
     */
    public ContentEntityMetric findByKey(
            EntityType entityType,
            String entityId,
            String languageCode
    ) {
        // A blank ID or language code returns null without a query; entityType is not checked and
        // must not be null, because getNaturalKey is called on it.
        if (org.apache.commons.lang3.StringUtils.isBlank(entityId) || org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            return null;
        }

        Cursor cursor = null;
        ContentEntityMetric metric = null;

        try {
            String[] selectionArgs = { entityType.getNaturalKey(), entityId, languageCode };
            cursor = database.rawQuery(SELECT_BY_KEY, selectionArgs);
            // Only the first row is mapped, and fromCursor gives null for an unknown type name, so
            // null here can mean no row, an unknown type or a logged query error.
            if (cursor.moveToNext()) {
                metric = fromCursor(cursor);
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return metric;
    }

    /**
     * Bulk insert content entity metrics.
     *
     * @param metrics [ContentEntityMetric]s to insert.
     */
    public void insertAll(List<ContentEntityMetric> metrics) {
        // Null or empty input returns before any transaction is opened.
        if (metrics == null || metrics.isEmpty()) {
            return;
        }

        System.currentTimeMillis();
        SQLiteDatabase databaseTransaction = database;
        SQLiteStatement statement = null;
        try {
            if (useTransactions) {
                SqliteHelpers.beginTransaction(databaseTransaction);
            }

            // Compiled once and reused for every row, with the bindings reset before each row.
            statement = databaseTransaction.compileStatement(INSERT_OR_REPLACE);
            for (ContentEntityMetric m : metrics) {
                // Null entries are skipped instead of failing the batch.
                if (m == null) {
                    continue;
                }
                String deletedAt = m.getDeletedDatetime();
                statement.clearBindings();
                // Entity type key, entity ID and language code go through bindString, which
                // rejects null, so a metric missing any of them throws and ends the loop.
                statement.bindString(1, m.getEntityType().getNaturalKey());
                statement.bindString(2, m.getEntityId());
                statement.bindString(3, m.getLanguageCode());
                // Null and empty strings are both stored as NULL; for example, an
                // installedDatetime of "" leaves column 4 NULL.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(m.getInstalledDatetime())) {
                    statement.bindString(4, m.getInstalledDatetime());
                } else {
                    statement.bindNull(4);
                }

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(deletedAt)) {
                    statement.bindString(5, deletedAt);
                } else {
                    statement.bindNull(5);
                }

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(m.getLastAccessedDatetime())) {
                    statement.bindString(6, m.getLastAccessedDatetime());
                } else {
                    statement.bindNull(6);
                }

                statement.bindLong(7, m.getAccessCount());
                // With replace into, a row that conflicts on a unique key replaces the stored row
                // instead of raising an error.
                statement.executeInsert();
            }

            if (useTransactions) {
                databaseTransaction.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // Errors are only logged; with transactions the whole batch rolls back, and without
            // them the rows inserted before the failure remain.
            Timber.e(e);
        } finally {
            if (useTransactions) {
                // The transaction path passes the statement to SqliteHelpers.endTransaction, while
                // the other path closes it here.
                SqliteHelpers.endTransaction(databaseTransaction, statement);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Update all mutable metric columns for one row identified by PK.
     *
     * @param metric [ContentEntityMetric] to update.
     */
    public void update(ContentEntityMetric metric) {
        // Wraps the one metric so it runs through the same per-row loop as insertAll, and a null
        // metric is skipped by that loop.
        List<ContentEntityMetric> metrics = Collections.singletonList(metric);
        if (metrics == null || metrics.isEmpty()) {
            return;
        }

        System.currentTimeMillis();
        SQLiteDatabase databaseTransaction = database;
        SQLiteStatement statement = null;
        try {
            if (useTransactions) {
                SqliteHelpers.beginTransaction(databaseTransaction);
            }

            statement = databaseTransaction.compileStatement(UPDATE);
            for (ContentEntityMetric m : metrics) {
                if (m == null) {
                    continue;
                }
                String deletedAt = m.getDeletedDatetime();
                Integer contentEntityMetricId = m.getContentEntityMetricId();
                // Metrics with an ID below 1 are skipped silently, and nothing is written for
                // them.
                if (contentEntityMetricId < 1) {
                    continue;
                }
                statement.clearBindings();
                // The language code goes through bindString and must not be null; a null throws,
                // which is logged and, with transactions, rolls back.
                statement.bindString(1, m.getLanguageCode());
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(m.getInstalledDatetime())) {
                    statement.bindString(2, m.getInstalledDatetime());
                } else {
                    statement.bindNull(2);
                }

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(deletedAt)) {
                    statement.bindString(3, deletedAt);
                } else {
                    statement.bindNull(3);
                }

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(m.getLastAccessedDatetime())) {
                    statement.bindString(4, m.getLastAccessedDatetime());
                } else {
                    statement.bindNull(4);
                }

                statement.bindLong(5, m.getAccessCount());
                statement.bindLong(6, contentEntityMetricId);
                // The affected row count is not checked, so an ID with no matching row updates
                // nothing without error.
                statement.executeUpdateDelete();
            }

            if (useTransactions) {
                databaseTransaction.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // The caller gets no sign that the update failed.
            Timber.e(e);
        } finally {
            if (useTransactions) {
                SqliteHelpers.endTransaction(databaseTransaction, statement);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Execute metric query and map rows to [ContentEntityMetric].
     *
     * @param sql Parametrized SQL query.
     * @param params Query parameters bound in order.
     * @return Matching metric rows.
     */
    public ArrayList<ContentEntityMetric> queryList(String sql, String[] params) {
        ArrayList<ContentEntityMetric> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // params must match the placeholders of sql in order, and sql must select the
            // SELECT_ALL columns in order.
            cursor = database.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                // fromCursor returns null for an unknown entity type and that null is added as is,
                // so callers can receive null entries.
                result.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            // A failure returns the rows mapped so far, or an empty list if the query itself
            // failed.
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Build [ContentEntityMetric] from a row using the SELECT_ALL column order.
     *
     * @param cursor Positioned cursor.
     * @return Mapped metric or null when the entity type is unknown.
     */
    public static ContentEntityMetric fromCursor(Cursor cursor) {
        // Indices 0 to 7 are positional, so reordering the SELECT_ALL columns breaks this mapping.
        int contentEntityMetricId = cursor.getInt(0);
        String entityTypeName = cursor.getString(1);
        String entityId = cursor.getString(2);
        String languageCode = cursor.getString(3);
        String installedDatetime = cursor.getString(4);
        String deletedDatetime = cursor.getString(5);
        String lastAccessedDatetime = cursor.getString(6);
        int accessCount = cursor.getInt(7);
        // The stored type name is resolved through LanguageLookup, and a name it does not know
        // makes the whole row map to null.
        EntityType entityType = LanguageLookup.findByName(entityTypeName);
        if (entityType == null) {
            return null;
        }
        return new ContentEntityMetric(
                contentEntityMetricId,
                entityType,
                entityId,
                languageCode,
                installedDatetime,
                deletedDatetime,
                lastAccessedDatetime,
                accessCount
        );
    }
}
