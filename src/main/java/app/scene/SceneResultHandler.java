package app.scene;
import org.koin.java.KoinJavaComponent;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Lazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.category.GaldaRaClickListener;
import app.challenge.ChallengeLauncher;
import app.core.StringResolver;
import app.downloads2.ActivityMode;
import app.downloads2.LearningActivityCriteriaStage1;
import app.downloads2.LearningActivityCriteriaStage2;
import app.galdara.GaldaRaLauncherKt;
import app.network.CellularMonitor;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.feature.scene.SceneActivity;

/**
 * Opens the learning activity the scene screen's start button chose, once its criteria are worked
 * out. The audio lesson opens online or with all its audio; offline without audio a snackbar asks
 * for a connection, and with part of it the user is asked whether to proceed. Other activities
 * warn offline about missing pictures (first) or audio with a snackbar, then open their challenge
 * session all the same.
 */
public final class SceneResultHandler implements Consumer {
    public final SceneActivity activity;
    public final LearningActivityCriteriaStage1 criteria;

    public SceneResultHandler(SceneActivity activity, LearningActivityCriteriaStage1 criteria) {
        this.activity = activity;
        this.criteria = criteria;
    }

    @Override
    public final void accept(Object obj) {
        LearningActivityCriteriaStage2 result = (LearningActivityCriteriaStage2) obj;
        SceneActivity activity = this.activity;
        LearningActivityCriteriaStage1 criteria = this.criteria;
        // Connectivity is read now, after the audio checks, so the decision uses the newer state.
        boolean disconnected = !((CellularMonitor) ((Lazy) activity.networkMonitorLazy).getValue()).getCurrentState().connected;
        StringResolver strings = activity.getSettings();
        if (criteria.learningActivity == ActivityMode.AUDIO_LESSON) {
            int deckId = criteria.deckPreview.deckId;
            if (!disconnected || result.allAudioInstalled) {
                GaldaRaLauncherKt.launchGaldaRa(activity, deckId);
            } else if (!result.someAudioInstalled) {
                Snackbar.make(activity.sceneContainer, strings.translate(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE), Snackbar.LENGTH_LONG).show();
            } else {
                AnalyticsProvider analyticsService = (AnalyticsProvider) KoinJavaComponent.get(AnalyticsProvider.class);
                new MaterialAlertDialogBuilder(activity)
                        .setMessage(strings.translate(AppStringKey.COMMON_MISSING_MEDIA_CONTENT))
                        // Cancel records the choice as false and does not open the lesson.
                        .setNegativeButton(strings.translate(AppStringKey.COMMON_CANCEL),
                                (dialog, which) -> ((AnalyticsTracker) analyticsService).trackGaldaRaChoice(false))
                        .setPositiveButton(strings.translate(AppStringKey.COMMON_PROCEED), new GaldaRaClickListener(activity, deckId, analyticsService))
                        .create()
                        .show();
            }
        } else if (disconnected) {
            // Missing pictures win over missing audio; either only warns.
            if (criteria.pictureFilesMustBeInstalledForPictureContent && !criteria.pictureFilesAreInstalled) {
                Snackbar.make(activity.sceneContainer, strings.translate(AppStringKey.NO_INTERNET), Snackbar.LENGTH_LONG).show();
            } else if (criteria.audioFilesMustBeInstalled && !result.allAudioInstalled) {
                Snackbar.make(activity.sceneContainer, strings.translate(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE), Snackbar.LENGTH_LONG).show();
            }
        }
        if (criteria.challengeSession != null) {
            ChallengeLauncher.launch(activity, criteria.challengeSession.id);
        }
    }
}
