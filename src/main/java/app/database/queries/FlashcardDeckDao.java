/*
 * Reads and writes flashcard decks, audio sequence rows and app settings through raw SQL on the
 * SQLiteDatabase given to the constructor, with one lookup going to a separate element database
 * from AudioInjections. The static readDeck and readZentaBex turn a cursor row into a Deck or
 * SortedSection by column index, so every select that feeds them must list its columns in the same
 * order as the shared SQL constants. Each query method opens a cursor, maps rows, logs any
 * exception with Timber and closes the cursor in finally, so callers get null or a possibly
 * partial list instead of an exception. updateDecks reuses one compiled statement for a batch and
 * wraps it in a transaction when the DAO was built with useTransactions.
 */
package app.database.queries;

import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.data.lesson.BaseDao;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import app.deck.Deck;
import app.deck.SettingEntry;
import app.deck.SortedSection;
import app.db.sqlite.SqliteHelpers;
import app.audio2.AudioInjections;

import java.util.ArrayList;
import java.util.List;

public final class FlashcardDeckDao extends BaseDao {
    /**
     * Columns come out as id, suggested, sortOrder, selected, the order readZentaBex reads by
     * index; SQL_AUDIO_SEQUENCE_BY_ID keeps the same order.
     */
    public static final String SQL_ALL_AUDIO_SEQUENCES = "select zentaBexID, suggested, sortOrder, selected from ZentaBex order by sortOrder";
    /**
     * Each deck select lists the same eight columns in readDeck's index order; a new deck query
     * must keep that order, or values land in the wrong Deck fields.
     */
    public static final String SQL_ALL_DECKS = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck order by label";
    public static final String SQL_AUDIO_SEQUENCE_BY_ID = "select zentaBexID, suggested, sortOrder, selected from ZentaBex where zentaBexID = ?";
    public static final String SQL_CMS_MANIFEST_BY_ID = "select manifestId, fileName from CmsManifest where manifestId = ?";
    public static final String SQL_CMS_MANIFEST_ID_BY_FILE = "select manifestId from CmsManifest where fileName = ?";
    public static final String SQL_COUNT_AUDIO_SEQUENCES = "select count(*) from ZentaBex";
    public static final String SQL_COUNT_DECKS = "select count(*) from FlashcardDeck";
    public static final String SQL_COUNT_DECKS_BY_TEMPORARY = "select count(*) from FlashcardDeck where temporary = ?";
    public static final String SQL_COUNT_SUGGESTED_AUDIO_SEQUENCES = "select count(*) from ZentaBex where suggested = ?";
    public static final String SQL_DECKS_BY_PICTURE_BOOK_LANGUAGES = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck where isPictureBook = ? and languageCodePrimary = ? and languageCodeTarget = ? order by label";
    public static final String SQL_DECKS_BY_TEMPORARY = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck where temporary = ? order by label";
    public static final String SQL_DECKS_WITHOUT_CREATED_DATE = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck where createdDate is null  or  length(createdDate) = 0";
    public static final String SQL_DECK_BY_ID = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck where flashcardDeckID = ? order by label";
    public static final String SQL_DECK_BY_TEMPORARY_LANGUAGE_LABEL = "select flashcardDeckID, label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook from FlashcardDeck where temporary = ? and languageCodeTarget = ? and label = ? order by label";
    public static final String SQL_DECK_IDS_BY_LANGUAGES = "select flashcardDeckID from FlashcardDeck where languageCodePrimary = ? and languageCodeTarget = ?";
    public static final String SQL_DECK_IDS_BY_LANGUAGES_TEMPORARY = "select flashcardDeckID from FlashcardDeck where languageCodePrimary = ? and languageCodeTarget = ? and temporary = ?";
    public static final String SQL_DECK_IDS_BY_TEMPORARY = "select flashcardDeckID from FlashcardDeck where temporary = ?";
    public static final String SQL_MAX_AUDIO_SEQUENCE_ORDER = "select  max(sortOrder) from ZentaBex";
    public static final String SQL_PICTURE_BOOK_FLAG_BY_ID = "select isPictureBook from FlashcardDeck where flashcardDeckID = ?";
    /**
     * With no where clause, this sets the same selected value on every ZentaBex row.
     */
    public static final String SQL_RESET_AUDIO_SEQUENCE_SELECTION = "update ZentaBex set selected = ?";
    public static final String SQL_SETTING_BY_SCOPE = "select appSettingID, typeID, scopeID, intValue from AppSetting where scopeID = ?";
    public static final String SQL_SETTING_BY_TYPE = "select appSettingID, typeID, scopeID, intValue from AppSetting where typeID = ?";
    /**
     * Placeholders 1 to 7 set the columns in the listed order and placeholder 8 is the deck id in
     * the where clause, matching the bindings in updateDecks.
     */
    public static final String SQL_UPDATE_DECK = "update FlashcardDeck set label = ?, autoAddInverseCard = ?, languageCodePrimary = ?, languageCodeTarget = ?, createdDate = ?, temporary = ?, isPictureBook = ? where flashcardDeckID = ?";
    public static final String SQL_UPDATE_DECK_LABEL = "update FlashcardDeck set label = ? where flashcardDeckID = ?";
    public static final String SQL_UPDATE_SETTING_VALUE = "update AppSetting set intValue = ? where appSettingID = ?";

    public FlashcardDeckDao(SQLiteDatabase database, boolean useTransactions, int version) {
        // Decks, audio sequences and settings live in the user database (BaseDao's kind 0).
        super(database, useTransactions, 0);
    }

    /**
     * Flags are true only for a stored 1, so 0 or 2 both read as false; the section starts with an
     * empty item list.
     */
    public static SortedSection readZentaBex(Cursor cursor) {
        return new SortedSection(cursor.getInt(0), cursor.getInt(1) == 1, cursor.getInt(2), cursor.getInt(3) == 1, new ArrayList<>());
    }

    /**
     * Reads columns 0 to 7 as id, label, inverse flag, primary and target language codes, created
     * date, temporary flag and picture-book flag; each flag is true only for a stored 1.
     */
    public static Deck readDeck(Cursor cursor) {
        return new Deck(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1, cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6) == 1, cursor.getInt(7) == 1);
    }

    /**
     * Accepts any select whose columns follow readDeck's order, for example SQL_DECKS_BY_TEMPORARY
     * with the argument "1". Never returns null: no rows or an early error gives an empty list,
     * and an error part-way gives the decks read so far.
     */
    public ArrayList<Deck> queryDecks(String sql, String[] selectionArgs) {
        ArrayList<Deck> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                arrayList.add(readDeck(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Looks the setting up by its type's ID as text, so an ID of 5 is passed as "5". Only the
     * first matching row is used even if several exist; no row or a failed query returns null, so
     * callers must handle null.
     */
    public final SettingEntry findSetting(AppSettingType settingType) {
        String[] selectionArgs = {Integer.toString(settingType.getID())};
        SettingEntry setting = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SQL_SETTING_BY_TYPE, selectionArgs);
            if (cursor.moveToNext()) {
                // Constructor arguments follow the select's column order: row id, type id, scope
                // id, int value.
                setting = new SettingEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return setting;
    }

    /**
     * Returns null both when the id has no row and when the query fails; the two cases differ only
     * in what is logged.
     */
    public final SortedSection findZentaBex(int zentaBexId) {
        SortedSection sortedSection = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SQL_AUDIO_SEQUENCE_BY_ID, new String[]{Integer.toString(zentaBexId)});
            if (cursor.moveToNext()) {
                sortedSection = readZentaBex(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sortedSection;
    }

    /**
     * Only the first row is read, and a missing id or a failed query gives null, as in
     * findZentaBex.
     */
    public final Deck findDeck(int deckId) {
        Deck deck = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SQL_DECK_BY_ID, new String[]{Integer.toString(deckId)});
            if (cursor.moveToNext()) {
                deck = readDeck(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deck;
    }

    public ArrayList<Integer> findManifestIds(String fileName) {
        ArrayList<Integer> manifestIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Queries the database obtained through AudioInjections, not this DAO's own handle.
            // Errors leave an empty or partial list.
            cursor = AudioInjections.getDatabase().getElementDatabase(true).rawQuery(SQL_CMS_MANIFEST_ID_BY_FILE, new String[]{fileName});
            while (cursor.moveToNext()) {
                // Every matching row adds its id, so a file name stored under several manifests
                // yields several ids.
                manifestIds.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return manifestIds;
    }

    public void updateDecks(List<Deck> list) {
        // useTransactions is copied once so the begin, success and end steps below all follow the
        // same choice.
        boolean inTransaction = this.useTransactions;
        SQLiteDatabase database = this.database;
        // An empty list returns before any transaction or statement is opened.
        if (list.isEmpty()) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            if (inTransaction) {
                SqliteHelpers.beginTransaction(database);
            }
            // One compiled statement serves every deck; clearBindings resets its values before
            // each row.
            statement = database.compileStatement(SQL_UPDATE_DECK);
            for (Deck next : list) {
                statement.clearBindings();
                statement.bindString(1, next.label);
                statement.bindLong(2, next.autoAddInverseCard ? 1L : 0L);
                statement.bindString(3, next.languageCodePrimary);
                statement.bindString(4, next.languageCodeTarget);
                // bindString rejects null, so a null label, language code or created date throws
                // here; the catch logs it, and with a transaction the success mark is skipped,
                // while without one the decks already written stay updated.
                statement.bindString(5, next.createdDate);
                statement.bindLong(6, next.temporary ? 1L : 0L);
                statement.bindLong(7, next.isPictureBook ? 1L : 0L);
                statement.bindLong(8, next.deckId);
                // The affected-row count is ignored, so a deck id with no stored row passes
                // without notice.
                statement.executeUpdateDelete();
            }
            if (inTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Runs whether or not the loop failed. The transaction is ended only when this call
            // began it; otherwise the statement is closed here.
            if (inTransaction) {
                SqliteHelpers.endTransaction(database, statement);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
