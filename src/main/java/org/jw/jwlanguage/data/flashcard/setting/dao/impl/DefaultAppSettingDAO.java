/*
 * Stores and reads app settings in one table of the user database, where each row holds a type id,
 * a scope id, an int value and a deck id under its own app setting id. Callers share one instance
 * from getInstance. Reads open a readable database and run a raw query built once from the table's
 * column names. Each row becomes an AppSetting through AppSettingBuilder, with ids mapped back to
 * types and scopes by valueOfID. Batch inserts and updates reuse one compiled statement for every
 * item inside a transaction, which UserDatabase.endTransaction finishes; most failures go to
 * JWLExceptionUtils.handle instead of propagating.
 */
package org.jw.jwlanguage.data.flashcard.setting.dao.impl;

import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.COLUMN_APP_SETTING_ID;
import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.COLUMN_DECK_ID;
import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.COLUMN_INT_VALUE;
import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.COLUMN_SCOPE_ID;
import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.COLUMN_TYPE_ID;
import static org.jw.jwlanguage.data.flashcard.database.table.AppSettingTableAttribute.TABLE;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.dao.AppSettingDAO;
import org.jw.jwlanguage.data.flashcard.setting.impl.AppSettingBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * This class represents the default implementation
 * of the <code>AppSettingDAO</code> interface.
 *
 */
public class DefaultAppSettingDAO implements AppSettingDAO {

    /**
     * Column order matters: getAppSetting(int) reads type, scope, value and deck by position 0 to
     * 3, so reordering these columns would put values into the wrong fields.
     */
    protected static final String SELECT_APP_SETTING_BY_ID =
            "select " + COLUMN_TYPE_ID.getAttributeValue() + ", " +
            	COLUMN_SCOPE_ID.getAttributeValue() + ", " +
            	COLUMN_INT_VALUE.getAttributeValue() + ", " +
            	COLUMN_DECK_ID.getAttributeValue() + " from " +
            	TABLE.getAttributeValue() + " where " +
            	COLUMN_APP_SETTING_ID.getAttributeValue() + " = ?";

    /**
     * Shared by getAppSettings(AppSettingType) and getAppSetting(AppSettingType), which both read
     * id, scope, value and deck by position in this order.
     */
    protected static final String SELECT_APP_SETTING_BY_TYPE =
            "select " + COLUMN_APP_SETTING_ID.getAttributeValue() + ", " +
            	COLUMN_SCOPE_ID.getAttributeValue() + ", " +
            	COLUMN_INT_VALUE.getAttributeValue() + ", " +
            	COLUMN_DECK_ID.getAttributeValue() + " from " +
            	TABLE.getAttributeValue() + " where " +
            	COLUMN_TYPE_ID.getAttributeValue() + " = ?";

    /**
     * Read by getAppSettings(AppSettingScope) by position as id, type, value, deck.
     */
    protected static final String SELECT_APP_SETTING_BY_SCOPE =
            "select " + COLUMN_APP_SETTING_ID.getAttributeValue() + ", " +
            	COLUMN_TYPE_ID.getAttributeValue() + ", " +
            	COLUMN_INT_VALUE.getAttributeValue() + ", " +
            	COLUMN_DECK_ID.getAttributeValue() + " from " +
            	TABLE.getAttributeValue() + " where " +
            	COLUMN_SCOPE_ID.getAttributeValue() + " = ?";

    /**
     * Matches the deck's own rows in one scope plus every row of a second scope whatever its deck;
     * the parentheses keep the deck test bound to the first scope only. Parameters are deck id,
     * deck scope id, global scope id. The deck column is not selected, so callers fill it from
     * their argument.
     */
    protected static final String SELECT_FLASHCARD_SETTINGS_BY_DECK_ID =
            "select " + COLUMN_APP_SETTING_ID.getAttributeValue() + ", " +
	        	COLUMN_TYPE_ID.getAttributeValue() + ", " +
	        	COLUMN_SCOPE_ID.getAttributeValue() + ", " +
	        	COLUMN_INT_VALUE.getAttributeValue() + " from " +
	        	TABLE.getAttributeValue() + " where (" +
	        	COLUMN_DECK_ID.getAttributeValue() + " = ? and " +
	        	COLUMN_SCOPE_ID.getAttributeValue() + " = ?) or " +
	        	COLUMN_SCOPE_ID.getAttributeValue() + " = ?";
    
    /**
     * Unlike the flashcard query there is no global fallback here: only rows of the given deck in
     * the given scope match, with deck id then scope id as parameters.
     */
    protected static final String SELECT_AUDIO_SETTINGS_BY_DECK_ID =
            "select " + COLUMN_APP_SETTING_ID.getAttributeValue() + ", " +
	        	COLUMN_TYPE_ID.getAttributeValue() + ", " +
	        	COLUMN_SCOPE_ID.getAttributeValue() + ", " +
	        	COLUMN_INT_VALUE.getAttributeValue() + " from " +
	        	TABLE.getAttributeValue() + " where " +
	        	COLUMN_DECK_ID.getAttributeValue() + " = ? and " +
	        	COLUMN_SCOPE_ID.getAttributeValue() + " = ?";

    /**
     * Placeholders are bound in the order type, scope, value, deck; the app setting id is left for
     * the database to assign.
     */
    protected static final String INSERT_APP_SETTING = "insert into " + TABLE.getAttributeValue() +
    	"(" + COLUMN_TYPE_ID.getAttributeValue() + ", " +
    		COLUMN_SCOPE_ID.getAttributeValue() + ", " +
    		COLUMN_INT_VALUE.getAttributeValue() + ", " +
    		COLUMN_DECK_ID.getAttributeValue() + ") values (?, ?, ?, ?);";

    /**
     * Only the int value can change; type, scope and deck stay as inserted. Parameters are the new
     * value, then the app setting id.
     */
    protected static final String UPDATE_APP_SETTING =
            "update " + TABLE.getAttributeValue() +
            	" set " + COLUMN_INT_VALUE.getAttributeValue() + " = ? where " +
            	COLUMN_APP_SETTING_ID.getAttributeValue() + " = ?";


	/**
	 * The instance is created on the first call, when SingletonHolder is first loaded; class
	 * initialization in Java makes this lazy creation thread-safe without locking.
	 */
	public static AppSettingDAO getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Utility class which takes advantage of the Java guarantee
	 * that the static inner class won't be instantiated until needed.
	 *
	 */
	private static class SingletonHolder {
		public static final AppSettingDAO INSTANCE = new DefaultAppSettingDAO();
	}


	/**
	 * Constructor of the <code>DefaultAppSettingDAO</code> class.
	 * <p>It is private to disallow public class instantiation.
	 */
    private DefaultAppSettingDAO() {}


    // AppSettingDAO

	@Override
	public int insertAppSetting(AppSettingType type, AppSettingScope scope, int appSettingValue) {
		// Delegates with deck id 0, so a setting not tied to a deck stores 0 in the deck column.
		return insertAppSetting(type, scope, appSettingValue, 0);
	}

	@Override
	public int insertAppSetting(AppSettingType type, AppSettingScope scope, int appSettingValue, int deckID) {
		// Stays -1 when the insert throws, since the exception is handled below and this value is
		// then returned.
		int newID = -1;

		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_TYPE_ID.getAttributeValue(), type.getID());
			values.put(COLUMN_SCOPE_ID.getAttributeValue(), scope.getID());
			values.put(COLUMN_INT_VALUE.getAttributeValue(), appSettingValue);
            values.put(COLUMN_DECK_ID.getAttributeValue(), deckID);

			// The row id comes back as a long and is narrowed to int for the caller.
			newID = (int)UserDatabase.getInstance().doInsertOrThrow(
					TABLE.getAttributeValue(),
		            null,
		            values);
            JWLLogger.logDebug("Created new app setting " + newID);
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		}

		return newID;
	}

	/**
	 * This method alone is synchronized on the instance, so two batch inserts through it never
	 * interleave.
	 */
	@Override
	public synchronized List<Integer> insertAppSettings(List<AppSetting> appSettings) {
		List<Integer> newIDs = new ArrayList<Integer>();

		// A null or empty list returns an empty result without opening the database.
		if (appSettings == null || appSettings.isEmpty()) {
			return newIDs;
		}

		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;

		try {
			db = UserDatabase.getInstance().getWritableDatabase();
			// All rows of the batch are committed together or not at all.
			db.beginTransaction();

			// Compiled once and reused for each item; clearBindings on each pass drops the
			// previous item's values.
			stmt = db.compileStatement(INSERT_APP_SETTING);

			int index;

			for (AppSetting appSetting : appSettings) {
				stmt.clearBindings();
				// SQLite statement parameters are numbered from 1.
				index = 1;

		        stmt.bindLong(index++, appSetting.getType().getID());
		        stmt.bindLong(index++, appSetting.getScope().getID());
		        stmt.bindLong(index++, appSetting.getValue());
		        stmt.bindLong(index++, appSetting.getDeckID());

		        // Row ids are added in input order, so newIDs.get(i) belongs to
		        // appSettings.get(i).
		        newIDs.add((int)stmt.executeInsert());
			}

			// Reached only if every insert succeeded. On an exception the returned list is emptied,
			// since the rows are rolled back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			newIDs.clear();
			JWLExceptionUtils.handle(e);
		} finally {
			// Runs on both the success and the exception path, handing the statement and database
			// to UserDatabase to finish.
			UserDatabase.endTransaction(stmt, db);
		}

		return newIDs;
	}

	@Override
	public AppSetting getAppSetting(int appSettingID) {

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_APP_SETTING_BY_ID,
					new String[] { Integer.toString(appSettingID) });

			// Only the first matching row is read.
			if (cursor.moveToNext()) {
				// Columns are read by position in the SELECT_APP_SETTING_BY_ID order: type, scope,
				// value, deck.
				int index = 0;
				int typeID = cursor.getInt(index++);
				int scopeID = cursor.getInt(index++);
				int value = cursor.getInt(index++);
                int deckID = cursor.getInt(index++);

				return AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(AppSettingType.valueOfID(typeID))
						.withScope(AppSettingScope.valueOfID(scopeID))
						.withValue(value)
                        .withDeckID(deckID)
						.create();
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		// Reached when no row matched or when the query threw and was handled, so callers get an
		// exception rather than null.
		throw new IllegalArgumentException("Could not " +
				"get app setting for ID: " + appSettingID);
	}

	@Override
	public List<AppSetting> getAppSettings(AppSettingType type) {
		// Stays empty when nothing matches; if an exception is handled mid-loop, the rows read so
		// far are still returned.
		List<AppSetting> appSettings = new ArrayList<AppSetting>();

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_APP_SETTING_BY_TYPE,
					new String[] { Integer.toString(type.getID()) });

			while (cursor.moveToNext()) {
				int index = 0;
				int appSettingID = cursor.getInt(index++);
				int scopeID = cursor.getInt(index++);
                int value = cursor.getInt(index++);
				int deckID = cursor.getInt(index++);

				// The requested type is reused instead of being mapped from the row, since the
				// query already filters on it.
				appSettings.add(AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(type)
						.withScope(AppSettingScope.valueOfID(scopeID))
						.withValue(value)
                        .withDeckID(deckID)
						.create());
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return appSettings;
	}

	@Override
	public List<AppSetting> getAppSettings(AppSettingScope scope) {
		List<AppSetting> appSettings = new ArrayList<AppSetting>();

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_APP_SETTING_BY_SCOPE,
                    new String[] { Integer.toString(scope.getID()) });

			while (cursor.moveToNext()) {
				int index = 0;
				int appSettingID = cursor.getInt(index++);
				int typeID = cursor.getInt(index++);
				int value = cursor.getInt(index++);
                int deckID = cursor.getInt(index++);

				// The requested scope is reused, since every row returned has that scope id.
				appSettings.add(AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(AppSettingType.valueOfID(typeID))
						.withScope(scope)
						.withValue(value)
                        .withDeckID(deckID)
						.create());
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return appSettings;
	}

	@Override
	public AppSetting getAppSetting(AppSettingType appSettingType) {

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_APP_SETTING_BY_TYPE,
                    new String[] { Integer.toString(appSettingType.getID()) });

			// Only the first row is used; when several rows share the type, which one comes first
			// is not fixed because the query has no order clause.
			if (cursor.moveToNext()) {
				int index = 0;
				int appSettingID = cursor.getInt(index++);
				int scopeID = cursor.getInt(index++);
                int value = cursor.getInt(index++);
                int deckID = cursor.getInt(index++);

				return AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(appSettingType)
						.withScope(AppSettingScope.valueOfID(scopeID))
						.withValue(value)
                        .withDeckID(deckID)
						.create();
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		// As in getAppSetting(int), this is reached both when nothing matched and after a handled
		// exception.
		throw new IllegalArgumentException("Could not " +
				"get app setting for type: " + appSettingType.name());
	}

	@Override
	public Map<AppSettingType, AppSetting> getFlashcardSettingsForDeck(int deckID) {
		// A TreeMap keeps the entries sorted by type rather than by row order.
		Map<AppSettingType, AppSetting> appSettingsByType =
				new TreeMap<AppSettingType, AppSetting>();

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_FLASHCARD_SETTINGS_BY_DECK_ID,
                    new String[] {
                    		Integer.toString(deckID),
                    		Integer.toString(AppSettingScope.DECK_FLASHCARD.getID()),
                    		Integer.toString(AppSettingScope.GLOBAL_DECK.getID())
                    });

			// A type can arrive twice, once from the deck's own scope and once from the global
			// scope. A global row never replaces a row already kept, so the deck's own row wins.
			while (cursor.moveToNext()) {
				int index = 0;
				int appSettingID = cursor.getInt(index++);
				int appSettingTypeID = cursor.getInt(index++);
				int scopeID = cursor.getInt(index++);
                int value = cursor.getInt(index++);

                AppSettingType type = AppSettingType.valueOfID(appSettingTypeID);

                // Example: a type with a global value of 3 and a deck value of 5 yields 5 either
                // way; if the global row comes first, the deck row replaces it, and if the deck
                // row comes first, the global row is skipped here.
                if (scopeID == AppSettingScope.GLOBAL_DECK.getID() && appSettingsByType.containsKey(type)) {
                    continue;
                }

                // Every entry, global rows included, gets the requested deck id, since the query
                // does not return the stored deck column.
                appSettingsByType.put(type, AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(type)
						.withScope(AppSettingScope.valueOfID(scopeID))
						.withValue(value)
                        .withDeckID(deckID)
						.create());
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return appSettingsByType;
	}

	@Override
	public Map<AppSettingType, AppSetting> getAudioSettingsForDeck(int deckID) {
		Map<AppSettingType, AppSetting> appSettingsByType =
				new TreeMap<AppSettingType, AppSetting>();

		Cursor cursor = null;

		try {
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(
					SELECT_AUDIO_SETTINGS_BY_DECK_ID,
                    new String[] {
                    		Integer.toString(deckID),
                    		Integer.toString(AppSettingScope.DECK_AUDIO.getID())
                    });

			// No scope merging is needed here, since only the deck's own audio rows are selected;
			// a later row of the same type would replace an earlier one.
			while (cursor.moveToNext()) {
				int index = 0;
				int appSettingID = cursor.getInt(index++);
				int appSettingTypeID = cursor.getInt(index++);
				int scopeID = cursor.getInt(index++);
                int value = cursor.getInt(index++);

                AppSettingType type = AppSettingType.valueOfID(appSettingTypeID);

                appSettingsByType.put(type, AppSettingBuilder.createAppSetting()
						.withAppSettingID(appSettingID)
						.withType(type)
						.withScope(AppSettingScope.valueOfID(scopeID))
						.withValue(value)
                        .withDeckID(deckID)
						.create());
			}
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.closeCursor(cursor);
		}

		return appSettingsByType;
	}

    @Override
    public void updateAppSetting(AppSetting appSetting) {
    	// A one-item list sends a single update through the same transaction path as a batch.
    	updateAppSettings(Collections.singletonList(appSetting));
    }

	@Override
	public void updateAppSettings(List<AppSetting> appSettings) {
		// An empty list returns before the database is opened.
		if (appSettings.isEmpty()) {
			return;
		}

		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;

		int nbrRecordsAffected = 0;

		try {
			db = UserDatabase.getInstance().getWritableDatabase();
			db.beginTransaction();

			stmt = db.compileStatement(UPDATE_APP_SETTING);

			int index;

			for (AppSetting appSetting : appSettings) {
				stmt.clearBindings();
				index = 1;

				// Bound as value then id, matching the placeholder order of UPDATE_APP_SETTING.
				stmt.bindLong(index++, appSetting.getValue());
		        stmt.bindLong(index++, appSetting.getAppSettingID());

		        // An id with no row updates zero rows and raises no error.
		        nbrRecordsAffected += stmt.executeUpdateDelete();
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			JWLExceptionUtils.handle(e);
		} finally {
			UserDatabase.endTransaction(stmt, db);
		}
	}

    @Override
    public void deleteAppSetting(int appSettingID) {
        deleteAppSettings(Collections.singletonList(appSettingID));
    }

	@Override
	public void deleteAppSettings(List<Integer> appSettingIDs) {
        // Deletes the rows whose id column holds any of the given ids and returns how many went.
        int rowsAffected = UserDatabase.getInstance().doBatchDelete(
                TABLE.getAttributeValue(),
                COLUMN_APP_SETTING_ID.getAttributeValue(),
                appSettingIDs);

        // Example: ids [4, 7, 9] where 7 is already gone gives 2, reported as "Only 2 of 3"
        // through handle rather than thrown here; duplicate ids such as [4, 4] also trip this,
        // since one row counts once.
        if (rowsAffected != appSettingIDs.size()) {
            JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected +
                    " of " + appSettingIDs.size() + " app settings were deleted!"));
        }
	}

	@Override
	public void deleteAppSettingsForDecks(List<Integer> deckIDs) {
		// The count is not checked, since a deck may own any number of settings, including none.
		UserDatabase.getInstance().doBatchDelete(
				TABLE.getAttributeValue(),
				COLUMN_DECK_ID.getAttributeValue(),
				deckIDs);
	}
}
