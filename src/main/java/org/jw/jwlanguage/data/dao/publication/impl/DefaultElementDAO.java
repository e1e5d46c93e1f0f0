/*
 * Reads and writes rows of the element table in the publication SQLite database and maps each row
 * to an Element. Read methods run raw queries and turn rows into Elements through buildOne or
 * buildMany and createFromCursor. On failure they log the exception with Timber and return null,
 * an empty result or a partly filled one instead of throwing. The similarity lookups build their
 * SQL on each call, run up to ten queries and add every id they return to an exclude set so later
 * queries skip it. Writes reuse one compiled statement per batch, and only open and commit their
 * own transaction when manageTransaction is set.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ElementDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.ElementTableAttribute;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementType;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

/**
 * Element-table DAO that can only be created through getInstance. The database handle and the
 * manageTransaction flag held by the base class decide whether the write methods begin and end
 * their own transaction.
 */
class DefaultElementDAO extends AbstractPublicationDAO implements ElementDAO
{
	/**
	 * Each call builds a new DAO; nothing is cached or shared between calls.
	 */
	public static ElementDAO getInstance()
	{
		return getInstance(null, true);
	}

	/**
	 * Pass manageTransaction false when the caller already has a transaction open on this
	 * database, so batch writes run inside it instead of beginning and ending their own.
	 */
	public static ElementDAO getInstance(SQLiteDatabase database, boolean manageTransaction)
	{
		return new DefaultElementDAO(database, manageTransaction);
	}

	private DefaultElementDAO(SQLiteDatabase database, boolean manageTransaction)
	{
		super(database, manageTransaction);
	}

	/**
	 * Maps only the first row of the result. It returns null both when nothing matches and when
	 * the query throws, so callers cannot tell those two cases apart.
	 */
	private Element buildOne(String sql, String[] args)
	{
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(sql, args);
			// On a fresh cursor, moveToNext moves to the first row, or returns false when the
			// result is empty.
			return cursor.moveToNext() ? createFromCursor(cursor) : null;
		}
		catch (Exception e)
		{
			Timber.e(e);
			return null;
		}
		finally
		{
			// Runs on every path, including the returns inside try and catch, so the cursor is
			// always closed before the method returns.
			DatabaseUtil.closeCursor(cursor);
		}
	}

	/**
	 * Maps every row to an Element in cursor order. An exception partway through is logged and the
	 * rows mapped before it are still returned, so a failure can give a short list rather than an
	 * error.
	 */
	private List<Element> buildMany(String sql, String[] args)
	{
		List<Element> returnList = new ArrayList<Element>();
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(sql, args);
			while (cursor.moveToNext())
			{
				returnList.add(createFromCursor(cursor));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return returnList;
	}

	/**
	 * Reads columns by position, so the indexes must match the select list of
	 * SELECT_ALL_COLUMNS_FROM_TABLE: id, document id, order, type, picture file id, word count,
	 * caps, punctuation. Any query passed to buildOne or buildMany must select these eight columns
	 * in this order.
	 */
	private Element createFromCursor(Cursor cursor)
	{
		String elementId = cursor.getString(0);
		String documentId = cursor.getString(1);
		int elementOrder = cursor.getInt(2);
		int elementType = cursor.getInt(3);
		String pictureId = cursor.getString(4);
		int wordCount = cursor.getInt(5);
		String caps = cursor.getString(6);
		String punctuation = cursor.getString(7);
		String text = null;
		// Order and type are boxed because Element takes them as Integer; the last constructor
		// argument is passed as null.
		return new Element(elementId, documentId, Integer.valueOf(elementOrder),
			Integer.valueOf(elementType), pictureId, wordCount, caps, punctuation, null);
	}

	/**
	 * Returns ids of rows whose picture file id is null or an empty string. The skip-list set
	 * keeps ids sorted and unique. It rejects null, so a null id would throw, and the catch then
	 * returns the ids read so far.
	 */
	@Override
	public Set<String> getAllPhraseElementIds()
	{
		Set<String> elementIdList = new ConcurrentSkipListSet<String>();
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(SELECT_ALL_PHRASE_ELEMENT_IDS, null);
			while (cursor.moveToNext())
			{
				elementIdList.add(cursor.getString(0));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return elementIdList;
	}

	/**
	 * A null or empty list returns an empty set without touching the database. Each ElementType's
	 * numeric id is used both to build the IN clause and as a bound argument, so the clause and
	 * the argument array must list the same ids in the same order.
	 */
	@Override
	public Set<String> getElementIdsByElementTypes(List<ElementType> elementTypes)
	{
		Set<String> elementIdList = new ConcurrentSkipListSet<String>();
		if (elementTypes == null || elementTypes.isEmpty())
		{
			return elementIdList;
		}
		Cursor cursor = null;
		try
		{
			String sql = SELECT_ALL_ELEMENTIDS_FROM_TABLE;

			List<Integer> args = new ArrayList<Integer>();
			for(ElementType elementType:elementTypes){
				args.add(elementType.getId());
			}
			sql = sql + " where " + DatabaseUtil.createWhereInClause(
					ElementTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue(), args);

			// rawQuery binds only String arguments, hence the Integer ids are converted first.
			cursor = database.rawQuery(sql, DatabaseUtil.convertToStringArray(args));
			while (cursor.moveToNext())
			{
				elementIdList.add(cursor.getString(0));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return elementIdList;
	}

	/**
	 * Matches any row whose picture file id is not null, including an empty string. Rows written
	 * by insertElements or updateElements never hold an empty picture id, because an empty value
	 * is bound as NULL.
	 */
	@Override
	public Set<String> getAllPictureElementIds()
	{
		Set<String> elementIdList = new ConcurrentSkipListSet<String>();
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(SELECT_ALL_PICTURE_ELEMENT_IDS, null);
			while (cursor.moveToNext())
			{
				elementIdList.add(cursor.getString(0));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return elementIdList;
	}

	/**
	 * A null, empty or whitespace-only document id returns an empty set without a query.
	 */
	@Override
	public Set<String> getElementIdsForDocument(String documentId)
	{
		Set<String> elementIdList = new ConcurrentSkipListSet<String>();
		if (StringUtils.isBlank(documentId))
		{
			return elementIdList;
		}
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(SELECT_ALL_ELEMENT_IDS_BY_DOCUMENT, new String[] { documentId });
			while (cursor.moveToNext())
			{
				elementIdList.add(cursor.getString(0));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return elementIdList;
	}

	/**
	 * Maps every element id in the table to its document id; if an element id appeared twice, the
	 * later row would win. ConcurrentHashMap rejects nulls, so a null in either column throws, and
	 * the catch returns the entries read so far.
	 */
	@Override
	public Map<String, String> getDocumentIdsByElementId()
	{
		Map<String, String> elementIdToDocumentIdMap = new ConcurrentHashMap<String, String>();
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(SELECT_ALL_ELEMENT_IDS_AND_DOCUMENT_IDS, null);
			while (cursor.moveToNext())
			{
				elementIdToDocumentIdMap.put(cursor.getString(0), cursor.getString(1));
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			DatabaseUtil.closeCursor(cursor);
		}
		return elementIdToDocumentIdMap;
	}

	/**
	 * Returns null for a blank id, for an id with no row and for a failed query alike.
	 */
	@Override
	public Element getElement(String elementId)
	{
		if (StringUtils.isBlank(elementId))
		{
			return null;
		}
		return buildOne(SELECT_ELEMENT_BY_ELEMENT_ID, new String[] { elementId });
	}


	/**
	 * Returns an empty mutable list for null or empty input. Rows are sorted by element order only
	 * within each batch. Batches are appended one after another, so with more than 999 ids the
	 * whole list is not in a single global order. Ids with no matching row are simply absent from
	 * the result.
	 */
	@Override
	public List<Element> getElements(Set<String> elementIds) {
		if(elementIds == null || elementIds.isEmpty()){
			return new ArrayList<Element>();
		}
		List<Element> elementList = new ArrayList<>();
		// Do select in batches since SQLite has a limit on the number of parameters allowed in a query
		List<List<String>> elementIdListPartitions = ExtensionsKt.partition(new ArrayList<>(elementIds), 999);
		// Example: 2,100 ids give batches of 999, 999 and 102, and each batch runs as its own
		// query.
		for(List<String> elementIdList:elementIdListPartitions){
			String sql = SELECT_ALL_COLUMNS_FROM_TABLE;
			sql = sql + " where " + DatabaseUtil.createWhereInClauseForStrings(
					ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(),
					elementIdList);
			sql = sql + " order by " + ElementTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue();
			// Binds the batch ids in the same order that was used to build the IN clause, so each
			// placeholder receives its matching id.
			elementList.addAll(buildMany(sql, new ArrayList<>(elementIdList).toArray(new String[0])));
		}
		return elementList;
	}

	/**
	 * Unlike getElements(Set), a blank document id returns Collections.emptyList, which is
	 * immutable, so callers must copy it before adding to it.
	 */
	@Override
	public List<Element> getElements(String documentId)
	{
		if (StringUtils.isBlank(documentId))
		{
			return Collections.emptyList();
		}
		return buildMany(SELECT_ELEMENTS_BY_DOCUMENT_ID, new String[] { documentId });
	}

	/**
	 * All four similarity overloads forward to getVisuallySimilarElementsDelegate. They differ
	 * only in whether a restrict set is given and whether matches must have a picture.
	 */
	@Override
	public List<Element> getVisuallySimilarElements(String elementId, int returnCount, Set<String> excludeElementIds)
	{
		return getVisuallySimilarElementsDelegate(null, elementId, returnCount, false, excludeElementIds);
	}

	@Override
	public List<Element> getVisuallySimilarElements(Set<String> restrictToElementIds, String elementId, int returnCount, Set<String> excludeElementIds)
	{
		return getVisuallySimilarElementsDelegate(restrictToElementIds, elementId, returnCount, false,
			excludeElementIds);
	}

	@Override
	public List<Element> getVisuallySimilarPictureElements(String elementId, int returnCount, Set<String> excludeElementIds)
	{
		return getVisuallySimilarElementsDelegate(null, elementId, returnCount, true, excludeElementIds);
	}

	@Override
	public List<Element> getVisuallySimilarPictureElements(Set<String> restrictToElementIds, String elementId, int returnCount,
		Set<String> excludeElementIds)
	{
		return getVisuallySimilarElementsDelegate(restrictToElementIds, elementId, returnCount, true, excludeElementIds);
	}

	/**
	 * Calls the helper at most twice. The first pass requires equal punctuation; the second pass
	 * runs only if fewer than returnCount were found, drops that requirement and asks for the
	 * shortfall. Example: returnCount 4 and a first pass that finds 1 means the second pass asks
	 * for 3. A caller's exclude set is modified in place, so it must be mutable.
	 */
	private List<Element> getVisuallySimilarElementsDelegate(Set<String> restrictToElementIds, String elementId, int returnCount,
		boolean pictureOnly, Set<String> excludeElementIds)
	{
		if (excludeElementIds == null)
		{
			excludeElementIds = new ConcurrentSkipListSet<String>();
		}

		// Attempt 1: Find all the visually similar elements with matching punctuation
		List<Element> elementList = getVisuallySimilarElementsHelper(restrictToElementIds, elementId, returnCount,
			pictureOnly, excludeElementIds, true);

		// Attempt 2: If we didn't find enough elements, drop the requirement for matching punctuation
		int remaining = returnCount - elementList.size();
		if (remaining > 0)
		{
			// Adding the first pass's ids keeps the second pass from returning the same elements
			// again.
			excludeElementIds.addAll(Element.Companion.mapToElementIds(elementList));
			elementList.addAll(getVisuallySimilarElementsHelper(restrictToElementIds, elementId, remaining,
				pictureOnly, excludeElementIds, false));
		}

		return elementList;
	}

	/**
	 * Returns an empty list for a blank id, for returnCount below 1, or when the source element is
	 * not found. Otherwise it runs up to ten queries. Each query skips spacer-type rows, the
	 * source element and every id already excluded, and keeps only rows in the current word-count
	 * window. It also requires the source's caps when those are non-blank, and may require equal
	 * punctuation, a picture or membership in restrictToElementIds.
	 */
	private List<Element> getVisuallySimilarElementsHelper(Set<String> restrictToElementIds, String elementId, int returnCount,
		boolean pictureOnly, Set<String> excludeElementIds, boolean attemptToMatchPunctuation)
	{
		List<Element> selectElementsList = new ArrayList<Element>();

		if (StringUtils.isBlank(elementId) || returnCount < 1)
		{
			return selectElementsList;
		}

		Element element = getElement(elementId);
		if(element == null){
			return selectElementsList;
		}

		excludeElementIds = excludeElementIds == null ? new ConcurrentSkipListSet<String>() : excludeElementIds;
		// Excluding the source id stops an element from being offered as similar to itself.
		excludeElementIds.add(elementId);

		// Open performance check
		long then = System.currentTimeMillis();

		// An empty restrict set is treated as no restriction, not as one that matches nothing.
		boolean usePartialInSelect = restrictToElementIds != null && !restrictToElementIds.isEmpty();
		String caps = element.getCaps();

		String punctuation = element.getPunctuation();
		// Null or empty punctuation gives length 0, which turns off punctuation matching even when
		// attemptToMatchPunctuation is true.
		int punctuationLength = punctuation != null ? punctuation.length() : 0;

		// The window starts at exactly the source element's word count.
		int lowWordCount = element.getWordCount();
		int highWordCount = lowWordCount;

		// Try very hard to find a list of elements
		int maxSelectTries = 10;
		int selectCounter = 0;
		// The loop stops once enough elements are found or after ten queries, whichever comes
		// first. selectCounter then holds the number of queries run, which the debug log reports.
		for (; selectElementsList.size() < returnCount && selectCounter < maxSelectTries; selectCounter++)
		{
			// These are the sql query params that we want to track and pass into our raw query call
			List<String> argList = new ArrayList<String>();

			boolean matchPunctuation = attemptToMatchPunctuation && punctuationLength > 0;

			StringBuilder selectSql = new StringBuilder(SELECT_ALL_COLUMNS_FROM_TABLE);

			// Add the spacer elements to the list to ignore when matching for similarity
			List<Long> spacerElementTypeIds = Collections.singletonList(Integer.valueOf(ElementType.Spacer.getId()).longValue());
			// The Spacer id is kept in two forms: the Long list feeds the clause builder and the
			// String list is what gets bound.
			List<String> spacerElementTypeIdsString = Collections.singletonList(Integer.toString(ElementType.Spacer.getId()));
			// The where clause always starts with the spacer exclusion, and the optional restrict
			// clause ends with " and ", so each later condition can be appended without checking
			// whether it comes first.
			selectSql.append(
					" where "
					+ DatabaseUtil.createWhereNotInClauseForLongs(
							ElementTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue(), spacerElementTypeIds)
					+ " and ");

			// Restrict to the given element ids
			if (usePartialInSelect)
			{
				selectSql.append(DatabaseUtil.createWhereInClauseForStrings(
						ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), new ArrayList<String>(restrictToElementIds)) + " and ");
			}

			// Add the list of element ids that we already know about to ignore when matching for similarity
			selectSql.append(DatabaseUtil.createWhereNotInClauseForStrings(
					ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), new ArrayList<String>(excludeElementIds)));

			if (matchPunctuation)
			{
				// Match the punctuation of the source element
				selectSql.append(" and ").append(ElementTableAttribute.COLUMN_PUNCTUATION.getAttributeValue()).append(" = ?");
			}
			selectSql.append(" and ").append(ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue()).append(" between ? and ?");
			if (StringUtils.isNotBlank(caps))
			{
				selectSql.append(" and ").append(ElementTableAttribute.COLUMN_CAPS.getAttributeValue()).append(" = ?");
			}
			if (pictureOnly)
			{
				selectSql.append(" and ").append(ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()).append(" is not null ");
			}
			selectSql.append(" order by ").append(ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue());
			// The bound limit is the number still missing. For example, returnCount 5 with 2
			// already found gives limit 3, so no query returns more than the list still needs.
			selectSql.append(" limit ?");

			// The params must be added in the same order as their placeholders in the sql:

			// 1. Add the spacer element ids
			argList.addAll(spacerElementTypeIdsString);
			// 2. Add the partial in select element ids that were put into the sql
			if (usePartialInSelect)
			{
				argList.addAll(restrictToElementIds);
			}
			// 3. Add the list of element ids to exclude
			argList.addAll(excludeElementIds);
			// 4. Add the punctuation to match
			if (matchPunctuation)
			{
				argList.add(punctuation);
			}
			// 5. Add the word count filters
			argList.add(Integer.toString(lowWordCount));
			argList.add(Integer.toString(highWordCount));
			// 6. Add the caps parameter
			if (StringUtils.isNotBlank(caps))
			{
				argList.add(caps);
			}
			// 7. Add the limit
			argList.add(Integer.toString(returnCount - selectElementsList.size()));

			String[] args = argList.toArray(new String[argList.size()]);
			try
			{
				// buildMany catches its own query errors, so a failed query usually just adds
				// nothing, and the loop goes on to a wider window.
				selectElementsList.addAll(buildMany(selectSql.toString(), args));
			}
			catch (Exception e)
			{
				Timber.e(e, "Exception when selecting elements with params: %s",
					StringUtils.join(args, "\n\t"));
			}
			// Adding the results to the exclude set makes the next, wider query skip them.
			excludeElementIds.addAll(Element.Companion.mapToElementIds(selectElementsList));

			// Widen the word count range a bit every iteration so we eventually find an element
			lowWordCount = Math.max(1, lowWordCount - 1);
			highWordCount++;
		}

		// Close performance check
		long now = System.currentTimeMillis();
		Timber.d("Took " + (now - then) + "[ms] to find " + selectElementsList.size() + " "
			+ "visually similar elements using " + selectCounter + " queries");

		return selectElementsList;
	}

	/**
	 * Picks elements by word count rather than by likeness to a source element. Up to ten queries
	 * each fetch a pool and hand it, with the count still needed, to AppUtils.createRandomList.
	 * There is no spacer, caps or punctuation filter here. A caller's exclude set is extended in
	 * place with the returned ids.
	 */
	@Override
	public List<Element> getVisuallySimilarElementsRandomly(Set<String> restrictToElementIds, int minimumWordCount, int returnCount,
		boolean pictureOnly, Set<String> excludeElementIds)
	{
		List<Element> selectElementsList = new ArrayList<Element>();

		// A minimum below 1 is raised to 1, so a minimumWordCount of 0 behaves like 1.
		int lowWordCount = Math.max(1, minimumWordCount);
		int highWordCount = lowWordCount;

		excludeElementIds = excludeElementIds == null ? new ConcurrentSkipListSet<String>() : excludeElementIds;

		// Open performance check
		long then = System.currentTimeMillis();

		boolean usePartialInSelect = restrictToElementIds != null && !restrictToElementIds.isEmpty();

		// Try very hard to find a list of elements
		int maxSelectTries = 10;
		int selectAttemptCount = 0;
		for (; (returnCount - selectElementsList.size()) > 0 && selectAttemptCount < maxSelectTries; selectAttemptCount++)
		{
			// These are the sql query params that we want to track and pass into our raw query call
			List<String> argList = new ArrayList<String>();

			StringBuilder selectSql = new StringBuilder(SELECT_ALL_COLUMNS_FROM_TABLE);
			selectSql.append(" where ");

			// Restrict to the given element ids
			if (usePartialInSelect)
			{
				selectSql.append(DatabaseUtil.createWhereInClauseForStrings(
						ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), new ArrayList<String>(restrictToElementIds)) + " and ");
			}

			// Add the list of element ids that we already know about to ignore when matching for similarity
			if (excludeElementIds.size() > 0)
			{
				// Added only when the set is non-empty, since here there is no source id that is
				// always excluded.
				selectSql.append(DatabaseUtil.createWhereNotInClauseForStrings(
						ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue(), new ArrayList<String>(excludeElementIds)) + " and ");
			}
			selectSql.append(ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue()).append(" between ? and ?");
			if (pictureOnly)
			{
				selectSql.append(" and ").append(ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()).append(" is not null ");
			}
			selectSql.append(" order by ").append(ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue());
			// The bound limit is ten times the number still needed. For example, 3 missing fetches
			// up to 30 rows, giving createRandomList a pool larger than it must return.
			selectSql.append(" limit ?");

			// The params must be added in the same order as their placeholders in the sql:

			// 1. Add the partial in select element ids that were put into the sql
			if (usePartialInSelect)
			{
				argList.addAll(restrictToElementIds);
			}
			// 2. Add the list of element ids to exclude
			argList.addAll(excludeElementIds);
			// 3. Add the word count filters
			argList.add(Integer.toString(highWordCount));
			argList.add(Integer.toString(lowWordCount));
			// 4. Add the limit
			argList.add(Integer.toString((returnCount - selectElementsList.size()) * 10));

			String[] args = argList.toArray(new String[argList.size()]);
			List<Element> dbElementList = new ArrayList<Element>();
			try
			{
				List<Element> partialDBElementList = buildMany(selectSql.toString(), args);
				dbElementList.addAll(partialDBElementList);
			}
			catch (Exception e)
			{
				Timber.e(e, "Exception when selecting elements with params: %s",
					StringUtils.join(args, "\n\t"));
			}

			if (!dbElementList.isEmpty())
			{
				// Asks createRandomList only for the shortfall and adds whatever it returns.
				List<Element> randomElementList = AppUtils.createRandomList(dbElementList, returnCount - selectElementsList.size(), null);
				selectElementsList.addAll(randomElementList);
			}

			// Maps the whole list, including earlier rounds; re-adding ids to a set has no effect,
			// so this is harmless.
			excludeElementIds.addAll(Element.Companion.mapToElementIds(selectElementsList));
			highWordCount = Math.max(1, highWordCount - 1);
			lowWordCount = lowWordCount + 1;
		}

		// Close performance check
		long now = System.currentTimeMillis();
		Timber.d("Took " + (now - then) + "[ms] to find " + selectElementsList.size() + " "
			+ "random elements by word count using " + selectAttemptCount + " queries");

		return selectElementsList;
	}

	/**
	 * Writes each element with REPLACE, so a row that conflicts on a unique key is deleted and
	 * inserted again rather than failing. A null order or type is stored as 0 and an empty picture
	 * id as NULL. Caps and punctuation become NULL only when they are null; an empty string is
	 * stored as is. An exception stops the batch at that element and is logged, not thrown.
	 */
	@Override
	public void insertElements(List<Element> elements)
	{
		if (elements == null || elements.isEmpty())
		{
			return;
		}
		SQLiteStatement statement = null;
		try
		{
			if (manageTransaction)
			{
				DatabaseUtil.beginTransaction(database);
			}
			// Compiled once and rebound for each element; clearBindings resets every placeholder
			// before the next element's values are bound.
			statement = database.compileStatement(INSERT_ELEMENT);

			for (Element element : elements)
			{
				statement.clearBindings();

				statement.bindString(1, element.getElementId());
				statement.bindString(2, element.getDocumentId());
				statement.bindLong(3, element.getElementOrder() != null ? element.getElementOrder() : 0);
				statement.bindLong(4, element.getElementType() != null ? element.getElementType() : 0);

				// An empty picture id is stored as NULL, so the picture query, which only tests is
				// not null, treats that element as a phrase.
				if(StringUtils.isNotEmpty(element.getPictureId())){
					statement.bindString(5, element.getPictureId());
				} else {
					statement.bindNull(5);
				}

				statement.bindLong(6, element.getWordCount());

				if (element.getCaps() == null)
				{
					statement.bindNull(7);
				}
				else
				{
					statement.bindString(7, element.getCaps());
				}

				if (element.getPunctuation() == null)
				{
					statement.bindNull(8);
				}
				else
				{
					statement.bindString(8, element.getPunctuation());
				}
				statement.executeInsert();
			}
			// Reached only after every row has been written. An exception jumps past this line, so
			// the transaction is left unmarked.
			if (manageTransaction)
			{
				database.setTransactionSuccessful();
			}
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			// When this DAO owns the transaction, the statement is handed to
			// DatabaseUtil.endTransaction together with the database. Otherwise the caller owns
			// the transaction, and only the statement is closed here.
			if (manageTransaction)
			{
				DatabaseUtil.endTransaction(statement, database);
			}
			else if (statement != null)
			{
				statement.close();
			}
		}
	}

	/**
	 * Rewrites every non-id column of the row whose element id matches, using the same null rules
	 * as insertElements. An id that matches no row changes nothing and adds 0 to updateCount,
	 * which is logged only if the whole batch completes.
	 */
	@Override
	public void updateElements(List<Element> elements)
	{
		if (elements == null || elements.isEmpty())
		{
			return;
		}
		SQLiteStatement statement = null;
		try
		{
			if (manageTransaction)
			{
				DatabaseUtil.beginTransaction(database);
			}
			statement = database.compileStatement(UPDATE_ELEMENT);

			int updateCount = 0;
			for (Element element : elements)
			{
				statement.clearBindings();

				// Binding indexes follow UPDATE_ELEMENT: 1 to 7 are the set columns and 8 is the
				// element id in the where clause.
				statement.bindString(1, element.getDocumentId());
				statement.bindLong(2, element.getElementOrder() != null ? element.getElementOrder() : 0);
				statement.bindLong(3, element.getElementType() != null ? element.getElementType() : 0);

				if(StringUtils.isNotEmpty(element.getPictureId())){
					statement.bindString(4, element.getPictureId());
				} else {
					statement.bindNull(4);
				}


				statement.bindLong(5, element.getWordCount());

				if (element.getCaps() == null)
				{
					statement.bindNull(6);
				}
				else
				{
					statement.bindString(6, element.getCaps());
				}

				if (element.getPunctuation() == null)
				{
					statement.bindNull(7);
				}
				else
				{
					statement.bindString(7, element.getPunctuation());
				}

				// Where
				statement.bindString(8, element.getElementId());

				// executeUpdateDelete returns the number of rows changed by this statement.
				updateCount += statement.executeUpdateDelete();
			}
			if (manageTransaction)
			{
				database.setTransactionSuccessful();
			}
			Timber.d("Updated " + updateCount + " elements");
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			if (manageTransaction)
			{
				DatabaseUtil.endTransaction(statement, database);
			}
			else if (statement != null)
			{
				statement.close();
			}
		}
	}

	/**
	 * Deletes by element id only, skipping null entries. deleteCount counts only rows actually
	 * removed, so ids with no matching row do not add to it.
	 */
	@Override
	public void deleteElements(List<Element> elements)
	{
		if (elements == null || elements.isEmpty())
		{
			return;
		}
		SQLiteStatement statement = null;
		try
		{
			if (manageTransaction)
			{
				DatabaseUtil.beginTransaction(database);
			}
			statement = database.compileStatement(DELETE_BY_ELEMENT_ID);

			int deleteCount = 0;
			for (Element element : elements)
			{
				if (element == null)
				{
					continue;
				}
				statement.clearBindings();

				// Where
				statement.bindString(1, element.getElementId());

				deleteCount += statement.executeUpdateDelete();
			}
			if (manageTransaction)
			{
				database.setTransactionSuccessful();
			}
			Timber.d("Deleted " + deleteCount + " elements");
		}
		catch (Exception e)
		{
			Timber.e(e);
		}
		finally
		{
			if (manageTransaction)
			{
				DatabaseUtil.endTransaction(statement, database);
			}
			else if (statement != null)
			{
				statement.close();
			}
		}
	}


	///////////////////////////////////////////////////
	// Sql

	private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
		// @formatter:off
		"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_CAPS.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_PUNCTUATION.getAttributeValue()+
		" from "+ElementTableAttribute.TABLE.getAttributeValue();
		// @formatter:on

	private static final String SELECT_ALL_ELEMENT_IDS_AND_DOCUMENT_IDS =
		// @formatter:off
		"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
		", "+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+
		" from "+ElementTableAttribute.TABLE.getAttributeValue();
		// @formatter:on

	private static final String SELECT_ALL_ELEMENT_IDS_BY_DOCUMENT =
		// @formatter:off
		"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
		" from "+ElementTableAttribute.TABLE.getAttributeValue()+
		" where "+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+" = ?";
		// @formatter:on

	private static final String SELECT_ALL_PHRASE_ELEMENT_IDS =
		// @formatter:off
		"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
		" from "+ElementTableAttribute.TABLE.getAttributeValue()+
		" where "
		+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+
		" is null "
		+" or  length("+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+") = "
		+Integer.toString(0);
		// @formatter:on

	private static final String SELECT_ALL_PICTURE_ELEMENT_IDS =
		// @formatter:off
		"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
		" from "+ElementTableAttribute.TABLE.getAttributeValue()+
		" where "
		+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+
		" is not null ";
		// @formatter:on

	private static final String SELECT_ALL_ELEMENTIDS_FROM_TABLE =
			// @formatter:off
			"select "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+
			" from "+ElementTableAttribute.TABLE.getAttributeValue();
// @formatter:on

	private static final String SELECT_ELEMENT_BY_ELEMENT_ID =
		// @formatter:off
		SELECT_ALL_COLUMNS_FROM_TABLE
		+ " where "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+" = ?";
		// @formatter:on

	private static final String SELECT_ELEMENTS_BY_DOCUMENT_ID =
		// @formatter:off
		SELECT_ALL_COLUMNS_FROM_TABLE
		+ " where "+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+" = ?"
		+" order by "+ElementTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue();
		// @formatter:on

	private static final String INSERT_ELEMENT =
		// @formatter:off
		"replace into "+ElementTableAttribute.TABLE.getAttributeValue()+"("
		+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_CAPS.getAttributeValue()+", "
		+ElementTableAttribute.COLUMN_PUNCTUATION.getAttributeValue()+") "
		+"values (?, ?, ?, ?, ?, ?, ?, ?)";
		// @formatter:on

	private static final String UPDATE_ELEMENT =
		// @formatter:off
		"update "+ElementTableAttribute.TABLE.getAttributeValue()
		+" set "+ElementTableAttribute.COLUMN_DOCUMENT_ID.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_ELEMENT_ORDER.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_ELEMENT_TYPE.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_PICTURE_FILE_ID.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_WORD_COUNT.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_CAPS.getAttributeValue()+" = ?, "
		+ElementTableAttribute.COLUMN_PUNCTUATION.getAttributeValue()+" = ? "
		+"where "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+" = ?";
		// @formatter:on

	private static final String DELETE_BY_ELEMENT_ID =
		// @formatter:off
		"delete from "+ElementTableAttribute.TABLE.getAttributeValue()
		+" where "+ElementTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue()+" = ?";
		// @formatter:on

}
