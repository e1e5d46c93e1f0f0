/*
 * Owns the adapter for the audio sequences list and feeds it new data; the adapter is built once,
 * with the listener it reports to.
 */
package org.jw.jwlanguage.view.presenter.zentabex;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.listener.ZentaBexListener;
import org.jw.jwlanguage.view.recyclerview.AudioSequencesAdapter;

class AudioSequencesViewModel
{
    private AudioSequencesAdapter audioSequencesAdapter;

    AudioSequencesViewModel(ZentaBexListener zentaBexListener)
    {
        audioSequencesAdapter = new AudioSequencesAdapter(zentaBexListener);
    }

    AudioSequencesAdapter getAudioSequencesAdapter()
    {
        return audioSequencesAdapter;
    }

    void refresh(int activeZentaBexId, int nbrSuggestedSequences, List<ZentaBex> audioSequences)
    {
        // The adapter always gets a new list, never null and never the caller's list; null or
        // empty input gives it an empty one.
        List<ZentaBex> newAudioSequences = new ArrayList<>();

        if ((audioSequences != null) && !audioSequences.isEmpty())
        {
            newAudioSequences.addAll(audioSequences);
        }

        audioSequencesAdapter.refresh(activeZentaBexId, nbrSuggestedSequences, newAudioSequences);
    }

}
