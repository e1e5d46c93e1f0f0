/*
 * Shows every audio sequence in a list and highlights the sequence tied to the current deck.
 * onCreateView builds the list and starts LoadDataTask. That task reads the sequences, the
 * suggested count and the deck's sequence ID off the main thread into shared fields, and its
 * onPostExecute hands those fields to the adapter through updateUI. Adapter callbacks either open
 * the edit page or run DeleteZentaBexTask, which reloads the same fields and ends with updateUI
 * again.
 */
package org.jw.jwlanguage.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.ZentaBexLineDivider;
import org.jw.jwlanguage.adapter.AudioSequencesAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.ZentaBexListener;
import org.jw.jwlanguage.util.AppUtils;

/**
 * Lists all audio sequences and marks the one tied to deckID. Adapter rows call back here through
 * ZentaBexListener for create, edit and delete.
 */
public class AudioSequencesFragment extends BaseFragment implements ZentaBexListener {
    public static String TAG = AudioSequencesFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private AudioSequencesAdapter audioSequencesAdapter;
    private ViewGroup sequencesProgress;
    /**
     * ID of the sequence chosen for deckID. It stays 0 until a task loads it for a positive
     * deckID, and it is passed to the adapter on every refresh.
     */
    private int zentaBexID;
    private int nbrSuggestedSequences;

    /**
     * Starts empty and is replaced whole by each background task rather than changed in place, so
     * the adapter is only handed a finished list.
     */
    private List<ZentaBex> audioSequences = new ArrayList<ZentaBex>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView unpacks the arguments, so deckID already holds the value from
        // createBundle before the adapter below is built with it.
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_audio_sequences));

        recyclerView = (RecyclerView) getRootView().findViewById(R.id.audioSequencesRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ZentaBexLineDivider());

        // The adapter gets deckID once here; the selected sequence and the suggested count reach
        // it later through refresh.
        audioSequencesAdapter = new AudioSequencesAdapter(getMainActivity(), deckID, this);
        recyclerView.setAdapter(audioSequencesAdapter);

        sequencesProgress = (ViewGroup)getRootView().findViewById(R.id.sequencesProgress);

        // Load data from DB asynchronously.
        new LoadDataTask().execute();

        return getRootView();
    }

    /**
     * Builds arguments holding the deck and a translated title. BaseFragment reads the deckID key
     * in unpackBundle and the title key in initTitle, so both key names must match those readers.
     */
    public static Bundle createBundle(int deckID) {
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_KEY_DECK_ID, deckID);
        bundle.putString("title", AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCES));

        return bundle;
    }

    /**
     * Swaps the spinner and the list so only one is visible. Each task shows the spinner in
     * onPreExecute and hides it again through updateUI.
     */
    private void showHideProgress(boolean isShow) {
        if (isShow) {
            sequencesProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            sequencesProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Touches views, so it must run on the main thread; both tasks call it from onPostExecute
     * after their background step has filled the fields.
     */
    private void updateUI() {
        audioSequencesAdapter.refresh(zentaBexID, nbrSuggestedSequences, audioSequences);
        showHideProgress(false);
    }

    /**
     * Fields written in doInBackground are read in onPostExecute, which AsyncTask runs on the main
     * thread after the background step finishes.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            audioSequences = DataManagerFactory.getZentaBexManager().getAllAudioSequences();
            nbrSuggestedSequences = DataManagerFactory.getZentaBexManager().getNumberOfSuggestedAudioSequences();

            // When deckID is 0 or negative, zentaBexID keeps its previous value, initially 0.
            if (deckID > 0) {
                // Get sequence selected for current deck.
                zentaBexID = DataManagerFactory.getDeckManager().getZentaBexForDeck(deckID).getZentaBexID();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            updateUI();
        }
    }

    @Override
    public void onCreateZentaBex() {
        // Passes 0 as the sequence ID, whereas onEditZentaBex passes an existing one.
        getMainActivity().showZentaBexEditPage(deckID, 0);
    }

    @Override
    public void onEditZentaBex(int zentaBexID) {
        getMainActivity().showZentaBexEditPage(deckID, zentaBexID);
    }

    @Override
    public void onZentaBexDeleteClicked(ZentaBex zentaBex) {
        // The delete and the reload both run on a background thread, and only the sequence passed
        // here is sent to the task.
        new DeleteZentaBexTask().execute(zentaBex);
    }

    private class DeleteZentaBexTask extends AsyncTask<ZentaBex, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(ZentaBex... params) {
            // Delete the selected audio sequence
            if (params != null && params.length > 0) {
                // Only the first parameter is deleted. A null or empty array skips the delete, but
                // the task still reloads the list.
                DataManagerFactory.getZentaBexManager().deleteZentaBex(params[0].getZentaBexID());
            }

            if (deckID > 0) {
                // Since the sequence could have changed if the current sequence was deleted, get the
                // audio sequence associated with the current deck
                zentaBexID = DataManagerFactory.getDeckManager().getZentaBexForDeck(deckID).getZentaBexID();
            }
            // Update global sequences, with or without a deck
            audioSequences = DataManagerFactory.getZentaBexManager().getAllAudioSequences();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // updateUI reuses nbrSuggestedSequences from the last load, since this task does not
            // read that count again.
            updateUI();
        }
    }
}
