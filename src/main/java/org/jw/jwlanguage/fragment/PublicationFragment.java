/*
 * Lists a publication's elements, loaded off the main thread, and lets the user select some of
 * them to add to a deck or copy to the clipboard. The selection is held in two places: the
 * adapter's checked items, and the single selectedFlashcard field set by per-item actions.
 * getSelectedFlashcards merges the two without duplicates. The main activity's publication toolbar
 * and the FAB are shown opposite each other. reset() clears the selection mode on back press,
 * pause, drawer slide, dialog cancel, after cards are added and after loading. Chosen elements go
 * to AddCardsToDeckAsyncTask, and a stopped page view is recorded as an analytics event.
 */
package org.jw.jwlanguage.fragment;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.PublicationElementLineDivider;
import org.jw.jwlanguage.adapter.PublicationElementViewAdapter;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PageViewPublication;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.FlashcardListener;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.listener.PublicationToolbarListener;
import org.jw.jwlanguage.task.AddCardsToDeckAsyncTask;
import org.jw.jwlanguage.util.AppUtils;

/**
 * The fragment which shows a list of contained card.
 *
 */
public class PublicationFragment extends BaseFragment implements PublicationToolbarListener, FlashcardListener, AddToDeckListener, InputDialogListener, PageViewTrackable {

    public static String TAG = PublicationFragment.class.getSimpleName();

    protected String elementID;
    protected String parentName;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager recyclerViewLayoutManager;
    protected PublicationElementViewAdapter publicationElementViewAdapter;
    protected PublicationElementLineDivider lineDivider;
    /**
     * Replaced wholesale by the background load and read on the main thread in onPostExecute.
     */
    protected List<PublicationElementView> publicationElementViews = new ArrayList<>();
    protected String publicationID;
    protected ViewGroup fragmentProgress;
    protected ViewGroup notAvailableLayout;
    protected ItemTouchHelper itemTouchHelper;
    /**
     * Holds one element chosen by a per-item action or checkbox. It is added to the adapter's
     * selection whenever the selection is gathered.
     */
    protected PublicationElementView selectedFlashcard = null;

    /**
     * The publicationId, elementId and parent keys written here are the ones unpackBundle reads
     * back.
     */
    public static Bundle createBundle(String publicationName, String publicationID, String publicationElementID, String parentName) {
        Bundle args = new Bundle();
        args.putString("title", publicationName);
        args.putString("publicationId", publicationID);
        args.putString("elementId", publicationElementID);
        args.putString("parent", parentName);
        return args;
    }

    public PublicationFragment() {
        super();

        // Created in the constructor, so the divider exists before onCreateViewHelper adds it to
        // the RecyclerView.
        lineDivider = new PublicationElementLineDivider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getRootViewID. The setup after inflation expects that layout to
        // contain the recycler, progress and not-available views looked up by ID.
        setRootView(super.onCreateView(inflater, container, savedInstanceState, getRootViewID()));
        onCreateViewHelper(savedInstanceState);
        return getRootView();
    }

    protected int getRootViewID() {
        return R.layout.fragment_publication;
    }

    /**
     * parentName and publicationID are passed to createForPublication here, so they must already
     * be unpacked when this runs.
     */
    protected void onCreateViewHelper(Bundle savedInstanceState) {
        Point point = calculatePoint();

        recyclerView = (RecyclerView) getRootView().findViewById(R.id.publication_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.addItemDecoration(lineDivider);
        publicationElementViewAdapter = PublicationElementViewAdapter.createForPublication(getMainActivity(), point, this, parentName, publicationID);
        recyclerView.setAdapter(publicationElementViewAdapter);
        fragmentProgress = (ViewGroup) getRootView().findViewById(R.id.fragmentProgress);
        notAvailableLayout = (ViewGroup) getRootView().findViewById(R.id.notAvailableLayout);

        TextView notAvailableText = (TextView) getRootView().findViewById(R.id.notAvailableText);
        notAvailableText.setText(AppUtils.getTranslatedString(LocalizationTableKey.PUBLICATION_NOT_AVAILABLE));

        // Publications fragment toolbar.
        getMainActivity().getPublicationToolbarWidget().setPublicationToolbarListener(this);

        // Started last, because onPreExecute and onPostExecute use the views, adapter and layout
        // manager set up above.
        new LoadDataTask().execute();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // A null or empty bundle leaves the fields unchanged; the base class's unpacking always
        // runs afterwards.
        Bundle arguments = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (arguments != null && !arguments.isEmpty()) {
            publicationID = arguments.getString("publicationId");
            elementID = arguments.getString("elementId");
            parentName = arguments.getString("parent");
            setCurrentElementId( arguments.getString("currentElementId") );
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        // Saves the same three keys that createBundle sets, so a recreated fragment reloads the
        // same publication and scroll target.
        if (outState != null) {
            outState.putString("publicationId", publicationID);
            outState.putString("elementId", elementID);
            outState.putString("parent", parentName);
        }
        super.packBundle(outState);
    }

    /**
     * INVISIBLE rather than GONE, so the hidden view keeps its place in the layout while the other
     * is shown.
     */
    protected void showHideProgress(boolean show) {
        if (show) {
            fragmentProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            fragmentProgress.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the fragment is not visible, it hides the toolbar, the FAB and the checkboxes. When it
     * is visible, the toolbar gives way to the FAB and every row is deselected. selectedFlashcard
     * is not cleared here.
     */
    protected void reset() {
        if (!isVisible()) {
            getMainActivity().getPublicationToolbarWidget().showHide(false);
            showHideFab(false);

            if (publicationElementViewAdapter != null) {
                publicationElementViewAdapter.toggleCheckboxVisibility(false);
            }
        } else {
            toggleToolbarWithFAB(false);

            if (publicationElementViewAdapter != null) {
                publicationElementViewAdapter.selectNone();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean result;

        // While the toolbar is up, back leaves selection mode and is reported as handled instead
        // of going to the base class.
        if (getMainActivity().getPublicationToolbarWidget().isVisible()) {
            reset();
            result = true;
        } else {
            result = super.onBackPressed();
        }

        return result;
    }

    /**
     * Toolbar and FAB are always set to opposite states; checkboxes follow the toolbar.
     */
    protected void toggleToolbarWithFAB(boolean show) {
        getMainActivity().getPublicationToolbarWidget().showHide(show);
        showHideFab(!show);
        if (publicationElementViewAdapter != null) {
            publicationElementViewAdapter.toggleCheckboxVisibility(show);
        }
    }

    @Override
    public void onInputDialogCanceled() {
        reset();
    }

    @Override
    public void onInputDialogSaved(final String deckName) {
        // The deck is named by the text just entered, and every currently selected element is
        // added to it.
        PublicationElementView[] publicationElementViews = getSelectedFlashcardsAsArray();
        AddCardsToDeckAsyncTask.create(this, deckName, true).execute(publicationElementViews);
    }

    @Override
    public void onFabClicked() {
        toggleToolbarWithFAB(true);

        // De-select all items.
        if (publicationElementViewAdapter != null) {
            publicationElementViewAdapter.selectNone();
        }
    }

    @Override
    public void onFlashcardTapped(PublicationElementView publicationElementView) {
        toggleToolbarWithFAB(false);

        // De-select all items.
        if (publicationElementViewAdapter != null) {
            publicationElementViewAdapter.selectNone();
        }
    }

    @Override
    public void onFlashcardSelected(PublicationElementView publicationElementView, boolean isChecked) {
        // Unchecking any element sets the field to null, even if it held a different element.
        selectedFlashcard = isChecked ? publicationElementView : null;

        // Add and copy icons are enabled only while something is selected; the remove icon is
        // always hidden on this page.
        boolean hasSelectedFlashcards = hasSelectedFlashcards();
        getMainActivity().getPublicationToolbarWidget().toggleIconAddToDeck(hasSelectedFlashcards);
        getMainActivity().getPublicationToolbarWidget().toggleIconVisibilityRemoveFromDeck(false);
        getMainActivity().getPublicationToolbarWidget().toggleIconCopyToClipboard(hasSelectedFlashcards);
    }

    @Override
    public void addFlashcardToDeck(PublicationElementView publicationElementView) {
        // A single element from a row action becomes the selection before the deck options open.
        selectedFlashcard = publicationElementView;
        showAddToDeckOptions();
    }

    @Override
    public void removeFlashcardsFromDeck(PublicationElementView... publicationElementViews) {
        // NO-OP
    }

    @Override
    public void onStartFlashcardDrag(RecyclerView.ViewHolder viewHolder) {
        // NO-OP
    }

    @Override
    public void copyFlashcardToClipboard(PublicationElementView publicationElementView) {
        // Copies just this element, unless the adapter already has checked rows, which are copied
        // with it.
        selectedFlashcard = publicationElementView;
        onCopyToClipboard();
    }

    /**
     * Adapter selections come first, then selectedFlashcard is appended if it is not already
     * present (by equals). Example: checked A and B with the field B gives [A, B]; with the field
     * C it gives [A, B, C].
     */
    protected List<PublicationElementView> getSelectedFlashcards() {
        List<PublicationElementView> publicationElementViews = new ArrayList<>();

        if (publicationElementViewAdapter != null) {
            publicationElementViews.addAll(publicationElementViewAdapter.getSelectedPublicationElements());
        }

        if (selectedFlashcard != null && !publicationElementViews.contains(selectedFlashcard)) {
            publicationElementViews.add(selectedFlashcard);
        }

        return publicationElementViews;
    }

    protected PublicationElementView[] getSelectedFlashcardsAsArray() {
        List<PublicationElementView> selectedFlashcards = getSelectedFlashcards();
        // The array is sized to the list, so toArray fills it in place.
        return selectedFlashcards.toArray(new PublicationElementView[selectedFlashcards.size()]);
    }

    protected boolean hasSelectedFlashcards() {
        // True as soon as either selection source has something; this does not build the merged
        // list.
        return selectedFlashcard != null || (publicationElementViewAdapter != null && publicationElementViewAdapter.hasSelectedPublicationElements());
    }

    @Override
    public void onAddToDeck() {
        if (hasSelectedFlashcards()) {
            showAddToDeckOptions();
        }
    }

    @Override
    public void onRemoveFromDeck() {
        // NO-OP
    }

    @Override
    public void onCopyToClipboard() {
        List<PublicationElementView> selectedFlashcards = getSelectedFlashcards();
        // With nothing selected, no clipboard change, deselection or toolbar change happens.
        if (!selectedFlashcards.isEmpty()) {
            String listItem = PublicationElementView.createClipboardPayload(selectedFlashcards.toArray(new PublicationElementView[selectedFlashcards.size()]));
            // The merged elements become one payload string, copied with an empty label.
            AppUtils.copyToClipboard("", listItem);
            // De-select all items.
            if (publicationElementViewAdapter != null) {
                publicationElementViewAdapter.selectNone();
            }

            toggleToolbarWithFAB(false);
        }
    }

    @Override
    public void onSelectAll() {
        if (publicationElementViewAdapter != null) {
            publicationElementViewAdapter.selectAll();
        }
    }

    /**
     * The toolbar is hidden and the FAB is restored before the choice is shown, so selection mode
     * ends at this point.
     */
    protected void showAddToDeckOptions() {
        toggleToolbarWithFAB(false);

        AppUtils.showAddToDeckOptions(getMainActivity(), this);
    }

    @Override
    public void onCreateNewDeck() {
        // Both the toolbar and the FAB stay hidden while the name dialog is open; cancelling calls
        // reset.
        getMainActivity().getPublicationToolbarWidget().showHide(false);
        showHideFab(false);
        AppUtils.showInputDialog(getMainActivity(), this,
                AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_NAME_YOURS),
                null, InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    @Override
    public void onDeckSelected(int deckID) {
        PublicationElementView[] publicationElementViews = getSelectedFlashcardsAsArray();
        // No task is started for an empty selection.
        if (publicationElementViews.length > 0) {
            AddCardsToDeckAsyncTask.create(this, deckID, true).execute(publicationElementViews);
        }
    }

    @Override
    public void onCardsAddedToDeck(int deckID) {
        reset();
    }

    @Override
    public void onDestroy() {
        if (publicationElementViewAdapter != null) {
            // The adapter is told the fragment is being destroyed before the base teardown runs.
            publicationElementViewAdapter.onFragmentDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Selection mode and the toolbar are cleared whenever the fragment leaves the foreground.
        reset();
        super.onPause();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // De-select rows in the publication while the drawer slides.
        reset();
        super.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        // Always true, so this page's view duration is timed.
        return true;
    }

    @Override
    public void onPageViewDurationStopped(int pageViewDuration) {
        // The event carries the publication ID together with the duration reported by the stop
        // callback.
        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PageViewPublication.create(publicationID, pageViewDuration));
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // An empty or null ID gives an empty list, so onPostExecute shows the not-available
            // layout.
            if (StringUtils.isEmpty(publicationID)) {
                publicationElementViews = new ArrayList<>();
            } else {
                publicationElementViews = DataManagerFactory.getPublicationManager().getPublicationElementsWithPublicationImage(publicationID,
                        App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            publicationElementViewAdapter.refresh(publicationElementViews);
            showHideProgress(false);
            // A null result is treated like an empty one: the list is hidden and the not-available
            // message is shown.
            if (publicationElementViews == null || publicationElementViews.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                notAvailableLayout.setVisibility(View.VISIBLE);
            }

            // Scrolls to the requested element. A position of -1 means it was not found, so no
            // scroll happens. An offset of 0 puts the element at the top.
            if (StringUtils.isNotEmpty(elementID)) {
                // Move the scrolled view to visible position
                int elementPosition = publicationElementViewAdapter.getPositionOf(elementID);
                if (elementPosition > -1) {
                    recyclerViewLayoutManager.scrollToPositionWithOffset(elementPosition, 0);
                }
            }

            // Turn off multiselect, hide the toolbar and the FAB when data is refreshed.
            PublicationFragment.this.reset();
        }
    }
}
