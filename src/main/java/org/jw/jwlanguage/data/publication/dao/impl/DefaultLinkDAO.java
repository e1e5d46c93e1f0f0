/*
 * Reads the link rows for one language code from the link view of the publication database and
 * builds a Link for each row. Rows come back sorted by the order column. The single instance is
 * reached through getInstance. Each Link takes its language code from the argument, not from the
 * row. The cursor is closed in finally. Any exception goes to handle, and the list collected up to
 * that point is returned, which is empty when no row matches or the query fails.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.LinkDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.VideoViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.LinkBuilder;

import static org.jw.jwlanguage.data.publication.database.PublicationDatabase.closeCursor;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.COLUMN_LANG_CODE;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.COLUMN_LINK_ID;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.COLUMN_ORDER;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.COLUMN_TEXT_CONTENT;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.COLUMN_URL;
import static org.jw.jwlanguage.data.publication.database.table.LinkViewTableAttribute.TABLE;
import static org.jw.jwlanguage.util.JWLExceptionUtils.handle;

public class DefaultLinkDAO implements LinkDAO {
    public static LinkDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultLinkDAO() {
    }

    /**
     * The order column is bracket-quoted in the select list as well as in the order by. The select
     * order must match the reads in getLinks: link ID 0, URL 1, order 2, text 3.
     */
    protected static final String SELECT_BY_LANG_CODE = "select " +
            COLUMN_LINK_ID.getAttributeValue() + ", " +
            COLUMN_URL.getAttributeValue() + ", " +
            "[" + COLUMN_ORDER.getAttributeValue() + "], " +
            COLUMN_TEXT_CONTENT.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_LANG_CODE.getAttributeValue() + " = ?" +
            // order is a reserved word
            " order by [" + VideoViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "]";

    @Override
    public List<Link> getLinks(String languageCode) {
        List<Link> links = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();
            // The language code is the only bound parameter, filling the single ? in the where
            // clause.
            cursor = db.rawQuery(SELECT_BY_LANG_CODE, new String[]{languageCode});
            while (cursor.moveToNext()) {
                int index = 0;
                // Read first, so index is 1 when the builder reads the URL.
                String linkID = cursor.getString(index++);
                links.add(
                        LinkBuilder.createNewLink()
                                .withLinkID(linkID)
                                .withLanguageCode(languageCode)
                                .withUrl(cursor.getString(index++))
                                .withOrder(cursor.getInt(index++))
                                .withTextContent(cursor.getString(index++))
                                .create()
                );
            }
        } catch (Exception e) {
            // After handle returns, finally closes the cursor and the partial list is returned.
            handle(e);
        } finally {
            closeCursor(cursor);
        }

        // Never null; an empty list means no links or a failed query.
        return links;
    }

    private static class SingletonHolder {
        public static final LinkDAO INSTANCE = new DefaultLinkDAO();
    }
}
