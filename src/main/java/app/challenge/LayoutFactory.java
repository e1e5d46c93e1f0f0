/*
 * Builds the ChallengeViewDimensions for a challenge layout. It combines three dimension
 * resources, the requested column count, the window settings, and a StandardScreenWidth entry.
 */
package app.challenge;

import org.jw.jwlanguage.util.StandardScreenWidth;
import app.coroutines.WindowSettings;

import android.content.Context;

import java.util.Iterator;

public final class LayoutFactory {
    public static ChallengeViewDimensions createLayout(Context context, int columns, WindowSettings windowSettings) {
        // getDimension returns each resource already converted to pixels for the current display,
        // as a float.
        float gridSpacing = context.getResources().getDimension(2131165274);
        float pictureHeight = context.getResources().getDimension(2131166051);
        float answerSize = context.getResources().getDimension(2131165276);
        StandardScreenWidth.Companion.getClass();
        int min = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Find the standard size matching the shorter screen side
        Iterator iterator = StandardScreenWidth.getEntries().iterator();
        Object candidate;
        // The loop stops at the first entry identical (==) to
        // StandardScreenWidth.Companion.getWidth(). If the entries run out without a match,
        // candidate becomes null.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (candidate != StandardScreenWidth.Companion.getWidth());
        StandardScreenWidth matched = (StandardScreenWidth) candidate;
        // Without a matching entry the layout is built for NON_STANDARD, so the dimensions always
        // carry a width value.
        StandardScreenWidth windowSize = matched == null ? StandardScreenWidth.NON_STANDARD : matched;
        return new ChallengeViewDimensions(gridSpacing, pictureHeight, answerSize, columns, windowSize, windowSettings);
    }
}
