package tasks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import app.audio2.ChallengeManager;
import app.content2.ScenePairView;
import app.content3.ContentRepository3;
import app.content3.DeckFieldGetter;
import app.content3.FlashcardRepository;
import app.core.AppConfig;
import app.core.SpotlightHelper;
import app.deck.DeckPreview;
import app.downloads2.ActivityMode;
import app.downloads2.LearningActivityCriteriaStage1;
import app.downloads2.LearningActivityCriteriaStage2Factory;
import app.scene.SceneResultHandler;
import challenge.ChallengeContent;
import challenge.ChallengeSession;
import challenge.ChallengeType;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightSequence;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.feature.scene.SceneActivity;
import org.koin.java.KoinJavaComponent;

/**
 * The app's tasks that stood in the merged DispatchTask, chosen by index: 1 starts a learning
 * activity for a scene, 3 starts the two-step spotlight tour of the audio lesson, and 4 shows one
 * spotlight over a view.
 */
public final class SceneSpotlightTask implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SceneSpotlightTask(Object first, Object second, Object third, Object fourth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 1:
                startSceneActivity((ScenePairView) first, (ActivityMode) second, (SceneActivity) third, (CompositeDisposable) fourth);
                return;
            case 3: {
                View shuffleIcon = (View) this.first;
                View editZentaBex = (View) this.second;
                Activity activity = (Activity) this.third;
                SpotlightHelper helper = (SpotlightHelper) this.fourth;
                // The tour starts only when both views are shown. The fixed usage ids identify
                // these two spotlight steps to the spotlight library.
                if (shuffleIcon.isShown() && editZentaBex.isShown()) {
                    SpotlightSequence.getInstance(activity, helper.createSpotlightConfig(activity, isTablet(helper)))
                            .addSpotlight(shuffleIcon, helper.getPrefs().translate(AppStringKey.AUDIO_LESSON_HELP_SHUFFLE_HEADER),
                                    helper.getPrefs().translate(AppStringKey.AUDIO_LESSON_HELP_SHUFFLE_DESCRIPTION), "galdaRaShuffle")
                            .addSpotlight(editZentaBex, helper.getPrefs().translate(AppStringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_HEADER),
                                    helper.getPrefs().translate(AppStringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_DESCRIPTION), "galdaRaZentaBex")
                            .startSequence();
                }
                return;
            }
            default: {
                // 4: one spotlight over the target view, with no heading and the given text as
                // sub-heading.
                Activity activity = (Activity) this.first;
                SpotlightHelper helper = (SpotlightHelper) this.second;
                View targetView = (View) this.third;
                AppStringKey textKey = (AppStringKey) this.fourth;
                new SpotlightView.Builder(activity)
                        .setConfiguration(helper.createSpotlightConfig(activity, isTablet(helper)))
                        .target(targetView)
                        .headingTvText(null)
                        .subHeadingTvText(helper.getPrefs().translate(textKey))
                        .usageId(String.valueOf(System.currentTimeMillis()))
                        .show();
            }
        }
    }

    private static boolean isTablet(SpotlightHelper helper) {
        return ((AppConfig) ((Lazy) helper.getSettingsLazy()).getValue()).isTablet();
    }

    /**
     * Finds or makes the scene's deck, works out what the activity needs, then checks the files on
     * the IO scheduler and hands the result to the activity on the main thread.
     */
    private static void startSceneActivity(ScenePairView scenePair, ActivityMode learningActivity, SceneActivity sceneActivity, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(learningActivity, "$learningActivity");
        Intrinsics.checkNotNullParameter(disposable, "$disposable");
        FlashcardRepository repository = KoinJavaComponent.get(FlashcardRepository.class);
        String entityId = scenePair.sceneId;
        // The scene's deck is looked up by the scene name; a missing one is made as a picture book
        // and filled with the scene's flashcard elements.
        DeckPreview deckPreview = repository.findDeckByName(scenePair.sceneName);
        if (deckPreview == null) {
            int newDeckId = repository.createDeck(scenePair.sceneName, scenePair.primaryLanguageCode, scenePair.targetLanguageCode, null, true, true).deckId;
            repository.addCardsToDeck(SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(((ContentRepository3) KoinJavaComponent.get(ContentRepository3.class))
                    .findEntriesByKeys(entityId, scenePair.primaryLanguageCode, scenePair.targetLanguageCode)), DeckFieldGetter.SCENE_ELEMENT_TYPE), DeckFieldGetter.SCENE_ELEMENT_PAIR)), newDeckId);
            deckPreview = repository.findDeckSummary(newDeckId);
        }
        boolean isPictureBook = deckPreview.isPictureBook;
        // Picture-book mode needs both a picture-book deck and an activity that uses picture books.
        boolean pictureBookMode = isPictureBook && learningActivity.usesPictureBook;
        int deckId = deckPreview.deckId;
        // Completion is checked only for picture-book decks. All other decks count as not complete.
        boolean deckComplete = isPictureBook && repository.isDeckComplete(deckId);
        boolean isAudioLesson = learningActivity == ActivityMode.AUDIO_LESSON;
        boolean deckReady = repository.isDeckReady(deckId, isAudioLesson);
        ChallengeSession session = null;
        // The audio lesson passes no challenge session. Every other activity creates one first.
        if (!isAudioLesson) {
            ChallengeType challengeType;
            switch (learningActivity) {
                case FLASHCARDS:
                    challengeType = ChallengeType.FLASHCARD;
                    break;
                case LISTEN:
                    challengeType = ChallengeType.LISTEN;
                    break;
                case LOOK:
                    challengeType = ChallengeType.LOOK;
                    break;
                case MATCH:
                    challengeType = ChallengeType.MATCH;
                    break;
                default:
                    throw new IllegalArgumentException("Missing code for converting LearningActivity " + learningActivity
                            + " to a ChallengeType!");
            }
            // Deck id 0: the challenge's elements come from the scene itself, not from its deck.
            ChallengeContent content = new ChallengeContent(challengeType, EntityType.SCENE, entityId, 0, deckPreview.targetLanguageCode, true);
            ChallengeManager challengeManager = KoinJavaComponent.get(ChallengeManager.class);
            session = challengeManager.createChallenge(content);
        }
        LearningActivityCriteriaStage1 criteria = new LearningActivityCriteriaStage1(EntityType.SCENE, entityId, deckPreview, learningActivity,
                deckComplete, pictureBookMode, learningActivity.isGraded, deckReady, session);
        // The file checks run on the IO scheduler and the result is handled on the main thread;
        // the scene's next queued action runs once this one is over.
        Disposable observer = Single.fromCallable(() -> LearningActivityCriteriaStage2Factory.create(criteria))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> SceneActivity.onActionFinished(sceneActivity))
                .subscribe(new SceneResultHandler(sceneActivity, criteria),
                        throwable -> Log.e("SceneSpotlightTask", "Could not prepare the learning activity", throwable));
        // Adding the observer to the caller's handle lets the caller dispose the whole subscription.
        disposable.add(observer);
    }
}
