/*
 * Handles a dialog button press by opening GaldaRa for the stored lesson from the scene screen and
 * then recording an accepted choice. It is the counterpart of ClickAction kind 0, which records a
 * declined one.
 */
package app.category;

import android.content.DialogInterface;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.galdara.GaldaRaLauncherKt;

import org.jw.jwlanguage.feature.galdara.GaldaRaActivity;
import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class GaldaRaClickListener implements DialogInterface.OnClickListener {
    public final SceneActivity activity;
    /**
     * The lesson id is passed unchanged to launchGaldaRa; the dialog and button arguments of
     * onClick are ignored.
     */
    public final int lessonId;
    public final AnalyticsProvider analyticsService;

    public GaldaRaClickListener(SceneActivity sceneActivity, int i, AnalyticsProvider analyticsProvider) {
        this.activity = sceneActivity;
        this.lessonId = i;
        this.analyticsService = analyticsProvider;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SceneActivity activity = this.activity;
        AnalyticsProvider analyticsService = this.analyticsService;
        GaldaRaActivity.Companion.getClass();
        // The launch happens first, so the choice is recorded only if launchGaldaRa returns
        // normally.
        GaldaRaLauncherKt.launchGaldaRa(activity, this.lessonId);
        ((AnalyticsTracker) analyticsService).trackGaldaRaChoice(true);
    }
}
