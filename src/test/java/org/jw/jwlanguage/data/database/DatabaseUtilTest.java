/*
 * Exercises DatabaseUtil's index and bulk-delete helpers, DefaultDatabaseManager's batched delete
 * and the deck DAO against real SQLite databases run under Robolectric. Each test makes its own
 * in-memory database with SQLiteDatabase.create(null), builds only the table it needs, seeds rows
 * through bound arguments and closes the database at the end, so no rows or indexes pass from one
 * test to the next.
 */
package org.jw.jwlanguage.data.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.jw.jwlanguage.data.dao.user.DeckDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.model.user.Deck;
import org.junit.runner.RunWith;
import org.jw.jwlanguage.data.manager.impl.DefaultDatabaseManager;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    @Test
    public void indexesAndBulkDeletesWorkOnARealDatabase() {
        // A null cursor factory gives an in-memory database that is gone once it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Card (CardId INTEGER PRIMARY KEY, Label TEXT)");
        for (int id = 1; id <= 4; id++) {
            db.execSQL("INSERT INTO Card (CardId, Label) VALUES (?, ?)", new Object[] {id, "card " + id});
        }

        DatabaseUtil.createIndexes(db, "Card", Collections.singletonList("CREATE INDEX IDX_Card_Label ON Card (Label)"));
        // Counting after the create and again after the drop checks that both helpers act on the
        // named table: one index, then none.
        assertEquals(1, DatabaseUtil.getNbrOfIndexes(db, "Card"));
        DatabaseUtil.dropIndexes(db, "Card", Collections.singletonList("IDX_Card_Label"));
        assertEquals(0, DatabaseUtil.getNbrOfIndexes(db, "Card"));

        // the ids are bound as text, matching the cast(... as text) of the built clause
        List<Integer> ids = Arrays.asList(2, 4);
        // The bound arguments come from convertToStringArray of the same list, so their count
        // matches the ids in the built statement; rows 2 and 4 are deleted, leaving rows 1 and 3.
        db.execSQL(DatabaseUtil.createBulkDeleteSql("Card", "CardId", ids), DatabaseUtil.convertToStringArray(ids));
        // With the one bound label, the NOT IN clause excludes card 3, so of the remaining rows 1
        // and 3 only row 1 comes back.
        Cursor cursor = db.rawQuery("SELECT CardId FROM Card WHERE " + DatabaseUtil.createWhereNotInClauseForStrings("Label", Arrays.asList("card 3")), new String[] {"card 3"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        // The cursor is closed before the database it reads from.
        DatabaseUtil.closeCursor(cursor);
        db.close();
    }

    @Test
    public void batchDeleteCountsEveryBatch() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Card (CardId INTEGER PRIMARY KEY)");
        List<Integer> ids = new ArrayList<>();
        // Each inserted id is also added to ids, so the delete targets exactly the rows present
        // and the expected total equals the list size.
        for (int id = 1; id <= 1500; id++) {
            db.execSQL("INSERT INTO Card (CardId) VALUES (?)", new Object[] {id});
            ids.add(id);
        }

        // 1,500 ids run as batches of 999 and 501
        assertEquals(1500, DefaultDatabaseManager.getInstance().doBatchDelete(db, "Card", "CardId", ids));
        db.close();
    }

    @Test
    public void aDeckWithoutCreatedDateIsUpdatedAndLeftOutOfTheDates() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // createdDate is left nullable so that the first inserted row can hold NULL.
        db.execSQL("CREATE TABLE FlashcardDeck (flashcardDeckID INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, autoAddInverseCard INTEGER NOT NULL DEFAULT 0, languageCodePrimary TEXT, languageCodeTarget TEXT, temporary INTEGER NOT NULL DEFAULT 0, createdDate TEXT, isPictureBook INTEGER NOT NULL DEFAULT 0)");
        // the first deck was made before decks stored their created date
        db.execSQL("INSERT INTO FlashcardDeck (label, languageCodePrimary, languageCodeTarget, createdDate) VALUES ('Old', 'e', 's', NULL), ('New', 'e', 's', '2020-01-02')");
        DeckDAO deckDAO = UserDaoFactory.getDeckDAO(db, true);

        // Deck 1 is the 'Old' row, because the two inserted rows are numbered 1 and 2 in insert
        // order.
        Deck deck = deckDAO.getDeck(1);
        deck.setLabel("Renamed");
        deckDAO.updateDeck(deck);

        assertEquals("Renamed", deckDAO.getDeck(1).getLabel());
        // Only the one non-null date comes back for the e/s pair, so deck 1's NULL created date is
        // left out rather than returned.
        assertEquals(Collections.singleton("2020-01-02"), deckDAO.getAllDeckCreatedDates("e", "s"));
        db.close();
    }
}
