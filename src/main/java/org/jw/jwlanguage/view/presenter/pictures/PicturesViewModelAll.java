/*
 * Holds copies of the scene and document lists, building a new adapter for each every time one is
 * set. PicturesViewAll reads these adapters in its refresh, so a new list shows only after that
 * view refreshes again.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.view.recyclerview.DocumentsAdapter;
import org.jw.jwlanguage.view.recyclerview.ScenesAdapter;

class PicturesViewModelAll
{
	private List<ScenePairView> scenes;
	private List<DocumentPairView> documents;
	private DocumentsAdapter documentsAdapter;
	private ScenesAdapter scenesAdapter;
	private final JWLAnalyticsService analyticsService;

	PicturesViewModelAll(List<ScenePairView> scenePairViews,
						 List<DocumentPairView> docPairViews,
						 JWLAnalyticsService analyticsService)
	{
		scenes = new ArrayList<>();
		documents = new ArrayList<>();

		// Set before the setters because setDocuments passes it to the documents adapter.
		this.analyticsService = analyticsService;

		setScenes(scenePairViews);
		setDocuments(docPairViews);
	}

	/**
	 * Passes the view teardown on to whichever adapters exist.
	 */
	public void onViewDestroy()
	{
		if (null != scenesAdapter)
		{
			scenesAdapter.onViewDestroy();
		}
		if (null != documentsAdapter)
		{
			documentsAdapter.onViewDestroy();
		}
	}

	ScenesAdapter getScenesAdapter() { return scenesAdapter; }

	public void setScenes(List<ScenePairView> scenes)
	{
		// Copies the caller's list; a null or empty input leaves an empty list, and a new
		// ScenesAdapter is made for each call.
		this.scenes = new ArrayList<>();
		if (null != scenes && !scenes.isEmpty())
		{
			this.scenes.addAll(scenes);
		}

		scenesAdapter = new ScenesAdapter(this.scenes);
	}

	DocumentsAdapter getDocumentsAdapter() {
		return documentsAdapter;
	}

	public void setDocuments(List<DocumentPairView> documents)
	{
		// Same copy rule as setScenes; each call builds a new DocumentsAdapter.
		this.documents = new ArrayList<>();
		if (null != documents && !documents.isEmpty())
		{
			this.documents.addAll(documents);
		}
		this.documentsAdapter = new DocumentsAdapter(true,
				this.documents,
				analyticsService);
	}
}
