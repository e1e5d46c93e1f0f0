/*
 * Forwards WebView console messages to Timber, choosing the log priority from ConsoleLevelMap's
 * code for the message level.
 */
package app.category;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ConsoleLogClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        Intrinsics.checkNotNullParameter(cm, "cm");
        String strMessage = cm.message() + " (" + cm.sourceId() + "." + cm.lineNumber() + ")";
        ConsoleMessage.MessageLevel messageLevel = cm.messageLevel();
        int levelIndex;
        if (messageLevel == null) {
            // A null level becomes -1, which, like code 0, falls through to debug.
            levelIndex = -1;
        } else {
            levelIndex = ConsoleLevelMap.LEVEL_INDEX[messageLevel.ordinal()];
        }
        if (levelIndex != 1) {
            if (levelIndex != 2) {
                if (levelIndex != 3) {
                    Timber.d(strMessage);
                } else {
                    Timber.i(strMessage);
                }
            } else {
                Timber.w(strMessage);
            }
        } else {
            Timber.e(strMessage);
        }
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }
}
