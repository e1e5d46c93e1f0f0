/*
 * A Callable whose behaviour depends on which constructor set its mode. In mode 0, call returns
 * the Boolean that UpdateNotifier produces when run blocking. In mode 1, call first prunes stored
 * trigger URIs for the metadata's app id, using source and timestamp pairs from the bundle, then
 * reads the remaining rows back as a list. The three Object fields hold different types in each
 * mode, and each branch casts them accordingly.
 */
package app.deckbuilder;

import org.koin.java.KoinJavaComponent;

import kotlin.LazyKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;

import app.core.AppDefaults;
import app.core.ContentRepository;

import com.google.android.gms.internal.measurement.n4_2;

import continuations.CoroutineContexts;

import coroutines.CoroutineDispatchers;




import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.events.H_2;
import app.events.K_2;
import app.events.f1_2;
import app.events.g0_2;
import app.events.n1_2;
import app.events.t1_2;
import app.events.u_2;

public final class TriggerUriTask implements Callable {
    /**
     * 0 selects checkEnabled in call; 1, set only by the three-argument constructor, selects
     * pruning and reading trigger URIs.
     */
    public final int mode;
    /**
     * Mode 0: a Lazy built from StartupAction.contextGetter, so the Context is fetched on first
     * access. Mode 1: the metadata whose w field is the app id.
     */
    public final Object payload;
    /**
     * Mode 0: a Lazy AppDefaults. Mode 1: the Bundle holding uriSources and uriTimestamps, which
     * may be null.
     */
    public final Object sourceBundle;
    /**
     * Mode 0: a Lazy ContentRepository. Mode 1: the service whose b field supplies the measurement
     * object.
     */
    public final Object dataSource;

    public TriggerUriTask() {
        this.mode = 0;
        this.payload = LazyKt.lazy(StartupAction.contextGetter);
        this.sourceBundle = KoinJavaComponent.inject(AppDefaults.class);
        this.dataSource = KoinJavaComponent.inject(ContentRepository.class);
    }

    /**
     * Any exception from the blocking run, including one thrown inside UpdateNotifier, is logged
     * and becomes false, so callers always receive a non-null Boolean.
     */
    public Boolean checkEnabled() {
        boolean enabled;
        try {
            UpdateNotifier updateNotifier = new UpdateNotifier(this, null);
            enabled = ((Boolean) CoroutineDispatchers.runBlocking(CoroutineContexts.EMPTY, updateNotifier)).booleanValue();
        } catch (Exception e) {
            Timber.e(e);
            enabled = false;
        }
        return Boolean.valueOf(enabled);
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return checkEnabled();
            default:
                {
                    g0_2 service = (g0_2) this.dataSource;
                    service.b.b0();
                    n1_2 measurement = service.b;
                    measurement.C().W0();
                    n4_2.a();
                    x5.e_2 config = measurement.P();
                    t1_2 metadata = (t1_2) this.payload;
                    List list;
                    // Pruning and reading both happen only when the config check for this app id
                    // passes and the id is non-null. Otherwise a new empty ArrayList is returned.
                    if (config.j1(metadata.w, u_2.F0)) {
                        String appId = metadata.w;
                        if (appId != null) {
                            BaseBundle bundle = (Bundle) this.sourceBundle;
                            // A null bundle skips pruning but still reads the stored rows.
                            if (bundle != null) {
                                int[] intArray = bundle.getIntArray("uriSources");
                                long[] longArray = bundle.getLongArray("uriTimestamps");
                                if (intArray != null) {
                                    // Sources and timestamps are paired by index, so both arrays
                                    // must be present with equal length. A null or differently
                                    // sized timestamp array logs a mismatch and prunes nothing; a
                                    // null sources array skips pruning silently.
                                    if (longArray != null && longArray.length == intArray.length) {
                                        for (int index = 0; index < intArray.length; index++) {
                                            x5.i_2 store = measurement.y;
                                            n1_2.u(store);
                                            // The argument order must match the placeholders in
                                            // the where clause: app id, then source, then
                                            // timestamp.
                                            String[] selectionArgs = new String[3];
                                            selectionArgs[0] = appId;
                                            int source = intArray[index];
                                            long timestamp = longArray[index];
                                            // Throws for an empty app id before any database work.
                                            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
                                            store.W0();
                                            store.a1();
                                            try {
                                                SQLiteDatabase database = store.d1();
                                                selectionArgs[1] = String.valueOf(source);
                                                selectionArgs[2] = String.valueOf(timestamp);
                                                // Deletes this app's rows for the source at or
                                                // before the timestamp. For example, sources [1, 2]
                                                // with timestamps [100, 200] remove source-1 rows up
                                                // to 100 and source-2 rows up to 200, in two
                                                // separate deletes.
                                                int deleted = database.delete("trigger_uris",
                                                        "app_id=? and source=? and timestamp_millis<=?", selectionArgs);
                                                store.k0().J
                                                        .h("Pruned " + deleted
                                                        + " trigger URIs. appId, source, timestamp", appId, source, timestamp);
                                            } catch (SQLiteException e) {
                                                // A failed delete is logged and the loop moves on to
                                                // the next pair; neither the remaining pairs nor the
                                                // read below is aborted.
                                                H_2 logger = store.k0();
                                                K_2 loggedAppId = H_2.c1(appId);
                                                logger.B.e(loggedAppId, e, "Error pruning trigger URIs. appId");
                                            }
                                        }
                                    } else {
                                        measurement.k0().B.g("Uri sources and timestamps do not match");
                                    }
                                }
                            }
                            x5.i_2 store = measurement.y;
                            n1_2.u(store);
                            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
                            store.W0();
                            store.a1();
                            ArrayList triggerUris = new ArrayList<>();
                            list = triggerUris;
                            Cursor cursor = null;
                            try {
                                // Reads every remaining row for the app in rowid order.
                                cursor = store.d1().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?", new String[]{appId}, null, null, "rowid", null);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String string = cursor.getString(0);
                                        // A null URI column becomes an empty string, so every
                                        // entry holds a non-null URI.
                                        if (string == null) {
                                            string = "";
                                        }
                                        long timestamp = cursor.getLong(1);
                                        int source = cursor.getInt(2);
                                        // Entries are built as source, timestamp, URI, taken from
                                        // columns 2, 1 and 0 of the projection.
                                        triggerUris.add(new f1_2(source, timestamp, string));
                                    } while (cursor.moveToNext());
                                }
                            } catch (SQLiteException e) {
                                // On a query error, any partial results are discarded and an
                                // immutable empty list is returned instead.
                                store.k0().B.e(H_2.c1(appId), e, "Error querying trigger uris. appId");
                                list = Collections.emptyList();
                            } finally {
                                // The cursor is closed on every path, including after an
                                // exception.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            return list;
                        }
                    }
                    list = new ArrayList<>();
                    return list;
                }
        }
    }

    /**
     * Sets mode 1 and stores the three objects as given; they are used only when call runs.
     */
    public TriggerUriTask(g0_2 service, t1_2 metadata, Bundle bundle) {
        this.mode = 1;
        this.payload = metadata;
        this.sourceBundle = bundle;
        this.dataSource = service;
    }
}
