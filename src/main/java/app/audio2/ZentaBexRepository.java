/*
 * Keeps audio sequences, rows of the ZentaBex table, and their playback items in SQLite, and
 * publishes the currently selected sequence through a BehaviorSubject. Each operation builds new
 * FlashcardDeckDao or ZentaBexItemDao instances, runs raw queries, and turns database exceptions
 * into Timber logs with a fallback such as 0, -1 or a partial list. Selecting writes the selected
 * flag for all rows and then emits on queue. ensureSelection decides which row becomes current. It
 * runs from the constructor and getSelected only when countSequences is at least 4, and after
 * pruneSequences removes a sequence.
 */
package app.audio2;

import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import timber.log.Timber;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

import app.database.queries.ZentaBexItemDao;
import app.database.queries.FlashcardDeckDao;
import app.database.schema.ZentaBexItemTable;
import app.db.sqlite.SqliteHelpers;
import app.deck.PlaybackSegment;
import app.deck.SortedSection;

import kotlin.jvm.internal.Intrinsics;

public final class ZentaBexRepository implements DetailsBinding, ZentaBexStore, ZentaBexSource {
    /**
     * Never empty: it starts with a placeholder and every later value comes from selectSequence
     * with an id above 0, so getValue is non-null.
     */
    public final BehaviorSubject queue;

    public ZentaBexRepository() {
        // The placeholder has id 0 and no items; an id below 1 is how getSelected tells that
        // nothing has been chosen yet.
        this.queue = BehaviorSubject.createDefault(new SortedSection(0, false, 0, true, CollectionsKt.emptyList()));
        if (countSequences() >= 4) {
            ensureSelection();
        }
    }

    /**
     * A new dao instance is built on every call; the repository keeps no reference to it.
     */
    public static FlashcardDeckDao sequenceDb() {
        return new FlashcardDeckDao(null, true, 1);
    }

    public static ZentaBexItemDao itemDb() {
        return new ZentaBexItemDao(null, true, 1);
    }

    /**
     * Inserts a sequence row with sortOrder one past the current maximum, attaches the given
     * segments to it and returns it reloaded from the database. If the maximum query fails,
     * lastSortOrder stays 0 and the new row gets order 1; with a current maximum of 7 it gets 8.
     */
    public final SortedSection createSequence(List list, boolean suggested) {
        FlashcardDeckDao zentaBexDb = sequenceDb();
        int lastSortOrder = 0;
        Cursor cursor = null;
        try {
            cursor = zentaBexDb.database.rawQuery(FlashcardDeckDao.SQL_MAX_AUDIO_SEQUENCE_ORDER, new String[0]);
            if (cursor.moveToNext()) {
                lastSortOrder = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        int newSequenceOrder = lastSortOrder + 1;
        int newId;
        synchronized (zentaBexDb) {
            try {
                ContentValues values = new ContentValues();
                values.put("suggested", Integer.valueOf(suggested ? 1 : 0));
                values.put("sortOrder", Integer.valueOf(newSequenceOrder));
                ElementMetricDao database = AudioInjections.getDatabase();
                SQLiteDatabase sqLiteDatabase = zentaBexDb.database;
                newId = (int) database.insertRow(sqLiteDatabase, "ZentaBex", values);
            } catch (Exception e) {
                Timber.e(e);
                // -1 marks a failed insert: no items are written, and if loadSequence(-1) returns
                // null the checkNotNull below throws NullPointerException.
                newId = -1;
            }
        }
        if (newId != -1 && CollectionsKt.any((Iterable) list)) {
            int position = 0;
            // Mutates the caller's segments: startTime carries the new sequence id, which loadAll
            // later groups by, index is reset to 0 and sortOrder follows list order, so three
            // segments get 0, 1 and 2.
            for (PlaybackSegment segment : (Iterable<PlaybackSegment>) list) {
                segment.index = 0;
                segment.startTime = newId;
                segment.sortOrder = position;
                position++;
            }
            itemDb().insertItems(list);
        }
        SortedSection loadSequence = loadSequence(newId);
        Intrinsics.checkNotNull(loadSequence);
        return loadSequence;
    }

    /**
     * Deletes sourceId as a sequence only when more than one sequence exists, sourceId is not the
     * id of a suggested sequence, and its row is found and not suggested; its items are removed
     * whenever it is not a suggested id. With suggested ids 1 and 2 and sourceId 5 naming a
     * non-suggested row, row 5 and its items go and a selection is made again; with sourceId 2
     * nothing changes.
     */
    public final void pruneSequences(int sourceId) {
        List candidateIds = CollectionsKt.listOf(Integer.valueOf(sourceId));
        if (candidateIds.isEmpty()) {
            return;
        }
        FlashcardDeckDao dbHelper = sequenceDb();
        int sequenceCount = 0;
        Cursor cursor = null;
        try {
            cursor = dbHelper.database.rawQuery(FlashcardDeckDao.SQL_COUNT_AUDIO_SEQUENCES, new String[0]);
            if (cursor.moveToNext()) {
                sequenceCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A failed count leaves sequenceCount at 0, which skips pruning.
        if (sequenceCount > 1) {
            List loadAll = loadAll();
            ArrayList<SortedSection> arrayList = new ArrayList<>();
            for (Object obj : loadAll) {
                if (((SortedSection) obj).suggested) {
                    arrayList.add((SortedSection) obj);
                }
            }
            ArrayList<Integer> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (SortedSection sortedSection : arrayList) {
                arrayList2.add(Integer.valueOf(sortedSection.id));
            }
            Set set = CollectionsKt.toSet(arrayList2);
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : (Iterable) candidateIds) {
                Number num = (Number) obj2;
                if (!set.contains(num.intValue())) {
                    arrayList3.add(obj2);
                }
            }
            List<Integer> orphanIds = CollectionsKt.distinct(arrayList3);
            if (!orphanIds.isEmpty()) {
                FlashcardDeckDao dbHelper2 = sequenceDb();
                ArrayList<Integer> arrayList4 = new ArrayList<>();
                for (Integer num2 : orphanIds) {
                    SortedSection found = dbHelper2.findZentaBex(num2);
                    if (found != null && !found.suggested) {
                        arrayList4.add(num2);
                    }
                }
                if (!arrayList4.isEmpty()) {
                    // deleteByIds returns the number of removed rows; a shortfall is only logged
                    // as a RuntimeException, never thrown.
                    int deleted = AudioInjections.getDatabase().deleteByIds(dbHelper2.database, "ZentaBex", "zentaBexID", arrayList4);
                    if (deleted != arrayList4.size()) {
                        Timber.e(new RuntimeException(new StringBuilder("Only ").append(deleted).append(" of ").append(arrayList4.size())
                                .append(" audio sequences were deleted!").toString()));
                    }
                }
                // Runs even when no row was deleted above, so leftover items for that id are still
                // cleared.
                itemDb().deleteBySequenceIds(orphanIds);
                // The deleted sequence may have been the selected one, so a current sequence is
                // chosen again from what remains.
                ensureSelection();
            }
        }
    }

    /**
     * Reads every sequence row, then attaches items fetched in batches and grouped by sequence id.
     * If the sequence query fails, the list keeps only the rows read before the error.
     */
    public final LinkedList loadAll() {
        FlashcardDeckDao zentaBexDb = sequenceDb();
        LinkedList<SortedSection> list = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = zentaBexDb.database.rawQuery(FlashcardDeckDao.SQL_ALL_AUDIO_SEQUENCES, null);
            while (cursor.moveToNext()) {
                list.add(FlashcardDeckDao.readZentaBex(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ZentaBexItemDao itemsDbHelper = itemDb();
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<SortedSection> it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList.add(Integer.valueOf(it2.next().id));
        }
        // Items grouped by their audio sequence id, loaded in chunks of 999 ids
        TreeMap treeMap = new TreeMap();
        if (!arrayList.isEmpty()) {
            // Batches keep each IN clause at 999 bound ids, SQLite's long-standing default
            // parameter limit; 2,100 sequences take three queries of 999, 999 and 102 ids.
            for (List idList : (Iterable<List>) (Iterable) CollectionsKt.chunked(arrayList, 999)) {
                ZentaBexItemTable column = ZentaBexItemTable.COLUMN_AUDIO_SEQUENCE_ID;
                String clause = SqliteHelpers.buildIntInClause(column.sqlName, idList);
                StringBuilder builder = new StringBuilder();
                // Ordering by sequence id then sort order means each grouped list is filled
                // already in sortOrder order.
                builder.append(ZentaBexItemDao.SQL_ALL_ITEMS).append(" where ").append(clause).append(" order by ");
                String query = builder.append(column.sqlName).append(", ")
                        .append(ZentaBexItemTable.COLUMN_SORT_ORDER.sqlName).toString();
                for (PlaybackSegment playbackSegment : (Iterable<PlaybackSegment>) itemsDbHelper.findSequenceItems(query, SqliteHelpers.toStringArray(idList))) {
                    // startTime holds the owning sequence id, as createSequence sets it, so it is
                    // the grouping key.
                    List items = (List) treeMap.get(playbackSegment.startTime);
                    if (items == null) {
                        items = new ArrayList();
                        treeMap.put(playbackSegment.startTime, items);
                    }
                    items.add(playbackSegment);
                }
            }
        }
        for (SortedSection sortedSection : list) {
            List items = (List) treeMap.get(sortedSection.id);
            if (items == null) {
                // Sequences without items get CollectionsKt.emptyList() instead of null.
                items = CollectionsKt.emptyList();
            }
            sortedSection.items = items;
        }
        return list;
    }

    /**
     * Returns null when no row has that id; otherwise the sequence with its items from
     * SQL_ITEMS_BY_SEQUENCE, bound to the id as a string.
     */
    public final SortedSection loadSequence(int sequenceId) {
        SortedSection sequence = sequenceDb().findZentaBex(sequenceId);
        if (sequence != null) {
            ZentaBexItemDao itemsDbHelper = itemDb();
            String[] strArr = {Integer.toString(sequenceId)};
            sequence.items = itemsDbHelper.findSequenceItems(ZentaBexItemDao.SQL_ITEMS_BY_SEQUENCE, strArr);
        }
        return sequence;
    }

    /**
     * Returns the first column of the first row of SQL_LAST_ITEM_ID, or 0 when the query returns
     * no row or fails.
     */
    public final int countItems() {
        ZentaBexItemDao itemsDbHelper = itemDb();
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = itemsDbHelper.database.rawQuery(ZentaBexItemDao.SQL_LAST_ITEM_ID, new String[0]);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Runs the suggested-count query with 1 bound as its single argument; 0 on no row or error,
     * which keeps the constructor and getSelected from running ensureSelection.
     */
    public final int countSequences() {
        FlashcardDeckDao zentaBexDb = sequenceDb();
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = zentaBexDb.database.rawQuery(FlashcardDeckDao.SQL_COUNT_SUGGESTED_AUDIO_SEQUENCES, new String[]{Integer.toString(1)});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the current selection. While it is still the id-0 placeholder and countSequences
     * reaches 4, it first runs ensureSelection and returns the new value; otherwise the
     * placeholder itself comes back.
     */
    public final SortedSection getSelected() {
        BehaviorSubject selection = this.queue;
        Object current = selection.getValue();
        Intrinsics.checkNotNull(current);
        SortedSection zentaBex = (SortedSection) current;
        if (zentaBex.id < 1 && countSequences() >= 4) {
            ensureSelection();
            Object updated = selection.getValue();
            Intrinsics.checkNotNull(updated);
            zentaBex = (SortedSection) updated;
        }
        return zentaBex;
    }

    /**
     * Makes the database flag and queue agree on one sequence; with no sequences at all, neither
     * is changed.
     */
    public final void ensureSelection() {
        List sequences = loadAll();
        int selectedCount = 0;
        Iterator it2 = sequences.iterator();
        while (it2.hasNext()) {
            // Counting throws through throwCountOverflow if the int count wraps negative.
            if (((SortedSection) it2.next()).selected && (selectedCount = selectedCount + 1) < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        if (selectedCount == 1) {
            // Exactly one sequence is marked as selected: make it the current one
            SortedSection manual = null;
            Iterator iterator = sequences.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                SortedSection next = (SortedSection) iterator.next();
                if (next.selected) {
                    manual = next;
                    break;
                }
            }
            Object obj = this.queue.getValue();
            Intrinsics.checkNotNull(obj);
            // Skips a redundant database write and emission when that sequence is already current.
            if (manual.id != ((SortedSection) obj).id) {
                selectSequence(manual);
            }
            return;
        }
        // Otherwise take the non-suggested sequence with the highest id,
        // falling back to the suggested sequence with the lowest id
        ArrayList<SortedSection> arrayList = new ArrayList<>();
        for (Object obj2 : sequences) {
            if (!((SortedSection) obj2).suggested) {
                arrayList.add((SortedSection) obj2);
            }
        }
        // Strict comparisons keep the first of equal ids. With non-suggested ids 3 and 9 and
        // suggested ids 1 and 2, 9 is chosen; with only the suggested ones, 1 is. This path also
        // runs when two or more rows are flagged, leaving one.
        SortedSection max = null;
        Iterator<SortedSection> maxIterator = arrayList.iterator();
        if (maxIterator.hasNext()) {
            max = maxIterator.next();
            int maxValue = max.id;
            while (maxIterator.hasNext()) {
                SortedSection next2 = maxIterator.next();
                int sortedValue = next2.id;
                if (maxValue < sortedValue) {
                    max = next2;
                    maxValue = sortedValue;
                }
            }
        }
        SortedSection candidate = max;
        if (candidate == null) {
            ArrayList<SortedSection> suggestedSequences = new ArrayList<>();
            for (Object obj3 : sequences) {
                if (((SortedSection) obj3).suggested) {
                    suggestedSequences.add((SortedSection) obj3);
                }
            }
            Iterator<SortedSection> minIterator = suggestedSequences.iterator();
            if (minIterator.hasNext()) {
                candidate = minIterator.next();
                int minValue = candidate.id;
                while (minIterator.hasNext()) {
                    SortedSection next3 = minIterator.next();
                    int sortedValue2 = next3.id;
                    if (minValue > sortedValue2) {
                        candidate = next3;
                        minValue = sortedValue2;
                    }
                }
            }
        }
        if (candidate != null) {
            selectSequence(candidate);
        }
    }

    /**
     * Ids of 0 or below are ignored, with no write and no emission.
     */
    public final void selectSequence(SortedSection selectedZentaBex) {
        int selectedId = selectedZentaBex.id;
        if (selectedId > 0) {
            FlashcardDeckDao dbHelper = sequenceDb();
            if (selectedId >= 1) {
                boolean useTransaction = dbHelper.useTransactions;
                SQLiteDatabase sQLiteDatabase = dbHelper.database;
                SQLiteStatement sQLiteStatement = null;
                try {
                    if (useTransaction) {
                        SqliteHelpers.beginTransaction(sQLiteDatabase);
                    }
                    String resetSql = FlashcardDeckDao.SQL_RESET_AUDIO_SEQUENCE_SELECTION;
                    // Clear the flag on every sequence, then set it on the chosen one
                    sQLiteStatement = sQLiteDatabase.compileStatement(resetSql);
                    sQLiteStatement.clearBindings();
                    sQLiteStatement.bindLong(1, 0L);
                    sQLiteStatement.executeUpdateDelete();
                    // The first statement is closed before reuse, so the finally block only has
                    // the second one to release.
                    sQLiteStatement.close();
                    sQLiteStatement = sQLiteDatabase.compileStatement(resetSql + " where zentaBexID = ?");
                    sQLiteStatement.clearBindings();
                    sQLiteStatement.bindLong(1, 1L);
                    sQLiteStatement.bindLong(2, selectedId);
                    sQLiteStatement.executeUpdateDelete();
                    // Reached only when both updates ran without throwing, so with transactions
                    // enabled a failure in either leaves the transaction unmarked as successful.
                    if (useTransaction) {
                        sQLiteDatabase.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    if (useTransaction) {
                        SqliteHelpers.endTransaction(sQLiteDatabase, sQLiteStatement);
                    } else if (sQLiteStatement != null) {
                        sQLiteStatement.close();
                    }
                }
            }
            // Emitted even when the database update threw and was only logged, so queue can differ
            // from the stored flag.
            this.queue.onNext(selectedZentaBex);
        }
    }
}
