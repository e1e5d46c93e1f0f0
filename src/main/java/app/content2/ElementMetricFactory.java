/*
 * Static helpers that build ElementMetric instances. One takes a stored id and timestamp; the
 * other uses id 0 and a timestamp read from the clock at call time.
 */
package app.content2;

import challenge.ChallengeType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ElementMetricFactory {

    /**
     * challengeType is not checked here, but the ElementMetric constructor rejects null, so a null
     * still fails.
     */
    public static ElementMetric createWithId(int elementMetricId, String elementId, String languageCode, ChallengeType challengeType, String rankingDatetime,
            int rankingDuration, float rankingChange, float ranking) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(rankingDatetime, "rankingDatetime");
        return new ElementMetric(elementMetricId, elementId, languageCode, challengeType, rankingDatetime, rankingDuration, rankingChange, ranking);
    }

    // Stamps the new metric with the current time and an id of 0.
    public static ElementMetric createWithCurrentTime(String elementId, String languageCode, ChallengeType challengeType, int rankingDuration, float rankingChange,
            float ranking) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Integer num = 0;
        Locale locale = Locale.US;
        // Locale.US keeps the 14 digits ASCII whatever the device locale. Because every field has
        // a fixed width from year down to second, string order matches time order. The clock is
        // read in the default time zone.
        String format = new SimpleDateFormat("yyyyMMddHHmmss", locale).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return new ElementMetric(num, elementId, languageCode, challengeType, format, rankingDuration, rankingChange, ranking);
    }
}
