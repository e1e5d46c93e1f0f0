/*
 * Assembles up to five suggestion cards in a fixed order of stages: cards built from the cached
 * featured items, one card for a feature type no featured card covers, a random lesson element, a
 * document and a learning activity. Each stage appends to the running list and returns its first
 * five entries as soon as five are reached, so later stages run only while space remains.
 * Repositories and stores are resolved lazily through Koin and shared by every stage. findNextUnit
 * supplies the scene for both kinds of scenes card, and getFileCache turns logo and picture file
 * ids into optional file URIs.
 */
package app.ui;

import android.net.Uri;

import app.downloads2.ActivityMode;
import challenge.ChallengeType;
import app.core.StringResolver;
import app.audio2.AudioInjections;
import app.content3.MediaRepository;
import app.content3.ContentRepository2;
import app.content3.ElementRepository2;
import app.content3.FeaturedItemsFilter;
import app.content3.ContentFilter;
import app.content3.FeaturedItemRepository;
import app.content3.LanguageRepository;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.ContentRepository3;
import app.content3.ExcludedContentRepository;
import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import app.content3.FeatureChecks;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import app.content2.ContentFeature;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import app.content2.PicturesFeature;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.FeatureMetric;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import app.content2.LanguagePairView;
import app.content2.LessonElement;
import app.content2.NewDocumentFeature;
import app.content2.NewElementFeature;
import app.content2.NewLanguagesFeature;
import app.content2.GrammarFeature;
import app.content2.ScenePairView;
import app.content2.ScenesFeature;
import app.content2.SuggestedDocument;
import app.content2.SuggestedElement;
import app.content2.SuggestedItem;
import app.content2.SuggestedLearningActivity;
import app.content2.UpdatedDocumentFeature;
import app.content3.TutorialRepository;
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

/**
 * Serves as a RecommendationSource whose Koin lookups go through the global Koin context returned
 * by getKoin, so the application's Koin must be started before any lazy field is first read.
 */
public final class RecommendationBuilder implements RecommendationSource, org.koin.core.component.KoinComponent {

    /**
     * Each of these fields holds a kotlin.Lazy typed as Object, so every read casts it back to
     * kotlin.Lazy and calls getValue; the first getValue performs the lookup.
     */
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
        // With SYNCHRONIZED mode each initializer runs at most once even if several threads read
        // the same field at the same time, so every dependency is a single shared instance per
        // builder.
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        progressLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 22));
        languageLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 23));
        courseLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 24));
        skillLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 25));
        unitLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 26));
        lessonLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 27));
        // Only the element dependency is looked up directly by class through KoinLookup; the other
        // fields go through numbered HomeDestination or ServiceLookup factories.
        elementLazy$delegate = kotlin.LazyKt.lazy(mode, new app.content3.KoinLookup(app.content3.ElementStore.class));
        fileCacheLazy$delegate = kotlin.LazyKt.lazy(mode, new ServiceLookup(this, 1));
        wordStoreLazy$delegate = kotlin.LazyKt.lazy(mode, new ServiceLookup(this, 0));
        settingsLazy$delegate = kotlin.LazyKt.lazy(mode, new HomeDestination(this, 21));
    }

    /**
     * Builds at most five suggestions: featured content first, then missing feature types,
     * a random element, a document and finally a learning activity.
     */
    public final kotlinx.collections.immutable.ImmutableList buildRecommendations() {
        // languageCode and targetLanguageCode both come from getRegionCode, so they hold the same
        // value; primaryLanguageCode is the other side of each language pair lookup.
        String languageCode = ((LanguageRepository) ((kotlin.Lazy) progressLazy$delegate).getValue()).getRegionCode();
        boolean featureEnabled = FeatureChecks.hasSentences((TutorialRepository) org.koin.java.KoinJavaComponent.get(app.content3.ObserveContentAction.class));
        String primaryLanguageCode = ((LanguageRepository) ((kotlin.Lazy) progressLazy$delegate).getValue()).getLanguageCode();
        String targetLanguageCode = ((LanguageRepository) ((kotlin.Lazy) progressLazy$delegate).getValue()).getRegionCode();
        boolean featuredEnabled = FeatureChecks.hasSentences((TutorialRepository) org.koin.java.KoinJavaComponent.get(app.content3.ObserveContentAction.class));
        // The featured list is read through the cache with the ALL_CONTENT filter; a null result
        // is treated as an empty list on the next line, which leaves the featured stage with no
        // cards.
        List featured = (List) ((FeaturedItemsFilter) ((FeaturedItemRepository) ((kotlin.Lazy) courseLazy$delegate).getValue())
                .cache.getValue()).getOrCompute(ContentFilter.ALL_CONTENT);
        Iterable indexedItems = kotlin.collections.CollectionsKt.withIndex((Iterable) (featured == null ? new ArrayList<>() : featured));
        ArrayList cards = new ArrayList<>();
        List result = cards;
        Iterator iterator = indexedItems.iterator();
        while (iterator.hasNext()) {
            kotlin.collections.IndexedValue indexed = (kotlin.collections.IndexedValue) iterator.next();
            FeaturedItem item = (FeaturedItem) indexed.getValue();
            // The card index is the item's position in the featured list, not its position among
            // kept cards, so items that yield no card leave gaps: featured items of pictures,
            // disabled grammar and new document produce cards indexed 0 and 2.
            long index = indexed.getIndex();
            int ordinal = item.featureType.ordinal();
            String payload = item.entityId;
            Object card;
            // Ordinals map to the card built below: 0 pictures, 1 scenes, 2 grammar, 3 new
            // languages, 4 new element, 5 new document and 6 updated document; any other ordinal
            // throws NoWhenBranchMatchedException.
            switch (ordinal) {
                case 0:
                    card = new PicturesFeature(index);
                    break;
                case 1:
                    {
                        // A featured scenes item ignores its payload and shows whatever scene
                        // findNextUnit picks; without a scene or a content key the item yields no
                        // card.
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
                        String fileId = scene.logoFileId;
                        // A missing logo file only leaves the URI null; the card is still built.
                        File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(fileId).value;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        card = new ScenesFeature(uri, scene.sceneName, key, index);
                        break;
                    }
                case 2:
                    if (featuredEnabled) {
                        card = new GrammarFeature(index);
                        break;
                    }
                    card = null;
                    break;
                case 3:
                    {
                        // The payload is a list of language codes separated by "|"; empty and
                        // blank pieces are dropped, so "fr||de" leaves "fr" and "de".
                        List codes = kotlin.text.StringsKt.split(payload, new String[]{"|"}, false, 0);
                        ArrayList nonBlankCodes = new ArrayList<>();
                        for (Object code : codes) {
                            String text = (String) code;
                            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                                nonBlankCodes.add(code);
                            }
                        }
                        ArrayList nativeNames = new ArrayList<>();
                        for (String code : (ArrayList<String>) nonBlankCodes) {
                            LanguagePairView pair = FeatureChecks
                                    .findLanguagePair(primaryLanguageCode, code);
                            String nativeName;
                            // A code with no language pair, or whose pair has a blank native name,
                            // contributes nothing; only non-blank native names are collected.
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
                            if (nativeName == null || kotlin.text.StringsKt.isBlank(nativeName)) {
                                nativeName = null;
                            }
                            if (nativeName != null) {
                                nativeNames.add(nativeName);
                            }
                        }
                        // Names are sorted in natural string order before joining. For example,
                        // native names Español and Deutsch give "Deutsch, Español" with the
                        // NEW_LANGUAGES title, while a single name selects NEW_LANGUAGE.
                        List distinctNames = kotlin.collections.CollectionsKt.sorted(nativeNames);
                        Iterable distinctNameIterable = (Iterable) distinctNames;
                        if (kotlin.collections.CollectionsKt.any(distinctNameIterable)) {
                            // A limit of -1 in joinToString means no truncation, so every
                            // collected name is listed and the "..." marker never appears.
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
                        // A new element card needs an element pair for the payload id, a primary
                        // content key, non-blank primary text and a document id; the picture is
                        // optional.
                        LessonElement element = ((ElementRepository2) ((kotlin.Lazy) elementLazy$delegate).getValue())
                                .getElementPair(payload, primaryLanguageCode, targetLanguageCode);
                        if (element == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = (ContentKey) element.lazyPrimary.getValue();
                        if (key == null) {
                            card = null;
                            break;
                        }
                        File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(element.pictureFileId).value;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        String title = element.primaryTextContent;
                        if (kotlin.text.StringsKt.isBlank(title)) {
                            card = null;
                            break;
                        }
                        String elementId = element.documentId;
                        if (elementId == null) {
                            card = null;
                            break;
                        }
                        card = new NewElementFeature(uri, title, elementId, key, index);
                        break;
                    }
                case 5:
                case 6:
                    {
                        // A new document and an updated one (whose id the featured-item refresh
                        // stores) build their cards from the same document pair.
                        DocumentPairView document = ((ContentRepository2) getDocumentRepository())
                                .findDocumentPairById(payload, primaryLanguageCode, targetLanguageCode);
                        if (document == null) {
                            card = null;
                            break;
                        }
                        ContentKey key = app.content3.ContentRepository2JobsKt.toContentKey(document);
                        if (key == null) {
                            card = null;
                            break;
                        }
                        String fileId = document.getLogoFileId();
                        File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(fileId).value;
                        Uri uri = file != null ? Uri.fromFile(file) : null;
                        String name = document.getDocumentName();
                        if (name == null) {
                            card = null;
                            break;
                        }
                        // A new document card needs only a name, while an updated document card
                        // also needs a non-null document id.
                        if (ordinal == 5) {
                            card = new NewDocumentFeature(uri, name, key, index);
                            break;
                        }
                        String documentId = document.getDocumentId();
                        if (documentId == null) {
                            card = null;
                            break;
                        }
                        card = new UpdatedDocumentFeature(uri, name, documentId, key, index);
                        break;
                    }
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Items rejected by any check above are dropped silently; only built cards count
            // toward the limit of five.
            if (card != null) {
                cards.add(card);
            }
        }
        // Five or more featured cards end the build here with the first five, so none of the
        // fallback stages run.
        if (cards.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take(result, 5));
        }

        // Feature types that no featured card covers yet
        ArrayList presentTypes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(result, 10));
        // Every card built so far is a ContentFeature, so the cast holds; this collects the
        // feature type of each one.
        for (ContentFeature feature : (ArrayList<ContentFeature>) cards) {
            presentTypes.add(feature.getFeatureType());
        }
        Set presentTypeSet = kotlin.collections.CollectionsKt.toSet(presentTypes);
        // Cards added for missing types are numbered from the number of kept featured cards
        // onward.
        long nextIndex = cards.size();
        ArrayList missingTypes = new ArrayList<>();
        // Every FeatureType entry not already used by a featured card is ranked, including types
        // that never produce a card below.
        for (Object type : FeatureType.getEntries()) {
            if (!presentTypeSet.contains((FeatureType) type)) {
                missingTypes.add(type);
            }
        }
        ArrayList featureMetrics = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(missingTypes, 10));
        Iterator typeIterator = missingTypes.iterator();
        while (typeIterator.hasNext()) {
            FeatureType featureType = (FeatureType) typeIterator.next();
            ElementMetricStore metricStore = (ElementMetricStore) ((kotlin.Lazy) wordStoreLazy$delegate).getValue();
            int ordinal = featureType.ordinal();
            int total = 0;
            // Ordinal 0 (pictures) is measured by document access counts and ordinal 1 (scenes) by
            // scene access counts; every other type sums an empty list and scores 0.
            for (ContentEntityMetric metric : (Iterable<ContentEntityMetric>) (ordinal != 0 ? ordinal != 1 ? (List) kotlin.collections.CollectionsKt.emptyList()
                    : metricStore.queryScenes(languageCode, -1)
                    : metricStore.queryDocuments(languageCode, -1))) {
                total += metric.getAccessCount();
            }
            featureMetrics.add(new FeatureMetric(featureType, languageCode, total));
        }
        // Sorting ascending puts the least-used type first, and sortedWith is stable, so ties keep
        // FeatureType order. For example, pictures 12, scenes 3 and grammar 0 are tried as
        // grammar, scenes, pictures.
        Iterable sortedMetrics = (Iterable) kotlin.collections.CollectionsKt.sortedWith(featureMetrics, java.util.Comparator.comparingInt(featureMetric -> ((FeatureMetric) featureMetric).accessCount));
        ArrayList extraCards = new ArrayList<>();
        for (FeatureMetric metric : (Iterable<FeatureMetric>) sortedMetrics) {
            int ordinal = metric.featureType.ordinal();
            Object card;
            if (ordinal != 0) {
                // Only grammar (ordinal 2), and only when enabled, can yield a card among the
                // remaining types; the other types get null.
                if (ordinal != 1) {
                    if (ordinal != 2 || !featureEnabled) {
                        card = null;
                    } else {
                        card = new GrammarFeature(nextIndex);
                        nextIndex++;
                    }
                } else {
                    // This calls findNextUnit a second time when a featured scenes card also
                    // exists, and that call may pick a different random scene.
                    ScenePairView scene = findNextUnit();
                    if (scene == null) {
                        card = null;
                    } else {
                        ContentKey key = scene.getContentKey();
                        if (key == null) {
                            card = null;
                        } else {
                            String fileId = scene.logoFileId;
                            File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(fileId).value;
                            Uri uri = file != null ? Uri.fromFile(file) : null;
                            card = new ScenesFeature(uri, scene.sceneName, key, nextIndex);
                            nextIndex++;
                        }
                    }
                }
            } else if (!FeatureChecks.hasAvailablePictureDocuments((ContentRepository2) getDocumentRepository())) {
                card = null;
            } else {
                card = new PicturesFeature(nextIndex);
                nextIndex++;
            }
            if (card != null) {
                extraCards.add(card);
            }
        }
        // At most one missing-type card is appended, even when several were built.
        if (!extraCards.isEmpty()) {
            List combined = kotlin.collections.CollectionsKt.toMutableList(result);
            combined.add(kotlin.collections.CollectionsKt.first(extraCards));
            result = kotlin.collections.CollectionsKt.toList(combined);
        }
        if (result.size() >= 5) {
            return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
        }

        // Elements without metrics first (shuffled), then those with metrics that were not seen
        ElementRepository2 elementRepository = (ElementRepository2) ((kotlin.Lazy) elementLazy$delegate).getValue();
        String elementPrimaryCode = ((LanguageRepository) elementRepository.getSettingsStore()).getLanguageCode();
        String elementLanguageCode = ((LanguageRepository) elementRepository.getSettingsStore()).getRegionCode();
        // Element ids that the excluded-content store lists are never offered from either
        // candidate group below.
        Set seenElementIds = ((ExcludedContentRepository) ((kotlin.Lazy) elementRepository.lastValue).getValue()).getExcludedElements();
        ElementMetricStore elementMetricStore = AudioInjections.getPreferences();
        Object metricElementRepositoryLazy = elementLazy$delegate;
        // This fetches the latest element metric for each known element id in the region language;
        // the resulting map is keyed by entity id, and a later duplicate replaces an earlier one.
        ArrayList elementMetrics = ElementMetricStore.queryLatestElements(EntityType.ELEMENT,
                kotlin.collections.CollectionsKt.toSet(((ElementRepository2) ((kotlin.Lazy) metricElementRepositoryLazy).getValue()).getAllElementIds()),
                elementLanguageCode, -1);
        int elementCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(elementMetrics, 10));
        int defaultCapacity = 16;
        // Capacity never drops below 16, and the LinkedHashMap keeps metric order for the lookups
        // below.
        Map elementMetricsById = new LinkedHashMap<>(elementCapacity < 16 ? 16 : elementCapacity);
        for (Object metric : elementMetrics) {
            elementMetricsById.put(((ContentEntityMetric) metric).getEntityId(), metric);
        }
        Iterable allElementIds = ((ElementRepository2) ((kotlin.Lazy) metricElementRepositoryLazy).getValue()).getAllElementIds();
        ArrayList idsWithoutMetrics = new ArrayList<>();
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
            // Ids with no element pair in the current languages are dropped.
            LessonElement element = elementRepository.getElementPair(id, elementPrimaryCode, elementLanguageCode);
            if (element != null) {
                newElements.add(element);
            }
        }
        List elementCandidates = kotlin.collections.CollectionsKt.toMutableList(newElements);
        Collections.shuffle(elementCandidates);
        ElementRepository2 practisedRepository = (ElementRepository2) ((kotlin.Lazy) elementLazy$delegate).getValue();
        String practisedPrimaryCode = ((LanguageRepository) practisedRepository.getSettingsStore()).getLanguageCode();
        String practisedLanguageCode = ((LanguageRepository) practisedRepository.getSettingsStore()).getRegionCode();
        Set practisedSeenIds = ((ExcludedContentRepository) ((kotlin.Lazy) practisedRepository.lastValue).getValue()).getExcludedElements();
        ElementMetricStore practisedMetricStore = AudioInjections.getPreferences();
        // The second group holds elements that already have metrics and are not excluded; it is
        // appended after the shuffled new elements.
        ArrayList practisedMetrics = ElementMetricStore.queryLatestElements(EntityType.ELEMENT,
                kotlin.collections.CollectionsKt.toSet(((ElementRepository2) ((kotlin.Lazy) elementLazy$delegate).getValue()).getAllElementIds()),
                practisedLanguageCode, -1);
        ArrayList unseenMetrics = new ArrayList<>();
        for (Object metric : practisedMetrics) {
            if (!practisedSeenIds.contains(((ContentEntityMetric) metric).getEntityId())) {
                unseenMetrics.add(metric);
            }
        }
        ArrayList practisedElements = new ArrayList<>();
        for (ContentEntityMetric metric : (ArrayList<ContentEntityMetric>) unseenMetrics) {
            LessonElement element = practisedRepository.getElementPair(metric.getEntityId(), practisedPrimaryCode, practisedLanguageCode);
            if (element != null) {
                practisedElements.add(element);
            }
        }
        elementCandidates.addAll(kotlin.collections.CollectionsKt.toMutableList(practisedElements));
        if (!elementCandidates.isEmpty()) {
            // The pick is uniform over the whole combined list, so with 3 new and 7 practised
            // candidates each one has a 1 in 10 chance.
            LessonElement element = (LessonElement) elementCandidates.get(new Random().nextInt(elementCandidates.size()));
            ContentKey key = (ContentKey) element.lazyPrimary.getValue();
            // Only the one chosen element is tried. If it lacks a content key, target text,
            // primary text or a document id, no element card is added, even when other candidates
            // would pass.
            if (key != null) {
                File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(element.pictureFileId).value;
                Uri uri = file != null ? Uri.fromFile(file) : null;
                String subtitle = element.targetTextContent;
                if (!kotlin.text.StringsKt.isBlank(subtitle)) {
                    String title = element.primaryTextContent;
                    if (!kotlin.text.StringsKt.isBlank(title)) {
                        String elementId = element.documentId;
                        if (elementId != null) {
                            List combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
                            // The new card's index is the current list size, so it follows
                            // directly after the cards already kept.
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
            // A new document card's id comes from its content key, and an updated document card's
            // id from its documentId field; other card kinds contribute no id.
            if (item instanceof NewDocumentFeature) {
                documentId = ((NewDocumentFeature) item).contentKey.getContentId();
            } else if (item instanceof UpdatedDocumentFeature) {
                documentId = ((UpdatedDocumentFeature) item).documentId;
            } else {
                documentId = null;
            }
            if (documentId != null) {
                shownDocumentIds.add(documentId);
            }
        }
        ContentRepository2 documentRepository = (ContentRepository2) getDocumentRepository();
        // Documents that the document repository's excluded-content store lists are removed from
        // the unstarted candidates.
        Set seenDocumentIds = documentRepository.getExcludedContentRepository().getExcludedDocuments();
        DatabaseHelperB documentMetricStore = AudioInjections.getPreferences();
        String documentLanguageCode = documentRepository.getLanguageSettings().getRegionCode();
        ElementMetricStore documentMetricStoreImpl = (ElementMetricStore) documentMetricStore;
        ArrayList documentMetrics = documentMetricStoreImpl.queryDocuments(documentLanguageCode, -1);
        int documentCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(documentMetrics, 10));
        Map documentMetricsById = new LinkedHashMap<>(documentCapacity >= 16 ? documentCapacity : defaultCapacity);
        for (Object metric : documentMetrics) {
            documentMetricsById.put(((ContentEntityMetric) metric).getEntityId(), metric);
        }
        // The document pairs are listed through the metric store's own document repository, with
        // its primary language code and the document repository's region code.
        MediaRepository metricDocumentRepository = (MediaRepository) ((kotlin.Lazy) documentMetricStoreImpl.documentDao).getValue();
        String documentPrimaryCode = ((LanguageRepository) documentMetricStoreImpl.getDao()).getLanguageCode();
        ArrayList documents = ((ContentRepository2) metricDocumentRepository).listDocumentPairs(documentPrimaryCode, documentLanguageCode);
        ArrayList documentsWithoutMetrics = new ArrayList<>();
        for (Object document : documents) {
            if (!documentMetricsById.containsKey(((DocumentPairView) document).getDocumentId())) {
                documentsWithoutMetrics.add(document);
            }
        }
        ArrayList unseenDocuments = new ArrayList<>();
        for (Object document : documentsWithoutMetrics) {
            if (!kotlin.collections.CollectionsKt.contains((Iterable) seenDocumentIds, ((DocumentPairView) document).getDocumentId())) {
                unseenDocuments.add(document);
            }
        }
        List documentCandidates = kotlin.collections.CollectionsKt.toMutableList(unseenDocuments);
        Collections.shuffle(documentCandidates);
        // Recent documents are appended after the shuffled unstarted ones, so they are reached
        // only when no unstarted document survives the filter below.
        documentCandidates.addAll(((ContentRepository2) getDocumentRepository()).getRecentDocuments(-1));
        // A second exclusion set, read from the unit dependency, and the ids already shown as
        // cards both remove candidates, so the same document is never suggested twice.
        Set excludedDocumentIds = ((ExcludedContentRepository) ((kotlin.Lazy) unitLazy$delegate).getValue()).getExcludedDocuments();
        ArrayList remainingDocuments = new ArrayList<>();
        for (Object candidate : documentCandidates) {
            DocumentPairView document = (DocumentPairView) candidate;
            if (kotlin.collections.CollectionsKt.contains((Iterable) excludedDocumentIds, document.getDocumentId()) || kotlin.collections.CollectionsKt.contains(shownDocumentIds, document.getDocumentId())) {
                continue;
            }
            remainingDocuments.add(candidate);
        }
        // Only the first remaining document is tried; if it lacks a content key, a target name or
        // a name, no document card is added.
        DocumentPairView document = (DocumentPairView) kotlin.collections.CollectionsKt.firstOrNull(remainingDocuments);
        if (document != null) {
            ContentKey key = app.content3.ContentRepository2JobsKt.toContentKey(document);
            if (key != null) {
                String fileId = document.getLogoFileId();
                File file = (File) ((ContentRepository4) getFileCache()).getFileByCmsId(fileId).value;
                Uri uri = file != null ? Uri.fromFile(file) : null;
                String title = document.getTargetDocumentName();
                if (title != null) {
                    String name = document.getDocumentName();
                    if (name != null) {
                        List combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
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
        ChallengeType challengeType = ElementMetricStore.pickLeastUsed(ElementMetricStore.newQueryHelper().selectCategoryUsageFrequency());
        Iterator activityIterator = kotlin.collections.ArraysKt.asList(ActivityMode.values()).iterator();
        Object match;
        Object candidate;
        // This is a linear search over ActivityMode values for the first mode whose challenge type
        // matches; when the loop runs out, match is null and no activity card is added.
        do {
            if (!activityIterator.hasNext()) {
                match = null;
                break;
            }
            match = candidate = activityIterator.next();
        } while (challengeType != FeatureChecks.challengeTypeOf((ActivityMode) candidate));
        ActivityMode activity = (ActivityMode) match;
        if (activity != null) {
            List combined = kotlin.collections.CollectionsKt.toMutableList((Collection) result);
            combined.add(new SuggestedLearningActivity(activity, result.size()));
            result = kotlin.collections.CollectionsKt.toList(combined);
        }
        // This final take returns the list even when it holds fewer than five cards, including an
        // empty list when every stage yields nothing.
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.take((Iterable) result, 5));
    }

    /**
     * Callers cast the returned store to ContentRepository4 to resolve a CMS file id into an
     * optional local file.
     */
    public final ArchiveFileStore getFileCache() {
        return (ArchiveFileStore) ((kotlin.Lazy) fileCacheLazy$delegate).getValue();
    }

    /**
     * Part of the KoinComponent contract. It delegates directly to org.koin.core.context.GlobalContext.INSTANCE.get().
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Returns the document dependency; callers cast it to ContentRepository2 for document pair and
     * picture availability lookups.
     */
    public final MediaRepository getDocumentRepository() {
        return (MediaRepository) ((kotlin.Lazy) skillLazy$delegate).getValue();
    }

    /**
     * Picks an unstarted scene, else one from the scene metrics, else a random scene.
     */
    public final ScenePairView findNextUnit() {
        // The scene choice tries three sources in order: the first scene with no access metric,
        // then a scene named by the scene metrics, then a random scene.
        ContentRepository3 sceneRepository = (ContentRepository3) ((kotlin.Lazy) lessonLazy$delegate).getValue();
        DatabaseHelperB metricStore = AudioInjections.getPreferences();
        String languageCode = sceneRepository.languageSettings().getRegionCode();
        ElementMetricStore metricStoreImpl = (ElementMetricStore) metricStore;
        // Scene metrics for the region language are keyed by entity id, and that map only serves
        // as a membership test for started scenes.
        ArrayList sceneMetrics = metricStoreImpl.queryScenes(languageCode, -1);
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sceneMetrics, 10));
        Map metricsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object metric : sceneMetrics) {
            metricsById.put(((ContentEntityMetric) metric).getEntityId(), metric);
        }
        ContentRepository3 metricSceneRepository = (ContentRepository3) ((kotlin.Lazy) metricStoreImpl.sceneDao).getValue();
        String primaryLanguageCode = ((LanguageRepository) metricStoreImpl.getDao()).getLanguageCode();
        // Scene pairs come from the metric store's scene repository, with its primary language
        // code and the scene repository's region code; the first unstarted pair in repository
        // order wins, not a random one.
        List scenes = metricSceneRepository.getScenePairs(primaryLanguageCode, languageCode);
        ArrayList unstartedScenes = new ArrayList<>();
        for (Object scene : scenes) {
            if (!metricsById.containsKey(((ScenePairView) scene).sceneId)) {
                unstartedScenes.add(scene);
            }
        }
        ScenePairView nextScene = (ScenePairView) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.toMutableList(unstartedScenes));
        if (nextScene == null) {
            ContentRepository3 learningRepository = (ContentRepository3) ((kotlin.Lazy) lessonLazy$delegate).getValue();
            String learningPrimaryCode = learningRepository.languageSettings().getLanguageCode();
            String learningLanguageCode = learningRepository.languageSettings().getRegionCode();
            ArrayList learnedScenes = new ArrayList<>();
            // The fallback queries scene metrics with 1 as the second argument, where the other
            // queries pass -1; each metric id is turned into a scene content key and resolved to a
            // pair.
            Iterator iterator = AudioInjections.getPreferences().queryScenes(learningLanguageCode, 1).iterator();
            while (iterator.hasNext()) {
                String entityId = ((ContentEntityMetric) iterator.next()).getEntityId();
                ScenePairView scene = null;
                ContentKey key = ContentKey.Companion.createScene(entityId, learningPrimaryCode, learningLanguageCode);
                // Ids for which no content key can be built, or whose scene pair is missing, are
                // skipped.
                if (key != null) {
                    scene = learningRepository.findScenePair(key);
                }
                if (scene != null) {
                    learnedScenes.add(scene);
                }
            }
            nextScene = (ScenePairView) kotlin.collections.CollectionsKt.firstOrNull(learnedScenes);
            if (nextScene == null) {
                ContentRepository3 fallbackRepository = (ContentRepository3) ((kotlin.Lazy) lessonLazy$delegate).getValue();
                List allScenes = fallbackRepository.getScenePairs(
                        fallbackRepository.languageSettings().getLanguageCode(),
                        fallbackRepository.languageSettings().getRegionCode());
                // The last resort picks uniformly among all scene pairs; with no scenes at all the
                // method returns null, so callers drop the scenes card.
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
