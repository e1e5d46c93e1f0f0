package org.jw.jwlanguage.view.presenter.zentabex.edit;

import androidx.fragment.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.listener.ZentaBexEditListener;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

/**
 * Edits the items of one audio sequence. zentaBexId 0 means a new sequence that has not been
 * saved.
 */
public class ZentaBexEditorPresenterFragment extends BaseFragment implements ZentaBexEditorPresenter, ZentaBexEditListener
{
    private ZentaBexEditorView zentaBexEditorView;
    private IndeterminateProgressView progressView;
    /**
     * Set by unpackBundle and written back by packBundle. The save task replaces it with the
     * stored sequence's id.
     */
    private int zentaBexId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inflateRootView(inflater, container, savedInstanceState, R.layout.audio_sequence_editor_presenter);

        ViewGroup viewContainer = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(viewContainer.getContext(), viewContainer);

        // The adapter gets the id as an int value here. A later change to the field, such as the
        // id set after a save, does not reach it.
        zentaBexEditorView = new ZentaBexEditorView(viewContainer.getContext(), viewContainer, this, new ZentaBexEditorViewModel(zentaBexId, this));
        zentaBexEditorView.toggleVisibility(View.GONE);

        refresh();

        return viewContainer;
    }

    @Override
    public PresenterType getPresenterType()
    {
        return PresenterType.AUDIO_SEQUENCE_EDITOR;
    }

    @Override
    public void refresh()
    {
        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void>
    {
        private List<ZentaBexItem> zentaBexItems = new ArrayList<>();
        private int highestZentaBexItemId;

        @Override
        protected void onPreExecute()
        {
            // The editor view is not hidden here. On the first load onCreateView has already
            // hidden it.
            progressView.toggleVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Only positive ids are looked up. A new sequence, or an id with no stored sequence,
            // starts with no items.
            if (zentaBexId > 0)
            {
                // an audio sequence already exists for this ID
                ZentaBex zentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getZentaBex(zentaBexId);

                if (zentaBex != null)
                {
                    // get all audio sequence items from the database
                    List<ZentaBexItem> dbZentaBexItems = zentaBex.getZentaBexItems();

                    zentaBexItems.addAll(dbZentaBexItems);
                }
            }

            // get the highest ID in the audio sequence items collection
            highestZentaBexItemId = DataManagerFactory.INSTANCE.getZentaBexManager().getHighestZentaBexItemID();
        
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing)
        {
            zentaBexEditorView.getZentaBexEditorViewModel().refresh(zentaBexItems, highestZentaBexItemId);

            zentaBexEditorView.toggleVisibility(View.VISIBLE);
            progressView.toggleVisibility(View.GONE);
        }
    }

    /**
     * Popping the back stack returns to the previous screen. With an empty back stack the sequence
     * list is shown instead.
     */
    private void exitScreen()
    {
        FragmentManager fm = getFragmentManager();

        if (fm == null)
        {
            // detached from its activity, so there is no screen to leave
            return;
        }

        if (fm.getBackStackEntryCount() > 0)
        {
            fm.popBackStack();
        }
        else
        {
            Conductor.INSTANCE.showAudioSequences();
        }
    }

    @Override
    public void onZentaBexCancelClicked()
    {
        exitScreen();
    }

    @Override
    public void onZentaBexSaveClicked()
    {
        // The adapter's items are copied on the UI thread, so the background save never reads the
        // adapter's live list while rows can still be moved.
        List<ZentaBexItem> adapterZentaBexItems = new ArrayList<>(zentaBexEditorView.getZentaBexEditorViewModel().getZentaBexItemsAdapter().getZentaBexItems());

        SaveZentaBexTask saveZentaBexTask = new SaveZentaBexTask();
        // An empty list becomes a zero-length array, and the background step then treats it as no
        // items.
        saveZentaBexTask.execute(adapterZentaBexItems.toArray(new ZentaBexItem[adapterZentaBexItems.size()]));
    }

    @Override
    public void onStartItemDrag(RecyclerView.ViewHolder viewHolder)
    {
        if (zentaBexEditorView != null)
        {
            zentaBexEditorView.onStartItemDrag(viewHolder);
        }
    }

    private class SaveZentaBexTask extends AsyncTask<ZentaBexItem, Void, Void>
    {
        private List<ZentaBexItem> zentaBexItems = new ArrayList<>();
        private int highestZentaBexItemId;

        @Override
        protected void onPreExecute()
        {
            progressView.toggleVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(ZentaBexItem... params)
        {
            // get a list of adapter audio sequence items
            List<ZentaBexItem> adapterZentaBexItems = null;

            if ((params != null) && (params.length > 0))
            {
                adapterZentaBexItems = Arrays.asList(params);
                zentaBexItems.addAll(adapterZentaBexItems);
            }

            // A new sequence with no items is never saved. An existing sequence is saved even with
            // zero items, which stores it empty.
            if ((zentaBexId >= 1) || (!zentaBexItems.isEmpty()))
            {
                // either we are saving changes to an existing sequence or we are saving a new sequence with
                // at least one item
                boolean zentaBexHasNoAudio = false;

                // The flag ends true only when every item is a pause. It stays false for an empty
                // list. Example: [pause, pause] gives true and skips the save; [pause, clip] gives
                // false and saves.
                for (ZentaBexItem zentaBexItem : zentaBexItems)
                {
                    if (zentaBexItem.isPause())
                    {
                        zentaBexHasNoAudio = true;
                    }
                    else
                    {
                        // there's at least one non-pause item here
                        zentaBexHasNoAudio = false;
                        break;
                    }
                }

                // When the save is skipped, zentaBexItems keeps the submitted items,
                // highestZentaBexItemId stays 0, and the screen still exits.
                if (!zentaBexHasNoAudio)
                {
                    // save the audio sequence items to the database
                    ZentaBex savedZentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().saveZentaBexItems(zentaBexId, zentaBexItems, true);

                    // On failure the id goes back to 0 and the items are cleared, so the refresh
                    // below shows an empty list.
                    if (savedZentaBex == null)
                    {
                        // something went wrong - zero out everything
                        zentaBexId = 0;
                        zentaBexItems = new ArrayList<>();
                    }
                    else
                    {
                        // set the view model audio sequence items to the audio sequence items in the saved audio sequence
                        zentaBexId = savedZentaBex.getZentaBexId();
                        // The stored items replace the submitted ones, so the adapter gets
                        // whatever the save returned.
                        zentaBexItems = savedZentaBex.getZentaBexItems();

                        // also set this audio sequences as the selected one
                        DataManagerFactory.INSTANCE.getZentaBexManager().setSelectedZentaBex(savedZentaBex);
                    }

                    // get the highest ID in the audio sequence items collection
                    highestZentaBexItemId = DataManagerFactory.INSTANCE.getZentaBexManager().getHighestZentaBexItemID();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void nothing)
        {
            zentaBexEditorView.getZentaBexEditorViewModel().refresh(zentaBexItems, highestZentaBexItemId);

            progressView.toggleVisibility(View.GONE);

            // The screen is always left after a save attempt, whether the save succeeded, was
            // skipped or failed.
            exitScreen();
        }
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState)
    {
        Bundle unpackBundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (unpackBundle != null && !unpackBundle.isEmpty())
        {
            // getInt returns 0 when the key is absent, so a bundle without it opens a new
            // sequence.
            zentaBexId = unpackBundle.getInt(BundleKey.AUDIO_SEQUENCE_ID.name());
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState)
    {
        if (outState != null)
        {
            // Stored so that recreation reopens the same sequence, including one created by a
            // save.
            outState.putInt(BundleKey.AUDIO_SEQUENCE_ID.name(), zentaBexId);
        }

        super.packBundle(outState);
    }
}
