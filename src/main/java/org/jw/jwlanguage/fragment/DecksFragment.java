/*
 * Lists all decks as cards in a one-column staggered grid and handles renaming and deleting each
 * one. onCreateView sets up the views and starts LoadDataTask, which fetches every DeckPreview off
 * the UI thread and then either fills the adapter or shows an empty-state message. Renaming goes
 * through an input dialog: onDeckRenameClicked remembers the target in renameDeck, and
 * onInputDialogSaved applies the typed name to it. Both rename and delete reload the whole list
 * afterwards. The parent name is kept across recreation through unpackBundle and packBundle.
 */
package org.jw.jwlanguage.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.adapter.DecksAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.DeckActionListener;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.card.CardLayoutMetricsFactory;
import org.jw.jwlanguage.util.card.MarginItemDecoration;

public class DecksFragment extends BaseFragment implements DeckActionListener, InputDialogListener {

    public static String TAG = DecksFragment.class.getSimpleName();

    private List<DeckPreview> deckPreviews = new ArrayList<>();
    private DecksAdapter decksAdapter;
    private DeckPreview renameDeck = null;
    private String parentName;
    private RecyclerView recyclerView;
    private ViewGroup decksProgress;

    /**
     * The title is always the translated collections label; a null or empty parent name falls back
     * to the fixed app name.
     */
    public static Bundle createBundle(String parentName) {
        Bundle bundle = new Bundle();
        parentName = StringUtils.isNotEmpty(parentName) ? parentName : "JW Language";
        bundle.putString("parent", parentName);
        bundle.putString("title", AppUtils.getTranslatedString(LocalizationTableKey.COMMON_COLLECTIONS));

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the given layout; the result becomes the root view used by every
        // findViewById below.
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_decks));

        decksProgress = (ViewGroup) getRootView().findViewById(R.id.decksProgress);

        recyclerView = (RecyclerView) getRootView().findViewById(R.id.deck_card_recycler_view);

        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new MarginItemDecoration());

        decksAdapter = new DecksAdapter((MainActivity) getActivity(), this, parentName);
        recyclerView.setAdapter(decksAdapter);
        // The listener removes itself on its first call, so the masonry refresh runs once, after
        // the recycler has been laid out and has a size.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        refreshMasonryLayout();
                    }
                });

        new LoadDataTask().execute();
        return getRootView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // Reads the fragment arguments or the saved state, whichever the base class returns.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        // With a null or empty bundle parentName keeps its current value, which is null on a fresh
        // fragment.
        if (bundle != null && !bundle.isEmpty()) {
            parentName = bundle.getString("parent");
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            // Saved so unpackBundle can restore the same parent name after recreation.
            bundle.putString("parent", parentName);
        }
        super.packBundle(bundle);
    }

    private void refreshMasonryLayout() {
        // Recomputes card sizing from the recycler's current dimensions.
        AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForDeckCards(recyclerView));
    }

    @Override
    public void onDeckRenameClicked(DeckPreview deckPreview) {
        // Kept in a field because the dialog callback only receives the typed text, not the deck
        // it belongs to.
        renameDeck = deckPreview;
        // Prefilled with the current label, with each word capitalized while typing.
        AppUtils.showInputDialog(getMainActivity(), this, AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_NAME_YOURS),
                renameDeck.getLabel(), InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    @Override
    public void onDeckDeleteClicked(final DeckPreview deckPreview) {
        AlertDialogBuilder.create(getMainActivity())
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_DELETE_CONFIRM))
                .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), null)
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_DELETE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete runs on the UI thread before the reload starts, so the reload
                        // sees the deck already gone.
                        DataManagerFactory.getDeckManager().deleteDeck(deckPreview.getDeckID());
                        new LoadDataTask().execute();
                    }
                }).create().show();
    }

    @Override
    public void onInputDialogCanceled() {
    }

    @Override
    public void onInputDialogSaved(String input) {
        // Empty input is ignored, so a deck cannot be renamed to nothing.
        if (!StringUtils.isEmpty(input)) {
            DataManagerFactory.getDeckManager().renameDeck(renameDeck.getDeckID(), input);
            // Refetched so renameDeck holds the stored label after the rename.
            renameDeck = DataManagerFactory.getDeckManager().getDeckPreview(renameDeck.getDeckID());
            new LoadDataTask().execute();
        }
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The list is hidden while loading and shown again in onPostExecute only if decks
            // exist.
            decksProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            long start = System.currentTimeMillis();
            // Replaces the list reference rather than filling the old one; the adapter gets it in
            // onPostExecute.
            deckPreviews = DataManagerFactory.getDeckManager().getAllDeckPreviews();
            // Logs elapsed time, e.g. start 1000 and end 1045 gives "Took 45[ms] to fetch ...".
            JWLLogger.logInfo("Took " + (System.currentTimeMillis() - start) + "[ms] to fetch " + deckPreviews.size() + " decks");

            return null;
        }

        @Override
        protected void onPostExecute(final Void v) {
            super.onPostExecute(v);
            decksAdapter.refresh(deckPreviews);
            recyclerView.setVisibility(deckPreviews.isEmpty() ? View.GONE : View.VISIBLE);

            if (deckPreviews.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                // The empty-state views are looked up on each empty load and given the translated
                // message.
                ViewGroup noDecksLayout = (ViewGroup) getRootView().findViewById(R.id.noDecksLayout);
                noDecksLayout.setVisibility(View.VISIBLE);
                TextView noCollectionsText = (TextView) getRootView().findViewById(R.id.noDecksText);
                noCollectionsText.setText(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_EMPTY));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // Card sizes are recomputed after new data so the grid matches the new items.
                refreshMasonryLayout();
            }

            decksProgress.setVisibility(View.GONE);
        }
    }
}
