package app.challenge;

import app.core.StandardWindowSize;
import app.coroutines.WindowSettings;

import android.content.Context;

import java.util.Iterator;

public final class LayoutFactory {
    /**
     * Combines three dimension resources, the given column count and the window size class.
     */
    public static ChallengeViewDimensions createLayout(Context context, int columns, WindowSettings windowSettings) {
        float gridSpacing = context.getResources().getDimension(2131165274);
        float pictureHeight = context.getResources().getDimension(2131166051);
        float answerSize = context.getResources().getDimension(2131165276);
        StandardWindowSize.Companion.getClass();
        // The shorter side makes orientation irrelevant, so 1080x2340 and 2340x1080 both look up
        // 1080.
        int min = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Find the standard size matching the shorter screen side
        Iterator iterator = StandardWindowSize.entries.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (min != ((StandardWindowSize) candidate).pixels);
        StandardWindowSize matched = (StandardWindowSize) candidate;
        StandardWindowSize windowSize = matched == null ? StandardWindowSize.NON_STANDARD : matched;
        return new ChallengeViewDimensions(gridSpacing, pictureHeight, answerSize, columns, windowSize, windowSettings);
    }
}
