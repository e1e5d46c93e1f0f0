/*
 * Keeps a per-language history of search queries in an FTS4 table, with an fts4aux companion table
 * over it. Each row holds the query text and a lastUsed timestamp in milliseconds. Constructing an
 * instance opens the writable search database and creates both tables if the main one is missing,
 * and rebuildSchema drops and recreates them. update records a query by looking for an exact
 * match, then either refreshing its timestamp or inserting a new row. getRecentQueries and search
 * return rows newest first and parse the stored timestamp string back into a long.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsRecentQueryDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.search.RecentSearchQuery;

import timber.log.Timber;

class DefaultFtsRecentQueryDAO implements FtsRecentQueryDAO {

    private static final String COLUMN_NAME_TEXT_CONTENT = "textContent";
    private static final String COLUMN_NAME_LAST_USED = "lastUsed";

    /**
     * Order matters: writes bind the text at position 1 and the time at position 2, and readers
     * take column 0 then column 1 in this list's order.
     */
    private static final List<String> COLUMNS = Arrays.asList(COLUMN_NAME_TEXT_CONTENT, COLUMN_NAME_LAST_USED);
    /**
     * lastUsed is stored but left out of the full-text index, so MATCH only looks at the query
     * text.
     */
    private static final List<String> NOT_INDEXED_COLUMNS = Collections.singletonList(COLUMN_NAME_LAST_USED);

    private static final String TABLE_NAME = "FtsRecentQuery";

    private String languageCode;

    public static FtsRecentQueryDAO getInstance(String languageCode) throws Exception {
        return new DefaultFtsRecentQueryDAO(languageCode);
    }

    private DefaultFtsRecentQueryDAO(String languageCode) throws Exception {
        this.languageCode = languageCode;
        ensureSchema(null, false);
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public List<String> getFtsTableColumnNames() {
        return COLUMNS;
    }

    @Override
    public List<String> getFtsTableColumnNamesNotIndexed() {
        return NOT_INDEXED_COLUMNS;
    }

    @Override
    public String getFtsAuxTableName() {
        // Gives FtsRecentQueryTerms, the fts4aux table built over the main table.
        return getFtsTableName() + "Terms";
    }

    /**
     * Uses the given database or opens the writable search database. With forceRebuild both tables
     * are dropped first, and they are recreated only when the main table is absent. Exceptions are
     * logged and rethrown, so a failure here makes the constructor and getInstance throw.
     */
    private void ensureSchema(SQLiteDatabase db, boolean forceRebuild) throws Exception {
        try {
            if (db == null) {
                db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
            }
            if (db == null) {
                throw new RuntimeException("Could not obtain search database for '" + getLanguageCode() + "'");
            }
            if (forceRebuild) {
                // The aux table is dropped before the main table it reads from.
                db.execSQL("drop table if exists " + getFtsAuxTableName());
                db.execSQL("drop table if exists " + getFtsTableName());
            }
            // Only the main table's existence is checked, and the aux table is created together
            // with it.
            if (!DataManagerFactory.INSTANCE.getDatabaseManager().tableExists(db, getFtsTableName())) {
                 db.execSQL(getSqlToCreateFtsTable());
                 db.execSQL(getSqlToCreateFts4AuxTable());
            }

        } catch (Exception ex) {
            Timber.e(ex, "Exception when creating %s", getFtsTableName());
            throw ex;
        }
    }

    /**
     * Builds: create virtual table if not exists FtsRecentQuery using fts4(textContent, lastUsed,
     * tokenize=<language tokenizer>, notindexed=lastUsed, prefix="1,3"). The prefix option adds
     * indexes for 1- and 3-character prefixes, which speed up prefix queries.
     */
    private String getSqlToCreateFtsTable() {
        String sql = "create virtual table if not exists " + getFtsTableName();
        sql += " using fts4(";
        sql += StringUtils.join(getFtsTableColumnNames(), ", ");
        final String languageTokenizer = DataManagerFactory.INSTANCE.getSearchManager().getLanguageTokenizer(languageCode);
        sql += ", tokenize=" + languageTokenizer;

        for (String s : getFtsTableColumnNamesNotIndexed()) {
            sql += ", notindexed=" + s;
        }
        sql += ", prefix=\"1,3\"";
        sql += ")";
        return sql;
    }

    private String getSqlToCreateFts4AuxTable() {
        String sql = "create virtual table if not exists " + getFtsAuxTableName();
        sql += " using fts4aux(" + getFtsTableName() + ")";
        return sql;
    }

    /**
     * Adds one placeholder per column, giving: replace into FtsRecentQuery(textContent, lastUsed)
     * values (?, ?).
     */
    private String getSqlForReplaceInto() {
        String sql = "replace into " + getFtsTableName();
        sql += "(";
        sql += StringUtils.join(getFtsTableColumnNames(), ", ");
        sql += ")";
        sql += " values ";
        sql += "(";
        List<String> placeholders = new ArrayList<>();
        for (int i = 0 ; i < getFtsTableColumnNames().size() ; i++) {
            placeholders.add("?");
        }
        sql += StringUtils.join(placeholders, ", ");
        sql += ")";
        return sql;
    }

    private String getSqlForSelectAll() {
        String sql = "select " + StringUtils.join(getFtsTableColumnNames(), ", ");
        sql += " from " + getFtsTableName();
        sql += " order by " + COLUMN_NAME_LAST_USED + " desc ";
        // The row limit is bound as a string made from the caller's maxSize.
        sql += " limit ?";
        return sql;
    }

    private String getSqlForSearch() {
        String sql = "select " + StringUtils.join(getFtsTableColumnNames(), ", ");
        sql += " from " + getFtsTableName();
        // match runs a full-text query against textContent only.
        sql += " where " + getFtsTableColumnNameToSearch() + " match ?";
        sql += " order by " + COLUMN_NAME_LAST_USED + " desc ";
        sql += " limit ?";
        return sql;
    }

    @Override
    public void rebuildSchema() throws Exception {
        ensureSchema(null, true);
    }

    private void insertHelper(String text) {
        if (StringUtils.isBlank(text)) {
            return;
        }
        SQLiteDatabase db = null;
        SQLiteStatement stmnt = null;
        try {
            db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
            DatabaseUtil.beginTransaction(db);
            stmnt = db.compileStatement(getSqlForReplaceInto());
            stmnt.clearBindings();
            stmnt.bindString(1, text);
            // The timestamp is stored as a decimal string of milliseconds, which readers parse
            // back with Long.parseLong.
            stmnt.bindString(2, Long.toString(System.currentTimeMillis()));
            // Errors are logged and swallowed, so the caller gets no signal that the insert
            // failed.
            long id = stmnt.executeInsert();
            if (id > 0) {
                Timber.d("Inserted recent search query '" + text + "'");
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.endTransaction(stmnt, db);
        }
    }

    private void updateHelper(RecentSearchQuery model) {
        if (model == null) {
            return;
        }
        SQLiteDatabase db = null;
        SQLiteStatement stmnt = null;
        try {
            db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
            DatabaseUtil.beginTransaction(db);
            String sql = "update " + getFtsTableName();
            sql += " set " + COLUMN_NAME_LAST_USED + " = ?";
            // This is plain equality, not MATCH, so only rows whose text is identical, case
            // included, get the new timestamp. Every such row is updated.
            sql += " where " + COLUMN_NAME_TEXT_CONTENT + " = ?";
            stmnt = db.compileStatement(sql);
            stmnt.clearBindings();
            stmnt.bindString(1, Long.toString(System.currentTimeMillis()));
            stmnt.bindString(2, model.getTerm());
            int numRowsAffected = stmnt.executeUpdateDelete();
            if (numRowsAffected > 0) {
                Timber.d("Updated timestamp for recent search query '" + model.getTerm() + "'");
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.endTransaction(stmnt, db);
        }
    }

    /**
     * Records a use of s. It searches with no effective limit, then compares with equals, so only
     * an exact, case-sensitive match counts. With "hello world" and "hello" stored,
     * update("hello") finds both through hello* and refreshes "hello". update("hell") finds no
     * exact match and inserts "hell".
     */
    @Override
    public void update(String s) {
        if (StringUtils.isBlank(s)) {
            return;
        }

        List<RecentSearchQuery> list = search(s, Integer.MAX_VALUE);
        RecentSearchQuery rsq = null;
        for (RecentSearchQuery q : list) {
            if (s.equals(q.getTerm())) {
                rsq = q;
                break;
            }
        }
        if (rsq != null) {
            updateHelper(rsq);
        } else {
            insertHelper(s);
        }
    }

    @Override
    public List<RecentSearchQuery> getRecentQueries(int maxSize) {
        List<RecentSearchQuery> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(languageCode, false);
            cursor = db.rawQuery(getSqlForSelectAll(), new String[] { Integer.toString(maxSize) });
            // A failure partway, such as an unparsable timestamp, ends the loop, and the rows read
            // so far are returned.
            while (cursor.moveToNext()) {
                int col = 0;
                String textContent = cursor.getString(col++);
                String lastUsed = cursor.getString(col++);
                RecentSearchQuery model = new RecentSearchQuery(textContent, Long.parseLong(lastUsed));
                list.add(model);
            }
        } catch(Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return list;
    }

    /**
     * Returns an empty list for blank input or on any error.
     */
    @Override
    public List<RecentSearchQuery> search(String s, int maxSize) {
        List<RecentSearchQuery> list = new ArrayList<>();
        if (StringUtils.isBlank(s)) {
            return list;
        }
        // Turns the term into an FTS prefix query. A '%' becomes '*', and a term with neither
        // symbol gets a trailing '*'. So "hel" becomes "hel*", "he%" becomes "he*", and "he*" is
        // left as it is.
        if (s.contains("%")) {
            s = s.replaceAll("%", "*");
        } else if (!s.contains("*")) {
            s += "*";
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(languageCode, false);
            cursor = db.rawQuery(getSqlForSearch(), new String[]{s, Integer.toString(maxSize)});
            while (cursor.moveToNext()) {
                int col = 0;
                String textContent = cursor.getString(col++);
                String lastUsed = cursor.getString(col++);
                RecentSearchQuery model = new RecentSearchQuery(textContent, Long.parseLong(lastUsed));
                list.add(model);
            }
        } catch(Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return list;
    }

    @Override
    public String getFtsTableColumnNameToSearch() {
        return COLUMN_NAME_TEXT_CONTENT;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
