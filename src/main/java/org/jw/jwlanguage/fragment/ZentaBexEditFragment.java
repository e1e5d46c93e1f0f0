/*
 * Edits the ordered item list of one audio sequence. A RecyclerView adapter shows the items with
 * drag reordering, LoadDataTask fills it from the database, and SaveZentaBexTask writes the
 * adapter's current items back before leaving the screen. The sequence ID arrives through
 * createBundle and is kept across recreation together with the highest item ID; an ID of 0 means a
 * new sequence. Both tasks hide the list behind a progress view while they run and hand their
 * results to updateUI on the UI thread. The adapter calls back into this fragment for cancel, save
 * and the start of a drag.
 */
package org.jw.jwlanguage.fragment;

import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.ZentaBexItemsAdapter;
import org.jw.jwlanguage.adapter.ZentaBexLineDivider;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.ZentaBexEditListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.recycler.SimpleItemTouchHelperCallback;

public class ZentaBexEditFragment extends BaseFragment implements ZentaBexEditListener {
    public static String TAG = ZentaBexEditFragment.class.getSimpleName();

    // Bundle Keys
    private static final String BUNDLE_KEY_AUDIO_SEQUENCE_ID = "zentaBexID";
    private static final String BUNDLE_KEY_HIGHEST_AUDIO_SEQUENCE_ITEM_ID = "highestZentaBexItemID";

    private ItemTouchHelper itemTouchHelper;

    private ViewGroup sequenceItemsProgress;
    private RecyclerView recyclerView;
    private ZentaBexItemsAdapter zentaBexItemsAdapter;
    private int zentaBexID;
    private int highestZentaBexItemID;
    /**
     * Both tasks replace this list rather than change it; it starts empty, so a load that finds no
     * sequence still gives the adapter a list.
     */
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();

    public static Bundle createBundle(int deckID, int zentaBexID) {
        Bundle arguments = new Bundle();
        arguments.putInt("deckID", deckID);
        // This key matches BUNDLE_KEY_AUDIO_SEQUENCE_ID. highestZentaBexItemID is not passed,
        // so it reads as 0 until LoadDataTask loads it.
        arguments.putInt("zentaBexID", zentaBexID);
        arguments.putString("title", AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCE));
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_audio_sequence_edit));

        this.recyclerView = (RecyclerView) getRootView().findViewById(R.id.zentaBexItemsRecyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.addItemDecoration(new ZentaBexLineDivider());

        // The adapter takes zentaBexID here, so the bundle must already be unpacked when this
        // line runs.
        this.zentaBexItemsAdapter = new ZentaBexItemsAdapter(getMainActivity(), this.zentaBexID, this);
        // Drag gestures go through itemTouchHelper; onStartItemDrag lets the adapter begin a drag
        // on a given row.
        this.itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(this.zentaBexItemsAdapter, false, true));
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.setAdapter(this.zentaBexItemsAdapter);

        this.sequenceItemsProgress = (ViewGroup) getRootView().findViewById(R.id.sequenceItemsProgress);
        // The list stays hidden behind the progress view until this task's onPostExecute calls
        // updateUI.
        new LoadDataTask().execute();

        return getRootView();
    }

    /**
     * After each call exactly one of the progress view and the list is visible.
     */
    private void showHideProgress(boolean showProgress) {
        if (showProgress) {
            this.sequenceItemsProgress.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.sequenceItemsProgress.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI() {
        // The highest item ID goes to the adapter along with the items; whichever task ran last
        // has set both.
        this.zentaBexItemsAdapter.refresh(this.zentaBexItems, this.highestZentaBexItemID);
        showHideProgress(false);
    }

    /**
     * Pops this fragment when the back stack has entries; otherwise it opens the sequences page
     * for the inherited deckID.
     */
    private void exitScreen() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getMainActivity().showAudioSequencesPage(deckID);
        }
    }

    @Override
    public void onZentaBexCancelClicked() {
        exitScreen();
    }

    @Override
    public void onZentaBexSaveClicked() {
        // Copies the adapter's list, so the array handed to the task is fixed at click time even
        // if the adapter's list changes later.
        List<ZentaBexItem> zentaBexItems = new ArrayList<>(this.zentaBexItemsAdapter.getZentaBexItems());
        new SaveZentaBexTask().execute(zentaBexItems.toArray(new ZentaBexItem[zentaBexItems.size()]));
    }

    @Override
    public void onStartItemDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row to itemTouchHelper so the drag begins right away.
        this.itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (bundle != null && !bundle.isEmpty()) {
            this.zentaBexID = bundle.getInt(BUNDLE_KEY_AUDIO_SEQUENCE_ID);
            this.highestZentaBexItemID = bundle.getInt(BUNDLE_KEY_HIGHEST_AUDIO_SEQUENCE_ITEM_ID);
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(BUNDLE_KEY_AUDIO_SEQUENCE_ID, this.zentaBexID);
            bundle.putInt(BUNDLE_KEY_HIGHEST_AUDIO_SEQUENCE_ITEM_ID, this.highestZentaBexItemID);
        }

        super.packBundle(bundle);
    }

    private class SaveZentaBexTask extends AsyncTask<ZentaBexItem, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(ZentaBexItem... zentaBexItemArgs) {
            List<ZentaBexItem> sequenceItems = new ArrayList<>();

            // A null or empty argument leaves an empty list, which is still saved when the
            // sequence already exists.
            if (zentaBexItemArgs != null && zentaBexItemArgs.length > 0) {
                sequenceItems.addAll(Arrays.asList(zentaBexItemArgs));
            }

            // Save if the sequence already exists or has items
            if (zentaBexID >= 1 || !sequenceItems.isEmpty()) {
                // If not all zentaBexItems are pause sequence items, save zentaBex
                boolean onlyPauses = false;
                // onlyPauses ends true only when the list is non-empty and every item is a pause.
                // For example, [pause, word] breaks at the word with false, [pause, pause] ends
                // true and skips the save, and an empty list stays false, so an existing sequence
                // is saved empty.
                for (ZentaBexItem zentaBexItem : sequenceItems) {
                    if (zentaBexItem.isPause()) {
                        onlyPauses = true;
                    } else {
                        onlyPauses = false;
                        break;
                    }
                }

                if (!onlyPauses) {
                    ZentaBex zentaBex = DataManagerFactory.getZentaBexManager().saveZentaBexItems(zentaBexID, sequenceItems);

                    // A null result resets the page to a new, empty sequence and leaves the deck
                    // link as it was.
                    if (zentaBex == null) {
                        zentaBexID = 0;
                        zentaBexItems = new ArrayList<>();
                    } else {
                        zentaBexID = zentaBex.getZentaBexID();
                        zentaBexItems = zentaBex.getZentaBexItems();

                        // Update the Deck to use the new audio sequence, if deck passed in
                        if (deckID > 0) {
                            // Only a positive inherited deckID is linked to the saved sequence.
                            DataManagerFactory.getDeckManager().setZentaBexForDeck(deckID, zentaBexID);
                        }
                    }

                    // Reload Highest Audio Sequence Item ID
                    highestZentaBexItemID = DataManagerFactory.getZentaBexManager().getHighestZentaBexItemID();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The screen exits after every save attempt, including when the items were all pauses
            // or a new sequence had no items and nothing was saved.
            updateUI();
            exitScreen();
        }
    }

    /**
     * Private class to load the data from the database on a background thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An ID of 0 or below means a new sequence, so the list starts empty.
            if (zentaBexID > 0) {
                ZentaBex zentaBex = DataManagerFactory.getZentaBexManager().getZentaBex(zentaBexID);
                // A sequence ID that is not found leaves zentaBexItems at its previous value,
                // which starts as an empty list.
                if (zentaBex != null) {
                    zentaBexItems = zentaBex.getZentaBexItems();
                }
            } else {
                zentaBexItems = new ArrayList<>();
            }

            // Fetched on every load, for new and existing sequences alike, and passed to the
            // adapter with the items.
            highestZentaBexItemID = DataManagerFactory.getZentaBexManager().getHighestZentaBexItemID();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            updateUI();
        }
    }
}
