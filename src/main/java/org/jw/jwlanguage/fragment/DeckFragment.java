/*
 * Shows the cards of one deck as a list whose rows can be dragged to reorder and selected for
 * removal. onCreateViewHelper wires the RecyclerView, adapter and drag helper, then starts
 * LoadDataTask, which fetches the deck by deckID off the UI thread and hands it to updateUI. The
 * deck field is shared by all three background tasks: RemoveCardTask replaces it with the deck
 * left after removing cards, and ReorderCardsTask, started when the view is destroyed, saves the
 * adapter's current row order. Fields such as recyclerView, deckID and parentName are not declared
 * here and come from the superclass.
 */
package org.jw.jwlanguage.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.PublicationElementViewAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.recycler.SimpleItemTouchHelperCallback;

public class DeckFragment extends PublicationFragment implements DeckConsumer {

    public static String TAG = DeckFragment.class.getSimpleName();

    private Deck deck;

    /**
     * Packs the arguments under the keys "parent", "title" and "deckID"; a null or empty parent
     * name falls back to the fixed app name, so createBundle(null, 7, "Verbs") gives parent "JW
     * Language", title "Verbs", deckID 7.
     */
    public static Bundle createBundle(String parentName, int deckID, String deckLabel) {
        Bundle bundle = new Bundle();
        parentName = StringUtils.isNotEmpty(parentName) ? parentName : "JW Language";
        bundle.putString("parent", parentName);
        bundle.putString("title", deckLabel);
        bundle.putInt("deckID", deckID);
        return bundle;
    }

    @Override
    protected void onCreateViewHelper(Bundle bundle) {
        // Computed first because the adapter factory below takes it.
        Point point = calculatePoint();

        recyclerView = (RecyclerView) getRootView().findViewById(R.id.publication_recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.addItemDecoration(lineDivider);

        publicationElementViewAdapter = PublicationElementViewAdapter.createForDeck(getMainActivity(), point, this, parentName);
        // The callback is built over the adapter, so drag moves act on the adapter's items, which
        // ReorderCardsTask later reads; attaching the helper is what lets onStartFlashcardDrag
        // start a drag.
        itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(publicationElementViewAdapter, false, false));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(publicationElementViewAdapter);

        fragmentProgress = (ViewGroup) getRootView().findViewById(R.id.fragmentProgress);
        notAvailableLayout = (ViewGroup) getRootView().findViewById(R.id.notAvailableLayout);
        TextView notAvailableText = (TextView) getRootView().findViewById(R.id.notAvailableText);
        // Message for the empty-state layout that updateUI shows when the deck has no cards.
        notAvailableText.setText(AppUtils.getTranslatedString(LocalizationTableKey.LESSON_NO_PHRASES));

        // Routes toolbar actions such as remove back to this fragment.
        getMainActivity().getPublicationToolbarWidget().setPublicationToolbarListener(this);

        // Started last, because its onPostExecute calls updateUI, which uses every view found
        // above.
        new LoadDataTask().execute();
    }

    @Override
    public void onDestroyView() {
        // Saves the dragged order before the view goes away; the task reads the adapter's items
        // when it runs on its background thread.
        new ReorderCardsTask().execute(deck);
        super.onDestroyView();
    }

    /**
     * Runs on the UI thread after each load or removal; the adapter is refreshed even when deck is
     * null, and the list is swapped for the empty-state message when there is no deck or no cards.
     */
    private void updateUI() {
        publicationElementViewAdapter.refresh(deck);

        showHideProgress(false);

        reset();

        if (deck == null || deck.getCards().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            notAvailableLayout.setVisibility(View.VISIBLE);
            showHideFab(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    /**
     * Begins a manual drag of the given row through the touch helper attached in
     * onCreateViewHelper.
     */
    public void onStartFlashcardDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void onFlashcardSelected(PublicationElementView publicationElementView, boolean isSelected) {
        // Only one selected flashcard is held, so a new selection replaces the old and a
        // deselection clears it.
        selectedFlashcard = isSelected ? publicationElementView : null;

        boolean isHighlighted = hasSelectedFlashcards();
        getMainActivity().getPublicationToolbarWidget().toggleIconAddToDeck(isHighlighted);
        // The remove icon is made visible on every selection change; only its enabled look follows
        // whether anything is selected.
        getMainActivity().getPublicationToolbarWidget().toggleIconVisibilityRemoveFromDeck(true);
        getMainActivity().getPublicationToolbarWidget().toggleIconRemoveFromDeck(isHighlighted);
        getMainActivity().getPublicationToolbarWidget().toggleIconCopyToClipboard(isHighlighted);
    }

    public void onRemoveFromDeck() {
        List<PublicationElementView> publicationElementViewList = getSelectedFlashcards();
        // Hands the whole selection to the confirmation flow as an array.
        removeFlashcardsFromDeck(publicationElementViewList.toArray(new PublicationElementView[publicationElementViewList.size()]));
    }

    @Override
    public void removeFlashcardsFromDeck(final PublicationElementView... publicationElementView) {
        // Nothing to remove means no dialog at all.
        if (publicationElementView == null || publicationElementView.length < 1) {
            return;
        }

        // Singular or plural confirmation text depending on how many rows are removed.
        String message = publicationElementView.length == 1 ? AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_REMOVE_PHRASE_CONFIRM) :
                AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_REMOVE_PHRASES_CONFIRM);

        AlertDialogBuilder.create(getMainActivity())
                .withMessage(message)
                .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), null)
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_REMOVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal runs only on confirm; Cancel has no listener and leaves the deck
                        // as it is.
                        new RemoveCardTask().execute(publicationElementView);
                    }
                }).create().show();
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        // This screen opts out of page-view duration tracking.
        return false;
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // With deckID of zero or less the deck stays unset, so updateUI shows the empty state.
            if (deckID > 0) {
                deck = DataManagerFactory.getDeckManager().getDeck(deckID);
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void v) {
            super.onPostExecute(v);
            updateUI();
        }
    }

    private class ReorderCardsTask extends AsyncTask<Deck, Void, Void> {
        @Override
        protected Void doInBackground(Deck... params) {

            if (params != null && params.length > 0) {
                // The reordered deck returned by the manager becomes the new deck.
                deck = DataManagerFactory.getDeckManager().reorder(params[0], publicationElementViewAdapter.getItems());
            }

            return null;
        }
    }

    private class RemoveCardTask extends AsyncTask<PublicationElementView, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(PublicationElementView... publicationElementView) {

            // With no deck or no rows the deck is left unchanged, but onPostExecute still
            // refreshes the UI and hides the progress view.
            if (deck != null && publicationElementView != null && publicationElementView.length > 0) {

                List<Card> cards = new ArrayList<>();
                for (PublicationElementView pev : publicationElementView) {
                    // Each row is mapped back to its card through its publication element id.
                    cards.add(deck.getCardForPublicationElement(pev.getPublicationElementId()));
                }

                // The manager returns the deck after removal, which replaces the field before
                // updateUI redraws it.
                deck = DataManagerFactory.getDeckManager().removeCards(cards.toArray(new Card[cards.size()]));
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void v) {
            super.onPostExecute(v);
            updateUI();
        }
    }
}
