/*
 * Opens the grammar activity with its navigation arguments packed into a GrammarScreenNavArgs
 * extra under the key navArgs.
 */
package app.grammar;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class GrammarLauncher {
    public static void launch(Context context, String initialTagId, String initialSentenceId, String initialCoordinates, boolean showUnchangedSentenceNotification) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        GrammarScreenNavArgs parcelable = new GrammarScreenNavArgs(initialTagId, initialSentenceId, initialCoordinates, showUnchangedSentenceNotification, 1);
        // The Intent names both the activity class and the app package; the activity has to read
        // its arguments back under the same navArgs key.
        Intent putExtra = new Intent(context, GrammarActivity.class).setPackage("org.jw.jwlanguage").putExtra("navArgs", parcelable);
        context.startActivity(putExtra);
    }
}
