/*
 * Reads rows of the sentence-pair view table for one primary/target language pair and turns each
 * row into a SentencePairView. Each public getter rejects blank or empty input without querying,
 * then passes a prebuilt SQL string and its bind arguments to buildOne or buildMany. Those helpers
 * run rawQuery on the database held by AbstractPublicationDAO and map rows through
 * createFromCursor. Query errors are logged through Timber and are not thrown, so callers get null
 * or an empty or partial list instead.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SentencePairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.SentencePairView;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_GETTING_STARTED;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_PRIMARY_LANGUAGE_CODE;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_PRIMARY_SENTENCE_NAME;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_SENTENCE_ID;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_SENTENCE_ORDER;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_TARGET_LANGUAGE_CODE;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.COLUMN_TARGET_SENTENCE_NAME;
import static org.jw.jwlanguage.data.database.publication.table.SentencePairViewTableAttribute.TABLE;

/**
 * The Sentence Pair View DAO implementation that reads the data from the database.
 */
class DefaultSentencePairViewDAO extends AbstractPublicationDAO implements SentencePairViewDAO {

    /**
     * The column order here fixes the cursor indices 0 to 6 that createFromCursor reads, so adding
     * or reordering a column means changing that method as well.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " + COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
                        COLUMN_SENTENCE_ORDER.getAttributeValue() + ", " +
                        COLUMN_GETTING_STARTED.getAttributeValue() + ", " +
                        COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", " +
                        COLUMN_PRIMARY_SENTENCE_NAME.getAttributeValue() + ", " +
                        COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", " +
                        COLUMN_TARGET_SENTENCE_NAME.getAttributeValue() + " from " +
                        TABLE.getAttributeValue();

    /**
     * Has no ID filter or ordering of its own; the set-based getSentencePairViews appends an "in"
     * clause and an order by to it for each batch, after these two placeholders (primary, then
     * target).
     */
    private static final String SELECT_BY_LANGUAGE_PAIR_AND_SENTENCE_IDS =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                    COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? " + "and " +
                    COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Binds the primary code and then the target code; the database returns rows already ordered
     * by sentence order.
     */
    private static final String SELECT_ALL_BY_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                    COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? " + "and " +
                    COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? " + "order by " +
                    COLUMN_SENTENCE_ORDER.getAttributeValue();

    /**
     * Placeholders are sentence ID, primary code and target code, in that order, matching the
     * array built in getSentencePairView.
     */
    private static final String SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                    COLUMN_SENTENCE_ID.getAttributeValue() + " = ? and " +
                    COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
                    COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * The getting-started column is compared with a bound parameter, which
     * getSentencePairViewForTutorial sets to 1. With limit 1 at most one row comes back, and no
     * order is set, so which row wins among several matches is not defined.
     */
    private static final String SELECT_BY_GETTING_STARTED_AND_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " +
                    COLUMN_GETTING_STARTED.getAttributeValue() + " = ? and " +
                    COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
                    COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ? " +
                    "limit " + Integer.toString(1);

    public static SentencePairViewDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Builds a new instance on every call, using the given database and transaction flag.
     */
    public static SentencePairViewDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSentencePairViewDAO(database, manageTransaction);
    }

    private DefaultSentencePairViewDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Builds a sentence pair view object from the given SQL statement and parameters
     *
     * @param sql the query to run
     * @param parameters the parameters of the query
     *
     * @return a sentence pair view object
     */
    private SentencePairView buildOne(String sql, String[] parameters) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, parameters);
            // The loop body returns on the first row, so only that row is used; the finally block
            // still closes the cursor before the value is returned.
            while (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch (Exception e) {
            // The exception is swallowed, so a failed query and a query with no match both give
            // null.
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Builds a list of sentence pair view objects from the given SQL statement and parameters
     *
     * @param sql the query to run
     * @param parameters the parameters of the query
     *
     * @return a list of {@link SentencePairView object}s
     */
    private List<SentencePairView> buildMany(String sql, String[] parameters) {
        // The list is created before the query so that the method returns an empty list, never
        // null, when the query fails or finds nothing.
        List<SentencePairView> sentencePairViews = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, parameters);
            while (cursor.moveToNext()) {
                SentencePairView sentencePairView = createFromCursor(cursor);
                sentencePairViews.add(sentencePairView);
            }
        } catch (Exception e) {
            // If a row fails to map partway through, the rows already read are still returned, and
            // callers cannot tell this from a complete result.
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return sentencePairViews;
    }

    /**
     *
     * @param cursor the cursor to create the sentence pair view from, the cursor is expected
     *               to be set at the correct position.
     *
     * @return a sentence pair view object
     */
    private SentencePairView createFromCursor(Cursor cursor) {
        String sentenceId = cursor.getString(0);
        int sentenceOrder = cursor.getInt(1);
        int gettingStartedValue = cursor.getInt(2);
        // Only a stored value of exactly 1 means true; 0, 2 or any other integer means false.
        boolean gettingStarted = (gettingStartedValue == 1);
        String primaryLanguage = cursor.getString(3);
        String primarySentenceName = cursor.getString(4);
        String targetLanguage = cursor.getString(5);
        String targetSentenceName = cursor.getString(6);

        // The final constructor argument is always an empty list here; this DAO never fills it.
        return new SentencePairView(
                sentenceId,
                sentenceOrder,
                gettingStarted,
                primaryLanguage,
                primarySentenceName,
                targetLanguage,
                targetSentenceName,
                Collections.emptyList());
    }

    /**
     * Gets a list of sentence pair views for the given primary language and target language, ordered by
     * sentence order.
     *
     * @param primaryLanguage
     * @param targetLanguage
     *
     * @return list of {@link SentencePairView}s
     */
    @Override
    public List<SentencePairView> getSentencePairViews(String primaryLanguage, String targetLanguage) {
        // Blank codes return a new mutable empty list without touching the database.
        if (StringUtils.isBlank(primaryLanguage) || StringUtils.isBlank(targetLanguage)) {
            return new ArrayList<>();
        } else {
            return buildMany(SELECT_ALL_BY_LANGUAGE_PAIR,
                    new String[] {primaryLanguage, targetLanguage});
        }
    }

    /**
     * Gets a list of sentence pair views for the given language pair and sentence IDs, ordered by
     * sentence order.
     *
     * @param sentenceIds
     * @param primaryLanguageCode
     * @param targetLanguageCode
     *
     * @return list of {@link SentencePairView}s
     */
    @Override
    public List<SentencePairView> getSentencePairViews(
            Set<String> sentenceIds, String primaryLanguageCode, String targetLanguageCode) {
        List<SentencePairView> sentencePairViews = new ArrayList<>();
        // A null or empty ID set, or a blank language code, returns the empty list without running
        // any query.
        if (sentenceIds == null || sentenceIds.isEmpty()
                || StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {
            return sentencePairViews;
        }

        // The set is copied into a list and split into batches of at most 997 IDs. Each batch
        // binds 2 language codes plus its IDs, so it uses at most 999 placeholders, which stays
        // within SQLite's classic bound-parameter limit. For example, 2500 IDs run three queries
        // with 997, 997 and 506 IDs.
        for (List<String> ids : ExtensionsKt.partition(new ArrayList<>(sentenceIds), 997)) {
            String sqlToExecute = SELECT_BY_LANGUAGE_PAIR_AND_SENTENCE_IDS + " and " +
                    DatabaseUtil.createWhereInClauseForStrings(COLUMN_SENTENCE_ID.getAttributeValue(),
                            ids);

            // This only orders rows within a single batch; joining the batches breaks the overall
            // order, and the sort on the return line restores it.
            sqlToExecute += " order by " + COLUMN_SENTENCE_ORDER.getAttributeValue();

            // The argument order must follow the placeholders: the primary and target codes from
            // the base query come first, then the IDs in the same order used to build the "in"
            // clause.
            List<String> parametersList = new ArrayList<>();
            parametersList.add(primaryLanguageCode);
            parametersList.add(targetLanguageCode);
            parametersList.addAll(ids);
            String[] parameters = parametersList.toArray(new String[0]);

            sentencePairViews.addAll(buildMany(sqlToExecute, parameters));
        }
        // Re-sorts the merged results so that rows from several batches come back as one sequence
        // ordered by sentence order.
        return SentencePairView.Companion.sortBySentenceOrder(sentencePairViews);
    }

    /**
     * Gets the sentence pair view for the given sentence ID and language pair.
     *
     * @param sentenceId
     * @param primaryLanguageCode
     * @param targetLanguageCode
     *
     * @return a {@link SentencePairView}
     */
    @Override
    public SentencePairView getSentencePairView(String sentenceId, String primaryLanguageCode,
            String targetLanguageCode) {
        // Any blank argument returns null without a query, the same result as a missing row.
        if (StringUtils.isBlank(sentenceId)
                || StringUtils.isBlank(primaryLanguageCode)
                || StringUtils.isBlank(targetLanguageCode)) {
            return null;
        }

        String sqlToExecute = SELECT_BY_SENTENCE_ID_AND_LANGUAGE_PAIR;
        String[] parameters = new String[] { sentenceId, primaryLanguageCode, targetLanguageCode };

        return buildOne(sqlToExecute, parameters);
    }

    /**
     * Returns the one getting-started row for the language pair, or null when either code is
     * blank, no row matches or the query fails.
     */
    @Override
    public SentencePairView getSentencePairViewForTutorial(String primaryLanguageCode,
                                                           String targetLanguageCode) {
        if (StringUtils.isBlank(primaryLanguageCode)
                || StringUtils.isBlank(targetLanguageCode)) {
            return null;
        }

        String sqlToExecute = SELECT_BY_GETTING_STARTED_AND_LANGUAGE_PAIR;
        // rawQuery accepts only string arguments, so the flag value is passed as the text "1" and
        // fills the first placeholder, ahead of the two language codes.
        String[] parameters = new String[] {Integer.toString(1), primaryLanguageCode, targetLanguageCode};
        return buildOne(sqlToExecute, parameters);
    }
}
