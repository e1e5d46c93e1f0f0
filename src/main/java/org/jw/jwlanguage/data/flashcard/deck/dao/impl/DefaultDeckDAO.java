/*
 * Stores decks as rows of the flashcard deck table in the user SQLite database, using the
 * UserDatabase singleton for connections, inserts, batch deletes and cursor and transaction
 * cleanup. Reads map columns by position into a DeckBuilder, so each SELECT's column order must
 * match the order its consumer reads them in. Writes use compiled statements inside a transaction.
 * Most methods catch exceptions and pass them to JWLExceptionUtils instead of throwing, returning
 * -1, null or the rows gathered so far. One shared instance is exposed through getInstance.
 */
package org.jw.jwlanguage.data.flashcard.deck.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardDeckTableAttribute;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardTableAttribute;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.deck.dao.DeckDAO;
import org.jw.jwlanguage.data.flashcard.deck.impl.DeckBuilder;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultDeckDAO implements DeckDAO
{
    /**
     * Column order is label, auto-add flag, ranking strategy id, primary code, target code, audio
     * sequence id; getDeck reads them by index in exactly this order, and the last one becomes the
     * ZentaBex ID.
     */
    protected static final String SELECT_DECK_BY_ID = "select " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue() + ", " + FlashcardDeckTableAttribute.COLUMN_RANKING_STRATEGY_ID.getAttributeValue()
            + ", " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + ", " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue()
            + ", " + FlashcardDeckTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " where "
            + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?";

    /**
     * Can match several decks sharing a label; getDeckID uses only the first row.
     */
    protected static final String SELECT_DECK_BY_LABEL = "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " from "
            + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " where " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ?";

    /**
     * getDeckIDs collects every row this returns into a list rather than assuming a single match.
     */
    protected static final String SELECT_DECK_BY_LABEL_AND_LANGUAGE_CODES = "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " from "
            + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " where " + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ? and "
            + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ? and " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue()
            + " = ?";

    /**
     * Leaves out the language columns because the where clause already fixes them; getAllDecks
     * reads the five remaining columns by index in this order.
     */
    protected static final String SELECT_ALL_DECKS_BY_LANGUAGE_CODES = "select " + FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue() + ", "
            + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + ", " + FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue() + ", "
            + FlashcardDeckTableAttribute.COLUMN_RANKING_STRATEGY_ID.getAttributeValue() + ", " + FlashcardDeckTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()
            + " from " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " where " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ? and "
            + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?";

    /**
     * Bind order is the new label first, then the deck id.
     */
    protected static final String RENAME_DECK = "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " set "
            + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ? where " + FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?";

    /**
     * Seven placeholders: the six settings in this order, then the deck id; updateDecks binds them
     * in the same sequence.
     */
    protected static final String UPDATE_DECK = "update " + FlashcardDeckTableAttribute.TABLE.getAttributeValue() + " set "
            + FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue() + " = ?, " + FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue() + " = ?, "
            + FlashcardDeckTableAttribute.COLUMN_RANKING_STRATEGY_ID.getAttributeValue() + " = ?, " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue()
            + " = ?, " + FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?, "
            + FlashcardDeckTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ? where " + FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue()
            + " = ?";

    public static DeckDAO getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private static class SingletonHolder
    {
        public static final DeckDAO INSTANCE = new DefaultDeckDAO();
    }

    /**
     * Private, so getInstance is the only way to obtain a DefaultDeckDAO.
     */
    private DefaultDeckDAO()
    {
    };

    @Override
    public int insertDeck(String label, boolean autoAddInverseCard, RankingStrategy rankingStrategy, String languageCodePrimary, String languageCodeTarget, int zentaBexID)
    {
        // Stays -1 if building the values or the insert throws, since the exception is handled
        // below rather than rethrown.
        int newID = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put(FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue(), label);
            // Read back as an int compared to 1 in getDeck and getAllDecks.
            values.put(FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue(), autoAddInverseCard);
            // A null rankingStrategy throws here; the exception is handled and the method returns
            // -1.
            values.put(FlashcardDeckTableAttribute.COLUMN_RANKING_STRATEGY_ID.getAttributeValue(), rankingStrategy.getRankingStrategyID());
            values.put(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue(), languageCodePrimary);
            values.put(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue(), languageCodeTarget);
            values.put(FlashcardDeckTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(), zentaBexID);
            
            // The long result is narrowed to int, so a value above Integer.MAX_VALUE would wrap
            // around.
            newID = (int) UserDatabase.getInstance().doInsertOrThrow(FlashcardDeckTableAttribute.TABLE.getAttributeValue(), null, values);

            JWLLogger.logDebug("Created new deck " + newID);
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        return newID;
    }

    @Override
    public List<Integer> getDeckIDs(String label, String primaryLanguageCode, String targetLanguageCode)
    {
        List<Integer> deckIDs = new ArrayList<>();

        // Declared outside the try so the finally block can reach it; it is still null if getting
        // the database or running the query throws.
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_DECK_BY_LABEL_AND_LANGUAGE_CODES, new String[] {label, primaryLanguageCode, targetLanguageCode});

            // No matching rows leave the list empty; an exception part-way through returns the ids
            // read before it.
            while (cursor.moveToNext())
            {
                deckIDs.add(cursor.getInt(0));
            }
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        return deckIDs;
    }

    @Override
    public Deck getDeck(int deckID)
    {
        Cursor cursor = null;

        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

            // The int id is passed as a string because rawQuery takes its bind arguments as a
            // String array.
            cursor = db.rawQuery(SELECT_DECK_BY_ID, new String[] { Integer.toString(deckID) });

            // Behaves as an if: the first row returns at once, extra rows are ignored, and no row
            // falls through to return null.
            while (cursor.moveToNext())
            {
                // Index walks the columns in SELECT_DECK_BY_ID order starting at 0, so inserting a
                // getter out of order shifts every later value.
                int index = 0;
                DeckBuilder deckBuilder = DeckBuilder.createDeck().withDeckID(deckID);
                deckBuilder = deckBuilder.withLabel(cursor.getString(index++));
                // Only a stored 1 means true; 0, 2 or any other value gives false.
                deckBuilder = deckBuilder.withAutoAddInverseCard(cursor.getInt(index++) == 1 ? true : false);
                deckBuilder = deckBuilder.withRankingStrategyID(cursor.getInt(index++));
                deckBuilder = deckBuilder.withPrimaryLanguage(cursor.getString(index++));
                deckBuilder = deckBuilder.withTargetLanguage(cursor.getString(index++));
                deckBuilder = deckBuilder.withZentaBex(cursor.getInt(index++));

                // Returning from inside the try still runs the finally block, so the cursor is
                // closed.
                return deckBuilder.create();
            }
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        // Reached when no row has the id or the query failed; callers must handle null.
        return null;
    }

    @Override
    public List<Deck> getAllDecks(String primaryLanguageCode, String targetLanguageCode)
    {
        List<Deck> allDecks = new ArrayList<>();

        // Null or empty language codes return an empty list without touching the database.
        if (StringUtils.isEmpty(primaryLanguageCode) || StringUtils.isEmpty(targetLanguageCode))
        {
            return allDecks;
        }

        Cursor cursor = null;

        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_ALL_DECKS_BY_LANGUAGE_CODES, new String[] { primaryLanguageCode, targetLanguageCode });

            while (cursor.moveToNext())
            {
                int index = 0;
                int deckID = cursor.getInt(index++);
                String label = cursor.getString(index++);
                int autoAddInverseCardInt = cursor.getInt(index++);
                int rankingStrategyID = cursor.getInt(index++);
                // The fifth selected column is the audio sequence id, stored on the deck as its
                // ZentaBex ID.
                int zentaBexID = cursor.getInt(index++);

                DeckBuilder deckBuilder = DeckBuilder.createDeck().withDeckID(deckID);
                deckBuilder = deckBuilder.withLabel(label);
                deckBuilder = deckBuilder.withAutoAddInverseCard(autoAddInverseCardInt == 1 ? true : false);
                deckBuilder = deckBuilder.withRankingStrategyID(rankingStrategyID);
                // The language codes come from the arguments, since the where clause ensures every
                // returned row has exactly these values.
                deckBuilder = deckBuilder.withPrimaryLanguage(primaryLanguageCode);
                deckBuilder = deckBuilder.withTargetLanguage(targetLanguageCode);
                deckBuilder = deckBuilder.withZentaBex(zentaBexID);

                allDecks.add(deckBuilder.create());
            }
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        return allDecks;
    }

    @Override
    public int getDeckID(String label)
    {
        Cursor cursor = null;

        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

            cursor = db.rawQuery(SELECT_DECK_BY_LABEL, new String[] { label });

            // Only the first match is used; without an ORDER BY, which deck wins when several
            // share a label is up to SQLite.
            if (cursor.moveToNext())
            {
                return cursor.getInt(0);
            }
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        // Reached both when no row matches and when the query threw, so callers see -1 either way.
        JWLLogger.logDebug("Could not get deck for label '" + label + "'");

        return -1;
    }

    @Override
    public void renameDeck(int deckID, String newName)
    {
        // Ids below 1, such as the -1 failure value from insertDeck or getDeckID, return without
        // opening the database.
        if (deckID < 1)
        {
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try
        {
            db = UserDatabase.getInstance().getWritableDatabase();
            // If binding or execution throws, setTransactionSuccessful is skipped, so the
            // transaction is never marked successful before UserDatabase.endTransaction ends it.
            db.beginTransaction();

            stmt = db.compileStatement(RENAME_DECK);

            stmt.clearBindings();
            int index = 1;
            stmt.bindString(index++, newName);
            // The int deck id widens to long because SQLiteStatement binds integers only through
            // bindLong.
            stmt.bindLong(index++, deckID);
            stmt.executeUpdateDelete();

            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.endTransaction(stmt, db);
        }
    }

    @Override
    public void updateDeck(Deck deck)
    {
        // Wraps the deck in a one-element list so single and batch updates share one code path and
        // one transaction.
        updateDecks(Collections.singletonList(deck));
    }

    @Override
    public void updateDecks(List<Deck> decks)
    {
        // An empty list returns before any transaction opens; a null list would throw here,
        // because this check sits outside the try.
        if (decks.isEmpty())
        {
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try
        {
            db = UserDatabase.getInstance().getWritableDatabase();
            db.beginTransaction();

            // One compiled statement is reused for every deck, with its parameters rebound on each
            // pass.
            stmt = db.compileStatement(UPDATE_DECK);

            int nbrRecordsAffected = 0;
            for (Deck deck : decks)
            {
                // Cleared for each deck so no value from the previous deck stays bound.
                stmt.clearBindings();
                int index = 1;
                // A null label or language code makes bindString throw, which aborts the loop
                // before setTransactionSuccessful is reached for the batch.
                stmt.bindString(index++, deck.getLabel());
                stmt.bindLong(index++, deck.isAutoAddInverseCard() ? 1 : 0);
                stmt.bindLong(index++, deck.getRankingStrategy().getRankingStrategyID());
                stmt.bindString(index++, deck.getLanguageCodePrimary());
                stmt.bindString(index++, deck.getLanguageCodeTarget());
                stmt.bindLong(index++, deck.getZentaBexID());
                stmt.bindLong(index++, deck.getDeckID());
                // Sums the rows changed by each statement; for example, three decks where one id
                // no longer exists log "Updated 2 decks".
                nbrRecordsAffected += stmt.executeUpdateDelete();
            }

            // Reached only after every deck's update has run, so one failing deck leaves the whole
            // batch unmarked.
            db.setTransactionSuccessful();

            JWLLogger.logDebug("Updated " + nbrRecordsAffected + " decks");
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.endTransaction(stmt, db);
        }
    }

    @Override
    public void deleteDeck(int deckID)
    {
        // The int is autoboxed into a one-element list so single and batch deletes share
        // deleteDecks.
        deleteDecks(Collections.singletonList(deckID));
    }

    @Override
    public void deleteDecks(List<Integer> deckIDs)
    {
        // delete deck
        int rowsAffected = UserDatabase.getInstance().doBatchDelete(FlashcardDeckTableAttribute.TABLE.getAttributeValue(),
                FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue(), deckIDs);

        // A shortfall, such as 2 of 3 ids deleted because one was already gone, is reported
        // through JWLExceptionUtils without restoring anything, and the log line below still lists
        // every requested id. Unlike the other methods, this one does not catch exceptions thrown
        // by doBatchDelete.
        if (rowsAffected != deckIDs.size())
        {
            JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected + " of " + deckIDs.size() + " decks were deleted!"));
        }

        JWLLogger.logDebug("Deleted decks " + StringUtils.join(deckIDs, ", "));
    }

}
