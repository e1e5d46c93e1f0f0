/*
 * Checks how compareTo orders ChallengeSessionAnalytics, using sessions built from
 * ChallengeAnalytics that differ only in their viewed and completed flags.
 */
package app.analytics2;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import challenge.ChallengeType;

public class ChallengeSessionAnalyticsTest {
    private static ChallengeAnalytics challenge(boolean viewed, boolean completed) {
        // All other arguments are fixed, so the viewed and completed flags are the only difference
        // between two test challenges.
        return new ChallengeAnalytics(ChallengeType.LISTEN, 10, 10, 0L, viewed, completed, 0, 0, false);
    }

    @Test
    public void ordersByViewedCountBeforeCompletedCount() {
        // Two viewed, none completed against one viewed and completed: the viewed count decides.
        ChallengeSessionAnalytics moreViewed = new ChallengeSessionAnalytics(ChallengeType.LISTEN,
                new ArrayList(Arrays.asList(challenge(true, false), challenge(true, false))));
        ChallengeSessionAnalytics moreCompleted = new ChallengeSessionAnalytics(ChallengeType.LISTEN,
                new ArrayList(Arrays.asList(challenge(true, true), challenge(false, false))));
        // A positive result ranks the session with two views above the one with one view and one
        // completion.
        assertTrue(moreViewed.compareTo(moreCompleted) > 0);
    }
}
