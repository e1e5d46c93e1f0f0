/*
 * Decides how much of a deck's content is ready for an activity, and requires audio when the mode
 * is AUDIO_LESSON. It first asks the flashcard repository whether the deck is ready; if not, and
 * the cellular monitor reports no connection, it enters a bounded once-per-second re-check. If the
 * deck is still not ready, it gathers the deck's text order keys, asks CmsFileDao for their file
 * statuses and sets someAudioInstalled when any status is INSTALLED. create blocks its caller
 * during the wait and resolves its services through Koin on every call.
 */
package app.downloads2;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.LessonElement;
import app.content3.DeckFieldGetter;
import app.content3.ElementRepository;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.ServiceRegistry;
import app.deck.Card;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.data.lesson.CmsFileDao;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LearningActivityCriteriaStage2Factory {

    public static LearningActivityCriteriaStage2 create(LearningActivityCriteriaStage1 param) {
        kotlin.Lazy eventBusLazy = org.koin.java.KoinJavaComponent.inject(EventBus.class);
        kotlin.Lazy catalogLazy = org.koin.java.KoinJavaComponent.inject(CatalogService.class);
        // Starts true and is lowered only in the file-status path, so a ready deck, or an unready
        // deck with no rows, reports true.
        boolean someAudioInstalled = true;
        // Only AUDIO_LESSON makes isDeckReady count audio and adds each element's textOrder to the
        // status keys.
        boolean requireAudio = param.learningActivity == ActivityMode.AUDIO_LESSON;
        EventBus eventBus = (EventBus) eventBusLazy.getValue();
        int deckId = param.deckPreview.deckId;
        Integer deckKey = Integer.valueOf(deckId);
        boolean isDeckReady = ((FlashcardRepository) eventBus).isDeckReady(deckKey, requireAudio);
        if (!isDeckReady && !((CellularMonitor) ((CatalogService) catalogLazy.getValue())).getCurrentState().connected) {
            // The loop breaks once attempt exceeds maxRetries, so it sleeps at most maxRetries + 1
            // times: 11 seconds for graded (audio) activities, 6 for the rest.
            int maxRetries = param.learningActivity.isGraded ? 10 : 5;
            kotlin.Lazy catalogLazy2 = org.koin.java.KoinJavaComponent.inject(CatalogService.class);
            int attempt = 0;
            // Re-check once per second while the state flag holds, up to the retry limit
            while (true) {
                // The re-check uses the repository from ServiceRegistry.historyProvider$delegate,
                // a separate lookup from eventBusLazy.
                isDeckReady = ((FlashcardRepository) ((EventBus) ((kotlin.Lazy) ServiceRegistry.historyProvider$delegate).getValue())).isDeckReady(Integer.valueOf(deckId), requireAudio);
                if (isDeckReady || !((CellularMonitor) ((CatalogService) catalogLazy2.getValue())).getCurrentState().connected || attempt > maxRetries) {
                    break;
                }
                // An interrupt ends the wait and keeps the thread's interrupt flag set.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    break;
                }
                attempt++;
            }
        }
        if (!isDeckReady) {
            EventBus eventBus2 = (EventBus) eventBusLazy.getValue();
            Integer deckKey2 = Integer.valueOf(deckId);
            ElementRepository flashcardDao = (ElementRepository) ((FlashcardRepository) eventBus2).getFlashcardDao();
            // A deck with no rows skips the status query and keeps someAudioInstalled true.
            if (flashcardDao.getRowCount(deckKey2) >= 1) {
                // LinkedHashSet drops repeated keys and keeps first-seen order; for an audio
                // lesson, cards with (textOrder 3, targetTextOrder 7) and (3, 8) give keys [3, 7,
                // 8], and for other modes [7, 8].
                Set iteratedKeys = new LinkedHashSet();
                Sequence imageCards = SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(((ElementRepository) ((FlashcardRepository) eventBus2).getFlashcardDao()).getListForId(deckKey2)), DeckFieldGetter.CARD_HAS_ELEMENT);
                Iterator iterator = imageCards.iterator();
                while (iterator.hasNext()) {
                    Card card = (Card) iterator.next();
                    if (requireAudio) {
                        LessonElement element = card.element;
                        // checkNotNull throws if a card that passed the CARD_HAS_ELEMENT filter
                        // has no element.
                        Intrinsics.checkNotNull(element);
                        iteratedKeys.add(Integer.valueOf(element.textOrder));
                    }
                    LessonElement lessonElement = card.element;
                    Intrinsics.checkNotNull(lessonElement);
                    iteratedKeys.add(Integer.valueOf(lessonElement.targetTextOrder));
                }
                ((kotlin.Lazy) ((FlashcardRepository) eventBus2).scheduleChecker).getValue();
                List keys = kotlin.collections.CollectionsKt.toList(iteratedKeys);
                Iterable iterable = (Iterable) new CmsFileDao(null, true, 0).getStatuses(keys).values();
                // From here the result is true only if some queried key has status INSTALLED; no
                // keys or no statuses leave it false.
                someAudioInstalled = false;
                // An empty Collection skips the scan; any other Iterable is walked until the first
                // INSTALLED status.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator iterator2 = iterable.iterator();
                    while (iterator2.hasNext()) {
                        if (((FileStatus) iterator2.next()) == FileStatus.INSTALLED) {
                            someAudioInstalled = true;
                            break;
                        }
                    }
                }
            }
        }
        // isDeckReady is stored as allAudioInstalled.
        return new LearningActivityCriteriaStage2(param, someAudioInstalled, isDeckReady);
    }
}
