/*
 * Loads every localization key and text for one language code from the publication database,
 * sorted by key, and builds a Localization per row. The single instance is reached through
 * getInstance. The language code is taken from the argument instead of being selected. Errors go
 * to handle, the cursor is closed in finally, and the list collected so far is returned.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.LocalizationDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.impl.Localization;
import org.jw.jwlanguage.data.publication.impl.LocalizationBuilder;

import static org.jw.jwlanguage.data.publication.database.PublicationDatabase.closeCursor;
import static org.jw.jwlanguage.data.publication.database.table.LocalizationTableAttribute.COLUMN_KEY;
import static org.jw.jwlanguage.data.publication.database.table.LocalizationTableAttribute.COLUMN_LANG_CODE;
import static org.jw.jwlanguage.data.publication.database.table.LocalizationTableAttribute.COLUMN_TEXT_CONTENT;
import static org.jw.jwlanguage.data.publication.database.table.LocalizationTableAttribute.TABLE;
import static org.jw.jwlanguage.util.JWLExceptionUtils.handle;

public class DefaultLocalizationDAO implements LocalizationDAO {
    public static LocalizationDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultLocalizationDAO() {
    }

    /**
     * Only two columns are selected, key at index 0 and text at index 1, matching the read order
     * in getLocalizationsForLanguage.
     */
    protected static final String SELECT_KEY_AND_TEXT_CONTENT_BY_LANG_CODE = "select " +
            COLUMN_KEY.getAttributeValue() + ", " +
            COLUMN_TEXT_CONTENT.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_LANG_CODE.getAttributeValue() + " = ?" +
            " order by " + COLUMN_KEY.getAttributeValue();

    @Override
    public List<Localization> getLocalizationsForLanguage(String languageCode) {
        List<Localization> localizations = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();
            // Bound as the one where-clause parameter; no fallback language is applied when it has
            // no rows.
            cursor = db.rawQuery(SELECT_KEY_AND_TEXT_CONTENT_BY_LANG_CODE, new String[]{languageCode});
            while (cursor.moveToNext()) {
                int index = 0;
                // Each row yields one Localization. Duplicate keys, if present, produce separate
                // entries next to each other because of the sort.
                localizations.add(
                        LocalizationBuilder.createNewLocalization()
                                .withKey(cursor.getString(index++))
                                .withLanguageCode(languageCode)
                                .withTextContent(cursor.getString(index++))
                                .create()
                );
            }
        } catch (Exception e) {
            // Rows added before the failure are kept and returned.
            handle(e);
        } finally {
            closeCursor(cursor);
        }

        // Returns an empty list, not null, when nothing matched.
        return localizations;
    }

    private static class SingletonHolder {
        public static final LocalizationDAO INSTANCE = new DefaultLocalizationDAO();
    }
}
