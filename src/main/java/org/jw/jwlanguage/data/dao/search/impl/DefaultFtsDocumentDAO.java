/*
 * Writes document names into the per-language full-text table FtsDocument and labels its results
 * as documents. The constructor passes the language code to AbstractSearchDAO. That class supplies
 * getLanguageCode and the replace-into SQL whose columns replace fills by position. replace opens
 * the writable search database and compiles one statement, which it reuses for every item inside a
 * single transaction.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsDocumentDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.search.SearchResultType;

import timber.log.Timber;

class DefaultFtsDocumentDAO extends AbstractSearchDAO implements FtsDocumentDAO {

    private static final String TABLE_NAME = "FtsDocument";

    public static FtsDocumentDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsDocumentDAO(languageId);
    }

    private DefaultFtsDocumentDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.DOCUMENT;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.DOCUMENT;
    }

    /**
     * Returns how many rows were inserted. The result is 0 for a null or empty list and -1 if
     * anything throws.
     */
    @Override
    public int replace(List<DocumentLanguage> items) {
        int numInserted = 0;
        if (items == null || items.isEmpty()) {
            return numInserted;
        }

        SQLiteDatabase db = null;
        SQLiteStatement stmnt = null;
        try {
            db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
            DatabaseUtil.beginTransaction(db);
            stmnt = db.compileStatement(getSqlForReplaceInto());
            for (DocumentLanguage item : items) {
                // Null items and items with a blank name are skipped and not counted. For a list
                // of a named document, null and a blank-named document, a clean run returns 1.
                if (item == null || StringUtils.isBlank(item.getDocumentName())) {
                    continue;
                }
                // Bindings are cleared on each pass because the one compiled statement is reused
                // for every item.
                stmnt.clearBindings();
                stmnt.bindString(1, item.getDocumentName());
                stmnt.bindString(2, item.getDocumentId());
                stmnt.bindString(3, Integer.toString(1));
                long id = stmnt.executeInsert();
                if (id > 0) {
                    numInserted++;
                }
            }
            // Reached only when every item was processed. On an exception this is skipped and the
            // count is replaced by -1.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
            numInserted = -1;
        } finally {
            DatabaseUtil.endTransaction(stmnt, db);
        }
        return numInserted;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
