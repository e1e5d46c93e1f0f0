/*
 * Reads and writes rows of the flashcard table in the user database, using SQL strings built once
 * from FlashcardTableAttribute column names. Callers reach one lazily created instance through
 * getInstance. Each read opens a readable database, runs a raw query, copies each cursor row into
 * a Card through CardBuilder, and closes the cursor in finally. Writes compile one statement and
 * rebind it for each card inside a single transaction, marking it successful only after the whole
 * batch ran. Errors inside the try blocks go to JWLExceptionUtils.handle, and the method then
 * returns an empty collection, null or zero.
 */
package org.jw.jwlanguage.data.flashcard.card.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.card.dao.CardDAO;
import org.jw.jwlanguage.data.flashcard.card.impl.CardBuilder;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardTableAttribute;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultCardDAO implements CardDAO {
	/**
	 * Holder idiom: the JVM initializes this nested class, and so creates the instance, on the
	 * first getInstance call, and class initialization is thread-safe, so no locking is needed.
	 */
	private static class SingletonHolder {
		public static final CardDAO INSTANCE = new DefaultCardDAO();
	}

	/**
	 * Leaves out the card ID because the caller already has it, so column 0 is the deck ID.
	 * getCard reads the columns by position, so the order here must match its reads.
	 */
	protected final static String SELECT_CARD_BY_ID =
			"select " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
			" from " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" where " +
			FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
			" = ?";

	/**
	 * Ordered by list sort order, but getPublicationElementIDsForDeck collects the values into a
	 * HashSet, so that order does not reach the caller.
	 */
	protected final static String SELECT_PUB_ELEMENT_IDS_FOR_DECK_ID =
			"select " +
			FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() +
			" from " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" where " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			" = ? order by " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue();

	protected final static String SELECT_CARD_COUNT_FOR_DECK_ID =
			"select count(*) from " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" where " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			" = ?";

	/**
	 * Yields (card ID, ranking ID) pairs, read by position as columns 0 and 1.
	 */
	protected final static String SELECT_CARD_RANKINGS_FOR_DECK_ID =
			"select " +
			FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			" from " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" where " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			" = ?";

	/**
	 * Leaves out the deck ID because it is the query parameter, so column 0 is the card ID.
	 * getCardsForDeck reads these eight columns in this order.
	 */
	protected final static String SELECT_CARDS_FOR_DECK_ID =
			"select " +
			FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
			" from " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" where " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			" = ? order by " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue();

	/**
	 * Has no where or order by clause. getCardsForDecks appends both for a variable-length deck
	 * list, and it reads the deck ID at column 1.
	 */
	protected final static String SELECT_CARDS_FOR_DECK_IDS =
			"select " +
			FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
			" from " +
			FlashcardTableAttribute.TABLE.getAttributeValue();

	/**
	 * The eight placeholders are filled by position in insertCards. The card ID is not listed, so
	 * SQLite assigns it, and executeInsert returns it.
	 */
	protected final static String INSERT_CARD =
			"insert into " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			"(" +
			FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() +
			", " +
			FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() +
			") values (?, ?, ?, ?, ?, ?, ?, ?);";

	/**
	 * Changes only the two sort orders and the ranking. Deck, inverse flag, publication element
	 * and language codes are left untouched by updates.
	 */
	protected final static String UPDATE_CARD =
			"update " +
			FlashcardTableAttribute.TABLE.getAttributeValue() +
			" set " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() +
			" = ?, " +
			FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() +
			" = ?, " +
			FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() +
			" = ? where " +
			FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() +
			" = ?";

	public static CardDAO getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private DefaultCardDAO() {
	}

	/**
	 * Bulk insert cards into database
	 */
	public synchronized List<Integer> insertCards(final List<Card> cards) {
		// IDs are added in the same order as the input cards, so newIDs.get(i) is the row ID of
		// cards.get(i). For three cards, three IDs come back.
		List<Integer> newIDs = new ArrayList<>();

		// cards must not be null, because isEmpty is called outside the try block.
		if (!cards.isEmpty()) {
			SQLiteDatabase db = null;
			SQLiteStatement stmt = null;
			try {
				db = UserDatabase.getInstance().getWritableDatabase();
				db.beginTransaction();

				stmt = db.compileStatement(INSERT_CARD);

				for (Card card : cards) {
					// One compiled statement is reused for every card. Clearing the bindings keeps
					// values from the previous card out of this insert.
					stmt.clearBindings();
					int idx = 0;

					// The pre-increment makes the first index 1, the first placeholder index in
					// SQLite.
					stmt.bindLong(++idx, card.getDeckID());
					stmt.bindLong(++idx, card.getSortOrderList());
					stmt.bindLong(++idx, card.getSortOrderShuffle());
					stmt.bindLong(++idx, card.getRanking().getRankingID());
					// The boolean is stored as 1 or 0. Readers in this class treat only 1 as true.
					stmt.bindLong(++idx, card.isInverse() ? 1 : 0);
					stmt.bindString(++idx, card.getPublicationElementView().getPublicationElementId());
					stmt.bindString(++idx, card.getPublicationElementView().getPrimaryLanguageCode());
					stmt.bindString(++idx, card.getPublicationElementView().getTargetLanguageCode());
					// executeInsert returns the new row ID as a long. The int cast assumes row IDs
					// stay in int range.
					int newID = (int) stmt.executeInsert();
					newIDs.add(newID);
				}

				// Reached only if every card was bound and inserted. An exception skips it, so the
				// batch is not marked for commit when the transaction ends.
				db.setTransactionSuccessful();

				JWLLogger.logDebug("Inserted " + newIDs.size() + " cards");
			}
			catch (Exception e) {
				JWLExceptionUtils.handle(e);
				newIDs.clear();
			}
			finally {
				UserDatabase.endTransaction(stmt, db);
			}
		}

		// If a bind or an insert throws, the transaction is rolled back and an empty list is
		// returned. An empty input returns an empty list without
		// opening the database.
		return newIDs;
	}

	/**
	 * Retrieves all attributes for specified card
	 * 
	 * @param cardID
	 * @return Fully initialized card, or null if card not found
	 */
	public Card getCard(int cardID) {
		SQLiteDatabase db;
		Cursor cursor = null;

		try {
			db = UserDatabase.getInstance().getReadableDatabase();

			// The ID is passed as a bound argument, not concatenated into the SQL.
			cursor = db.rawQuery(SELECT_CARD_BY_ID, new String[] { Integer.toString(cardID) });
			// At most the first matching row is read. No row means the card does not exist, and
			// null is returned.
			if (cursor.moveToNext()) {
				int col = 0;

				int deckID = cursor.getInt(col++);
				int sortOrderList = cursor.getInt(col++);
				int sortOrderShuffle = cursor.getInt(col++);
				int rankingID = cursor.getInt(col++);
				int inverse = cursor.getInt(col++);
				String publicationElementId = cursor.getString(col++);
				String primaryLanguageCode = cursor.getString(col++);
				String targetLanguageCode = cursor.getString(col++);

				// The inverse flag is true only when the stored value equals 1. For example, 1
				// gives true, and 0 or any other number gives false.
				return CardBuilder.createCard().withCardID(cardID)
						.withDeckID(deckID)
						.withSortOrderList(sortOrderList)
						.withSortOrderShuffle(sortOrderShuffle)
						.withRanking(rankingID)
						.withInverse((inverse == 1))
						.withPublicationElementView(publicationElementId,
								primaryLanguageCode,
								targetLanguageCode)
						.create();
			} else {
				return null;
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}
		// Reached only when an exception was handled, so the caller gets null both for a missing
		// card and for a failed query.
		return null;
	}

	/**
	 * Retrieves all publication element IDs for the specified deck
	 *
	 * @param deckID
	 * @return Set of publication element IDs
	 */
	public Set<String> getPublicationElementIDsForDeck(int deckID) {
		SQLiteDatabase db;
		Cursor cursor = null;
		// Duplicate publication element IDs within the deck collapse into one entry. On error, the
		// IDs read so far are returned.
		Set<String> pubElementIDs = new HashSet<>();

		try {
			db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_PUB_ELEMENT_IDS_FOR_DECK_ID, new String[] { Integer.toString(deckID) });
			while (cursor.moveToNext()) {
				pubElementIDs.add(cursor.getString(0));
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}
		return pubElementIDs;
	}

	/**
	 * Get the number of cards in the specified deck
	 * 
	 * @param deckID
	 * @return Count (0 if the deck has no cards)
	 */
	public int getCardCountForDeck(int deckID) {
		// Deck IDs below 1 skip the database and return 0 directly, for example for a deck that
		// has not been saved yet.
		if (deckID < 1) {
			return 0;
		}

		SQLiteDatabase db;
		Cursor cursor = null;

		try {
			db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_CARD_COUNT_FOR_DECK_ID, new String[] { Integer.toString(deckID) });

			// count(*) always yields one row, so the else branch only guards against an unexpected
			// empty cursor.
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return 0;
	}

	/**
	 * Loads the rankings for cards in specified deck
	 * 
	 * @param deckID
	 * @return Map of cards IDs to ranking IDs
	 */
	public Map<Integer, Integer> getCardRankingsForDeck(int deckID) {
		SQLiteDatabase db;
		Cursor cursor = null;
		Map<Integer, Integer> cardRankingsByCardID = new HashMap<Integer, Integer>();

		try {
			db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_CARD_RANKINGS_FOR_DECK_ID, new String[] { Integer.toString(deckID) });
			while (cursor.moveToNext()) {
				int col = 0;

				int cardID = cursor.getInt(col++);
				int rankingID = cursor.getInt(col++);

				// If the same card ID appeared twice, the later row's ranking would replace the
				// earlier one.
				cardRankingsByCardID.put(cardID, rankingID);
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return cardRankingsByCardID;
	}

	/**
	 * Retrieves cards for deck (sorted in deck order)
	 * 
	 * @param deckID
	 * @return List of cards
	 */
	public LinkedList<Card> getCardsForDeck(int deckID) {
		SQLiteDatabase db;
		Cursor cursor = null;
		// A LinkedList is returned, in list sort order from the query. Every card gets the deckID
		// parameter as its deck, since that column is not selected.
		LinkedList<Card> cards = new LinkedList<>();

		try {
			db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_CARDS_FOR_DECK_ID, new String[] { Integer.toString(deckID) });

			while (cursor.moveToNext()) {
				int col = 0;

				int cardID = cursor.getInt(col++);
				int sortOrderList = cursor.getInt(col++);
				int sortOrderShuffle = cursor.getInt(col++);
				int rankingID = cursor.getInt(col++);
				int inverse = cursor.getInt(col++);
				String publicationElementId = cursor.getString(col++);
				String primaryLanguageCode = cursor.getString(col++);
				String targetLanguageCode = cursor.getString(col++);

				Card card = CardBuilder.createCard().withCardID(cardID)
						.withDeckID(deckID)
						.withSortOrderList(sortOrderList)
						.withSortOrderShuffle(sortOrderShuffle)
						.withRanking(rankingID)
						.withInverse((inverse == 1))
						.withPublicationElementView(publicationElementId,
								primaryLanguageCode,
								targetLanguageCode)
						.create();
				cards.add(card);
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return cards;
	}

	/**
	 * Gets cards for specified decks, sorted by deck order
	 *
	 * @param deckIDs
	 * @return Map of lists, with deck IDs for keys
	 */
	public Map<Integer, LinkedList<Card>> getCardsForDecks(final List<Integer> deckIDs) {
		// TreeMap keeps deck IDs in ascending order whatever the order of deckIDs. For example,
		// [7, 2] iterates 2 then 7. A null or empty list returns this empty map without opening
		// the database.
		Map<Integer, LinkedList<Card>> cardsByDeckID = new TreeMap<>();

		if (deckIDs == null || deckIDs.isEmpty()) {
			return cardsByDeckID;
		}

		SQLiteDatabase db;
		Cursor cursor = null;

        // The SQL and its bound arguments are both built from the same deckIDs list, outside the
        // try block, so an exception from these helpers is not caught here.
        String whereInClause = UserDatabase.createWhereInClause(FlashcardTableAttribute.COLUMN_DECK_ID
                .getAttributeValue(), deckIDs);
        // Rows of all requested decks come back in one global list sort order. Splitting them by
        // deck below keeps each deck's list in that order.
        String sql = SELECT_CARDS_FOR_DECK_IDS + " where " + whereInClause + " order by " + FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST
				.getAttributeValue();
        String[] whereArgs = UserDatabase.convertToStringArray(deckIDs);

		try {
			db = UserDatabase.getInstance().getReadableDatabase();
			cursor = db.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                int col = 0;

                int cardID = cursor.getInt(col++);
                int deckID = cursor.getInt(col++);
                int sortOrderList = cursor.getInt(col++);
                int sortOrderShuffle = cursor.getInt(col++);
                int rankingID = cursor.getInt(col++);
                int inverse = cursor.getInt(col++);
                String publicationElementId = cursor.getString(col++);
                String primaryLanguageCode = cursor.getString(col++);
                String targetLanguageCode = cursor.getString(col++);

                Card card = CardBuilder.createCard().withCardID(cardID)
                        .withDeckID(deckID)
                        .withSortOrderList(sortOrderList)
                        .withSortOrderShuffle(sortOrderShuffle)
                        .withRanking(rankingID)
                        .withInverse((inverse == 1))
                        .withPublicationElementView(publicationElementId,
                                primaryLanguageCode,
                                targetLanguageCode)
                        .create();

				// Lists are created only when a deck's first row arrives, so a requested deck with
				// no cards has no key in the map, not an empty list.
				LinkedList<Card> cardsForDeck = cardsByDeckID.get(deckID);
                if (cardsForDeck == null) {
                    cardsForDeck = new LinkedList<>();
                    cardsByDeckID.put(deckID, cardsForDeck);
                }

                cardsForDeck.add(card);
            }
        } catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return cardsByDeckID;
	}

	/**
	 * Updates specified card in database
	 * 
	 * @param card
	 */
	public void updateCard(Card card) {
		// Goes through the batch path so a single update uses the same transaction and binding
		// code.
		updateCards(Collections.singletonList(card));
	}

	/**
	 * Updates specified cards in database
	 *
	 * @param cards
	 */
	public void updateCards(final List<Card> cards) {
		// A null list throws here, before the try block. An empty list does nothing and opens no
		// database.
		if (!cards.isEmpty()) {
			SQLiteDatabase db = null;
			SQLiteStatement stmt = null;
			int nbrRecordsAffected = 0;
			try {
				db = UserDatabase.getInstance().getWritableDatabase();
				db.beginTransaction();

				stmt = db.compileStatement(UPDATE_CARD);
				for (Card card : cards) {
					stmt.clearBindings();
					int idx = 0;

					// The bind order must match UPDATE_CARD: the two sort orders, then the
					// ranking, then the card ID for the where clause.
					stmt.bindLong(++idx, card.getSortOrderList());
					stmt.bindLong(++idx, card.getSortOrderShuffle());
					stmt.bindLong(++idx, card.getRanking().getRankingID());
					stmt.bindLong(++idx, card.getCardID());
					// Sums the rows each update touched. A card ID with no row adds 0, so the
					// logged total can be lower than the list size without any error.
					nbrRecordsAffected += stmt.executeUpdateDelete();
				}
				// As in insertCards, an exception in any update skips this, so the batch is not
				// marked for commit. The error is handled and not rethrown to the caller.
				db.setTransactionSuccessful();

				JWLLogger.logDebug("Updated " + nbrRecordsAffected + " cards");
			} catch (Exception e) {
				JWLExceptionUtils.handle(e);
			} finally {
				UserDatabase.endTransaction(stmt, db);
			}
		}
	}

	/**
	 * Deletes the specified card from the database
	 *
	 * @param cardID
	 */
	public void deleteCard(final int cardID) {
		// Wraps the ID in a one-element list so single deletes share the batch delete and its
		// count check.
		deleteCards(Collections.singletonList(cardID));
	}

	/**
	 * Deletes the specified cards from the database
	 *
	 * @param cardIDs
	 */
	public void deleteCards(final List<Integer> cardIDs) {
		// Deletes by card ID in one batch call. The returned row count is used to check that each
		// listed card was removed.
		int rowsAffected =
				UserDatabase.getInstance().doBatchDelete(FlashcardTableAttribute.TABLE.getAttributeValue(),
						FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue(),
						cardIDs);
		// A mismatch is reported through JWLExceptionUtils.handle and not thrown. For example, [5,
		// 5] deletes one row and reports "Only 1 of 2". An ID with no row also triggers the
		// report.
		if (rowsAffected != cardIDs.size()) {
			JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected + " of " +
					cardIDs.size() + " cards were deleted!"));
		}
		// Logged even when the count check above reported a mismatch.
		JWLLogger.logDebug("Deleted cards " + StringUtils.join(cardIDs, ", "));
	}

	/**
	 * Deletes all cards for specified decks from database
	 *
	 * @param deckIDs
	 */
	public void deleteCardsForDecks(final List<Integer> deckIDs) {
		// The row count is ignored here, since a deck can hold any number of cards, including
		// none.
		UserDatabase.getInstance().doBatchDelete(FlashcardTableAttribute.TABLE.getAttributeValue(), FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue(), deckIDs);
	}
}
