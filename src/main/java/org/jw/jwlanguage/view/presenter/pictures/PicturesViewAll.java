/*
 * Fragment that, on each refresh, rebuilds a container holding up to two titled sections, scenes
 * first and then pictures, each shown in its own RecyclerView fed by the view model's adapters.
 * refresh runs both from onViewCreated and from setViewModel, so whichever comes second builds the
 * sections; before the view exists the container is null and nothing is built. Built lists are
 * kept by title key, so the install and uninstall callbacks can rebind every list on the main
 * thread.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.recyclerview.CardLayoutMetricsFactory;
import org.jw.jwlanguage.view.recyclerview.MarginItemDecoration;

public class PicturesViewAll extends MainActivityFragment
{
	private LinearLayout picturesViewAllRecyclerContainer;
	private PicturesViewModelAll viewModel;
	/**
	 * Keyed by the section title's app string id; refreshAllRecyclerViews walks its values.
	 */
	private Map<String, RecyclerView> recyclerViews;

	public PicturesViewAll()
	{
		// Created here so the map exists before any view or view model does.
		recyclerViews = new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		inflateRootView(inflater, parent, savedInstanceState, R.layout.pictures_view_all);
		return getRootView();
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState)
	{
		super.onViewCreated(rootView, savedInstanceState);

		picturesViewAllRecyclerContainer = rootView.findViewById(R.id.picturesViewAllRecyclerContainer);
		// Covers the case where setViewModel ran before the view existed and so built nothing.
		refresh();
	}

	@Override
	public boolean supportsUpNavigation()
	{
		return true;
	}

	public PicturesViewModelAll getViewModel() { return viewModel;	}

	public void setViewModel(PicturesViewModelAll viewModel)
	{
		this.viewModel = viewModel;
		// If the view is not created yet the container is null, hydrateRecyclerLayout returns
		// null, and the sections wait for onViewCreated.
		refresh();
	}

	private void refresh()
	{
		if (null != picturesViewAllRecyclerContainer)
		{
			// Clearing first stops repeated refreshes from stacking duplicate sections.
			picturesViewAllRecyclerContainer.removeAllViews();
		}

		if (null != viewModel)
		{
			// A section is left out when its adapter is null or has no items; scenes are appended
			// before pictures, so they appear above.
			if (null != viewModel.getScenesAdapter() && viewModel.getScenesAdapter().getItemCount() > 0)
			{
				RecyclerView recyclerView = hydrateRecyclerLayout(AppStringKey.COMMON_SCENES, viewModel.getScenesAdapter(), true);
				if (recyclerView != null)
				{
					// Applied at once here, and again by the global layout listener once the list
					// has been laid out.
					refreshMasonryLayout(recyclerView);
				}
			}

			if (null != viewModel.getDocumentsAdapter() && viewModel.getDocumentsAdapter().getItemCount() > 0)
			{
				RecyclerView recyclerView = hydrateRecyclerLayout(AppStringKey.COMMON_PICTURES, viewModel.getDocumentsAdapter(), true);
				if (recyclerView != null)
				{
					refreshMasonryLayout(recyclerView);
				}
			}
		}
	}

	/**
	 * Appends a RelativeLayout holding the translated title, then the RecyclerView, straight to
	 * the container, so the list sits below its title in the LinearLayout. Returns null when there
	 * is no container.
	 */
	private RecyclerView hydrateRecyclerLayout(AppStringKey appStringKey, final RecyclerView.Adapter adapter, boolean masonry)
	{
		if (null == picturesViewAllRecyclerContainer)
		{
			return null;
		}

		Context context = picturesViewAllRecyclerContainer.getContext();
		Resources resources = picturesViewAllRecyclerContainer.getResources();

		RelativeLayout relativeLayout = new RelativeLayout(context);
		picturesViewAllRecyclerContainer.addView(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// getDimension returns pixels as a float; the cast truncates it to whole pixels.
		int paddingLeft = (int)resources.getDimension(R.dimen.recycler_view_title_padding_left);
		int paddingTop = (int)resources.getDimension(R.dimen.recycler_view_title_padding_top);
		int paddingRight = (int)resources.getDimension(R.dimen.recycler_view_title_padding_right);
		int paddingBottom = (int)resources.getDimension(R.dimen.recycler_view_title_padding_bottom);

		TextView title = new TextView(context);
		title.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		title.setText(LanguageState.INSTANCE.getTranslatedString(appStringKey));
		title.setTextAppearance(context, R.style.JwlRecycler_Title);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT);

		relativeLayout.addView(title, layoutParams);

		final RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setHorizontalScrollBarEnabled(false);
		recyclerView.setVerticalScrollBarEnabled(false);

		if (masonry)
		{
			// A one-column vertical staggered grid.
			recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
			recyclerView.addItemDecoration(new MarginItemDecoration(context));
			recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The listener removes itself first so it fires only once, re-running
							// the masonry refresh after the first layout pass has sized the
							// RecyclerView.
							recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							refreshMasonryLayout(recyclerView);
						}
					});
			// Keeps this list out of nested scrolling with any scrolling parent.
			recyclerView.setNestedScrollingEnabled(false);
		}
		else
		{
			recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		}

		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		// The cache matches the item count, so items that scroll off keep their views instead of
		// being rebound.
		recyclerView.setItemViewCacheSize(adapter.getItemCount());

		picturesViewAllRecyclerContainer.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		recyclerView.requestLayout();

		// A later section with the same title key replaces the earlier entry.
		recyclerViews.put(appStringKey.getAppStringId(), recyclerView);

		return recyclerView;
	}

	private void refreshMasonryLayout(RecyclerView recyclerView)
	{
		if (null != recyclerView)
		{
			// The card metrics are derived from the RecyclerView itself, so its current size feeds
			// the layout.
			AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForDocumentCards(recyclerView));
		}
	}

	private void refreshAllRecyclerViews()
	{
		// Posted to the Android main thread so any caller can trigger it; adapters must be
		// notified on the UI thread.
		AndroidSchedulers.mainThread().scheduleDirect(() -> {
			for (RecyclerView recyclerView : recyclerViews.values()) {
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				if (null != adapter) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * All four install and uninstall callbacks ignore their arguments and rebind every section.
	 */
	void onSceneInstalled(String docId, String langCode, String pathOfReferenceFile) {
		refreshAllRecyclerViews();
	}

	void onSceneUninstalled(String docId, String langCode, String pathOfReferenceFile) {
		refreshAllRecyclerViews();
	}

	void onDocumentInstalled(String docId, String langCode, String pathOfReferenceFile) {
		refreshAllRecyclerViews();
	}

	void onDocumentUninstalled(String docId, String langCode, String pathOfReferenceFile) {
		refreshAllRecyclerViews();
	}

	@Override
	protected boolean showToolbarElevation() {
		return false;
	}
}
