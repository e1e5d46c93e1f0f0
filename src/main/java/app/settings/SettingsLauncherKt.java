/*
 * Starts SettingsActivity from the given Context through an explicit Intent pinned to a fixed
 * package; a null context throws before the Intent is built.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.settings.SettingsActivity;

public final class SettingsLauncherKt {

    public static void startSettings(Context context) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");

        Intent intent = new Intent(context, SettingsActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        context.startActivity(intent);
    }
}
