/*
 * Shows one scene, chosen by an id read from the fragment arguments or saved state, in a fragment
 * that forces full screen and a locked orientation while it is visible. Each resume reloads the
 * scene pair and its elements on a background task, then rebuilds the scene view after destroying
 * any earlier one. Opening the learning-activity sheet registers this fragment as a selection
 * listener, and the chosen activity is started for the current scene. When page-view timing stops,
 * the queued element-play analytics are drained and summed into one low-priority phrase-grouping
 * event. Back press undoes the full screen and orientation lock and pops the back stack.
 */
package org.jw.jwlanguage.view.presenter.scene;

import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.listener.LearningActivitySelectionListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.ui.StartLearningActivityForSceneAsyncTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.dialog.LearningActivityBottomSheetDialog;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

public class ScenePresenterFragment extends MainActivityFragment implements ScenePresenter, LearningActivitySelectionListener {
    /**
     * Set only from the bundle in unpackBundle and passed as-is to the repository, so it stays
     * null if no arguments or saved state supplied it.
     */
    private String sceneId;
    /**
     * Replaced on every data load and null until the first load finishes, which is why every use
     * checks it for null.
     */
    private SceneView sceneView;
    private IndeterminateProgressView progressView;
    /**
     * Decided in onCreateView: tablets and legacy SDK builds get landscape and all other devices
     * get portrait. The choice is applied on each resume.
     */
    private boolean useLandscape = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.scene_presenter);
        ViewGroup rootViewContainer = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(rootViewContainer.getContext(), rootViewContainer);
        useLandscape = DeviceUtil.INSTANCE.isDeviceSizeTablet() || BuildConfigUtil.isLegacySDK();

        return rootViewContainer;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.SCENE;
    }

    @Override
    public void refresh() {
        // A new task is created each time because an AsyncTask instance can only be executed once.
        new LoadDataTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Full screen and orientation are applied on every resume, not just once, so they are
        // restored when the fragment comes back into view. onBackPressed reverses both.
        JwCoreActivityExtensionsKt.turnFullScreenModeOn(App.Companion.getCurrentMainActivity());
        if (useLandscape) {
            AppUtils.lockOrientationToLandscape(App.Companion.getCurrentMainActivity());
        } else {
            AppUtils.lockOrientationToPortrait(App.Companion.getCurrentMainActivity());
        }
        // Because refresh runs here, the scene is fetched again and its view rebuilt each time the
        // fragment resumes.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Lets the scene view release its own resources before the fragment's view hierarchy is
        // torn down.
        if (sceneView != null) {
            sceneView.onDestroyView();
        }

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Stops audio before leaving so playback started from this scene does not continue on the
        // next screen.
        App.stopAudio();

        AppUtils.unlockOrientation(App.Companion.getCurrentMainActivity());
        JwCoreActivityExtensionsKt.turnFullScreenModeOff(App.Companion.getCurrentMainActivity());

        getActivity().getFragmentManager().popBackStack();

        // Returning true tells the caller that the back press was fully handled here.
        return true;
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle args = getArgumentsOrSavedInstanceState(savedInstanceState);
        // A missing or empty bundle leaves sceneId unchanged.
        if (args != null && !args.isEmpty()) {
            sceneId = args.getString(BundleKey.SCENE_ID.name());
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        if (outState != null) {
            // Saved under the same key that unpackBundle reads, so the scene id survives
            // recreation of the fragment.
            outState.putString(BundleKey.SCENE_ID.name(), sceneId);
        }

        super.packBundle(outState);
    }

    @Override
    public void showLearningActivitiesBottomSheet() {
        // Registered before the dialog is shown so that a selection in it reaches
        // onLearningActivityStarted, which unregisters this fragment.
        MessageMediatorFactory.forLearningActivitySelectionListeners().registerListener(this);
        LearningActivityBottomSheetDialog.create().show(getMainActivity().getSupportFragmentManager(), LearningActivityBottomSheetDialog.class.getName());
    }

    @Override
    public void onLearningActivityStarted(LearningActivity learningActivity) {
        // If no scene pair is loaded, the selection is ignored and the listener stays registered.
        if (sceneView != null && sceneView.getSceneViewModel() != null && sceneView.getSceneViewModel().getScenePairView() != null) {
            ScenePairView scenePairView = sceneView.getSceneViewModel().getScenePairView();
            // Unregistered even when learningActivity is null, so a null selection still detaches
            // this fragment.
            MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this);
            if (learningActivity != null) {
                new StartLearningActivityForSceneAsyncTask(scenePairView, learningActivity, true).execute();
            }
        }
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        // Returning true opts this screen in to page-view duration tracking.
        return true;
    }

    @Override
    public void onPageViewDurationStopped(final int pageViewDuration) {
        // Copies the shared play list so the background task works on a fixed snapshot while the
        // global list is emptied right away.
        final List<ElementPlayedAnalytics> events = new ArrayList<>(App.elementPlayedAnalytics);
        App.elementPlayedAnalytics.clear(); // clear this regardless of the conditional below

        if (sceneView != null && sceneView.getSceneViewModel() != null) {
            final ScenePairView scenePairView = sceneView.getSceneViewModel().getScenePairView();
            if (scenePairView != null) {
                // The repository lookup and event recording run off the calling thread at low
                // priority, and nothing waits for the result.
                TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                    @Override
                    public TaskPriority getPriority() {
                        return TaskPriority.LOW;
                    }

                    @Override
                    public void run() {
                        final JWLAnalyticsService.PhraseGroupingSessionType groupingType = JWLAnalyticsService.PhraseGroupingSessionType.SCENE;
                        // Any status other than AVAILABLE is counted as downloaded here.
                        final boolean isDownloaded = RepositoryFactory.INSTANCE.getSceneRepository().getSceneLanguageStatus(
                                scenePairView.getSceneId(), scenePairView.getTargetLanguageCode()) != FileStatus.AVAILABLE;
                        // Every event counts as a play, while the set removes duplicates. For
                        // example, three plays of two distinct elements give nbrPlays 3 and 2
                        // unique elements.
                        int nbrPlays = events.size();
                        final Set<String> elementIds = new HashSet<>();
                        for (final ElementPlayedAnalytics event : events) {
                            elementIds.add(event.getElementId());
                        }

                        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
                                getAnalyticsService().createEventForPhraseGroupingSession(scenePairView.getSceneId(), groupingType, isDownloaded, pageViewDuration, nbrPlays, elementIds.size())
                        );
                    }
                });
            }
        }
    }

    /**
     * Fetches the scene pair and its elements, keyed by element key, in the background. It then
     * builds the scene view in onPostExecute on the main thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        private ScenePairView scenePairView;
        private Map<String, SceneElementPairView> sceneElementPairViewsByElementKey;

        @Override
        protected void onPreExecute() {
            progressView.toggleVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A failure is only logged. The fields stay null, or keep whatever the first lookup
            // returned, and the view is still built from them.
            try {
                // Both lookups read the current primary and target languages, so a language change
                // takes effect on the next refresh.
                scenePairView = RepositoryFactory.INSTANCE.getSceneRepository().getScenePair(sceneId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
                sceneElementPairViewsByElementKey = RepositoryFactory.INSTANCE.getSceneRepository().getSceneElementPairsByElementKey(sceneId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
            } catch (Exception e) {
                JWLLogger.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ViewGroup rootViewContainer = (ViewGroup) getRootView();
            // The old view is destroyed before the new one is made, so repeated resumes do not
            // leave earlier views holding resources.
            if (sceneView != null) {
                sceneView.onDestroyView();
            }
            sceneView = new SceneView(rootViewContainer.getContext(), rootViewContainer, ScenePresenterFragment.this, new SceneViewModel(scenePairView, sceneElementPairViewsByElementKey));
            progressView.toggleVisibility(View.GONE);
            // When the scene image is missing, a generic error snackbar is shown if internet is
            // reported as available; otherwise a no-internet snackbar is shown.
            if (!sceneView.isSceneImageFileInstalled()) {
                if (App.hasStealthyInternet()) {
                    SnackbarUtil.showSnackbar(AppStringKey.COMMON_ERROR, 0);
                } else {
                    SnackbarUtil.showSnackbarNoInternet();
                }
            }
        }
    }
}
