package app.challenge;
import org.koin.java.KoinJavaComponent;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

import app.analytics.PageViewTimer;
import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import app.content2.ElementMetric;
import app.content2.ElementMetricFactory;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.metrics.MetricsStoreImpl;
import challenge.Challenge;
import challenge.ChallengeSnapshot;

/**
 * Ranks the elements of a first answer in the target language: each element gets a new metric
 * whose change is the answer's score and whose ranking is its latest ranking plus that score, kept
 * within -1 to 1. A blank target language ranks nothing.
 */
public final class RankingUpdateTask implements Runnable {
    public final ChallengeSnapshot response;

    public RankingUpdateTask(ChallengeSnapshot response) {
        this.response = response;
    }

    @Override
    public final void run() {
        String languageCode = ((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getRegionCode();
        if (StringsKt.isBlank(languageCode)) {
            return;
        }
        Challenge challenge = this.response.challenge;
        // A correct answer is ranked by the challenge's recorded duration and a wrong one by the
        // time the page has been shown so far, in whole seconds.
        int rankingDuration = (int) (this.response.isCorrect() ? challenge.challengeAnalytics.duration : currentSeconds(challenge.pageViewTimer));
        float rankingChange = this.response.result.score;
        Set elementIds = (Set) this.response.lazyFlag.getValue();
        TreeMap latest = ((ElementMetricStore) (DatabaseHelperB) KoinJavaComponent.get(DatabaseHelperB.class)).loadLatestMetrics(languageCode, elementIds);
        ArrayList metrics = new ArrayList();
        for (String elementId : (Set<String>) elementIds) {
            ElementMetric previous = (ElementMetric) latest.get(elementId);
            // A first metric uses the score as both the change and the ranking.
            float ranking = previous != null ? previous.ranking + rankingChange : rankingChange;
            metrics.add(ElementMetricFactory.createWithCurrentTime(elementId, languageCode, challenge.challengeType, rankingDuration, rankingChange,
                    RangesKt.coerceIn(ranking, -1.0F, 1.0F)));
        }
        if (!metrics.isEmpty()) {
            MetricsStoreImpl.elementMetricsDatabase().insertElementMetrics(metrics);
        }
    }

    /** Whole seconds since the timer started, without stopping it; 0 when it is not running. */
    private static long currentSeconds(PageViewTimer timer) {
        if (timer.startTime <= 0L) {
            return 0L;
        }
        return (System.currentTimeMillis() - timer.startTime) / 1000L;
    }
}
