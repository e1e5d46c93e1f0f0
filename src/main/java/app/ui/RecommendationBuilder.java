package app.ui;

import android.net.Uri;

import activities.LearningActivity;
import challenge.ChallengeType;
import app.core.StringResolver;
import data.AppPreferences;
import data.DocumentRepository;
import data.DocumentRepositoryImpl;
import data.ElementRepository;
import data.FeaturedContentCache;
import data.FeaturedContentKey;
import data.FeaturedContentRepositoryImpl;
import data.LanguageSettingsImpl;
import data.MediaFileStore;
import data.MediaFileStoreImpl;
import data.SceneRepositoryImpl;
import data.SeenContentStoreImpl;
import metrics.LearningMetricStore;
import metrics.LearningMetricStoreImpl;
import metrics.LearningMetrics;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import app.content2.ContentFeature;
import model.Document;
import model.DocumentsFeature;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.FeatureMetric;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import app.content2.LanguagePairView;
import app.content2.LessonElement;
import app.content2.NewDocumentFeature;
import app.content2.NewElementFeature;
import app.content2.NewLanguagesFeature;
import model.OptionalFeature;
import app.content2.ScenePairView;
import app.content2.ScenesFeature;
import app.content2.SuggestedDocument;
import app.content2.SuggestedElement;
import app.content2.SuggestedItem;
import app.content2.SuggestedLearningActivity;
import app.content2.UpdatedDocumentFeature;
import settings.SettingsUtils;
import org.jw.jwlanguage.data.model.AppStringKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;

public final class RecommendationBuilder implements RecommendationSource, sb.a_2 {

    public final Object progressLazy$delegate;

    public final Object languageLazy$delegate;

    public final Object courseLazy$delegate;

    public final Object skillLazy$delegate;

    public final Object unitLazy$delegate;

    public final Object lessonLazy$delegate;

    public final Object elementLazy$delegate;

    public final Object fileCacheLazy$delegate;

    public final Object wordStoreLazy$delegate;

    public final Object settingsLazy$delegate;

    /**
     * Each delegate resolves, through the casts below, to: progress to LanguageSettingsImpl,
     * language to AppPreferences, course to FeaturedContentRepositoryImpl, skill to
     * DocumentRepository, unit to SeenContentStoreImpl, lesson to SceneRepositoryImpl, element to
     * ElementRepository, fileCache to MediaFileStore, wordStore to LearningMetricStoreImpl and
     * settings to StringResolver. Changing a factory argument means changing every cast that reads
     * that field.
     */
    public RecommendationBuilder() {
        r7.i_2 mode = r7.i_2.SYNCHRONIZED;
        progressLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 22));
        languageLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 23));
        courseLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 24));
        skillLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 25));
        unitLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 26));
        lessonLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 27));
        elementLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 28));
        fileCacheLazy$delegate = kotlin.LazyKt.lazy(mode, new ServiceLookup(this, 1));
        wordStoreLazy$delegate = kotlin.LazyKt.lazy(mode, new ServiceLookup(this, 0));
        settingsLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 21));
    }

    /**
     * Builds at most five suggestions: featured content first, then missing feature types,
     * a random element, a document and finally a learning activity.
     */
    public final kotlinx.collections.immutable.ImmutableList buildRecommendations() {
        String languageCode = ((LanguageSettingsImpl) ((kotlin.Lazy) progressLazy$delegate).getValue()).getLanguageCode();
        boolean featureEnabled = SettingsUtils.isFeatureEnabled((AppPreferences) ((kotlin.Lazy) languageLazy$delegate).getValue());
        String primaryLanguageCode = ((LanguageSettingsImpl) ((kotlin.Lazy) progressLazy$delegate).getValue()).getPrimaryLanguageCode();
        String targetLanguageCode = ((LanguageSettingsImpl) ((kotlin.Lazy) progressLazy$delegate).getValue()).getLanguageCode();
        boolean featuredEnabled = SettingsUtils.isFeatureEnabled((AppPreferences) ((kotlin.Lazy) languageLazy$delegate).getValue());
        List featured = (List) ((FeaturedContentCache) ((FeaturedContentRepositoryImpl) ((kotlin.Lazy) courseLazy$delegate).getValue())
                .featuredContentCache.getValue()).get(FeaturedContentKey.ALL_CONTENT);
        V8.p_2 indexedItems = kotlin.collections.CollectionsKt.withIndex((Iterable) (featured == null ? new ArrayList<>() : featured));
        ArrayList cards = new ArrayList<>();
        List result = cards;
        Iterator iterator = indexedItems.iterator();
        while (iterator.hasNext()) {
            s7.z_2 indexed = (s7.z_2) iterator.next();
            FeaturedItem item = (FeaturedItem) indexed.b;
            long index = indexed.a;
            // The switch depends on the declaration order of the kind enum. Reordering or
            // inserting a kind changes which card is built, and any ordinal above 6 throws.
            int ordinal = item.kind.ordinal();
            String payload = item.payload;
            Object card;
            switch (ordinal) {
                case 0:
                    // Each featured card stores indexed.a, not its position in cards. A dropped
                    // featured item therefore leaves a gap in the indices, while later stages
                    // number from cards.size().
                    card = new DocumentsFeature(index);
                    break;
                case 1:
                    {
                        ScenePairView scene = findNextUnit();
                        if (scene == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = scene.getContentKey();
                        if (key == null) {
                            card = null;
                            break;
                        }
                        String fileId = ((SceneRepositoryImpl) ((kotlin.Lazy) lessonLazy$delegate).getValue()).getMediaFileId(key.id);
                        // A missing media file gives a null Uri, but the card is still built. Only
                        // a missing scene or content key drops it.
                        File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(fileId).a;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        card = new ScenesFeature(uri, scene.sceneName, key, index);
                        break;
                    }
                case 2:
                    // featuredEnabled and featureEnabled come from the same settings check, so
                    // this case and the extra type 2 card are gated alike.
                    if (featuredEnabled) {
                        card = new OptionalFeature(index);
                        break;
                    }
                    card = null;
                    break;
                case 3:
                    {
                        // The payload is a "|"-separated list of language codes. Codes that fail
                        // the text check are dropped before each one is looked up as a pair with
                        // the primary language.
                        ArrayList codes = G9.l_2.O("|", payload);
                        ArrayList nonBlankCodes = new ArrayList<>();
                        for (Object code : codes) {
                            String text = (String) code;
                            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                                nonBlankCodes.add(code);
                            }
                        }
                        ArrayList nativeNames = new ArrayList<>();
                        for (String code : (ArrayList<String>) nonBlankCodes) {
                            LanguagePairView pair = ((LanguageSettingsImpl) ((kotlin.Lazy) progressLazy$delegate).getValue())
                                    .findLanguagePair(primaryLanguageCode, code);
                            String nativeName;
                            if (pair != null) {
                                String pairName = pair.targetLanguageNativeName;
                                if (pairName != null && !kotlin.text.StringsKt.isBlank(pairName)) {
                                    nativeName = pair.targetLanguageNativeName;
                                } else {
                                    nativeName = "";
                                }
                            } else {
                                nativeName = null;
                            }
                            // A missing pair and a pair whose target native name fails the text
                            // check are both skipped, so only real names reach the list.
                            if (nativeName == null || kotlin.text.StringsKt.isBlank(nativeName)) {
                                nativeName = null;
                            }
                            if (nativeName != null) {
                                nativeNames.add(nativeName);
                            }
                        }
                        List distinctNames = kotlin.collections.CollectionsKt.sorted(nativeNames);
                        Iterable distinctNameIterable = (Iterable) distinctNames;
                        if (kotlin.collections.CollectionsKt.any(distinctNameIterable)) {
                            card = new NewLanguagesFeature(index,
                                    ((StringResolver) ((kotlin.Lazy) settingsLazy$delegate).getValue())
                                    .translate(distinctNames.size() == 1 ? AppStringKey.NEW_LANGUAGE : AppStringKey.NEW_LANGUAGES),
                                    kotlin.collections.CollectionsKt.joinToString(distinctNameIterable, ", ", "", "", -1, "...", null));
                            break;
                        }
                        card = null;
                        break;
                    }
                case 4:
                    {
                        // This case and case 6 apply identical checks. The only difference is
                        // whether a NewElementFeature or an UpdatedDocumentFeature is built from
                        // the same element.
                        LessonElement element = ((ElementRepository) ((kotlin.Lazy) elementLazy$delegate).getValue())
                                .findElement(payload, primaryLanguageCode, targetLanguageCode);
                        if (element == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = (ContentKey) element.contentKey.getValue();
                        if (key == null) {
                            card = null;
                            break;
                        }
                        File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(element.mediaFileId).a;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        String title = element.title;
                        if (kotlin.text.StringsKt.isBlank(title)) {
                            card = null;
                            break;
                        }
                        String elementId = element.id;
                        if (elementId == null) {
                            card = null;
                            break;
                        }
                        card = new NewElementFeature(uri, title, elementId, key, index);
                        break;
                    }
                case 5:
                    {
                        Document document = ((DocumentRepositoryImpl) getDocumentRepository())
                                .findDocument(payload, primaryLanguageCode, targetLanguageCode);
                        if (document == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = document.getContentKey();
                        if (key == null) {
                            card = null;
                            break;
                        }
                        String fileId = ((DocumentRepositoryImpl) getDocumentRepository()).getMediaFileId(key.id);
                        File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(fileId).a;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        String name = document.name;
                        if (name == null) {
                            card = null;
                            break;
                        }
                        card = new NewDocumentFeature(uri, name, key, index);
                        break;
                    }
                case 6:
                    {
                        LessonElement element = ((ElementRepository) ((kotlin.Lazy) elementLazy$delegate).getValue())
                                .findElement(payload, primaryLanguageCode, targetLanguageCode);
                        if (element == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = (ContentKey) element.contentKey.getValue();
                        if (key == null) {
                            card = null;
                            break;
                        }
                        File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(element.mediaFileId).a;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        String title = element.title;
                        if (kotlin.text.StringsKt.isBlank(title)) {
                            card = null;
                            break;
                        }
                        String elementId = element.id;
                        if (elementId == null) {
                            card = null;
                            break;
                        }
                        card = new UpdatedDocumentFeature(uri, title, elementId, key, index);
                        break;
                    }
                default:
                    throw new I0.e_2(10);
            }
            if (card != null) {
                cards.add(card);
            }
        }
        // Five or more usable featured cards end the build here, so no metric-based or random
        // suggestions are considered.
        if (cards.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take(result, 5));
        }

        // Feature types that no featured card covers yet
        ArrayList presentTypes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(result, 10));
        for (ContentFeature feature : (ArrayList<ContentFeature>) cards) {
            presentTypes.add(feature.getFeatureType());
        }
        Set presentTypeSet = kotlin.collections.CollectionsKt.toSet(presentTypes);
        // Extra cards continue numbering after the featured cards, and the index advances only
        // when a card is actually made. For example, with 3 featured cards the extras get indices
        // 3 and 4.
        long nextIndex = cards.size();
        ArrayList missingTypes = new ArrayList<>();
        // Only feature types that no featured card already covers are considered, in
        // FeatureType.ENTRIES order before sorting.
        for (Object type : FeatureType.ENTRIES) {
            if (!presentTypeSet.contains((FeatureType) type)) {
                missingTypes.add(type);
            }
        }
        ArrayList featureMetrics = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(missingTypes, 10));
        Iterator typeIterator = missingTypes.iterator();
        while (typeIterator.hasNext()) {
            FeatureType featureType = (FeatureType) typeIterator.next();
            LearningMetricStoreImpl metricStore = (LearningMetricStoreImpl) ((kotlin.Lazy) wordStoreLazy$delegate).getValue();
            int ordinal = featureType.ordinal();
            int total = 0;
            // Type 0 sums document metrics and type 1 sums scene metrics. Any other type uses a
            // separate source. For example, counts of 3 and 4 give a total of 7.
            for (ContentEntityMetric metric : (Iterable<ContentEntityMetric>) (ordinal != 0 ? ordinal != 1 ? kotlin.collections.CollectionsKt.emptyList()
                    : metricStore.getSceneMetrics(languageCode, -1)
                    : metricStore.getDocumentMetrics(languageCode, -1))) {
                // The total is an int sum of counts and can overflow if the stored counts are very
                // large.
                total += metric.count;
            }
            featureMetrics.add(new FeatureMetric(featureType, languageCode, total));
        }
        Iterable sortedMetrics = (Iterable) kotlin.collections.CollectionsKt.sortedWith(featureMetrics, new FeatureMetricComparator(0));
        ArrayList extraCards = new ArrayList<>();
        for (FeatureMetric metric : (Iterable<FeatureMetric>) sortedMetrics) {
            int ordinal = metric.featureType.ordinal();
            Object card;
            // A missing type produces no card when its precondition fails: no documents pass the
            // repository check, no scene is found, or the feature setting is off for type 2.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2 || !featureEnabled) {
                        card = null;
                    } else {
                        card = new OptionalFeature(nextIndex);
                        nextIndex++;
                    }
                } else {
                    ScenePairView scene = findNextUnit();
                    if (scene == null) {
                        card = null;
                    } else {
                        ContentKey key = scene.getContentKey();
                        if (key == null) {
                            card = null;
                        } else {
                            String fileId = ((SceneRepositoryImpl) ((kotlin.Lazy) lessonLazy$delegate).getValue()).getMediaFileId(key.id);
                            File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(fileId).a;
                            Uri uri = file != null ? Uri.fromFile(file) : null;
                            card = new ScenesFeature(uri, scene.sceneName, key, nextIndex);
                            nextIndex++;
                        }
                    }
                }
            } else if (!j.a_2.U(getDocumentRepository())) {
                card = null;
            } else {
                card = new DocumentsFeature(nextIndex);
                nextIndex++;
            }
            if (card != null) {
                extraCards.add(card);
            }
        }
        if (!extraCards.isEmpty()) {
            ArrayList combined = kotlin.collections.CollectionsKt.toMutableList(result);
            combined.add(kotlin.collections.CollectionsKt.first(extraCards));
            result = kotlin.collections.CollectionsKt.toList(combined);
        }
        if (result.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
        }

        // Elements without metrics first (shuffled), then those with metrics that were not seen
        ElementRepository elementRepository = (ElementRepository) ((kotlin.Lazy) elementLazy$delegate).getValue();
        String elementPrimaryCode = ((LanguageSettingsImpl) elementRepository.getLanguageSettings()).getPrimaryLanguageCode();
        String elementLanguageCode = ((LanguageSettingsImpl) elementRepository.getLanguageSettings()).getLanguageCode();
        Set seenElementIds = ((SeenContentStoreImpl) ((kotlin.Lazy) elementRepository.seenContentStoreLazy).getValue()).getSeenElementIds();
        LearningMetricStoreImpl elementMetricStore = (LearningMetricStoreImpl) LearningMetrics.getStore();
        Object metricElementRepositoryLazy = elementMetricStore.elementRepositoryLazy;
        ArrayList elementMetrics = LearningMetricStoreImpl.getMetrics(EntityType.ELEMENT,
                kotlin.collections.CollectionsKt.toSet(((ElementRepositoryImpl) ((kotlin.Lazy) metricElementRepositoryLazy).getValue()).getElementIds()),
                elementLanguageCode, -1);
        int elementCapacity = s7.B_2.p(kotlin.collections.CollectionsKt.collectionSizeOrDefault(elementMetrics, 10));
        int defaultCapacity = 16;
        // The map capacity is never below 16. When two metrics share an entityId, the later one
        // replaces the earlier.
        Map elementMetricsById = new LinkedHashMap<>(elementCapacity < 16 ? 16 : elementCapacity);
        for (Object metric : elementMetrics) {
            elementMetricsById.put(((ContentEntityMetric) metric).entityId, metric);
        }
        Iterable allElementIds = ((ElementRepository) ((kotlin.Lazy) metricElementRepositoryLazy).getValue()).getElementIds();
        ArrayList idsWithoutMetrics = new ArrayList<>();
        // First pool: element ids with no metric under the current language that have not been
        // seen yet. Ids that no longer resolve to an element are dropped.
        for (Object id : allElementIds) {
            if (!elementMetricsById.containsKey((String) id)) {
                idsWithoutMetrics.add(id);
            }
        }
        Iterable uniqueIdsWithoutMetrics = (Iterable) kotlin.collections.CollectionsKt.toSet(idsWithoutMetrics);
        ArrayList unseenIds = new ArrayList<>();
        for (Object id : uniqueIdsWithoutMetrics) {
            if (!seenElementIds.contains((String) id)) {
                unseenIds.add(id);
            }
        }
        ArrayList newElements = new ArrayList<>();
        for (String id : (ArrayList<String>) unseenIds) {
            LessonElement element = elementRepository.findElement(id, elementPrimaryCode, elementLanguageCode);
            if (element != null) {
                newElements.add(element);
            }
        }
        ArrayList elementCandidates = kotlin.collections.CollectionsKt.toMutableList(newElements);
        Collections.shuffle(elementCandidates);
        ElementRepository practisedRepository = (ElementRepository) ((kotlin.Lazy) elementLazy$delegate).getValue();
        String practisedPrimaryCode = ((LanguageSettingsImpl) practisedRepository.getLanguageSettings()).getPrimaryLanguageCode();
        String practisedLanguageCode = ((LanguageSettingsImpl) practisedRepository.getLanguageSettings()).getLanguageCode();
        Set practisedSeenIds = ((SeenContentStoreImpl) ((kotlin.Lazy) practisedRepository.seenContentStoreLazy).getValue()).getSeenElementIds();
        LearningMetricStoreImpl practisedMetricStore = (LearningMetricStoreImpl) LearningMetrics.getStore();
        ArrayList practisedMetrics = LearningMetricStoreImpl.getMetrics(EntityType.ELEMENT,
                kotlin.collections.CollectionsKt.toSet(((ElementRepositoryImpl) ((kotlin.Lazy) practisedMetricStore.elementRepositoryLazy).getValue()).getElementIds()),
                practisedLanguageCode, -1);
        ArrayList unseenMetrics = new ArrayList<>();
        for (Object metric : practisedMetrics) {
            // Second pool: elements that have metrics but are not in the seen set. Both pools
            // therefore exclude seen elements.
            if (!practisedSeenIds.contains(((ContentEntityMetric) metric).entityId)) {
                unseenMetrics.add(metric);
            }
        }
        ArrayList practisedElements = new ArrayList<>();
        for (ContentEntityMetric metric : (ArrayList<ContentEntityMetric>) unseenMetrics) {
            LessonElement element = practisedRepository.findElement(metric.entityId, practisedPrimaryCode, practisedLanguageCode);
            if (element != null) {
                practisedElements.add(element);
            }
        }
        elementCandidates.addAll(kotlin.collections.CollectionsKt.toMutableList(practisedElements));
        if (!elementCandidates.isEmpty()) {
            // The pick is random across both pools combined. The list is known to be non-empty
            // here, so nextInt receives a positive bound.
            LessonElement element = (LessonElement) elementCandidates.get(new Random().nextInt(elementCandidates.size()));
            ContentKey key = (ContentKey) element.contentKey.getValue();
            // If the chosen element lacks a key, subtitle, title or id, no element suggestion is
            // added and no other candidate is tried.
            if (key != null) {
                File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(element.mediaFileId).a;
                Uri uri = file != null ? Uri.fromFile(file) : null;
                String subtitle = element.subtitle;
                if (!kotlin.text.StringsKt.isBlank(subtitle)) {
                    String title = element.title;
                    if (!kotlin.text.StringsKt.isBlank(title)) {
                        String elementId = element.id;
                        if (elementId != null) {
                            ArrayList combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
                            // The suggestion's index equals its position in result at the moment
                            // it is appended.
                            combined.add(new SuggestedElement(uri, subtitle, title, elementId, key, result.size()));
                            result = kotlin.collections.CollectionsKt.toList(combined);
                        }
                    }
                }
            }
        }
        if (result.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
        }

        // Documents already shown as cards
        Iterable currentItems = (Iterable) result;
        ArrayList shownDocumentIds = new ArrayList<>();
        for (SuggestedItem item : (Iterable<SuggestedItem>) currentItems) {
            String documentId;
            // Only new and updated document feature cards count as already shown. Other card kinds
            // contribute no document id.
            if (item instanceof NewDocumentFeature) {
                documentId = ((NewDocumentFeature) item).documentId;
            } else if (item instanceof UpdatedDocumentFeature) {
                documentId = ((UpdatedDocumentFeature) item).documentId;
            } else {
                documentId = null;
            }
            if (documentId != null) {
                shownDocumentIds.add(documentId);
            }
        }
        DocumentRepositoryImpl documentRepository = (DocumentRepositoryImpl) getDocumentRepository();
        Set seenDocumentIds = ((SeenContentStoreImpl) documentRepository.getSeenContentStore()).getSeenDocumentIds();
        LearningMetricStore documentMetricStore = (LearningMetricStore) ((kotlin.Lazy) documentRepository.metricStoreLazy).getValue();
        String documentLanguageCode = ((LanguageSettingsImpl) documentRepository.getLanguageSettings()).getLanguageCode();
        LearningMetricStoreImpl documentMetricStoreImpl = (LearningMetricStoreImpl) documentMetricStore;
        ArrayList documentMetrics = documentMetricStoreImpl.getDocumentMetrics(documentLanguageCode, -1);
        int documentCapacity = s7.B_2.p(kotlin.collections.CollectionsKt.collectionSizeOrDefault(documentMetrics, 10));
        Map documentMetricsById = new LinkedHashMap<>(documentCapacity >= 16 ? documentCapacity : defaultCapacity);
        for (Object metric : documentMetrics) {
            documentMetricsById.put(((ContentEntityMetric) metric).entityId, metric);
        }
        DocumentRepository metricDocumentRepository = (DocumentRepository) ((kotlin.Lazy) documentMetricStoreImpl.documentRepositoryLazy).getValue();
        String documentPrimaryCode = ((LanguageSettingsImpl) documentMetricStoreImpl.getLanguageSettings()).getPrimaryLanguageCode();
        ArrayList documents = ((DocumentRepositoryImpl) metricDocumentRepository).getDocuments(documentPrimaryCode, documentLanguageCode);
        ArrayList documentsWithoutMetrics = new ArrayList<>();
        for (Object document : documents) {
            // Documents with no metric entry that are also not in the seen set come first, in
            // shuffled order.
            if (!documentMetricsById.containsKey(((Document) document).id)) {
                documentsWithoutMetrics.add(document);
            }
        }
        ArrayList unseenDocuments = new ArrayList<>();
        for (Object document : documentsWithoutMetrics) {
            if (!kotlin.collections.CollectionsKt.contains((Iterable) seenDocumentIds, ((Document) document).id)) {
                unseenDocuments.add(document);
            }
        }
        ArrayList documentCandidates = kotlin.collections.CollectionsKt.toMutableList(unseenDocuments);
        Collections.shuffle(documentCandidates);
        // Recent documents are appended after the shuffle, so they stay in the order the
        // repository returns them.
        documentCandidates.addAll(((DocumentRepositoryImpl) getDocumentRepository()).getRecentDocuments(-1));
        Set excludedDocumentIds = ((SeenContentStoreImpl) ((kotlin.Lazy) unitLazy$delegate).getValue()).getSeenDocumentIds();
        ArrayList remainingDocuments = new ArrayList<>();
        for (Object candidate : documentCandidates) {
            Document document = (Document) candidate;
            if (kotlin.collections.CollectionsKt.contains((Iterable) excludedDocumentIds, document.id) && kotlin.collections.CollectionsKt.contains(shownDocumentIds, document.id)) {
                continue;
            }
            remainingDocuments.add(candidate);
        }
        Document document = (Document) kotlin.collections.CollectionsKt.first(remainingDocuments);
        // No document suggestion is added when no candidate remains, or when the chosen one lacks
        // a content key, title or name.
        if (document != null) {
            ContentKey key = document.getContentKey();
            if (key != null) {
                String fileId = ((DocumentRepositoryImpl) getDocumentRepository()).getMediaFileId(key.id);
                File file = (File) ((MediaFileStoreImpl) getFileCache()).findFile(fileId).a;
                Uri uri = file != null ? Uri.fromFile(file) : null;
                String title = document.title;
                if (title != null) {
                    String name = document.name;
                    if (name != null) {
                        ArrayList combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
                        combined.add(new SuggestedDocument(uri, title, name, key, result.size()));
                        result = kotlin.collections.CollectionsKt.toList(combined);
                    }
                }
            }
        }
        if (result.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
        }

        // Learning activity matching the current challenge type
        ChallengeType challengeType = LearningMetricStoreImpl.toChallengeType(LearningMetricStoreImpl.getChallengeSettings().getChallengeKey());
        // Takes the first LearningActivity in ENTRIES order whose challenge type matches the
        // current one. If none matches, no activity is added.
        Iterator activityIterator = LearningActivity.ENTRIES.iterator();
        Object match;
        Object candidate;
        do {
            if (!activityIterator.hasNext()) {
                match = null;
                break;
            }
            // Enum constants are compared by identity, which is sufficient for the match test.
            match = candidate = activityIterator.next();
        } while (challengeType != ((LearningActivity) candidate).challengeType);
        LearningActivity activity = (LearningActivity) match;
        if (activity != null) {
            ArrayList combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
            combined.add(new SuggestedLearningActivity(activity, result.size()));
            result = kotlin.collections.CollectionsKt.toList(combined);
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
    }

    public final MediaFileStore getFileCache() {
        return (MediaFileStore) ((kotlin.Lazy) fileCacheLazy$delegate).getValue();
    }

    /**
     * Part of the sb.a_2 contract. It delegates directly to org.koin.core.context.GlobalContext.INSTANCE.get().
     */
    @Override
    public final b0.k c() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * The document repository is stored in the field named skillLazy$delegate.
     */
    public final DocumentRepository getDocumentRepository() {
        return (DocumentRepository) ((kotlin.Lazy) skillLazy$delegate).getValue();
    }

    /**
     * Picks an unstarted scene, else one from the scene metrics, else a random scene.
     */
    public final ScenePairView findNextUnit() {
        SceneRepositoryImpl sceneRepository = (SceneRepositoryImpl) ((kotlin.Lazy) lessonLazy$delegate).getValue();
        LearningMetricStore metricStore = LearningMetrics.getStore();
        String languageCode = ((LanguageSettingsImpl) sceneRepository.getLanguageSettings()).getLanguageCode();
        LearningMetricStoreImpl metricStoreImpl = (LearningMetricStoreImpl) metricStore;
        ArrayList sceneMetrics = metricStoreImpl.getSceneMetrics(languageCode, -1);
        int capacity = s7.B_2.p(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sceneMetrics, 10));
        // The capacity is never below 16. Scene metrics sharing an entityId keep only the last
        // one.
        Map metricsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object metric : sceneMetrics) {
            metricsById.put(((ContentEntityMetric) metric).entityId, metric);
        }
        SceneRepositoryImpl metricSceneRepository = (SceneRepositoryImpl) ((kotlin.Lazy) metricStoreImpl.sceneRepositoryLazy).getValue();
        String primaryLanguageCode = ((LanguageSettingsImpl) metricStoreImpl.getLanguageSettings()).getPrimaryLanguageCode();
        ArrayList scenes = metricSceneRepository.getScenes(primaryLanguageCode, languageCode);
        ArrayList unstartedScenes = new ArrayList<>();
        for (Object scene : scenes) {
            // A scene counts as unstarted when its sceneId has no metric entry under the current
            // language.
            if (!metricsById.containsKey(((ScenePairView) scene).sceneId)) {
                unstartedScenes.add(scene);
            }
        }
        ScenePairView nextScene = (ScenePairView) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toMutableList(unstartedScenes));
        if (nextScene == null) {
            SceneRepositoryImpl learningRepository = (SceneRepositoryImpl) ((kotlin.Lazy) lessonLazy$delegate).getValue();
            String learningPrimaryCode = ((LanguageSettingsImpl) learningRepository.getLanguageSettings()).getPrimaryLanguageCode();
            String learningLanguageCode = ((LanguageSettingsImpl) learningRepository.getLanguageSettings()).getLanguageCode();
            ArrayList learnedScenes = new ArrayList<>();
            // The fallback reads scene metrics with 1 instead of -1. Each entity id is turned into
            // a content key for the current language pair.
            Iterator iterator = ((LearningMetricStoreImpl) LearningMetrics.getStore()).getSceneMetrics(learningLanguageCode, 1).iterator();
            while (iterator.hasNext()) {
                String entityId = ((ContentEntityMetric) iterator.next()).entityId;
                ScenePairView scene = null;
                ContentKey key = ContentKey.Companion.create(entityId, learningPrimaryCode, learningLanguageCode);
                // Key creation can yield null, and such entries are skipped. So are keys whose
                // scene is not found.
                if (key != null) {
                    scene = learningRepository.findScene(key);
                }
                if (scene != null) {
                    learnedScenes.add(scene);
                }
            }
            nextScene = (ScenePairView) kotlin.collections.CollectionsKt.first(learnedScenes);
            if (nextScene == null) {
                SceneRepositoryImpl fallbackRepository = (SceneRepositoryImpl) ((kotlin.Lazy) lessonLazy$delegate).getValue();
                ArrayList allScenes = fallbackRepository.getScenes(
                        ((LanguageSettingsImpl) fallbackRepository.getLanguageSettings()).getPrimaryLanguageCode(),
                        ((LanguageSettingsImpl) fallbackRepository.getLanguageSettings()).getLanguageCode());
                // Last resort is a random scene of the current language pair. With no scenes at
                // all, the method returns null and callers drop the scene card.
                if (!allScenes.isEmpty()) {
                    return (ScenePairView) allScenes.get(new Random().nextInt(allScenes.size()));
                }
                nextScene = null;
            }
            return nextScene;
        }
        return nextScene;
    }
}
