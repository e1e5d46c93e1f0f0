/*
 * Starts PhraseCollectionActivity for one deck, passing the given number as the deckId extra; the
 * package is set so that the intent only resolves inside the named package.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.feature.phrases.PhraseCollectionActivity;

public final class PhraseCollectionLauncherKt {
    public static void openPhraseCollection(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent(context, (Class<?>) PhraseCollectionActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("deckId", i);
        context.startActivity(intent);
    }
}
