/*
 * Builds the list part of the audio sequences screen by inflating its layout into the caller's
 * container and wiring the RecyclerView there to the view model's adapter. The object itself is
 * never added to the hierarchy; it only keeps references to the inflated views. The presenter
 * fragment toggles the container's visibility around each load and reaches the view model through
 * the getter.
 */
package org.jw.jwlanguage.view.presenter.zentabex;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.galdara.zentabex.ZentaBexLineDivider;

public class AudioSequencesView extends View
{
    private AudioSequencesViewModel audioSequencesViewModel;

    private ViewGroup audioSequencesViewContainer;
    private RecyclerView recyclerView;

    public AudioSequencesView(Context context, ViewGroup viewContainer, AudioSequencesPresenter presenter, AudioSequencesViewModel audioSequencesViewModel)
    {
        super(context);

        this.audioSequencesViewModel = audioSequencesViewModel;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the inflated layout to viewContainer, so the lookups below search the whole
        // container.
        layoutInflater.inflate(R.layout.audio_sequences_view, viewContainer);

        audioSequencesViewContainer = (ViewGroup) viewContainer.findViewById(R.id.audioSequencesViewContainer);

        recyclerView = (RecyclerView) viewContainer.findViewById(R.id.audioSequencesRecyclerView);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ZentaBexLineDivider zentaBexLineDivider = new ZentaBexLineDivider(context);
        recyclerView.addItemDecoration(zentaBexLineDivider);

        recyclerView.setAdapter(audioSequencesViewModel.getAudioSequencesAdapter());
    }

    public AudioSequencesViewModel getAudioSequencesViewModel()
    {
        return audioSequencesViewModel;
    }

    public void toggleVisibility(int visibility)
    {
        // If the layout lacks the container id, the lookup returns null and toggling does nothing.
        if (audioSequencesViewContainer != null)
        {
            audioSequencesViewContainer.setVisibility(visibility);
        }
    }
}
