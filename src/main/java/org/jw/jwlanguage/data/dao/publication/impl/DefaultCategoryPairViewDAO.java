/*
 * Reads category rows that pair a primary and a target language from a view, and builds them into
 * a category tree. buildMany maps each row by column position, and getCategoryViews keeps the rows
 * in category order keyed by id. getCategoryTree turns those rows into nodes, flags the ones whose
 * id appears in the Document table, and links each node to its parent or to a root node. Nothing
 * here writes to the database.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.CategoryPairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.CategoryPairViewTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;

import timber.log.Timber;

/**
 * Read-only DAO over the vCategoryPair view: one row per category and language pair.
 */
class DefaultCategoryPairViewDAO extends AbstractPublicationDAO implements CategoryPairViewDAO {

    private static final String VIEW = CategoryPairViewTableAttribute.TABLE.getAttributeValue();
    private static final String ID = CategoryPairViewTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue();
    private static final String ORDER = CategoryPairViewTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue();
    private static final String PRIMARY_LANGUAGE = CategoryPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue();
    private static final String TARGET_LANGUAGE = CategoryPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue();

    /** Column order is read by position in createFromCursor. */
    private static final String SELECT_BY_LANGUAGE_PAIR = "select "
            + ID + ", " + ORDER + ", "
            + CategoryPairViewTableAttribute.COLUMN_PARENT_ID.getAttributeValue() + ", "
            + CategoryPairViewTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() + ", "
            + CategoryPairViewTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue() + ", "
            + PRIMARY_LANGUAGE + ", "
            + CategoryPairViewTableAttribute.COLUMN_PRIMARY_CATEGORY_NAME.getAttributeValue() + ", "
            + TARGET_LANGUAGE + ", "
            + CategoryPairViewTableAttribute.COLUMN_TARGET_CATEGORY_NAME.getAttributeValue()
            + " from " + VIEW
            + " where " + PRIMARY_LANGUAGE + " = ? and " + TARGET_LANGUAGE + " = ?";
    /**
     * SQLite sorts NULLs first in ascending order, so categories with no order come before the
     * rest, and buildMany reads their order as -1.
     */
    private static final String SELECT_ALL_BY_LANGUAGE_PAIR = SELECT_BY_LANGUAGE_PAIR + " order by " + ORDER;
    /**
     * The id condition is appended after the language pair, so its argument must be bound third.
     */
    private static final String SELECT_BY_ID_AND_LANGUAGE_PAIR = SELECT_BY_LANGUAGE_PAIR + " and " + ID + " = ?";
    /**
     * Lists the distinct category ids of documents, so each category can be marked as holding at
     * least one document.
     */
    private static final String SELECT_CATEGORY_IDS_WITH_DOCUMENTS = "select distinct "
            + DocumentTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()
            + " from " + DocumentTableAttribute.TABLE.getAttributeValue();

    public static CategoryPairViewDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * With useTransaction false the caller owns the transaction, though this DAO only issues
     * reads.
     */
    public static CategoryPairViewDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultCategoryPairViewDAO(database, useTransaction);
    }

    private DefaultCategoryPairViewDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    /**
     * Null category names become empty strings through StringUtils.defaultString, and a null order
     * becomes -1; ids and language codes pass through as read. A query error is logged and the
     * rows read before it are returned.
     */
    private List<CategoryPairView> buildMany(String query, String[] whereArgs) {
        List<CategoryPairView> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                list.add(new CategoryPairView(
                        cursor.getString(0),
                        cursor.isNull(1) ? -1 : cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        StringUtils.defaultString(cursor.getString(6)),
                        cursor.getString(7),
                        StringUtils.defaultString(cursor.getString(8))));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return list;
    }

    /**
     * This query runs over the whole Document table regardless of language. On error it is logged
     * and the set comes back empty or partial, which leaves categories unflagged.
     */
    private Set<String> getCategoryIdsWithDocuments() {
        Set<String> categoryIds = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_CATEGORY_IDS_WITH_DOCUMENTS, null);
            while (cursor.moveToNext()) {
                categoryIds.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return categoryIds;
    }

    @Override
    public CategoryNode getCategoryTree(String sourceLanguageCode, String targetLanguageCode) {
        CategoryNode root = CategoryNode.Companion.createRootNode();
        // The source code selects the primary language column and the target code the target
        // column. Empty codes give no views, and so a root with no children.
        Map<String, CategoryPairView> views = getCategoryViews(sourceLanguageCode, targetLanguageCode);
        Set<String> categoryIdsWithDocuments = getCategoryIdsWithDocuments();

        // LinkedHashMap keeps the query's category order, so children are appended to each parent
        // in that order.
        Map<String, CategoryNode> nodes = new LinkedHashMap<>();
        for (CategoryPairView view : views.values()) {
            CategoryNode node = new CategoryNode(view);
            node.setDocuments(categoryIdsWithDocuments.contains(view.getCategoryId()));
            nodes.put(view.getCategoryId(), node);
        }
        // Categories without a (known) parent are the top level folders.
        for (CategoryNode node : nodes.values()) {
            // A null parent id, or one missing from this language pair's views, sends the node to
            // the root. For example, A with no parent, B with parent A, and C with an unknown
            // parent give root children A and C, with B under A.
            CategoryNode parent = nodes.get(node.getCategory().getParentId());
            (parent != null ? parent : root).getChildCategories().add(node);
        }
        return root;
    }

    @Override
    public CategoryPairView getCategoryView(String categoryId, String sourceLanguageCode, String targetLanguageCode) {
        if (StringUtils.isEmpty(categoryId) || StringUtils.isEmpty(sourceLanguageCode) || StringUtils.isEmpty(targetLanguageCode)) {
            return null;
        }
        // The arguments follow the placeholders: primary language, then target language, then
        // category id.
        List<CategoryPairView> list = buildMany(SELECT_BY_ID_AND_LANGUAGE_PAIR,
                new String[] { sourceLanguageCode, targetLanguageCode, categoryId });
        // Only the first row is used, and null comes back when none matches or the query failed.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Map<String, CategoryPairView> getCategoryViews(String sourceLanguageCode, String targetLanguageCode) {
        // A later row with an id already in the map replaces the value but keeps the original
        // position in the iteration order.
        Map<String, CategoryPairView> map = new LinkedHashMap<>();
        if (StringUtils.isEmpty(sourceLanguageCode) || StringUtils.isEmpty(targetLanguageCode)) {
            return map;
        }
        for (CategoryPairView view : buildMany(SELECT_ALL_BY_LANGUAGE_PAIR, new String[] { sourceLanguageCode, targetLanguageCode })) {
            map.put(view.getCategoryId(), view);
        }
        return map;
    }
}
