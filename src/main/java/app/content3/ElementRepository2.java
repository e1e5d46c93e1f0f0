/*
 * Reads lesson elements, their per-language rows and language-pair rows from SQLite, building a
 * new DAO for each call, and returns ids, maps and lists of LessonElement pairs. Pair lookups by
 * key go through two lazily created caches. The constructor subscribes to language, language-pair,
 * content-update and app-state flows, so each emission runs CacheEvictionTask on the default
 * dispatcher in the scope from LazyHolder. findRandomElementPairs and findMatchingElements first
 * choose elements by word count or by similarity, then turn their ids into pairs through
 * ElementPairDao.
 */
package app.content3;

import kotlin.collections.SetsKt;
import org.koin.java.KoinJavaComponent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.core.context.GlobalContext;
import timber.log.Timber;

import android.database.Cursor;

import app.data.lesson.BaseDao;
import app.data.lesson.ElementDao;
import app.data.lesson.ElementLanguageDao;
import app.data.lesson.ElementPairDao;
import app.ui.DelegatingFlow;
import app.downloads.LanguagePair;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import app.content2.Element;
import app.content2.ElementIds;
import app.content2.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content2.LessonElement;
import app.db.sqlite.SqliteHelpers;
import app.core.AppStateHolder;
import app.core.LazyHolder;
import app.support.work.AppSupportKt;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ElementRepository2 implements ElementStore, KoinComponent {
    public Object tag;
    public Object extra;
    public Object attachment;
    /**
     * Lazy ContentCache from Koin; findRandomElementPairs reads it as ExcludedContentRepository to
     * get the excluded scene ids.
     */
    public final Object lastValue;
    /**
     * Lazy ValueSource from Koin, read through getSettingsStore and used as a LanguageRepository
     * for the language code and the language streams.
     */
    public final Object settingsStoreLazy;
    public final Object settingsLazy;
    /**
     * Lazy ElementPairCache behind getElementPair.
     */
    public final Lazy lastResult;
    /**
     * Lazy DocumentElementsCache behind getElementPairList, and so behind findRandomElementPairs.
     */
    public final Lazy pairSearchLazy;

    public ElementRepository2() {
        LazyThreadSafetyMode lazyThreadMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // These three locals hold, in order, LazyHolder, ContentUpdateManager and AppStateHolder,
        // and each is resolved before the constructor ends.
        Lazy lastQuery = KoinJavaComponent.inject(LazyHolder.class);
        Lazy viewModelLazy = KoinJavaComponent.inject(ContentUpdateManager.class);
        Lazy contentInstallerLazy = KoinJavaComponent.inject(AppStateHolder.class);
        this.lastValue = KoinJavaComponent.inject(ContentCache.class);
        this.settingsStoreLazy = KoinJavaComponent.inject(ValueSource.class);
        this.settingsLazy = KoinJavaComponent.inject(LanguageRepository.class);
        this.lastResult = LazyKt.lazy(ProviderFactory.ELEMENT_PAIR_CACHE_LOADER);
        this.pairSearchLazy = LazyKt.lazy(ProviderFactory.DOCUMENT_ELEMENT_LOADER);
        // getSettingsStore needs settingsStoreLazy, so these reads must follow its assignment;
        // they resolve the ValueSource from Koin during construction.
        Flow a10 = ((LanguageRepository) getSettingsStore()).getLanguageStream();
        Flow languagePairChanges = LanguagePairChangesKt.getChangedLanguagePairs((LanguageRepository) getSettingsStore());

        ContentUpdateStateFlow a11 = ((ContentUpdateManager) viewModelLazy.getValue()).getUpdateStateFlow();

        StateFlow appState = ((AppStateHolder) contentInstallerLazy.getValue()).getStateFlow();

        // An emission from any of the four sources triggers CacheEvictionTask once; the emitted
        // values differ in type and are not inspected here.
        Flow combined = FlowKt.merge(a10, languagePairChanges, a11, new DelegatingFlow(appState, 10));

        CacheEvictionTask continuation2 = new CacheEvictionTask(this, null);

        Flow flow = FlowKt.onEach(combined, continuation2);

        // flowOn moves the merged upstream and the onEach step to Dispatchers.Default. launchIn
        // starts collecting at once in the scope from getViewModel, so the subscription lasts as
        // long as that scope, not as long as this object.
        FlowKt.launchIn(FlowKt.flowOn(flow, Dispatchers.getDefault()), ((LazyHolder) lastQuery.getValue()).getViewModel());
    }

    public final Set getAllElementIds() {
        Cursor c = null;
        BaseDao baseDao = new ElementDao(null, true, 1);
        // The skip-list set sorts ids as strings and drops duplicates, and toMutableSet copies
        // them into an insertion-ordered set in that sorted order. Any failure while reading,
        // including a null id, which this set refuses, is logged, and the ids gathered so far are
        // returned.
        ConcurrentSkipListSet set = new ConcurrentSkipListSet();
        try {
            c = baseDao.database.rawQuery(ElementDao.SELECT_PICTURE_IDS, null);
            while (c.moveToNext()) {
                set.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (c != null) c.close();
        }
        return CollectionsKt.toMutableSet(set);
    }

    /**
     * Takes a list of ElementType and returns the ids of elements whose elementType is one of
     * their ids; a null or empty list gives an empty set without a query. Example: types with ids
     * 2 and 5 bind the arguments "2" and "5" to the IN clause built over elementType.
     */
    public final Set getElementIdsByIds(List element) {
        Cursor c = null;
        BaseDao adapter = new ElementLanguageDao(null, true, 1);
        ConcurrentSkipListSet set = new ConcurrentSkipListSet();
        if (element == null || element.isEmpty()) return CollectionsKt.toMutableSet(set);
        try {
            ArrayList itemIds = new ArrayList();
            for (ElementType elementType : (List<ElementType>) element) {
                itemIds.add(Integer.valueOf(elementType.getId()));
            }
            String selectQuery = "select elementId from Element where " + SqliteHelpers.buildIntInClause("elementType", itemIds);
            c = adapter.database.rawQuery(selectQuery, SqliteHelpers.toStringArray(itemIds));
            while (c.moveToNext()) {
                set.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (c != null) c.close();
        }
        return CollectionsKt.toMutableSet(set);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The query runs only if StringUtils.isBlank rejects the code. Otherwise the result is an empty set.
     */
    public final Set getElementIdsByLanguage(String languageCode) {
        Cursor c = null;
        BaseDao adapter = new ElementLanguageDao(null, true, 1);
        ConcurrentSkipListSet set = new ConcurrentSkipListSet();
        if (org.apache.commons.lang3.StringUtils.isBlank(languageCode)) return CollectionsKt.toMutableSet(set);
        try {
            c = adapter.database.rawQuery(ElementLanguageDao.selectElementIds, new String[]{languageCode});
            while (c.moveToNext()) {
                set.add(c.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (c != null) c.close();
        }
        return CollectionsKt.toMutableSet(set);
    }

    /**
     * Maps each element id to its ElementLanguage row for one language; an empty id set or a blank
     * code gives an empty map without querying.
     */
    public final LinkedHashMap getElementsById(String languageCode, Set item) {
        ElementLanguageDao phVar = new ElementLanguageDao(null, true, 1);
        TreeMap treeMap = new TreeMap();
        if (!item.isEmpty() && !org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            ArrayList items = new ArrayList();
            // SQLite limits the number of bound arguments, so ids are queried in chunks
            for (List batch : (ArrayList<List>) CollectionsKt.chunked(new ArrayList(item), 998)) {
                String selectQuery = ElementLanguageDao.selectAll + " where languageCode = ? and "
                        + SqliteHelpers.buildStringInClause("elementId", batch);
                ArrayList args = new ArrayList();
                args.add(languageCode);
                args.addAll(batch);
                items.addAll(phVar.queryList(selectQuery, (String[]) args.toArray(new String[0])));
            }
            // Rows go into a TreeMap, so a repeated elementId keeps the last row read, and the
            // returned LinkedHashMap keeps the ids in sorted order.
            for (ElementLanguage elementLanguage : (ArrayList<ElementLanguage>) items) {
                treeMap.put(elementLanguage.elementId, elementLanguage);
            }
        }
        return (LinkedHashMap) MapsKt.toMutableMap(treeMap);
    }

    /**
     * Returns null unless all three strings are non-null and non-blank. Otherwise the pair is read
     * through ElementPairCache keyed on all three, so a repeated key is served from the cache
     * while its entry is held.
     */
    public final LessonElement getElementPair(String s, String name, String value) {
        if (s != null && !StringsKt.isBlank(s) && name != null && !StringsKt.isBlank(name) && value != null
                && !StringsKt.isBlank(value)) {
            return (LessonElement) ((ElementPairCache) lastResult.getValue()).getOrCompute(
                    new ElementPairCacheKey(s, name, value));
        }
        return null;
    }

    /**
     * Lists the pairs for the given element ids and keys them by elementId, dropping null pairs
     * and pairs whose id is null or blank. A repeated id keeps the later pair at the position
     * where the id first appeared.
     */
    public final LinkedHashMap getElementPairMap(String primary, String target, List elements) {
        List pairs = new ElementPairDao(null, true, 1).listByElementIds(primary, target, elements);
        ArrayList list = (ArrayList) CollectionsKt.filterNotNull((Iterable) pairs);
        ArrayList filtered = new ArrayList();
        for (Object obj : list) {
            String elementId = ((LessonElement) obj).elementId;
            if (elementId != null && !StringsKt.isBlank(elementId)) {
                filtered.add(obj);
            }
        }
        // The initial capacity is derived from the filtered count with Kotlin's mapCapacity and is
        // never set below 16, so a handful of pairs yields 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map map = new LinkedHashMap(initialCapacity);
        for (Object obj : filtered) {
            String elementId = ((LessonElement) obj).elementId;
            map.put(elementId, obj);
        }
        return (LinkedHashMap) MapsKt.toMutableMap(map);
    }

    public final ArrayList getElementPairList(String documentId, String primary, String target) {
        if (documentId != null && !StringsKt.isBlank(documentId) && primary != null && !StringsKt.isBlank(primary)
                && target != null && !StringsKt.isBlank(target)) {
            // The cached list is copied before it is returned, so callers can change the result
            // without altering the cache. A null cache value or any blank argument gives a new
            // empty list.
            List cached = (List) ((DocumentElementsCache) pairSearchLazy.getValue()).getOrCompute(
                    new DocumentElementsCacheKey(documentId, primary, target));
            return cached != null ? (ArrayList) CollectionsKt.toMutableList((Collection) cached) : new ArrayList();
        }
        return new ArrayList();
    }

    /**
     * Returns the ids that queryElementIds gives for the primary or the target code, minus the ids
     * the pair query finds for both codes, with primary-language ids first. Example: primary {a,
     * b, c}, target {b, d} and pair ids {b} give {a, c, d}. If either code is blank, the pair set
     * stays empty and every id of both languages is returned.
     */
    public final Set getWordsForLanguagePair(LanguagePair languagePair) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        BaseDao wrapDatabaseWrapper = new ElementPairDao(null, true, 1);
        HashSet hashSet = new HashSet();
        String primaryLanguage = languagePair.primaryLanguageCode;
        boolean primaryLanguageBlank = org.apache.commons.lang3.StringUtils.isBlank(primaryLanguage);
        Cursor cursor = null;
        String targetLanguage = languagePair.targetLanguageCode;
        // The pair query is skipped if StringUtils.isBlank accepts either code. The per-language queries
        // below still run.
        if (!primaryLanguageBlank && !org.apache.commons.lang3.StringUtils.isBlank(targetLanguage)) {
            try {
                cursor = wrapDatabaseWrapper.database.rawQuery(ElementPairDao.selectElementIds,
                        new String[]{primaryLanguage, targetLanguage});
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    // Only ids that StringUtils.isNotBlank accepts are kept.
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(id)) hashSet.add(id);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        linkedHashSet.addAll((Collection) SetsKt.minus(
                new ElementLanguageDao(null, true, 1).queryElementIds(primaryLanguage), (Iterable) hashSet));
        linkedHashSet.addAll((Collection) SetsKt.minus(
                new ElementLanguageDao(null, true, 1).queryElementIds(targetLanguage), (Iterable) hashSet));

        return CollectionsKt.toSet(linkedHashSet);
    }

    public final ValueSource getSettingsStore() {
        return (ValueSource) ((Lazy) settingsStoreLazy).getValue();
    }

    /**
     * Picks one random flashcard element for the document and returns its pairs for the current
     * primary code and the document's language. limit is not a count here: it sets the starting
     * word count (at least 1). The loop ends as soon as one element is found, so the result covers
     * at most one element id.
     */
    public final List findRandomElementPairs(DocumentLanguage documentLanguage, Set excludedIds, int limit) {
        String primaryLanguageCode = ((LanguageRepository) getSettingsStore()).getLanguageCode();
        String targetLanguageCode = documentLanguage.getLanguageCode();
        Set excludedScenes = ((ExcludedContentRepository) ((Lazy) lastValue).getValue()).getExcludedScenes();
        Iterable pairs = getElementPairList(documentLanguage.getDocumentId(), primaryLanguageCode, targetLanguageCode);
        ArrayList candidates = new ArrayList();
        // Candidates are the document's pairs whose id is in neither the excluded scenes nor
        // excludedIds and whose element type is a flashcard.
        for (Object pair : pairs) {
            LessonElement lessonElement = (LessonElement) pair;
            if (!CollectionsKt.contains((Iterable) excludedScenes, lessonElement.elementId)
                    && !CollectionsKt.contains((Iterable) excludedIds, lessonElement.elementId)
                    && lessonElement.elementType.isFlashcard()) {
                candidates.add(pair);
            }
        }
        ArrayList candidateIds = new ArrayList();
        for (LessonElement lessonElement : (ArrayList<LessonElement>) candidates) {
            String id = lessonElement.elementId;
            if (id != null) {
                candidateIds.add(id);
            }
        }
        Set pairIds = CollectionsKt.toSet(candidateIds);
        ElementDao adapter = new ElementDao(null, true, 1);
        ArrayList itemIds = new ArrayList();
        int bindCount = Math.max(1, limit);
        ConcurrentSkipListSet bindCount2 = new ConcurrentSkipListSet();
        long startTime = System.currentTimeMillis();
        // When no candidate ids remain, the query carries no candidate-id clause and draws from
        // all elements.
        boolean isEmpty = pairIds.isEmpty();
        // itemIds starts empty, so difference starts at 1: one element is wanted.
        int difference = 1 - itemIds.size();
        int index = 0;
        int lowerBound = bindCount;
        // Each query widens the word count range by one on both sides until an element is found
        for (; difference > 0 && index < 10; index++) {
            String condition = " where ";
            if (!isEmpty) {
                ArrayList pairIdsUnmodifiable = new ArrayList(pairIds);
                Lazy helpersLazy = SqliteHelpers.VERSION_STRING_LAZY;
                condition = " where " + SqliteHelpers.buildInClause("elementId", pairIdsUnmodifiable, true) + " and ";
            }
            if (!bindCount2.isEmpty()) {
                condition = new StringBuilder(condition)
                        .append(SqliteHelpers.buildInClause("elementId", new ArrayList(bindCount2), false))
                        .toString() + " and ";
            }
            // Arguments bind in this order: candidate ids, ids already found, low and high word
            // counts, then a row limit of difference times 10. With limit 3 the ranges run [3,3],
            // [2,4], [1,5], [1,6] and so on, for at most 10 queries. Rows come ordered by word
            // count, so the pick is among the 10 lowest in range.
            String genStr2 = ElementDao.SELECT_ALL + condition + "wordCount between ? and ?" + " order by wordCount" + " limit ?";
            ArrayList fileList = new ArrayList();
            if (!isEmpty) {
                fileList.addAll(pairIds);
            }
            fileList.addAll(bindCount2);
            fileList.add(Integer.toString(lowerBound));
            fileList.add(Integer.toString(bindCount));
            fileList.add(Integer.toString(difference * 10));
            String[] finalParams = (String[]) fileList.toArray(new String[0]);
            ArrayList fileList3 = new ArrayList();
            try {
                fileList3.addAll(adapter.queryList(genStr2, finalParams));
            } catch (Exception e) {
                Object[] logArgs = {org.apache.commons.lang3.StringUtils.join(finalParams, "\n\t")};
                Timber.e(e, "Exception when selecting elements with params: %s", logArgs);
            }
            if (!fileList3.isEmpty()) {
                ArrayList fileList5 = new ArrayList();
                Random random = new Random();
                if (!fileList3.isEmpty() && difference > 0) {
                    int size = fileList3.size();
                    // Rows are removed at random until difference distinct non-null elements are
                    // picked or no rows remain.
                    while (fileList5.size() < difference && size > 0) {
                        Object picked = fileList3.remove(random.nextInt(size));
                        size = fileList3.size();
                        if (picked != null && !fileList5.contains(picked)) {
                            fileList5.add(picked);
                        }
                    }
                }
                itemIds.addAll(fileList5);
            }
            difference = 1 - itemIds.size();
            // Found ids join bindCount2, so later queries add a clause over them. The bounds then
            // widen by one each way, with the low bound stopping at 1.
            bindCount2.addAll(ElementIds.collectElementIds(itemIds));
            lowerBound = Math.max(1, lowerBound - 1);
            bindCount++;
        }
        // index equals the number of queries run, because the increment follows each pass,
        // including the one that found an element.
        String logMsg = "Took " + (System.currentTimeMillis() - startTime) + "[ms] to find " + itemIds.size()
                + " random elements by word count using " + index + " queries";
        Object[] logArgs = new Object[0];
        Timber.d(logMsg, logArgs);
        ArrayList itemIds2 = new ArrayList();
        for (Element elemId : (ArrayList<Element>) itemIds) {
            String eid = elemId.elementId;
            if (eid != null) {
                itemIds2.add(eid);
            }
        }
        // Ids are deduplicated before the pair lookup, which uses the primary code from settings
        // and the document's language code.
        List finalShuffled = CollectionsKt.toList((Iterable) CollectionsKt.distinct(itemIds2));
        List result = new ElementPairDao(null, true, 1).listByElementIds(primaryLanguageCode, targetLanguageCode,
                finalShuffled);
        return result;
    }

    /**
     * Finds up to limit elements similar to the given ones through ElementDao and returns their
     * pairs for the current primary code and targetLanguageCode; a blank target code gives an
     * empty list. A byteWords set passed in is modified, because ids from the first pass are added
     * to it.
     */
    public final List findMatchingElements(Set element, String elementIdOfElementToMatch, int limit,
            String targetLanguageCode, boolean queryBuilder, Set byteWords) {
        if (StringsKt.isBlank(targetLanguageCode)) {
            return CollectionsKt.emptyList();
        }
        ElementDao elements = new ElementDao(null, true, 1);
        if (byteWords == null) {
            byteWords = new ConcurrentSkipListSet();
        }
        ArrayList list = elements.findSimilarElements(element, elementIdOfElementToMatch, limit, queryBuilder,
                byteWords, true);
        // If the first pass falls short, the ids it found are added to byteWords and the rest is
        // requested in a second pass with the last flag false. Example: limit 10 with 7 found
        // gives a second request for 3.
        int diff = limit - list.size();
        if (diff > 0) {
            byteWords.addAll(ElementIds.collectElementIds(list));
            list.addAll(elements.findSimilarElements(element, elementIdOfElementToMatch, diff, queryBuilder,
                    byteWords, false));
        }
        ElementPairDao dao = new ElementPairDao(null, true, 1);
        ArrayList elementIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Element e : (ArrayList<Element>) list) {
            elementIds.add(e.elementId);
        }
        ArrayList elemIdList = (ArrayList) CollectionsKt.toMutableList(elementIds);
        List pairs = dao.listByElementIds(((LanguageRepository) getSettingsStore()).getLanguageCode(),
                targetLanguageCode, elemIdList);
        // The pairs are copied into a read-only list.
        return CollectionsKt.toList((Iterable) pairs);
    }
}
