/*
 * Base for per-language SQLite FTS4 tables whose subclasses supply only the table name, result
 * type and entity kind. The constructor rejects a blank language code, creates the FTS table and
 * its fts4aux terms table, then builds the search statement once. Each row follows COLUMNS: text,
 * entity id, a visible flag stored as "1" or "0", and two extra fields. search returns visible
 * rows only, suggest reads term counts from the terms table, and hideEntities and showHidden flip
 * the flag.
 */
package app.search.fts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.audio2.AudioInjections;
import app.cms.sync.SearchPage;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.core.ServiceRegistry;
import app.db.sqlite.SqliteHelpers;
import app.search.SearchResult;
import app.search.SearchResultType;
import app.search2.SearchTerm;


import search.SearchIndexer;


import kotlin.Lazy;

import timber.log.Timber;

import searchindex.SearchableTable;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SearchTable implements SearchableTable
{
    /**
     * Order matters: insert bind positions 1 to 5 and search cursor indices 0 to 4 both follow it.
     */
    public static final List<String> COLUMNS = Arrays.asList("textContent", "entityId", "visible", "extra1", "extra2");
    /**
     * Every column except textContent, so only the text is tokenized and matched while the rest
     * are stored for reading back.
     */
    public static final List<String> UNINDEXED_COLUMNS = Arrays.asList("entityId", "visible", "extra1", "extra2");

    public final String languageCode;
    public final String searchSql;

    public SearchTable(final String languageCode) {
        // Checked before createTables, which needs the code to pick the database and tokenizer.
        if (org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            throw new IllegalArgumentException("languageCode cannot be blank");
        }
        this.languageCode = languageCode;

        // Ensure the FTS table and term table exist for this table type
        createTables(false);

        String tableName = tableName();

        StringBuilder builder = new StringBuilder();
        builder.append("select *, snippet(");
        builder.append(org.apache.commons.lang3.StringUtils.join(Arrays.asList(
            tableName,
            "'<b>'",
            "'</b>'",
            "'...'",
            Integer.toString(-1), // column to snippet, -1 means any column
            Integer.toString(64)  // number of tokens in the snippet
        ), ", "));
        builder.append(") from ");
        builder.append(tableName);
        builder.append(" where ");
        builder.append(tableName);
        builder.append(" match ? and visible = ? limit ?");

        // For FtsDocument this is: select *, snippet(FtsDocument, '<b>', '</b>', '...', -1, 64)
        // from FtsDocument where FtsDocument match ? and visible = ? limit ?. select * returns the
        // five declared columns, so the snippet lands at cursor index 5.
        searchSql = builder.toString();
    }

    /**
     * Creates the fts table for this table type and its terms table if they don't exist, dropping both first when
     * overwrite is set.
     */
    public final void createTables(boolean overwrite) {
        String tableName = tableName();

        try {
            // Get the database this will be created in:
            SQLiteDatabase database = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            // A null database stops creation with an exception that the catch below logs and
            // rethrows, so the constructor fails too.
            if (database == null) {
                throw new RuntimeException("Could not obtain search database for '" + languageCode + "'");
            }

            // The terms table is dropped before the FTS table it reads from.
            if (overwrite) {
                database.execSQL("drop table if exists " + termsTableName());
                database.execSQL("drop table if exists " + tableName);
            }

            // Create, only if they haven't previously been created
            if (!AudioInjections.getDatabase().tableExists(database, tableName)) {
                // The terms table is created only together with the main table; when the main
                // table already exists, both statements are skipped.
                database.execSQL(createTableSql());
                database.execSQL("create virtual table if not exists " + termsTableName() + " using fts4aux(" + tableName + ")");
            }
        } catch (Exception ex) {
            Timber.d(ex,"Exception when creating %s",tableName());
            throw ex;
        }
    }

    public boolean isRomanized() {
        // True only for RomanizedPhraseTable; ElementVariantTable widens it for its romanized
        // variants.
        return this instanceof RomanizedPhraseTable;
    }

    /**
     * Convenience method to supply a table name for the terms table
     */
    public final String termsTableName()
    {
        return tableName() + "Terms";
    }

    /**
     * Return a sql string used to insert and/or update full text search terms
     */
    public final String insertSql()
    {
        StringBuilder builder = new StringBuilder(("replace into ".concat(tableName()) + "("));

        builder.append(org.apache.commons.lang3.StringUtils.join(COLUMNS, ", "));
        String sql = (((builder.toString() + ")") + " values ") + "(");

        List<String> list = new ArrayList<>();
        for (int i = 0; i < COLUMNS.size(); i++) {
            list.add("?");
        }
        builder = new StringBuilder(sql);
        builder.append(org.apache.commons.lang3.StringUtils.join(list, ", "));

        // For FtsDocument the result is: replace into FtsDocument(textContent, entityId, visible,
        // extra1, extra2) values (?, ?, ?, ?, ?), one placeholder per COLUMNS entry.
        return (builder.toString() + ")");
    }

    public final String createTableSql()
    {
        StringBuilder builder = new StringBuilder(("create virtual table if not exists ".concat(tableName()) + " using fts4("));

        builder.append(org.apache.commons.lang3.StringUtils.join(COLUMNS,", "));
        String sql = builder.toString();

        String tokenizer;
        if(isRomanized()){
            // Romanized content uses the unicode61 tokenizer
            tokenizer = "unicode61";
        } else {
            tokenizer = ((SearchIndexer) AudioInjections.getCollection()).getTokenizer(languageCode);
        }

        sql = sql + ", " + ("tokenize=" + tokenizer);

        for (String col : UNINDEXED_COLUMNS) {
            sql = sql + ", notindexed=" + col;
        }

        // Prefix indexes for one and three characters
        sql = (sql + ", prefix=\"1,3\"");

        // For FtsPhraseElementRomanized this yields: create virtual table if not exists
        // FtsPhraseElementRomanized using fts4(textContent, entityId, visible, extra1, extra2,
        // tokenize=unicode61, notindexed=entityId, notindexed=visible, notindexed=extra1,
        // notindexed=extra2, prefix="1,3").
        return (sql + ")");
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Search functions
    // ---------------------------------------------------------------------------------------------------------------

    public final SearchPage search(final String query, boolean exactSearch, Integer maxResults)
    {
        // A blank query returns an empty page without opening the database.
        if (org.apache.commons.lang3.StringUtils.isBlank(query)) return new SearchPage(new ArrayList<>(), 0);

        /*
         * query string wildcard matching must use * instead of % so need to convert:
         */
        String queryStr = query;
        // Rewriting examples: "ca%t" becomes "ca*t" even for an exact search; a non-exact "cat"
        // becomes the prefix query "cat*"; "ca*", and any exact query without %, is left as given.
        if (query.contains("%")) {
            // Convert to wildcard for fts search if any % in query
            queryStr = queryStr.replaceAll("%", "*");
        }
        else if (!exactSearch && !queryStr.contains("*")) {
            queryStr += "*";
        }

        List<SearchResult> tempResults = new ArrayList<>();
        Map<String, SearchResult> tempMap = new HashMap<>();
        Cursor results = null;

        // Sentence permutation results are collected in a map keyed by their content, so equal content is
        // returned once.
        final boolean useMap = entityType() == SearchResultType.SENTENCE_PERMUTATION;

        try {
            // A null maxResults falls back to the limit carried by the result type; the limit is
            // applied in SQL before any de-duplication, so a page can hold fewer items than the
            // limit.
            int maxResultsForSearch = maxResults == null ? entityType().maxResults : maxResults;

            SQLiteDatabase database = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, false);
            // The bound values are the match query, "1" so that only visible rows match, and the
            // row limit.
            results = database.rawQuery(searchSql, new String[]{queryStr, Integer.toString(1), Integer.toString(maxResultsForSearch)});

            final boolean isRomanized = isRomanized();
            final SearchResultType entityType = entityType();
            final EntityType elementKind = elementKind();

            while (results.moveToNext()) {
                final String element = results.getString(0);
                final String entity = results.getString(1);
                final String visibleStr = results.getString(2);
                final String extra1 = results.getString(3);
                final String extra2 = results.getString(4);
                final String snippet = results.getString(5);
                boolean visible = false;
                try {
                    // Any value that parses to 1 counts as visible; 0, other numbers, null or
                    // non-numeric text give false.
                    visible = Integer.parseInt(visibleStr) == 1;
                } catch (Exception ignored) {
                    // An unparseable visible flag counts as not visible
                }

                // The caller's query, not the rewritten one, is passed on along with the snippet.
                final SearchResult item = SearchResult.Companion.createSearchResult(entityType, languageCode, elementKind, entity, element,
                            isRomanized, snippet, query, visible, extra1, extra2);

                if (useMap) {
                    // A later row with the same text replaces the earlier one, and the final list
                    // follows HashMap order rather than cursor order.
                    tempMap.put(element, item);
                } else {
                    tempResults.add(item);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
            return new SearchPage(new ArrayList<SearchResult>(), 0);
        } finally {
            if (results != null) {
                results.close();
            }
        }

        // Total results is the number of results collected
        int totalResults = useMap ? tempMap.size() : tempResults.size();

        // The total counts only the rows collected here, capped by the limit, not every match in
        // the table.
        List<SearchResult> finalResults = useMap ? new ArrayList<>(tempMap.values()) : tempResults;

        return new SearchPage(finalResults, totalResults);
    }


    /**
     * Returns term suggestions from the terms table, highest occurrence count first. The term gets
     * the same % and * rewriting as a non-exact search, so "ru" is matched as the GLOB pattern
     * "ru*", and GLOB is case-sensitive. A blank term or any failure gives an empty list.
     */
    public final List<SearchTerm> suggest(final String term)
    {
        final String query = org.apache.commons.lang3.StringUtils.isBlank(term) ? term : term.contains("%") ? term.replaceAll("%", "*") : term.contains("*") ? term : term + "*";
        final List<SearchTerm> suggestions = new ArrayList<>();
        if (org.apache.commons.lang3.StringUtils.isBlank(term)) return suggestions;

        // The repository is fetched lazily from the service registry and cast to
        // LanguageRepository, so a different ValueSource type would throw here, outside the try.
        LanguageRepository valueSource = (LanguageRepository) (ValueSource) ((Lazy) ServiceRegistry.valueSource).getValue();

        // Friendly name for the language of this table
        String languageFriendlyName = "";
        // A language code gets the fallback language name, a region code gets the user language
        // name, and any other code keeps the empty name.
        if (valueSource.isLanguageCode(languageCode)) {
            languageFriendlyName = valueSource.getFallbackLanguageName();
        }
        else if (valueSource.isRegionCode(languageCode)) {
            languageFriendlyName = valueSource.getUserLanguageName();
        }

        final SearchResultType entityType = entityType();
        final EntityType elementKind = elementKind();

        Cursor results = null;
        try {
            final SQLiteDatabase database = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, false);
            // col = '*' keeps the fts4aux rows that total each term across all columns, giving one
            // row per term.
            final String sql = "select * from " + termsTableName() + " where term GLOB ? and col = ? order by occurrences desc ";
            results = database.rawQuery(sql, new String[]{query, "*"});

            while (results.moveToNext()) {
                String suggestion = results.getString(0);
                String column = results.getString(1);
                int occurrences = results.getInt(2);
                int documents = results.getInt(3);

                suggestion = suggestion == null ? "" : suggestion;
                column = column == null ? "" : column;

                SearchTerm item = new SearchTerm(entityType, languageCode, languageFriendlyName, elementKind, suggestion, column, occurrences, documents);
                suggestions.add(item);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            if (results != null) {
                results.close();
            }
        }

        return suggestions;
    }

    // ---------------------------------------------------------------------------------------------------------------

    public final void showHidden()
    {
        // Makes every hidden row in this table visible again with one statement inside a
        // transaction; errors are logged and otherwise ignored.
        SQLiteDatabase database = null;
        SQLiteStatement statement = null;
        try {
            database = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            SqliteHelpers.beginTransaction(database);

            // Note table names cannot be bound
            statement = database.compileStatement("update " + tableName() + " set visible = ? where visible = ?");
            // Flags are bound as the strings "1" and "0", the same form the insert methods store,
            // so the comparison matches stored values.
            statement.bindString(1, Integer.toString(1));
            statement.bindString(2, Integer.toString(0));
            statement.executeUpdateDelete();

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            SqliteHelpers.endTransaction(database, statement);
        }
    }

    /**
     * Sets visible to "0" for each row whose entityId is in the set, one update per id inside a
     * single transaction, so those rows drop out of search. A null or empty set does nothing, and
     * ids with no row are passed over.
     */
    public final void hideEntities(Set<String> entityIds)
    {
        if (entityIds == null || entityIds.isEmpty()){
            return;
        }

        Set<String> hidden = new HashSet<>();
        SQLiteDatabase database = null;
        SQLiteStatement statement = null;
        try {
            database = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            SqliteHelpers.beginTransaction(database);

            // Note table names cannot be bound
            statement = database.compileStatement("update " + tableName() + " set visible = ? where entityId = ?");
            String hide = Integer.toString(0);
            for (String id : entityIds) {
                statement.clearBindings();
                statement.bindString(1,hide);
                statement.bindString(2, id);
                int rowsAffected = statement.executeUpdateDelete();
                if(rowsAffected > 0){
                    hidden.add(id);
                }
            }
            // Reached only when every update has run; after an exception the transaction is not
            // marked successful.
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            SqliteHelpers.endTransaction(database, statement);
        }
    }
}
