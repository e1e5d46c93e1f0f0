/*
 * Builds the search screen inside a supplied container, shows the results and selection state held
 * by a SearchViewModel, and relays user actions to a SearchPresenter. The constructor inflates the
 * layout, sets up the match-exact switch and the selection toolbar, prepares the list, and then
 * calls refresh(). refresh() writes the occurrence count, swaps in the view model's adapter, and
 * shows or hides the toolbar and list. Selection mode is driven by toolbar callbacks. Leaving it,
 * whether by back press, reset or a successful copy, clears the view model's selection and hides
 * its checkboxes.
 */
package org.jw.jwlanguage.view.presenter.search;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.DocumentToolbarListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;
import org.jw.jwlanguage.view.widget.DocumentToolbarWidget;

public class SearchView extends View implements DocumentToolbarListener {

    private final SearchPresenter presenter;

    private ViewGroup searchViewContainer;

    private TextView occurrencesTextView;
    private SwitchCompat matchExactSwitch;
    private DocumentToolbarWidget documentToolbarWidget;
    private RecyclerView recyclerView;
    private SearchViewModel viewModel;

    public SearchView(Context context, ViewGroup viewContainer, SearchPresenter presenter, SearchViewModel viewModel) {
        super(context);
        // Only the view model is checked here. Later methods such as exitSelectionMode and
        // onSelectionModeChanged use it without a null check.
        if (viewModel == null) {
            throw new IllegalArgumentException("View model cannot be null");
        }

        this.presenter = presenter;
        this.viewModel = viewModel;

        // Passing the container as root attaches the inflated layout to it, so the lookups below
        // search the container.
        LayoutInflater.from(context).inflate(R.layout.search_view, viewContainer);
        searchViewContainer = (ViewGroup)viewContainer.findViewById(R.id.searchViewContainer);
        occurrencesTextView = (TextView)searchViewContainer.findViewById(R.id.occurrencesTextView);
        occurrencesTextView.setTextAppearance(context, R.style.JwlText_Search_Options);
        matchExactSwitch = (SwitchCompat)searchViewContainer.findViewById(R.id.matchExactSwitch);
        matchExactSwitch.setText(AppUtils.getTranslatedString(AppStringKey.MATCH_PHRASE));
        matchExactSwitch.setTextAppearance(context, R.style.JwlText_Search_Options);
        // The initial state comes from the stored preference. It is set before the listener is
        // attached, so restoring it does not call presenter.onMatchExactChanged().
        matchExactSwitch.setChecked(DataManagerFactory.INSTANCE.getUserPreferenceManager().getUserPreferenceAsBoolean(UserPreference.SEARCH_MATCH_EXACT));
        matchExactSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onMatchExactChanged();
            }
        });
        // The code allows create() to return null, and most uses below are guarded. The toolbar is
        // shown at first, and refresh() hides it again when there are no results.
        documentToolbarWidget = DocumentToolbarWidget.create(searchViewContainer.findViewById(R.id.document_toolbar), this, null);
        if (documentToolbarWidget != null) {
            documentToolbarWidget.showHide(true);
        }

        // The RecyclerView must exist before refresh(), which calls swapAdapter on it.
        initRecyclerView();
        refresh();
    }

    protected void initRecyclerView(){
        final Context context = searchViewContainer.getContext();
        recyclerView = (RecyclerView)searchViewContainer.findViewById(R.id.search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ElementLineDivider(context));
    }

    boolean onBackPressed() {
        // This is read before reset(), which always leaves selection mode. The method reports true
        // only if the back press was used to close selection mode.
        boolean goodFeedback = documentToolbarWidget != null && documentToolbarWidget.isSelectionMode();
        reset();
        return goodFeedback;
    }

    void onQueryChanged(String newQuery) {
        if (matchExactSwitch != null) {
            // The switch is usable only for a non-blank query; for example, "" or "   " disables
            // it.
            matchExactSwitch.setEnabled(StringUtils.isNotBlank(newQuery));
        }
    }

    // API
    void reset() {
        exitSelectionMode();
    }

    /* ********************************************************************************************
     * Selection mode
     * *******************************************************************************************/
    void exitSelectionMode() {
        if (documentToolbarWidget != null) {
            documentToolbarWidget.exitSelectionMode();
        }

        // Turn OFF the selection
        viewModel.selectNone();
        viewModel.toggleCheckboxVisibility(false);
    }

    void onDestroy() {
        viewModel.onViewDestroy();
    }

    public SearchViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        refresh();
    }

    void refresh() {
        if (this.viewModel != null) {

            // An errored result set is shown as 0 occurrences, whatever the selectable count is.
            int resultsCount = viewModel.getSearchResults().hasError() ? 0 : viewModel.getNbrSelectableItems();
            String nbrOccurrencesText = AppUtils.getTranslatedString(AppStringKey.COMMON_OCCURRENCES);
            // A count of exactly 1 uses the singular string. Any other count, including 0, takes
            // the plural template, turns "{0}" into "%d" and formats it; for example, a template
            // "{0} found" with 5 gives "5 found".
            String results = String.format("%s",resultsCount == 1 ? AppUtils.getTranslatedString(AppStringKey.COMMON_OCCURRENCE) : String.format(nbrOccurrencesText.replace("{0}", "%d"), resultsCount));
            occurrencesTextView.setText(results);

            // Set and refresh the RecyclerView
            this.recyclerView.swapAdapter(this.viewModel.getElementsAdapter(), true);

            // toggle visibility of components based on results count
            toggleVisibleComponents();
        }
        // This runs even when the view model is null.
        requestLayout();
    }

    /**
     * Add-to-deck and copy are enabled only when at least one item is selected. Remove-from-deck
     * is always hidden here, and the count is shown against the selectable total, for example 3 of
     * 10.
     */
    void onSelectedItemsChanged() {
        if (this.documentToolbarWidget != null) {
            int nbrSelectedItems = this.viewModel.getNbrSelectedItems();
            this.documentToolbarWidget.toggleIconAddToDeck(nbrSelectedItems > 0);
            this.documentToolbarWidget.toggleIconVisibilityRemoveFromDeck(false);
            this.documentToolbarWidget.toggleIconCopyToClipboard(nbrSelectedItems > 0);
            this.documentToolbarWidget.updateSelectedCount(nbrSelectedItems, viewModel.getNbrSelectableItems());
        }
    }

    private void toggleVisibleComponents () {
        // The toolbar and the list are both hidden when the view model has no elements.
        boolean hasElements = viewModel.hasElements();
        if (this.documentToolbarWidget != null) {
            this.documentToolbarWidget.showHide(hasElements);
        }
        this.recyclerView.setVisibility(hasElements ? VISIBLE : GONE);
    }

    /**
     * Enters selection mode on the toolbar if it is not already active.
     */
    void onSelectModeClicked() {
        // The call is skipped when the toolbar is already in selection mode.
        if (this.documentToolbarWidget != null && !this.documentToolbarWidget.isSelectionMode()) {
            this.documentToolbarWidget.enterSelectionMode();
        }
    }

    /**
     * Let the Presenter know if we're in selection mode or not.
     */
    boolean isSelectionMode() {
        return this.documentToolbarWidget != null && this.documentToolbarWidget.isSelectionMode();
    }

    /* ********************************************************************************************
     * DocumentToolbarListener implementation section
     * *******************************************************************************************/
    @Override
    public void onDownloadDocument() {
        // no-op
    }

    /**
     * Checkbox visibility follows the mode. Entering clears any earlier selection and shows 0 of
     * N, while leaving clears the summary text.
     */
    @Override
    public void onSelectionModeChanged(boolean selectionModeShowing) {
        this.viewModel.toggleCheckboxVisibility(selectionModeShowing);
        int nbrSelectableItems = this.viewModel.getNbrSelectableItems();
        if (selectionModeShowing) {
            this.viewModel.selectNone();
            this.documentToolbarWidget.updateSelectedCount(0, nbrSelectableItems);
        } else {
            this.documentToolbarWidget.updateSummary("");
        }
    }

    @Override
    public void onAddToDeck() {
        // The presenter handles the deck choice.
        this.presenter.showAddToDeckOptions();
    }

    @Override
    public void onRemoveFromDeck() {
        // no-op
    }

    @Override
    public void onCopyToClipboard() {
        // If the payload is blank, for instance when nothing is selected, nothing is copied and
        // selection mode stays on. Otherwise the text is copied with an empty label and selection
        // mode ends.
        String clipboardPayload = viewModel.getClipboardPayloadFromSelectedItems();
        if (StringUtils.isNotBlank(clipboardPayload)) {
            AppUtils.copyToClipboard(this.getContext(), "", clipboardPayload);
            exitSelectionMode();
        }
    }

    @Override
    public void onSelectAll() {
        // The toolbar's selected count is not updated here.
        viewModel.selectAll();
    }
}
