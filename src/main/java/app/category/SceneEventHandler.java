package app.category;

import android.view.View;
import android.widget.LinearLayout;


import app.audio.AudioStateEvent;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import app.network.CellularMonitor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.google.android.material.snackbar.Snackbar;
import app.challenge.ChallengeEvent;
import app.result.Pending;
import app.result.Result;
import app.result.Success;
import app.ui.fade.FadeAnimator;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.feature.scene.SceneActivity;

// Observers of the scene activity, selected by index.
public final class SceneEventHandler extends Lambda implements Function1 {
    public final int index;
    public final SceneActivity activity;

    public SceneEventHandler(SceneActivity activity, int index) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    /**
     * Index 0 expects a Result, 1 a ChallengeEvent and any other value an AudioStateEvent; a
     * different argument type fails the cast with ClassCastException. Every branch returns Unit.
     */
    @Override public Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        SceneActivity activity = this.activity;
        switch (index) {
            case 0: {
                // Renders the scene state whenever the view model emits
                Result state = (Result) p1;
                ParentAwareView progressView = activity.getLoadingView();
                // progressView and sceneContainer are set late, so a state arriving before they
                // are set throws instead of silently skipping the render.
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }

                // If loading data show the progress view and only show the main view when the
                // data is ready for display
                int visibility = state instanceof Pending ? View.VISIBLE : View.GONE;
                View progressRoot = progressView.parentGroup;
                if (progressRoot != null) {
                    progressRoot.setVisibility(visibility);
                }

                Success success = state instanceof Success ? (Success) state : null;
                // States other than Success, and a Success carrying null, change only the progress
                // view.
                if (success != null) {
                    SceneRenderData sceneRenderData = (SceneRenderData) success.value;
                    if (sceneRenderData != null) {
                        // Stored before the readiness check, so the activity keeps the latest data
                        // even when it cannot be shown.
                        activity.setRenderData(sceneRenderData);

                        // Check if loading the webview data was successful. This also asserts the sceneCmsData is available
                        if (!sceneRenderData.isReady) {
                            // Offline gets the no-internet text and online gets the generic error,
                            // since the same not-ready state covers both.
                            String errorMessage = activity.getSettings().translate(
                                ((CellularMonitor) ((Lazy) activity.networkMonitorLazy).getValue()).getCurrentState().hasInternet
                                    ? AppStringKey.COMMON_ERROR : AppStringKey.NO_INTERNET);
                            LinearLayout sceneContainer = activity.sceneContainer;
                            if (sceneContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sceneContainer");
                                throw null;
                            }
                            Snackbar.make(sceneContainer, errorMessage, 0).show();

                        } else {
                            // The web view is filled before the fade-in starts.
                            activity.hydrateWebViewWithSceneImage(sceneRenderData);

                            LinearLayout sceneContainer = activity.sceneContainer;
                            if (sceneContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sceneContainer");
                                throw null;
                            }
                            // Show the scene content now
                            FadeAnimator.fadeIn(sceneContainer);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                // Closes the screen once the event carries a result
                ChallengeEvent event = (ChallengeEvent) p1;
                // A null event or a null result is ignored; any non-null result closes the
                // activity.
                if (event != null && (Unit) event.getContent() != null) {
                    activity.finish();
                }
                return unit;
            }
            default: {
                // Whenever the audio service changes states this callback is called. If the audio
                // service has now stopped, reset the scene to non-playing mode
                AudioStateEvent audioStateEvent = (AudioStateEvent) p1;
                Intrinsics.checkNotNullParameter(audioStateEvent, "event");

                app.audio.AudioServiceState audioServiceState = audioStateEvent.audioServiceState;
                // Only STOPPED and PLAY_FAILED reset the scene; every other audio state is
                // ignored.
                if (audioServiceState == app.audio.AudioServiceState.STOPPED
                        || audioServiceState == app.audio.AudioServiceState.PLAY_FAILED) {
                    // Reset after a half-second delay
                    AndroidSchedulers.mainThread().scheduleDirect(new SceneDelayedTask(activity, 1), 500L, TimeUnit.MILLISECONDS);
                }
                return unit;
            }
        }
    }
}
