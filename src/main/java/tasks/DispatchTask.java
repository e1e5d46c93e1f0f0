/*
 * Runs one of six unrelated actions chosen by index, with four untyped slots whose meaning differs
 * per branch. Index 0 forwards a media-data change to a ContentDocument. Index 1 finds or creates
 * the deck for a scene, builds learning-activity criteria and subscribes a loader chain whose
 * handlers are built around the scene activity. Index 2 cancels a work spec on every scheduler and
 * then schedules again; 3 and 4 show spotlight help overlays; any other index schedules a delivery
 * event through a named backend. Each branch casts its slots when run() executes, so the creator
 * must supply the exact types that branch expects.
 */
package tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import app.audio2.ChallengeCreator;
import app.audio2.ChallengeManager;
import app.category.DeferredTask;
import app.category.ServiceLocator;
import app.collections.CollectionUtils;
import app.content2.EntityType;
import app.content2.ScenePairView;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.DeckFieldGetter;
import app.content3.FlashcardRepository;
import app.content3.FlashcardRepositoryImpl;
import app.core.AppConfig;
import app.core.AppSettings;
import app.core.SpotlightHelper;
import app.deck.Deck;
import app.deck.DeckPreview;
import app.downloads.ContentType;
import app.downloads.StringKey;
import app.downloads2.ActivityMode;
import app.downloads2.LearningActivityCriteriaStage1;
import app.lazy.LazyValue;
import app.pipeline.WorkKey;
import app.reflect.Intrinsics;
import app.rx.ResultObserver;
import app.rx.TaskScheduler;
import app.rx.android.MainThreadSchedulers;
import app.rx.disposables.CleanupHandle;
import app.rx.disposables.DisposableHandle;
import app.rx.handles.HandleUtils;
import app.rx.internal.CallableSingle;
import app.rx.internal.CallbackObserver;
import app.rx.observers.ConsumerObserver;
import app.rx.operators.ObserveOnObserver;
import app.rx.schedulers.BackgroundSchedulers;
import app.rx.wrap.HandlerObserver;
import app.scene.SceneResultHandler;
import app.sequences.ViewFinder;
import app.support.config.WorkConfig;
import app.support.work.SchedulerUtils;
import app.support.work.WorkScheduler;
import app.transport.DeliveryContext;
import app.transport.DeliveryEvent;
import app.transport.backends.DeliveryBackend;
import app.transport.backends.impl.DefaultDeliveryBackend;
import app.transport.callbacks.ScheduleCallback;
import app.transport.scheduling.EventScheduler;
import app.transport.scheduling.PersistEventTask;
import app.transport.store.EventStore;
import app.transport.sync.EventGuard;
import app.ui.CompatActivity;

import challenge.ChallengeContent;
import challenge.ChallengeSession;
import challenge.ChallengeType;

import com.google.android.gms.internal.measurement.N1_2;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(): 0 through 4 each have their own case, and any other value,
     * negatives included, falls to the delivery-event branch.
     */
    public final int index;
    /**
     * The four slots are untyped and their meaning depends on index; nothing is checked at
     * construction, so a wrong type surfaces as ClassCastException only when run() casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                // Only the windowIndex of the first slot is used; third is cast to SourceKey and
                // fourth to the response, and both are passed on unchanged.
                int animationId = ((AnimationCoroutine) this.first).windowIndex;
                Object target = this.second;
                ContentEntityMetricComparisonKeys response = (ContentEntityMetricComparisonKeys) this.fourth;
                ((ContentDocument) target).onMediaDataChanged(animationId, (SourceKey) this.third, response);
                return;
            }
            case 1: {
                ScenePairView scenePair = (ScenePairView) this.first;
                ActivityMode learningActivity = (ActivityMode) this.second;
                Intrinsics.checkNotNullParameter(learningActivity, "$learningActivity");
                SceneActivity sceneActivity = (SceneActivity) this.third;
                CleanupHandle disposable = (CleanupHandle) this.fourth;
                Intrinsics.checkNotNullParameter(disposable, "$disposable");
                // The same lazy holder is read again further down for the completion and readiness
                // checks, so all three repository calls go through it.
                Object repositoryLazy = ServiceLocator.pageRepository;
                FlashcardRepositoryImpl repository = (FlashcardRepositoryImpl) (FlashcardRepository) ((LazyValue) repositoryLazy).getValue();
                Object contentKeyCompanion = ContentKey.Companion;
                ContentType contentType = ContentType.Scene;
                String sceneId = scenePair.sceneId;
                String primaryLanguageCode = scenePair.primaryLanguageCode;
                String secondaryLanguageCode = scenePair.secondaryLanguageCode;
                new ContentKey(sceneId, contentType, primaryLanguageCode, secondaryLanguageCode, null);
                String sceneName = scenePair.sceneName;
                Intrinsics.checkNotNullParameter(sceneName, "sceneName");
                // Decks are matched by scene name, not scene id, so two scenes sharing a name
                // would share a deck lookup.
                DeckPreview deckPreview = repository.findSceneDeck(sceneName);
                if (deckPreview == null) {
                    // No deck exists for this scene yet: create it and fill it with the scene's cards.
                    Deck deck = repository.createSceneDeck(sceneName, primaryLanguageCode, secondaryLanguageCode, null, true, true);
                    // The scene's entries are fetched by scene id and both language codes, passed
                    // through filter with IMAGE_FILE_NAME, then map with CONTENT_KEY, and
                    // collected into the list added to the new deck.
                    ArrayList cards = ViewFinder.toArrayList(ViewFinder.map(ViewFinder.filter(CollectionUtils.asSequence(((ContentRepository3) (ContentRepository) ((LazyValue) repository.contentRepository)
                            .getValue()).findEntriesByKeys(sceneId, primaryLanguageCode, secondaryLanguageCode)), DeckFieldGetter.IMAGE_FILE_NAME), DeckFieldGetter.CONTENT_KEY));
                    int newDeckId = deck.deckId;
                    repository.addCardsToDeck(cards, newDeckId);
                    // The summary is rebuilt from the stored deck by its new id, so both the found
                    // and the created path continue with a DeckPreview.
                    deckPreview = repository.buildDeckSummary(FlashcardRepositoryImpl.deckStore().getDeck(newDeckId));
                    Intrinsics.checkNotNull(deckPreview);
                }
                boolean isPictureBook = deckPreview.isPictureBook;
                // Both flags must hold: a picture-book deck with an activity whose usesPictureBook
                // is false gives pictureBookMode false, yet its completion is still checked below.
                boolean pictureBookMode = isPictureBook && learningActivity.usesPictureBook;
                int deckId = deckPreview.deckId;
                boolean deckComplete;
                // Completion is queried only for picture-book decks; every other deck is treated
                // as incomplete.
                if (isPictureBook) {
                    FlashcardRepository completionRepository = (FlashcardRepository) ((LazyValue) repositoryLazy).getValue();
                    deckComplete = ((FlashcardRepositoryImpl) completionRepository).isDeckComplete(deckId);
                } else {
                    deckComplete = false;
                }
                FlashcardRepository readyRepository = (FlashcardRepository) ((LazyValue) repositoryLazy).getValue();
                ActivityMode galdaRa = ActivityMode.AUDIO_LESSON;
                // The readiness check gets true as its second argument only for AUDIO_LESSON.
                boolean deckReady = ((FlashcardRepositoryImpl) readyRepository).isDeckReady(deckId, learningActivity == galdaRa);
                String entityId = scenePair.sceneId;
                LearningActivityCriteriaStage1 criteria;
                // AUDIO_LESSON builds its criteria with a null session; every other mode needs a
                // challenge session created first.
                if (learningActivity == galdaRa) {
                    criteria = new LearningActivityCriteriaStage1(EntityType.SCENE, entityId, deckPreview, learningActivity, deckComplete, pictureBookMode, learningActivity.isGraded, deckReady, null);
                } else {
                    ChallengeType challengeType;
                    // The mapping follows the declaration order of ActivityMode, so reordering its
                    // constants changes which ChallengeType each mode gets; ordinal 1 and any
                    // ordinal above 4 reach the default and throw.
                    switch (learningActivity.ordinal()) {
                        case 0:
                            challengeType = ChallengeType.FLASHCARD;
                            break;
                        case 2:
                            challengeType = ChallengeType.LISTEN;
                            break;
                        case 3:
                            challengeType = ChallengeType.LOOK;
                            break;
                        case 4:
                            challengeType = ChallengeType.MATCH;
                            break;
                        default:
                            throw new IllegalArgumentException("Missing code for converting LearningActivity " + learningActivity
                                    + " to a ChallengeType!");
                    }
                    EntityType entityType = EntityType.SCENE;
                    Intrinsics.checkNotNullParameter(challengeType, "challengeType");
                    Intrinsics.checkNotNullParameter(entityId, "entityId");
                    String deckLanguageCode = deckPreview.languageCode;
                    Intrinsics.checkNotNullParameter(deckLanguageCode, "languageCode");
                    // The challenge content always starts at index 0 for the deck's language code.
                    Integer startIndex = 0;
                    ChallengeContent content = new ChallengeContent(challengeType, entityType, entityId, startIndex, deckLanguageCode, true);
                    // The session comes from the challenge manager behind
                    // ServiceLocator.cacheService and is stored in the criteria for the later
                    // steps.
                    ChallengeSession session = ((ChallengeManager) (ChallengeCreator) ((LazyValue) ServiceLocator.cacheService).getValue()).createChallenge(content);
                    criteria = new LearningActivityCriteriaStage1(entityType, entityId, deckPreview, learningActivity, deckComplete, pictureBookMode, learningActivity.isGraded, deckReady, session);
                }
                DeferredTask loader = new DeferredTask(0, criteria);
                CallableSingle single = new CallableSingle(1, loader);
                TaskScheduler ioScheduler = BackgroundSchedulers.IO;
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                TaskScheduler mainScheduler = MainThreadSchedulers.mainThread();
                // Both handlers receive the same criteria and scene activity, so the loader result
                // and the finish step refer to the same session and deck.
                N1_2 finishHandler = new N1_2(criteria, 4, sceneActivity);
                SceneResultHandler resultHandler = new SceneResultHandler(sceneActivity, 5, criteria);
                ConsumerObserver observer = new ConsumerObserver(resultHandler);
                // Each subscription step rethrows NullPointerException as is and wraps any other failure.
                try {
                    // The chain is built from the consumer outward: the result observer is wrapped
                    // with the finish handler, then with an observer bound to the main-thread
                    // scheduler, then with the callback observer that the IO scheduler runs.
                    HandlerObserver handlerObserver = new HandlerObserver(observer, finishHandler);
                    try {
                        ResultObserver observeOnObserver = new ObserveOnObserver(handlerObserver, mainScheduler);
                        try {
                            CallbackObserver callbackObserver = new CallbackObserver(observeOnObserver, single);
                            // The downstream receives its subscription before the work is
                            // scheduled, so it holds the callback observer before the IO task can
                            // deliver anything.
                            observeOnObserver.onSubscribe(callbackObserver);
                            DisposableHandle scheduled = ioScheduler.scheduleDirect(callbackObserver);
                            // The handle returned by the IO scheduler is stored in the callback
                            // observer, tying the scheduled work to that observer.
                            HandleUtils.replace(callbackObserver.handle, scheduled);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            // Fatal errors are rethrown here unwrapped; only the remaining
                            // failures get wrapped below.
                            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                            wrapped.initCause(e);
                            throw wrapped;
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                        NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                        wrapped.initCause(e);
                        throw wrapped;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                    NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                    wrapped.initCause(e);
                    throw wrapped;
                }
                // Reached only after the whole chain subscribed, since any failure above throws
                // first; the outermost observer is then handed to the caller's container.
                disposable.add(observer);
                return;
            }
            case 2: {
                List schedulers = (List) this.first;
                // Every scheduler in the list cancels the work spec before schedule runs with that
                // same list; an empty list skips the cancels but still calls schedule.
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    scheduler.cancel(((WorkKey) this.second).workSpecId);
                }
                SchedulerUtils.schedule((WorkConfig) this.third, (WorkDatabase) this.fourth, schedulers);
                return;
            }
            case 3: {
                View shuffleIcon = (ImageView) this.first;
                Intrinsics.checkNotNullParameter(shuffleIcon, "$shuffleIcon");
                View editZentaBex = (TextView) this.second;
                Intrinsics.checkNotNullParameter(editZentaBex, "$editZentaBex");
                CompatActivity activity = (CompatActivity) this.third;
                SpotlightHelper helper = (SpotlightHelper) this.fourth;
                // The overlay sequence starts only when both views are currently shown; otherwise
                // the branch does nothing.
                if (shuffleIcon.isShown() && editZentaBex.isShown()) {
                    // The spotlight configuration depends on whether the settings report a tablet;
                    // the shuffle icon is highlighted first, then the sequence view, each with its
                    // own header and description strings and a fixed usage id.
                    SpotlightSequence.getInstance(activity,
                            helper.createSpotlightConfig(activity, ((AppConfig) (AppSettings) ((LazyValue) helper.settingsLazy).getValue()).isTablet()))
                            .addSpotlight(shuffleIcon, helper.getPrefs().getString(StringKey.AUDIO_LESSON_HELP_SHUFFLE_HEADER),
                            helper.getPrefs().getString(StringKey.AUDIO_LESSON_HELP_SHUFFLE_DESCRIPTION), "galdaRaShuffle")
                            .addSpotlight(editZentaBex, helper.getPrefs().getString(StringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_HEADER),
                            helper.getPrefs().getString(StringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_DESCRIPTION),
                            "galdaRaZentaBex").startSequence();
                }
                return;
            }
            case 4: {
                CompatActivity activity = (CompatActivity) this.first;
                SpotlightHelper helper = (SpotlightHelper) this.second;
                // Only the helper is checked here; the activity, target view and text key are used
                // as given.
                Intrinsics.checkNotNullParameter(helper, "this$0");
                View targetView = (View) this.third;
                StringKey textKey = (StringKey) this.fourth;
                // The heading is left null and only the subheading text comes from textKey; the
                // usage id is the current time in milliseconds, so two calls in the same
                // millisecond share one.
                new SpotlightView.Builder(activity)
                        .setConfiguration(helper.createSpotlightConfig(activity, ((AppConfig) (AppSettings) ((LazyValue) helper.settingsLazy).getValue()).isTablet())).target(targetView)
                        .headingTvText(null).subHeadingTvText(helper.getPrefs().getString(textKey))
                        .usageId(String.valueOf(System.currentTimeMillis())).show();
                return;
            }
            default: {
                DeliveryContext context = (DeliveryContext) this.second;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                DeliveryEvent event = (DeliveryEvent) this.fourth;
                EventScheduler scheduler = (EventScheduler) this.first;
                Logger logger = EventScheduler.LOGGER;
                // Everything that can fail sits inside this try, so a missing field or a null
                // context also ends up in the callback rather than escaping run().
                try {
                    DeliveryBackend backend = scheduler.backendRegistry.get(context.backendName);
                    // An unregistered backend name is logged and reported to the callback as
                    // IllegalArgumentException, without touching the store.
                    if (backend == null) {
                        String message = "Transport backend '" + context.backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        DeliveryEvent decorated = ((DefaultDeliveryBackend) backend).decorate(event);
                        EventGuard guard = scheduler.guard;
                        PersistEventTask persistTask = new PersistEventTask(scheduler, context, decorated, 0);
                        ((EventStore) guard).runCriticalSection(persistTask);
                        // A null argument to the callback is the success signal of this branch.
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any other failure is logged with its message and passed to the callback as
                    // the exception itself.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
        }
    }
}
