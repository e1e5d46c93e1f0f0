/*
 * Reads and writes featured-item rows in a single SQLite table using SQL strings that are built
 * once from the table's column attributes. Reads run one ordered select and turn each row into a
 * FeaturedItem by column position. Writes insert-or-replace, update or delete rows in a loop over
 * the input list, or with one statement for obsolete rows. A write method opens and commits its
 * own transaction only when the manageTransaction flag given at construction is set; otherwise the
 * caller owns the transaction. Exceptions in queries and writes are logged rather than thrown, so
 * a failure shows up only as a shorter result or a lower logged count.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.FeaturedItemDAO;
import org.jw.jwlanguage.data.dao.user.impl.AbstractUserDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_CREATED_DATE_TIME;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_DISPLAY_COUNT;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_ENTITY_ID;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_ENTITY_TYPE;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_FEATURED_ITEM_ID;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_FEATURE_TYPE;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_SORT_ORDER;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.COLUMN_USED_AS_FIRST_ITEM;
import static org.jw.jwlanguage.data.database.publication.table.FeaturedItemTableAttribute.TABLE;

class DefaultFeaturedItemDAO extends AbstractUserDAO implements FeaturedItemDAO {
    /**
     * The column order here is a contract with createFromCursor, which reads positions 0 to 7 in
     * exactly this order, so adding or reordering a column means changing both.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select "
        + COLUMN_FEATURED_ITEM_ID.getAttributeValue() + ", "
        + COLUMN_FEATURE_TYPE.getAttributeValue() + ", "
        + COLUMN_ENTITY_TYPE.getAttributeValue() + ", "
        + COLUMN_ENTITY_ID.getAttributeValue() + ", "
        + COLUMN_CREATED_DATE_TIME.getAttributeValue() + ", "
        + COLUMN_DISPLAY_COUNT.getAttributeValue() + ", "
        + COLUMN_USED_AS_FIRST_ITEM.getAttributeValue() + ", "
        + COLUMN_SORT_ORDER.getAttributeValue()
        + " from " + TABLE.getAttributeValue();
    /**
     * SQLite treats a negative limit as no upper bound, and getAllFeaturedItems relies on that by
     * passing -1.
     */
    private static final String SELECT_ALL_SORTED_BY_SORT_ORDER = SELECT_ALL_COLUMNS_FROM_TABLE + " order by " + COLUMN_SORT_ORDER.getAttributeValue() + " limit ?";
    /**
     * The featured item id is left out of the column list, so the database assigns it. Because
     * this is "replace into", a new row that breaks a uniqueness constraint removes the old row
     * first instead of failing.
     */
    private static final String INSERT_FEATURED_ITEM =
        "replace into " + TABLE.getAttributeValue()
            + "("
            + COLUMN_FEATURE_TYPE.getAttributeValue() + ", "
            + COLUMN_ENTITY_TYPE.getAttributeValue() + ", "
            + COLUMN_ENTITY_ID.getAttributeValue() + ", "
            + COLUMN_CREATED_DATE_TIME.getAttributeValue() + ", "
            + COLUMN_DISPLAY_COUNT.getAttributeValue() + ", "
            + COLUMN_USED_AS_FIRST_ITEM.getAttributeValue() + ", "
            + COLUMN_SORT_ORDER.getAttributeValue() + ")"
            + " values (?, ?, ?, ?, ?, ?, ?)";
    /**
     * Only display count, the first-item flag and sort order can change; the four placeholders are
     * bound in this order by updateFeaturedItems, with the id last.
     */
    private static final String UPDATE_FEATURED_ITEM =
        "update " + TABLE.getAttributeValue() + " set "
            + COLUMN_DISPLAY_COUNT.getAttributeValue() + " = ?, "
            + COLUMN_USED_AS_FIRST_ITEM.getAttributeValue() + " = ?, "
            + COLUMN_SORT_ORDER.getAttributeValue() + " = ? "
            + "where " + COLUMN_FEATURED_ITEM_ID.getAttributeValue() + " = ?";
    private static final String DELETE_FEATURED_ITEM =
        "delete from " + TABLE.getAttributeValue()
            + " where " + COLUMN_FEATURED_ITEM_ID.getAttributeValue() + " = ?";
    /**
     * The comparison is strict: with the bound value 3, a row shown 3 times stays and a row shown
     * 4 times is deleted.
     */
    private static final String DELETE_OBSOLETE_FEATURED_ITEMS = "delete from " + TABLE.getAttributeValue()
        + " where " + COLUMN_DISPLAY_COUNT.getAttributeValue() + " > ?";

    /**
     * Passes a null database and turns transaction management on, so each write method begins and
     * ends its own transaction.
     */
    public static FeaturedItemDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass false for manageTransaction when the caller has already opened a transaction; the write
     * methods then neither begin nor end one.
     */
    public static FeaturedItemDAO getInstance(final SQLiteDatabase database, final boolean manageTransaction) {
        return new DefaultFeaturedItemDAO(database, manageTransaction);
    }

    private DefaultFeaturedItemDAO(final SQLiteDatabase database, final boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns only the first row, or null when there are no rows, when the query throws, or when
     * createFromCursor rejects the row.
     */
    private FeaturedItem buildOne(final String query, final String[] bindArgs) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, bindArgs);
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
     * A row with an unknown feature type comes back from createFromCursor as null and is still
     * added, so callers can find null entries. If reading throws partway, the rows read so far are
     * returned.
     */
    private List<FeaturedItem> buildMany(final String query, final String[] bindArgs) {
        Cursor cursor = null;
        final List<FeaturedItem> items = new ArrayList<>();
        try {
            cursor = database.rawQuery(query, bindArgs);
            while (cursor.moveToNext()) {
                final FeaturedItem item = createFromCursor(cursor);
                items.add(item);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return items;
    }

    /**
     * The index 0 base plus fixed offsets matches the column order of
     * SELECT_ALL_COLUMNS_FROM_TABLE.
     */
    private FeaturedItem createFromCursor(final Cursor cursor) {
        final int index = 0;
        final int featuredItemId = cursor.getInt(index);
        final String featureTypeKey = cursor.getString(index + 1);
        final String entityTypeKey = cursor.getString(index + 2);
        final String entityId = cursor.getString(index + 3);
        final String createdDateTime = cursor.getString(index + 4);
        final int displayCount = cursor.getInt(index + 5);
        final int usedAsFirstItemFlag = cursor.getInt(index + 6);
        final int sortOrder = cursor.getInt(index + 7);

        final FeatureType featureType = FeatureType.Companion.valueOfNaturalKey(featureTypeKey);
        // A missing or unrecognized feature type rejects the whole row, whereas a missing entity
        // type is allowed below.
        if (featureType == null) {
            return null;
        }

        EntityType entityType = null;
        // A blank entity type key, such as "" or spaces, leaves entityType null instead of being
        // looked up.
        if (StringUtils.isNotBlank(entityTypeKey)) {
            entityType = EntityType.Companion.valueOfNaturalKey(entityTypeKey);
        }

        // Only a stored flag of exactly 1 counts as true; 0, or any other value such as 2, becomes
        // false.
        return FeaturedItem.Companion.create(featuredItemId, featureType, entityType, entityId, createdDateTime,
            displayCount, usedAsFirstItemFlag == 1, sortOrder);
    }

    @Override
    public List<FeaturedItem> getAllFeaturedItems() {
        return getSortedFeaturedItems(-1);
    }

    @Override
    public List<FeaturedItem> getSortedFeaturedItems(final int limit) {
        // rawQuery takes only string arguments, so the limit is passed as text, for example "10"
        // or "-1".
        return buildMany(SELECT_ALL_SORTED_BY_SORT_ORDER, new String[] { Integer.toString(limit) });
    }

    @Override
    public void insertFeaturedItems(final List<FeaturedItem> list) {
        // A null or empty list returns before any transaction or statement is opened.
        if (list == null || list.isEmpty()) {
            return;
        }

        long start = System.currentTimeMillis();
        int insertCount = 0;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // The statement is compiled once and reused for every item; clearBindings drops the
            // previous item's values before all seven parameters are bound again.
            statement = database.compileStatement(INSERT_FEATURED_ITEM);
            for (final FeaturedItem item : list) {
                if (item == null) {
                    continue;
                }

                statement.clearBindings();
                statement.bindString(1, item.getFeatureType().getNaturalKey());
                if (item.getEntityType() != null) {
                    statement.bindString(2, item.getEntityType().getNaturalKey());
                } else {
                    statement.bindNull(2);
                }
                // An empty entity id is stored as NULL rather than as an empty string, so "" and
                // null end up the same in the table.
                if (StringUtils.isNotEmpty(item.getEntityId())) {
                    statement.bindString(3, item.getEntityId());
                } else {
                    statement.bindNull(3);
                }
                statement.bindString(4, item.getCreatedDatetime());
                statement.bindLong(5, item.getDisplayCount());
                statement.bindLong(6, item.getUsedAsFirstItem() ? 1 : 0);
                statement.bindLong(7, item.getSortOrder());

                // executeInsert returns the new row id, or -1 when the insert fails, so only
                // positive ids are counted in the logged total.
                long id = statement.executeInsert();
                if (id > 0) {
                    ++insertCount;
                }
            }

            // This is reached only when the loop finishes; an exception skips it and leaves the
            // transaction unmarked when it is ended in the finally block.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            long end = System.currentTimeMillis();
            Timber.d("Took " + (end - start) + "[ms] to insert " + insertCount + " featured items");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a managed transaction the statement is handed to DatabaseUtil.endTransaction
            // together with the database; otherwise the caller owns the transaction, so only the
            // statement is closed here.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateFeaturedItems(List<FeaturedItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        long start = System.currentTimeMillis();
        int updateCount = 0;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_FEATURED_ITEM);
            for (FeaturedItem item : list) {
                // Items whose id is below 1, such as 0 or -1, have no row to match and are
                // skipped.
                if (item == null || item.getFeaturedItemId() < 1) {
                    continue;
                }

                statement.clearBindings();
                statement.bindLong(1, item.getDisplayCount());
                statement.bindLong(2, item.getUsedAsFirstItem() ? 1 : 0);
                statement.bindLong(3, item.getSortOrder());
                statement.bindLong(4, item.getFeaturedItemId());

                // executeUpdateDelete returns the number of rows changed, so an id with no
                // matching row adds 0 to the count.
                updateCount += statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            long end = System.currentTimeMillis();
            Timber.d("Took " + (end - start) + "[ms] to update " + updateCount + " featured items");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Deletes by featured item id with one compiled statement, under the same transaction handling
     * as the insert and update methods.
     */
    @Override
    public void deleteFeaturedItems(List<FeaturedItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        int count = 0;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(DELETE_FEATURED_ITEM);
            for (FeaturedItem item : list) {
                if (item == null || item.getFeaturedItemId() < 1) {
                    continue;
                }

                statement.clearBindings();
                // The id is bound as its decimal string, for example 42 becomes "42".
                statement.bindString(1, Integer.toString(item.getFeaturedItemId()));

                count += statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + count + " featured items");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteObsoleteFeaturedItems() {
        int count = 0;
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(DELETE_OBSOLETE_FEATURED_ITEMS);
            statement.bindLong(1, 3); // delete featured items displayed more than three times

            count += statement.executeUpdateDelete();

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + count + " obsolete featured items");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteFeaturedItems(final EntityType entityType, final Set<String> entityIds) {
        // If the entity type is null, or the id set is null or empty, the method returns before a
        // transaction is opened.
        if (entityType == null || entityIds == null || entityIds.isEmpty()) {
            return;
        }

        int count = 0;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // operation is split into batches due to limit of 999 bind variables per SqlLite query
            final List<List<String>> idBatches = ExtensionsKt.partition(new ArrayList<>(entityIds), 998);

            // Each batch uses one variable for the entity type plus up to 998 for ids, so at most
            // 999 in all; for example, 2500 ids give batches of 998, 998 and 504.
            for (List<String> batch : idBatches) {
                final String where = COLUMN_ENTITY_TYPE.getAttributeValue() + " = ? and "
                    + DatabaseUtil.createWhereInClauseForStrings(COLUMN_ENTITY_ID.getAttributeValue(), batch);
                // The bind order must match the placeholders: the entity type first for "entity
                // type = ?", then the batch ids in the same order the in-clause was built from.
                final List<String> bindArgs = new ArrayList<>();
                bindArgs.add(entityType.getNaturalKey());
                bindArgs.addAll(batch);

                // database.delete returns the number of rows removed for each batch, and these are
                // summed for the log message.
                count += database.delete(TABLE.getAttributeValue(), where, bindArgs.toArray(new String[0]));
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + count + " featured items");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                // No compiled statement is used here, so null is passed. When the transaction is
                // not managed here, there is nothing to close.
                DatabaseUtil.endTransaction(null, database);
            }
        }
    }
}
