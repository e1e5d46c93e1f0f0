package app.coroutine;

import app.challenge.AudioPlayerControls;
import app.challenge.ChallengeScoreboardFragment;
import app.galdara.SwitchRunnable;
import app.ui.screens.UiHelpers;
import challenge.ChallengeAnswerViewItem;
import challenge.ResponseState;
import app.content2.LessonElement;
import app.content3.FlashcardRepository;
import app.deck.Card;
import app.deck.Deck;
import app.deck.DeckPreview;
import app.core.ContentLoader;
import app.core.ViewModelState;
import app.media.AudioSpeed;
import app.media.AudioSpeedLookup;
import app.media.AudioSpeedPreset;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

/**
 * The app's lambdas that stood in the merged CoroutineBlock, chosen by {@code switchId}: 6 lets a
 * new card into a deck only when its languages are the deck's (filling the deck's languages first
 * when they are still blank), 22 takes a flashcard rating, and 24 shows the stored lesson speed on
 * the scoreboard's audio widget when the challenge type changes.
 */
public final class FlashcardLanguageFilter extends Lambda implements Function1 {
    public final int switchId;
    public final Object outer;
    public final Object extra;

    public FlashcardLanguageFilter(Object outer, int switchId, Object extra) {
        super(1);
        this.switchId = switchId;
        this.outer = outer;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.switchId) {
            case 6:
                return acceptsCard((Card) value);
            case 22: {
                // 22: the one-shot player stops, the rating is stored on the answer item, and the
                // item is then published as answered on a background thread.
                ResponseState responseState = (ResponseState) value;
                Intrinsics.checkNotNullParameter(responseState, "it");
                UiHelpers.processQueueOperations(((ChallengeScoreboardFragment) this.outer).getExoPlayer());
                ChallengeAnswerViewItem answerItem = (ChallengeAnswerViewItem) this.extra;
                answerItem.setResponseState(responseState);
                Schedulers.io().scheduleDirect(new SwitchRunnable(7, answerItem));
                return Unit.INSTANCE;
            }
            default: {
                // 24: the lesson speed setting is read on a background thread, and the widget
                // shows the matching speed on the main thread. The challenge type isn't read.
                AudioPlayerControls controls = (AudioPlayerControls) this.extra;
                Disposable subscription = Single.fromCallable(FlashcardLanguageFilter::lessonSpeed)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(controls::setDisplayMode, Functions.ON_ERROR_MISSING);
                ((CompositeDisposable) this.outer).add(subscription);
                return Unit.INSTANCE;
            }
        }
    }

    /** The stored lesson audio speed, or the default speed when none is stored. */
    private static AudioSpeedPreset lessonSpeed() {
        ViewModelState settings = (ViewModelState) KoinJavaComponent.get(ContentLoader.class);
        int speedId = settings.getIntSetting(AppSettingType.AUDIO_SPEED_LESSON);
        AudioSpeed speed = settings.getSpeedRepository().findSpeedOrDefault(speedId);
        return AudioSpeedLookup.findByNaturalKey(speed.naturalKey);
    }

    /** As a LiveData observer (24): the same as invoke. */
    public final void onChanged(Object value) {
        invoke(value);
    }

    private boolean acceptsCard(Card card) {
        Intrinsics.checkNotNullParameter(card, "it");
        LessonElement element = card.element;
        DeckPreview preview = (DeckPreview) this.extra;
        if (element == null || preview == null) {
            return false;
        }
        FlashcardRepository repository = (FlashcardRepository) this.outer;
        int deckId = card.deckId;
        // The card must belong to this deck, and deck ids below 1 are never matched.
        if (preview.deckId != deckId || deckId < 1) {
            return false;
        }
        String elementPrimary = element.primaryLanguageCode;
        String elementTarget = element.targetLanguageCode;
        Deck deck = repository.getDeck(deckId);
        if (deck != null) {
            // A deck language is set only when the stored one is blank and the card's element
            // supplies a non-blank one.
            String newPrimary = StringUtils.isBlank(deck.languageCodePrimary) && !StringUtils.isBlank(elementPrimary) ? elementPrimary : null;
            String newTarget = StringUtils.isBlank(deck.languageCodeTarget) && !StringUtils.isBlank(elementTarget) ? elementTarget : null;
            if (newPrimary != null || newTarget != null) {
                Timber.d("Deck " + deckId + " will be updated with languages: " + newPrimary + " / " + newTarget);
                if (newPrimary != null) {
                    deck.languageCodePrimary = newPrimary;
                }
                if (newTarget != null) {
                    deck.languageCodeTarget = newTarget;
                }
                repository.saveDeck(deck);
            }
        }
        String deckPrimary = deck != null ? deck.languageCodePrimary : preview.primaryLanguageCode;
        String deckTarget = deck != null ? deck.languageCodeTarget : preview.targetLanguageCode;
        // A card language counts when it equals either deck language, so swapped sides are
        // accepted: a deck with en/fr accepts a card with fr/en.
        boolean primaryAccepted = Intrinsics.areEqual(elementPrimary, deckPrimary) || Intrinsics.areEqual(elementPrimary, deckTarget);
        boolean targetAccepted = Intrinsics.areEqual(elementTarget, deckPrimary) || Intrinsics.areEqual(elementTarget, deckTarget);
        if (!primaryAccepted || !targetAccepted) {
            Timber.w("Deck '" + preview.label + "' (" + deckId + ") only accepts cards whose language is " + deckPrimary + " or " + deckTarget);
            return false;
        }
        return true;
    }
}
