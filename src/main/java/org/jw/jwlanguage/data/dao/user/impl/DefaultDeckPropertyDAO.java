/*
 * Stores deck properties as key and value strings per deck id, converting between DeckPropertyKey
 * objects and their natural keys. Reads build a map from the rows of one deck. Every write goes
 * through write, which runs the given statements inside a transaction when manageTransaction is
 * set and inside the caller's transaction otherwise.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.dao.user.DeckPropertyDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.FlashcardDeckPropertyTableAttribute;
import org.jw.jwlanguage.data.model.user.DeckProperty;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;

import timber.log.Timber;

/**
 * Reads and writes the properties of the flashcard decks, one row per deck and property key. Every
 * call logs its own failure; a failed write is rolled back as a whole.
 */
class DefaultDeckPropertyDAO extends AbstractUserDAO implements DeckPropertyDAO {

    private static final String TABLE = FlashcardDeckPropertyTableAttribute.TABLE.getAttributeValue();
    private static final String DECK_ID = FlashcardDeckPropertyTableAttribute.COLUMN_DECK_ID.getAttributeValue();
    private static final String KEY = FlashcardDeckPropertyTableAttribute.COLUMN_PROPERTY_KEY.getAttributeValue();
    private static final String VALUE = FlashcardDeckPropertyTableAttribute.COLUMN_PROPERTY_VALUE.getAttributeValue();

    private static final String SELECT_FOR_DECK = "select " + KEY + ", " + VALUE + " from " + TABLE + " where " + DECK_ID + " = ?";
    /**
     * INSERT OR REPLACE deletes any row that conflicts on a unique constraint before inserting,
     * which lets it stand in for an update.
     */
    private static final String INSERT_OR_REPLACE = "insert or replace into " + TABLE + " (" + DECK_ID + ", " + KEY + ", " + VALUE + ") values (?, ?, ?)";
    /**
     * A plain update changes nothing when the deck has no row for the key.
     */
    private static final String UPDATE = "update " + TABLE + " set " + VALUE + " = ? where " + DECK_ID + " = ? and " + KEY + " = ?";
    private static final String DELETE_ONE = "delete from " + TABLE + " where " + DECK_ID + " = ? and " + KEY + " = ?";
    private static final String DELETE_FOR_DECK = "delete from " + TABLE + " where " + DECK_ID + " = ?";

    public static DeckPropertyDAO getInstance() {
        return getInstance(null, true);
    }

    public static DeckPropertyDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultDeckPropertyDAO(database, manageTransaction);
    }

    private DefaultDeckPropertyDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /** Runs the statements in one transaction unless the caller manages it. */
    private void write(Runnable statements) {
        // Any exception from the statements is logged here and not rethrown, so callers cannot
        // tell a failed write from a successful one.
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statements.run();
            // Reached only when every statement ran without throwing; when the caller manages the
            // transaction, marking success is left to the caller.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }
    }

    /**
     * Turns values into strings for rawQuery's selection arguments and keeps nulls as null; for
     * example args(12) gives { "12" }.
     */
    private static String[] args(Object... values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = values[i] == null ? null : values[i].toString();
        }
        return strings;
    }

    @Override
    public void insertDeckProperties(Set<DeckProperty> deckProperties) {
        // A null or empty set returns without opening a transaction.
        if (deckProperties == null || deckProperties.isEmpty()) return;
        write(() -> {
            for (DeckProperty property : deckProperties) {
                // Each property is written with its deck id, its key's natural key and its value,
                // in the placeholder order of INSERT_OR_REPLACE.
                database.execSQL(INSERT_OR_REPLACE, new Object[] {property.getDeckID(), property.getPropertyKey().getNaturalKey(), property.getPropertyValue()});
            }
        });
    }

    @Override
    public Map<DeckPropertyKey, DeckProperty> getDeckProperties(int deckId) {
        // Keyed by the DeckPropertyKey that valueOfNaturalKey gives for the stored key string; if
        // two rows map to the same key, only the later one is kept. A failed query is logged and
        // leaves the properties read so far.
        Map<DeckPropertyKey, DeckProperty> properties = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_FOR_DECK, args(deckId));
            while (cursor.moveToNext()) {
                DeckPropertyKey key = DeckPropertyKey.valueOfNaturalKey(cursor.getString(0));
                properties.put(key, DeckProperty.Companion.create(deckId, key, cursor.getString(1)));
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return properties;
    }

    @Override
    public void deleteDeckProperties(Set<DeckProperty> deckProperties) {
        if (deckProperties == null || deckProperties.isEmpty()) return;
        write(() -> {
            for (DeckProperty property : deckProperties) {
                database.execSQL(DELETE_ONE, new Object[] {property.getDeckID(), property.getPropertyKey().getNaturalKey()});
            }
        });
    }

    @Override
    public void deleteDeckProperty(DeckProperty deckProperty) {
        if (deckProperty == null) return;
        write(() -> database.execSQL(DELETE_ONE, new Object[] {deckProperty.getDeckID(), deckProperty.getPropertyKey().getNaturalKey()}));
    }

    @Override
    public void deleteDeckProperties(int deckId) {
        // No null guard is needed here, since an int deck id cannot be null.
        write(() -> database.execSQL(DELETE_FOR_DECK, new Object[] {deckId}));
    }

    @Override
    public void deleteDeckProperties(List<Integer> deckIds) {
        if (deckIds == null || deckIds.isEmpty()) return;
        write(() -> {
            for (Integer deckId : deckIds) {
                // A null entry binds as NULL, and since deck_id = NULL is never true in SQL, it
                // deletes nothing.
                database.execSQL(DELETE_FOR_DECK, new Object[] {deckId});
            }
        });
    }

    @Override
    public void updateDeckProperties(Set<DeckProperty> deckProperties) {
        if (deckProperties == null || deckProperties.isEmpty()) return;
        write(() -> {
            for (DeckProperty property : deckProperties) {
                // Uses the plain update, so properties a deck does not have yet are not added,
                // unlike updateDeckProperty.
                database.execSQL(UPDATE, new Object[] {property.getPropertyValue(), property.getDeckID(), property.getPropertyKey().getNaturalKey()});
            }
        });
    }

    @Override
    public void updateDeckProperty(DeckProperty deckProperty) {
        if (deckProperty == null) return;
        // Goes through the three-argument form, so it inserts the row when it is missing.
        updateDeckProperty(deckProperty.getDeckID(), deckProperty.getPropertyKey(), deckProperty.getPropertyValue());
    }

    /**
     * Writes the value whether or not the deck had the property before.
     */
    @Override
    public void updateDeckProperty(int deckId, DeckPropertyKey deckPropertyKey, String newValue) {
        if (deckPropertyKey == null) return;
        // A null newValue is bound as SQL NULL by execSQL.
        write(() -> database.execSQL(INSERT_OR_REPLACE, new Object[] {deckId, deckPropertyKey.getNaturalKey(), newValue}));
    }
}
