/*
 * Stores and reads usage metrics for content entities in one SQLite table. Each row is keyed by
 * entity type, entity id and language, and holds install, delete and last-access timestamps plus
 * an access count. Reads run a raw query through buildOne or buildMany, which map each row with
 * createFromCursor by column position, so every select that feeds them must keep the column order
 * of SELECT_ALL_COLUMNS_FROM_TABLE. Writes compile one statement and rebind it for each item; when
 * manageTransaction is true, each write method opens and ends its own transaction, and otherwise
 * the caller's transaction is used. Exceptions are logged and swallowed, so a failed read yields
 * null or a possibly partial list, and a failed write returns normally.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ContentEntityMetricDAO;
import org.jw.jwlanguage.data.dao.user.impl.AbstractUserDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ContentEntityMetricTableAttribute;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey;
import org.jw.jwlanguage.data.model.publication.EntityType;

import timber.log.Timber;

/**
 * The inherited database and manageTransaction fields are set once by the constructor and are read
 * by every query and write below.
 */
class DefaultContentEntityMetricDAO extends AbstractUserDAO implements ContentEntityMetricDAO {

    /**
     * Column order here defines the positional indices read in createFromCursor (id at 0 through
     * access count at 7); adding or reordering a column shifts every field read there.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " +
                    ContentEntityMetricTableAttribute.COLUMN_CONTENT_ENTITY_METRIC_ID.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_INSTALLED_DATE_TIME.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_DELETED_DATE_TIME.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_LAST_ACCESSED_DATE_TIME.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_ACCESS_COUNT.getAttributeValue() + " from " +
                    ContentEntityMetricTableAttribute.TABLE.getAttributeValue();

    /**
     * Returns only the three natural-key columns, read by position 0, 1 and 2 in
     * getAllContentEntityMetricKeys.
     */
    private static final String SELECT_KEY_COLUMNS_FROM_TABLE =
            "select " +
                    ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
                    ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " from " +
                    ContentEntityMetricTableAttribute.TABLE.getAttributeValue();

    private static final String SELECT_BY_CONTENT_ENTITY_METRIC_ID = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
            ContentEntityMetricTableAttribute.COLUMN_CONTENT_ENTITY_METRIC_ID.getAttributeValue() + " = ?";

    /**
     * Rows come back most recently accessed first, with no row limit.
     */
    private static final String SELECT_BY_ENTITY_TYPE_AND_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and " +
            ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " order by " + ContentEntityMetricTableAttribute.COLUMN_LAST_ACCESSED_DATE_TIME.getAttributeValue() + " desc ";

    /**
     * The limit is the third bound argument, passed as a string; used only when maxResults is
     * positive.
     */
    private static final String SELECT_BY_ENTITY_TYPE_AND_LANGUAGE_WITH_LIMIT = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and " +
            ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " order by " + ContentEntityMetricTableAttribute.COLUMN_LAST_ACCESSED_DATE_TIME.getAttributeValue() + " desc " +
            " limit ?";

    /**
     * Lookup by natural key; buildOne keeps only the first row if several match.
     */
    private static final String SELECT_BY_ENTITY_TYPE_AND_ENTITY_ID_AND_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and " +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + " = ? and " +
            ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQLite treats "replace into" as insert-or-replace: a row that would break a uniqueness
     * constraint of the table is deleted and the new one inserted. The metric id column is not
     * listed, so its value comes from the table's own default or key generation.
     */
    private static final String INSERT_CONTENT_ENTITY_METRIC = "replace into " + ContentEntityMetricTableAttribute.TABLE.getAttributeValue() +
            "(" +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_INSTALLED_DATE_TIME.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_DELETED_DATE_TIME.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_LAST_ACCESSED_DATE_TIME.getAttributeValue() + ", " +
            ContentEntityMetricTableAttribute.COLUMN_ACCESS_COUNT.getAttributeValue() +
            ") values (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Entity type and entity id are not in the set list, so an update can never move a row to
     * another entity; the row is located by metric id only.
     */
    private static final String UPDATE_CONTENT_ENTITY_METRIC = "update " + ContentEntityMetricTableAttribute.TABLE.getAttributeValue() +
            " set " +
            ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?, " +
            ContentEntityMetricTableAttribute.COLUMN_INSTALLED_DATE_TIME.getAttributeValue() + " = ?, " +
            ContentEntityMetricTableAttribute.COLUMN_DELETED_DATE_TIME.getAttributeValue() + " = ?, " +
            ContentEntityMetricTableAttribute.COLUMN_LAST_ACCESSED_DATE_TIME.getAttributeValue() + " = ?, " +
            ContentEntityMetricTableAttribute.COLUMN_ACCESS_COUNT.getAttributeValue() + " = ? where " +
            ContentEntityMetricTableAttribute.COLUMN_CONTENT_ENTITY_METRIC_ID.getAttributeValue() + " = ?";

    private static final String DELETE_CONTENT_ENTITY_METRIC = "delete from " + ContentEntityMetricTableAttribute.TABLE.getAttributeValue() +
            " where " + ContentEntityMetricTableAttribute.COLUMN_CONTENT_ENTITY_METRIC_ID.getAttributeValue() + " = ?";

    /**
     * Default instance that begins and ends its own transaction in every write method.
     */
    public static ContentEntityMetricDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Passing false lets several DAO calls run inside one transaction owned by the caller, who
     * must then begin, mark and end it.
     */
    public static ContentEntityMetricDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultContentEntityMetricDAO(database, manageTransaction);
    }

    private DefaultContentEntityMetricDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the mapped first row, or null when there are no rows, when the query throws, or when
     * the row's entity type key is not recognised; the break makes the loop read at most one row.
     */
    private ContentEntityMetric buildOne(String sql, String[] selectionArgs) {
        ContentEntityMetric result = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                result = createFromCursor(cursor);
                break;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Maps every row in cursor order. A row whose type key is not recognised adds a null entry,
     * and an exception part-way returns the rows gathered so far.
     */
    private List<ContentEntityMetric> buildMany(String sql, String[] selectionArgs) {
        List<ContentEntityMetric> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                ContentEntityMetric result = createFromCursor(cursor);
                results.add(result);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * Reads columns by position in SELECT_ALL_COLUMNS_FROM_TABLE order; timestamps stay as the
     * strings stored in the table.
     */
    private ContentEntityMetric createFromCursor(Cursor cursor) {
        int cursorIndex = 0;
        int contentEntityMetricId = cursor.getInt(cursorIndex++);
        String entityTypeKey = cursor.getString(cursorIndex++);
        String entityId = cursor.getString(cursorIndex++);
        String languageCode = cursor.getString(cursorIndex++);
        String installedDatetime = cursor.getString(cursorIndex++);
        String deletedDatetime = cursor.getString(cursorIndex++);
        String lastAccessedDatetime = cursor.getString(cursorIndex++);
        int accessCount = cursor.getInt(cursorIndex++);

        EntityType entityType = EntityType.Companion.valueOfNaturalKey(entityTypeKey);

        // An unrecognised type key drops the whole row, since the model needs a resolved
        // EntityType.
        if (entityType == null) {
            return null;
        }

        return ContentEntityMetric.Companion.create(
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

    @Override
    public ContentEntityMetric getContentEntityMetric(int contentEntityMetricId) {
        // Ids below 1 return null without querying.
        if (contentEntityMetricId < 1) {
            return null;
        }
        return buildOne(SELECT_BY_CONTENT_ENTITY_METRIC_ID, new String[]{Integer.toString(contentEntityMetricId)});
    }

    @Override
    public List<ContentEntityMetric> getContentEntityMetricsByTypeAndLanguageId(
            EntityType entityType,
            String languageCode,
            int maxResults
    ) {
        List<ContentEntityMetric> results = new ArrayList<>();
        // A null type or null or empty language returns an empty list without querying.
        if ((entityType == null) || StringUtils.isEmpty(languageCode)) {
            return results;
        }
        // Zero or a negative maxResults means no limit. For example, maxResults 20 selects the
        // limited query with arguments [type key, language, "20"], while 0 selects the unlimited
        // one with just [type key, language].
        boolean hasLimit = maxResults > 0;
        String sql = hasLimit ? SELECT_BY_ENTITY_TYPE_AND_LANGUAGE_WITH_LIMIT : SELECT_BY_ENTITY_TYPE_AND_LANGUAGE;
        String[] selectionArgs =
                hasLimit ?
                        new String[]{entityType.getNaturalKey(), languageCode, Integer.toString(maxResults)} :
                        new String[]{entityType.getNaturalKey(), languageCode};
        return buildMany(sql, selectionArgs);
    }

    @Override
    public List<ContentEntityMetric> getLeastAccessedEntities(EntityType entityType, Set<String> entityIds, String languageCode, int maxResults) {
        List<ContentEntityMetric> results = new ArrayList<>();
        // Unlike the other lookups, a whitespace-only language is rejected here as well, because
        // isBlank is used instead of isEmpty.
        if (entityType == null || entityIds == null || entityIds.isEmpty() || StringUtils.isBlank(languageCode)) {
            return results;
        }

        String sql = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and " +
                ContentEntityMetricTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

        // ids are queried in chunks to stay below SQLite's bound-argument limit
        List<List<String>> idChunks = ExtensionsKt.partition(new ArrayList<>(entityIds), 996);
        // Each chunk binds type, language, up to 996 ids and the limit, so at most 999 arguments
        // per query. The limit applies per chunk and results are appended without a global sort:
        // with 2000 ids and maxResults 10, up to 30 rows come back, each group of at most 10
        // ordered by its own chunk.
        for (List<String> idSubset : idChunks) {
            // The ids are appended to args in idSubset order, directly after type and language, so
            // the clause's values line up with the bound arguments.
            String clause = DatabaseUtil.createWhereInClauseForStrings(ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue(), idSubset);

            String chunkSql = sql + " and " + clause;
            // No direction is given, so SQL's ascending default applies and the least accessed
            // rows come first.
            chunkSql += " order by " + ContentEntityMetricTableAttribute.COLUMN_ACCESS_COUNT.getAttributeValue();
            chunkSql += " limit ?";

            List<String> args = new ArrayList<>();
            args.add(entityType.getNaturalKey());
            args.add(languageCode);
            args.addAll(idSubset);
            // maxResults is bound unchanged: in SQLite, limit 0 returns no rows and a negative
            // limit means no upper bound.
            args.add(Integer.toString(maxResults));

            results.addAll(buildMany(chunkSql, args.toArray(new String[0])));
        }
        return results;
    }

    @Override
    public ContentEntityMetric getContentEntityMetricByTypeAndIdAndLanguage(EntityType entityType, String entityId, String languageCode) {
        // Any null or empty key part returns null without querying.
        if (entityType == null || StringUtils.isEmpty(entityId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }
        return buildOne(SELECT_BY_ENTITY_TYPE_AND_ENTITY_ID_AND_LANGUAGE, new String[]{entityType.getNaturalKey(), entityId, languageCode});
    }

    @Override
    public List<ContentEntityMetric> getAllContentEntityMetrics() {
        // No where or order clause, so every row is returned in the database's own order.
        return buildMany(SELECT_ALL_COLUMNS_FROM_TABLE, null);
    }

    @Override
    public Set<ContentEntityMetricKey> getAllContentEntityMetricKeys() {
        // Keys use the raw type key string without resolving it, so rows whose type
        // createFromCursor would discard still produce a key here.
        Set<ContentEntityMetricKey> results = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SELECT_KEY_COLUMNS_FROM_TABLE, null);
            while (cursor.moveToNext()) {
                int cursorIndex = 0;
                String entityTypeKey = cursor.getString(cursorIndex++);
                String entityId = cursor.getString(cursorIndex++);
                // The last read does not advance the index, as no column follows.
                String languageCode = cursor.getString(cursorIndex);

                ContentEntityMetricKey result = new ContentEntityMetricKey(entityTypeKey, entityId, languageCode);
                results.add(result);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return results;
    }

    @Override
    public void insertContentEntityMetric(ContentEntityMetric contentEntityMetric) {
        List<ContentEntityMetric> contentEntityMetrics = new ArrayList<>();
        contentEntityMetrics.add(contentEntityMetric);
        insertContentEntityMetrics(contentEntityMetrics);
    }

    @Override
    public void insertContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics) {
        // Null or empty input returns before any transaction is opened.
        if ((contentEntityMetrics == null) || contentEntityMetrics.isEmpty()) {
            return;
        }
        System.currentTimeMillis();
        SQLiteStatement sqLiteStatement = null;
        try {
            // Only the owner of the transaction begins it; otherwise the statements join whatever
            // transaction the caller holds.
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            // Compiled once and rebound for each item, which avoids parsing the SQL again for
            // every row.
            sqLiteStatement = this.database.compileStatement(INSERT_CONTENT_ENTITY_METRIC);
            for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
                // Null items are skipped, while the remaining items are still written.
                if (contentEntityMetric == null) {
                    continue;
                }
                // Clearing first keeps a value bound for the previous item from carrying into this
                // one.
                sqLiteStatement.clearBindings();
                sqLiteStatement.bindString(1, contentEntityMetric.getEntityType().getNaturalKey());
                sqLiteStatement.bindString(2, contentEntityMetric.getEntityId());
                sqLiteStatement.bindString(3, contentEntityMetric.getLanguageCode());
                // Null or empty timestamps are stored as SQL NULL, never as an empty string; the
                // same rule applies to the delete and last-access timestamps.
                if (StringUtils.isNotEmpty(contentEntityMetric.getInstalledDatetime())) {
                    sqLiteStatement.bindString(4, contentEntityMetric.getInstalledDatetime());
                } else {
                    sqLiteStatement.bindNull(4);
                }
                if (StringUtils.isNotEmpty(contentEntityMetric.getDeletedDatetime())) {
                    sqLiteStatement.bindString(5, contentEntityMetric.getDeletedDatetime());
                } else {
                    sqLiteStatement.bindNull(5);
                }
                if (StringUtils.isNotEmpty(contentEntityMetric.getLastAccessedDatetime())) {
                    sqLiteStatement.bindString(6, contentEntityMetric.getLastAccessedDatetime());
                } else {
                    sqLiteStatement.bindNull(6);
                }
                sqLiteStatement.bindLong(7, contentEntityMetric.getAccessCount());
                sqLiteStatement.executeInsert();
            }
            // Reached only when every item was executed, so an exception from any item leaves the
            // transaction unmarked.
            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so callers cannot tell a failed batch from
            // a successful one.
            Timber.e(e);
        } finally {
            // The owning path hands the statement to DatabaseUtil.endTransaction; the non-owning
            // path only closes the statement and leaves the caller's transaction open.
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(sqLiteStatement, this.database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    @Override
    public void updateContentEntityMetric(ContentEntityMetric contentEntityMetric) {
        List<ContentEntityMetric> contentEntityMetrics = new ArrayList<>();
        contentEntityMetrics.add(contentEntityMetric);
        updateContentEntityMetrics(contentEntityMetrics);
    }

    @Override
    public void updateContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics) {
        if ((contentEntityMetrics == null) || contentEntityMetrics.isEmpty()) {
            return;
        }
        System.currentTimeMillis();
        SQLiteStatement sqLiteStatement = null;
        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            sqLiteStatement = this.database.compileStatement(UPDATE_CONTENT_ENTITY_METRIC);
            for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
                if (contentEntityMetric == null) {
                    continue;
                }
                Integer contentEntityMetricId = contentEntityMetric.getContentEntityMetricId();
                // Items without a positive metric id have no row to target and are skipped, not
                // inserted.
                if (contentEntityMetricId == null || contentEntityMetricId < 1) {
                    continue;
                }
                sqLiteStatement.clearBindings();
                // Binding indices follow the set list of UPDATE_CONTENT_ENTITY_METRIC: language 1,
                // timestamps 2 to 4, access count 5, and the metric id last at 6 for the where
                // clause.
                sqLiteStatement.bindString(1, contentEntityMetric.getLanguageCode());
                if (StringUtils.isNotEmpty(contentEntityMetric.getInstalledDatetime())) {
                    sqLiteStatement.bindString(2, contentEntityMetric.getInstalledDatetime());
                } else {
                    sqLiteStatement.bindNull(2);
                }
                if (StringUtils.isNotEmpty(contentEntityMetric.getDeletedDatetime())) {
                    sqLiteStatement.bindString(3, contentEntityMetric.getDeletedDatetime());
                } else {
                    sqLiteStatement.bindNull(3);
                }
                if (StringUtils.isNotEmpty(contentEntityMetric.getLastAccessedDatetime())) {
                    sqLiteStatement.bindString(4, contentEntityMetric.getLastAccessedDatetime());
                } else {
                    sqLiteStatement.bindNull(4);
                }
                sqLiteStatement.bindLong(5, contentEntityMetric.getAccessCount());
                sqLiteStatement.bindLong(6, contentEntityMetricId.intValue());
                sqLiteStatement.executeUpdateDelete();
            }
            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(sqLiteStatement, this.database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    @Override
    public void deleteContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics) {
        if ((contentEntityMetrics == null) || contentEntityMetrics.isEmpty()) {
            return;
        }
        SQLiteStatement sqLiteStatement = null;
        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            sqLiteStatement = this.database.compileStatement(DELETE_CONTENT_ENTITY_METRIC);
            for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
                if (contentEntityMetric == null) {
                    continue;
                }
                Integer contentEntityMetricId = contentEntityMetric.getContentEntityMetricId();
                // Items without a positive id are skipped, because no row could match them.
                if (contentEntityMetricId == null || contentEntityMetricId < 1) {
                    continue;
                }
                sqLiteStatement.clearBindings();
                // The id is bound as its decimal string, for example 42 becomes "42".
                sqLiteStatement.bindString(1, Integer.toString(contentEntityMetricId.intValue()));
                sqLiteStatement.executeUpdateDelete();
            }
            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(sqLiteStatement, this.database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    @Override
    public void deleteAllMetricsFor(EntityType entityType, List<String> entityIds) {
        if ((entityType == null) || (entityIds == null) || entityIds.isEmpty()) {
            return;
        }
        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            // 998 ids plus the entity type argument make at most 999 bound arguments per delete;
            // every chunk runs in the same transaction when this instance owns it.
            List<List<String>> chunks = ExtensionsKt.partition(entityIds, 998);
            for (List<String> chunk : chunks) {
                String clause = ContentEntityMetricTableAttribute.COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and ";
                clause += DatabaseUtil.createWhereInClauseForStrings(ContentEntityMetricTableAttribute.COLUMN_ENTITY_ID.getAttributeValue(), chunk);

                List<String> args = new ArrayList<>();
                args.add(entityType.getNaturalKey());
                args.addAll(chunk);
                // The table, clause and arguments go to SQLiteDatabase.delete, which builds the
                // delete statement from them.
                this.database.delete(ContentEntityMetricTableAttribute.TABLE.getAttributeValue(), clause, args.toArray(new String[0]));
            }

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                // No compiled statement exists in this method, so only the database is passed when
                // ending the transaction.
                DatabaseUtil.endTransaction(database);
            }
        }
    }

    @Override
    public void deleteAllMetricsForDecks(List<String> deckIds) {
        deleteAllMetricsFor(EntityType.COLLECTION, deckIds);
    }
}
