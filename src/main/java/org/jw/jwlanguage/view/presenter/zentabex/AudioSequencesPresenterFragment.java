/*
 * Shows the stored audio sequences in a list, with an indeterminate progress indicator while they
 * load. onCreateView builds the progress view and the list view, hides the list and calls refresh,
 * which starts a fresh LoadDataTask. The task reads all sequences, the suggested count and the
 * selected sequence's id off the main thread. It then hands them to the view model and swaps the
 * progress indicator for the list. The list's adapter gets this fragment as its ZentaBexListener,
 * whose callbacks open the editor or delete a sequence and reload.
 */
package org.jw.jwlanguage.view.presenter.zentabex;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.listener.ZentaBexListener;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

public class AudioSequencesPresenterFragment extends BaseFragment implements AudioSequencesPresenter, ZentaBexListener
{
    private AudioSequencesView audioSequencesView;
    private IndeterminateProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inflateRootView(inflater, container, savedInstanceState, R.layout.audio_sequences_presenter);

        ViewGroup viewContainer = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(viewContainer.getContext(), viewContainer);

        audioSequencesView = new AudioSequencesView(viewContainer.getContext(), viewContainer, this, new AudioSequencesViewModel(this));
        // The list stays hidden until the first load finishes; onPostExecute shows it again.
        audioSequencesView.toggleVisibility(View.GONE);

        refresh();

        return viewContainer;
    }

    @Override
    public PresenterType getPresenterType()
    {
        return PresenterType.AUDIO_SEQUENCES;
    }

    @Override
    public void refresh()
    {
        // An AsyncTask instance can execute only once, so each refresh builds a new one.
        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute();
    }

    /**
     * The fields are written in doInBackground and read in onPostExecute; AsyncTask makes the
     * background writes visible to the main thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void>
    {
        private int nbrSuggestedSequences;
        private int zentaBexId;
        private List<ZentaBex> audioSequences = new ArrayList<>();

        @Override
        protected void onPreExecute()
        {
            progressView.toggleVisibility(View.VISIBLE);
            audioSequencesView.toggleVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // get all audio sequences from the DB
            audioSequences.addAll(DataManagerFactory.INSTANCE.getZentaBexManager().getAllAudioSequences());

            // get the number of suggested sequences.
            nbrSuggestedSequences = DataManagerFactory.INSTANCE.getZentaBexManager().getNumberOfSuggestedAudioSequences();

            ZentaBex selectedZentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getSelectedZentaBex();

            zentaBexId = selectedZentaBex.getZentaBexId();

            return null;
        }

        @Override
        protected void onPostExecute(Void nothing)
        {
            audioSequencesView.getAudioSequencesViewModel().refresh(zentaBexId, nbrSuggestedSequences, audioSequences);

            audioSequencesView.toggleVisibility(View.VISIBLE);
            progressView.toggleVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateZentaBex()
    {
        // Passes 0 instead of a stored id; the editor loads stored items only for ids above 0.
        Conductor.INSTANCE.showZentaBexEditor(0);
    }

    @Override
    public void onEditZentaBex(int zentaBexId)
    {
        Conductor.INSTANCE.showZentaBexEditor(zentaBexId);
    }

    @Override
    public void onZentaBexDeleteClicked(ZentaBex zentaBex)
    {
        // The delete runs on the calling thread before refresh starts, so the reload already sees
        // the sequence gone.
        DataManagerFactory.INSTANCE.getZentaBexManager().deleteZentaBex(zentaBex.getZentaBexId());
        refresh();
    }
}
