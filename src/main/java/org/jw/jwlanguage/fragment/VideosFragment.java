/*
 * Shows the videos for the current primary language as a single column of cards. onCreateView sets
 * up the RecyclerView and adapter, then starts LoadDataTask. That task shows a progress view,
 * builds card data off the UI thread into videoItems and hands it to the adapter when done. The
 * masonry layout is recomputed after the first layout pass and again after the data arrives, since
 * card metrics come from the measured RecyclerView.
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
import org.jw.jwlanguage.adapter.VideoAdapter;
import org.jw.jwlanguage.adapter.VideoCardData;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.Video;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.card.CardLayoutMetricsFactory;
import org.jw.jwlanguage.util.card.MarginItemDecoration;

public class VideosFragment extends BaseFragment {

    private ViewGroup videosProgress;
    private VideoAdapter videoAdapter;
    private RecyclerView recyclerView;

    /**
     * Filled by the background task and read in onPostExecute on the UI thread.
     */
    private List<VideoCardData> videoItems = new ArrayList<>();

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_videos));

        videosProgress = (ViewGroup) getRootView().findViewById(R.id.videosProgress);

        recyclerView =  (RecyclerView) getRootView().findViewById(R.id.video_card_recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new MarginItemDecoration());
        videoAdapter = new VideoAdapter((MainActivity) getActivity());
        recyclerView.setAdapter(videoAdapter);

        // The listener removes itself on the first call, so this refresh runs once, after the
        // RecyclerView has been measured.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        refreshMasonryLayout();
                    }
                });

        new LoadDataTask().execute();

        return getRootView();
    }

    private void refreshMasonryLayout() {
        // Card metrics are derived from the RecyclerView, so this must run after it has been laid
        // out.
        AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForVideoCards(recyclerView));
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            videosProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Cleared first so a repeated load does not add cards twice.
                videoItems.clear();
                List<Language> currentLanguages = DataManagerFactory.getPublicationManager().getPrimaryAndTargetLanguage();
                // Index 0 is taken as the primary language and index 1, if present, as the target;
                // with a single entry the target stays null. A null or empty list leaves
                // videoItems empty.
                if (currentLanguages != null && !currentLanguages.isEmpty()) {
                    Language primaryLanguage = null;
                    if (currentLanguages.size() > 0) {
                        primaryLanguage = currentLanguages.get(0);
                    }
                    Language targetLanguage = null;
                    if (currentLanguages.size() > 1) {
                        targetLanguage = currentLanguages.get(1);
                    }
                    // Videos are looked up by the primary language code from the app's language
                    // state, not from the list above.
                    List<Video> videoList = DataManagerFactory.getPublicationManager().getVideos(App.getLanguageState().getPrimaryLanguageCode());
                    for (Video video : videoList) {
                        videoItems.add(VideoCardData.create(video, primaryLanguage, targetLanguage));
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and the task still finishes, so onPostExecute shows
                // whatever cards were built, possibly none.
                JWLLogger.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Swaps in the loaded cards, replaces the progress view with the list and recomputes
            // the layout for the new items.
            videoAdapter.refresh(videoItems);
            recyclerView.setVisibility(View.VISIBLE);
            videosProgress.setVisibility(View.GONE);
            refreshMasonryLayout();
        }
    }

}
