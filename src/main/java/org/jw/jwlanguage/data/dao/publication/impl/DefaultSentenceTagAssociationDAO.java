/*
 * Stores and reads links between sentence IDs and tag IDs in a two-column table. Reads go through
 * buildMany and createFromCursor, and the rows are then regrouped into TreeMaps keyed by sentence
 * or by tag. Each write method compiles one statement and runs it once per list item. When
 * manageTransaction is set, each write batch runs in its own transaction that is closed through
 * DatabaseUtil.endTransaction; otherwise only the statement is closed here. Failures are logged,
 * not thrown.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceTagAssociationDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceTagAssociationTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;

import timber.log.Timber;

class DefaultSentenceTagAssociationDAO extends AbstractPublicationDAO implements SentenceTagAssociationDAO {

	public static SentenceTagAssociationDAO getInstance() {
		return getInstance(null, true);
	}

	public static SentenceTagAssociationDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
		return new DefaultSentenceTagAssociationDAO(database, manageTransaction);
	}

	private DefaultSentenceTagAssociationDAO(SQLiteDatabase database, boolean manageTransaction) {
		super(database, manageTransaction);
	}

	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
		"select " +
			SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue() +
		" from " +
			SentenceTagAssociationTableAttribute.TABLE.getAttributeValue();

	private static final String SELECT_TAGS_BY_SENTENCE_ID =
		SELECT_ALL_COLUMNS_FROM_TABLE +
		" where " +
			SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?" +
		" order by " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue();

	private static final String SELECT_TAGS_BY_TAG_NAME =
		SELECT_ALL_COLUMNS_FROM_TABLE +
		" where " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue() + " = ?" +
		" order by " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue();

	/**
	 * "replace into" makes a row that breaks a uniqueness constraint of the table replace the
	 * existing row instead of failing the insert.
	 */
	private static final String INSERT_SENTENCE_TAG =
		"replace into " +
			SentenceTagAssociationTableAttribute.TABLE.getAttributeValue() +
			"(" +
			SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue() +
			") values (?, ?)";

	private static final String DELETE_BY_SENTENCE_ID_AND_TAG_NAME =
		"delete from " +
			SentenceTagAssociationTableAttribute.TABLE.getAttributeValue() +
		" where " +
			SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?" +
		" and " +
			SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue() + " = ?";

	private static final String DELETE_BY_SENTENCE_ID =
		"delete from " +
		SentenceTagAssociationTableAttribute.TABLE.getAttributeValue() +
		" where " +
		SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?";

	private static final String DELETE_BY_TAG_NAME =
		"delete from " +
		SentenceTagAssociationTableAttribute.TABLE.getAttributeValue() +
		" where " +
		SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue() + " = ?";

	private SentenceTagAssociation buildOne(
		final String SQL,
		final String[] selectionArgs
	) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(SQL, selectionArgs);
			while (cursor.moveToNext()) {
				return createFromCursor(cursor);
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return null;
	}


	/**
	 * Passing null selectionArgs is allowed and is used for the unfiltered select of the whole
	 * table. If an exception occurs, the rows read before it are still returned.
	 */
	private List<SentenceTagAssociation> buildMany(
		final String SQL,
		final String[] selectionArgs
	) {
        List<SentenceTagAssociation> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(SQL, selectionArgs);
			while (cursor.moveToNext()) {
				result.add(createFromCursor(cursor));
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return result;
	}

	/**
	 * Column indexes follow the order of SELECT_ALL_COLUMNS_FROM_TABLE: sentence ID, then tag ID.
	 */
	private SentenceTagAssociation createFromCursor(Cursor cursor) {
		String sentenceID = cursor.getString(0);
		String tagID =  cursor.getString(1);
		return new SentenceTagAssociation(
			sentenceID,
			tagID,
			null
		);
	}

	@Override
	public Map<String, List<SentenceTagAssociation>> getAllSentenceTagAssociationsBySentenceId() {
		// Groups every row by sentence ID, with the keys in sorted string order. Within each list,
		// rows keep the cursor's order, because the full-table select has no order by.
		Map<String, List<SentenceTagAssociation>> result = new TreeMap<>();
		List<SentenceTagAssociation> sentenceTags = buildMany(SELECT_ALL_COLUMNS_FROM_TABLE, null);
		for (SentenceTagAssociation sentenceTag : sentenceTags) {
			List<SentenceTagAssociation> tagList = result.get(sentenceTag.getSentenceId());
			if (null == tagList) {
				tagList = new ArrayList<>();
				result.put(sentenceTag.getSentenceId(), tagList);

			}
			tagList.add(sentenceTag);
		}
		return result;
	}

	@Override
	public Map<String, SentenceTagAssociation> getTagsForSentence(String sentenceID) {
		Map<String, SentenceTagAssociation> result = new TreeMap<>();
		if (StringUtils.isNotBlank(sentenceID)) {
			List<SentenceTagAssociation> sentenceTags = buildMany(SELECT_TAGS_BY_SENTENCE_ID, new String[] {sentenceID});
			for (SentenceTagAssociation sentenceTag : sentenceTags) {
				// Keyed by tag ID, so duplicate rows for the same tag collapse into one entry.
				result.put(sentenceTag.getTagId(), sentenceTag);
			}
		}
		return result;
	}

	@Override
	public Map<String, SentenceTagAssociation> getSentenceIdsForTag(String tagName) {
		Map<String, SentenceTagAssociation> result = new TreeMap<>();
		if (StringUtils.isNotBlank(tagName)) {
			List<SentenceTagAssociation> sentenceTags = buildMany(SELECT_TAGS_BY_TAG_NAME, new String[] {tagName});
			for (SentenceTagAssociation sentenceTag : sentenceTags) {
				// Keyed by sentence ID, so each sentence appears once for the given tag.
				result.put(sentenceTag.getSentenceId(), sentenceTag);
			}
		}
		return result;
	}

	@Override
	public void insertSentenceTagAssociations(List<SentenceTagAssociation> sentenceTagAssociations) {
		if (sentenceTagAssociations == null || sentenceTagAssociations.isEmpty()) {
			return;
		}
		SQLiteStatement statement = null;
		try {
			// The transaction covers the whole batch rather than each row, so a failure leaves the
			// batch without a successful mark.
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			statement = database.compileStatement(INSERT_SENTENCE_TAG);
			for (SentenceTagAssociation sentenceTagAssociation : sentenceTagAssociations) {
				// The one compiled statement is reused for every item, so bindings are cleared
				// before each new pair is bound.
				statement.clearBindings();
				statement.bindString(1, sentenceTagAssociation.getSentenceId());
				statement.bindString(2, sentenceTagAssociation.getTagId());
				statement.executeInsert();
			}
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			// If this method opened the transaction, DatabaseUtil.endTransaction receives the
			// statement as well. Otherwise the statement is only closed here, and any surrounding
			// transaction is left to the caller.
			if (manageTransaction) {
				DatabaseUtil.endTransaction(statement, database);
			} else if (statement != null) {
				statement.close();
			}
		}
	}

	@Override
	public void deleteSentenceTagAssociations(List<SentenceTagAssociation> sentenceTagAssociations) {
		if (sentenceTagAssociations == null || sentenceTagAssociations.isEmpty()) {
			return;
		}
		SQLiteStatement statement = null;
		try {
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			// Each item deletes only the row matching both its sentence ID and its tag ID. Items
			// with no matching row change nothing.
			statement = database.compileStatement(DELETE_BY_SENTENCE_ID_AND_TAG_NAME);
			for (SentenceTagAssociation sentenceTagAssociation : sentenceTagAssociations) {
				statement.clearBindings();
				statement.bindString(1, sentenceTagAssociation.getSentenceId());
				statement.bindString(2, sentenceTagAssociation.getTagId());
				statement.executeUpdateDelete();
			}
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			if (manageTransaction) {
				DatabaseUtil.endTransaction(statement, database);
			} else if (statement != null) {
				statement.close();
			}
		}
	}

	@Override
	public void deleteSentenceTagAssociationsForSentences(List<String> sentenceIds) {
		if (sentenceIds == null || sentenceIds.isEmpty()) {
			return;
		}
		SQLiteStatement statement = null;
		try {
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			// Each ID removes all tag links of that sentence, in the same single-transaction and
			// reused-statement pattern as the other write methods.
			statement = database.compileStatement(DELETE_BY_SENTENCE_ID);
			for (String sentenceID : sentenceIds) {
				statement.clearBindings();
				statement.bindString(1, sentenceID);
				statement.executeUpdateDelete();
			}
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			if (manageTransaction) {
				DatabaseUtil.endTransaction(statement, database);
			} else if (statement != null) {
				statement.close();
			}
		}
	}

	@Override
	public void deleteSentenceTagAssociationsForTags(List<String> tagIds) {
		if (tagIds == null || tagIds.isEmpty()) {
			return;
		}
		SQLiteStatement statement = null;
		try {
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			// Each ID removes that tag from every sentence it is linked to.
			statement = database.compileStatement(DELETE_BY_TAG_NAME);
			for (String tagID : tagIds) {
				statement.clearBindings();
				statement.bindString(1, tagID);
				statement.executeUpdateDelete();
			}
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		finally {
			if (manageTransaction) {
				DatabaseUtil.endTransaction(statement, database);
			} else if (statement != null) {
				statement.close();
			}
		}
	}
}
