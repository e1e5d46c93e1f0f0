/*
 * Fragment listing downloaded content in a vertical list, with a curator toolbar for selection
 * mode and bulk uninstall, or an empty-state view when there is nothing. It starts with an empty
 * placeholder adapter. refresh swaps in the view model's adapter, registers this fragment for
 * toolbar events, updates the item count and chooses between the content and the empty state.
 * Every refresh ends by leaving selection mode. The toolbar callbacks drive the adapter's
 * selection and checkbox state and feed the counts back to the toolbar.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.decoration.LessSubtleLineDivider;
import org.jw.jwlanguage.view.util.EmptyStateView;
import org.jw.jwlanguage.view.widget.DocumentCuratorToolbarWidget;

public class PicturesViewDownloaded extends MainActivityFragment implements DocumentCuratorToolbarListener
{
	private ViewGroup picturesViewDownloadedContentLayout;
	private EmptyStateView emptyStateView;
	private DocumentCuratorToolbarWidget documentCuratorToolbarWidget;
	private RecyclerView recyclerView;
	private PicturesViewModelDownloaded viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		inflateRootView(inflater, parent, savedInstanceState, R.layout.pictures_view_downloaded);
		View rootView = getRootView();

		picturesViewDownloadedContentLayout = rootView.findViewById(R.id.picturesViewDownloadedContentLayout);

		emptyStateView = rootView.findViewById(R.id.picturesViewDownloadedEmptyStateView);
		// The empty-state content is set once here; whether it shows is decided in refresh.
		emptyStateView.refresh(EmptyStateTopic.NoDownloadedContent);

		documentCuratorToolbarWidget = DocumentCuratorToolbarWidget.create(rootView.findViewById(R.id.document_curator_toolbar), this);
		documentCuratorToolbarWidget.showHide(true);

        Context context = rootView.getContext();
		recyclerView = rootView.findViewById(R.id.picturesRecyclerViewDownloaded);
		// Placeholder with no items so the list has an adapter before a view model arrives.
		recyclerView.setAdapter(new PicturesDownloadedAdapter(Collections.emptyList(), getAnalyticsService()));
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(new LessSubtleLineDivider(context));
		// Tells RecyclerView that adapter changes may change its size, so it lays itself out
		// again.
		recyclerView.setHasFixedSize(false);

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Because the pager resumes only the current page, this refreshes whenever the Downloaded
		// tab comes into view.
		refresh();
	}

	void refresh()
	{
		if (null != viewModel)
		{
			// recyclerView is non-null only after onCreateView, so a setViewModel call before then
			// skips straight to reset.
			if (null != recyclerView)
			{
				recyclerView.setAdapter(viewModel.getDocumentsAdapterList());
				viewModel.getDocumentsAdapterList().setDocumentCuratorToolbarListener(this);
				updateNbrOfItemsText();
				boolean hasItems = viewModel.hasItems();
				picturesViewDownloadedContentLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
				emptyStateView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
			}
		}

		// Runs even without a view model, so any refresh leaves selection mode with no checkboxes
		// shown and nothing selected.
		reset();
	}

	@Override
	public void onSelectModeClicked() {
		// Ignored if selection mode is already on.
		if (null != documentCuratorToolbarWidget && !documentCuratorToolbarWidget.isSelectionMode()) {
			documentCuratorToolbarWidget.enterSelectionMode();
		}
	}

	@Override
	public boolean supportsUpNavigation()
	{
		return true;
	}

	@Override
	public boolean onBackPressed()
	{
		// Read before reset, which clears the mode; returns true (back press handled) only when it
		// ended selection mode.
		boolean selectModeActive = documentCuratorToolbarWidget.isSelectionMode();
		reset();
		return selectModeActive;
	}

	void reset()
	{
		exitSelectionMode();
	}

	private void exitSelectionMode() {
		if (null != documentCuratorToolbarWidget)
		{
			// The toolbar leaves selection mode first; then the adapter's selection is cleared and
			// its checkboxes hidden.
			documentCuratorToolbarWidget.exitSelectionMode();
		}

		if (null != viewModel)
		{
			PicturesDownloadedAdapter adapter = viewModel.getDocumentsAdapterList();
			if (null != adapter)
			{
				adapter.selectNone();
				adapter.toggleCheckboxVisibility(false);
			}
		}
	}

	@Override
	public void onSelectionModeChanged(boolean on) {
		if (null != viewModel)
		{
			PicturesDownloadedAdapter adapter = viewModel.getDocumentsAdapterList();
			if (null != adapter)
			{
				adapter.toggleCheckboxVisibility(on);
				// Entering selection mode starts from nothing selected; leaving it only hides the
				// checkboxes.
				if (on)
					adapter.selectNone();

				// Resets the toolbar count to 0 of the selectable total.
				updateNbrOfItemsText();
			}
		}
	}

	@Override
	public void onUninstallDocuments()
	{
		if (null != viewModel)
		{
			// Get selected scenes and documents and prompt user to uninstall them
			final List<ScenePairView> selectedScenes = viewModel.getSelectedScenes();
			final List<DocumentPairView> selectedDocuments = viewModel.getSelectedDocuments();

			// The confirmation is shown only when at least one scene or document is selected, and
			// it is posted to the UI thread.
			if (!selectedScenes.isEmpty() || !selectedDocuments.isEmpty())
			{
				AppUtils.runOnUiThread(() -> AppUtils.confirmBulkContentDelete(selectedScenes, selectedDocuments, null, getAnalyticsService()));
			}
		}
	}

	@Override
	protected boolean showToolbarElevation() {
		return false;
	}

	@Override
	public void onSelectionChanged() {
		if (null != viewModel)
		{
			PicturesDownloadedAdapter adapter = viewModel.getDocumentsAdapterList();
			if (null != adapter)
			{
				if (null != documentCuratorToolbarWidget)
				{
					// Shows the selected count against the selectable total, for example 2 of 5.
					documentCuratorToolbarWidget.updateSelectedCount(adapter.getSelectedItems().size(),
							adapter.getNbrSelectableItems());

					documentCuratorToolbarWidget.toggleIconUninstall(adapter.hasSelectedItems());
				}
			}
		}
	}

	@Override
	public void onSelectAll() {
		if (null != viewModel)
		{
			PicturesDownloadedAdapter adapter = viewModel.getDocumentsAdapterList();
			if (null != adapter)
			{
				adapter.selectAll();

				if (null != documentCuratorToolbarWidget)
				{
					// After selecting everything, the uninstall icon follows whether anything
					// ended up selected.
					documentCuratorToolbarWidget.toggleIconUninstall(adapter.hasSelectedItems());
				}
			}
		}
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public PicturesViewModelDownloaded getViewModel() {
		return viewModel;
	}

	public void setViewModel(PicturesViewModelDownloaded viewModel) {
		this.viewModel = viewModel;
		refresh();
	}

	/**
	 * Shows 0 of N and a summary. With N = 1 the COUNT_ITEM text is used as is. With N = 3 the
	 * COUNT_ITEMS text has "{0}" replaced by "3".
	 */
	void updateNbrOfItemsText()
	{
		if (null != viewModel && null != documentCuratorToolbarWidget)
		{
			PicturesDownloadedAdapter adapter = viewModel.getDocumentsAdapterList();
			if (null != adapter)
			{
				int nbrSelectableItems = adapter.getNbrSelectableItems();
				documentCuratorToolbarWidget.updateSelectedCount(0, nbrSelectableItems);

				String itemsText = (nbrSelectableItems == 1) ?
						LanguageState.INSTANCE.getTranslatedString(AppStringKey.COUNT_ITEM) :
						LanguageState.INSTANCE.getTranslatedString(AppStringKey.COUNT_ITEMS).replace("{0}", Integer.toString(nbrSelectableItems));

				documentCuratorToolbarWidget.updateSummary(itemsText);
			}
		}
	}
}
