/*
 * Single Function0 class whose index selects what invoke produces. Some indices return existing
 * singletons, and some build a new mutable state flow or shared flow on every call. Others resolve
 * repositories through lazy fields of FeaturedItemsFilter and run a check, and indices from 25 up
 * fetch instances from Koin. The named constants cover indices 0 to 24 with arity 0, so higher
 * indices are reachable only through the second constructor.
 */
package app.content3;

import org.koin.core.Koin;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import app.elbenix.ContentUpdateManager;

import org.koin.java.KoinJavaComponent;

import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.content2.ExcludedContent;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.ScenePairView;

import app.core.StringBase;
import app.core.LazyHolder;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.data.lesson.ScenePairDao;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderFactory extends Lambda implements Function0 {
    public static final ProviderFactory SCENE_IDS_LOADER = new ProviderFactory(0, 0);
    public static final ProviderFactory SEARCH_TASK = new ProviderFactory(0, 1);
    public static final ProviderFactory FALSE_FLOW = new ProviderFactory(0, 2);
    public static final ProviderFactory LARGE_CACHE_HOLDER = new ProviderFactory(0, 3);
    public static final ProviderFactory BUFFERED_FLOW_1000 = new ProviderFactory(0, 4);
    public static final ProviderFactory EMPTY_LIST_FLOW = new ProviderFactory(0, 5);
    public static final ProviderFactory RECOMMENDATION_PROVIDER = new ProviderFactory(0, 6);
    public static final ProviderFactory ELEMENT_PAIR_CACHE_LOADER = new ProviderFactory(0, 7);
    public static final ProviderFactory DOCUMENT_ELEMENT_LOADER = new ProviderFactory(0, 8);
    public static final ProviderFactory EXCLUDED_CONTENT_FLOW = new ProviderFactory(0, 9);
    public static final ProviderFactory OFFSET_TRUE_FLOW = new ProviderFactory(0, 10);
    public static final ProviderFactory FEATURED_DOCUMENTS = new ProviderFactory(0, 11);
    public static final ProviderFactory FEATURED_SCENES = new ProviderFactory(0, 12);
    public static final ProviderFactory BOOKMARKS_FLOW = new ProviderFactory(0, 13);
    public static final ProviderFactory ALL_AVAILABLE_CHECK = new ProviderFactory(0, 14);
    public static final ProviderFactory OBSERVE_CONTENT_ACTION = new ProviderFactory(0, 15);
    public static final ProviderFactory FEATURED_FILTER = new ProviderFactory(0, 16);
    public static final ProviderFactory CONCURRENT_MAP_FLOW = new ProviderFactory(0, 17);
    public static final ProviderFactory NULL_FLOW = new ProviderFactory(0, 18);
    public static final ProviderFactory NULL_FLOW_2 = new ProviderFactory(0, 19);
    public static final ProviderFactory AUDIO_SPEED_QUERY = new ProviderFactory(0, 20);
    public static final ProviderFactory CELLULAR_THRESHOLD_QUERY = new ProviderFactory(0, 21);
    public static final ProviderFactory SECOND_BUFFERED_FLOW_1000 = new ProviderFactory(0, 22);
    public static final ProviderFactory ELEMENT_CACHE = new ProviderFactory(0, 23);
    public static final ProviderFactory BUFFERED_FLOW_500 = new ProviderFactory(0, 24);
    /**
     * Fixed at construction and read on each invoke; indices above 28 fall into the default
     * branch.
     */
    public final int index;

    public ProviderFactory(int arity, int i) {
        super(arity);
        this.index = i;
    }

    /**
     * Ignores the component and always uses arity 0, so only the index affects behaviour.
     */
    public ProviderFactory(KoinComponent component, int i) {
        super(0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Flow-building branches return a new flow per call, so each call yields separate state.
        switch (this.index) {
            case 0:
                return SceneIdsLoader.INSTANCE;
            case 1:
                return SearchTask.instance;
            case 2:
                Boolean boolValueOf = Boolean.FALSE;
                return StateFlowKt.MutableStateFlow(boolValueOf);
            case 3:
                return LargeCacheHolder.INSTANCE;
            case 4:
                // Shared flow with no replay and room for 1000 buffered values; once a slow
                // collector lets 1000 pile up, emit suspends instead of dropping values.
                return SharedFlowKt.MutableSharedFlow(0, 1000, BufferOverflow.SUSPEND);
            case 5:
                return StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
            case 6:
                return RecommendationProvider.INSTANCE;
            case 7:
                return ElementPairCache.INSTANCE;
            case 8:
                return DocumentElementsCache.INSTANCE;
            case 9:
                return StateFlowKt.MutableStateFlow(new ExcludedContent());
            case 10:
                // Returns a Koin ParametersHolder carrying the single value true, not a flow.
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(Boolean.TRUE);
            case 11:
                // Dereferencing instance throws NullPointerException if the filter singleton is
                // null, before its lazy repository is resolved.
                FeaturedItemsFilter.instance.getClass();
                // Resolves the lazy excluded-content repository on first use and returns its
                // excluded documents; case 12 returns its excluded scenes from the same
                // repository.
                return ((ExcludedContentRepository) ((Lazy) FeaturedItemsFilter.highlightsProvider).getValue()).getExcludedDocuments();
            case 12:
                FeaturedItemsFilter.instance.getClass();
                return ((ExcludedContentRepository) ((Lazy) FeaturedItemsFilter.highlightsProvider).getValue()).getExcludedScenes();
            case 13:
                FeaturedItemsFilter.instance.getClass();
                // Asks FeatureChecks whether the repository held by bookmarksProvider has picture
                // documents available.
                return FeatureChecks.hasAvailablePictureDocuments((ContentRepository2) ((Lazy) FeaturedItemsFilter.bookmarksProvider).getValue());
            case 14: {
                FeaturedItemsFilter.instance.getClass();
                ContentRepository value = (ContentRepository) ((Lazy) FeaturedItemsFilter.historyProvider).getValue();
                LanguagePair.Companion.getClass();
                // The scene list is for the language pair current at call time, so the result can
                // change between calls.
                LanguagePair languagePairCurrentLanguagePair = LanguagePairProvider.currentLanguagePair();
                ContentRepository3 contentRepositoryImpl = (ContentRepository3) value;
                contentRepositoryImpl.getClass();
                // An empty scene list skips the loop and yields false.
                Iterator it = contentRepositoryImpl.getScenePairs(languagePairCurrentLanguagePair.primaryLanguageCode, languagePairCurrentLanguagePair.targetLanguageCode).iterator();
                // True as soon as one scene of the current language pair is available; a scene without a stored status counts as available
                while (it.hasNext()) {
                    ScenePairView scenePairView = (ScenePairView) it.next();
                    FileStatus fileStatus = FileStatus.AVAILABLE;
                    String str = scenePairView.sceneId;
                    String str2;
                    String str3;
                    ScenePairView sceneEntity;
                    FileStatus fileStatus2;
                    // A null or blank code, no row from a new ScenePairDao lookup, or a null
                    // targetFileStatus all leave the status at AVAILABLE. The lookup uses the
                    // scene's own codes, and the short-circuit order means no query runs when a
                    // code is blank.
                    if (str == null || StringsKt.isBlank(str) || (str2 = scenePairView.primaryLanguageCode) == null || StringsKt.isBlank(str2) || (str3 = scenePairView.targetLanguageCode) == null || StringsKt.isBlank(str3) || (sceneEntity = new ScenePairDao(null, true, 1).findOne(str, str2, str3)) == null || (fileStatus2 = sceneEntity.targetFileStatus) == null) {
                        fileStatus2 = fileStatus;
                    }
                    // Example: if the first scene's row holds a status other than AVAILABLE and
                    // the second scene has no row, the loop returns true on the second scene.
                    if (fileStatus == fileStatus2) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            case 15:
                FeaturedItemsFilter.instance.getClass();
                // The lazy value is cast to ObserveContentAction and then to TutorialRepository
                // before FeatureChecks.hasSentences runs, so it must be both types or a
                // ClassCastException follows.
                return FeatureChecks.hasSentences((TutorialRepository) (ObserveContentAction) ((Lazy) FeaturedItemsFilter.tagsProvider).getValue());
            case 16:
                return FeaturedItemsFilter.instance;
            case 17:
                return StateFlowKt.MutableStateFlow(new ConcurrentHashMap());
            case 18:
                Object obj = null;
                // Cases 18 and 19 both start a state flow at null, giving each call a separate
                // flow.
                return StateFlowKt.MutableStateFlow(obj);
            case 19:
                Object obj2 = null;
                return StateFlowKt.MutableStateFlow(obj2);
            case 20:
                return AudioSpeedQuery.INSTANCE;
            case 21:
                return CellularThresholdQuery.INSTANCE;
            case 22:
                // Same settings as case 4; case 24 differs only in having a buffer of 500.
                return SharedFlowKt.MutableSharedFlow(0, 1000, BufferOverflow.SUSPEND);
            case 23:
                return ElementCache.defaultInstance;
            case 24:
                return SharedFlowKt.MutableSharedFlow(0, 500, BufferOverflow.SUSPEND);
            case 25: {
                // Uses the global Koin context directly and asks for LazyHolder with no qualifier
                // and no parameters; the default branch requests the same type through
                // KoinJavaComponent.
                Koin scope = GlobalContext.INSTANCE.get();
                return scope.get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            }
            case 26: {
                return KoinJavaComponent.get(ContentUpdateManager.class);
            }
            case 27: {
                return KoinJavaComponent.get(StringBase.class);
            }
            case 28: {
                return KoinJavaComponent.get(ValueSource.class);
            }
            default: {
                return KoinJavaComponent.get(LazyHolder.class);
            }
        }
    }
}
