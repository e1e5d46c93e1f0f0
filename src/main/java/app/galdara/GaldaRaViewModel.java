package app.galdara;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.audio2.ZentaBexRepository;
import app.challenge.ChallengeEvent;
import app.content.uninstall.InjectedViewModel;
import app.content2.LessonElement;
import app.content3.FlashcardRepository;
import app.core.ViewModelState;
import app.deck.Card;
import app.deck.Deck;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.java.KoinJavaComponent;

/**
 * The audio lesson (GaldaRa) of one deck: the lesson's cards in playback order with the selected
 * audio sequence (GaldaRaPlaybackData, handed to the screen as a ChallengeEvent), the play/pause
 * command the controls offer, and which card is showing. Playback work runs one task at a time, in
 * order, on playbackScheduler.
 */
public final class GaldaRaViewModel extends InjectedViewModel {

    /** Values stored under AppSettingType.PLAYBACK_ORDER. */
    public static final int PLAYBACK_ORDER_LIST = 0;
    public static final int PLAYBACK_ORDER_SHUFFLE = 1;

    public final int deckId;

    /** Page of the card showing now. */
    public int currentCardIndex;

    /** Id of the card showing now; ids below 1 never replace it. */
    public int currentCardId;

    /** Page the screen opens once the cards have arrived. */
    public int selectedCardId;

    /** Card to open when the lesson starts again (the deck's last card); 0 for none. */
    public int pendingCardId;

    /** Sequences played to the end in this lesson. */
    public int pageChangeCount;

    /** A single thread, so playback commands run one at a time in the order they are submitted. */
    public final Scheduler playbackScheduler = Schedulers.single();

    /** The sequence's segments, with a pause between two segments. */
    public final GaldaRaAdapter lessonAdapter = new GaldaRaAdapter();

    /** Holds the latest playback data, wrapped in a ChallengeEvent. */
    public final BehaviorSubject sequenceSubject;

    /** The command the controls offer: Pause while audio plays, Play otherwise. */
    public final BehaviorSubject commandSubject = BehaviorSubject.createDefault(PlaybackCommand.Play);

    public final Lazy audioController = LazyKt.lazy(new ViewModelProviderLambda(this, 0));

    public final Lazy zentaBexRepository = KoinJavaComponent.inject(ZentaBexRepository.class);

    public final Lazy flashcardRepository = KoinJavaComponent.inject(FlashcardRepository.class);

    /** Play/pause command for the controls, delivered on the main thread. */
    public final LiveData playbackStateData;

    /** Playback data for the screen, delivered on the main thread. */
    public final LiveData audioPlaybackStateData;

    public GaldaRaViewModel(int deckId) {
        this.deckId = deckId;
        // Not ready and without cards until the first refresh.
        this.sequenceSubject = BehaviorSubject.createDefault(new ChallengeEvent(new GaldaRaPlaybackData(false,
                getZentaBexRepository().getSelected(), readPlaybackOrder(), deckId, null, CollectionsKt.emptyList(), 0)));
        this.playbackStateData = (LiveData) new ViewModelProviderLambda(this, 1).invoke();
        this.audioPlaybackStateData = (LiveData) new ViewModelProviderLambda(this, 2).invoke();
        // Every playback data, the first one too, rebuilds the adapter's segments.
        this.disposables.add(this.sequenceSubject.subscribeOn(this.computeDispatcher).observeOn(this.computeDispatcher)
                .subscribe(new PlaybackConsumer(this, 0)));
        // A sequence chosen or saved on the sequences screens replaces the lesson's (the current one is shown already).
        this.disposables.add(getZentaBexRepository().queue.skip(1).subscribe(new ZentaBexConsumer(this, 1)));
        // The controller's play/pause command is passed on to the controls.
        this.disposables.add(getAudioController().playerStateFlow.subscribe(new PlaybackConsumer(this, 1)));
        // The player is ready: load the deck's cards.
        this.playbackScheduler.scheduleDirect(() -> refreshAudio(null, null));
    }

    public final ZentaBexRepository getZentaBexRepository() {
        return (ZentaBexRepository) this.zentaBexRepository.getValue();
    }

    public final FlashcardRepository getFlashcardRepository() {
        return (FlashcardRepository) this.flashcardRepository.getValue();
    }

    public final SessionAudioController getAudioController() {
        return (SessionAudioController) this.audioController.getValue();
    }

    /** The latest playback data. */
    public final GaldaRaPlaybackData getPlaybackData() {
        return (GaldaRaPlaybackData) ((ChallengeEvent) this.sequenceSubject.getValue()).getContent();
    }

    private int readPlaybackOrder() {
        Object order = ((MutableStateFlow) ((Lazy) ((ViewModelState) getContentLoader()).playbackOrderFlow).getValue()).getValue();
        return order == null ? PLAYBACK_ORDER_LIST : ((Number) order).intValue();
    }

    /**
     * Publishes new playback data: the selected sequence, the given order (or the saved one) and
     * the given deck (or the stored one), with its primary cards sorted by the order's sort key.
     */
    public final void refreshAudio(Integer newPlaybackOrder, Deck newDeck) {
        int playbackOrder = newPlaybackOrder != null ? newPlaybackOrder.intValue() : readPlaybackOrder();
        Deck deck = newDeck != null ? newDeck : (this.deckId <= 0 ? null : getFlashcardRepository().getDeck(this.deckId));
        List lessonCards = CollectionsKt.emptyList();
        if (deck != null) {
            ArrayList<Card> cards = new ArrayList<>(deck.getNonInverseCards());
            // The shuffled order is used only when it was just asked for.
            boolean shuffle = newPlaybackOrder != null && newPlaybackOrder.intValue() == PLAYBACK_ORDER_SHUFFLE;
            cards.sort(Comparator.comparingInt(card -> shuffle ? card.sortOrderShuffle : card.sortOrderList));
            lessonCards = cards;
        }
        GaldaRaPlaybackData data = getPlaybackData();
        this.sequenceSubject.onNext(new ChallengeEvent(GaldaRaPlaybackData.copy(data, true, getZentaBexRepository().getSelected(),
                playbackOrder, deck, lessonCards, this.pageChangeCount, 0)));
    }

    /** Remembers the shown card, so the pages rebuilt after a reload open on it again. */
    public final void saveLastCardId(int cardId) {
        if (cardId < 1) {
            return;
        }
        this.currentCardId = cardId;
        this.pendingCardId = cardId;
    }

    /**
     * Switches between list and shuffled order, saves it, and reloads the cards in the new order.
     * Runs on playbackScheduler.
     */
    public final void togglePlaybackOrder(int cardId, GaldaRaPlaybackData data) {
        // Needs a positive deck id, because shuffling and reloading both use it.
        if (data.deckId < 1) {
            return;
        }
        saveLastCardId(cardId);
        getAudioController().setPlaying(false);
        int newPlaybackOrder = data.playbackOrder == PLAYBACK_ORDER_LIST ? PLAYBACK_ORDER_SHUFFLE : PLAYBACK_ORDER_LIST;
        try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PlaybackOrderSuspendLambda(this, newPlaybackOrder)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        Deck newDeck = null;
        if (newPlaybackOrder == PLAYBACK_ORDER_SHUFFLE) {
            newDeck = getFlashcardRepository().shuffleDeck(getFlashcardRepository().getDeck(data.deckId));
        }
        refreshAudio(newPlaybackOrder, newDeck);
    }

    /**
     * Queues the sequence's segments for the element from the start, without playing them yet.
     * Runs on playbackScheduler.
     */
    public final void resetSequence(LessonElement element, GaldaRaPlaybackData data) {
        SessionAudioController controller = getAudioController();
        controller.currentElement = element;
        // No silence carried over from the previous element.
        controller.durationSeconds = 0;
        controller.pendingQueue.clear();
        controller.pendingQueue.addAll(data.audioCards);
    }

    @Override
    public void onCleared() {
        this.sequenceSubject.onComplete();
        this.commandSubject.onComplete();
        this.playbackScheduler.scheduleDirect(new ViewModelTask(this, 0));
        super.onCleared();
    }
}
