package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.CardDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.FlashcardTableAttribute;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/** The DAO used to access the flashcard data. */
class DefaultCardDAO extends AbstractUserDAO implements CardDAO
{
    /**
     * The column order here is read by position in createFromCursor and
     * getCardsForDeckPrimitivesOnly, so a column added, removed or moved here must be changed
     * there in the same place.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " +
                    FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " " +
                    "from " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() ;

    private static final String SELECT_CARD_BY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " +
                    FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
                    " = ?" ;

    private static final String SELECT_ELEMENT_IDS_FOR_DECK_ID =
            "select " +
                    FlashcardTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " " +
                    "from " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "where " +
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ? " +
                    "order by " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() ;

    /**
     * distinct only trims the rows returned, because the result goes into a Set anyway.
     */
    private static final String SELECT_ELEMENT_IDS_FOR_LANGUAGE_PAIR =
            "select  distinct(" +
                    FlashcardTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ") " +
                    "from " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ? and " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" ;

    private static final String SELECT_CARD_COUNT_FOR_DECK_ID =
            "select count(*) from " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "where " +
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + " = ?" ;

    private static final String SELECT_CARDS_FOR_DECK_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " +
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
                    " = ? " +
                    "order by " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() ;

    /**
     * The same code is bound to both placeholders. A card matching on both primary and target is
     * still one row, so it is returned once.
     */
    private static final String SELECT_CARDS_BY_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ? " +
                    "or " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" ;

    private static final String SELECT_CARDS_BY_LANGUAGE_PAIR =
            SELECT_ALL_COLUMNS_FROM_TABLE +
                    " where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ? " +
                    "and " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ?" ;

    private static final String SELECT_CARD_COUNT_BY_LANGUAGE_PAIR =
            "select count(*) from " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ? " +
                    "and " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?" ;

    private static final String INSERT_CARD =
            "insert into " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + "(" +
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + ", " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + ") " +
                    "values (?, ?, ?, ?, ?, ?, ?);" ;

    /**
     * The deck ID is not in the set list, so updating a card never moves it to another deck.
     */
    private static final String UPDATE_CARD =
            "update " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "set " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() + " = ?, " +
                    FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() + " = ?, " +
                    FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() + " = ?, " +
                    FlashcardTableAttribute.COLUMN_ELEMENT_ID.getAttributeValue() + " = ?, " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ?, " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ? " +
                    "where " +
                    FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() + " = ?" ;

    /**
     * Every card whose primary code equals the old code is rewritten in one statement. newCode is
     * bound first and oldCode second, to match the placeholder order.
     */
    private static final String UPDATE_ALL_PRIMARY_LANGUAGES =
            "update " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "set " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
                    " = ? where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + " = ?"  ;

    private static final String UPDATE_ALL_TARGET_LANGUAGES =
            "update " +
                    FlashcardTableAttribute.TABLE.getAttributeValue() + " " +
                    "set " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
                    " = ? where " +
                    FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + " = ?"  ;


    /** Factory method to create a standard instance of this object. This can be used by other classes
     * that want query and/or modify the data managed by this object. */
    public static CardDAO getInstance()
    {
        // With true, every write method here begins and ends its own transaction.
        return getInstance(null, true);
    }

    /** Factory method to create an instance of this object for the given database. The second
     * parameter tells whether this instance begins and ends its own transactions. */
    public static CardDAO getInstance(SQLiteDatabase database, boolean manageTransaction)
    {
        return new DefaultCardDAO(database, manageTransaction);
    }

    /** Private constructor. Access can be obtained by using one of the factory methods. */
    private DefaultCardDAO(SQLiteDatabase database, boolean manageTransaction)
    {
        super(database, manageTransaction);
    }

    /** Build a single instance of the target bean. */
    private Card buildOne(String sql, String[] args)
    {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, args);
            // Only the first row is used. Null is returned when there is no row or the query
            // throws.
            if(cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    /** Build a list of target beans. */
    private List<Card> buildMany(String sql, String[] args)
    {
        // The list is never null. If reading fails part way, the rows read so far are returned.
        List<Card> elements = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, args);
            while(cursor.moveToNext()) {
                elements.add(createFromCursor(cursor));
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return elements;
    }

    /** Creates a target bean instance from a cursor, assuming the appropriate method was
     * previously called with one of the select methods in the manager. */
    private Card createFromCursor(Cursor cursor)
    {
        // Columns are read by index in the order of SELECT_ALL_COLUMNS_FROM_TABLE, so only queries
        // built on that string may be passed through here.
        int column = 0;

        int cardID = cursor.getInt(column++);
        int deckID = cursor.getInt(column++);
        int sortOrderList = cursor.getInt(column++);
        int sortOrderShuffle = cursor.getInt(column++);
        // Inverse is stored as 1 or 0. Any other stored value reads as false.
        boolean inverse = cursor.getInt(column++) == 1;
        String elementID =  cursor.getString(column++);
        String primaryLang = cursor.getString(column++);
        String targetLang = cursor.getString(column++);

        // This runs one repository lookup for every row, so large result sets cost one element
        // pair query per card.
        ElementPairView elementPair =
                RepositoryFactory.INSTANCE.getElementRepository().getElementPair(elementID, primaryLang, targetLang);

        return new Card(
                cardID,
                deckID,
                sortOrderList,
                sortOrderShuffle,
                inverse,
                elementID,
                primaryLang,
                targetLang,
                elementPair
        );
    }

    /** Returns an existing card.
     * @param cardID The id of the card to retrieve.
     * @return The instance of the card object for the ID provided. Null is returned if the ID is invalid.
     */
    public Card getCard(int cardID)
    {
        return buildOne(SELECT_CARD_BY_ID, new String[] { Integer.toString(cardID) });
    }

    /**
     * @return All of the card data stored in the database.
     */
    public List<Card> getAllCards()
    {
        return buildMany(SELECT_ALL_COLUMNS_FROM_TABLE, null);
    }

    /**
     * @param languageCode The language code of the cards was are looking for.
     * @return All of the card data stored in the database for the given language code. The code
     * may be used to retrieve cards for which a language is either the primary language or the
     * target language.
     */
    public List<Card> getAllCards(String languageCode)
    {
        return buildMany(SELECT_CARDS_BY_LANGUAGE, new String[] { languageCode, languageCode });
    }

    /**
     * @param primaryLanguageCode The language code of the primary cards were looking for.
     * @param targetLanguageCode The language code of the target cards we were looking for.
     * @return A list of all of the available cards for the given primary/target language code combination.
     */
    public List<Card> getAllCards(String primaryLanguageCode, String targetLanguageCode)
    {
        return buildMany(
                SELECT_CARDS_BY_LANGUAGE_PAIR,
                new String[] { primaryLanguageCode, targetLanguageCode });
    }

    /**
     * @param primaryLanguageCode The primary language code for the pair of interest.
     * @param targetLanguageCode The target language for the pair of interest.
     * @return The number of cards that exist for the given language pair.
     */
    public int getCardCount(String primaryLanguageCode, String targetLanguageCode)
    {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    SELECT_CARD_COUNT_BY_LANGUAGE_PAIR,
                    new String[] { primaryLanguageCode, targetLanguageCode });
            // A count query always yields one row. If the query throws, the count stays 0, which
            // looks the same as an empty result.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return count;
    }

    /**
     * @param deckID The unique identifier for the deck of interest.
     * @return A set of strings containing the element IDs for all of the elements in this deck.
     */
    public Set<String> getElementIDsForDeck(int deckID)
    {
        // The HashSet drops the query's sort order and any repeated element IDs.
        Set<String> elementIDs = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    SELECT_ELEMENT_IDS_FOR_DECK_ID,
                    new String[] { Integer.toString(deckID) });
            while (cursor.moveToNext()) {
                elementIDs.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return elementIDs;
    }

    /**
     * @param primaryLanguageCode The primary language code for the pair of interest.
     * @param targetLanguageCode The target language for the pair of interest.
     * @return A Set of Strings with IDs for all of the elements associated with the given language pair.
     */
    public Set<String> getAllElementIDs(String primaryLanguageCode, String targetLanguageCode)
    {
        Set<String> elementIDs = new HashSet<>();
        // Blank codes, including ones made only of whitespace, return an empty set without
        // querying.
        if(StringUtils.isBlank(primaryLanguageCode) ||
                StringUtils.isBlank(targetLanguageCode))
        {
            return elementIDs;
        }

        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    SELECT_ELEMENT_IDS_FOR_LANGUAGE_PAIR,
                    new String[] { primaryLanguageCode, targetLanguageCode });
            while (cursor.moveToNext()) {
                elementIDs.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return elementIDs;
    }

    /**
     * @param deckID The unique identifier for the deck of interest.
     * @return The number of cards included in a given deck.
     */
    public int getCardCountForDeck(int deckID)
    {
        // Deck IDs below 1 return 0 without a query. getCardsForDeck has no such check and simply
        // runs the query.
        if (deckID < 1) {
            return 0;
        }
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    SELECT_CARD_COUNT_FOR_DECK_ID,
                    new String[] { Integer.toString(deckID) });
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return count;
    }

    /**
     * @param deckID The unique identifier for the deck of interest.
     * @return A list of Card objects comprising the content of the deck.
     */
    public LinkedList<Card> getCardsForDeck(int deckID)
    {
        // The cards are copied into a LinkedList to match the declared return type.
        return new LinkedList<>(
                buildMany(
                        SELECT_CARDS_FOR_DECK_ID,
                        new String[] { Integer.toString(deckID) }));
    }

    /**
     * Builds a "primitive" list of card data. The contained cards do not have element pair
     * data attached, so this method should only be used when that data is not required.
     * @param deckID The unique identifier for the deck of interest.
     * @return A list of Card objects comprising the primitive content of the deck.
     */
    public LinkedList<Card> getCardsForDeckPrimitivesOnly(int deckID)
    {
        LinkedList<Card> cards = new LinkedList<Card>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    SELECT_CARDS_FOR_DECK_ID,
                    new String[] { Integer.toString(deckID) });
            while(cursor.moveToNext()) {
                int column = 0;

                int cardID = cursor.getInt(column++);
                column++; // skip the deck ID column, the deck ID is already known
                int sortOrderList = cursor.getInt(column++);
                int sortOrderShuffle = cursor.getInt(column++);
                boolean inverse = cursor.getInt(column++) == 1;
                String elementID =  cursor.getString(column++);
                String primaryLang = cursor.getString(column++);
                String targetLang = cursor.getString(column++);

                // The element pair is left null, so these cards must not be passed to insertCards.
                Card card = new Card(
                        cardID,
                        deckID,
                        sortOrderList,
                        sortOrderShuffle,
                        inverse,
                        elementID,
                        primaryLang,
                        targetLang,
                        (ElementPairView)null);

                cards.add(card);
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return cards;
    }

    /**
     * @param deckIDs A list of deck IDs we want to request cards for.
     * @return A map of where the keys are the deck IDs, and the values are linked lists of Card
     * objects.
     */
    public Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIDs)
    {
        // The TreeMap keeps deck IDs in ascending order. A requested deck with no cards gets no
        // entry, so callers must handle a missing key.
        Map<Integer, LinkedList<Card>> deckCardMap = new TreeMap<Integer, LinkedList<Card>>();

        if(deckIDs == null || deckIDs.isEmpty()) {
            return deckCardMap;
        }

        Cursor cursor = null;
        // Each chunk holds at most 999 IDs, which keeps the bound parameters within SQLite's usual
        // limit. For example, 2,500 decks run as three queries of 999, 999 and 502 IDs.
        for(List<Integer> ids : ExtensionsKt.partition(deckIDs, 999)) {
            try {
                String sql = SELECT_ALL_COLUMNS_FROM_TABLE +
                        " where " +
                        DatabaseUtil.createWhereInClause(
                                FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue(),
                                ids) +
                        " order by " +
                        FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() ;

                // Cards come back ordered by list sort order within each chunk, so each deck's
                // list keeps that order as it is appended. A query that fails inside buildMany is
                // logged there and gives an empty or partial list, not an exception here.
                for(Card card : buildMany(
                        sql,
                        DatabaseUtil.convertToStringArray(ids))) {
                    LinkedList<Card> deckCards = deckCardMap.get(card.getDeckID());
                    if (deckCards == null) {
                        deckCards = new LinkedList<Card>();
                        deckCardMap.put(card.getDeckID(), deckCards);
                    }
                    deckCards.add(card);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                DatabaseUtil.closeCursor(cursor);
            }
        }

        return deckCardMap;
    }

    /**
     * Inserts a list of cards into the database.
     * @param cards The list of cards to insert.
     * @return The list of inserted IDs, in the order of the cards list. If an insertion throws,
     * the list is empty when this DAO manages the (rolled back) transaction; otherwise the entries
     * for it and the remaining cards are missing.
     */
    public synchronized List<Integer> insertCards(List<Card> cards)
    {
        List<Integer> cardIDs = new ArrayList<>();
        // A null list throws here. An empty list returns at once, without opening a transaction or
        // compiling a statement.
        if(cards.isEmpty()) {
            return cardIDs;
        }
        SQLiteStatement statement = null;
        try {
            if(this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            statement = this.database.compileStatement(INSERT_CARD);
            for(Card card : cards) {
                // The statement is compiled once and reused for every card. Clearing the bindings
                // stops values from the previous card being carried over.
                statement.clearBindings();
                statement.bindLong(1, card.getDeckID());
                statement.bindLong(2, card.getSortOrderList());
                statement.bindLong(3, card.getSortOrderShuffle());
                statement.bindLong(4, card.getInverse() ? 1 : 0);
                // The element ID and language codes are taken from the element pair view, not from
                // the card's own fields. A card without a pair, such as those from
                // getCardsForDeckPrimitivesOnly, makes this throw, and the remaining cards are not
                // inserted.
                statement.bindString(5, card.getElementPairView().getElementId());
                statement.bindString(6, card.getElementPairView().getPrimaryLanguageCode());
                statement.bindString(7, card.getElementPairView().getTargetLanguageCode());
                long cardID = statement.executeInsert();
                // executeInsert gives the new row ID, or -1 if the row was not inserted, and that
                // value is added as is. The cast to int keeps only the low 32 bits.
                cardIDs.add((int) cardID);
            }
            // This is reached only after every card has been written, so an exception part way
            // through leaves the transaction unmarked as successful.
            if(this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch(Exception e) {
            Timber.e(e);
            if(this.manageTransaction) {
                cardIDs.clear();
            }
        } finally {
            // When manageTransaction is false, the caller owns the transaction: nothing here
            // begins, marks or ends it.
            if(this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if(statement != null) {
                statement.close();
            }
        }
        return cardIDs;
    }

    /**
     * Updates the content of an existing card.
     * @param card The card to update with the new content.
     */
    public void updateCard(Card card)
    {
        updateCards(Collections.singletonList(card));
    }

    /**
     * Updates the content of a list of cards.
     * @param cards The card list to update with the new content.
     */
    public void updateCards(List<Card> cards)
    {
        SQLiteStatement statement = null;
        // An empty list returns before any transaction is started.
        if(cards.isEmpty()) {
            return;
        }
        try {
            if(this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            statement = this.database.compileStatement(UPDATE_CARD);
            for(Card card : cards) {
                statement.clearBindings();
                // Indices follow the placeholders in UPDATE_CARD, with the card ID last for the
                // where clause.
                statement.bindLong(1, card.getSortOrderList());
                statement.bindLong(2, card.getSortOrderShuffle());
                statement.bindLong(3, card.getInverse() ? 1 : 0);
                statement.bindString(4, card.getElementId());
                statement.bindString(5, card.getPrimaryLanguageCode());
                statement.bindString(6, card.getTargetLanguageCode());
                statement.bindLong(7, card.getCardID());
                statement.executeUpdateDelete();
            }
            if(this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            if(this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if(statement != null) {
                statement.close();
            }
        }
    }

    /** Replaces the primary language code oldCode with newCode on all cards. */
    public void updateAllPrimaryLanguageCodes(String oldCode, String newCode)
    {
        // isEmpty lets whitespace-only codes through, unlike the isBlank check in
        // getAllElementIDs.
        if(StringUtils.isEmpty(oldCode) || StringUtils.isEmpty(newCode)) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if(this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            statement = this.database.compileStatement(UPDATE_ALL_PRIMARY_LANGUAGES);
            statement.bindString(1, newCode);
            statement.bindString(2, oldCode);
            statement.executeUpdateDelete();
            if(this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            if(this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if(statement != null) {
                statement.close();
            }
        }
    }

    /** Replaces the target language code oldCode with newCode on all cards. */
    public void updateAllTargetLanguageCodes(String oldCode, String newCode)
    {
        if(StringUtils.isEmpty(oldCode) || StringUtils.isEmpty(newCode)) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if(this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }
            statement = this.database.compileStatement(UPDATE_ALL_TARGET_LANGUAGES);
            statement.bindString(1, newCode);
            statement.bindString(2, oldCode);
            statement.executeUpdateDelete();
            if(this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch(Exception e) {
            Timber.e(e);
        } finally {
            if(this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if(statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Deletes a card from the database.
     * @param cardID The ID of the card to delete.
     */
    public void deleteCard(int cardID)
    {
        // The single ID is wrapped in a set so it goes through the same batch delete path.
        deleteCards(Collections.singleton(cardID));
    }

    /**
     * Deletes cards from the database.
     * @param cardIDSet The set of IDs for the cards to delete.
     */
    public void deleteCards(Set<Integer> cardIDSet)
    {
        if(cardIDSet != null && !cardIDSet.isEmpty()) {
            int deletedItemCount = DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                    this.database,
                    FlashcardTableAttribute.TABLE.getAttributeValue(),
                    FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue(),
                    new ArrayList<Integer>(cardIDSet));
            // A mismatch, for example from IDs that are not in the table, is only logged, and the
            // rows that were deleted stay deleted.
            if(deletedItemCount != cardIDSet.size()) {
                Timber.e(new RuntimeException("Only " + deletedItemCount + " of " + cardIDSet.size() + " cards were deleted!"));
            }
        }
    }

    /**
     * Deletes all of the cards for a given list of decks.
     * @param deckIDs The IDs of the decks for which all cards will be deleted.
     */
    public void deleteCardsForDecks(List<Integer> deckIDs)
    {
        if(deckIDs != null && !deckIDs.isEmpty()) {
            // Unlike deleteCards, the deleted row count is not checked here.
            DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                    this.database,
                    FlashcardTableAttribute.TABLE.getAttributeValue(),
                    FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue(),
                    deckIDs);
        }
    }
}
