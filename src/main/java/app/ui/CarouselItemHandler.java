/*
 * Turns a tap on the home screen into navigation plus analytics, with one of three bodies chosen
 * by variant: a carousel tile, a content key, or a web link item. A tile is matched by runtime
 * type to an action, which is launched as a coroutine, mostly in the supplied scope. A tile-opened
 * event with the matching UpdateType is then tracked through $viewModel. A content key first
 * clears $viewModel state, then goes by its content type's ordinal to a coroutine, a direct
 * launcher call or an install check. A web link is ignored when markUpdateSeen returns true;
 * otherwise it starts a coroutine or opens its Uri and tracks LinkOpened through owner.
 */
package app.ui;

import android.net.Uri;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsTracker;
import app.content.uninstall.BaseActivity;
import app.downloads2.ActivityMode;
import app.content2.GrammarFeature;
import app.content2.HelpCategory;
import app.model.LanguagesFeature;
import app.model.LearningActivityFeature;
import app.content2.NewDocumentFeature;
import app.content2.NewElementFeature;
import app.content2.PicturesFeature;
import app.content2.ScenesFeature;
import app.content2.SuggestedDocument;
import app.content2.SuggestedElement;
import app.content2.SuggestedItem;
import app.content2.UpdateType;
import app.content2.UpdatedDocumentFeature;
import app.content2.WebLinkViewItem;
import app.content.PhraseDocumentLauncher;
import app.pictures.PictureDocumentLauncher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

public final class CarouselItemHandler extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Supplies analytics for tile taps, clearState for content keys and markUpdateSeen for web
     * links; the owner field serves the other view-model needs.
     */
    public final HomeViewModel $viewModel;
    public final kotlinx.coroutines.CoroutineScope $scope;
    /**
     * Can be null: coroutine actions receive it as given, while the direct launcher calls and the
     * Uri opening are skipped when it is null.
     */
    public final BaseActivity $callback;
    /**
     * Its viewModelScope runs the learning-activity and install-check jobs, and its analytics, not
     * that of $viewModel, records link opens.
     */
    public final HomeViewModel owner;

    /**
     * Variant 0 handles carousel tiles, 1 handles content keys, and any other value handles web
     * link items.
     */
    public CarouselItemHandler(HomeViewModel homeViewModel, kotlinx.coroutines.CoroutineScope scope, BaseActivity baseActivity, HomeViewModel ownerViewModel, int i) {
        super(1);
        this.variant = i;
        this.$viewModel = homeViewModel;
        this.$scope = scope;
        this.$callback = baseActivity;
        this.owner = ownerViewModel;
    }

    /**
     * Always builds the carousel-tile handler; it fills the same fields as the general
     * constructor, taken in a different order.
     */
    public CarouselItemHandler(kotlinx.coroutines.CoroutineScope scope, HomeViewModel homeViewModel, HomeViewModel ownerViewModel, BaseActivity baseActivity) {
        super(1);
        this.variant = 0;
        this.$scope = scope;
        this.$viewModel = homeViewModel;
        this.owner = ownerViewModel;
        this.$callback = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BaseActivity baseActivity = this.$callback;
        kotlinx.coroutines.CoroutineScope scope = this.$scope;
        switch (this.variant) {
            case 0:
                SuggestedItem carouselContentItem = (SuggestedItem) obj;
                Intrinsics.checkNotNullParameter(carouselContentItem, "carouselContentItem");
                // The instanceof checks run in order and at most one matches; an item of any other
                // type launches nothing and tracks nothing.
                boolean z = carouselContentItem instanceof SuggestedElement;
                HomeViewModel homeViewModel = this.$viewModel;
                // Kept in a local because both SuggestedElement and NewElementFeature tiles report
                // PHRASE_FEATURED.
                UpdateType phraseFeatured = UpdateType.PHRASE_FEATURED;
                if (z) {
                    // launch only schedules the action, so the event below is tracked at once,
                    // whether or not the action later succeeds.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenContentDocumentAction(carouselContentItem, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(phraseFeatured);
                } else if (carouselContentItem instanceof SuggestedDocument) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenDocumentAction(carouselContentItem, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.DOCUMENT_FEATURED);
                } else if (carouselContentItem instanceof LearningActivityFeature) {
                    LearningActivityFeature learningActivityFeature = (LearningActivityFeature) carouselContentItem;
                    HomeViewModel ownerViewModel = this.owner;
                    ActivityMode learningActivity = learningActivityFeature.learningActivity;
                    Intrinsics.checkNotNullParameter(learningActivity, "learningActivity");
                    // The home state is read at tap time and handed to the job as it is then.
                    HomeState homeState = ownerViewModel.getHomeState();
                    // Without a home state no job starts, but the tile-opened event is still
                    // tracked. This job runs on viewModelScope of the owner, not on
                    // scope.
                    if (homeState != null) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(ownerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LearningActivityJob(learningActivity, ownerViewModel, homeState, null));
                    }
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.ACTIVITY);
                } else if (carouselContentItem instanceof PicturesFeature) {
                    // The pictures, grammar and languages actions take only the activity, not the
                    // item; the scenes action below receives the whole item.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenPicturesAction(baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.FEATURE_PICTURES);
                } else if (carouselContentItem instanceof ScenesFeature) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenSceneAction(carouselContentItem, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.FEATURE_SCENES);
                } else if (carouselContentItem instanceof GrammarFeature) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenGrammarAction(baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.FEATURE_SENTENCES);
                } else if (carouselContentItem instanceof LanguagesFeature) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsLauncher(baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.NEW_LANGUAGES);
                } else if (carouselContentItem instanceof NewDocumentFeature) {
                    // Only the tile's document is passed, not the tile itself; the
                    // updated-document branch does the same.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenDocument(((NewDocumentFeature) carouselContentItem).document, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.DOCUMENT_ADDED);
                } else if (carouselContentItem instanceof UpdatedDocumentFeature) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenContentKey(((UpdatedDocumentFeature) carouselContentItem).document, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(UpdateType.DOCUMENT_UPDATED);
                } else if (carouselContentItem instanceof NewElementFeature) {
                    // The whole item is passed; OpenContentKeyJob casts it back to
                    // NewElementFeature to read its content key and document id.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenContentKeyJob(carouselContentItem, baseActivity, null));
                    ((AnalyticsTracker) homeViewModel.getAnalytics()).trackCarouselTileOpened(phraseFeatured);
                }
                return unit;
            case 1:
                ContentKey contentKey = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                // State is cleared for every key, even one whose type matches no branch below.
                this.$viewModel.clearState();
                // Routing by ordinal: 0 launches PhraseDocumentOpener in scope, 1 opens a phrase
                // document directly, 3 launches PictureOpener, 4 opens a picture document
                // directly, and 6 starts ContentInstallChecker. Any other ordinal does nothing
                // more. For example, a key of ordinal 4 with id "a" calls
                // openPictureDocument(activity, "a", null).
                int ordinal = contentKey.contentType.ordinal();
                if (ordinal != 0) {
                    String id = contentKey.id;
                    if (ordinal != 1) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == 6) {
                                    HomeViewModel ownerViewModel2 = this.owner;
                                    // Unlike the other branches, this job runs on the owner's
                                    // viewModelScope, so scope is not used here.
                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(ownerViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ContentInstallChecker(ownerViewModel2, contentKey, null));
                                }
                            } else if (baseActivity != null) {
                                PictureDocumentActivity.Companion.getClass();
                                // null fills the slot where OpenContentKeyJob passes an element's
                                // content id, so only the document id is given; the phrase branch
                                // below does the same.
                                PictureDocumentLauncher.openPictureDocument(baseActivity, id, null);
                            }
                        } else {
                            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PictureOpener(contentKey, baseActivity, null));
                        }
                    } else if (baseActivity != null) {
                        PhraseDocumentActivity.Companion.getClass();
                        PhraseDocumentLauncher.launch(baseActivity, id, null);
                    }
                } else {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhraseDocumentOpener(contentKey, baseActivity, null));
                }
                return unit;
            default:
                WebLinkViewItem webLinkViewItem = (WebLinkViewItem) obj;
                Intrinsics.checkNotNullParameter(webLinkViewItem, "webLinkViewItem");
                // When markUpdateSeen returns true the tap ends here: no link opens and nothing is
                // tracked.
                if (!this.$viewModel.markUpdateSeen()) {
                    int[] switchMap = WebLinkSwitchMap.$SwitchMap$app$model$HelpCategory;
                    HelpCategory webLinkType = webLinkViewItem.webLinkType;
                    // The switch map turns the category's ordinal into a case number; only 1
                    // starts RequestAwaiter, and every other value takes the Uri path.
                    int i = switchMap[webLinkType.ordinal()];
                    switch (i) {
                        case 1:
                            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestAwaiter(baseActivity, null));
                            break;
                        default:
                            // A null Uri skips both the opening and the tracking.
                            Uri uri = (Uri) webLinkViewItem.lazyLinkValue.getValue();
                            if (uri != null) {
                                // Without an activity the link is not opened, yet LinkOpened is
                                // still tracked.
                                if (baseActivity != null) {
                                    L2.q_2.s0(baseActivity, uri);
                                }
                                AnalyticsTracker tracker = (AnalyticsTracker) this.owner.getAnalytics();
                                tracker.getClass();
                                // The event records the category's id under the key "id".
                                tracker.track(new AnalyticsEvent(AnalyticsEventType.LinkOpened, MapsKt.mapOf(new Pair("id", webLinkType.id)), 4));
                            }
                            break;
                    }
                }
                return unit;
        }
    }
}
