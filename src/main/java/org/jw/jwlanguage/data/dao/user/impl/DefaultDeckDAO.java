/*
 * Stores and reads flashcard decks in one SQLite table through prebuilt SQL strings, turning rows
 * into Deck objects and Deck fields back into bound statement values. Full-row reads go through
 * buildOne or buildMany, which rely on createFromCursor reading columns in the fixed order of
 * SELECT_ALL_COLUMNS_FROM_TABLE. Narrower reads fill sets, lists or counts straight from their own
 * cursor. Writes compile a statement, bind values and execute it, and the manageTransaction flag
 * from the base class decides whether each write opens and marks its own transaction or leaves
 * that to the caller. Query, insert and update methods catch exceptions and log them, so a failed
 * read shows up as null, -1, false, zero or an empty collection.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.DeckDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.FlashcardDeckTableAttribute;
import org.jw.jwlanguage.data.model.user.Deck;

import timber.log.Timber;

/**
 * Default deck dao implementation.
 */
class DefaultDeckDAO extends AbstractUserDAO implements DeckDAO {

    /**
     * Column order here is a contract: createFromCursor reads positions 0 to 7 by index. A column
     * added, removed or moved must be matched there, and every query handed to buildOne or
     * buildMany has to start with this select.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " +
                    FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_PICTURE_BOOK.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue();


    // order by LABEL
    private static final String SELECT_DECK_BY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?" +
            " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    /**
     * Matches decks whose temporary flag equals the first argument, with exact equality on target
     * language code and label; the primary language code is not part of the filter.
     */
    private static final String SELECT_TEMPORARY_DECKS_BY_TARGET_LANGUAGE_AND_LABEL =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " +  FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() + " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ?" +
            " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    /**
     * Rows are matched by exact string equality on the created date, so the argument must be
     * formatted the same way the value was stored.
     */
    private static final String SELECT_DECKS_BY_CREATED_DATE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + " = ?" +
            " order by " + FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + " desc ";

    /**
     * Returns one created date per matching row, duplicates included; getAllDeckCreatedDates
     * collapses them into a set.
     */
    private static final String SELECT_ALL_DECK_CREATED_DATES_BY_LANGUAGE_CODES =
            "select " + FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?";

    private static final String SELECT_ALL_DECK_IDS_BY_LANGUAGE_CODES =
            "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?";

    /**
     * Same as the query above plus a third argument for the temporary flag; getAllDeckIDs binds
     * "0" here to keep only non-temporary decks.
     */
    private static final String SELECT_ALL_DECK_IDS_BY_LANGUAGE_CODES_AND_TEMPORARY =
            "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() +
                    " = ?";


    /**
     * Bound with "1" by getAllTemporaryDeckIDs.
     */
    private static final String SELECT_ALL_TEMPORARY_DECK_IDS =
            "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " where " + FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() +
                    " = ?";

    /**
     * Yields the flag column of the rows with the given deck id; isPictureDeck reads only the
     * first of them.
     */
    private static final String IS_PICTURE_DECK =
            "select " + FlashcardDeckTableAttribute.COLUMN_PICTURE_BOOK.getAttributeValue() +
                    " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
                    " where " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
                    " = ?";

    /**
     * Only ids are selected, and getDeckIDs collects every matching id into a list, so more than
     * one deck can match the same label and language pair.
     */
    private static final String SELECT_DECK_BY_LABEL_AND_LANGUAGE_CODES =
            "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
                    " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
                    " where " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" +
            " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    // order by LABEL
    private static final String SELECT_ALL_DECKS =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    // order by LABEL
    private static final String SELECT_ALL_NON_TEMPORARY_DECKS =
            SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() + " = ?" +
            " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    // order by LABEL
    private static final String SELECT_ALL_DECKS_BY_LANGUAGE_CODES =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + FlashcardDeckTableAttribute.COLUMN_PICTURE_BOOK.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ?" +
                    " and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" +
                    " order by " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue();

    /**
     * A created date counts as missing when it is SQL null or an empty string; a value of a single
     * space has length 1 and is not matched.
     */
    private static final String SELECT_ALL_DECKS_WITHOUT_CREATED_DATE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " + FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + " is null " +
                                    " or " + " length(" + FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + ") = 0";

    /**
     * Every row contributes both its primary and its target code; getAllDeckLanguages merges them
     * into one sorted set.
     */
    private static final String SELECT_ALL_DECK_LANGUAGES =
            "select " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + ", " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
            " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue();

    /**
     * count(*) always produces exactly one row, which reads 0 when the table is empty.
     */
    private static final String SELECT_NBR_OF_DECKS =
            "select count(*) from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue();

    /**
     * Bound with "0", so only decks whose temporary flag is zero are counted.
     */
    private static final String SELECT_NBR_OF_DECKS_NON_TEMPORARY =
            "select count(*) from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " where " + FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() +
                    " = ?";


    /**
     * Parameter order is label first and deck id second, matching the bind indexes in renameDeck.
     */
    private static final String RENAME_DECK =
            "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " set " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ?" +
            " where " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?";

    private static final String UPDATE_TEMPORARY_FLAG =
            "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " set " + FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() + " = ?" +
            " where " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?";

    /**
     * Eight placeholders: seven column values in the order listed, then the deck id in the where
     * clause at index 8. updateDecks binds by these positions, so reordering the set list means
     * renumbering those binds.
     */
    private static final String UPDATE_DECK =
            "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " set " +
                    FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue() + " = ?, " +
                    FlashcardDeckTableAttribute.COLUMN_PICTURE_BOOK.getAttributeValue() + " = ?" +
            " where " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?";

    /**
     * The first placeholder is the new code and the second the old one, so every deck whose
     * primary code equals the old code is rewritten by one statement.
     */
    private static final String UPDATE_ALL_PRIMARY_LANGUAGES =
            "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " set " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
            " = ?" +
            " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
            " = ?";

    /**
     * Mirrors the primary-language update for the target code column, with the new code bound
     * first and the old code second.
     */
    private static final String UPDATE_ALL_TARGET_LANGUAGES =
            "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() +
            " set " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
            " = ?" +
            " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
            " = ?";


    /**
     * Creates a DAO with no caller-supplied database and with manageTransaction true, so each
     * write starts and marks its own transaction.
     */
    public static DeckDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Returns a new instance on every call. Pass false for manageTransaction when the writes must
     * join a transaction the caller already began; the DAO then only compiles, executes and closes
     * its statements.
     */
    public static DeckDAO getInstance(final SQLiteDatabase databaseToUse, boolean manageTransaction) {
        return new DefaultDeckDAO(databaseToUse, manageTransaction);
    }

    private DefaultDeckDAO(final SQLiteDatabase databaseToUse, boolean manageTransaction) {
        super(databaseToUse, manageTransaction);
    }

    /**
     * Reads the first row only. It returns null both when the query yields no rows and when an
     * exception is raised, so a null result alone can't tell a missing deck from a failed query.
     */
    private Deck buildOne(String queryString, String[] queryArgs) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(queryString, queryArgs);
            Deck result = null;
            if (cursor.moveToNext()) {
                result = createFromCursor(cursor);
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Always returns a list, never null. If an exception occurs partway through the cursor, the
     * rows already converted stay in the list and the rest are dropped after logging.
     */
    private List<Deck> buildMany(String queryString, String[] queryArgs) {
        Cursor cursor = null;
        List<Deck> collectionList = new ArrayList<Deck>();
        try {
            cursor = database.rawQuery(queryString, queryArgs);
            while (cursor.moveToNext()) {
                collectionList.add(createFromCursor(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return collectionList;
    }

    /**
     * Reads by column position, not by name, so the query must select the eight columns in the
     * order of SELECT_ALL_COLUMNS_FROM_TABLE. Each stored flag becomes true only when it equals 1;
     * a stored 0 or 2 both give false.
     */
    private Deck createFromCursor(Cursor cursor) {
        int deckId = cursor.getInt(0);
        String label = cursor.getString(1);
        int autoAddInverse = cursor.getInt(2);
        String languageCodePrimary = cursor.getString(3);
        String languageCodeTarget = cursor.getString(4);
        String createdDate = cursor.getString(5);
        int isTemporary = cursor.getInt(6);
        int isPictureDeck = cursor.getInt(7);

        return new Deck(deckId, label, autoAddInverse == 1, languageCodePrimary, languageCodeTarget, createdDate, isTemporary == 1, isPictureDeck == 1);
    }

    /**
     * Builds a ContentValues row without a deck id and hands it to the database manager's insert,
     * casting the returned long row id to int. The id stays -1 when the insert throws, and
     * renameDeck and updateTemporaryFlag ignore such an id because they reject anything below 1.
     */
    @Override
    public int insertDeck(String label, boolean autoAddInverseCard, String languageCodePrimary, String languageCodeTarget, String createdDate, boolean isTemporary, boolean isPictureDeck) {
        int deckId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue(), label);
            values.put(FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue(), autoAddInverseCard);
            values.put(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue(), languageCodePrimary);
            values.put(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue(), languageCodeTarget);
            values.put(FlashcardDeckTableAttribute.COLUMN_CREATED_DATE.getAttributeValue(), createdDate);
            // The temporary and picture flags are stored as 1 or 0 because createFromCursor and
            // the flag queries compare them against those values.
            values.put(FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue(), isTemporary ? 1 : 0);
            values.put(FlashcardDeckTableAttribute.COLUMN_PICTURE_BOOK.getAttributeValue(), isPictureDeck ? 1 : 0);
            deckId = (int) DataManagerFactory.INSTANCE.getDatabaseManager().doInsertOrThrow(database, FlashcardDeckTableAttribute.TABLE.getAttributeValue(), null, values);
        } catch (Exception e) {
            Timber.e(e);
        }

        return deckId;
    }

    /**
     * Returns true only when a row exists for the id and its picture flag is 1; an unknown id or a
     * failed query gives false.
     */
    @Override
    public boolean isPictureDeck(int deckId) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(IS_PICTURE_DECK, new String[]{Integer.toString(deckId)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0) == 1;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return false;
    }

    /**
     * Filters on both language codes and returns the set even when the query fails, holding
     * whatever dates were read before the failure.
     */
    @Override
    public Set<String> getAllDeckCreatedDates(String primaryLanguageCode, String targetLanguageCode) {
        // ConcurrentSkipListSet keeps dates sorted and drops duplicates, but it rejects null, so a
        // deck with a null created date is skipped.
        Set<String> createdDates = new ConcurrentSkipListSet<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_DECK_CREATED_DATES_BY_LANGUAGE_CODES, new String[]{primaryLanguageCode, targetLanguageCode});
            while (cursor.moveToNext()) {
                String date = cursor.getString(0);
                if (date != null) {
                    createdDates.add(date);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return createdDates;
    }

    /**
     * Collects the ids of decks matching both codes into a set sorted in ascending order; on
     * failure the returned set may be empty or partial.
     */
    @Override
    public Set<Integer> getAllDeckIDs(String primaryLanguageCode, String targetLanguageCode) {
        Set<Integer> deckIdSet = new ConcurrentSkipListSet<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_DECK_IDS_BY_LANGUAGE_CODES, new String[]{primaryLanguageCode, targetLanguageCode});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                deckIdSet.add(id);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return deckIdSet;
    }

    /**
     * The flag picks the query. True uses the language-code query alone, so temporary and
     * non-temporary decks are both returned; false adds a temporary = "0" filter. With one
     * temporary and one regular deck for the pair, true yields two ids and false yields one.
     */
    @Override
    public Set<Integer> getAllDeckIDs(String primaryLanguageCode, String targetLanguageCode, boolean isTemporary) {
        Set<Integer> deckIdSet = new ConcurrentSkipListSet<>();
        Cursor cursor = null;
        try {
            String query = isTemporary ?
                    SELECT_ALL_DECK_IDS_BY_LANGUAGE_CODES :
                    SELECT_ALL_DECK_IDS_BY_LANGUAGE_CODES_AND_TEMPORARY;

            // The argument array must match the chosen query's placeholder count: two for the
            // language-only query, three when the temporary filter is added.
            String[] args = isTemporary ?
                    new String[]{primaryLanguageCode, targetLanguageCode} :
                    new String[]{primaryLanguageCode, targetLanguageCode, Integer.toString(0)};

            cursor = database.rawQuery(query, args);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                deckIdSet.add(id);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return deckIdSet;
    }

    /**
     * The query has no order by, so ids come back in whatever order SQLite returns them.
     */
    @Override
    public List<Integer> getAllTemporaryDeckIDs() {
        List<Integer> deckIdList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_TEMPORARY_DECK_IDS, new String[]{Integer.toString(1)});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                deckIdList.add(id);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return deckIdList;
    }

    /**
     * Returns every id whose label and both language codes match exactly; the list is empty when
     * none match or the query fails.
     */
    @Override
    public List<Integer> getDeckIDs(String label, String primaryLanguageCode, String targetLanguageCode) {
        List<Integer> deckIdList = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_DECK_BY_LABEL_AND_LANGUAGE_CODES, new String[]{label, primaryLanguageCode, targetLanguageCode});
            while (cursor.moveToNext()) {
                int deckId = cursor.getInt(0);
                deckIdList.add(deckId);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return deckIdList;
    }

    /**
     * Passes the id as text because rawQuery takes only string arguments; an unknown id gives
     * null.
     */
    @Override
    public Deck getDeck(int deckID) {
        return buildOne(SELECT_DECK_BY_ID, new String[]{Integer.toString(deckID)});
    }

    @Override
    public List<Deck> getDecksByCreatedDate(String createdDate) {
        return buildMany(SELECT_DECKS_BY_CREATED_DATE, new String[]{createdDate});
    }

    /**
     * Blank input, meaning null, empty or whitespace only, returns an empty list without touching
     * the database. Arguments follow the query's placeholder order: "1" for the temporary flag,
     * then the target code, then the label.
     */
    @Override
    public List<Deck> getTemporaryDecksByLanguageAndLabel(String targetLanguageCode, String label) {
        if (StringUtils.isBlank(targetLanguageCode) || StringUtils.isBlank(label)) {
            return new ArrayList<Deck>();
        }

        return buildMany(SELECT_TEMPORARY_DECKS_BY_TARGET_LANGUAGE_AND_LABEL, new String[]{Integer.toString(1), targetLanguageCode, label});
    }

    /**
     * Passes null arguments because SELECT_ALL_DECKS has no placeholders.
     */
    @Override
    public List<Deck> getAllDecks() {
        return buildMany(SELECT_ALL_DECKS, null);
    }

    /**
     * Binds "0" to the temporary filter, so only decks flagged 0 are returned, ordered by label.
     */
    @Override
    public List<Deck> getAllNonTemporaryDecks() {
        return buildMany(SELECT_ALL_NON_TEMPORARY_DECKS, new String[]{Integer.toString(0)});
    }

    /**
     * A null or empty code returns an empty list, but unlike the blank check above,
     * whitespace-only codes still reach the query. The boolean is bound as the required picture
     * flag, so true returns only picture decks and false only decks whose picture flag is 0.
     */
    @Override
    public List<Deck> getAllDecks(String primaryLanguageCode, String targetLanguageCode, boolean isCreatePictureDecksEnabled) {
        if (StringUtils.isEmpty(primaryLanguageCode) || StringUtils.isEmpty(targetLanguageCode)) {
            return new ArrayList<Deck>();
        }
        return buildMany(
                SELECT_ALL_DECKS_BY_LANGUAGE_CODES,
                new String[]{
                        Integer.toString(isCreatePictureDecksEnabled ? 1 : 0),
                        primaryLanguageCode,
                        targetLanguageCode
                });
    }

    /**
     * No arguments are needed because the where clause tests for null and zero length directly.
     */
    @Override
    public List<Deck> getAllDecksWithoutCreatedDate() {
        return buildMany(SELECT_ALL_DECKS_WITHOUT_CREATED_DATE, null);
    }

    /**
     * A TreeSet gives sorted, unique codes, so a code used as primary by one deck and as target by
     * another appears once.
     */
    @Override
    public Set<String> getAllDeckLanguages() {
        Cursor cursor = null;
        Set<String> languages = new TreeSet<String>();
        try {
            cursor = database.rawQuery(SELECT_ALL_DECK_LANGUAGES, null);
            while (cursor.moveToNext()) {
                languages.add(cursor.getString(0));
                languages.add(cursor.getString(1));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return languages;
    }

    /**
     * Returns 0 both for an empty table and on failure, since result is only replaced when the
     * count row is read.
     */
    @Override
    public int getNumberOfDecks() {
        Cursor cursor = null;
        int result = 0;
        try {
            // An empty argument array is passed because the count query has no placeholders.
            cursor = database.rawQuery(SELECT_NBR_OF_DECKS, new String[]{});
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Follows the same counting path as getNumberOfDecks, with the temporary flag bound to "0".
     */
    @Override
    public int getNumberOfNonTemporaryDecks() {
        Cursor cursor = null;
        int result = 0;
        try {
            cursor = database.rawQuery(SELECT_NBR_OF_DECKS_NON_TEMPORARY, new String[]{Integer.toString(0)});
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Ids below 1 return before any transaction is opened. A null label makes bindString throw;
     * that is logged, and with a managed transaction setTransactionSuccessful is then skipped.
     */
    @Override
    public void renameDeck(int deckId, String label) {
        if (deckId < 1) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // The statement is compiled inside the try so the finally block handles it whether or
            // not the update runs; it stays null if compilation fails.
            statement = database.compileStatement(RENAME_DECK);
            statement.clearBindings();
            statement.bindString(1, label);
            statement.bindLong(2, deckId);
            statement.executeUpdateDelete();
            // Success is marked only after executeUpdateDelete returns, so any exception above
            // leaves the transaction unmarked when finally ends it.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a managed transaction the helper ends it and receives the statement. Otherwise
            // the caller's transaction is left open and only the statement is closed here.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Follows the same guard, transaction and cleanup steps as renameDeck, storing the flag as 1
     * or 0.
     */
    @Override
    public void updateTemporaryFlag(int deckId, boolean isTemporary) {
        if (deckId < 1) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(UPDATE_TEMPORARY_FLAG);
            statement.clearBindings();
            statement.bindLong(1, isTemporary ? 1 : 0);
            statement.bindLong(2, deckId);
            statement.executeUpdateDelete();
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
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

    /**
     * Wraps the deck in a one-element list so single and batch updates share one code path.
     */
    @Override
    public void updateDeck(Deck deck) {
        updateDecks(Collections.singletonList(deck));
    }

    /**
     * An empty list returns before any transaction starts. One compiled statement is reused for
     * every deck. With a managed transaction, all decks share one transaction that is marked
     * successful only after the loop finishes, so an exception on the second of three decks stops
     * the loop and leaves it unmarked.
     */
    @Override
    public void updateDecks(List<Deck> decks) {
        if (decks.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(UPDATE_DECK);
            for (Deck deck : decks) {
                // Clearing before each deck keeps a value bound for the previous deck from
                // carrying over into this one.
                statement.clearBindings();
                // Android's bindString rejects null, so a null label, language code or created
                // date is bound as SQL null.
                DatabaseUtil.bindNullable(statement, 1, deck.getLabel());
                statement.bindLong(2, deck.isAutoAddInverseCard() ? 1 : 0);
                DatabaseUtil.bindNullable(statement, 3, deck.getLanguageCodePrimary());
                DatabaseUtil.bindNullable(statement, 4, deck.getLanguageCodeTarget());
                DatabaseUtil.bindNullable(statement, 5, deck.getCreatedDate());
                statement.bindLong(6, deck.isTemporary() ? 1 : 0);
                statement.bindLong(7, deck.isPictureBook() ? 1 : 0);
                // The deck id fills the where clause; an id with no row updates nothing and raises
                // no error.
                statement.bindLong(8, deck.getDeckID());
                statement.executeUpdateDelete();
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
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

    /**
     * Null or empty old or new codes return without writing. No clearBindings is needed here
     * because the statement is compiled fresh and bound once.
     */
    @Override
    public void updateAllPrimaryLanguageCodes(String oldLanguageCode, String newLanguageCode) {
        if (StringUtils.isEmpty(oldLanguageCode)) {
            return;
        }

        if (StringUtils.isEmpty(newLanguageCode)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_ALL_PRIMARY_LANGUAGES);
            statement.bindString(1, newLanguageCode);
            statement.bindString(2, oldLanguageCode);

            statement.executeUpdateDelete();
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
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

    /**
     * Uses the same guards and write steps as updateAllPrimaryLanguageCodes, applied to the target
     * code column.
     */
    @Override
    public void updateAllTargetLanguageCodes(String oldLanguageCode, String newLanguageCode) {
        if (StringUtils.isEmpty(oldLanguageCode)) {
            return;
        }

        if (StringUtils.isEmpty(newLanguageCode)) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            statement = database.compileStatement(UPDATE_ALL_TARGET_LANGUAGES);
            statement.bindString(1, newLanguageCode);
            statement.bindString(2, oldLanguageCode);

            statement.executeUpdateDelete();
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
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

    /**
     * Wraps the id in a one-element list and reuses the batch path, including its row-count check.
     */
    @Override
    public void deleteDeck(int deckID) {
        deleteDecks(Collections.singletonList(deckID));
    }

    /**
     * A null or empty list does nothing, and exceptions from the batch delete are not caught here.
     * When the reported row count differs from the number of ids, for example two rows for three
     * ids, an error is logged with that message but nothing is thrown.
     */
    @Override
    public void deleteDecks(List<Integer> deckIDs) {
        if (deckIDs != null && !deckIDs.isEmpty()) {
            int rowsAffected = DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                    database,
                    FlashcardDeckTableAttribute.TABLE.getAttributeValue(),
                    FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue(),
                    deckIDs);

            if (rowsAffected != deckIDs.size()) {
                Timber.e(new RuntimeException("Only " + rowsAffected + " of " + deckIDs.size() + " decks were deleted!"));
            }
        }
    }

    /**
     * Reuses the batch delete keyed on the temporary column with the single value 1, so rows are
     * matched by flag rather than by deck id. The count is only logged at debug level, with no
     * check against an expected number.
     */
    @Override
    public void deleteAllTemporaryDecks() {
        int rowsAffected = DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                database,
                FlashcardDeckTableAttribute.TABLE.getAttributeValue(),
                FlashcardDeckTableAttribute.COLUMN_TEMPORARY.getAttributeValue(),
                Collections.singletonList(1));

        Timber.d("Deleted " + rowsAffected + " temporary collections");
    }
}
