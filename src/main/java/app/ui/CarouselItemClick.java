package app.ui;

import app.content.uninstall.BaseActivity;
import app.content2.GrammarFeature;
import app.content2.NewDocumentFeature;
import app.content2.NewElementFeature;
import app.content2.NewLanguagesFeature;
import app.content2.PicturesFeature;
import app.content2.ScenesFeature;
import app.content2.SuggestedDocument;
import app.content2.SuggestedElement;
import app.content2.SuggestedItem;
import app.content2.SuggestedLearningActivity;
import app.content2.UpdatedDocumentFeature;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A click on a carousel tile of the home screen (the app's lambda of CarouselItemHandler, its
 * variant 0): each kind of tile opens its screen through its Open* action. The instanceof checks
 * run in order, so a type matching several branches takes the first; an unmatched item launches
 * nothing. The home view model this one is built on tracks no analytics; a learning activity
 * tile starts its activity with LearningActivityJob, on the view model's scope. The new-languages
 * tile opens the settings, where the languages are chosen.
 */
public final class CarouselItemClick extends Lambda implements Function1 {
    public final CoroutineScope scope;
    public final BaseActivity activity;
    public final HomeViewModel viewModel;

    public CarouselItemClick(CoroutineScope scope, BaseActivity activity, HomeViewModel viewModel) {
        super(1);
        this.scope = scope;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        SuggestedItem carouselContentItem = (SuggestedItem) obj;
        Intrinsics.checkNotNullParameter(carouselContentItem, "carouselContentItem");
        BaseActivity baseActivity = this.activity;
        CoroutineScope scope = this.scope;
        if (carouselContentItem instanceof SuggestedElement) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenContentDocumentAction(carouselContentItem, baseActivity, null));
        } else if (carouselContentItem instanceof SuggestedDocument) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenDocumentAction(carouselContentItem, baseActivity, null));
        } else if (carouselContentItem instanceof SuggestedLearningActivity) {
            // Without a home state no job starts.
            ReadyState homeState = this.viewModel.getHomeState();
            if (homeState != null) {
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LearningActivityJob(((SuggestedLearningActivity) carouselContentItem).learningActivity, this.viewModel, homeState, null));
            }
        } else if (carouselContentItem instanceof PicturesFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPicturesAction(baseActivity, null));
        } else if (carouselContentItem instanceof ScenesFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenSceneAction(carouselContentItem, baseActivity, null));
        } else if (carouselContentItem instanceof GrammarFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenGrammarAction(baseActivity, null));
        } else if (carouselContentItem instanceof NewLanguagesFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLauncher(baseActivity, null));
        } else if (carouselContentItem instanceof NewDocumentFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenDocument(((NewDocumentFeature) carouselContentItem).contentKey, baseActivity, null));
        } else if (carouselContentItem instanceof UpdatedDocumentFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenContentKey(((UpdatedDocumentFeature) carouselContentItem).contentKey, baseActivity, null));
        } else if (carouselContentItem instanceof NewElementFeature) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenContentKeyJob(carouselContentItem, baseActivity, null));
        }
        return Unit.INSTANCE;
    }
}
