/*
 * Starts GaldaRaActivity for one deck, passing the id as the int extra "deckId" and limiting the
 * intent to the app's own package.
 */
package app.galdara;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.galdara.GaldaRaActivity;

// Opens the audio lesson screen for the given deck.
public final class GaldaRaLauncherKt {
    public static final void launchGaldaRa(Context context, int deckId) {
        Intent intent = new Intent(context, (Class<?>) GaldaRaActivity.class);
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("deckId", deckId);
        context.startActivity(intent);
    }
}
