package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.COLUMN_COORDINATES;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.COLUMN_LANGUAGE_CODE;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.COLUMN_PERMUTATION;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.COLUMN_SENTENCE_ID;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.TABLE;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.getIndexNames;
import static org.jw.jwlanguage.data.database.publication.table.SentencePermutationTableAttribute.getSqlStatementsForIndexes;

/**
 * The {@link SentencePermutationDAO} implementation that reads the data from the database.
 */
class DefaultSentencePermutationDAO extends AbstractPublicationDAO implements SentencePermutationDAO {

	/**
	 * The column order fixes the indexes createFromCursor reads (0 = sentence ID, 1 = language, 2
	 * = coordinates, 3 = permutation).
	 */
	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
			"select " + COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
						COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
						COLUMN_COORDINATES.getAttributeValue() + ", " +
						COLUMN_PERMUTATION.getAttributeValue() + " from " +
						TABLE.getAttributeValue();

	/**
	 * Coordinates are text, so the order by sorts them as strings, not numerically.
	 */
	private static final String SELECT_ALL_BY_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
			COLUMN_LANGUAGE_CODE.getAttributeValue() +
			" = ? " + "order by " + COLUMN_COORDINATES.getAttributeValue();

	private static final String SELECT_BY_SENTENCE_ID_AND_LANGUAGE =
			SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
					COLUMN_SENTENCE_ID.getAttributeValue() + " = ? and " +
					COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? " +
					"order by " + COLUMN_COORDINATES.getAttributeValue();

	/**
	 * Replace rather than plain insert, so a row that conflicts with an existing one on a
	 * uniqueness constraint of the table overwrites it instead of failing the batch.
	 */
	private static final String INSERT_SENTENCE_PERMUTATION = "replace into " +
			TABLE.getAttributeValue() + "(" +
			COLUMN_SENTENCE_ID.getAttributeValue() + ", " + COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
			COLUMN_COORDINATES.getAttributeValue() + ", " + COLUMN_PERMUTATION.getAttributeValue() + ") " +
			"values (?, ?, ?, ?)";

	public static SentencePermutationDAO getInstance() {
		return getInstance(null, true);
	}

	public static SentencePermutationDAO getInstance(
			SQLiteDatabase database, boolean manageTransaction) {
		return new DefaultSentencePermutationDAO(database, manageTransaction);
	}

	private DefaultSentencePermutationDAO(SQLiteDatabase database, boolean manageTransaction) {
		super(database, manageTransaction);
	}

	/**
	 * Builds a sentence permutation from the given SQL statement and parameters.
	 *
	 * @param sql the query to run
	 * @param parameters the parameters of the query
	 *
	 * @return a SentencePermutation object
	 */
	private SentencePermutation buildOne(String sql, String[] parameters) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, parameters);
			while (cursor.moveToNext()) {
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
	 * Builds a list of sentence permutation from the given SQL statement and parameters
	 *
	 * @param sql the query to run
	 * @param parameters the parameters of the query
	 *
	 * @return a list of SentencePermutation objects
	 */
	private List<SentencePermutation> buildMany(String sql, String[] parameters) {
		List<SentencePermutation> sentencePermutationList = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, parameters);
			while (cursor.moveToNext()) {
				SentencePermutation content = createFromCursor(cursor);
				sentencePermutationList.add(content);
			}
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return sentencePermutationList;
	}

	/**
	 * @param cursor the cursor to create the sentence permutation from. The cursor is expected to be
	 *               set at the correct position.
	 *
	 * @return a SentencePermutation object
	 */
	private SentencePermutation createFromCursor(Cursor cursor) {
		String sentenceId = cursor.getString(0);
		String languageCode = cursor.getString(1);
		String coordinates = cursor.getString(2);
		String permutation = cursor.getString(3);

		return new SentencePermutation(sentenceId, languageCode, coordinates, permutation, null);
	}

	/**
	 * Gets all the sentence permutation records of a language, ordered by coordinates
	 *
	 * @param languageCode the language to get all records of
	 *
	 * @return a list of SentencePermutation
	 */
	@Override
	public List<SentencePermutation> getAllSentencePermutations(String languageCode) {
		List<SentencePermutation> sentencePermutations = new ArrayList<>();
		if (StringUtils.isBlank(languageCode)) {
			return sentencePermutations;
		} else {
			return buildMany(SELECT_ALL_BY_LANGUAGE, new String[] {languageCode});
		}
	}

	/**
	 * Gets all the sentence permutation records of a language and sentenceId list
	 *
	 * @param sentenceIds
	 * @param languageCode the language to get all records of
	 *
	 * @return a list of SentencePermutation
	 */
	@Override
	public List<SentencePermutation> getAllSentencePermutations(
			Set<String> sentenceIds,
			String languageCode) {
		List<SentencePermutation> sentencePermutationList = new ArrayList<>();
		if (sentenceIds == null || sentenceIds.isEmpty() || StringUtils.isBlank(languageCode)) {
			return sentencePermutationList;
		}

		// One language code plus at most 998 IDs keeps each query within SQLite's default limit of
		// 999 bound parameters.
		for (List<String> ids : ExtensionsKt.partition(new ArrayList<>(sentenceIds), 998)) {
			// This query has no order by, and chunks are simply concatenated, so the result order
			// is unspecified.
			String sqlToExecute = SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
					COLUMN_LANGUAGE_CODE.getAttributeValue() +
					" = ? " + "and " +
					DatabaseUtil.createWhereInClauseForStrings(COLUMN_SENTENCE_ID.getAttributeValue(), ids);
			List<String> parametersList = new ArrayList<>();
			parametersList.add(languageCode);
			parametersList.addAll(ids);
			String[] parameters = parametersList.toArray(new String[0]);
			sentencePermutationList.addAll(buildMany(sqlToExecute, parameters));
		}
		return sentencePermutationList;
	}

	/**
	 * Gives a map in which all the sentence permutation records with the given sentenceId and languageCode are stored.
	 * The map has the following format:
	 * { "coordinates": PermutationContent, "coordinates2" : PermutationContent2, ...}
	 *
	 * @param sentenceId
	 * @param languageCode
	 * @return a Map with the structure specified
	 */
	@Override
	public Map<String, SentencePermutation> getSentencePermutationsAsMap(
			String sentenceId, String languageCode) {
		// The TreeMap returns entries sorted by coordinate string. If two rows share the same
		// coordinates, the later one overwrites the earlier.
		Map<String, SentencePermutation> coordinateContentMap = new TreeMap<>();
		if (StringUtils.isBlank(sentenceId) || StringUtils.isBlank(languageCode)) {
			return coordinateContentMap;
		}
		String sqlToExecute = SELECT_BY_SENTENCE_ID_AND_LANGUAGE;
		String[] parameters = new String[] {sentenceId, languageCode};

		List<SentencePermutation> permutations = buildMany(sqlToExecute, parameters);

		for (SentencePermutation permutation : permutations) {
			coordinateContentMap.put(permutation.getCoordinates(), permutation);
		}
		return coordinateContentMap;
	}

	@Override
	public void insertSentencePermutations(List<SentencePermutation> sentencePermutations) {
		if (sentencePermutations == null || sentencePermutations.isEmpty()) {
			return;
		}
		// The start time is only used for the debug timing log after a successful insert.
		long start = System.currentTimeMillis();
		int count = 0;
		SQLiteStatement statement = null;
		String tableName = TABLE.getAttributeValue();
		try {
			// Indexes are dropped before the bulk insert and always rebuilt in the finally block,
			// even when the insert fails.
			DatabaseUtil.dropIndexes(database, tableName, getIndexNames());
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			statement = database.compileStatement(INSERT_SENTENCE_PERMUTATION);
			for (SentencePermutation sentencePermutation : sentencePermutations) {
				// The compiled statement is reused for every row, so the previous row's bindings
				// are cleared first.
				statement.clearBindings();
				// A null field makes bindString throw, which ends the loop. When this DAO manages
				// the transaction, the whole batch is then rolled back.
				statement.bindString(1, sentencePermutation.getSentenceId());
				statement.bindString(2, sentencePermutation.getLanguageCode());
				statement.bindString(3, sentencePermutation.getCoordinates());
				statement.bindString(4, sentencePermutation.getPermutation());
				// executeInsert returns -1 on failure, so only rows that were actually written are
				// counted.
				if (statement.executeInsert() > 0) {
					count++;
				}
			}
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
			long end = System.currentTimeMillis();
			Timber.d("Took " + (end - start) + "[ms] to insert " + count + " sentence permutations");
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			if (manageTransaction) {
				// The transaction is ended before the indexes are rebuilt, so index creation runs
				// after the batch is committed or rolled back.
				DatabaseUtil.endTransaction(statement, database);
			} else if (statement != null) {
				statement.close();
			}
			DatabaseUtil.createIndexes(database, tableName, getSqlStatementsForIndexes());
		}
	}

	@Override
	public void deleteSentencePermutations(String languageCode, List<String> paragraphIds) {
		if (paragraphIds == null || paragraphIds.isEmpty() || StringUtils.isBlank(languageCode)) {
			return;
		}
		try {
			if (manageTransaction) {
				DatabaseUtil.beginTransaction(database);
			}
			int count = 0;
			// Chunks of 998 IDs plus the one language code stay within the 999-parameter limit.
			for (List<String> ids : ExtensionsKt.partition(paragraphIds, 998)) {
				String where = COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
						DatabaseUtil.createWhereInClauseForStrings(COLUMN_SENTENCE_ID.getAttributeValue(), ids);
				List<String> parametersList = new ArrayList<>();
				parametersList.add(languageCode);
				parametersList.addAll(ids);
				String[] parameters = parametersList.toArray(new String[0]);
				count += database.delete(TABLE.getAttributeValue(), where, parameters);
			}
			// Success is marked only after every chunk is deleted, so when this DAO manages the
			// transaction, a failure in any chunk undoes all of them.
			if (manageTransaction) {
				database.setTransactionSuccessful();
			}
			Timber.d("Deleted " + count + " sentence permutation records for language: " + languageCode);
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			if (manageTransaction) {
				DatabaseUtil.endTransaction(database);
			}
		}
	}
}
