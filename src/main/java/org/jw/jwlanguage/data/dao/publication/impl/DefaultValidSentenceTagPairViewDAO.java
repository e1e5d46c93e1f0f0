/*
 * Lists the sentence tag pairs for a primary and a target language, keeping only rows whose
 * sentence count is above zero, in tag order. getSentenceTagPairViewsWithSentences rejects blank
 * codes, then hands the query to buildMany. buildMany runs it on the inherited database handle,
 * maps each row with createFromCursor, logs and swallows errors, and closes the cursor.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.ValidSentenceTagPairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ValidSentenceTagPairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;

import timber.log.Timber;

class DefaultValidSentenceTagPairViewDAO extends AbstractPublicationDAO implements ValidSentenceTagPairViewDAO {

	public static ValidSentenceTagPairViewDAO getInstance() {
		return getInstance(null, true);
	}

	public static ValidSentenceTagPairViewDAO getInstance(SQLiteDatabase database, boolean useTransactions) {
		return new DefaultValidSentenceTagPairViewDAO(database, useTransactions);
	}

	private DefaultValidSentenceTagPairViewDAO(SQLiteDatabase database, boolean useTransactions) {
		super(database, useTransactions);
	}

	/**
	 * Selects six columns. createFromCursor reads the first five by index (0 tag id through 4
	 * target language code), so their positions here must stay in this order.
	 */
	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
			"select " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_TAG_ID.getAttributeValue() + ", " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_TAG_ORDER.getAttributeValue() + ", " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_PRIMARY_TAG_NAME.getAttributeValue() + ", " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_SENTENCE_COUNT.getAttributeValue() +
					" from " + ValidSentenceTagPairViewTableAttribute.TABLE.getAttributeValue();

	/**
	 * The count filter is part of the SQL text rather than a bind argument, so only the two
	 * language codes are bound. For example, a row with a count of 3 is returned, and one with 0
	 * is left out.
	 */
	private static final String SELECT_ALL_VALID_TAG_PAIRS_BY_LANGUAGE_PAIR =
			SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
					ValidSentenceTagPairViewTableAttribute.COLUMN_SENTENCE_COUNT.getAttributeValue() + " > " + Integer.toString(0) +
					" order by " + ValidSentenceTagPairViewTableAttribute.COLUMN_TAG_ORDER.getAttributeValue();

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
	 * Returns a non-null list. A query error is logged, and the result holds the rows read before
	 * it.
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

	/**
	 * Builds the shared SentenceTagPairView model from positions 0 to 4. The sentence count at
	 * position 5 serves only the filter and is not carried into the result.
	 */
	private SentenceTagPairView createFromCursor(Cursor cursor) {
		String tagId = cursor.getString(0);
		int tagOrder = cursor.getInt(1);
		String primaryLanguageCode = cursor.getString(2);
		String primaryTagName = cursor.getString(3);
		String targetLanguageCode = cursor.getString(4);
		return new SentenceTagPairView(tagId, tagOrder, primaryLanguageCode, primaryTagName, targetLanguageCode);
	}


	@Override
	public List<SentenceTagPairView> getSentenceTagPairViewsWithSentences(String primaryLanguageCode, String targetLanguageCode) {
		List<SentenceTagPairView> sentenceTagPairViews = new ArrayList<SentenceTagPairView>();
		// A blank or null code returns an empty list without querying. For example, a target code
		// of "" gives [] at once.
		if (!StringUtils.isBlank(primaryLanguageCode) &&
				!StringUtils.isBlank(targetLanguageCode)) {
			String[] bindArgs = new String[] { primaryLanguageCode, targetLanguageCode };
			sentenceTagPairViews = buildMany(SELECT_ALL_VALID_TAG_PAIRS_BY_LANGUAGE_PAIR, bindArgs);
		}
		return sentenceTagPairViews;
	}
}
