/*
 * Fixed scores for a correct and an incorrect answer, plus a map of ranking boxes keyed by box
 * number that is built once, on first read.
 */
package app.content2;

import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

public enum AnswerScore {
    CORRECT(0.5f),
    INCORRECT(-1.0f);

    public static final ScoreBoxLookup Companion = new ScoreBoxLookup();

    public static final Lazy<Map<Integer, RankingBox>> boxes = LazyKt.lazy(RankingBoxMap.instance);

    public final float score;

    AnswerScore(float score) {
        this.score = score;
    }
}
