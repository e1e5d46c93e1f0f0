/*
 * Runs one of two jobs on stored events for a single app id, chosen by mode, with service, appId
 * and params set by the caller after construction. Mode 0 stores the params bundle, then pages
 * through the app's raw_events rows by rowid, parses each blob, merges the params into the rebuilt
 * event, queues it on the event observer and writes each re-encoded event back over its row. With
 * an empty bundle, mode 0 instead deletes the app's events. Any other mode either stores the
 * bundle or, when it is empty and two settings allow it, deletes the events.
 */
package app.events;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import app.wrapper.EventMessage;
import app.wrapper.EventRecord;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.u2_2;

import common.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class EventBatchTask implements Runnable {

	public final int mode;
	/**
	 * Must be set before run; service and params are dereferenced without a null check.
	 */
	public EventService service;
	public String appId;
	public Bundle params;

	public EventBatchTask(int mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		switch(this.mode) {
			case 0: {
				EventService service = this.service;
				Bundle params = this.params;
				boolean empty = params.isEmpty();
				String name = this.appId;
				ObserveLoadingAction loadingAction = service.loadingAction;
				if(!empty) {
					DatabaseService databaseService = loadingAction.databaseService;
					ObserveLoadingAction.checkPresent(databaseService);
					databaseService.putEvent(name, params);
					databaseService = loadingAction.databaseService;
					ObserveLoadingAction.checkPresent(databaseService);
					// Worker thread and initialization are checked before the first query.
					databaseService.assertOnWorker();
					databaseService.checkInitialized();
					// Highest rowid read so far; each page asks for rows after it, so every
					// pass moves past the rows already handled.
					long eventId = -1;
					// Re-writes the stored raw events in batches of up to 1000 rows until none are left
					while(true) {
						ArrayList list_of_events = new ArrayList();
						String[] whereArgs = {
							name,
							String.valueOf(eventId)
						};
						Cursor cursor = null;
						try {
							// Asks for at most 1000 of this app's rows with rowid above eventId,
							// ordered by rowid, so each page comes back in increasing rowid order.
							cursor = databaseService.getWritableDatabase().query("raw_events", new String[] {
								"rowid",
								"name",
								"timestamp",
								"metadata_fingerprint",
								"data",
								"realtime"
							}, "app_id = ? and rowid > ?", whereArgs, null, null, "rowid", "1000");
							// An empty page or a query error returns, so
							// deleteAllEvents below is never reached once params was non-empty.
							if(!cursor.moveToFirst()) {
								return;
							}
							do {
								long last_id = cursor.getLong(0);
								// eventId advances before the blob is parsed, so a row that fails
								// to parse is still skipped by the next page.
								eventId = last_id;
								long fingerprint = cursor.getLong(3);
								// A stored realtime value of 1 means true; any other value reads
								// as false.
								boolean is_realtime = cursor.getLong(5) == 1L;
								byte[] message_bytes = cursor.getBlob(4);
								l2_2 EVENT;
								try {
									EVENT = (g1_2)CardPagerAdapter.mergeFrom(h1_2.D(), message_bytes);
								} catch(IOException e) {
									databaseService.getLogger().errorLog.log(ContentDocument.forName(name), e, "Data loss. Failed to merge raw event. appId");
									// In a do-while, continue jumps to moveToNext, so the
									// unparsable row is not added to the batch and is never
									// rewritten.
									continue;
								}
								String event_name = cursor.getString(1);
								// A null name column becomes an empty string before it is set on
								// the event.
								if(event_name == null)
									event_name = "";
								EVENT.d();
								h1_2.y((h1_2)EVENT.x, event_name);
								long ts = cursor.getLong(2);
								EVENT.d();
								h1_2.A(ts, (h1_2)EVENT.x);
								CardPagerAdapter eventStorage = databaseService.getEventStorage();
								h1_2 event = (h1_2)EVENT.b();
								Bundle eventParams = new Bundle();
								// Each parameter is copied by the first type that matches: double,
								// float, long, string, then a non-empty nested array; anything
								// else only logs a warning and is left out.
								Iterator paramsIterator = event.F().iterator();
								while(paramsIterator.hasNext()) {
									k1_2 next = (k1_2)paramsIterator.next();
									if(next.I()) {
										eventParams.putDouble(next.F(), next.q());
										continue;
									}
									if(next.J()) {
										eventParams.putFloat(next.F(), next.x());
										continue;
									}
									if(next.K()) {
										eventParams.putLong(next.F(), next.C());
										continue;
									}
									if(next.M()) {
										eventParams.putString(next.F(), next.G());
										continue;
									}
									if(!next.H().isEmpty()) {
										eventParams.putParcelableArray(next.F(), CardPagerAdapter.toBundleArray((u2_2)next.H()));
										continue;
									}
									eventStorage.getLogger().errorLog.warn(next, "Unexpected parameter type for parameter");
								}
								// The _o parameter carries the origin; it is taken out of the
								// params, and a missing one becomes an empty string.
								String origin = eventParams.getString("_o");
								eventParams.remove("_o");
								String eventName = event.E();
								EventRecord bundle = new EventRecord(event.C(), eventParams, eventName, origin == null ? "" : origin);
								EventObserver observer = databaseService.getEventObserver();
								Bundle temp = (Bundle)bundle.bundle;
								// Merges the caller's params into the rebuilt event's bundle
								// before it is queued.
								observer.attachParams(temp, params);
								observer = databaseService.getEventObserver();
								MeasurementSettings settings = ((AppMeasurementHost)databaseService.host).settings;
								// Queue limit is the per-app setting clamped to 25..100: a setting
								// of 500 gives 100, 10 gives 25, and 60 stays 60.
								observer.enqueue(bundle, Math.max(Math.min(settings.getInt(name, ContentEntityMetricComparisonKeys.MAX_BATCH), 100), 25));
								long realtime = ((h1_2)EVENT.x).B();
								// Keeps rowid, fingerprint and realtime flag so the rewrite below
								// targets the same row and writes those columns back unchanged.
								list_of_events.add(new RawEvent(last_id, fingerprint, is_realtime, realtime, bundle));
							} while(cursor.moveToNext());
						} catch(SQLiteException e) {
							databaseService.getLogger().errorLog.log(ContentDocument.forName(name), e, "Data loss. Error querying raw events. appId");
							return;
						} finally {
							if(cursor != null)
								cursor.close();
						}
						int num_events = list_of_events.size();
						for(int j = 0; j < num_events; j++) {
							RawEvent event = (RawEvent)list_of_events.get(j);
							String[] arguments = new String[1];
							EventRecord record = event.record;
							long rowId = event.rowId;
							String origin = (String)record.origin;
							Bundle eventParams = (Bundle)record.bundle;
							String eventName = (String)record.eventName;
							long ts = record.timestamp;
							long serverTime = event.serverTime;
							AppMeasurementHost host = (AppMeasurementHost)databaseService.host;
							// Rebuilds a message from the record and re-encodes it; name,
							// timestamp and fingerprint are taken from what was read.
							EventMessage message = new EventMessage(host, origin, name, eventName, ts, serverTime, eventParams);
							databaseService.assertOnWorker();
							databaseService.checkInitialized();
							String messageAppId = (String)message.appId;
							Preconditions.checkNotEmpty(messageAppId);
							byte[] bytes = databaseService.getEventStorage().encodeMessage(message).c();
							ContentValues contentValues = new ContentValues();
							contentValues.put("app_id", messageAppId);
							contentValues.put("name", (String)message.name);
							contentValues.put("timestamp", Long.valueOf(message.timestamp));
							contentValues.put("metadata_fingerprint", Long.valueOf(event.fingerprint));
							contentValues.put("data", bytes);
							contentValues.put("realtime", Integer.valueOf(event.realtime ? 1 : 0));
							try {
								SQLiteDatabase database = databaseService.getWritableDatabase();
								arguments[0] = String.valueOf(rowId);
								long updatedRows = database.update("raw_events", contentValues, "rowid = ?", arguments);
								// Exactly one row should change; any other count, including 0 when
								// the row no longer exists, is logged and the batch goes on.
								if(updatedRows != 1L)
									databaseService.getLogger().errorLog.log(ContentDocument.forName(messageAppId), updatedRows, "Failed to update raw event. appId, updatedRows");
							} catch(SQLiteException e) {
								// A failed update is logged and the remaining events in the page
								// are still written.
								databaseService.getLogger().errorLog.log(ContentDocument.forName(messageAppId), e, "Error updating raw event. appId");
							}
							if(rowId > eventId)
								eventId = rowId;
						}
					}
				}
				// Reached with an empty bundle: nothing is stored and the app's events are deleted
				// through deleteAllEvents.
				DatabaseService databaseService = loadingAction.databaseService;
				ObserveLoadingAction.checkPresent(databaseService);
				databaseService.deleteAllEvents(name);
				break;
			}
			default: {
				ObserveLoadingAction temp = this.service.loadingAction;
				boolean defer_empty = temp.getSettings().getBoolean(null, ContentEntityMetricComparisonKeys.DEFER_EMPTY_BUNDLE);
				boolean defer_enabled = temp.getSettings().getBoolean(null, ContentEntityMetricComparisonKeys.DEFER_BUNDLE_ENABLED);
				Bundle params = this.params;
				String name = this.appId;
				// Deletes only when the bundle is empty and both settings are true; an empty
				// bundle with DEFER_BUNDLE_ENABLED false is still stored.
				if(!(params.isEmpty() && defer_empty && defer_enabled)) {
					DatabaseService databaseService = temp.databaseService;
					ObserveLoadingAction.checkPresent(databaseService);
					databaseService.putEvent(name, params);
				} else {
					DatabaseService databaseService = temp.databaseService;
					ObserveLoadingAction.checkPresent(databaseService);
					databaseService.deleteAllEvents(name);
				}
			}
		}
	}

}
