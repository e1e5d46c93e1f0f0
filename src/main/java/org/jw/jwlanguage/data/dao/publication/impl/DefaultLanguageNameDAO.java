/*
 * Reads, inserts, updates and deletes rows that pair a primary language code and a target language
 * code with the target language's name. SQL text is built once in static constants from
 * LanguageNameTableAttribute column names, and each write method compiles one statement and
 * rebinds it for every list entry. The three write methods share one pattern: when the inherited
 * manageTransaction flag is set they begin a transaction, mark it successful only after every
 * entry has run, and end it through DatabaseUtil; otherwise they only close the statement and
 * leave the commit to the caller. Failures are logged with Timber and never rethrown.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.LanguageNameDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.LanguageNameTableAttribute;
import org.jw.jwlanguage.data.model.publication.LanguageName;

import timber.log.Timber;

/**
 * Provides access to the names of target languages in each primary language.
 */
class DefaultLanguageNameDAO extends AbstractPublicationDAO implements
        LanguageNameDAO {
    /**
     * The column order here fixes the cursor indices read in getLanguageNamesForTargetLanguage: 0
     * is the primary code, 1 the target code and 2 the target name.
     */
    private static final String SELECT_LANGUAGE_NAMES_BY_TARGET_LANGUAGE_CODE = "select " +
            LanguageNameTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue() + " from " +
            LanguageNameTableAttribute.TABLE.getAttributeValue() + " where " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQLite's replace into deletes any existing row that conflicts on a unique or primary-key
     * constraint and then inserts the new one, so inserting the same codes again overwrites the
     * name instead of failing.
     */
    private static final String INSERT_LANGUAGE_NAME = "replace into " +
            LanguageNameTableAttribute.TABLE.getAttributeValue() + "(" +
            LanguageNameTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue() +
            ") values (?, ?, ?)";

    /**
     * The placeholders run name first, then primary code, then target code, and
     * updateLanguageNames binds in exactly that order rather than in column order.
     */
    private static final String UPDATE_LANGUAGE_NAME = "update " +
            LanguageNameTableAttribute.TABLE.getAttributeValue() +
            " set " + LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue() + " = ?" +
            " where " + LanguageNameTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String DELETE_BY_PRIMARY_AND_TARGET_LANGUAGE_CODES = "delete from " +
            LanguageNameTableAttribute.TABLE.getAttributeValue() + " where " +
            LanguageNameTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
            LanguageNameTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Delegates with a null database and ownDatabaseTransactions set to true; every call builds a
     * new instance and nothing is cached.
     */
    public static LanguageNameDAO getInstance() {
        return getInstance(null, true);
    }

    public static LanguageNameDAO getInstance(SQLiteDatabase database, boolean ownDatabaseTransactions) {
        return new DefaultLanguageNameDAO(database, ownDatabaseTransactions);
    }

    /**
     * Private, so instances come only from the getInstance factories.
     */
    private DefaultLanguageNameDAO(SQLiteDatabase database, boolean ownDatabaseTransactions) {
        super(database, ownDatabaseTransactions);
    }

    /**
     * Returns one LanguageName per primary language, sorted by primary code because the map is a
     * TreeMap; if two rows shared a primary code, the later row would overwrite the earlier one.
     * The fourth constructor argument is always null here. On any exception the error is logged
     * and the map built so far is returned, possibly empty, and the cursor is closed either way.
     */
    @Override
    public Map<String, LanguageName> getLanguageNamesForTargetLanguage(String targetLanguageCode) {
        // Results are keyed by the primary language code read from each row.
        Map<String, LanguageName> result = new TreeMap<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_LANGUAGE_NAMES_BY_TARGET_LANGUAGE_CODE, new String[]{targetLanguageCode});
            while (cursor.moveToNext()) {
                String primaryLanguageCode = cursor.getString(0);
                String loadedTargetLanguageCode = cursor.getString(1);
                String targetLanguageName = cursor.getString(2);
                result.put(primaryLanguageCode, new LanguageName(primaryLanguageCode, loadedTargetLanguageCode, targetLanguageName, null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return result;
    }

    /**
     * Inserts the specified list of language names
     *
     * @param languageNames
     *            A list of language names to insert. An existing row with the
     *            same language codes is replaced
     */
    @Override
    public void insertLanguageNames(List<LanguageName> languageNames) {
        if ((null == languageNames) || languageNames.isEmpty()) {
            return;
        }

        // Used only to time the batch for the debug log below.
        long startTime = System.currentTimeMillis();

        int numberOfRowsInserted = 0;
        SQLiteStatement statement = null;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(INSERT_LANGUAGE_NAME);

            // Entries are not null-checked: a null entry throws, and Android's bindString rejects
            // null values with an exception, so either case skips setTransactionSuccessful and the
            // remaining entries.
            for (LanguageName languageName : languageNames) {
                statement.clearBindings();
                statement.bindString(1, languageName.getPrimaryLanguageCode());
                statement.bindString(2, languageName.getTargetLanguageCode());
                statement.bindString(3, languageName.getTargetLanguageName());

                // executeInsert returns the new row id, or -1 when nothing was inserted, so only
                // positive ids are counted; a row that replaced an older one still gets a new id
                // and is counted.
                long newRowId = statement.executeInsert();
                if (newRowId > 0) {
                    numberOfRowsInserted++;
                }
            }

            // Reached only after every entry ran; any exception jumps past this line, so a failed
            // batch is never marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            Timber.d("Took " + elapsedTime + "[ms] to insert " + numberOfRowsInserted +" language names");

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // When this DAO owns the transaction, DatabaseUtil.endTransaction is given the
            // statement as well; otherwise the statement is closed here and the caller's
            // transaction stays open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Modifies the specified list of language names
     *
     * @param languageNames
     *            A list of language names to update
     */
    @Override
    public void updateLanguageNames(List<LanguageName> languageNames) {
        if ((null == languageNames) || languageNames.isEmpty()) {
            return;
        }

        int numberOfRowsUpdated = 0;
        SQLiteStatement statement = null;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_LANGUAGE_NAME);

            // Like the insert loop, this does not skip null entries or null fields; either throws
            // and ends the batch before it is marked successful.
            for (LanguageName languageName : languageNames) {
                statement.clearBindings();
                statement.bindString(1, languageName.getTargetLanguageName());
                statement.bindString(2, languageName.getPrimaryLanguageCode());
                statement.bindString(3, languageName.getTargetLanguageCode());

                // executeUpdateDelete returns the number of rows changed, so an entry whose codes
                // match no row adds 0 and nothing is inserted for it. Example: three entries of
                // which two match one row each log "Updated 2".
                numberOfRowsUpdated += statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Updated " + numberOfRowsUpdated + " language names");

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Same cleanup rule as in insertLanguageNames: the statement is closed here only when
            // the caller owns the transaction.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Deletes the specified list of language names
     *
     * @param languageNames
     *            A list of language names to delete; entries without both
     *            language codes are skipped
     */
    @Override
    public void deleteLanguageNames(List<LanguageName> languageNames) {
        if ((null == languageNames) || languageNames.isEmpty()) {
            return;
        }

        int numberOfRowsDeleted = 0;
        SQLiteStatement statement = null;

        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(DELETE_BY_PRIMARY_AND_TARGET_LANGUAGE_CODES);
            for (LanguageName languageName : languageNames) {
                // Null entries and entries with a null or empty code are skipped instead of thrown
                // on; StringUtils.isEmpty does not treat whitespace as empty, so a code of " " is
                // still bound and simply matches nothing.
                if (null != languageName && !StringUtils.isEmpty(languageName.getPrimaryLanguageCode())
                        && !StringUtils.isEmpty(languageName.getTargetLanguageCode())) {
                    statement.clearBindings();
                    statement.bindString(1, languageName.getPrimaryLanguageCode());
                    statement.bindString(2, languageName.getTargetLanguageCode());

                    // Adds the rows removed for this pair of codes; entries that match no row add
                    // 0.
                    numberOfRowsDeleted += statement.executeUpdateDelete();
                }
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + numberOfRowsDeleted + " languageNames");

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
