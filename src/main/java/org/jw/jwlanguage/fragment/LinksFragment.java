/*
 * Shows the list of links for the current primary and target languages as cards in a single-column
 * staggered grid. onCreateView sets up the RecyclerView and adapter, then starts a background
 * task. That task rebuilds the shared linkListItems from the publication manager, and on the main
 * thread it hands the list to the adapter. A progress view is shown while loading. The masonry
 * layout is refreshed once after the first layout pass and again after the data arrives.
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

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.adapter.LinkAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.ListItem;
import org.jw.jwlanguage.data.publication.impl.ListItemBuilder;
import org.jw.jwlanguage.data.publication.impl.ListItemType;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.card.CardLayoutMetricsFactory;
import org.jw.jwlanguage.util.card.MarginItemDecoration;

public class LinksFragment extends BaseFragment {

    /**
     * Shared between the task's background and main-thread steps: filled in doInBackground, then
     * passed to the adapter in onPostExecute.
     */
    private List<ListItem> linkListItems = new ArrayList<>();
    private LinkAdapter linkAdapter;
    private ViewGroup linksProgress;
    private RecyclerView recyclerView;

    public static LinksFragment newInstance() {
        LinksFragment fragment = new LinksFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the given layout; the result must be stored as the root view
        // before the findViewById lookups below.
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_links));

        linksProgress = (ViewGroup) getRootView().findViewById(R.id.linksProgress);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.link_card_recycler_view);

        recyclerView.setHasFixedSize(true);

        // One span in vertical orientation gives a single column of cards.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new MarginItemDecoration());

        linkAdapter = new LinkAdapter((MainActivity) getActivity());
        recyclerView.setAdapter(linkAdapter);

        // The listener removes itself on the first call, so the layout is refreshed only once,
        // after the RecyclerView has been measured. The card metrics come from the view, so they
        // need its size.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshMasonryLayout();
            }
        });

        // The load starts after the adapter and views are set, because onPreExecute and
        // onPostExecute use linksProgress, recyclerView and linkAdapter.
        new LoadDataTask().execute();

        return getRootView();
    }

    private void refreshMasonryLayout() {
        AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForLinkCards(recyclerView));
    }

    /**
     * Runs the link query off the main thread. The progress view is shown before the query and
     * swapped back for the list afterwards.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            linksProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Cleared first, so a repeated load replaces the items instead of appending to
                // them.
                linkListItems.clear();

                List<Link> links = DataManagerFactory.getPublicationManager().getLinks(AppUtils.getPrimaryLanguage(), AppUtils.getTargetLanguage());
                for (Link link : links) {
                    linkListItems.add(ListItemBuilder.createNewItem(ListItemType.LINK)
                            .withUrl(link.getUrl())
                            .withName(link.getTextContent())
                            .create());
                }
            } catch (Exception ex) {
                // Any failure is only logged. onPostExecute still runs and shows whatever items
                // were added before the exception, possibly none.
                JWLLogger.logException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter gets the same list instance that the background step filled.
            linkAdapter.refresh(linkListItems);
            recyclerView.setVisibility(View.VISIBLE);
            linksProgress.setVisibility(View.GONE);
            // The layout is recomputed for the loaded cards, since the first refresh ran before
            // any data existed.
            refreshMasonryLayout();
        }
    }
}
