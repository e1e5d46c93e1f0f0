/*
 * Builds and runs the document screen. The constructor inflates the layout, wires up the toolbar
 * widget, the text/no-text toggle and the start-activity button, sets up the RecyclerView, and
 * then shows either the elements or a not-available message. Every layout change goes through
 * changeRecyclerViewLayout: it picks a list or grid manager from the view model, fades the list
 * out, and lets transformRecyclerView install the new decoration, manager and adapter. Selection
 * state is split between the toolbar widget and the view model, and exitSelectionMode resets both.
 * The constructor registers the toolbar for install progress, so onDestroy must be called to
 * unregister it.
 */
package org.jw.jwlanguage.view.presenter.document;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.DocumentToolbarListener;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;
import org.jw.jwlanguage.view.recyclerview.ElementAdapter;
import org.jw.jwlanguage.view.recyclerview.ElementViewAdapter;
import org.jw.jwlanguage.view.recyclerview.GridAutofitLayoutManager;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import org.jw.jwlanguage.view.util.SpotlightUtil;
import org.jw.jwlanguage.view.widget.DocumentToolbarWidget;
import org.jw.mobile.android.core.JwCoreExtensionsKt;

public class DocumentView extends View implements DocumentToolbarListener {

    private ViewGroup documentViewContainer;
    private ViewGroup documentRecyclerLayout;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration recyclerViewItemDecoration;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private DocumentToolbarWidget documentToolbarWidget;
    private DocumentViewModel viewModel;
    private DocumentPresenter presenter;
    private ViewGroup notAvailableLayout;
    private ViewGroup startNewActivityToolbar;
    private ImageView textToggleText;
    private ImageView textToggleNoText;
    /**
     * Set once a scroll to the requested element has been scheduled. Later layout rebuilds, such
     * as a text toggle, then keep the user's position instead of jumping back.
     */
    private boolean alreadyScrolledToElement;

    public DocumentView(Context context) {
        super(context);
    }

    /**
     * The layout is inflated into viewGroup, and every widget is looked up there. A null viewModel
     * is rejected because nearly every step below reads it.
     */
    public DocumentView(Context context, ViewGroup viewGroup, DocumentPresenter presenter, DocumentViewModel viewModel) {
        super(context);

        if (viewModel == null) {
            throw new IllegalArgumentException("View model cannot be null");
        }

        this.presenter = presenter;
        this.viewModel = viewModel;

        LayoutInflater.from(context).inflate(R.layout.document_view, viewGroup);
        documentViewContainer = viewGroup.findViewById(R.id.documentViewContainer);
        documentToolbarWidget = DocumentToolbarWidget.create(documentViewContainer.findViewById(R.id.document_toolbar), this, viewModel.getDocumentId());
        documentToolbarWidget.showHide(true);
        // Paired with the unregister call in onDestroy, which uses the same widget and document
        // id.
        ProgressMonitor.getInstance().registerDocumentInstallationListener(documentToolbarWidget, viewModel.getDocumentId());
        notAvailableLayout = documentViewContainer.findViewById(R.id.notAvailableLayout);
        TextView notAvailableText = documentViewContainer.findViewById(R.id.notAvailableText);
        notAvailableText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.PUBLICATION_NOT_AVAILABLE));

        startNewActivityToolbar = viewGroup.findViewById(R.id.startNewActivityToolbar);

        ViewGroup textToggleLayout = viewGroup.findViewById(R.id.textToggleLayout);
        // The text/no-text toggle is shown only for picture content.
        textToggleLayout.setVisibility(viewModel.isPictureContent() ? View.VISIBLE : View.GONE);

        boolean isShowText = viewModel.isShowText();

        textToggleText = viewGroup.findViewById(R.id.textToggleText);
        // The button for the mode already active is dimmed to 0.3 alpha and disabled, so only the
        // other mode can be picked. For example, when text is shown, textToggleText is dimmed and
        // disabled while textToggleNoText is fully opaque and enabled.
        textToggleText.setAlpha(isShowText ? 0.3f : 1f);
        textToggleText.setEnabled(!isShowText);
        textToggleText.setOnClickListener((v) -> onViewTextToggled(true));

        textToggleNoText = viewGroup.findViewById(R.id.textToggleNoText);
        textToggleNoText.setAlpha(isShowText ? 1f : 0.3f);
        textToggleNoText.setEnabled(isShowText);
        textToggleNoText.setOnClickListener((v) -> onViewTextToggled(false));

        MaterialButton startNewActivityButton = viewGroup.findViewById(R.id.startNewActivityButton);
        startNewActivityButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_START_ACTIVITY));
        startNewActivityButton.setOnClickListener((v) -> presenter.onStartLearningActivityClicked());

        // Must run before toggleVisibleComponents, because initRecyclerView is what assigns
        // documentRecyclerLayout, which that method reads.
        initRecyclerView();
        SpotlightUtil.INSTANCE.showForStartActivity(startNewActivityButton);
        toggleVisibleComponents();
    }

    protected void initRecyclerView() {
        Context context = documentViewContainer.getContext();

        documentRecyclerLayout = documentViewContainer.findViewById(R.id.documentRecyclerLayout);
        recyclerView = documentViewContainer.findViewById(R.id.document_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The cast requires the RecyclerView's layout params to be LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);

        // Runs once, after the first layout pass. The listener removes itself first so later
        // layouts do not call it again. It then converts the measured width from pixels to dp and
        // passes it to the adapter as the header logo width.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ElementViewAdapter adapter = viewModel.getElementsAdapter();

                if (adapter != null) {
                    DeviceUtil deviceUtil = DeviceUtil.INSTANCE;
                    int screenWidth = deviceUtil.getScreenWidthDp(context);

                    int headerLogoWidth = AppUtils.convertPxToDp(context, recyclerView.getMeasuredWidth());

                    // Before the view is measured its width is 0 px, which gives 0 dp. For
                    // example, a 0 px measurement falls back to the full screen width in dp.
                    if (headerLogoWidth <= 0) {
                        headerLogoWidth = screenWidth;
                    }

                    adapter.refreshHeaderLogoWidth(headerLogoWidth);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                ElementViewAdapter adapter = viewModel.getElementsAdapter();

                // Parallax is applied only when the adapter enables it for the header. The
                // position check ensures that child 0 is actually adapter position 0, since after
                // scrolling child 0 can be any item.
                if (adapter != null && adapter.isParallaxEnabledForHeader()) {
                    View view = recyclerView.getChildAt(0);

                    // Make sure first visible item is the header, then apply parallax scroll
                    if (view != null && recyclerView.getChildAdapterPosition(view) == 0) {
                        JwCoreExtensionsKt.applyParallax(view);
                    }
                }
            }
        });

        changeRecyclerViewLayout();
    }

    /**
     * A negative column count from the view model selects a vertical list with line dividers; zero
     * or more selects a grid. The current decoration is captured before the field is overwritten,
     * so transformRecyclerView can remove it instead of stacking decorations.
     */
    private void changeRecyclerViewLayout() {
        Context context = documentViewContainer.getContext();

        int spanCount = viewModel.getNbrGridColumns();
        RecyclerView.ItemDecoration previousDecoration = recyclerViewItemDecoration;

        if (spanCount < 0) {
            recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerViewItemDecoration = new ElementLineDivider(context);
        } else {
            int spacing = viewModel.getGridSpacing();
            // Grid spacing goes on the padding and on the item decoration. Turning off
            // clipToPadding lets items scroll through the padded edge.
            recyclerView.setPadding(spacing, spacing, spacing, spacing);
            recyclerView.setClipToPadding(false);
            recyclerViewItemDecoration = new GridSpaceItemDecoration(spacing);

            GridLayoutManager gridLayoutManager;

            // With text hidden, an autofit manager sizes the columns from the picture width. With
            // text shown, the view model's fixed column count is used.
            if (!viewModel.isShowText()) {
                gridLayoutManager = new GridAutofitLayoutManager(context, viewModel.calculatePictureWidthNoText());
            } else {
                gridLayoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
            }

            recyclerViewLayoutManager = gridLayoutManager;

            // Header logo and space elements span the whole row; every other item takes one
            // column. For example, with 3 columns the header returns 3. The count check keeps
            // positions past the adapter's end at 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    ElementViewAdapter adapter = viewModel.getElementsAdapter();

                    if (adapter != null && adapter.getItemCount() > position) {
                        ElementViewAdapter.ItemViewType viewType = adapter.getItemViewTypeAt(position);

                        if (viewType != null) {
                            switch (viewType) {
                                case LogoHeader:
                                case SpaceElement:
                                    return gridLayoutManager.getSpanCount();
                            }
                        }
                    }

                    return 1;
                }
            });
        }

        // Fades out over 250 ms, swaps the layout while the list is invisible, then fades back in
        // over 250 ms, so the reflow is never seen.
        recyclerView.animate().withLayer().alpha(0f).setInterpolator(new LinearInterpolator()).setDuration(250).withEndAction(() -> {
            transformRecyclerView(previousDecoration);
            recyclerView.animate().withLayer().alpha(1f).setInterpolator(new LinearInterpolator()).setDuration(250);
        });
    }

    /**
     * Removes the old decoration, sets gravity (centered without text), installs the new
     * decoration and manager, and swaps in a fresh adapter from the view model. The true argument
     * to swapAdapter removes and recycles the existing item views.
     */
    private void transformRecyclerView(RecyclerView.ItemDecoration oldDecoration) {
        if (oldDecoration != null) {
            recyclerView.removeItemDecoration(oldDecoration);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        if (!viewModel.isShowText()) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.gravity = Gravity.NO_GRAVITY;
        }
        recyclerView.addItemDecoration(recyclerViewItemDecoration);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.swapAdapter(viewModel.createNewAdapter(), true);
        // Runs after the swap so the position lookup uses the new adapter.
        scrollToElement();
    }

    /**
     * Scrolls at most once, and only when the view model carries a non-blank element id. If the id
     * is not found (position -1), the flag stays false so a later adapter swap can try again.
     */
    private void scrollToElement() {
        if (alreadyScrolledToElement) {
            return;
        }

        String scrollToElementId = viewModel.getScrollToElementId();

        if (StringUtils.isNotBlank(scrollToElementId)) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter instanceof ElementAdapter) {
                int positionToScroll = ((ElementAdapter) adapter).getPositionOfElement(scrollToElementId);

                if (positionToScroll > -1) {
                    // A LinearLayoutManager, or a subclass such as GridLayoutManager, places the
                    // item at the top edge with offset 0. Any other manager gets a smooth scroll.
                    // In both cases the scroll is delayed by 500 ms on the main thread.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        AndroidSchedulers.mainThread().scheduleDirect(() -> layoutManager.scrollToPositionWithOffset(positionToScroll, 0), 500, TimeUnit.MILLISECONDS);

                    } else {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> recyclerView.smoothScrollToPosition(positionToScroll), 500, TimeUnit.MILLISECONDS);
                    }

                    alreadyScrolledToElement = true;
                }
            }
        }
    }

    /**
     * Turning text off first leaves selection mode. The method then stores the choice, flips the
     * two buttons' dimming and enabled state, and rebuilds the layout.
     */
    private void onViewTextToggled(boolean isShowText) {
        if (!isShowText && documentToolbarWidget.isSelectionMode()) {
            documentToolbarWidget.exitSelectionMode();
        }

        viewModel.setShowText(isShowText);
        textToggleText.setAlpha(isShowText ? .3f : 1f);
        textToggleText.setEnabled(!isShowText);
        textToggleNoText.setAlpha(isShowText ? 1f : .3f);
        textToggleNoText.setEnabled(isShowText);
        changeRecyclerViewLayout();
    }

    void showHideStartLearningActivityButton(boolean show) {
        if (startNewActivityToolbar != null) {
            startNewActivityToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true only when selection mode was active, so the back press is consumed. reset runs
     * in every case, so selection is cleared either way.
     */
    boolean onBackPressed() {
        boolean onBackConsumed = false;

        if (documentToolbarWidget != null && documentToolbarWidget.isSelectionMode()) {
            onBackConsumed = true;
        }

        reset();

        return onBackConsumed;
    }

    void reset() {
        exitSelectionMode();
    }

    /**
     * Clears selection in both the widget and the view model. The start button is then shown
     * whenever the document has elements.
     */
    void exitSelectionMode() {
        if (documentToolbarWidget != null) {
            documentToolbarWidget.exitSelectionMode();
        }

        viewModel.selectNone();
        viewModel.toggleSelectionMode(false);
        showHideStartLearningActivityButton(viewModel.hasElements());
    }

    void onDestroy() {
        if (documentToolbarWidget != null) {
            ProgressMonitor.getInstance().unregisterDocumentInstallationListener(documentToolbarWidget, viewModel.getDocumentId());
        }

        viewModel.onViewDestroy();
    }

    public DocumentViewModel getViewModel() {
        return viewModel;
    }

    public DocumentToolbarWidget getDocumentToolbarWidget() {
        return documentToolbarWidget;
    }

    void onAllElementsSelected() {
        onSelectedItemsChanged();
    }

    /**
     * The single selectedElement is cleared as well, because the view model counts it alongside
     * the adapter's selection.
     */
    void onAllElementsDeselected() {
        viewModel.setSelectedElement(null);

        onSelectedItemsChanged();
    }

    /**
     * Add-to-deck and copy icons are enabled only when at least one item is selected. The remove
     * icon is always hidden here. The count is shown as selected out of selectable.
     */
    void onSelectedItemsChanged() {
        if (documentToolbarWidget != null) {
            int nbrSelectedItems = viewModel.getNbrSelectedItems();
            documentToolbarWidget.toggleIconAddToDeck(nbrSelectedItems > 0);
            documentToolbarWidget.toggleIconVisibilityRemoveFromDeck(false);
            documentToolbarWidget.toggleIconCopyToClipboard(nbrSelectedItems > 0);
            documentToolbarWidget.updateSelectedCount(nbrSelectedItems, viewModel.getNbrSelectableItems());
        }
    }

    /**
     * Shows the list or the not-available message, never both. The start button also needs
     * selection mode to be off.
     */
    private void toggleVisibleComponents() {
        boolean hasElements = viewModel.hasElements();
        documentRecyclerLayout.setVisibility(hasElements ? View.VISIBLE : View.GONE);
        showHideStartLearningActivityButton(!isSelectionMode() && hasElements);
        notAvailableLayout.setVisibility(!hasElements ? View.VISIBLE : View.GONE);
    }

    void onSelectModeClicked() {
        if (documentToolbarWidget != null && !documentToolbarWidget.isSelectionMode()) {
            documentToolbarWidget.enterSelectionMode();
        }
    }

    boolean isSelectionMode() {
        return documentToolbarWidget != null && documentToolbarWidget.isSelectionMode();
    }

    @Override
    public void onDownloadDocument() {
        AppUtils.installDocument(viewModel.getDocumentId());
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        if (!viewModel.isShowText()) {
            onViewTextToggled(true);
        }

        viewModel.toggleSelectionMode(selectionMode);

        int nbrItems = viewModel.getNbrSelectableItems();

        if (selectionMode) {
            viewModel.selectNone();
            documentToolbarWidget.updateSelectedCount(0, nbrItems);

        } else {
            String text = "";

            if (FileStatus.INSTALLED != viewModel.getDocumentStatus()) {
                String fileSize = AppUtils.formatFileSizeString(true, viewModel.getDocumentSize());
                text = fileSize + " ";
                text = text + "|";
                text = text + " ";
            }

            if (nbrItems == 1) {
                text = text + LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_PHRASE_COUNT);

            } else {
                text = text + LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_PHRASES_COUNT).replace("{0}", Integer.toString(nbrItems));
            }

            documentToolbarWidget.updateSummary(text);
        }
    }

    @Override
    public void onAddToDeck() {
        presenter.showAddToDeckOptions();
    }

    @Override
    public void onRemoveFromDeck() {
    }

    /**
     * Copies only when the payload is non-blank, using an empty clip label. Selection mode is
     * exited only after a copy.
     */
    @Override
    public void onCopyToClipboard() {
        String clipboardPayloadText = viewModel.getClipboardPayloadFromSelectedItems();

        if (StringUtils.isNotBlank(clipboardPayloadText)) {
            AppUtils.copyToClipboard(getContext(), "", clipboardPayloadText);
            exitSelectionMode();
        }
    }

    @Override
    public void onSelectAll() {
        viewModel.selectAll();
    }
}
