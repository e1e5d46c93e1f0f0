/*
 * Starts the install activity through an explicit intent and passes the caller's isUpgrade flag as
 * the "isUpgrade" extra.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.onboarding.AppInstallActivity;

public final class AppInstallLauncher {
    public static void launch(Context context, boolean isUpgrade) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent(context, (Class<?>) AppInstallActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        // NEW_TASK lets a context that is not an activity start it. CLEAR_TOP brings an existing
        // instance forward and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isUpgrade", isUpgrade);
        context.startActivity(intent);
    }
}
