/*
 * Reads and writes app string rows, each identified by an app string id and a language code and
 * holding a text. The reads run raw queries and close their cursors in finally blocks. They log
 * any exception and return what was read so far, an empty collection or null. Single-language
 * results are TreeMaps sorted by string id, and the multi-language read nests these under each
 * language code. The writes hand each list element to executeForEach, so an empty or null list
 * does nothing and null elements are skipped.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.AppStringDAO;
import org.jw.jwlanguage.data.database.DatabaseConstants;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.AppStringTableAttribute;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.AppString;

import timber.log.Timber;

/**
 * DAO for the AppString table (app string id and language code as key, the text as value).
 */
class DefaultAppStringDAO extends AbstractPublicationDAO implements AppStringDAO {

    private static final String TABLE = AppStringTableAttribute.TABLE.getAttributeValue();
    private static final String ID = AppStringTableAttribute.COLUMN_APP_STRING_ID.getAttributeValue();
    private static final String LANGUAGE = AppStringTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue();
    private static final String TEXT = AppStringTableAttribute.COLUMN_TEXT_CONTENT.getAttributeValue();

    /**
     * Columns are listed in the order buildMany reads them by index: id, language, text.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " + ID + ", " + LANGUAGE + ", " + TEXT + " from " + TABLE;
    private static final String SELECT_TEXT_BY_ID_AND_LANGUAGE =
            "select " + TEXT + " from " + TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String SELECT_ALL_BY_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + LANGUAGE + " = ?";
    /**
     * With replace into, when the new row conflicts with a unique or primary key, SQLite deletes
     * the existing row first, so inserting an existing id and language overwrites its text instead
     * of failing.
     */
    private static final String INSERT_APP_STRING =
            "replace into " + TABLE + "(" + ID + ", " + LANGUAGE + ", " + TEXT + ") values (?, ?, ?)";
    /**
     * The text is the first parameter because SET comes before WHERE, and the binder in
     * updateAppStrings follows that order.
     */
    private static final String UPDATE_APP_STRING =
            "update " + TABLE + " set " + TEXT + " = ? where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String DELETE_APP_STRING =
            "delete from " + TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";

    /**
     * The null database makes AbstractPublicationDAO use the shared publication database, and true
     * makes each batch write run in its own transaction.
     */
    public static AppStringDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass false for useTransaction when the caller already holds a transaction on this database
     * that spans several DAO calls.
     */
    public static AppStringDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultAppStringDAO(database, useTransaction);
    }

    private DefaultAppStringDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    /**
     * Each row is built by column index (id, language, text) with a null fourth argument. On a
     * query error the exception is logged and the rows read before it are still returned.
     */
    private List<AppString> buildMany(String query, String[] whereArgs) {
        List<AppString> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                list.add(new AppString(cursor.getString(0), cursor.getString(1), cursor.getString(2), null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return list;
    }

    @Override
    public String getAppStringForLanguage(AppStringKey key, String languageCode) {
        // A null key or a null or empty language code returns null without querying.
        if (key == null || StringUtils.isEmpty(languageCode)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_TEXT_BY_ID_AND_LANGUAGE, new String[] { key.getAppStringId(), languageCode });
            // Only the first row is read. Null comes back for a missing row, a logged error or a
            // stored null text, and callers can't tell these apart.
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    @Override
    public Map<String, AppString> getAppStringsForLanguage(String languageCode) {
        // An empty map, not null, comes back for an empty language code.
        Map<String, AppString> map = new TreeMap<>();
        if (StringUtils.isEmpty(languageCode)) {
            return map;
        }
        for (AppString appString : buildMany(SELECT_ALL_BY_LANGUAGE, new String[] { languageCode })) {
            map.put(appString.getAppStringId(), appString);
        }
        return map;
    }

    @Override
    public Map<String, Map<String, AppString>> getAllAppStringsForMultipleLanguages(List<String> languageCodes) {
        Map<String, Map<String, AppString>> map = new HashMap<>();
        if (languageCodes == null || languageCodes.isEmpty()) {
            return map;
        }
        // SQLite has a limit to the number of parameters of one query
        for (List<String> part : ExtensionsKt.partition(new ArrayList<>(languageCodes), DatabaseConstants.MAX_PARAMS_FOR_IN_CLAUSE)) {
            // Each part both builds the in clause and, in the same order, supplies its bound
            // arguments.
            String query = SELECT_ALL_COLUMNS_FROM_TABLE + " where "
                    + DatabaseUtil.createWhereInClauseForStrings(LANGUAGE, part);
            for (AppString appString : buildMany(query, part.toArray(new String[0]))) {
                // Rows are grouped by the language code read back from each row, so a language
                // with no strings gets no entry rather than an empty map. For example, codes [en,
                // xx] where only en has rows yield a map with the single key en.
                Map<String, AppString> strings = map.get(appString.getLanguageCode());
                if (strings == null) {
                    strings = new TreeMap<>();
                    map.put(appString.getLanguageCode(), strings);
                }
                strings.put(appString.getAppStringId(), appString);
            }
        }
        return map;
    }

    @Override
    public void insertAppStrings(List<AppString> appStrings) {
        // The key columns use bindString, which rejects null on Android. executeForEach logs that
        // exception, the rest of the batch is skipped, and a managed transaction is not marked
        // successful.
        executeForEach(INSERT_APP_STRING, appStrings, (statement, appString) -> {
            statement.bindString(1, appString.getAppStringId());
            statement.bindString(2, appString.getLanguageCode());
            DatabaseUtil.bindNullable(statement, 3, appString.getTextContent());
        });
    }

    @Override
    public void updateAppStrings(List<AppString> appStrings) {
        // An id/language pair with no row updates nothing and raises no error, so update never
        // creates rows.
        executeForEach(UPDATE_APP_STRING, appStrings, (statement, appString) -> {
            DatabaseUtil.bindNullable(statement, 1, appString.getTextContent());
            statement.bindString(2, appString.getAppStringId());
            statement.bindString(3, appString.getLanguageCode());
        });
    }

    @Override
    public void deleteAppStrings(List<AppString> appStrings) {
        // Only the id and language are bound, and the element's text is ignored.
        executeForEach(DELETE_APP_STRING, appStrings, (statement, appString) -> {
            statement.bindString(1, appString.getAppStringId());
            statement.bindString(2, appString.getLanguageCode());
        });
    }
}
