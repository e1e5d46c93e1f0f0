/*
 * Builds the SQL text for the Flashcard table once at class load, using FlashcardTable column
 * names, and turns Flashcard rows into Card objects. Every SELECT that reads whole cards starts
 * from SELECT_FLASHCARD_COLUMNS, and readFlashcard reads by position in that eight-column order.
 * queryFlashcards runs such a statement on this DAO's database and collects one Card per row. Each
 * Card also carries an element pair, looked up through ServiceRegistry from its element id and two
 * language codes.
 */
package app.database.queries;

import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content3.ElementRepository2;
import app.content3.ServiceRegistry;
import app.data.lesson.BaseDao;
import app.database.schema.FlashcardTable;
import app.deck.Card;

import java.util.ArrayList;

import kotlin.Lazy;

public final class FlashcardSql extends BaseDao {
   public static final String COUNT_FLASHCARDS_BY_DECK;
   public static final String INSERT_FLASHCARD;
   public static final String SELECT_ELEMENT_IDS_BY_DECK;
   public static final String SELECT_FLASHCARDS_BY_DECK_ORDERED;
   public static final String SELECT_FLASHCARDS_BY_LANG;
   public static final String SELECT_FLASHCARD_BY_ID;
   public static final String SELECT_FLASHCARD_COLUMNS;
   public static final String UPDATE_FLASHCARD;

   /**
    * The flags argument is not read; BaseDao always gets 0.
    */
   public FlashcardSql(SQLiteDatabase database, boolean writable, int flags) {
      super(database, writable, 0);
   }

   /**
    * Returns an empty list both when no rows match and when the query throws; the exception is
    * only logged. If a row read fails midway, the cards read before it stay in the list. sql must
    * select the columns of SELECT_FLASHCARD_COLUMNS in the same order.
    */
   public final ArrayList queryFlashcards(String sql, String[] selectionArgs) {
      ArrayList flashcards = new ArrayList();
      Cursor cursor = null;

      try {
         cursor = this.database.rawQuery(sql, selectionArgs);

         while (cursor.moveToNext()) {
            flashcards.add(readFlashcard(cursor));
         }
      } catch (Exception e) {
         Timber.e(e);
      } finally {
         // cursor stays null if rawQuery itself threw, so it is closed only when it was opened.
         if (cursor != null) {
            cursor.close();
         }
      }

      return flashcards;
   }

   /**
    * Column positions follow SELECT_FLASHCARD_COLUMNS: 0 id, 1 deck, 2 list order, 3 shuffle
    * order, 4 inverse, 5 element id, 6 primary language, 7 target language.
    */
   public static Card readFlashcard(Cursor cursor) {
      int flashcardId = cursor.getInt(0);
      int deckId = cursor.getInt(1);
      int sortOrderList = cursor.getInt(2);
      int sortOrderShuffle = cursor.getInt(3);
      // Only a stored 1 means inverse; 0, 2 or any other integer gives false.
      boolean inverse = cursor.getInt(4) == 1;
      String elementId = cursor.getString(5);
      String langCodePrimary = cursor.getString(6);
      String langCodeTarget = cursor.getString(7);
      // Each row triggers a lookup through the lazily created repository from ServiceRegistry, so
      // reading N cards makes N getElementPair calls.
      return new Card(flashcardId, deckId, sortOrderList, sortOrderShuffle, inverse, elementId, langCodePrimary, langCodeTarget, ((ElementRepository2) ((Lazy) ServiceRegistry.sceneDaoProvider$delegate).getValue()).getElementPair(elementId, langCodePrimary, langCodeTarget));
   }

   static {
      FlashcardTable deckIdColumn = FlashcardTable.COLUMN_DECK_ID;
      FlashcardTable sortOrderListColumn = FlashcardTable.COLUMN_SORT_ORDER_LIST;
      FlashcardTable sortOrderShuffleColumn = FlashcardTable.COLUMN_SORT_ORDER_SHUFFLE;
      FlashcardTable inverseColumn = FlashcardTable.COLUMN_INVERSE;
      FlashcardTable elementIdColumn = FlashcardTable.COLUMN_ELEMENT_ID;
      FlashcardTable langCodePrimaryColumn = FlashcardTable.COLUMN_LANG_CODE_PRIMARY;
      FlashcardTable langCodeTargetColumn = FlashcardTable.COLUMN_LANG_CODE_TARGET;
      // Shared base for the by-id, by-deck and by-language queries. flashcardID is written
      // literally; the other seven names come from FlashcardTable.
      SELECT_FLASHCARD_COLUMNS = new StringBuilder("select flashcardID, ").append(deckIdColumn.sqlName).append(", ")
              .append(sortOrderListColumn.sqlName).append(", ")
              .append(sortOrderShuffleColumn.sqlName).append(", ")
              .append(inverseColumn.sqlName).append(", ")
              .append(elementIdColumn.sqlName).append(", ")
              .append(langCodePrimaryColumn.sqlName).append(", ")
              .append(langCodeTargetColumn.sqlName).append(" from Flashcard").toString();
      SELECT_FLASHCARD_BY_ID = SELECT_FLASHCARD_COLUMNS + " where flashcardID = ?";
      // Returns only element ids, in list order, so its rows cannot go through readFlashcard.
      SELECT_ELEMENT_IDS_BY_DECK = "select " + elementIdColumn.sqlName + " from Flashcard where " + deckIdColumn.sqlName + " = ? order by " + sortOrderListColumn.sqlName;
      // Yields one count column for the single deck id bound.
      COUNT_FLASHCARDS_BY_DECK = "select count(*) from Flashcard where " + deckIdColumn.sqlName + " = ?";
      // Cards of one deck are sorted by the list order column, not the shuffle order.
      SELECT_FLASHCARDS_BY_DECK_ORDERED = SELECT_FLASHCARD_COLUMNS + " where " + deckIdColumn.sqlName + " = ? order by " + sortOrderListColumn.sqlName;
      // The first placeholder is the primary language code and the second the target language
      // code.
      SELECT_FLASHCARDS_BY_LANG = SELECT_FLASHCARD_COLUMNS + " where " + langCodePrimaryColumn.sqlName + " = ? and " + langCodeTargetColumn.sqlName + " = ?";
      // The seven placeholders bind deck, list order, shuffle order, inverse, element id, primary
      // language and target language, in that order; flashcardID is not in the column list.
      StringBuilder insert = new StringBuilder();
      insert.append("insert into Flashcard(");
      insert.append(deckIdColumn.sqlName);
      insert.append(", ");
      insert.append(sortOrderListColumn.sqlName);
      insert.append(", ");
      insert.append(sortOrderShuffleColumn.sqlName);
      insert.append(", ");
      insert.append(inverseColumn.sqlName);
      insert.append(", ");
      insert.append(elementIdColumn.sqlName);
      insert.append(", ");
      insert.append(langCodePrimaryColumn.sqlName);
      insert.append(", ");
      insert.append(langCodeTargetColumn.sqlName);
      insert.append(") values (?, ?, ?, ?, ?, ?, ?);");
      INSERT_FLASHCARD = insert.toString();
      // Rewrites every column except the deck id. The first six placeholders follow the set list
      // and the seventh is the flashcardID, so this statement cannot move a card to another deck.
      StringBuilder update = new StringBuilder();
      update.append("update Flashcard set ");
      update.append(sortOrderListColumn.sqlName);
      update.append(" = ?, ");
      update.append(sortOrderShuffleColumn.sqlName);
      update.append(" = ?, ");
      update.append(inverseColumn.sqlName);
      update.append(" = ?, ");
      update.append(elementIdColumn.sqlName);
      update.append(" = ?, ");
      update.append(langCodePrimaryColumn.sqlName);
      update.append(" = ?, ");
      update.append(langCodeTargetColumn.sqlName);
      update.append(" = ?");
      update.append(" where flashcardID = ?");
      UPDATE_FLASHCARD = update.toString();
   }
}
