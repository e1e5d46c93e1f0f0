package org.jw.jwlanguage.data.dao.user.impl;

import android.database.sqlite.SQLiteDatabase;

import org.jw.jwlanguage.data.DataManagerFactory;

/**
 * Abstract class to manage common DAO attributes.
 */
public abstract class AbstractUserDAO {

  protected SQLiteDatabase database = null;
  /**
   * When false, the caller owns begin, commit and end of any transaction.
   */
  protected boolean manageTransaction = true;

  /**
   * Get the default database to use.  Gets a database from the database manager.
   * @return default database.
   */
  protected static SQLiteDatabase getDefaultDatabase ()
  {
    return DataManagerFactory.INSTANCE.getDatabaseManager ().getUserDatabase ();
  }

  /**
   * Constructor.
   * @param database database.
   * @param manageTransaction whether to manage transactions (true) or not (false).
   */
  protected AbstractUserDAO (SQLiteDatabase database, boolean manageTransaction)
  {
    // A null database falls back to the shared user database, so callers can pass null.
    this.database = database == null ? getDefaultDatabase () : database;
    this.manageTransaction = manageTransaction;
  }
}
