/*
 * Builds a shuffled list of recommended document ids for each DocumentKind and caches both
 * results. Phrase picks walk the language tree by category and take at most two ids per category.
 * Picture picks take the picture books of the current language and region, at most eight in all.
 * Both read usage metrics for the region and then fill slots in a fixed order: unused available,
 * unused unavailable, used available, and used unavailable, with the last two in sorted usage
 * order. Excluded documents never enter any bucket, and the dependencies come from shared static
 * Koin lazies.
 */
package app.content3;

import kotlin.collections.MapsKt;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;

import app.audio2.ElementMetricStore;
import app.cache.ComputingLruCache;
import app.content2.CategoryNode;
import app.content2.CategoryTranslation;
import app.content2.CategoryTreeUtils;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import app.content2.Document2;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.data.lesson.CmsFileDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
  Provides cached recommendation lists (phrases or pictures).
*/
public final class RecommendationProvider extends ComputingLruCache {

    /**
     * Capacity 2 matches the two DocumentKind keys.
     */
    public static final RecommendationProvider INSTANCE = new RecommendationProvider(2);

    /**
     * Each lazy is cast back to Lazy when used: phraseDataLazy gives ExcludedContentRepository,
     * settingsLazy gives LanguageRepository, historyLazy gives TranslationRepository, and
     * searchLazy gives ElementMetricStore.
     */
    public static final Object phraseDataLazy =
        KoinJavaComponent.inject(ExcludedContentRepository.class);
    public static final Object settingsLazy =
        KoinJavaComponent.inject(LanguageRepository.class);
    public static final Object historyLazy =
        KoinJavaComponent.inject(TranslationRepository.class);
    public static final Object searchLazy =
        KoinJavaComponent.inject(ElementMetricStore.class);

    @Override
    public final Object compute(Object value) {
        DocumentKind type = (DocumentKind) value;

        // A null key throws NullPointerException at the switch; every kind other than
        // PICTURE_DOCUMENTS computes phrases.
        switch (type) {
            case PICTURE_DOCUMENTS:
                return collectPictures();
            default:
                return collectPhrases();
        }
    }

    /// Assemble recommended phrase ids, up to two per category, based on usage.
    private List collectPhrases() {
        // Collects ids across all categories and is shared by every step's duplicate check.
        ArrayList result = new ArrayList();

        LanguageRepository settings = (LanguageRepository) ((Lazy) settingsLazy).getValue();
        String region = settings.getRegionCode();
        ElementMetricStore analytics = (ElementMetricStore) ((Lazy) searchLazy).getValue();
        // Metrics come from the analytics store for the current region code.
        List metrics = analytics.queryDocumentsByLanguage(region, -1);
        // This sorted metric list is both the source of used ids and the order used by steps 3 and
        // 4.
        List sortedUsage = CollectionsKt.sortedWith(metrics, new app.analytics.AnalyticsSortComparator(15));

        Iterable sortedUsageIterable = (Iterable) sortedUsage;
        ArrayList tmp = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedUsageIterable, 10));
        for (Object o : sortedUsageIterable) {
            ContentEntityMetric metric = (ContentEntityMetric) o;
            tmp.add(metric.getEntityId());
        }
        // Used only for membership tests while bucketing.
        Set highUsageIds = CollectionsKt.toSet(tmp);

        ExcludedContentRepository cache = (ExcludedContentRepository) ((Lazy) phraseDataLazy).getValue();
        Set excludedIds = cache.getExcludedDocuments();

        // The four buckets are created once for all categories and never cleared, so a category's
        // picks can come from documents bucketed under earlier categories; the result.contains
        // check keeps ids unique.
        ArrayList pendingAvailable = new ArrayList();
        ArrayList pendingUnavailable = new ArrayList();
        LinkedHashMap usedAvailable = new LinkedHashMap();
        LinkedHashMap usedUnavailable = new LinkedHashMap();

        TranslationRepository historyRepo = (TranslationRepository) ((Lazy) historyLazy).getValue();
        CategoryNode root = historyRepo.getLanguageTree();
        CategoryTreeUtils utils = CategoryNode.Companion;
        LinkedHashMap initialMap = new LinkedHashMap();
        /* Collect the documents of the language tree by category */
        utils.getClass();
        // Fills initialMap with the documents of each CategoryTranslation from the tree, passing
        // the excluded ids along.
        CategoryTreeUtils.collectFilteredDocuments(root, initialMap, null, -1, excludedIds);

        // Iteration runs over a copy that keeps the insertion order of initialMap.
        Map docsMap = MapsKt.toMap(initialMap);
        Iterator tranIterator = docsMap.keySet().iterator();
        while (tranIterator.hasNext()) {
            CategoryTranslation tran = (CategoryTranslation) tranIterator.next();
            // A category whose value is null gets a null list here, which the empty-list branch
            // handles.
            List docs = docsMap.get((Object) tran) == null ? null : RepositoryCards.toDocument2List((List) docsMap.get((Object) tran));
            Object visibleDocs;
            if (docs != null) {
                ArrayList kept = new ArrayList();
                visibleDocs = kept;
                for (Object o : (Iterable) docs) {
                    Document2 doc = (Document2) o;
                    // Excluded ids are filtered again here, on top of the exclusion passed to
                    // collectFilteredDocuments; picture books are recommended under pictures.
                    if (!doc.pictureBook && !CollectionsKt.contains((Iterable) excludedIds, doc.documentId)) {
                        kept.add(o);
                    }
                }
            } else {
                // A null list falls back to CollectionsKt.emptyList() rather than failing the loop.
                visibleDocs = CollectionsKt.emptyList();
            }

            for (Object o : (Iterable) visibleDocs) {
                Document2 doc = (Document2) o;
                String id = doc.documentId;
                // Documents with a null id enter no bucket.
                if (id != null) {
                    // Used documents go into maps keyed by id, so a repeated id keeps the last
                    // document; unused documents go into lists, where repeats remain.
                    if (highUsageIds.contains(id)) {
                        if (doc.targetFileStatus == FileStatus.AVAILABLE) {
                            usedAvailable.put(id, doc);
                        } else {
                            usedUnavailable.put(id, doc);
                        }
                    } else if (doc.targetFileStatus == FileStatus.AVAILABLE) {
                        // An unused document seen in two categories is appended twice, but the
                        // result check adds its id only once.
                        pendingAvailable.add(doc);
                    } else {
                        pendingUnavailable.add(doc);
                    }
                }
            }

            // The count restarts for each category, so the result grows by up to two per category;
            // ten categories give at most twenty ids.
            int counter = 0;

            /* 1: Try to add available recommendations */
            if (!pendingAvailable.isEmpty()) {
                // Shuffling in place randomises which unused documents are chosen; the list is
                // shuffled again for each later category.
                Collections.shuffle((List) pendingAvailable);
                Iterator availableIterator = ((Iterable) pendingAvailable).iterator();
                while (availableIterator.hasNext() && counter < 2) {
                    Document2 document = (Document2) availableIterator.next();
                    String id = document.documentId;
                    // Ids already in the result are skipped without counting, so a category may
                    // add fewer than two.
                    if (id != null && !result.contains(id)) {
                        result.add(id);
                        counter++;
                    }
                }
            }

            /* 2: Try to add unavailable recommendations */
            if (counter < 2 && !pendingUnavailable.isEmpty()) {
                // Fills only the slots that step 1 left: one available pick leaves room for one
                // unavailable pick.
                Collections.shuffle((List) pendingUnavailable);
                Iterator unavailableIterator = ((Iterable) pendingUnavailable).iterator();
                while (unavailableIterator.hasNext() && counter < 2) {
                    Document2 document = (Document2) unavailableIterator.next();
                    String id = document.documentId;
                    if (id != null && !result.contains(id)) {
                        result.add(id);
                        counter++;
                    }
                }
            }

            /* 3: If we're still missing recommendations, fall back to used available documents in sorted usage order */
            if (counter < 2 && !usedAvailable.isEmpty()) {
                // Walks the sorted metrics rather than the map, so used documents are taken in
                // sortedUsage order.
                Iterator usageIterator = sortedUsage.iterator();
                while (usageIterator.hasNext() && counter < 2) {
                    ContentEntityMetric metric = (ContentEntityMetric) usageIterator.next();
                    String id = metric.getEntityId();
                    // Metrics for documents outside usedAvailable, such as excluded ones or
                    // picture books, are passed over.
                    if ((Document2) usedAvailable.get((Object) id) != null && !result.contains(id)) {
                        result.add(id);
                        counter++;
                    }
                }
            }

            /* 4: If we're still missing recommendations, fall back to used unavailable documents in sorted usage order */
            if (counter < 2 && !usedUnavailable.isEmpty()) {
                // Runs after step 3, so within a category used available ids come before used
                // unavailable ones.
                Iterator usageIterator = sortedUsage.iterator();
                while (usageIterator.hasNext() && counter < 2) {
                    ContentEntityMetric metric = (ContentEntityMetric) usageIterator.next();
                    String id = metric.getEntityId();
                    if ((Document2) usedUnavailable.get((Object) id) != null && !result.contains(id)) {
                        result.add(id);
                        counter++;
                    }
                }
            }
        }

        // Shuffling the whole result mixes categories and steps, so its order says nothing about
        // priority.
        Collections.shuffle((List) result);
        return result;
    }

    /// Assemble up to eight recommended picture ids based on usage.
    private List collectPictures() {
        // Collects ids across all steps, and the duplicate check runs against this list.
        ArrayList rawList = new ArrayList();

        LanguageRepository settings = (LanguageRepository) ((Lazy) settingsLazy).getValue();
        String region = settings.getRegionCode();
        ElementMetricStore analytics = (ElementMetricStore) ((Lazy) searchLazy).getValue();
        List docs = analytics.queryDocumentsByLanguage(region, -1);
        // Sorted with comparator argument 16; this order drives steps 4 and 5.
        List idsSorted = CollectionsKt.sortedWith(docs, new app.analytics.AnalyticsSortComparator(16));

        Iterable idsIter = (Iterable) idsSorted;
        // The LinkedHashSet drops repeated metric ids and is used only for membership tests.
        Set sortedIds = new LinkedHashSet();
        for (Object o : idsIter) {
            ContentEntityMetric metric = (ContentEntityMetric) o;
            sortedIds.add(metric.getEntityId());
        }

        ExcludedContentRepository cachePic = (ExcludedContentRepository) ((Lazy) phraseDataLazy).getValue();
        Set excluded = cachePic.getExcludedDocuments();

        ArrayList available = new ArrayList();
        ArrayList unavailable = new ArrayList();
        LinkedHashMap orderedAvailable = new LinkedHashMap();
        LinkedHashMap orderedUnavailable = new LinkedHashMap();

        // Documents are fetched by the current language and region codes, not from the category
        // tree used for phrases; only picture books are kept.
        Iterable initial = RepositoryCards.toDocument2List(app.database.DocumentDao.getInstance().getDocumentPairs(
                ((LanguageRepository) ((Lazy) settingsLazy).getValue()).getLanguageCode(),
                ((LanguageRepository) ((Lazy) settingsLazy).getValue()).getRegionCode()));

        // Only picture books that are not excluded pass; null ids are removed in the next loop.
        ArrayList tmp = new ArrayList();
        for (Object o : initial) {
            Document2 d = (Document2) o;
            if (d.pictureBook && !CollectionsKt.contains((Iterable) excluded, d.documentId)) {
                tmp.add(d);
            }
        }

        ArrayList filteredDocs = new ArrayList();
        for (Object o : tmp) {
            Document2 cb = (Document2) o;
            String docId = cb.documentId;
            // Ids that are null, or for which StringsKt.isBlank returns true, are dropped.
            if (docId != null && !StringsKt.isBlank(docId)) {
                filteredDocs.add(cb);
            }
        }

        // Every book here has a non-blank id, so each one falls into exactly one bucket.
        Iterator docIter = ((Iterable) filteredDocs).iterator();
        while (docIter.hasNext()) {
            Document2 cb = (Document2) docIter.next();
            String docId = cb.documentId;
            // This check cannot fail, because null ids were removed above.
            Intrinsics.checkNotNull(docId);
            boolean isUsed = sortedIds.contains(docId);
            FileStatus status = cb.targetFileStatus;
            // Same bucketing as for phrases: used ids go into maps keyed by id, and unused ones go
            // into lists.
            if (isUsed) {
                if (status == FileStatus.AVAILABLE) {
                    orderedAvailable.put(docId, cb);
                } else {
                    orderedUnavailable.put(docId, cb);
                }
            } else if (status == FileStatus.AVAILABLE) {
                available.add(cb);
            } else {
                unavailable.add(cb);
            }
        }

        // One counter caps the total at eight across all steps. Example: 5 unused available and 10
        // unused unavailable books give 5 and then 3, so steps 4 and 5 are skipped.
        int counterTotal = 0;

        /* 2: Try to add available recommendations */
        if (!available.isEmpty()) {
            // Shuffled in place, so the unused available books chosen vary from one computation to
            // the next.
            Collections.shuffle((List) available);
            Iterator itr = ((Iterable) available).iterator();
            while (itr.hasNext() && counterTotal < 8) {
                Document2 cd = (Document2) itr.next();
                String id = cd.documentId;
                // Repeated ids are skipped without counting.
                if (id != null && !rawList.contains(id)) {
                    rawList.add(id);
                    counterTotal++;
                }
            }
        }

        /* 3: Try to add unavailable recommendations */
        if (counterTotal < 8 && !unavailable.isEmpty()) {
            // Fills only the slots left after the available books.
            Collections.shuffle((List) unavailable);
            Iterator itr = ((Iterable) unavailable).iterator();
            while (itr.hasNext() && counterTotal < 8) {
                Document2 cd = (Document2) itr.next();
                String id = cd.documentId;
                if (id != null && !rawList.contains(id)) {
                    rawList.add(id);
                    counterTotal++;
                }
            }
        }

        /* 4: If we're still missing recommendations, fall back to used available documents in sorted usage order */
        if (counterTotal < 8 && !orderedAvailable.isEmpty()) {
            // Used books are taken in idsSorted order; ids that appear more than once in the
            // metrics are added only once.
            Iterator itr = idsSorted.iterator();
            while (itr.hasNext() && counterTotal < 8) {
                ContentEntityMetric m = (ContentEntityMetric) itr.next();
                String id = m.getEntityId();
                if ((Document2) orderedAvailable.get((Object) id) != null
                        && !rawList.contains(id)) {
                    rawList.add(id);
                    counterTotal++;
                }
            }
        }

        /* 5: If we're still missing recommendations, fall back to used unavailable documents in sorted usage order */
        if (counterTotal < 8 && !orderedUnavailable.isEmpty()) {
            // Runs last, so used unavailable books fill only the slots that every earlier step
            // left empty.
            Iterator itr = idsSorted.iterator();
            while (itr.hasNext() && counterTotal < 8) {
                ContentEntityMetric m = (ContentEntityMetric) itr.next();
                String id = m.getEntityId();
                if ((Document2) orderedUnavailable.get((Object) id) != null
                        && !rawList.contains(id)) {
                    rawList.add(id);
                    counterTotal++;
                }
            }
        }

        // A final shuffle hides the step order from callers.
        Collections.shuffle((List) rawList);
        return rawList;
    }

    public RecommendationProvider(int maxSize) {
        super(maxSize);
    }
}
