/*
 * Reads one sentence's control values from a pair view, where each row pairs a primary-language
 * value, with its coordinates, text and help text, with target-language text and help text.
 * getSentenceControlValuePairViews runs one query through buildMany, which maps rows by column
 * position in createFromCursor, then groups them into a TreeMap keyed by primary control
 * coordinate. Because the query sorts by control coordinate and then value coordinate, each
 * group's list is in value-coordinate order and the keys iterate ascending.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValuePairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceControlValuePairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;

import timber.log.Timber;

class DefaultSentenceControlValuePairViewDAO extends AbstractPublicationDAO implements SentenceControlValuePairViewDAO {
    /**
     * Nine columns whose order sets indices 0 to 8 in createFromCursor; the target side supplies
     * only language code, text and help text, while both coordinates come from the primary side.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE ="select " +
            SentenceControlValuePairViewTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_VALUE_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_VALUE_TEXT.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_VALUE_HELP_TEXT.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_TARGET_CONTROL_VALUE_TEXT.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_TARGET_CONTROL_VALUE_HELP_TEXT.getAttributeValue() +
            " from " + SentenceControlValuePairViewTableAttribute.TABLE.getAttributeValue();

    /**
     * Sorting by control and then value coordinate lets the grouping step keep each control's
     * values in order without sorting again.
     */
    private static final String SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + SentenceControlValuePairViewTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?" +
            " and " + SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + SentenceControlValuePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " order by " + 
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValuePairViewTableAttribute.COLUMN_PRIMARY_CONTROL_VALUE_COORDINATE.getAttributeValue();
    
    /**
     * Convenience factory that passes a null database and turns transaction management on.
     */
    public static SentenceControlValuePairViewDAO getInstance() {
        return DefaultSentenceControlValuePairViewDAO.getInstance(null, true);
    }

    public static SentenceControlValuePairViewDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSentenceControlValuePairViewDAO(database, manageTransaction);
    }

    private DefaultSentenceControlValuePairViewDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the first mapped row, or null when there are no rows or the query throws; errors are
     * only logged.
     */
    private SentenceControlValuePairView buildOne(String sql, String[] whereArgs) {
        SentenceControlValuePairView sentenceControlValuePairView = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, whereArgs);
            if (cursor.moveToNext()) {
                sentenceControlValuePairView = createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return sentenceControlValuePairView;
    }

    /**
     * Maps every row in query order; on an exception the rows read so far are returned and the
     * cursor is still closed.
     */
    private List<SentenceControlValuePairView> buildMany(String sql, String[] whereArgs) {
        List<SentenceControlValuePairView> sentenceControlValuePairViews = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                SentenceControlValuePairView sentenceControlValuePairView = createFromCursor(cursor);
                sentenceControlValuePairViews.add(sentenceControlValuePairView);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return sentenceControlValuePairViews;
    }

    /**
     * Reads by position, so any change to SELECT_ALL_COLUMNS_FROM_TABLE needs a matching change
     * here.
     */
    private SentenceControlValuePairView createFromCursor(Cursor cursor) {
        String sentenceId = cursor.getString(0);
        String primaryLanguageCode = cursor.getString(1);
        int primaryControlCoordinate = cursor.getInt(2);
        int primaryControlValueCoordinate = cursor.getInt(3);
        String primaryControlValueText = cursor.getString(4);
        String primaryControlValueHelpText = cursor.getString(5);
        String targetLanguageCode = cursor.getString(6);
        String targetControlValueText = cursor.getString(7);
        String targetControlValueHelpText = cursor.getString(8);
        return new SentenceControlValuePairView(sentenceId, primaryLanguageCode, primaryControlCoordinate, primaryControlValueCoordinate,
                primaryControlValueText, primaryControlValueHelpText, targetLanguageCode, targetControlValueText, targetControlValueHelpText);
    }

    @Override
    public Map<Integer, List<SentenceControlValuePairView>> getSentenceControlValuePairViews(String sentenceId, String primaryLanguageCode, String targetLanguageCode) {
        // TreeMap iterates controls in ascending coordinate order; any blank argument, or a query
        // that fails before reading a row, yields an empty map.
        Map<Integer, List<SentenceControlValuePairView>> sentenceControlValuePairViews = new TreeMap<>();
        if (StringUtils.isBlank(sentenceId) ||
                StringUtils.isBlank(primaryLanguageCode) ||
                StringUtils.isBlank(targetLanguageCode)) {
            return sentenceControlValuePairViews;
        }

        List<SentenceControlValuePairView> tempSentenceControlValuePairViews = this.buildMany(SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR,
                new String[] {sentenceId, primaryLanguageCode, targetLanguageCode});
        // Example: rows with (control, value) coordinates (0,0), (0,1), (2,0) give {0=[first,
        // second], 2=[third]}; a control with no rows gets no key.
        for (SentenceControlValuePairView sentenceControlValuePairView : tempSentenceControlValuePairViews) {
            // The first row for a coordinate creates its list; later rows with that coordinate are
            // appended to it.
            List<SentenceControlValuePairView> pairs = sentenceControlValuePairViews.get(sentenceControlValuePairView.getPrimaryControlCoordinate());
            if (pairs == null) {
                pairs = new ArrayList<>();
                sentenceControlValuePairViews.put(sentenceControlValuePairView.getPrimaryControlCoordinate(), pairs);
            }

            pairs.add(sentenceControlValuePairView);
        }

        return sentenceControlValuePairViews;
    }
}
