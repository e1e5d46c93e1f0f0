/*
 * Records one use of a content entity in the metric table, on whichever thread runs the task. The
 * mode picks the work: 0 stamps the install time, and any other value stamps the last-access time
 * and raises the access count. Either way the row is looked up by type, id and language code,
 * updated if found, and inserted as a new one-row list if not. For documents, an access also
 * rebuilds the document-id list held in the store's cacheLazy state flow and replaces the flow's
 * value with it.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.EntityType;

import app.data.lesson.ContentEntityMetricDao;

import app.content3.LanguageRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class AccessRecordTask implements Runnable {
    /**
     * 0 selects the install-time path. ElementMetricStore passes 0 from recordUpdate and 1 from
     * recordAccess.
     */
    public final int mode;
    public final EntityType entityType;
    public final String entityId;
    public final String languageCode;
    public final ElementMetricStore store;

    public AccessRecordTask(ElementMetricStore elementMetricStore, EntityType entityType, String entityId, String languageCode, int mode) {
        this.mode = mode;
        this.store = elementMetricStore;
        this.entityType = entityType;
        this.entityId = entityId;
        this.languageCode = languageCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.store, "this$0");
                String str = this.entityId;
                Intrinsics.checkNotNullParameter(str, "$entityId");
                String str2 = this.languageCode;
                Intrinsics.checkNotNullParameter(str2, "$languageCode");
                // The timestamp is a fixed 14-digit, year-first string, so stored values compare
                // in time order as plain text. Locale.US keeps the digits ASCII whatever the
                // device locale is.
                String str3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                Intrinsics.checkNotNullExpressionValue(str3, "format(...)");
                // Each newWriteHelper call builds a fresh DAO, so the lookup and the later write
                // use separate instances.
                ContentEntityMetricDao contentEntityMetricDaoNewWriteHelper = ElementMetricStore.newWriteHelper();
                EntityType entityType = this.entityType;
                ContentEntityMetric byKey = contentEntityMetricDaoNewWriteHelper.findByKey(entityType, str, str2);
                if (byKey != null) {
                    byKey.setInstalledDatetime(str3);
                    ElementMetricStore.newWriteHelper().update(byKey);
                    return;
                }
                ContentEntityMetric.Companion.getClass();
                // No row exists yet, so a new metric is created for the same key and gets only the
                // install time.
                ContentEntityMetric contentEntityMetricCreateMetric = ContentEntityMetric.Companion.create(entityType, str, str2);
                contentEntityMetricCreateMetric.setInstalledDatetime(str3);
                ElementMetricStore.newWriteHelper().insertAll(Collections.singletonList(contentEntityMetricCreateMetric));
                return;
            default:
                ElementMetricStore elementMetricStore = this.store;
                Intrinsics.checkNotNullParameter(elementMetricStore, "this$0");
                String str4 = this.entityId;
                Intrinsics.checkNotNullParameter(str4, "$entityId");
                String str5 = this.languageCode;
                Intrinsics.checkNotNullParameter(str5, "$languageCode");
                String str6 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                Intrinsics.checkNotNullExpressionValue(str6, "format(...)");
                ContentEntityMetricDao contentEntityMetricDaoNewWriteHelper2 = ElementMetricStore.newWriteHelper();
                EntityType entityType2 = this.entityType;
                ContentEntityMetric byKey2 = contentEntityMetricDaoNewWriteHelper2.findByKey(entityType2, str4, str5);
                if (byKey2 != null) {
                    byKey2.setLastAccessedDatetime(str6);
                    // An existing row adds one to its stored count, so 4 becomes 5. A new row
                    // below starts at 1.
                    byKey2.setAccessCount(byKey2.getAccessCount() + 1);
                    ElementMetricStore.newWriteHelper().update(byKey2);
                } else {
                    ContentEntityMetric.Companion.getClass();
                    ContentEntityMetric contentEntityMetricCreateMetric2 = ContentEntityMetric.Companion.create(entityType2, str4, str5);
                    contentEntityMetricCreateMetric2.setLastAccessedDatetime(str6);
                    contentEntityMetricCreateMetric2.setAccessCount(1);
                    ElementMetricStore.newWriteHelper().insertAll(Collections.singletonList(contentEntityMetricCreateMetric2));
                }
                // Only document accesses refresh the cache. Scenes, elements and other types stop
                // after the write.
                if (entityType2 == EntityType.DOCUMENT) {
                    // Replace the cached document ids until the compare-and-set succeeds.
                    MutableStateFlow stateFlowRef = (MutableStateFlow) elementMetricStore.cacheLazy.getValue();
                    MutableStateFlow atomicStateRef;
                    Object value;
                    ArrayList arrayList;
                    do {
                        atomicStateRef = stateFlowRef;
                        value = atomicStateRef.getValue();
                        app.content3.LanguageRepository tapActions = (app.content3.LanguageRepository) elementMetricStore.getDao();
                        // A limit of -1 makes queryDocumentsByLanguage run its query without
                        // LIMIT. The query is repeated on every retry, so the list that is finally
                        // set comes from fresh rows.
                        Iterable iterableQueryDocumentsByLanguage = elementMetricStore.queryDocumentsByLanguage(tapActions.getRegionCode(), -1);
                        arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableQueryDocumentsByLanguage, 10));
                        Iterator it = iterableQueryDocumentsByLanguage.iterator();
                        while (it.hasNext()) {
                            // Only the entity ids are kept in the cached list, not the whole
                            // metric rows.
                            arrayList.add(((ContentEntityMetric) it.next()).getEntityId());
                        }
                    } while (!atomicStateRef.compareAndSet(value, arrayList));
                }
                return;
        }
    }
}
