/*
 * Reads and writes FeaturedItem rows in an SQLite table through an injected ElementMetricDao that
 * supplies the database. getFeaturedItems returns up to a given number of rows ordered by
 * sortOrder, converting each with fromCursor and dropping rows whose feature type is unknown.
 * replaceAll writes a batch with one compiled REPLACE statement, optionally inside a single
 * transaction chosen at construction. Errors in both paths are logged rather than thrown.
 */
package featureditem.db;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import app.audio2.ElementMetricDao;
import app.db.sqlite.SqliteHelpers;
import kotlin.Lazy;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeaturedItemDao implements FeaturedItemDaoContract {

   /**
    * When true, replaceAll wraps every insert of a batch in one transaction; when false each
    * insert commits on its own.
    */
   public final boolean useTransaction;
   /**
    * The column order here fixes the positions 0 to 7 that fromCursor reads.
    */
   public final String selectPageQuery;
   /**
    * Parameters 1 to 7 match the bind calls in replaceAll; featuredItemId is not supplied.
    */
   public final String replaceQuery;
   public final String updateQuery;
   public final String deleteByIdQuery;
   public final String deleteByDisplayCountQuery;
   public final Object databaseProvider;

   public FeaturedItemDao(boolean useTransactions) {
      useTransaction = useTransactions;
      databaseProvider = KoinJavaComponent.inject(ElementMetricDao.class);
      selectPageQuery = "select featuredItemId, featureType, entityType, entityId, createdDatetime, displayCount, usedAsFirstItem, sortOrder from FeaturedItem order by sortOrder limit ?";
      replaceQuery = "replace into FeaturedItem(featureType, entityType, entityId, createdDatetime, displayCount, usedAsFirstItem, sortOrder) values (?, ?, ?, ?, ?, ?, ?)";
      updateQuery = "update FeaturedItem set displayCount = ?, usedAsFirstItem = ?, sortOrder = ? where featuredItemId = ?";
      deleteByIdQuery = "delete from FeaturedItem where featuredItemId = ?";
      deleteByDisplayCountQuery = "delete from FeaturedItem where displayCount > ?";
   }
   /**
    * Resolves the Koin lazy on first call and returns the same helper afterwards.
    */
   public final ElementMetricDao getDatabaseHelper() {
      return (ElementMetricDao) ((Lazy) databaseProvider).getValue();
   }
   @Override
   public final List getFeaturedItems(int maxResults) {
      Cursor cursor = null;
      String sql = selectPageQuery;
      // rawQuery only takes string arguments, so the limit goes in as text.
      String[] selectionArgs = {String.valueOf(maxResults)};
      List result = new ArrayList();
      try {
         SQLiteDatabase db = getDatabaseHelper().getElementDatabase(false);
         cursor = db.rawQuery(sql, selectionArgs);
         Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
         // A failure mid-read is logged and the rows gathered so far are still returned; a row
         // with an unknown feature type is just skipped.
         while (cursor.moveToNext()) {
            FeaturedItem item = fromCursor(cursor);
            if (item != null) {
               result.add(item);
            }
         }
      } catch (Exception e) {
         Timber.e(e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      // Returns a copy of the gathered rows, which is empty when nothing matched or the query
      // failed at once.
      return CollectionsKt.toList(result);
   }
   @Override
   public final void replaceAll(List items) {
      // An empty batch returns before the writable database is even requested.
      if (items.isEmpty()) {
         return;
      }
      SQLiteDatabase db = getDatabaseHelper().getElementDatabase(true);
      boolean useTransaction = this.useTransaction;
      SQLiteStatement stmt = null;
      try {
         if (useTransaction) {
            SqliteHelpers.beginTransaction(db);
         }
         stmt = db.compileStatement(replaceQuery);
         for (Object element : items) {
            FeaturedItem item = (FeaturedItem) element;
            // Every parameter is rebound for each row, so no value carries over from the previous
            // item.
            stmt.clearBindings();
            stmt.bindString(1, item.featureType.getNaturalKey());
            EntityType entityType = item.entityType;
            if (entityType != null) {
               stmt.bindString(2, entityType.getNaturalKey());
            } else {
               stmt.bindNull(2);
            }
            String entityId = item.entityId;
            // A null or blank entityId is stored as NULL, as is a null entityType above.
            if (entityId != null && !StringsKt.isBlank(entityId)) {
               stmt.bindString(3, entityId);
            } else {
               stmt.bindNull(3);
            }
            stmt.bindString(4, item.createdDatetime);
            stmt.bindLong(5, item.displayCount);
            // Stored as 1 or 0; fromCursor reads back only 1 as true.
            stmt.bindLong(6, item.usedAsFirstItem ? 1 : 0);
            stmt.bindLong(7, item.sortOrder);
            stmt.executeInsert();
         }
         // Reached only when every row was inserted; an exception skips it, so the transaction is
         // ended without being marked successful.
         if (useTransaction) {
            db.setTransactionSuccessful();
         }
      } catch (Exception e) {
         Timber.e(e);
      } finally {
         // With a transaction, SqliteHelpers.endTransaction receives the statement as well;
         // otherwise the statement is closed here if it was compiled.
         if (useTransaction) {
            SqliteHelpers.endTransaction(db, stmt);
         } else if (stmt != null) {
            stmt.close();
         }
      }
   }

   /**
    * Reads columns by position in selectPageQuery's order. A null featureType or createdDatetime
    * fails the checkNotNull calls, and a featureType that matches no entry yields null so the
    * caller skips the row. Example: a row whose usedAsFirstItem is 2 is read as false.
    */
   public static FeaturedItem fromCursor(Cursor cursor) {
      int featuredItemId = cursor.getInt(0);
      String featureType = cursor.getString(1);
      String entityType = cursor.getString(2);
      String entityId = cursor.getString(3);
      String createdDatetime = cursor.getString(4);
      int displayCount = cursor.getInt(5);
      int usedAsFirstItem = cursor.getInt(6);
      int sortOrder = cursor.getInt(7);

      Intrinsics.checkNotNull(featureType);
      // Feature types are matched by their stored value, ignoring case
      FeatureType typeOfFeature = null;
      Iterator iterator = FeatureType.getEntries().iterator();
      while (iterator.hasNext()) {
         FeatureType candidate = (FeatureType) iterator.next();
         if (candidate.getNaturalKey().equalsIgnoreCase(featureType)) {
            typeOfFeature = candidate;
            break;
         }
      }
      if (typeOfFeature == null) {
         return null;
      }

      EntityType type = EntityType.Companion.valueOfNaturalKey(entityType);
      Intrinsics.checkNotNull(createdDatetime);
      return new FeaturedItem(
            featuredItemId, typeOfFeature, type, entityId,
            createdDatetime, displayCount, usedAsFirstItem == 1, sortOrder
      );
   }
}
