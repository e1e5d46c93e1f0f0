package app.galdara;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.content3.ElementRepository;
import app.data.lesson.BaseDao;
import app.database.queries.FlashcardSql;
import app.deck.Card;
import app.util.OptionalValue;
import timber.log.Timber;

/**
 * Loads the element of the lesson's flashcard (navArgs.cardId) for LessonViewModel.subscribeToLessonEvents.
 * Only the first row is read; a query error is logged and gives EMPTY. (Was DeferredTask kind 3, which stays out.)
 */
public final class LessonFlashcardLoader implements Callable<Object> {
    public final LessonViewModel viewModel;

    public LessonFlashcardLoader(LessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object call() {
        ((kotlin.Lazy) viewModel.repositoryLazy).getValue();
        BaseDao database = ElementRepository.openDatabase();
        String[] args = {Integer.toString(viewModel.navArgs.cardId)};
        Card flashcard = null;
        Cursor cursor = null;
        try {
            cursor = database.database.rawQuery(FlashcardSql.SELECT_FLASHCARD_BY_ID, args);
            if (cursor.moveToNext()) {
                flashcard = FlashcardSql.readFlashcard(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flashcard != null && flashcard.element != null ? new OptionalValue(flashcard.element) : OptionalValue.EMPTY;
    }
}
