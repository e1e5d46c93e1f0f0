/*
 * Maps a score to the number of the first ranking box, in key order, whose range contains it.
 */
package app.content2;

import timber.log.Timber;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ScoreBoxLookup {
    public static int boxNumberForScore(Float score) {
        Iterator iterator;
        Object previousValue;

        // Returns the number of the first box our score falls inside
        for (RankingBox box : (Collection<RankingBox>) ((Map) AnswerScore.boxes.getValue()).values()) {
            // A null score counts as 0.0 and so lands in box 3.
            float value = score != null ? score : 0.0f;
            float floor = box.floor;
            float ceiling = box.ceiling;
            // Boxes are half-open, so 0.5 falls in box 4, and the zero-width last box matches
            // exactly 1.0.
            if (floor == ceiling ? value == floor : value >= floor && value < ceiling) {
                return box.boxNbr;
            }
        }
        Timber.w("Couldn't find a box for score: " + score);

        // A score outside every box, such as -1.5, 1.2 or NaN, gets the last key, 5. The exception
        // is thrown only when the map is empty.
        iterator = ((Map) AnswerScore.boxes.getValue()).keySet().iterator();
        if (iterator.hasNext()) {
            previousValue = iterator.next();
            while (iterator.hasNext()) {
                previousValue = iterator.next();
            }
            return ((Number) previousValue).intValue();
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
