package app.parcelable;

import android.app.Activity;
import android.content.Intent;

import org.jw.jwlanguage.feature.home.HomeActivity;

/**
 * Opens the home screen at app start without installing content updates (LaunchNavigationHandler,
 * the HOME destination when no update install was asked for).
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void launchHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        // FLAG_ACTIVITY_CLEAR_TOP, as for the launch that installs content updates.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("appLaunch", true);
        activity.startActivity(intent);
    }
}
