/*
 * Reads sentence tag pair rows from a database view, filtered by a primary and a target language
 * code and, for single lookups, also a tag id. Both public lookups first reject blank arguments,
 * then pass a fixed SQL string and its bind arguments to buildMany or buildOne. Those helpers run
 * the query on the inherited database handle, map each row through createFromCursor, log and
 * swallow any exception, and always close the cursor. The constructor is private, so instances
 * come from the getInstance factories.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceTagPairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceTagPairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;

import timber.log.Timber;

class DefaultSentenceTagPairViewDAO extends AbstractPublicationDAO implements SentenceTagPairViewDAO {

	public static SentenceTagPairViewDAO getInstance() {
		return getInstance(null, true);
	}

	public static SentenceTagPairViewDAO getInstance(SQLiteDatabase database, boolean useTransactions) {
		return new DefaultSentenceTagPairViewDAO(database, useTransactions);
	}

	private DefaultSentenceTagPairViewDAO(SQLiteDatabase database, boolean useTransactions) {
		super(database, useTransactions);
	}

	/**
	 * The column order here is what createFromCursor relies on: indexes 0 to 4 are tag id, tag
	 * order, primary language code, primary tag name and target language code. Reordering or
	 * inserting a column shifts every index read there.
	 */
	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
			"select " +
					SentenceTagPairViewTableAttribute.COLUMN_TAG_ID.getAttributeValue() + ", " +
					SentenceTagPairViewTableAttribute.COLUMN_TAG_ORDER.getAttributeValue() + ", " +
					SentenceTagPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
					SentenceTagPairViewTableAttribute.COLUMN_PRIMARY_TAG_NAME.getAttributeValue() + ", " +
					SentenceTagPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() +
					" from " + SentenceTagPairViewTableAttribute.TABLE.getAttributeValue();

	/**
	 * The placeholders bind the primary code and then the target code. Rows come back sorted by
	 * tag order, so callers get a stable order.
	 */
	private static final String SELECT_ALL_BY_LANGUAGE_PAIR =
			SELECT_ALL_COLUMNS_FROM_TABLE +
					" where " + SentenceTagPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
					SentenceTagPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? " +
					" order by " + SentenceTagPairViewTableAttribute.COLUMN_TAG_ORDER.getAttributeValue();

	/**
	 * The placeholders bind tag id, primary code and target code in that order, matching the array
	 * built in getSentenceTagPairView.
	 */
	private static final String SELECT_BY_TAG_ID_AND_LANGUAGE_PAIR =
			SELECT_ALL_COLUMNS_FROM_TABLE +
					" where " + SentenceTagPairViewTableAttribute.COLUMN_TAG_ID.getAttributeValue() + " = ? and " +
					SentenceTagPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
					SentenceTagPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? ";

	/**
	 * Returns the first matching row, or null when the query finds nothing or throws. The loop
	 * breaks after one row, and with no order clause the row picked among several matches is
	 * whichever SQLite yields first.
	 */
	private SentenceTagPairView buildOne(String sql, String[] bindArgs) {
		SentenceTagPairView result = null;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, bindArgs);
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
	 * Always returns a non-null list. On a query or mapping error it logs the error and returns
	 * the rows added before the failure, possibly none.
	 */
	private List<SentenceTagPairView> buildMany(String sql, String[] bindArgs) {
		List<SentenceTagPairView> result = new ArrayList<SentenceTagPairView>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, bindArgs);
			while (cursor.moveToNext()) {
				result.add(createFromCursor(cursor));
			}
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return result;
	}

	private SentenceTagPairView createFromCursor(Cursor cursor) {
		String tagId = cursor.getString(0);
		int tagOrder = cursor.getInt(1);
		String primaryLanguageCode = cursor.getString(2);
		String primaryTagName = cursor.getString(3);
		String targetLanguageCode = cursor.getString(4);
		return new SentenceTagPairView(tagId, tagOrder, primaryLanguageCode, primaryTagName, targetLanguageCode);
	}


	@Override
	public List<SentenceTagPairView> getSentenceTagPairViews(String primaryLanguageCode, String targetLanguageCode) {
		List<SentenceTagPairView> sentenceTagPairViews = new ArrayList<SentenceTagPairView>();
		// A null, empty or whitespace-only code such as " " skips the query and returns the empty
		// list, so callers never receive null.
		if (!StringUtils.isBlank(primaryLanguageCode) &&
				!StringUtils.isBlank(targetLanguageCode)) {
			String[] bindArgs = new String[] { primaryLanguageCode, targetLanguageCode };
			sentenceTagPairViews = buildMany(SELECT_ALL_BY_LANGUAGE_PAIR, bindArgs);
		}
		return sentenceTagPairViews;
	}

	@Override
	public SentenceTagPairView getSentenceTagPairView(String tagId, String primaryLanguageCode, String targetLanguageCode) {
		SentenceTagPairView sentenceTagPairView = null;
		// Any blank argument returns null without touching the database. Null therefore also
		// covers no match and a logged query error.
		if (!StringUtils.isBlank(tagId) &&
				!StringUtils.isBlank(primaryLanguageCode) &&
				!StringUtils.isBlank(targetLanguageCode)) {
			String[] bindArgs = new String[] { tagId, primaryLanguageCode, targetLanguageCode };
			sentenceTagPairView = buildOne(SELECT_BY_TAG_ID_AND_LANGUAGE_PAIR, bindArgs);
		}
		return sentenceTagPairView;
	}

}
