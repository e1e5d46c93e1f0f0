/*
 * Opens PictureCollectionActivity for a deck: it passes the given number as the "deckId" extra and
 * limits the Intent to the package named in setPackage before starting it from the given context.
 */
package app.pictures;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.pictures.PictureCollectionActivity;

public final class PictureCollectionLauncherKt {

    public static void openPictureCollection(Context context, int i) {
        // A null context throws here, before any Intent is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");

        Intent intent = new Intent(context, PictureCollectionActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("deckId", i);
        context.startActivity(intent);
    }
}
