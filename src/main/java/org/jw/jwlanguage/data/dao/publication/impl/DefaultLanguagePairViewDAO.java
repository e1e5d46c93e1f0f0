/*
 * Reads rows that each describe a primary language and a target language together with display
 * settings such as right-to-left flags, extra line height and a tokenizer setting. All three read
 * methods build their SQL from LanguagePairViewTableAttribute columns; getLanguagePair and
 * getLanguagePairsFor share the fourteen-column select and turn each row into a LanguagePairView
 * through createFromCursor, whose fixed indices depend on that column order. Queries run on the
 * database inherited from AbstractPublicationDAO, errors are logged with Timber rather than
 * thrown, and every cursor is closed in a finally block. Nothing here writes to the database.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.LanguagePairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.LanguagePairViewTableAttribute;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;

import timber.log.Timber;

/**
 * Provides access to languages and language pairs.
 */
class DefaultLanguagePairViewDAO extends AbstractPublicationDAO implements
        LanguagePairViewDAO {

    /**
     * These fourteen columns are the contract with createFromCursor, running from index 0 for the
     * primary code to index 13 for the target tokenizer setting; adding or reordering a column
     * here means changing the indices there.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " +
                    LanguagePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_NAME.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_PRIMARY_RTL.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_PRIMARY_EXTRA_LINE_HEIGHT.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_PRIMARY_USE_ICU_TOKENIZER.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_BCP_47_LOCALE.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_JW_ORG_CODE.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_NATIVE_NAME.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_ROMANIZED_AVAILABLE.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_RTL.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_EXTRA_LINE_HEIGHT.getAttributeValue() + ", " +
                    LanguagePairViewTableAttribute.COLUMN_TARGET_USE_ICU_TOKENIZER.getAttributeValue() +
                    " from " + LanguagePairViewTableAttribute.TABLE.getAttributeValue();

    /**
     * getLanguagePair reads only the first row this query returns.
     */
    private static final String SELECT_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            LanguagePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Ordered by target language name, so the list from getLanguagePairsFor comes back sorted by
     * that name as stored.
     */
    private static final String SELECT_ALL_LANGUAGE_PAIRS_FOR_PRIMARY_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +
            LanguagePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " order by " + LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue();

    /**
     * Uses the same filter and sort as the previous query but fetches only the target code column,
     * so its codes follow the same name order.
     */
    private static final String SELECT_ALL_TARGET_LANGUAGE_CODES_FOR_PRIMARY_LANGUAGE =
            "select " +  LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() +
            " from " + LanguagePairViewTableAttribute.TABLE.getAttributeValue() +
            " where " +
            LanguagePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " order by " + LanguagePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_NAME.getAttributeValue();

    /**
     * Delegates with a null database and ownDatabaseTransactions set to true, returning a new
     * instance on every call.
     */
    public static LanguagePairViewDAO getInstance() {
        return getInstance(null, true);
    }

    public static LanguagePairViewDAO getInstance(SQLiteDatabase database, boolean ownDatabaseTransactions) {
        return new DefaultLanguagePairViewDAO(database, ownDatabaseTransactions);
    }

    private DefaultLanguagePairViewDAO(SQLiteDatabase database, boolean ownDatabaseTransactions) {
        super(database, ownDatabaseTransactions);
    }

    /**
     * Reads the row the cursor currently points at, so the caller must already have moved it onto
     * a row. Flag columns become true only when stored as exactly 1, so 0, 2 or -1 all read as
     * false. The two tokenizer columns are passed on as raw ints, not turned into booleans.
     */
    private LanguagePairView createFromCursor(Cursor cursor) {
        String primaryLanguageCode = cursor.getString(0);
        String primaryLanguageNameAndroid = cursor.getString(1);
        boolean primaryRtl = cursor.getInt(2) == 1;
        int primaryExtraLineHeightAndroid = cursor.getInt(3);
        int primaryUseIcuTokenizer = cursor.getInt(4);

        String targetLanguageCode = cursor.getString(5);
        String targetLanguageBcp47Locale = cursor.getString(6);
        String targetLanguageJwOrgCode = cursor.getString(7);
        String targetLanguageNameAndroid = cursor.getString(8);
        String targetLanguageNativeNameAndroid = cursor.getString(9);
        boolean targetRomanizedAvailable = cursor.getInt(10) == 1;
        boolean targetRtl = cursor.getInt(11) == 1;
        int targetExtraLineHeightAndroid = cursor.getInt(12);
        int targetUseIcuTokenizer = cursor.getInt(13);

        LanguagePairView languagePairView = new LanguagePairView();

        languagePairView.setPrimaryLanguageCode(primaryLanguageCode);
        languagePairView.setPrimaryLanguageName(primaryLanguageNameAndroid);
        languagePairView.setPrimaryRightToLeft(primaryRtl);
        languagePairView.setPrimaryExtraLineHeight(primaryExtraLineHeightAndroid);
        languagePairView.setPrimaryUseIcuTokenizer(primaryUseIcuTokenizer);

        languagePairView.setTargetLanguageCode(targetLanguageCode);
        languagePairView.setTargetLanguageBcp47Locale(targetLanguageBcp47Locale);
        languagePairView.setTargetLanguageJwOrgCode(targetLanguageJwOrgCode);
        languagePairView.setTargetLanguageName(targetLanguageNameAndroid);
        languagePairView.setTargetLanguageNativeName(targetLanguageNativeNameAndroid);
        languagePairView.setTargetRomanized(targetRomanizedAvailable);
        languagePairView.setTargetRightToLeft(targetRtl);
        languagePairView.setTargetExtraLineHeight(targetExtraLineHeightAndroid);
        languagePairView.setTargetUseIcuTokenizer(targetUseIcuTokenizer);

        return languagePairView;
    }

    /**
     * Returns the first matching row, or null when no row matches or the query fails. In the
     * no-match case a RuntimeException is created and logged but not thrown, so callers must check
     * for null. The return inside the try still runs the finally, so the cursor is closed before
     * the view is handed back.
     */
    @Override
    public LanguagePairView getLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_LANGUAGE_PAIR, new String[]{primaryLanguageCode, targetLanguageCode});
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }

            Timber.e(new RuntimeException("Could not obtain a language pair for: '" + primaryLanguageCode + "' and '" + targetLanguageCode + "'"));

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    @Override
    public List<LanguagePairView> getLanguagePairsFor(String primaryLanguageCode) {
        List<LanguagePairView> result = new ArrayList<>();
        // StringUtils.isBlank treats null, empty and whitespace-only codes alike, so such a code
        // returns an empty list without querying.
        if (StringUtils.isBlank(primaryLanguageCode)) {
            return result;
        }

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_ALL_LANGUAGE_PAIRS_FOR_PRIMARY_LANGUAGE, new String[] {primaryLanguageCode});
            // Rows are appended in the query's target-name order; if reading fails partway, the
            // rows already read are still returned.
            while (cursor.moveToNext()) {
                result.add(createFromCursor(cursor));
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return result;
    }

    @Override
    public List<String> getTargetLanguageCodesFor(String primaryLanguageCode) {
        List<String> result = new ArrayList<>();
        // Same guard as getLanguagePairsFor: a blank code yields an empty list without a query.
        if (StringUtils.isBlank(primaryLanguageCode)) {
            return result;
        }

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(SELECT_ALL_TARGET_LANGUAGE_CODES_FOR_PRIMARY_LANGUAGE, new String[] {primaryLanguageCode});
            while (cursor.moveToNext()) {
                // Only column 0 exists in this query, the target language code.
                result.add(cursor.getString(0));
            }

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return result;
    }
}
