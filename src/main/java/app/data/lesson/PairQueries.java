/*
 * Collects the SQL and row-mapping helpers for views that pair a primary language with a target
 * language: language pairs, sentence control values, sentence permutations and tags. Every member
 * is static; the class is abstract and its protected constructor hands a null database to BaseDao.
 * Each mapper reads columns by position and relies on the matching query's column order.
 * findLanguagePair is the one method here that runs a query, and it gets the scene database from
 * AudioInjections.
 */
package app.data.lesson;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio2.AudioInjections;

import app.content2.LanguagePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import app.content2.SentencePermutationPairView;

public abstract class PairQueries extends BaseDao {

    /**
     * Columns 0 to 13 in this order are what languagePairFromCursor reads;
     * selectLanguagePairsByPrimary lists the same columns so it can use the same mapper.
     */
    public static final String selectLanguagePair =
        "select primaryLanguageCode, primaryLanguageName, primaryRtl, primaryExtraLineHeight, primaryUseIcuTokenizer, targetLanguageCode, targetLanguageBcp47Locale, targetLanguageJwOrgCode, targetLanguageName, targetLanguageNativeName, targetRomanizedAvailable, targetRtl, targetExtraLineHeight, targetUseIcuTokenizer from vLanguagePair where primaryLanguageCode = ? and targetLanguageCode = ?";

    /**
     * Sorted by targetLanguageName, so the pairs for one primary language come back in name order.
     */
    public static final String selectLanguagePairsByPrimary =
        "select primaryLanguageCode, primaryLanguageName, primaryRtl, primaryExtraLineHeight, primaryUseIcuTokenizer, targetLanguageCode, targetLanguageBcp47Locale, targetLanguageJwOrgCode, targetLanguageName, targetLanguageNativeName, targetRomanizedAvailable, targetRtl, targetExtraLineHeight, targetUseIcuTokenizer from vLanguagePair" +
            " where primaryLanguageCode = ? order by targetLanguageName";

    /**
     * Sorted by control coordinate, then by value coordinate within each control, so the values of
     * one control come back together.
     */
    public static final String selectControlValues =
        "select sentenceId, primaryLanguageCode, primaryControlCoordinate, primaryControlValueCoordinate, primaryControlValueText, primaryControlValueHelpText, targetLanguageCode, targetControlValueText, targetControlValueHelpText from vSentenceControlValuePair" +
            " where sentenceId = ? and primaryLanguageCode = ? and targetLanguageCode = ?" +
            " order by primaryControlCoordinate, primaryControlValueCoordinate";

    /**
     * Its six columns match the order tagFromCursor reads; selectPermutationsOrdered has the same
     * columns and sorts by coordinates.
     */
    public static final String selectPermutation =
        "select sentenceId, coordinates, primaryLanguageCode, primaryPermutation, targetLanguageCode, targetPermutation from vSentencePermutationPair where sentenceId = ? and coordinates = ? and primaryLanguageCode = ? and targetLanguageCode = ?";

    public static final String selectPermutationsOrdered =
        "select sentenceId, coordinates, primaryLanguageCode, primaryPermutation, targetLanguageCode, targetPermutation from vSentencePermutationPair where sentenceId = ? and primaryLanguageCode = ? and targetLanguageCode = ? order by coordinates";

    public static final String selectTags =
        "select tagId, tagOrder, primaryLanguageCode, primaryTagName, targetLanguageCode from vSentenceTagPair where tagId = ? and primaryLanguageCode = ? and targetLanguageCode = ?";

    /**
     * BaseDao receives a null database here, so findLanguagePair fetches its own database instead
     * of using an inherited one.
     */
    protected PairQueries() {
        super(null, false, 1);
    }

    /**
     * Flags stored as integers become booleans only when the value is exactly 1, so 0 or any other
     * number reads as false; the tokenizer columns stay plain ints.
     */
    public static LanguagePairView languagePairFromCursor(Cursor result) {
        String primaryLanguageCode = result.getString(0);
        String primaryLanguageName = result.getString(1);
        boolean isPrimaryRightToLeft = result.getInt(2) == 1;
        int primaryExtraLineHeight = result.getInt(3);
        int primaryUseIcuTokenizer = result.getInt(4);
        String targetLanguageCode = result.getString(5);
        String targetLanguageBcp47Locale = result.getString(6);
        String targetLanguageJwOrgCode = result.getString(7);
        String targetLanguageName = result.getString(8);
        String targetLanguageNativeName = result.getString(9);
        boolean isTargetRomanized = result.getInt(10) == 1;
        boolean isTargetRightToLeft = result.getInt(11) == 1;
        int targetExtraLineHeight = result.getInt(12);
        int targetUseIcuTokenizer = result.getInt(13);

        LanguagePairView languagePair = new LanguagePairView();
        languagePair.primaryLanguageCode = primaryLanguageCode;
        languagePair.primaryLanguageName = primaryLanguageName;
        languagePair.isPrimaryRightToLeft = isPrimaryRightToLeft;
        languagePair.primaryExtraLineHeight = primaryExtraLineHeight;
        languagePair.primaryUseIcuTokenizer = primaryUseIcuTokenizer;
        languagePair.targetLanguageCode = targetLanguageCode;
        languagePair.targetLanguageBcp47Locale = targetLanguageBcp47Locale;
        // The row's targetLanguageJwOrgCode column is stored under the field name
        // targetLanguageWebsiteCode.
        languagePair.targetLanguageWebsiteCode = targetLanguageJwOrgCode;
        languagePair.targetLanguageName = targetLanguageName;
        languagePair.targetLanguageNativeName = targetLanguageNativeName;
        languagePair.isTargetRomanized = isTargetRomanized;
        languagePair.isTargetRightToLeft = isTargetRightToLeft;
        languagePair.targetExtraLineHeight = targetExtraLineHeight;
        languagePair.targetUseIcuTokenizer = targetUseIcuTokenizer;
        return languagePair;
    }

    /**
     * The stored pair of the two language codes (vLanguagePair of the publication database), or
     * null when no row matches.
     */
    public static LanguagePairView findLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        // Fetched from AudioInjections on each call; try-with-resources closes the cursor, and
        // unlike the DAO queryList methods any SQL exception propagates to the caller.
        SQLiteDatabase database = AudioInjections.getDatabase().getSceneDatabase(false);
        try (Cursor cursor = database.rawQuery(selectLanguagePair, new String[]{primaryLanguageCode, targetLanguageCode})) {
            // Only the first matching row is mapped; no row gives null.
            return cursor.moveToNext() ? languagePairFromCursor(cursor) : null;
        }
    }

    /**
     * Reads the nine columns of selectControlValues by position and passes them straight to the
     * view's constructor without null checks.
     */
    public static SentenceControlValuePairView controlValueFromCursor(Cursor result) {
        String sentenceId = result.getString(0);
        String primaryLanguageCode = result.getString(1);
        int primaryControlCoordinate = result.getInt(2);
        int primaryControlValueCoordinate = result.getInt(3);
        String primaryControlValueText = result.getString(4);
        String primaryControlValueHelpText = result.getString(5);
        String targetLanguageCode = result.getString(6);
        String targetControlValueText = result.getString(7);
        String targetControlValueHelpText = result.getString(8);

        return new SentenceControlValuePairView(
            sentenceId,
            primaryLanguageCode,
            primaryControlCoordinate,
            primaryControlValueCoordinate,
            primaryControlValueText,
            primaryControlValueHelpText,
            targetLanguageCode,
            targetControlValueText,
            targetControlValueHelpText
        );
    }

    /**
     * Maps a row of selectPermutation or selectPermutationsOrdered into a
     * SentencePermutationPairView by position; the final constructor argument is passed as null.
     */
    public static SentencePermutationPairView tagFromCursor(Cursor result) {
        String sentenceId = result.getString(0);
        String coordinates = result.getString(1);
        String primaryLanguageCode = result.getString(2);
        String primaryPermutation = result.getString(3);
        String targetLanguageCode = result.getString(4);
        String targetPermutation = result.getString(5);

        return new SentencePermutationPairView(
            sentenceId,
            coordinates,
            primaryLanguageCode,
            primaryPermutation,
            targetLanguageCode,
            targetPermutation,
            null
        );
    }

}
