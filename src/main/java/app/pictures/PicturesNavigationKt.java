/*
 * Starts PicturesActivity from the given context with an intent restricted to the app's package
 * and the SELECT_DOWNLOADED_TAB extra set to false.
 */
package app.pictures;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.pictures.PicturesActivity;

public final class PicturesNavigationKt {
    public static void launchPictures(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent(context, PicturesActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("SELECT_DOWNLOADED_TAB", false);
        context.startActivity(intent);
    }
}
