/*
 * Builds the ranking boxes once for AnswerScore.boxes: five boxes of width 2.0f / 4, which is 0.5,
 * rising from the incorrect score of -1.0 with ceilings capped at 1.0. Traced, they are 1 [-1.0,
 * -0.5), 2 [-0.5, 0.0), 3 [0.0, 0.5), 4 [0.5, 1.0) and 5 with floor and ceiling both 1.0. The
 * skip-list map keeps keys sorted, so the values iterate in box order.
 */
package app.content2;

import timber.log.Timber;

import java.util.concurrent.ConcurrentSkipListMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankingBoxMap extends Lambda implements Function0 {
    public static final RankingBoxMap instance = new RankingBoxMap(0);

    public RankingBoxMap(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        float floor;
        AnswerScore.Companion.getClass();
        ConcurrentSkipListMap map = new ConcurrentSkipListMap();
        float sliceWidth = 2.0f / 4;
        floor = AnswerScore.INCORRECT.score;
        int index = 1;
        do {
            int previousBoxNumber = index++;
            float ceiling = Math.min(1.0f, floor + sliceWidth);
            map.put(previousBoxNumber, new RankingBox(floor, ceiling, previousBoxNumber));
            floor = ceiling;
        } while (index < 6);
        Timber.d("Initialized boxes: " + map);
        return map;
    }
}
