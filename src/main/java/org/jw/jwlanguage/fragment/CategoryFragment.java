/*
 * Shows the publications of one category as cards in a staggered grid. newInstance puts the
 * category ID into the arguments, and the overridden pack and unpack methods carry it alongside
 * the base state. onCreateView sets up the grid, then LoadDataTask fetches the category's
 * publications for the current primary and target languages off the main thread and hands them to
 * the adapter. The masonry layout is refreshed once after the first layout pass and again after
 * the data arrives.
 */
package org.jw.jwlanguage.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.adapter.PublicationAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.card.CardLayoutMetricsFactory;
import org.jw.jwlanguage.util.card.MarginItemDecoration;

public class CategoryFragment extends BaseFragment {
    /**
     * Starts empty. A failed load leaves the previous list in place, and the adapter is refreshed
     * with it.
     */
    private List<PublicationView> items = new ArrayList<PublicationView>();
    private PublicationAdapter publicationAdapter;
    private RecyclerView recyclerView;
    private ViewGroup categoryProgress;
    /**
     * Set by unpackBundle, which the base onCreateView calls, so it is filled before LoadDataTask
     * reads it.
     */
    private String publicationCategoryID;

    public static CategoryFragment newInstance(String publicationCategoryID) {
        Bundle bundle = new Bundle();

        bundle.putString("categoryId", publicationCategoryID);

        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_category));

        categoryProgress = (ViewGroup) getRootView().findViewById(R.id.categoryProgress);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.publication_card_recycler_view);
        recyclerView.setHasFixedSize(true);
        // One span is only the starting setup; refreshMasonryLayout later applies card metrics
        // taken from this RecyclerView.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL));

        recyclerView.addItemDecoration(new MarginItemDecoration());

        publicationAdapter = new PublicationAdapter((MainActivity) getActivity());
        recyclerView.setAdapter(publicationAdapter);

        // The RecyclerView has no size before its first layout, so the metrics are taken from
        // inside this listener.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Refresh the layout once, after the first layout pass
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshMasonryLayout();
            }
        });

        new LoadDataTask().execute();

        return getRootView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // Reads the category before the base state. Both come from the arguments when they are
        // present, otherwise from the saved state.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (bundle != null && !bundle.isEmpty()) {
            publicationCategoryID = bundle.getString("categoryId");
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            // Stores the category in the arguments on pause so the next unpack restores it.
            bundle.putString("categoryId", publicationCategoryID);
        }

        super.packBundle(bundle);
    }

    private void refreshMasonryLayout() {
        AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForPublicationCards(recyclerView));
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            categoryProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception is logged and swallowed, leaving items unchanged, so the list then
                // shows whatever it held before, which is empty on the first load.
                items = DataManagerFactory.getPublicationManager().getPublications(publicationCategoryID, App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode());
            } catch (Exception e) {
                JWLLogger.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            categoryProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            publicationAdapter.refresh(items);
            // Refreshed again because the set of cards changed after the first layout pass.
            refreshMasonryLayout();
        }
    }
}
