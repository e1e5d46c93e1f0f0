/*
 * Provides low-level SQLite helpers over two lazily opened databases, together with bulk deletes
 * by id. The deletes split id lists into chunks of 999, which keeps each statement within SQLite's
 * default bound-parameter limit, and they return the sum of rows removed across all chunks.
 * Construction also starts a background coroutine on the IO dispatcher. The table check, the
 * insert and the deletes all work on whatever database handle the caller passes in.
 */
package app.audio2;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;


import app.publication.PublicationDatabaseHelper;


import app.db.sqlite.SqliteHelpers;



import app.userdb.migration.UserDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ElementMetricDao implements KoinComponent {
    public final Lazy lazyHelper = LazyKt.lazy(ServiceFactory.CONTEXT_PROVIDER);
    public final Object injectedServiceLazy;
    public final Object injectedComponentLazy;
    public final Lazy clientLazy;
    public final Lazy pendingLazy;
    public final Lazy elementDbLazy;
    public final Lazy sceneDbLazy;

    public ElementMetricDao() {
        LazyThreadSafetyMode lazyThreadMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Both injected lazies initialise only once, under a lock, even when several threads read
        // them first.
        this.injectedServiceLazy = LazyKt.lazy(lazyThreadMode, new ServiceFactory(this, 2));
        this.injectedComponentLazy = LazyKt.lazy(lazyThreadMode, new ServiceFactory(this, 3));
        this.clientLazy = LazyKt.lazy(new ModuleFactory(this, 0));
        this.pendingLazy = LazyKt.lazy(new ModuleFactory(this, 2));
        // The element (metrics) database is the user database and the scene (content) database the
        // publication one, as getElementDatabase and getSceneDatabase cast them.
        this.elementDbLazy = LazyKt.lazy(new ModuleFactory(this, 3));
        this.sceneDbLazy = LazyKt.lazy(new ModuleFactory(this, 1));
        // GlobalScope ties the launched work to no lifecycle, and the constructor returns without
        // waiting for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new BootstrapContinuation(this, null));
    }

    /**
     * Deletes rows from table tableName whose whereColumnName is in idValues, and returns the total
     * deleted across all chunks. An empty list returns 0 without touching the database.
     */
    public final int deleteByIds(SQLiteDatabase db, String tableName, String whereColumnName, List<Integer> idValues) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(whereColumnName, "whereColumnName");
        int i = 0;
        if (idValues.isEmpty()) {
            return 0;
        }
        // Example: 2,500 ids become chunks of 999, 999 and 502. That gives three DELETE
        // statements, and their counts are summed.
        Iterator iterator = CollectionsKt.chunked((Iterable) idValues, 999).iterator();
        while (iterator.hasNext()) {
            List list = (List) iterator.next();
            String strBuildColumnInClause = SqliteHelpers.buildIntInClause(whereColumnName, list);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // SQLiteDatabase.delete takes only string bind arguments, so each id is converted
                // to its decimal text, in the same order as the chunk.
                arrayList.add(String.valueOf(((Number) it.next()).intValue()));
            }
            String[] strArr = (String[]) arrayList.toArray(new String[0]);
            i += db.delete(tableName, strBuildColumnInClause, Arrays.copyOf(strArr, strArr.length));
        }
        return i;
    }

    public final int deleteElementMetrics(SQLiteDatabase db, List<String> whereClauseValues) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(whereClauseValues, "whereClauseValues");
        int i = 0;
        if (whereClauseValues.isEmpty()) {
            return 0;
        }
        Iterator iterator = CollectionsKt.chunked((Iterable) whereClauseValues, 999).iterator();
        while (iterator.hasNext()) {
            List list = (List) iterator.next();
            // This uses the same 999 chunking as deleteByIds, but the element ids are already
            // strings and go in directly as bind arguments. It returns the total rows removed from
            // ElementMetric, or 0 for an empty list.
            String strBuildCastInClause = SqliteHelpers.buildStringInClause("elementId", list);
            String[] strArr = (String[]) list.toArray(new String[0]);
            i += db.delete("ElementMetric", strBuildCastInClause, Arrays.copyOf(strArr, strArr.length));
        }
        return i;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final long insertRow(SQLiteDatabase db, String table, ContentValues values) {
        Intrinsics.checkNotNullParameter(db, "db");
        // insertOrThrow raises SQLException on failure instead of returning -1, so any value
        // returned is a real row id.
        return db.insertOrThrow(table, null, values);
    }

    public final SQLiteDatabase getElementDatabase(boolean writable) {
        return writable ? ((UserDatabaseHelper) this.elementDbLazy.getValue()).getWritableDatabase() : ((UserDatabaseHelper) this.elementDbLazy.getValue()).getReadableDatabase();
    }

    public final SQLiteDatabase getSceneDatabase(boolean writable) {
        return writable ? ((PublicationDatabaseHelper) this.sceneDbLazy.getValue()).getWritableDatabase() : ((PublicationDatabaseHelper) this.sceneDbLazy.getValue()).getReadableDatabase();
    }

    public final boolean tableExists(SQLiteDatabase db, String tableName) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        // A blank or whitespace-only name answers false without querying.
        if (StringsKt.isBlank(tableName)) {
            return false;
        }
        String strConcat = "select count(*) from sqlite_master where type = 'table' and name = '" + tableName + "'";
        Cursor cursor = null;
        try {
            try {
                Cursor cursorRawQuery = db.rawQuery(strConcat, new String[0]);
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
                cursor = cursorRawQuery;
                // count(*) always yields one row. A count above zero means sqlite_master lists a
                // table with exactly that name.
                if (cursor.moveToNext()) {
                    return cursor.getInt(0) > 0;
                }
                return false;
            } catch (Exception e) {
                // Any failure is wrapped with the SQL text, logged, and rethrown unchecked through
                // sneakyThrow, so the method needs no throws clause.
                Exception exc = new Exception("Exception when executing SQL: '" + strConcat + "'", e);
                Timber.e(exc);
                throw sneakyThrow(exc);
            }
        } finally {
            // The cursor is required here; a failed query reports it as uninitialized.
            if (cursor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cursor");
                throw null;
            }
            cursor.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
