/*
 * Keeps recent search texts in an SQLite FTS4 virtual table, FtsRecentQuery, inside the database
 * that the injected SearchIndexer returns for databaseName. The constructor creates that table and
 * a companion fts4aux table when they are missing. saveQuery calls searchQueries to find an
 * existing row with the same text. If one exists it refreshes that row's lastUsed; if not, it
 * inserts a new row stamped with the current time. loadRecent and searchQueries both return rows
 * newest first. All SQL is built from the shared columns list, so column order decides both
 * placeholder binding and cursor reading.
 */
package app.search.fts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.audio2.AudioInjections;
import app.db.sqlite.SqliteHelpers;
import timber.log.Timber;
import app.search2.RecentSearchQuery;

import search.SearchIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stores and retrieves recent search queries.
 *
 * Uses a full-text search index to manage the recent query texts. 
 */
public final class RecentQueryStore
{
  /**
   * Order matters: insertSql binds textContent then lastUsed, and both read loops take column 0 as
   * the text and column 1 as the timestamp, so reordering this list breaks reads and writes
   * together.
   */
  public final static List<String> columns = Arrays.asList( "textContent", "lastUsed" );
  /**
   * lastUsed is stored but excluded from the full-text index, so MATCH never looks at the
   * timestamp digits; it is written as a string of epoch milliseconds and parsed back with
   * Long.parseLong.
   */
  public final static List<String> unindexedColumns = Collections.singletonList( "lastUsed" );
  
  public final String databaseName;

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public RecentQueryStore( String databaseName )
  {
    this.databaseName = databaseName;

    try
    {
      // Read paths pass false here and write paths pass true; a null result is turned into an
      // exception so construction fails instead of leaving an unusable store.
      SQLiteDatabase database = ( (SearchIndexer) AudioInjections.getCollection() ).getDatabase( this.databaseName, true );
      if( database == null )
      {
        final String message = "Could not obtain search database for '" + this.databaseName + "'";
        throw new RuntimeException( message );
      }

      // Only FtsRecentQuery is checked; the terms table is created in the same branch and also
      // relies on "if not exists".
      boolean searchTableExists = AudioInjections.getDatabase().tableExists( database, "FtsRecentQuery" );
      if( !searchTableExists )
      {
        String createTable = createTableSql();
        database.execSQL( createTable );

        // fts4aux exposes the term index of FtsRecentQuery as a queryable table of terms.
        String createRecentQueryTerms = ( "create virtual table if not exists FtsRecentQueryTerms " ) + "using fts4aux(FtsRecentQuery)";
        database.execSQL( createRecentQueryTerms );
      }
    }
    catch( Exception e )
    {
      // The failure is logged and rethrown, so a store is never constructed without its table.
      final String message = "Exception when creating %s";
      Timber.e( e, message, "FtsRecentQuery" );
      throw e;
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public final String createTableSql()
  {
    // With tokenizer T the finished statement reads: create virtual table if not exists
    // FtsRecentQuery using fts4(textContent, lastUsed, tokenize=T, notindexed=lastUsed,
    // prefix="1,3").
    String sql = "create virtual table if not exists FtsRecentQuery using fts4(" + org.apache.commons.lang3.StringUtils.join( columns, ", " );

    // The tokenizer is chosen per database name by the SearchIndexer, so the index is tokenized
    // the same way as the other search tables in that database.
    String tokenizer = ( (SearchIndexer) AudioInjections.getCollection() ).getTokenizer( this.databaseName );
    String fts3tokenizer = ( "tokenize=" + tokenizer );
    sql = ( sql + ", " + fts3tokenizer );

    for( String unindexedColumn : unindexedColumns )
    {
      sql = ( sql + ", notindexed=" + unindexedColumn );
    }

    // FTS4 builds extra indexes for 1- and 3-character prefixes, which serve the trailing-*
    // queries that searchQueries produces.
    sql = ( sql + ", prefix=" + "\"1,3\"" );
    sql = ( sql + ")" );
    return sql;
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public final ArrayList<RecentSearchQuery> loadRecent( int limit )
  {
    // Returns at most limit rows, newest lastUsed first; on any error it logs and returns the rows
    // collected so far, possibly none.
    ArrayList<RecentSearchQuery> results = new ArrayList<RecentSearchQuery>();

    Cursor cursor = null;
    try
    {
      SQLiteDatabase database = ( (SearchIndexer) AudioInjections.getCollection() ).getDatabase( this.databaseName, false );
      cursor = database.rawQuery( recentSql(), new String[] { Integer.toString( limit ) } );
      while( cursor.moveToNext() )
      {
        int columnIndex = 0;
        String textContent = cursor.getString( columnIndex++ );
        // A timestamp that does not parse throws here, which ends the loop through the catch and
        // leaves a partial list.
        long lastUsed = Long.parseLong( cursor.getString( columnIndex++ ) );
        results.add( new RecentSearchQuery( textContent, lastUsed ) );
      }
    }
    catch( Exception e )
    {
      Timber.e( e );
    }
    finally
    {
      if( cursor != null )
        cursor.close();
    }

    return results;
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public final void saveQuery( String query )
  {
    // Null and empty text are ignored, so no blank entry is ever stored.
    if( org.apache.commons.lang3.StringUtils.isEmpty( query ) )
      return;

    // The search is a prefix MATCH, which can return several rows, so the loop below keeps only a
    // row whose text equals the query exactly. Integer.MAX_VALUE keeps that row from being cut off
    // by the limit.
    ArrayList<RecentSearchQuery> previousQueries = searchQueries( query, Integer.MAX_VALUE );
    RecentSearchQuery previousQuery = null;
    for( RecentSearchQuery candidate : previousQueries )
    {
      if( query.equals( candidate.term ) )
      {
        previousQuery = candidate;
        break;
      }
    }
    if( previousQuery != null )
    {
      // update timestamp for previous entry, so that it'll be reloaded first next time.
      SQLiteStatement statement = null;
      SQLiteDatabase database = null;

      String textContent = previousQuery.term;
      try
      {
        database = ( (SearchIndexer) AudioInjections.getCollection() ).getDatabase( this.databaseName, true );
        SqliteHelpers.beginTransaction( database );

        // Plain equality rather than MATCH, so only rows whose whole text is identical get the new
        // timestamp.
        String updateSql = "update FtsRecentQuery set lastUsed = ? " + "where textContent = ?";
        statement = database.compileStatement( updateSql );
        statement.clearBindings();

        // assign parameters.
        int token = 1;
        // Bound as a string, matching the way the read paths parse lastUsed back.
        statement.bindString( token++, Long.toString( System.currentTimeMillis() ) );
        statement.bindString( token++, textContent );

        int rowsUpdated = statement.executeUpdateDelete();
        if( rowsUpdated > 0 )
          Timber.i( "Updated timestamp for recent search query '" + textContent + "'" );

        // Marked successful only when no exception occurred; SqliteHelpers.endTransaction in the
        // finally block receives the database and the statement whether or not this line ran.
        database.setTransactionSuccessful();
      }
      catch( Exception e )
      {
        Timber.e( e );
      }
      finally
      {
        SqliteHelpers.endTransaction( database, statement );
      }
    }

    // insert query if it doesn't already exist.
    else if( !org.apache.commons.lang3.StringUtils.isEmpty( query ) )
    {
      SQLiteStatement statement = null;
      SQLiteDatabase database = null;
      try
      {
        database = ( (SearchIndexer) AudioInjections.getCollection() ).getDatabase( this.databaseName, true );
        SqliteHelpers.beginTransaction( database );

        String insertSql = insertSql();
        statement = database.compileStatement( insertSql );
        statement.clearBindings();

        // assign parameters.
        int token = 1;
        // Binding order follows columns: text first, then the timestamp.
        statement.bindString( token++, query );
        statement.bindString( token++, Long.toString( System.currentTimeMillis() ) );

        // executeInsert returns the new rowid, or -1 on failure, not a row count, so the log line
        // runs only when a row was written.
        long rowsInserted = statement.executeInsert();
        if( rowsInserted > 0 )
        {
          Timber.i( "Inserted recent search query '" + query + "'" );
        }

        database.setTransactionSuccessful();
      }
      catch( Exception e )
      {
        Timber.e( e );
      }
      finally
      {
        SqliteHelpers.endTransaction( database, statement );
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public final ArrayList<RecentSearchQuery> searchQueries( String query, int limit )
  {
    // Returns up to limit rows whose text matches query as an FTS expression, newest first; empty
    // input or any error gives an empty or partial list.
    ArrayList<RecentSearchQuery> results = new ArrayList<RecentSearchQuery>();

    if( org.apache.commons.lang3.StringUtils.isEmpty( query ) )
      return results;

    // Example: "rock%" becomes "rock*". "rock" gets a trailing star and becomes "rock*". "ro*ck"
    // is left as it is.
    if( query.contains( "%" ) )
    {
      // % is accepted as a wildcard and mapped to the full-text search wildcard.
      query = query.replaceAll( "%", "*" );
    }
    else
    {
      if( !query.contains( "*" ) )
        query += "*";
    }

    String currentSearch = query;
    Cursor cursor = null;

    try
    {
      SQLiteDatabase database = ( (SearchIndexer) AudioInjections.getCollection() ).getDatabase( this.databaseName, false );

      String sql = searchSql();
      // The expression is bound as the MATCH argument and the limit as text for the limit
      // placeholder.
      cursor = database.rawQuery( sql, new String[] { currentSearch, Integer.toString( limit ) } );
      while( cursor.moveToNext() )
      {
        int columnIndex = 0;
        String textContent = cursor.getString( columnIndex++ );
        long lastUsed = Long.parseLong( cursor.getString( columnIndex++ ) );
        results.add( new RecentSearchQuery( textContent, lastUsed ) );
      }
    }
    catch( Exception e )
    {
      Timber.e( e );
    }
    finally
    {
      if( cursor != null )
        cursor.close();
    }

    return results;
  }


  //--------------------------------------------------------------------------------------------------------------------------------------------
  public static String insertSql()
  {
    // Produces "replace into FtsRecentQuery(textContent, lastUsed) values (?, ?)", with one
    // placeholder per entry in columns.
    String sql = "replace into FtsRecentQuery" + "(" + org.apache.commons.lang3.StringUtils.join( columns, ", " );
    sql = ( sql + ")" );
    sql = ( sql + " values " );

    sql = ( sql + "(" );
    ArrayList<String> tokens = new ArrayList<String>();
    for( int i = 0; i < columns.size(); i++ )
    {
      tokens.add( "?" );
    }
    sql = ( sql + org.apache.commons.lang3.StringUtils.join( tokens, ", " ) );
    sql = ( sql + ")" );
    return sql;
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public static String searchSql()
  {
    // Produces "select textContent, lastUsed from FtsRecentQuery where textContent match ? order
    // by lastUsed desc  limit ?", with the expression bound first and the limit second.
    String sql = "select " + org.apache.commons.lang3.StringUtils.join( columns, ", " );
    sql = ( sql + " from FtsRecentQuery" );
    sql = ( sql + " where textContent" + " match ?" );
    sql = ( sql + " order by lastUsed desc" + " " );    
    sql = ( sql + " limit ?" );
    return sql;
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------
  public static String recentSql()
  {
    // Same as searchSql without the MATCH filter, so limit is the only parameter.
    String sql = "select " + org.apache.commons.lang3.StringUtils.join( columns, ", " );
    sql = ( sql + " from FtsRecentQuery" );
    sql = ( sql + " order by lastUsed desc" + " " );    
    sql = ( sql + " limit ?" );
    return sql;
  }
}
