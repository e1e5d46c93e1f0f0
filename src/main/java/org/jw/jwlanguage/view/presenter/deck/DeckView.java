/*
 * Builds and runs the deck screen. It inflates the deck layout into a supplied container and wires
 * up the document toolbar, the text/no-text toggle and the start-activity button, then shows the
 * deck's elements in a RecyclerView as a list or a grid. It is the toolbar's listener: selection,
 * select-all, remove, add and copy events become calls on DeckViewModel (adapter and selection
 * state) or DeckPresenter (add/remove options and starting an activity). A layout change fades the
 * list out, applies a new layout manager, decoration and adapter, then fades it back in.
 */
package org.jw.jwlanguage.view.presenter.deck;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.DocumentToolbarListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;
import org.jw.jwlanguage.view.recyclerview.ElementViewAdapter;
import org.jw.jwlanguage.view.recyclerview.GridAutofitLayoutManager;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import org.jw.jwlanguage.view.util.EmptyStateView;
import org.jw.jwlanguage.view.util.SpotlightUtil;
import org.jw.jwlanguage.view.widget.DocumentToolbarWidget;
import org.jw.mobile.android.core.recyclerview.DragAwareAdapter;
import org.jw.mobile.android.core.recyclerview.SimpleItemTouchHelperCallback;

public class DeckView extends View implements DocumentToolbarListener {
    private ViewGroup deckViewContainer;
    private RecyclerView recyclerView;
    private DocumentToolbarWidget documentToolbarWidget;
    private ViewGroup startNewActivityToolbar;
    private EmptyStateView emptyStateView;
    private DeckViewModel viewModel;
    private DeckPresenter presenter;
    /**
     * Built ahead of time in changeRecyclerViewLayout but applied to the RecyclerView only once it
     * has faded out; the previous decoration is kept until then so it can be removed.
     */
    private RecyclerView.ItemDecoration recyclerViewItemDecoration;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private ViewGroup deckRecyclerLayout;
    private ImageView textToggleText;
    private ImageView textToggleNoText;

    /**
     * Leaves every field null, including the view model that nearly every method dereferences;
     * only the four-argument constructor inflates and wires the screen.
     */
    public DeckView(Context context) {
        super(context);
    }

    public DeckView(Context context, ViewGroup deckViewContainer, DeckPresenter presenter, DeckViewModel viewModel) {
        super(context);
        // Rejected early because the constructor reads the view model straight away to set up the
        // toggles and the list.
        if (viewModel == null) {
            throw new IllegalArgumentException("View model cannot be null");
        }

        // Inflate layout and create reference to container for later use
        this.presenter = presenter;
        this.viewModel = viewModel;

        // The layout is attached to the given container, and the inner view with the
        // deckViewContainer id becomes the root for the lookups that follow.
        LayoutInflater.from(context).inflate(R.layout.deck_view, deckViewContainer);
        this.deckViewContainer = (ViewGroup) deckViewContainer.findViewById(R.id.deckViewContainer);

        // Create and show the document toolbar
        View toolbarContainer = this.deckViewContainer.findViewById(R.id.document_toolbar);
        // Passing this as the listener routes toolbar events back to the DocumentToolbarListener
        // methods at the end of this class.
        documentToolbarWidget = DocumentToolbarWidget.create(toolbarContainer,this, null);
        documentToolbarWidget.showHide(true);

        emptyStateView = this.deckViewContainer.findViewById(R.id.deckEmptyStateView);
        // Only picks the empty-state message; toggleVisibleComponents decides later whether it is
        // shown.
        emptyStateView.refresh(EmptyStateTopic.NoPhrasesInCollection);

        startNewActivityToolbar = deckViewContainer.findViewById(R.id.startNewActivityToolbar);

        // Hide or show the text/no text toggle based on the view model indication
        ViewGroup textToggleLayout = deckViewContainer.findViewById(R.id.textToggleLayout);
        textToggleLayout.setVisibility(viewModel.isPictureContent() ? View.VISIBLE : View.GONE);

        // The toggle for the current state is dimmed to 0.3 alpha and disabled, so only the other
        // option can be tapped; e.g. with showText true, the text icon is dim and inert and the
        // no-text icon is fully opaque and clickable.
        boolean showText = viewModel.isShowText();
        textToggleText = deckViewContainer.findViewById(R.id.textToggleText);
        textToggleText.setAlpha(showText ? 0.3f : 1f);
        textToggleText.setEnabled(!showText);
        textToggleText.setOnClickListener(view -> onViewTextToggled(true));

        textToggleNoText = deckViewContainer.findViewById(R.id.textToggleNoText);
        textToggleNoText.setAlpha(showText ? 1f : 0.3f);
        textToggleNoText.setEnabled(showText);
        textToggleNoText.setOnClickListener(view -> onViewTextToggled(false));

        MaterialButton startNewActivityButton = deckViewContainer.findViewById(R.id.startNewActivityButton);
        startNewActivityButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_START_ACTIVITY));

        startNewActivityButton.setOnClickListener(view -> this.presenter.onStartLearningActivityClicked());
        // Must run before toggleVisibleComponents, which uses the deckRecyclerLayout that
        // initRecyclerView assigns.
        initRecyclerView();
        SpotlightUtil.INSTANCE.showForStartActivity(startNewActivityButton);
        toggleVisibleComponents();
    }

    protected void initRecyclerView() {
        deckRecyclerLayout = deckViewContainer.findViewById(R.id.deckRecyclerLayout);

        // grid/list view
        recyclerView = deckViewContainer.findViewById(R.id.deck_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // The cast requires the RecyclerView's parent to be a LinearLayout; any other parent would
        // throw ClassCastException here and in transformRecyclerView.
        LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        recyclerViewLayoutParams.setMargins(0, 0, 0, 0);

        changeRecyclerViewLayout();
    }

    private void changeRecyclerViewLayout() {
        final Context context = getRootView().getContext();
        // A negative column count selects a vertical list with line dividers; zero or more selects
        // a grid. E.g. -1 gives a list; 3 with text shown gives a fixed three-column grid; without
        // text the column count is ignored and the grid autofits to the computed picture width.
        int nbrGridColumns = viewModel.getNbrGridColumns();
        RecyclerView.ItemDecoration oldRecyclerViewItemDecoration = this.recyclerViewItemDecoration;
        if (nbrGridColumns < 0) {
            recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            this.recyclerViewItemDecoration = new ElementLineDivider(context);
        } else {
            GridLayoutManager layoutManager;
            if (!viewModel.isShowText()) {
                layoutManager = new GridAutofitLayoutManager(context, viewModel.calculatePictureWidthNoText());
            } else {
                layoutManager = new GridLayoutManager(context, nbrGridColumns, GridLayoutManager.VERTICAL, false);
            }
            recyclerViewLayoutManager = layoutManager;
            GridLayoutManager finalLayoutManager = layoutManager;
            // Logo header and space rows take the full row width and every other item takes one
            // cell; e.g. with 3 spans the header returns 3 and each phrase returns 1. Positions
            // beyond the adapter's count, or with no view type, also fall back to 1.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read from the view model on each call instead of being
                    // captured here, so the lookup follows whichever adapter is currently
                    // installed.
                    ElementViewAdapter adapter = viewModel.getElementsAdapter();
                    if (adapter != null && adapter.getItemCount() > position) {
                        ElementViewAdapter.ItemViewType itemViewType = adapter.getItemViewTypeAt(position);
                        if (itemViewType != null) {
                            switch (itemViewType) {
                                case LogoHeader:
                                case SpaceElement:
                                    return finalLayoutManager.getSpanCount();
                                default:
                                    break;
                            }
                        }
                    }

                    return 1;
                }
            });
            // The same quarter padding goes on the list and into GridSpaceItemDecoration, and
            // turning off clipToPadding lets items scroll through the padded edge.
            int paddingAdjustment = (int) context.getResources().getDimension(R.dimen.default_text_padding_quarter);
            recyclerView.setPadding(paddingAdjustment, paddingAdjustment, paddingAdjustment, paddingAdjustment);
            recyclerView.setClipToPadding(false);
            this.recyclerViewItemDecoration = new GridSpaceItemDecoration(paddingAdjustment);
        }

        // The list fades out over 250 ms, is rebuilt in the end action while invisible, then fades
        // back in over 250 ms, so the change of layout is not seen mid-swap.
        recyclerView.animate()
                .withLayer()
                .alpha(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(250)
                .withEndAction(() -> {
                    transformRecyclerView(oldRecyclerViewItemDecoration);
                    recyclerView.animate()
                            .withLayer()
                            .alpha(1)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(250);
                });
    }

    /**
     * Removing the old decoration first keeps decorations from piling up across toggles; the new
     * decoration, layout manager and a fresh adapter are then applied together.
     */
    private void transformRecyclerView(RecyclerView.ItemDecoration oldRecyclerViewItemDecoration) {
        if (oldRecyclerViewItemDecoration != null) {
            recyclerView.removeItemDecoration(oldRecyclerViewItemDecoration);
        }

        LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Without text, the autofit grid is centred horizontally; with text it uses the default
        // gravity.
        if (!viewModel.isShowText()) {
            recyclerViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            recyclerViewLayoutParams.gravity = Gravity.NO_GRAVITY;
        }

        recyclerView.addItemDecoration(recyclerViewItemDecoration);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        RecyclerView.Adapter newAdapter = viewModel.createNewAdapter();
        // Only adapters that support dragging get an ItemTouchHelper, which lets rows be reordered
        // by dragging.
        if (newAdapter instanceof DragAwareAdapter) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback((DragAwareAdapter)newAdapter));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        // With true, existing item views are removed and recycled rather than reused by the new
        // adapter.
        recyclerView.swapAdapter(newAdapter, true);
    }

    private void onViewTextToggled(boolean showText) {
        // Selection is not kept in the no-text view: turning text off leaves selection mode, and
        // onSelectionModeChanged turns text back on when selection changes.
        if (!showText && this.documentToolbarWidget.isSelectionMode()) {
            this.documentToolbarWidget.exitSelectionMode();
        }

        viewModel.setShowText(showText);

        textToggleText.setAlpha(showText ? 0.3f : 1f);
        textToggleText.setEnabled(!showText);

        textToggleNoText.setAlpha(showText ? 1f : 0.3f);
        textToggleNoText.setEnabled(showText);

        // A change of text mode can change the layout manager, gravity and adapter, so the whole
        // list is rebuilt.
        changeRecyclerViewLayout();
    }

    void showHideStartLearningActivityButton(boolean show) {
        if (this.startNewActivityToolbar != null) {
            this.startNewActivityToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns whether selection mode was active before the reset, so the caller can tell the back
     * press was used to leave selection; the reset runs either way.
     */
    boolean onBackPressed() {
        boolean selectionMode = documentToolbarWidget != null && documentToolbarWidget.isSelectionMode();

        reset();

        return selectionMode;
    }

    void reset() {
        exitSelectionMode();
    }

    void exitSelectionMode() {
        if (documentToolbarWidget != null) {
            documentToolbarWidget.exitSelectionMode();
        }

        viewModel.selectNone();
        viewModel.toggleSelectionMode(false);
        // After selection ends, the start button comes back only when the deck has elements.
        showHideStartLearningActivityButton(viewModel.hasElements());
    }

    void saveReorderedElements() {
        viewModel.saveReorderedElements();
    }

    void onDestroy() {
        this.viewModel.onViewDestroy();
    }

    public DeckViewModel getViewModel() {
        return viewModel;
    }

    public DocumentToolbarWidget getDocumentToolbarWidget() {
        return this.documentToolbarWidget;
    }

    void onAllElementsSelected() {
        onSelectedItemsChanged();
    }

    void onAllElementsDeselected() {
        // The single clicked element is merged into getSelectedItems, so it must be cleared too or
        // the count would stay at 1 after deselecting all.
        viewModel.setSelectedElement(null);
        onSelectedItemsChanged();
    }

    void onSelectedItemsChanged() {
        final DocumentToolbarWidget toolbarWidget = this.documentToolbarWidget;
        if (toolbarWidget != null) {
            int nbrSelectedItems = viewModel.getNbrSelectedItems();
            // The add, remove and copy icons are enabled only when something is selected; the
            // remove icon is always made visible.
            toolbarWidget.toggleIconAddToDeck(nbrSelectedItems > 0);
            toolbarWidget.toggleIconVisibilityRemoveFromDeck(true);
            toolbarWidget.toggleIconRemoveFromDeck(nbrSelectedItems > 0);
            toolbarWidget.toggleIconCopyToClipboard(nbrSelectedItems > 0);
            toolbarWidget.updateSelectedCount(nbrSelectedItems, viewModel.getNbrSelectableItems());
        }
    }

    private void toggleVisibleComponents(){
        boolean hasElements = viewModel.hasElements();
        deckRecyclerLayout.setVisibility(hasElements ? View.VISIBLE : View.GONE);
        // The start button stays hidden while selecting or when the deck is empty, and the
        // empty-state view appears only when there are no elements.
        showHideStartLearningActivityButton(!isSelectionMode() && hasElements);
        emptyStateView.setVisibility(hasElements ? GONE : VISIBLE);
    }

    void onSelectModeClicked() {
        if (documentToolbarWidget != null) {
            if (!documentToolbarWidget.isSelectionMode()) {
                documentToolbarWidget.enterSelectionMode();
            }
        }
    }

    boolean isSelectionMode () {
        return documentToolbarWidget != null
                && documentToolbarWidget.isSelectionMode();
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        // Selection mode always runs with text shown, so the view switches back to text first.
        if (!viewModel.isShowText()) {
            onViewTextToggled(true);
        }

        viewModel.toggleSelectionMode(selectionMode);

        int nbrSelectableItems = viewModel.getNbrSelectableItems();

        // Entering selection mode clears any selection and shows 0 of N; leaving it shows a count
        // summary. E.g. 1 item uses the singular string, while 5 uses the plural string with {0}
        // replaced by "5" (0 also uses the plural).
        if (selectionMode) {
            viewModel.selectNone();
            documentToolbarWidget.updateSelectedCount(0, nbrSelectableItems);
        } else {
            String summary = nbrSelectableItems == 1
                ? "" + LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_PHRASE_COUNT)
                : ""
                    + LanguageState
                        .INSTANCE
                        .getTranslatedString(AppStringKey.COLLECTION_PHRASES_COUNT)
                        .replace("{0}", Integer.toString(nbrSelectableItems));
            documentToolbarWidget.updateSummary(summary);
        }
    }

    /**
     * The deck view takes no action for this toolbar event.
     */
    @Override
    public void onDownloadDocument() {

    }

    @Override
    public void onSelectAll() {
        viewModel.selectAll();
    }

    @Override
    public void onAddToDeck() {
        this.presenter.showAddToDeckOptions();
    }

    @Override
    public void onRemoveFromDeck() {
        List<ElementPairView> selectedItems = viewModel.getSelectedItems();
        // Passing a zero-length array lets toArray size the result to the selection.
        this.presenter.removeFromDeck(selectedItems.toArray(new ElementPairView[0]));
    }

    @Override
    public void onCopyToClipboard() {
        String payload = viewModel.getClipboardPayloadFromSelectedItems();
        // The payload is null when nothing is selected; isNotBlank also skips blank text, and
        // selection mode is left only after a copy has happened.
        if (StringUtils.isNotBlank(payload)) {
            AppUtils.copyToClipboard(getContext(), "", payload);
            exitSelectionMode();
        }
    }
}
