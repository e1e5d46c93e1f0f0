/*
 * Reads the menu items for one language code from the publication database's navigation view,
 * sorted by the order column, and builds one MenuItem per row through NavigationItemBuilder. The
 * single instance is reached through getInstance. Each item takes its language code from the
 * argument. The cursor is closed in finally on every path. Any exception goes to handle, after
 * which the items collected so far are returned, possibly none.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.NavigationItemDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.NavigationItemBuilder;

import static org.jw.jwlanguage.data.publication.database.PublicationDatabase.closeCursor;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.COLUMN_IMAGE_ID;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.COLUMN_LANG_CODE;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.COLUMN_MENU_ID;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.COLUMN_NAME;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.COLUMN_ORDER;
import static org.jw.jwlanguage.data.publication.database.table.NavigationViewItemTableAttribute.TABLE;
import static org.jw.jwlanguage.util.JWLExceptionUtils.handle;

public class DefaultNavigationItemDAO implements NavigationItemDAO {
    public static NavigationItemDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultNavigationItemDAO() {
    }

    /**
     * Select order must match the reads in getMenuItems: menu ID 0, order 1, image ID 2, name 3.
     * Adding a column in the middle shifts every later index.
     */
    protected static final String SELECT_BY_LANG_CODE = "select " +
            COLUMN_MENU_ID.getAttributeValue() + ", " +
            "[" + COLUMN_ORDER.getAttributeValue() + "], "+
            COLUMN_IMAGE_ID.getAttributeValue() + ", " +
            COLUMN_NAME.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_LANG_CODE.getAttributeValue() + " = ?" +
            // order is a reserved word
            " order by [" + COLUMN_ORDER.getAttributeValue() + "]";

    @Override
    public List<MenuItem> getMenuItems(String languageCode) {
        List<MenuItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();
            // The language code fills the single placeholder, so only rows in that language are
            // returned.
            cursor = db.rawQuery(SELECT_BY_LANG_CODE, new String[]{languageCode});
            while (cursor.moveToNext()) {
                // Reset per row so each row's reads start at column 0.
                int index = 0;
                items.add(
                        NavigationItemBuilder.createNewItem()
                                .withMenuID(cursor.getString(index++))
                                .withOrder(cursor.getInt(index++))
                                .withImageFileID(cursor.getString(index++))
                                .withName(cursor.getString(index++))
                                .withLanguageCode(languageCode)
                                .create()
                );
            }
        } catch (Exception e) {
            // Handled exceptions do not stop the method; it still returns the partial list below.
            handle(e);
        } finally {
            closeCursor(cursor);
        }

        // An empty list signals either no items for the language or a failed query; callers cannot
        // tell which.
        return items;
    }

    /**
     * Holder class: the JVM creates the instance lazily on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final NavigationItemDAO INSTANCE = new DefaultNavigationItemDAO();
    }
}
