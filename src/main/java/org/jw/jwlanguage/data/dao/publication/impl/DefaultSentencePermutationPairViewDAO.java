/*
 * Reads rows of the sentence permutation pair view from SQLite and turns each row into a
 * SentencePermutationPairView, looked up by sentence, coordinates and language pair, or by a word
 * search. Each public lookup skips blank input, then passes one of the prebuilt select statements
 * and its bound arguments to buildOne or buildMany. Both helpers, and the search path, map rows
 * through createFromCursor, which relies on the column order of the shared select. Search SQL is
 * assembled at run time by transformSearchQuery, which returns the statement and its argument list
 * together. Query failures are logged and give null or empty results rather than exceptions.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationPairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentencePermutationPairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairViewKey;

import timber.log.Timber;

class DefaultSentencePermutationPairViewDAO extends AbstractPublicationDAO implements SentencePermutationPairViewDAO {

	public static SentencePermutationPairViewDAO getInstance() {
		return getInstance(null, true);
	}

	public static SentencePermutationPairViewDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
		return new DefaultSentencePermutationPairViewDAO(database, manageTransaction);
	}

	private DefaultSentencePermutationPairViewDAO(SQLiteDatabase database, boolean manageTransaction) {
		super(database, manageTransaction);
	}

	/**
	 * The column order here fixes the indexes 0 to 5 that createFromCursor reads, so reordering or
	 * inserting a column here changes which field each value lands in.
	 */
	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
		"select " +
			SentencePermutationPairViewTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
			SentencePermutationPairViewTableAttribute.COLUMN_COORDINATES.getAttributeValue() + ", " +
			SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
			SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_PERMUTATION.getAttributeValue() + ", " +
			SentencePermutationPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
			SentencePermutationPairViewTableAttribute.COLUMN_TARGET_PERMUTATION.getAttributeValue() +
		" from " +
			SentencePermutationPairViewTableAttribute.TABLE.getAttributeValue();

	private static final String SELECT_BY_SENTENCE_ID_AND_COORDINATES_AND_LANGUAGE_PAIR =
		SELECT_ALL_COLUMNS_FROM_TABLE +
		" where " +
			SentencePermutationPairViewTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_COORDINATES.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

	private static final String SELECT_ALL_BY_LANGUAGE_PAIR =
		SELECT_ALL_COLUMNS_FROM_TABLE +
		" where " +
			SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

	/**
	 * Rows come back sorted by coordinates, though the caller also re-sorts them by putting them
	 * in a TreeMap.
	 */
	private static final String SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR =
		SELECT_ALL_COLUMNS_FROM_TABLE +
		" where " +
			SentencePermutationPairViewTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
			SentencePermutationPairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?" +
		" order by " + SentencePermutationPairViewTableAttribute.COLUMN_COORDINATES.getAttributeValue();


	/**
	 * Only the first row is used: the loop returns on its first pass. The result is null when no
	 * row matches or when the query throws, and the cursor is closed either way.
	 */
	private SentencePermutationPairView buildOne(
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
	 * The result is empty when nothing matches. If an exception is thrown partway through, rows
	 * already read are kept and the partial list is returned.
	 */
	private List<SentencePermutationPairView> buildMany(
		final String SQL,
		final String[] selectionArgs
	) {
        List<SentencePermutationPairView> result = new ArrayList<SentencePermutationPairView>();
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
	 * Indexes match the column order of SELECT_ALL_COLUMNS_FROM_TABLE, which every query in this
	 * class starts with. The last constructor argument is always passed as null here.
	 */
	private SentencePermutationPairView createFromCursor(Cursor cursor) {
		String sentenceID = cursor.getString(0);
		String coordinates = cursor.getString(1);
		String primaryLanguageCode = cursor.getString(2);
		String primaryPermutation =  cursor.getString(3);
		String targetLanguageCode =  cursor.getString(4);
		String targetPermutation =  cursor.getString(5);
		return new SentencePermutationPairView(
			sentenceID,
			coordinates,
			primaryLanguageCode,
			primaryPermutation,
			targetLanguageCode,
			targetPermutation,
			null
		);
	}

	@Override
    public SentencePermutationPairView getSentencePermutationPairView(
        String sentenceID,
        String coordinates,
		String primaryLanguageCode,
		String targetLanguageCode
    ) {
        SentencePermutationPairView spp = null;
		// If any argument is blank, no query runs and null is returned.
		if (!StringUtils.isBlank(sentenceID) &&
			!StringUtils.isBlank(coordinates) &&
			!StringUtils.isBlank(primaryLanguageCode) &&
			!StringUtils.isBlank(targetLanguageCode)) {

			spp = buildOne(
				SELECT_BY_SENTENCE_ID_AND_COORDINATES_AND_LANGUAGE_PAIR,
				new String[] {sentenceID, coordinates, primaryLanguageCode, targetLanguageCode}
			);
		}
		return spp;
	}

	@Override
	public Map<String, SentencePermutationPairView> getSentencePermutationPairViews(
		String sentenceID,
		String primaryLanguageCode,
		String targetLanguageCode
	) {
		// Results are keyed by coordinates in string order. If two rows share coordinates, the
		// later row replaces the earlier one.
		Map<String, SentencePermutationPairView> result = new TreeMap<>();
		if (!StringUtils.isBlank(sentenceID) && !StringUtils.isBlank(primaryLanguageCode) && !StringUtils.isBlank(targetLanguageCode)) {
			List<SentencePermutationPairView> permPairs = buildMany(
				SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR,
				new String[]{sentenceID, primaryLanguageCode, targetLanguageCode}
			);
			for (SentencePermutationPairView permPair : permPairs) {
				result.put(permPair.getCoordinates(), permPair);
			}
		}
		return result;
	}

	@Override
	public Map<SentencePermutationPairViewKey, SentencePermutationPairView> getSentencePermutationPairViews(
		Set<SentencePermutationPairViewKey> permutationPairKeys
	) {
		// One query runs per key. A key with no matching row, or whose query fails, still appears
		// in the map, with a null value.
		Map<SentencePermutationPairViewKey, SentencePermutationPairView> result = new HashMap<>();
		if (permutationPairKeys != null && ! permutationPairKeys.isEmpty()) {
			for (SentencePermutationPairViewKey key : permutationPairKeys) {
				result.put(
					key,
					buildOne(
						SELECT_BY_SENTENCE_ID_AND_COORDINATES_AND_LANGUAGE_PAIR,
						new String[] {
							key.getSentenceId(),
							key.getCoordinates(),
							key.getPrimaryLanguageCode(),
							key.getTargetLanguageCode()
						}
					)
				);
			}
		}
		return result;
	}

	@Override
	public List<SentencePermutationPairView> searchSentencePermutations(
		String pattern,
		String primaryLanguageCode,
		String targetLanguageCode,
		boolean wholePhrase
	) {
		List<SentencePermutationPairView> result = new ArrayList<>();
		Object[] searchResult = transformSearchQuery(
			pattern,
			primaryLanguageCode,
			targetLanguageCode,
			wholePhrase
		);

		// returned result must at least contain a SQL statement and some query arguments list
		if (searchResult.length < 2) {
			// A blank pattern makes transformSearchQuery return an empty array, which ends the
			// search here with an empty list.
			return result;
		}

		String query = (String)searchResult[0];
		List<String> queryParameters		= (List<String>)searchResult[1];

		Cursor cursor = null;

		try {
			// The built SQL ends in "limit 1000", so at most 1000 rows are returned.
			cursor = database.rawQuery(query, queryParameters.toArray(new String[0]));
			while (cursor.moveToNext()) {
				result.add(createFromCursor(cursor));
			}
		}
		catch (Exception e) {
			Timber.e(e);
		}
		finally {
			DatabaseUtil.closeCursor(cursor);
		}

		return result;
	}

	/**
	 * Returns an empty array when there is nothing to search. Otherwise it returns a two-element
	 * array: the SQL string first, then the List<String> of bound arguments, which
	 * searchSentencePermutations casts by position.
	 */
	private Object[] transformSearchQuery(
		String pattern,
		String primaryLanguageCode,
		String targetLanguageCode,
		boolean wholePhrase
	) {
		if (StringUtils.isBlank(pattern)) {
			return new Object[0];
		}

		String[] patterns;
		if (wholePhrase) {
			patterns = new String[] {pattern};
		}
		else {
			// With limit 0, split drops trailing empty strings, but runs of spaces still leave
			// empty strings inside the array. For example, " love  god " becomes ["love", "",
			// "god"]. The term loop below skips these blank entries.
			patterns = pattern.trim().split(" ", 0);
		}

		if ((patterns.length < 1) || StringUtils.isBlank(patterns[0])) {
			return new Object[0];
		}

		StringBuilder queryBuilder = new StringBuilder();
		// The two language codes are bound first, matching the first two placeholders of
		// SELECT_ALL_BY_LANGUAGE_PAIR.
		queryBuilder.append(SELECT_ALL_BY_LANGUAGE_PAIR);
		List<String> queryParameters = new ArrayList<>();
		queryParameters.add(primaryLanguageCode);
		queryParameters.add(targetLanguageCode);

		// keep the total number of bound arguments within 999
		int maxTerms =
			999 -
				queryParameters.size();

		// The parentheses keep the OR-joined terms inside one group. Without them, SQL precedence
		// would let a later "or" term match rows in any language pair.
		queryBuilder.append(" and ");
		queryBuilder.append("(");

		// The phrase is bound whole, wrapped in %, so it matches anywhere in the primary
		// permutation.
		if (wholePhrase) {
			queryBuilder
				.append(SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_PERMUTATION.getAttributeValue())
				.append(" like ")
				.append("?");
			// The phrase is bound as a parameter, but % and _ inside it keep their LIKE wildcard
			// meaning.
			queryParameters.add("%" + patterns[0] + "%");
		}
		else {
			boolean first = true;
			List<String> terms = new ArrayList<>();

			// With two language codes already bound, maxTerms is 997. A 1200-word pattern keeps
			// only its first 997 words, which gives 999 bound arguments in total.
			if (patterns.length > maxTerms) {
				int maxIndex = Math.min(patterns.length, maxTerms);
				terms.addAll(Arrays.asList(patterns).subList(0, maxIndex));
			}
			else {
				terms.addAll(Arrays.asList(patterns));
			}

			for (String term : terms) {
				if (StringUtils.isNotBlank(term)) {
					if (!first) {
						queryBuilder.append(" or ");
					}
					queryBuilder
						.append(SentencePermutationPairViewTableAttribute.COLUMN_PRIMARY_PERMUTATION.getAttributeValue())
						.append(" like ")
						.append("?");
					// Each term matches anywhere in the primary permutation, and the terms are
					// joined with OR, so a row matching any one word is returned. For example,
					// "lov" becomes "%lov%", and "lov%" also becomes "%lov%" because no second %
					// is added.
					String pt = "%" + term;
					if (!term.endsWith("%")) {
						pt += "%";
					}
					queryParameters.add(pt);
					if (first) {
						first = false;
					}
				}
			}
		}
		queryBuilder.append(")");
		queryBuilder.append(" limit ").append(1000);

		return new Object[] {
			queryBuilder.toString(),
			queryParameters
		};
	}
}
