/*
 * Reads and writes rows of the table named by LanguageTableAttribute.TABLE and turns each row into
 * a Language object. Every full-row query selects the same eight columns in a fixed order, so
 * createFromCursor reads them by position, and buildOne or buildMany wrap it for a single or a
 * list result. Every method logs and swallows exceptions, returning null, an empty or partial
 * result, zero or false instead. The batch insert, update and delete methods compile one statement
 * per call and rebind it for each language. When manageTransaction is set, they wrap the whole
 * batch in one transaction that is marked successful only if the loop finishes without an
 * exception.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.LanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.LanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.util.DelimitedStringUtil;

import timber.log.Timber;

/**
 * The implementation for the LanguageDAO interface
 */
class DefaultLanguageDAO extends AbstractPublicationDAO implements LanguageDAO {

    /**
     * Column order here is a contract: createFromCursor reads by index 0 to 7, so adding, removing
     * or reordering a column must be mirrored there.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " +
                    LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +    // 0
                    LanguageTableAttribute.COLUMN_MEPS_CODE.getAttributeValue() + ", " +        // 1
                    LanguageTableAttribute.COLUMN_BCP_47_LOCALE.getAttributeValue() + ", " +    // 2
                    LanguageTableAttribute.COLUMN_JW_ORG_CODE.getAttributeValue() + ", " +      // 3
                    LanguageTableAttribute.COLUMN_ROMANIZED_AVAILABLE.getAttributeValue() + ", " +  // 4
                    LanguageTableAttribute.COLUMN_RTL.getAttributeValue() + ", " +  // 5
                    LanguageTableAttribute.COLUMN_EXTRA_LINE_HEIGHT.getAttributeValue() + ", " +  // 6
                    LanguageTableAttribute.COLUMN_USE_ICU_TOKENIZER.getAttributeValue() + // 7
                    " from " + LanguageTableAttribute.TABLE.getAttributeValue();

    /**
     * Ordering by language code makes buildMany return rows sorted by code, although
     * getAllLanguages puts them into a TreeMap that sorts by code anyway.
     */
    private static final String SELECT_ALL_LANGUAGES =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " order by " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue();

    private static final String SELECT_LANGUAGE_BY_LANGUAGE_CODE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * The locale column holds several locales joined by commas, and it is padded with a comma on
     * each side so the first and last entries also match a pattern of the form %,locale,%. For a
     * stored value of pt,pt-BR the padded text is ,pt,pt-BR, which matches %,pt,% but not
     * %,pt-B,%. SQLite's like ignores case for ASCII letters.
     */
    private static final String SELECT_LANGUAGE_BY_BCP_47_LOCALE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where ',' || " + LanguageTableAttribute.COLUMN_BCP_47_LOCALE.getAttributeValue() + " || ',' like ?";

    /**
     * Reads one column only, so the line height lookup does not build a whole Language.
     */
    private static final String SELECT_EXTRA_LINE_HEIGHT_BY_LANGUAGE_CODE =
            "select " + LanguageTableAttribute.COLUMN_EXTRA_LINE_HEIGHT.getAttributeValue() +
            " from " + LanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String SELECT_USE_ICU_TOKENIZER_BY_LANGUAGE_CODE =
            "select " + LanguageTableAttribute.COLUMN_USE_ICU_TOKENIZER.getAttributeValue() +
            " from " + LanguageTableAttribute.TABLE.getAttributeValue() +
            " where " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * With replace into, if the new row conflicts with an existing row on a unique or primary key,
     * SQLite deletes the old row and inserts this one, so insertLanguages also overwrites entries.
     * Placeholder positions 1 to 8 must match the bind calls in insertLanguages.
     */
    private static final String INSERT_LANGUAGE =
            "replace into " + LanguageTableAttribute.TABLE.getAttributeValue() + "(" +
                    LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +    // 1
                    LanguageTableAttribute.COLUMN_MEPS_CODE.getAttributeValue() + ", " +        // 2
                    LanguageTableAttribute.COLUMN_BCP_47_LOCALE.getAttributeValue() + ", " +    // 3
                    LanguageTableAttribute.COLUMN_JW_ORG_CODE.getAttributeValue() + ", " +      // 4
                    LanguageTableAttribute.COLUMN_ROMANIZED_AVAILABLE.getAttributeValue() + ", " +  // 5
                    LanguageTableAttribute.COLUMN_RTL.getAttributeValue() + ", " +  // 6
                    LanguageTableAttribute.COLUMN_EXTRA_LINE_HEIGHT.getAttributeValue() + ", " +  // 7
                    LanguageTableAttribute.COLUMN_USE_ICU_TOKENIZER.getAttributeValue() + // 8
                    ") values (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * The language code is the last placeholder, 8, because it sits in the where clause;
     * updateLanguages binds the seven set columns first, in this order.
     */
    private static final String UPDATE_LANGUAGE =
            "update " + LanguageTableAttribute.TABLE.getAttributeValue() + " set " +
                    LanguageTableAttribute.COLUMN_MEPS_CODE.getAttributeValue() + " = ?, " +        // 1
                    LanguageTableAttribute.COLUMN_BCP_47_LOCALE.getAttributeValue() + " = ?, " +    // 2
                    LanguageTableAttribute.COLUMN_JW_ORG_CODE.getAttributeValue() + " = ?, " +      // 3
                    LanguageTableAttribute.COLUMN_ROMANIZED_AVAILABLE.getAttributeValue() + " = ?, " +  // 4
                    LanguageTableAttribute.COLUMN_RTL.getAttributeValue() + " = ?, " +  // 5
                    LanguageTableAttribute.COLUMN_EXTRA_LINE_HEIGHT.getAttributeValue() + " = ?, " +  // 6
                    LanguageTableAttribute.COLUMN_USE_ICU_TOKENIZER.getAttributeValue() + " = ?" + // 7
                    " where " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";// 8

    private static final String DELETE_BY_LANGUAGE_CODE =
            "delete from " + LanguageTableAttribute.TABLE.getAttributeValue() +
                    " where " + LanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Gets a LanguageDAO.
     *
     * @return The LanguageDAO
     */
    public static LanguageDAO getInstance() {
        // Passes a null database and asks the DAO to manage its own transactions; what a null
        // database means is left to AbstractPublicationDAO's constructor.
        return getInstance(null, true);
    }

    /**
     * Gets a LanguageDAO.
     *
     * @param database          The database to use
     * @param manageTransaction {@code true} if the DAO should manage database transactions, or {@code false} if it should not
     * @return The LanguageDAO
     */
    public static LanguageDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        // Each call builds a new DAO; nothing is cached or shared between instances here.
        return new DefaultLanguageDAO(database, manageTransaction);
    }

    /**
     * Constructor so others cannot instantiate
     * @param database The SQLiteDatabase
     * @param manageTransaction {@code true} if the DAO should manage database transactions, or {@code false} if it should not
     */
    private DefaultLanguageDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Build a single instance of a language by the selectionArgs
     *
     * @param sqlStatement The current SQL statement
     * @param selectionArgs selection arguments for the statement
     * @return The Language matching the search criteria
     */
    private Language buildOne(String sqlStatement, String[] selectionArgs) {
        // Declared outside the try so the finally block can close it even when rawQuery or reading
        // fails.
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sqlStatement, selectionArgs);

            // Only the first row is used; any further matching rows are ignored.
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        // Reached when there is no matching row or the query threw, so callers cannot tell those
        // two cases apart.
        return null;
    }

    /**
     * Build a list of languages by the selectionArgs
     *
     * @param sqlStatement The current SQL statement
     * @param selectionArgs selection arguments for the statement
     * @return The List of Languages matching the search criteria
     */
    private List<Language> buildMany(String sqlStatement, String[] selectionArgs) {
        List<Language> languages = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sqlStatement, selectionArgs);

            while (cursor.moveToNext()) {
                languages.add(createFromCursor(cursor));
            }
        } catch (Exception ex) {
            // An exception while reading stops the loop but keeps the rows already added, so the
            // result can be partial rather than empty.
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return languages;
    }

    /**
     * Create a language from a cursor
     *
     * @param cursor The cursor of a language
     * @return The language related to the cursor
     */
    private Language createFromCursor(Cursor cursor) {
        String languageCode = cursor.getString(0);
        String mepsCode = cursor.getString(1);
        String bcp47LocalesString = cursor.getString(2);
        String jwOrgCode = cursor.getString(3);
        // Flags count as true only when stored as exactly 1; any other integer, such as 2, reads
        // as false.
        boolean hasRomanization = cursor.getInt(4) == 1;
        boolean isRtl = cursor.getInt(5) == 1;
        // Extra line height is read as a raw integer with no range check.
        int extraLineHeight = cursor.getInt(6);
        boolean useIcuTokenizer = cursor.getInt(7) == 1;

        List<String> bcp47LocalesList = DelimitedStringUtil.parseStrings(",", bcp47LocalesString);
        // Copying the parsed list into a TreeSet sorts it and drops repeated entries, so a list of
        // pt-BR, pt, pt becomes {pt, pt-BR}.
        Set<String> bcp47Locales = new TreeSet<>(bcp47LocalesList);

        return new Language(languageCode, mepsCode, bcp47Locales, jwOrgCode, hasRomanization, isRtl, extraLineHeight, useIcuTokenizer, null);
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#getAllLanguages()
     */
    @Override
    public Map<String, Language> getAllLanguages() {
        // A TreeMap keeps the languages ordered by code; if two rows shared a code, the later one
        // would replace the earlier one in the map.
        Map<String, Language> languages = new TreeMap<>();
        List<Language> result = buildMany(SELECT_ALL_LANGUAGES, null);

        for (Language language : result) {
            languages.put(language.getLanguageCode(), language);
        }

        return languages;
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#getLanguage(String)
     */
    @Override
    public Language getLanguage(String languageCode) {
        // A null, empty or whitespace-only code returns null without touching the database.
        if (StringUtils.isBlank(languageCode)) return null;

        return buildOne(SELECT_LANGUAGE_BY_LANGUAGE_CODE, new String[] { languageCode });
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#getLanguageForBcp47Locale(String)
     */
    @Override
    public Language getLanguageForBcp47Locale(String bcp47Locale) {
        // A blank locale returns null without running a query.
        if (StringUtils.isBlank(bcp47Locale)) return null;

        // Wrapping the argument in commas and % matches it only as a whole entry of the
        // comma-joined list, so "pt-BR" is found in "pt,pt-BR". The query has no order by, so if
        // several rows match, which one buildOne returns is not fixed.
        return buildOne(SELECT_LANGUAGE_BY_BCP_47_LOCALE, new String[] { "%," + bcp47Locale + ",%" });
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#getExtraLineHeightFor(String)
     */
    @Override
    public int getExtraLineHeightFor(String languageCode) {
        // A blank code, a missing row and a failed query all yield 0, the same value as a stored
        // height of 0.
        if (StringUtils.isBlank(languageCode)) return 0;

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_EXTRA_LINE_HEIGHT_BY_LANGUAGE_CODE, new String[] { languageCode });

            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return 0;
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#useIcuTokenizer(String)
     */
    @Override
    public boolean useIcuTokenizer(String languageCode) {
        // Returns false for a blank code, a missing row or a failed query; otherwise it is true
        // only when the stored value is exactly 1.
        if (StringUtils.isBlank(languageCode)) return false;

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_USE_ICU_TOKENIZER_BY_LANGUAGE_CODE, new String[] { languageCode });

            if (cursor.moveToNext()) {
                return cursor.getInt(0) == 1;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return false;
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#insertLanguages(java.util.List)
     */
    @Override
    public void insertLanguages(List<Language> languages) {
        // A null or empty list returns at once, so no transaction is opened and no statement is
        // compiled.
        if (languages == null || languages.isEmpty()) return;

        SQLiteStatement sqLiteStatement = null;
        int rowsInserted = 0;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // One statement is compiled per batch and rebound for each language, so the SQL is not
            // parsed again for every row.
            sqLiteStatement = database.compileStatement(INSERT_LANGUAGE);

            for (Language language : languages) {
                // Clears the previous language's values; every slot is bound again below.
                sqLiteStatement.clearBindings();

                // Bind the values to replace the question marks
                sqLiteStatement.bindString(1, language.getLanguageCode());
                // bindString rejects null with an IllegalArgumentException, so the language code,
                // MEPS code and getJwOrgCode value must be non-null; otherwise the loop stops at
                // the catch and the rest of the batch is not written.
                sqLiteStatement.bindString(2, language.getMepsCode());

                String bcp47Locales = null;

                // Locales are joined with commas to suit the comma-padded lookup and
                // createFromCursor; a null set, or one that joins to an empty string, is stored as
                // SQL null.
                if (language.getBcp47Locales() != null) {
                    List<String> bcp47LocalesList = new ArrayList<>(language.getBcp47Locales());
                    bcp47Locales = DelimitedStringUtil.createForStrings(",", bcp47LocalesList);
                }

                if (StringUtils.isNotEmpty(bcp47Locales)) {
                    sqLiteStatement.bindString(3, bcp47Locales);
                } else {
                    sqLiteStatement.bindNull(3);
                }

                sqLiteStatement.bindString(4, language.getJwOrgCode());
                sqLiteStatement.bindLong(5, language.isRomanized() ? 1 : 0);
                sqLiteStatement.bindLong(6, language.isRightToLeft() ? 1 : 0);
                sqLiteStatement.bindLong(7, language.getExtraLineHeight());
                sqLiteStatement.bindLong(8, language.getUseIcuTokenizer() ? 1 : 0);

                // This inserts the values into the database
                long rowId = sqLiteStatement.executeInsert();

                // executeInsert returns -1 when no row was inserted, so only positive row ids are
                // counted; a row that replaced an older one still counts.
                if (rowId > 0){
                    rowsInserted++;
                }
            }

            // Success is marked only after the whole loop, so an exception on any language skips
            // this call and the transaction is not marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Inserted " + rowsInserted + " languages");
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // End the transaction
            if (manageTransaction) {
                // With its own transaction the DAO passes both the statement and the database to
                // DatabaseUtil.endTransaction; otherwise it only closes the statement and leaves
                // commit or rollback to the caller's transaction.
                DatabaseUtil.endTransaction(sqLiteStatement, database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#updateLanguages(java.util.List)
     */
    @Override
    public void updateLanguages(List<Language> languages) {
        // Same batch pattern as insertLanguages but with update semantics: a language whose code
        // has no row changes nothing and adds 0 to the count, so no new rows are created.
        if (languages == null || languages.isEmpty()) return;

        SQLiteStatement sqLiteStatement = null;
        int rowsUpdated = 0;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            sqLiteStatement = database.compileStatement(UPDATE_LANGUAGE);

            for (Language language : languages) {
                sqLiteStatement.clearBindings();

                // Bind the values to replace the question marks
                sqLiteStatement.bindString(1, language.getMepsCode());

                String bcp47Locales = null;

                if (language.getBcp47Locales() != null) {
                    List<String> bcp47LocalesList = new ArrayList<>(language.getBcp47Locales());
                    bcp47Locales = DelimitedStringUtil.createForStrings(",", bcp47LocalesList);
                }

                if (StringUtils.isNotEmpty(bcp47Locales)) {
                    sqLiteStatement.bindString(2, bcp47Locales);
                } else {
                    sqLiteStatement.bindNull(2);
                }

                sqLiteStatement.bindString(3, language.getJwOrgCode());
                sqLiteStatement.bindLong(4, language.isRomanized() ? 1 : 0);
                sqLiteStatement.bindLong(5, language.isRightToLeft() ? 1 : 0);
                sqLiteStatement.bindLong(6, language.getExtraLineHeight());
                sqLiteStatement.bindLong(7, language.getUseIcuTokenizer() ? 1 : 0);
                // The code fills the where clause, so it selects which row receives the seven
                // values bound above.
                sqLiteStatement.bindString(8, language.getLanguageCode());

                // This updates the values in the database
                rowsUpdated += sqLiteStatement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Updated " + rowsUpdated + " languages");
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // End the transaction
            if (manageTransaction) {
                DatabaseUtil.endTransaction(sqLiteStatement, database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.jw.jwlanguage.data.dao.publication.LanguageDAO#deleteLanguages(java.util.List)
     */
    @Override
    public void deleteLanguages(List<Language> languages) {
        // Rows are deleted by language code alone; the other fields of each Language are not
        // compared.
        if (languages == null || languages.isEmpty()) return;

        SQLiteStatement sqLiteStatement = null;
        int rowsDeleted = 0;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            sqLiteStatement = database.compileStatement(DELETE_BY_LANGUAGE_CODE);

            for (Language language : languages) {
                // Null entries are skipped here, but a non-null entry with a null code still makes
                // bindString throw.
                if (language == null) continue;

                sqLiteStatement.clearBindings();

                // Bind the values to replace the question marks
                sqLiteStatement.bindString(1, language.getLanguageCode());

                // This deletes the rows from the database
                rowsDeleted += sqLiteStatement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            // The count sums the rows removed, so codes with no matching row add 0.
            Timber.d("Deleted " + rowsDeleted + " languages");
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // End the transaction
            if (manageTransaction) {
                DatabaseUtil.endTransaction(sqLiteStatement, database);
            } else if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }
}
