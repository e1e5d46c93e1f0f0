/*
 * Tracks per-entity usage metrics for documents, scenes and elements, and answers the queries
 * built on them. recordAccess and recordUpdate hand their writes to a background executor as
 * AccessRecordTask jobs, which use the static DAO factories here and refresh the document-id list
 * held in cacheLazy. Reads gather candidate ids from repositories or from the scene table, then
 * query the metric tables in chunks so that no statement exceeds 999 bind arguments. The
 * repositories arrive as Koin lazies and are resolved on first use.
 */
package app.audio2;

import app.content3.ContentRepository2;

import app.content3.FlashcardRepository;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import challenge.ChallengeType;




import app.content2.ElementMetric;
import org.jw.jwlanguage.data.model.publication.EntityType;

import app.data.lesson.BaseDao;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ContentEntityMetricDao;
import app.data.lesson.SceneDao;


import app.content3.ContentRepository;
import app.content3.ContentRepository3;

import app.content3.MediaRepository;
import app.content3.ValueSource;

import executors.AppExecutors;

import app.content3.LanguageRepository;

import kotlin.Lazy;


import app.db.sqlite.SqliteHelpers;


import app.support.work.AppSupportKt;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Comparator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class ElementMetricStore implements DatabaseHelperB {

    public final Object elementDao = KoinJavaComponent.inject(ValueSource.class);

    public final Object documentDao;

    public final Object metricDao;

    public final Object sceneDao;

    public final Lazy cacheLazy;

    public ElementMetricStore() {
        this.documentDao = KoinJavaComponent.inject(ContentRepository2.class);
        this.metricDao = KoinJavaComponent.inject(FlashcardRepository.class);
        this.sceneDao = KoinJavaComponent.inject(ContentRepository.class);
        this.cacheLazy = LazyKt.lazy(ServiceFactory.LIST_PROVIDER);
    }

    /**
     * Each of these factories returns a new DAO instance on every call, so callers never share
     * one.
     */
    public static CmsFileDao newQueryHelper() {
        return new CmsFileDao(null, true, 2);
    }

    public static ContentEntityMetricDao newWriteHelper() {
        return new ContentEntityMetricDao(null, true, 0);
    }

    public static CmsFileDao newReadHelper() {
        return new CmsFileDao(null, true, 6);
    }

    /**
     * Returns an empty list when the id set is empty or when LanguageRepository reports the code
     * as a language code. Otherwise it returns the matching rows from every chunk.
     */
    public static ArrayList queryLatestElements(EntityType entityType, Set set, String languageCode, int limit) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        ContentEntityMetricDao contentEntityMetricDaoNewWriteHelper = newWriteHelper();
        Collection arrayList = new ArrayList();
        if (!set.isEmpty()) {
            if (((LanguageRepository) KoinJavaComponent.get(LanguageRepository.class)).isLanguageCode(languageCode)) {
                return (ArrayList) arrayList;
            }
            String strBuildQuery = new StringBuilder().append(ContentEntityMetricDao.SELECT_ALL).append(" where entityType = ? and languageCode = ?").toString();
            // 996 ids plus the entity type, the language code and the limit make 999 bind
            // arguments per query. For example, 2,000 ids run as chunks of 996, 996 and 8.
            Iterator it = CollectionsKt.chunked(new ArrayList(set), 996).iterator();
            while (it.hasNext()) {
                List list = (List) it.next();
                // The ordering and LIMIT apply per chunk. With more than 996 ids the combined list
                // can hold up to limit rows per chunk and is not ordered by accessCount as a whole.
                String chunkQuery = strBuildQuery + " and " + SqliteHelpers.buildStringInClause("entityId", list) + " order by accessCount limit ?";
                Collection arrayList2 = new ArrayList();
                // The bind order follows the SQL: the type key, then the language code, then the
                // ids for the IN list, and the limit last.
                arrayList2.add(entityType.getNaturalKey());
                arrayList2.add(languageCode);
                arrayList2.addAll(list);
                arrayList2.add(Integer.toString(limit));
                String[] strArr = (String[]) arrayList2.toArray(new String[0]);
                arrayList.addAll(contentEntityMetricDaoNewWriteHelper.queryList(chunkQuery, Arrays.copyOf(strArr, strArr.length)));
            }
        }
        return (ArrayList) arrayList;
    }

    /**
     * Picks a key whose count is below 1, choosing at random when several qualify. Otherwise it
     * takes the entry with the smallest value. An empty map makes Collections.min throw
     * NoSuchElementException.
     */
    public static ChallengeType pickLeastUsed(Map map) {
        Collection arrayList = new ArrayList();
        for (Object obj : (Iterable) map.entrySet()) {
            if (((Number) ((Map.Entry) obj).getValue()).intValue() < 1) {
                arrayList.add(obj);
            }
        }
        Iterable iterable = (List) arrayList;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Map.Entry) it.next()).getKey());
        }
        List list = arrayList2;
        // Example: {A=0, B=2, C=0} returns A or C at random, while {A=3, B=1} has no count below 1
        // and returns B. Collections.min keeps the first minimum it meets, so ties go to the
        // earliest entry in the map's iteration order.
        return !list.isEmpty() ? list.size() == 1 ? (ChallengeType) list.get(0) : (ChallengeType) list.get(new Random().nextInt(list.size())) : (ChallengeType) ((Map.Entry) Collections.min((Collection) map.entrySet(), (Comparator) Map.Entry.comparingByValue())).getKey();
    }

    public final void deleteElements(Set set) {
        if (set.isEmpty()) {
            return;
        }
        List list = CollectionsKt.toList((Iterable) set);
        BaseDao baseDao = newReadHelper();
        if (!list.isEmpty()) {
            // Whether a transaction opens depends on the DAO. When one does, all chunks commit
            // together or none do, because endTransaction rolls back unless
            // setTransactionSuccessful has run.
            boolean transactional = baseDao.useTransactions;
            SQLiteDatabase database = baseDao.database;
            try {
                if (transactional) {
                    SqliteHelpers.beginTransaction(database);
                }
                Iterator it = CollectionsKt.chunked((Iterable) list, 999).iterator();
                while (it.hasNext()) {
                    AudioInjections.getDatabase().deleteElementMetrics(database, (List) it.next());
                }
                if (transactional) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                // A failure is logged and not rethrown, so the entity metric rows below are still
                // deleted even when the ElementMetric delete failed.
                Timber.e(e);
            } finally {
                if (transactional) {
                    database.endTransaction();
                }
            }
        }
        // Removes the matching ELEMENT rows from the content-entity metric table, after the
        // transaction above has ended.
        newWriteHelper().deleteByEntityIds(EntityType.ELEMENT, list);
    }

    public final void recordAccess(EntityType entityType, String entityId, String languageCode) {
        // A blank id or language code is dropped without error. Otherwise the write happens later
        // on the background executor, and the caller does not wait for it.
        if (StringsKt.isBlank(entityId) || StringsKt.isBlank(languageCode)) {
            return;
        }
        // Mode 1 takes the access-count path and, for documents, also refreshes the cached id
        // list.
        AppExecutors.background.execute(new AccessRecordTask(this, entityType, entityId, languageCode, 1));
    }

    public final void recordUpdate(EntityType entityType, String entityId, String languageCode) {
        if (StringsKt.isBlank(entityId) || StringsKt.isBlank(languageCode)) {
            return;
        }
        // Mode 0 only stamps the install time on the row.
        AppExecutors.background.execute(new AccessRecordTask(this, entityType, entityId, languageCode, 0));
    }

    public final ValueSource getDao() {
        return (ValueSource) ((Lazy) this.elementDao).getValue();
    }

    public final TreeMap loadLatestMetrics(String languageCode, Set set) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        CmsFileDao contentEntityMetricDaoNewReadHelper = newReadHelper();
        TreeMap treeMap = new TreeMap();
        if (!set.isEmpty()) {
            // An empty set, or a code that LanguageRepository reports as a region code, gives an
            // empty map.
            if (((LanguageRepository) KoinJavaComponent.get(LanguageRepository.class)).isRegionCode(languageCode)) {
                return treeMap;
            }
            ArrayList arrayList = new ArrayList();
            // 998 ids plus the language code, added as the first bind argument, make 999 arguments
            // per query.
            Iterator it = CollectionsKt.chunked(new ArrayList(set), 998).iterator();
            while (it.hasNext()) {
                List list = (List) it.next();
                String str = CmsFileDao.SELECT_LATEST + "  where " + SqliteHelpers.buildStringInClause("LatestRecordsForLanguage.elementId", list);
                String strJ = str + " group by LatestRecordsForLanguage.languageCode, LatestRecordsForLanguage.elementId";
                // chunked yields fresh lists, so adding the code at index 0 leaves the caller's
                // set untouched and puts the code ahead of the ids.
                list.add(0, languageCode);
                String[] strArr = (String[]) list.toArray(new String[0]);
                arrayList.addAll(contentEntityMetricDaoNewReadHelper.queryLatest(strJ, Arrays.copyOf(strArr, strArr.length)));
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ElementMetric elementMetric = (ElementMetric) it2.next();
                // The TreeMap is keyed by elementId, so the result is sorted by id and a later row
                // for the same id replaces an earlier one.
                treeMap.put(elementMetric.elementId, elementMetric);
            }
        }
        return treeMap;
    }

    public final ArrayList queryDocuments(String languageCode, int limit) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        ContentRepository2 mediaRepository = (ContentRepository2) (MediaRepository) ((Lazy) this.documentDao).getValue();
        // The candidate ids come from the document repository's stored ids, with duplicates
        // removed by toSet.
        return queryLatestElements(EntityType.DOCUMENT, CollectionsKt.toSet(mediaRepository.getStoredIds()), languageCode, limit);
    }

    public final ArrayList queryScenes(String languageCode, int limit) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        EntityType entityType = EntityType.SCENE;
        ((ContentRepository3) (ContentRepository) ((Lazy) this.sceneDao).getValue()).getClass();
        Cursor cursor = null;
        BaseDao baseDao = new SceneDao(null, true, 1);
        // The skip-list set drops duplicate scene ids and keeps them sorted. A query failure is
        // logged and keeps whatever ids were read before it, possibly none.
        ConcurrentSkipListSet concurrentSkipListSet = new ConcurrentSkipListSet();
        try {
            cursor = baseDao.database.rawQuery(SceneDao.selectIds, null);
            while (cursor.moveToNext()) {
                concurrentSkipListSet.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return queryLatestElements(entityType, CollectionsKt.toSet(concurrentSkipListSet), languageCode, limit);
    }

    public final ArrayList queryDocumentsByLanguage(String languageCode, int limit) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        ContentEntityMetricDao contentEntityMetricDaoNewWriteHelper = newWriteHelper();
        EntityType.Companion entityTypeCompanion = EntityType.Companion;
        Collection arrayList = new ArrayList();
        // A code that LanguageRepository reports as a region code returns an empty list.
        if (!((LanguageRepository) KoinJavaComponent.get(LanguageRepository.class)).isRegionCode(languageCode)) {
            // Only a positive limit selects the LIMIT statement. Zero or negative means no limit.
            boolean hasLimit = limit > 0;
            String sql = ContentEntityMetricDao.SELECT_BY_TYPE_LANGUAGE;
            if (hasLimit) {
                sql = ContentEntityMetricDao.SELECT_BY_TYPE_LANGUAGE_LIMIT;
            }
            String[] strArr = new String[3];
            strArr[0] = "DOCUMENT";
            strArr[1] = languageCode;
            // Example: limit 10 binds DOCUMENT, the language code and "10". Limit -1 copies only
            // the first two entries, dropping the unused null slot so the argument count matches
            // the query without a limit.
            if (hasLimit) {
                strArr[2] = Integer.toString(limit);
                arrayList = contentEntityMetricDaoNewWriteHelper.queryList(sql, strArr);
            } else {
                arrayList = contentEntityMetricDaoNewWriteHelper.queryList(sql, Arrays.copyOf(strArr, 2));
            }
        }
        return (ArrayList) arrayList;
    }
}
