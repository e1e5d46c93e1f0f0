/*
 * Runs one of five fragment or view-model actions on a click, picked by the id fixed when the
 * listener is built, so one class serves every button. Navigation, paging and the next-card move
 * call the fragment directly. The order switch and the play toggle are handed to the view model's
 * playbackScheduler as tasks, so they run through that scheduler rather than inside the click
 * callback.
 */
package app.galdara;

import android.view.View;

import app.deck.Card;
import kotlin.collections.CollectionsKt;

/**
 * One listener per action: 0 binds navigation, 1 switches the playback order, 2 goes to
 * the previous page, 3 toggles play and pause, and any other id advances to the next card.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on each click and never changed, so a listener keeps one action for its lifetime.
     */
    public final int actionId;
    public final GaldaRaFragment owner;


    public ActionClickListener(final GaldaRaFragment galdaRaFragment, final int actionId) {
        this.actionId =actionId;
        this.owner= galdaRaFragment;
    }

    @Override
    public void onClick(final View view) {
        final int i = this.actionId;

        final GaldaRaFragment galdaRaFragment = this.owner;

        switch(i){
            case 0:
                galdaRaFragment.bindNavigation();
                return;

            case 1: {
                final GaldaRaViewModel galdaRaViewModel3 = galdaRaFragment.viewModel;
                final int currentCardIndex = galdaRaViewModel3.currentCardIndex;
                final LessonPagerAdapter cardPagerAdapter = galdaRaFragment.cardPagerAdapter;
                // getOrNull yields null when currentCardIndex is past either end of lessonCards,
                // so an out-of-range index gives cardId 0 instead of throwing.
                final Card card = (Card) CollectionsKt.getOrNull(cardPagerAdapter.lessonCards, currentCardIndex);
                int cardId = 0;
                if (card != null) {
                    cardId = card.cardId;
                }
                // The playback data is read at click time, and that snapshot is what the scheduled
                // task receives.
                final GaldaRaPlaybackData playbackState2 = galdaRaViewModel3.getPlaybackData();
                // The order is switched only for a lesson with a deck id of at least 1.
                if (playbackState2.deckId >= 1) {
                    // Copied into a final local because the lambda can only capture effectively
                    // final variables, and cardId is reassigned above.
                    final int shownCardId = cardId;
                    galdaRaViewModel3.playbackScheduler.scheduleDirect(() -> galdaRaViewModel3.togglePlaybackOrder(shownCardId, playbackState2));
                }
                return;
            }

            case 2: {
                final GaldaRaViewModel galdaRaViewModel = galdaRaFragment.viewModel;
                // Wraps from the first page to the last: with index 0 and 5 cards, n2 becomes -1
                // and then 4. An empty card list leaves n2 at -1.
                int n2 = galdaRaViewModel.currentCardIndex - 1;
                if (n2 < 0) {
                    final LessonPagerAdapter cardPagerAdapter2 = galdaRaFragment.cardPagerAdapter;
                    n2 = cardPagerAdapter2.lessonCards.size() - 1;
                }
                galdaRaFragment.goToPage(n2,false);

                return;
            }
            case 3: {
                final GaldaRaViewModel galdaRaViewModel2 = galdaRaFragment.viewModel;
                galdaRaViewModel2.playbackScheduler.scheduleDirect(new ViewModelTask(galdaRaViewModel2, 2));
                return;
            }

            default:
                galdaRaFragment.advanceToNextCard();
                return;

        }
    }
}
