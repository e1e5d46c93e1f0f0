/*
 * Keeps the downloaded items and a single adapter that is created once and reused. setItems
 * replaces the adapter's data in place. The selected items can be split by kind into the scene
 * list and the document list that bulk uninstall needs.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.data.model.publication.ScenePairView;

class PicturesViewModelDownloaded
{
	private List<DownloadedItem> items;
	private PicturesDownloadedAdapter documentsAdapterList;
	private final JWLAnalyticsService analyticsService;

	PicturesViewModelDownloaded(List<DownloadedItem> scenePairViews,
									 JWLAnalyticsService analyticsService)
	{
		items = new ArrayList<>();

		// Set before setItems so the adapter is created with it.
		this.analyticsService = analyticsService;

		setItems(scenePairViews);
	}

	public void onViewDestroy()
	{
		if (null != documentsAdapterList)
		{
			documentsAdapterList.onViewDestroy();
		}
	}

	PicturesDownloadedAdapter getDocumentsAdapterList() {
		return documentsAdapterList;
	}

	public void setItems(List<DownloadedItem> downloadedItemViews)
	{
		if (null != downloadedItemViews && !downloadedItemViews.isEmpty())
		{
			// A copy of the caller's list; null or empty input becomes an immutable empty list.
			items = new ArrayList<>(downloadedItemViews);
		}
		else
		{
			items = Collections.emptyList();
		}

		// The adapter is created on the first call only; later calls push items into the same
		// instance, so a list already showing it picks up the new data.
		if (null == documentsAdapterList)
		{
			documentsAdapterList = new PicturesDownloadedAdapter(items, analyticsService);
		}
		else
		{
			documentsAdapterList.setItems(items);
		}
	}

	boolean hasItems()
	{
		// Reflects the full item list, not the current selection.
		return null != items && !items.isEmpty();
	}

	List<ScenePairView> getSelectedScenes() {
		List<ScenePairView> scenePairViews = new ArrayList<>();
		// Keeps only scene items: selected [scene A, document B, scene C] gives [A, C] here and
		// [B] from getSelectedDocuments.
		List<DownloadedItem> items = documentsAdapterList.getSelectedItems();
		if (!items.isEmpty()) {
			for (DownloadedItem item : items) {
				if (item.isSceneItem()) {
					scenePairViews.add(item.getScenePairView());
				}
			}
		}

		return scenePairViews;
	}

	List<DocumentPairView> getSelectedDocuments() {
		List<DocumentPairView> documentPairViews = new ArrayList<>();
		// Same filter as getSelectedScenes, keeping only document items.
		List<DownloadedItem> items = documentsAdapterList.getSelectedItems();
		if (!items.isEmpty()) {
			for (DownloadedItem item : items) {
				if (item.isDocumentItem()) {
					documentPairViews.add(item.getDocumentPairView());
				}
			}
		}

		return documentPairViews;
	}
}
