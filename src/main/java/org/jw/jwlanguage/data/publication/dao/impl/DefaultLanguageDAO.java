/*
 * Lists the languages that can be shown for a display language code, using two queries on the
 * publication database. The first counts language-table rows with the given code. If that count is
 * zero, the code is replaced with the English language code from the app's language state. The
 * second reads the language-view rows whose display code equals the resulting code, sorted by
 * primary display name, and builds one Language per row. Errors go to handle, and the list built
 * so far is returned, which is empty if nothing matched or the first query failed.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.publication.dao.LanguageDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.LanguageTableAttribute;
import org.jw.jwlanguage.data.publication.database.table.LanguageViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.LanguageBuilder;

import static org.jw.jwlanguage.data.publication.database.PublicationDatabase.closeCursor;
import static org.jw.jwlanguage.util.JWLExceptionUtils.handle;

public class DefaultLanguageDAO implements LanguageDAO {
    public static LanguageDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultLanguageDAO() {
    }

    /**
     * Used only to test whether the code exists; the result is a single row holding the count.
     */
    protected static final String SELECT_COUNT_BY_LANG_CODE = "select count(*)" +
            " from " + LanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " = ?";
    /**
     * Select order must match the read order: language code, primary name, alternate name, locale,
     * RTL flag, romanized flag.
     */
    protected static final String SELECT_BY_DISPLAY_CODE = "select " +
            LanguageViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + ", " +
            LanguageViewTableAttribute.COLUMN_PRIMARY_DISPLAY_NAME.getAttributeValue() + ", " +
            LanguageViewTableAttribute.COLUMN_ALTERNATE_DISPLAY_NAME.getAttributeValue() + ", " +
            LanguageViewTableAttribute.COLUMN_JW_ORG_LOCALE.getAttributeValue() + ", " +
            LanguageViewTableAttribute.COLUMN_RTL.getAttributeValue() + ", " +
            LanguageViewTableAttribute.COLUMN_ROMANIZED.getAttributeValue() +
            " from " + LanguageViewTableAttribute.TABLE.getAttributeValue() +
            " where " + LanguageViewTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue() + " = ?" +
            " order by " + LanguageViewTableAttribute.COLUMN_PRIMARY_DISPLAY_NAME.getAttributeValue();

    @Override
    public List<Language> getLanguagesForDisplayCode(String languageCode) {
        List<Language> languages = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();

            // Fall back to English when the display code is not a known language code
            cursor = db.rawQuery(SELECT_COUNT_BY_LANG_CODE, new String[]{languageCode});
            // An empty count cursor leaves the code unchanged. For example, a code with count 0 is
            // swapped for the English code before the second query runs.
            if (cursor.moveToNext() && cursor.getInt(0) < 1) {
                languageCode = App.getLanguageState().getEnglishLanguageCode();
            }
            // Closed here because finally only closes whatever cursor the variable holds last, so
            // the count cursor would otherwise stay open.
            closeCursor(cursor);
            cursor = db.rawQuery(SELECT_BY_DISPLAY_CODE, new String[]{languageCode});
            while (cursor.moveToNext()) {
                int index = 0;
                String targetLanguageCode = cursor.getString(index++);
                languages.add(
                        LanguageBuilder.createNewLanguage()
                                .withLanguageCode(targetLanguageCode)
                                .withPrimaryDisplayName(cursor.getString(index++))
                                .withAlternateDisplayName(cursor.getString(index++))
                                .withDisplayCode(languageCode)
                                .withJwOrgLocale(cursor.getString(index++))
                                .withRightToLeft(cursor.getInt(index++) == 1)
                                .withRomanized(cursor.getInt(index++) == 1)
                                .create()
                );
            }
        } catch (Exception e) {
            handle(e);
        } finally {
            closeCursor(cursor);
        }

        // A failure partway through still returns the rows already added.
        return languages;
    }


    private static class SingletonHolder {
        public static final LanguageDAO INSTANCE = new DefaultLanguageDAO();
    }
}
