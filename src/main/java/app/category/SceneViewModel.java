package app.category;

import androidx.lifecycle.MutableLiveData;

import app.actions.UiActions;
import app.content.uninstall.InjectedViewModel;
import app.content3.ContentRepository;
import app.result.Pending;
import app.ui.screens.UiHelpers;

/**
 * Holds the content for one scene. The content starts as Pending and is filled by a load that the
 * constructor launches.
 */
public final class SceneViewModel extends InjectedViewModel {

    public static final Object Companion = new Object();
    public final kotlin.Lazy contentAction$delegate;
    public final MutableLiveData contentLiveData;

    public final kotlin.Lazy grammarContentDownloadStatus$delegate;

    public final kotlin.Lazy installState;
    public boolean isLoaded;

    public final kotlin.Lazy analyticsQueue;
    public final Object repository$delegate;

    public final String sceneId;

    /**
     * All fields are assigned before the load is launched, because the launched continuation is
     * handed this instance.
     */
    public SceneViewModel(String sceneId) {
        this.sceneId = sceneId;
        this.repository$delegate = org.koin.java.KoinJavaComponent.inject(ContentRepository.class);
        this.contentLiveData = new MutableLiveData(new Pending());
        this.grammarContentDownloadStatus$delegate = kotlin.LazyKt.lazy(new SceneStateProvider(this, 2));
        this.installState = kotlin.LazyKt.lazy(MutableLiveDataFactory.INSTANCE);
        this.contentAction$delegate = kotlin.LazyKt.lazy(new SceneStateProvider(this, 0));
        this.analyticsQueue = kotlin.LazyKt.lazy(new SceneStateProvider(this, 1));
        // Loads the scene content in the view model scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchLoadContinuation(this, null)).invokeOnCompletion(new UiActions(20, this));
    }

    /**
     * SceneActivity shows its start button once the scenes feature is acknowledged; the load reads
     * that flag into isLoaded before the content arrives.
     */
    public final boolean getShowStartActivityButton() {
        return this.isLoaded;
    }

    /**
     * The screen's events: PostResultContinuation posts a ChallengeEvent carrying a result here,
     * and SceneActivity closes on it.
     */
    public final MutableLiveData getSceneEvents() {
        return (MutableLiveData) this.installState.getValue();
    }

    @Override
    public final void onCleared() {
        // The scene content is passed to queue processing before the base class clears the model.
        UiHelpers.processQueueOperations((androidx.media3.common.Player) ((kotlin.Lazy) ((app.analytics.AnalyticsEventQueue) this.analyticsQueue.getValue()).player).getValue());
        super.onCleared();
    }
}
