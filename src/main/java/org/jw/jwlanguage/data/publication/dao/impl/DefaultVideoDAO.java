/*
 * Loads one language's videos from the publication database, sorted by their order column.
 * getVideos takes a readable connection from PublicationDatabase, runs a fixed query with the
 * language code bound as its one parameter, and builds one Video per row with VideoBuilder.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.VideoDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.VideoViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.Video;
import org.jw.jwlanguage.data.publication.impl.VideoBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultVideoDAO implements VideoDAO {
    /**
     * The three selected columns must stay in this order, because getVideos reads them by position
     * 0, 1 and 2. Square brackets quote the order column as an SQLite identifier, so it parses
     * even if its name is an SQL keyword.
     */
    protected static final String SELECT_BY_LANG_CODE =
            "select "        + VideoViewTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() +
                    ", "     + VideoViewTableAttribute.COLUMN_CAPTION .getAttributeValue() +
                    ", ["    + VideoViewTableAttribute.COLUMN_ORDER   .getAttributeValue() +
                    "] from " + VideoViewTableAttribute.TABLE          .getAttributeValue() +
                    " where " + VideoViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() +
                    " = ? order by [" + VideoViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "]";

    public static VideoDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and only once, under the JVM's class initialization.
     */
    private static class SingletonHolder {
        public static final VideoDAO INSTANCE = new DefaultVideoDAO();
    }

    private DefaultVideoDAO() { }

    @Override
    public List<Video> getVideos(String languageCode) {
        List<Video> videos = new ArrayList<>();

        Cursor cursor = null;
        try {
            final String sql = SELECT_BY_LANG_CODE;
            final String[] args = new String[] { languageCode };
            final SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                int i = 0;
                VideoBuilder builder = VideoBuilder.createNewVideo();
                // Each Video gets the requested language code rather than one read from the row.
                builder = builder.withVideoID(cursor.getString(i++)).withLanguageCode(languageCode);
                builder = builder.withCaption(cursor.getString(i++)).withOrder(cursor.getInt(i++));
                Video video = builder.create();
                videos.add(video);
            }
        } catch (Exception e) {
            // If a row fails partway through, the list keeps the videos built before it, and those
            // are returned if handle returns normally.
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }

        return videos;
    }
}
