package org.jw.jwlanguage.data.dao.search.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;
import org.jw.jwlanguage.data.model.search.SearchTerm;
import org.jw.jwlanguage.data.model.ui.LanguageState;

import timber.log.Timber;

abstract class  AbstractSearchDAO implements SearchDAO {
	private static final String COLUMN_NAME_ENTITY_ID = "entityId";
    private static final String COLUMN_NAME_EXTRA_1 = "extra1";
    private static final String COLUMN_NAME_EXTRA_2 = "extra2";
	private static final String COLUMN_NAME_TEXT_CONTENT = "textContent";
    private static final String COLUMN_NAME_VISIBLE = "visible";
	/**
	 * This order is the physical column order. search() reads cursor indexes 0 to 4 by position,
	 * and getSqlForReplaceInto() binds by position, so reordering breaks both.
	 */
	private static final List<String> COLUMNS = Arrays.asList(COLUMN_NAME_TEXT_CONTENT, COLUMN_NAME_ENTITY_ID, COLUMN_NAME_VISIBLE, COLUMN_NAME_EXTRA_1, COLUMN_NAME_EXTRA_2);
    /**
     * Every column except textContent is notindexed, so MATCH only ever hits textContent. The
     * others are plain stored values filtered with ordinary comparisons.
     */
    private static final List<String> NOT_INDEXED_COLUMNS = Arrays.asList(COLUMN_NAME_ENTITY_ID, COLUMN_NAME_VISIBLE, COLUMN_NAME_EXTRA_1, COLUMN_NAME_EXTRA_2);
	protected String languageCode;
    private String sqlForSearch;

	/**
	 * The constructor.
	 *
	 * @param languageCode the Code of the Language for which the SearchDAO is to be built.
	 * @throws IllegalArgumentException indicating that the initialization could not
	 *                                  be completed because of arguments that were empty, blank, not available or otherwise invalid.
	 */
    AbstractSearchDAO(String languageCode) throws Exception {

        // ensure language code is valid
        if (StringUtils.isBlank(languageCode)) {
            // Checked first because the language code selects the database in ensureSchema below.
            throw new IllegalArgumentException("languageCode cannot be blank");
        }

        // configure search dao
        this.languageCode = languageCode;

        // ensure schema exists
        ensureSchema(null, false);

        // initialized search query
        String tableName = getFtsTableName();

        // create list of snippet parameters
        final List<String> parameters = Arrays.asList(tableName, "'<b>'", "'</b>'", "'...'", Integer.toString(-1), Integer.toString(64));

        // set the sql for search
        this.sqlForSearch = "select *, snippet(" + StringUtils.join(parameters, ", ") + ") from " + tableName + " where " + tableName + " match ? and visible = ? limit ?";
    }

	/**
	 * @see SearchDAO#getLanguageCode()
	 */
	@Override
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * @see SearchDAO#getFtsTableColumnNames()
	 */
	@Override
	public List<String> getFtsTableColumnNames() {
		return COLUMNS;
	}

    /**
     * @see SearchDAO#getFtsTableColumnNamesNotIndexed()
     */
    public List<String> getFtsTableColumnNamesNotIndexed() {
        return NOT_INDEXED_COLUMNS;
    }

	/**
	 * @see SearchDAO#getFtsAuxTableName()
	 */
	public String getFtsAuxTableName() {
		// For example, a table "X" gives "XTerms". It is used for both drop and create, so the two
		// stay paired.
		return getFtsTableName() + "Terms";
	}

	/**
	 * Ensures the tables and/or columns needed for searching exist in the database.
	 *
	 * @param database       the SQLiteDatabase instance to query and/or alter; if null, then a new instance is retrieved
	 * @param forceDropTable flag indicating whether or not to force drop the search table (and aux table)
	 * @throws Exception indicating the initialization was not completed (i.e. table creation)
	 */
	private void ensureSchema(SQLiteDatabase database, boolean forceDropTable) throws Exception {

		try {

			// confirm database is valid
			if (database == null) database = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
			// Null is turned into an exception so the constructor fails rather than leaving a DAO
			// with no table.
			if (database == null) throw new RuntimeException("Could not obtain search database for '" + getLanguageCode() + "'");

			// attempt to drop dao tables
			if (forceDropTable) {
				// The fts4aux table is built on the main table, so it is dropped first.
				database.execSQL("drop table if exists " + getFtsAuxTableName());
				database.execSQL("drop table if exists " + getFtsTableName());
			}

			// check to see if fts table already exists; if not; create tables
			if (!DataManagerFactory.INSTANCE.getDatabaseManager().tableExists(database, getFtsTableName())) {
				// Only the main table's existence is checked; the aux table is created right after
				// it because fts4aux names an existing fts4 table.
				database.execSQL(getSqlToCreateFtsTable());
				database.execSQL(getSqlToCreateFts4AuxTable());
			}

		} catch (Exception ex) {

			// log caught exception
			Timber.e(ex, "Exception when creating %s", getFtsTableName());

			// re-throw exception to caller
			throw ex;
		}
	}

	/**
	 * Gets the applicable SQL script to create the FTS virtual table necessary for searching.
	 *
	 * @return the SQL script
	 * @see #ensureSchema(SQLiteDatabase, boolean)
	 * @see SearchDAO#getFtsTableName()
	 */
	private String getSqlToCreateFtsTable() {

		// initialize create sql
		String sql = "create virtual table if not exists " + getFtsTableName();

		// add support for fsts4 virtual table
		sql += " using fts4(";

		// add columns
		sql += StringUtils.join(getFtsTableColumnNames(), ", ");

		// add tokenization
		String tokenizer = "tokenize=" + (isRomanized()
				? DataManagerFactory.INSTANCE.getSearchManager().getRomanizedTokenizer()
				: DataManagerFactory.INSTANCE.getSearchManager().getLanguageTokenizer(languageCode)
		);
		// Romanized tables share one tokenizer; others use one per language code. Changing either
		// needs rebuildSchema() to reindex.
		sql += ", " + tokenizer;

        // add option for not indexed colums
        for (String columnName : getFtsTableColumnNamesNotIndexed()) {
            sql += ", notindexed=" + columnName;
        }

        // add option for prefix indexing
        String prefixes = "prefix=\"1,3\""; // create a set of indexed prefixes of length 1 character and 3 characters
        // Prefix queries of length 1 and 3 (like "a*" or "abc*") use these indexes; other prefix
        // lengths still work but scan the full term index.
        sql += ", " + prefixes;

		// add closing parenthesis
		sql += ")";

		return sql;
	}

	/**
	 * Gets the applicable SQL script to create the FTS virtual helper table necessary for searching.
	 *
	 * @return the SQL script
	 * @see #ensureSchema(SQLiteDatabase, boolean)
	 * @see SearchDAO#getFtsTableName()
	 * @see SearchDAO#getFtsAuxTableName()
	 */
	private String getSqlToCreateFts4AuxTable() {

		// initialzie sql
		String sql = "create virtual table if not exists " + getFtsAuxTableName();

		// add support for fsts4aux virtual table based on fts table created above
		sql += " using fts4aux(" + getFtsTableName() + ")";

		return sql;
	}

	/**
	 * @see SearchDAO#rebuildSchema()
	 */
	public void rebuildSchema() throws Exception {
		// Drops and recreates both tables, so all indexed rows are lost and must be replaced
		// afterwards.
		ensureSchema(null, true);
	}

	@Override
	public int delete(Set<String> keysToDelete) {

		// return non-error result if there is nothing to process
		if(keysToDelete == null || keysToDelete.isEmpty()) return 0;

		// initialize result and database
		int result = 0;
		SQLiteDatabase database = null;
		try {

			// get database
			database = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
			DatabaseUtil.beginTransaction(database);

			// process all parts
			for(List<String> keysToDeletePart : ExtensionsKt.partition(new ArrayList<>(keysToDelete), 999)) {

				// where clause for entity ids
				String where = DatabaseUtil.createWhereInClauseForStrings(COLUMN_NAME_ENTITY_ID, keysToDeletePart);
				String[] whereArgs = keysToDeletePart.toArray(new String[]{});

				// delete
				result += database.delete(getFtsTableName(), where, whereArgs);
			}
			// Reached only when every chunk succeeded.
			database.setTransactionSuccessful();

			Timber.d("Deleted " + result + "/" + keysToDelete.size() + " " + getFtsTableName() + " records for '" + languageCode + "'");

		} catch (Exception ex) {
			Timber.e(ex);
			// -1 signals failure even if some chunks had already reported deletions.
			result = -1;
		} finally {
			DatabaseUtil.endTransaction(database);
		}
		return result;
	}

	@Override
	public void updateAllToVisible() {

		// initialize execution values
		SQLiteDatabase database = null;
		SQLiteStatement databaseStatement = null;
		try {

			// obtain database access
			database = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);

			// begin transaction
			DatabaseUtil.beginTransaction(database);

			// create compile sql statement for update all to visible
			String sql = "update " + getFtsTableName() + " set visible = ? where visible = ?";
			// Only rows holding exactly "0" become "1"; rows with any other visible value are left
			// unchanged.
			databaseStatement = database.compileStatement(sql);

			// bind the statement
			databaseStatement.bindString(1, Integer.toString(1));
			databaseStatement.bindString(2, Integer.toString(0));

			// execute the update statement;
			databaseStatement.executeUpdateDelete();

			// set transaction successful
			database.setTransactionSuccessful();

		} catch (Exception ex) {
			// log exception
			Timber.e(ex);
		} finally {
			// Errors are only logged; the caller gets no signal that nothing changed.
			DatabaseUtil.endTransaction(databaseStatement, database);
		}
	}

	/**
	 * Has the FTS4 table set the visible flag for the records
	 * identified by the supplied entity ids.
	 *
	 * @param keysToUpdate the entity id collection used to bind query parameters
	 * @param isVisible    the visibility to set
	 */
	public void updateVisibility(Set<String> keysToUpdate, boolean isVisible) {

		// return if there is nothing to process
		if (keysToUpdate == null || keysToUpdate.isEmpty()) return;

		// initialize values
		Set<String> updatedRecordKeys = new HashSet<>();
		SQLiteDatabase database = null;
		SQLiteStatement databaseStatement = null;

		try {

			// obtain database access
			database = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);

			// begin transaction
			DatabaseUtil.beginTransaction(database);

			// create compile sql statement for update of visibility by entity id
			String sql = "update " + getFtsTableName() + " set visible = ? where entityId = ?";
			databaseStatement = database.compileStatement(sql);

			// create visibility parameter
			String parameterIsVisible = (isVisible ? Integer.toString(1) : Integer.toString(0));

			int recordsUpdated;
			// One update per key inside a single transaction. Keys with no matching row change
			// nothing, and errors are only logged.
			for(String recordKey : keysToUpdate) {

				// clear previous statement bindings
				databaseStatement.clearBindings();

				// bind the statement
				databaseStatement.bindString(1, parameterIsVisible);
				databaseStatement.bindString(2, recordKey);

				// execute update and record key if applicable
				recordsUpdated = databaseStatement.executeUpdateDelete();
				if (recordsUpdated > 0) {
					updatedRecordKeys.add(recordKey);
				}
			}

			// notify transaction successful
			database.setTransactionSuccessful();

		} catch (Exception ex) {

			// log exception
			Timber.e(ex);

		} finally {

			// close statement and end transaction
			DatabaseUtil.endTransaction(databaseStatement, database);
		}
	}

	/**
	 * Get the statement to use for replacing values into the appropriate DB
	 *
	 * @return the {@link String} value representing the necessary sql statement.
	 */
	String getSqlForReplaceInto() {
		String sql = "replace into " + getFtsTableName();
		sql += "(" + StringUtils.join(getFtsTableColumnNames(), ", ") + ")";
		sql += " values ";
		sql += "(";
		List<String> list = new ArrayList<>();
		// One placeholder per column. With five columns: "replace into T(textContent, entityId,
		// visible, extra1, extra2) values (?, ?, ?, ?, ?)".
		for (int index = 0; index < getFtsTableColumnNames().size(); index++) {
			list.add("?");
		}
		sql += StringUtils.join(list, ", ");
		sql += ")";
		return sql;
	}

	/**
	 * @see SearchDAO#searchTerms(String)
	 */
	@Override
	public List<SearchTerm> searchTerms(String searchText) {

		// initialize result
		List<SearchTerm> searchTerms = new ArrayList<>();

		// ensure search term is valid
		if (StringUtils.isBlank(searchText)) {
			return searchTerms;
		}

		// create placeholder variable for modified query param
		String searchParameter;

		// replace modulus with asterisk for glob pattern if applicable
		if (searchText.contains("%")) {
			// A '%' turns every '%' into '*' and no trailing '*' is added. For example, "ca%t"
			// becomes the GLOB "ca*t".
			searchParameter = searchText.replaceAll("%", "*");

		// apply term wildcard of query is missing an asterisk
		} else if (!searchText.contains("*")) {
			// For example, "cas" becomes "cas*", so every term beginning with "cas" is listed.
			searchParameter = searchText + "*";

		// apply term as is
		} else {
			searchParameter = searchText;
		}

		// convert language code to language name
		String languageName = LanguageState.INSTANCE.getLanguageName(languageCode);

		// initialize values for searching
		Cursor cursor = null;
		try {

			// alias frequently called methods
			SearchResultType searchResultType = getSearchResultType();
			EntityType entityType = getEntityType();

			// create basic sql
			String sql = "select * from " + getFtsAuxTableName() + " where term GLOB ? and col = ? order by occurrences desc ";

			// execute raw query
			cursor = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), false).rawQuery(sql, new String[]{searchParameter, "*"});

			// initialize  cursor value placeholders
			String term;
			String column;
			int occurrences;
			int documents;

			// iterate over result cursor and transform into search result collection
			SearchTerm searchTerm;
			while (cursor.moveToNext()) {

				// retrieve cursor values
				term = cursor.getString(0);
				column = cursor.getString(1);
				occurrences = cursor.getInt(2);
				documents = cursor.getInt(3);

				// create search term
				searchTerm = new SearchTerm(searchResultType, languageCode, languageName, entityType,
						(term == null ? "" : term),
						(column == null ? "" : column),
						occurrences, documents);

				// update result set
				searchTerms.add(searchTerm);
			}

		} catch (Exception ex) {

			// log exception
			Timber.e(ex);

		} finally {
			// On an error, the terms read before it are still returned.
			DatabaseUtil.closeCursor(cursor);
		}

		// return result
		return searchTerms;
	}

    public FtsSearchResult search(String searchText, boolean exactMatchOnly) {

        // initialize result
        List<SearchResult> searchResults = new ArrayList<>();

        // ensure search term is valid
        if ((StringUtils.isBlank(searchText))) {
            // Blank or null text returns an empty result without touching the database.
            return new FtsSearchResult(new ArrayList<>(), 0);
        }

        // create placeholder variable for modified query param
        String searchParameter;

        // replace modulus with asterisk for glob pattern if applicable
        if (searchText.contains("%")) {
            // Also applies when exactMatchOnly is true, so a '%' always becomes a wildcard.
            searchParameter = searchText.replaceAll("%", "*");

        // apply term wildcard of query if 'full query' is false and
        // query is missing an asterisk
        } else if (!exactMatchOnly && !searchText.contains("*")) {
            // For example, "cas" becomes the prefix query "cas*". With exactMatchOnly, "cas" stays
            // a whole-token match.
            searchParameter = searchText + "*";

        // apply term as is
        } else {
            searchParameter = searchText;
        }

        // initialize group records value by key value map
        Map<String, SearchResult> groupedRecords = new HashMap<>();
        // Sentence permutations can repeat the same text under different entities; they are
        // collapsed to one result per distinct text.
        final boolean groupRecords = getSearchResultType() == SearchResultType.SENTENCE_PERMUTATION;

            // initialize values for searching
        Cursor cursor = null;
        SearchResult searchResult;
        try {

            // alias used variables
            boolean isRomanized = isRomanized();
            SearchResultType searchResultType = getSearchResultType();
            EntityType entityType = getEntityType();

            // execute raw query
            cursor = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(this.languageCode, false).rawQuery(this.sqlForSearch, new String[]{searchParameter, Integer.toString(1), Integer.toString(getSearchResultType().getLimit())});

            // initialize  cursor value placeholders
            String textContent;
            String entityId;
            String visible;
            String extra1;
            String extra2;
            String snippet;

            // iterate over result cursor and transform into search result collection
            while (cursor.moveToNext()) {

                // retrieve cursor values
                textContent = cursor.getString(0);
                entityId = cursor.getString(1);
                visible = cursor.getString(2);
                extra1 = cursor.getString(3);
                extra2 = cursor.getString(4);
                snippet = cursor.getString(5);

                // convert visible field to boolean
                boolean isVisible = false;
                try {
                    // Null or non-numeric values fall back to false. Rows are already filtered to
                    // "1", so this is normally true.
                    isVisible = Integer.parseInt(visible) == 1;
                } catch (Exception ex) { /* do nothing */ }

                // create and add search result to set
                searchResult = SearchResult.Companion.create(
                        searchResultType,
                        this.languageCode,
                        entityType,
                        entityId,
                        textContent,
                        isRomanized,
                        snippet,
                        searchText,
                        isVisible,
                        extra1,
                        extra2
                );

                if (groupRecords) {
                    // A later row with the same text replaces the earlier one, so the last row
                    // read wins.
                    groupedRecords.put(textContent, searchResult);
                } else {
                    // update result set
                    searchResults.add(searchResult);
                }
            }

            // determine total found by applicable property
            int totalFound;
            if (groupRecords) {
                // Counts distinct texts, not rows. For example, 10 rows over 4 texts gives 4.
                totalFound = groupedRecords.size();
            } else {
                totalFound = searchResults.size();
            }

            // transform grouped records to list if applicable
            if (groupRecords) {
                // HashMap order is unspecified, so grouped results lose the cursor's order.
                searchResults = new ArrayList<>(groupedRecords.values());
            }

            return new FtsSearchResult(searchResults, totalFound);

        } catch (Exception ex) {

            // log exception
            Timber.e(ex);

        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        // return empty result
        return new FtsSearchResult(new ArrayList<>(), 0);
    }

    /**
     * @see SearchDAO#getFtsTableColumnNameToSearch()
     */
    public String getFtsTableColumnNameToSearch() {
        return COLUMN_NAME_TEXT_CONTENT;
    }

	/**
	 * @see SearchDAO#isRomanized()
	 */
	public boolean isRomanized() { return false; }
}
