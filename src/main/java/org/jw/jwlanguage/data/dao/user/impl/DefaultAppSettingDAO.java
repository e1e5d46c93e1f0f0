/*
 * Reads and updates app setting rows in the user database, and maps each row to an AppSetting. The
 * query strings are built once from the table's column attributes. The getters bind a type or
 * scope ID and pass the query to buildOne or buildMany, which turn each row into a setting through
 * createFromCursor. Writes go through updateAppSettings, which runs every update of a batch on one
 * compiled statement, inside its own transaction only when manageTransaction is set.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.dao.user.AppSettingDAO;
import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.DatabaseUtil.beginTransaction;
import static org.jw.jwlanguage.data.database.DatabaseUtil.closeCursor;
import static org.jw.jwlanguage.data.database.DatabaseUtil.endTransaction;
import static org.jw.jwlanguage.data.database.user.table.AppSettingTableAttribute.COLUMN_APP_SETTING_ID;
import static org.jw.jwlanguage.data.database.user.table.AppSettingTableAttribute.COLUMN_INT_VALUE;
import static org.jw.jwlanguage.data.database.user.table.AppSettingTableAttribute.COLUMN_SCOPE_ID;
import static org.jw.jwlanguage.data.database.user.table.AppSettingTableAttribute.COLUMN_TYPE_ID;
import static org.jw.jwlanguage.data.database.user.table.AppSettingTableAttribute.TABLE;
import static org.jw.jwlanguage.data.model.user.AppSettingBuilder.createAppSetting;

/**
 * Default implementation of an {@link AppSettingDAO}.
 */
class DefaultAppSettingDAO extends AbstractUserDAO implements AppSettingDAO
{
  /**
   * The column order here fixes the indexes that createFromCursor reads: 0 is the ID, 1 the type,
   * 2 the scope and 3 the int value, so reordering one requires reordering the other.
   */
  private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
      "select " + COLUMN_APP_SETTING_ID.getAttributeValue () +
          ", " + COLUMN_TYPE_ID.getAttributeValue () +
          ", " + COLUMN_SCOPE_ID.getAttributeValue () +
          ", " + COLUMN_INT_VALUE.getAttributeValue () +
          " from " + TABLE.getAttributeValue ();

  private static final String SELECT_APP_SETTING_BY_TYPE =
      SELECT_ALL_COLUMNS_FROM_TABLE +
          " where " + COLUMN_TYPE_ID.getAttributeValue () +
          " = ?";

  private static final String SELECT_APP_SETTING_BY_SCOPE =
      SELECT_ALL_COLUMNS_FROM_TABLE +
          " where " + COLUMN_SCOPE_ID.getAttributeValue () +
          " = ?";

  /**
   * Only the int value changes; the type and scope of a row stay as stored. Parameter 1 is the new
   * value and parameter 2 the row ID.
   */
  private static final String UPDATE_APP_SETTING =
      "update " + TABLE.getAttributeValue () +
          " set " + COLUMN_INT_VALUE.getAttributeValue () +
          " = ? where " + COLUMN_APP_SETTING_ID.getAttributeValue () +
          " = ?";

  /**
   * Get a new instance using the default database and transaction management.
   * @return an {@link AppSettingDAO} instance.
   */
  public static AppSettingDAO getInstance () {
    // A null database makes the base constructor fall back to the user database from
    // DataManagerFactory.
    return getInstance (null, true);
  }

  /**
   * Get a new instance.
   * @param database database.
   * @param manageTransaction whether transactions are managed (true) or not (false).
   * @return an {@link AppSettingDAO} instance.
   */
  public static AppSettingDAO getInstance (SQLiteDatabase database, boolean manageTransaction)
  {
    return new DefaultAppSettingDAO (database, manageTransaction);
  }

  /**
   * Constructor.
   * @param database database.
   * @param manageTransaction whether transactions are managed (true) or not (false).
   */
  private DefaultAppSettingDAO (SQLiteDatabase database, boolean manageTransaction)
  {
    super (database, manageTransaction);
  }

  /**
   * Returns the first matching row only, or null when nothing matches or the query throws; the
   * exception is logged, not rethrown.
   */
  private AppSetting buildOne (String sql, String [] args)
  {
    AppSetting result = null;
    Cursor cursor = null;
    try
    {
      cursor = database.rawQuery (sql, args);
      if (cursor.moveToNext ())
      {
        result = createFromCursor (cursor);
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return result;
  }

  /**
   * If reading fails partway, the error is logged and the rows read so far are returned, so the
   * list may be partial; with no match it is empty.
   */
  private List<AppSetting> buildMany (String sql, String [] args)
  {
    List<AppSetting> result = new ArrayList<> ();
    Cursor cursor = null;
    try
    {
      cursor = database.rawQuery (sql, args);

      while (cursor.moveToNext ())
      {
        result.add (createFromCursor (cursor));
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return result;
  }

  /**
   * Stored type and scope IDs are mapped back to enums; for example, the row (5, 2, 1, 30) gives
   * setting ID 5 with type ID 2, scope ID 1 and value 30.
   */
  private AppSetting createFromCursor (Cursor cursor)
  {
    int appSettingID = cursor.getInt (0);
    int typeID = cursor.getInt (1);
    int scopeID = cursor.getInt (2);
    int intValue = cursor.getInt (3);

    return createAppSetting ()
        .withAppSettingID (appSettingID)
        .withType (AppSettingType.valueOfID (typeID))
        .withScope (AppSettingScope.valueOfID (scopeID))
        .withValue (intValue)
        .create ();
  }

  @Override
  public List<AppSetting> getAppSettings (AppSettingScope scope)
  {
    return buildMany (SELECT_APP_SETTING_BY_SCOPE, new String [] { Integer.toString (scope.getID ()) });
  }

  @Override
  public AppSetting getAppSetting (AppSettingType type)
  {
    return buildOne (SELECT_APP_SETTING_BY_TYPE, new String [] { Integer.toString (type.getID ()) });
  }

  @Override
  public void updateAppSetting (AppSetting appSetting)
  {
    // Wrapping the setting in a one-element list lets single and batch updates share the same
    // transaction path.
    updateAppSettings (Collections.singletonList (appSetting));
  }

  @Override
  public void updateAppSettings(List<AppSetting> appSettings)
  {
    // Returning early avoids starting a transaction or compiling a statement for no rows.
    if (appSettings.isEmpty ())
    {
      return;
    }

    SQLiteStatement statement = null;

    try
    {
      // When manageTransaction is false, the caller owns the transaction, and this method neither
      // commits nor ends it.
      if (manageTransaction)
      {
        beginTransaction (database);
      }

      statement = database.compileStatement (UPDATE_APP_SETTING);
      for (AppSetting appSetting : appSettings)
      {
        // Bindings are cleared first so that no value from the previous setting carries over.
        statement.clearBindings ();
        statement.bindLong (1, appSetting.getValue ());
        statement.bindLong (2, appSetting.getAppSettingID ());
        // An ID that matches no row updates nothing and raises no error.
        statement.executeUpdateDelete ();
      }

      if (manageTransaction)
      {
        // This is reached only if every update succeeded; after an exception the transaction ends
        // without it, so the whole batch rolls back.
        database.setTransactionSuccessful ();
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      if (manageTransaction)
      {
        endTransaction (statement, database);
      }
      else if (statement != null)
      {
        // The null check covers a failure before compileStatement assigned the statement.
        statement.close ();
      }
    }
  }
}
