/*
 * Holds a fixed table of twenty rows, one per question count in rising order from 1 to 20, so the
 * row for n questions sits at index n - 1. Each row pairs five box counts with five box shares,
 * box 1 first. In every row the counts never rise from box 1 to box 5, and the shares add up to
 * 1.0.
 */
package challenge;

import java.util.List;

/**
 * The standard split of 1 to 20 challenge questions over the five boxes: a count and a share per
 * box. Each row's counts sum to its question total. ChallengeManager starts from the row for the
 * session's question count. The same table as the older ChallengeBoxDistributionFactory's.
 */
public final class ChallengeDistribution {
    /**
     * List.of makes the table unmodifiable. Box 4 gets questions only from 6 questions on, and box
     * 5 only from 7. For 8 questions the counts are 3, 2, 1, 1, 1 and the shares are 0.36, 0.25,
     * 0.13, 0.13, 0.13. No row covers 0 questions or more than 20.
     */
    public static final List<ChallengeDistribution> DISTRIBUTIONS = List.of(
            new ChallengeDistribution(1, 1, 0, 0, 0, 0, 1f, 0f, 0f, 0f, 0f),
            new ChallengeDistribution(2, 1, 1, 0, 0, 0, 0.5f, 0.5f, 0f, 0f, 0f),
            new ChallengeDistribution(3, 1, 1, 1, 0, 0, 0.34f, 0.33f, 0.33f, 0f, 0f),
            new ChallengeDistribution(4, 2, 1, 1, 0, 0, 0.5f, 0.25f, 0.25f, 0f, 0f),
            new ChallengeDistribution(5, 2, 2, 1, 0, 0, 0.4f, 0.4f, 0.2f, 0f, 0f),
            new ChallengeDistribution(6, 2, 2, 1, 1, 0, 0.33f, 0.33f, 0.17f, 0.17f, 0f),
            new ChallengeDistribution(7, 2, 2, 1, 1, 1, 0.29f, 0.29f, 0.14f, 0.14f, 0.14f),
            new ChallengeDistribution(8, 3, 2, 1, 1, 1, 0.36f, 0.25f, 0.13f, 0.13f, 0.13f),
            new ChallengeDistribution(9, 3, 3, 1, 1, 1, 0.32f, 0.32f, 0.12f, 0.12f, 0.12f),
            new ChallengeDistribution(10, 3, 3, 2, 1, 1, 0.3f, 0.3f, 0.2f, 0.1f, 0.1f),
            new ChallengeDistribution(11, 3, 3, 3, 1, 1, 0.28f, 0.28f, 0.28f, 0.08f, 0.08f),
            new ChallengeDistribution(12, 4, 3, 3, 1, 1, 0.3f, 0.25f, 0.25f, 0.1f, 0.1f),
            new ChallengeDistribution(13, 4, 3, 3, 2, 1, 0.27f, 0.25f, 0.25f, 0.15f, 0.08f),
            new ChallengeDistribution(14, 4, 4, 3, 2, 1, 0.27f, 0.27f, 0.23f, 0.15f, 0.08f),
            new ChallengeDistribution(15, 4, 4, 4, 2, 1, 0.27f, 0.27f, 0.27f, 0.13f, 0.06f),
            new ChallengeDistribution(16, 4, 4, 4, 2, 2, 0.27f, 0.27f, 0.26f, 0.1f, 0.1f),
            new ChallengeDistribution(17, 5, 4, 4, 2, 2, 0.29f, 0.26f, 0.25f, 0.1f, 0.1f),
            new ChallengeDistribution(18, 5, 5, 4, 2, 2, 0.29f, 0.29f, 0.22f, 0.1f, 0.1f),
            new ChallengeDistribution(19, 5, 5, 5, 2, 2, 0.26f, 0.26f, 0.26f, 0.11f, 0.11f),
            new ChallengeDistribution(20, 5, 5, 5, 3, 2, 0.26f, 0.26f, 0.26f, 0.13f, 0.09f));

    public final int numQuestions;
    /**
     * Each count is between 0 and 5.
     */
    public final int box1Count, box2Count, box3Count, box4Count, box5Count;
    /**
     * The shares are stored values, not computed from the counts.
     */
    public final float box1Percentage, box2Percentage, box3Percentage, box4Percentage, box5Percentage;

    /**
     * The constructor is private and checks nothing, so DISTRIBUTIONS holds every instance and its
     * literals alone keep the sums right.
     */
    private ChallengeDistribution(int numQuestions, int box1Count, int box2Count, int box3Count, int box4Count, int box5Count,
            float box1Percentage, float box2Percentage, float box3Percentage, float box4Percentage, float box5Percentage) {
        this.numQuestions = numQuestions;
        this.box1Count = box1Count;
        this.box2Count = box2Count;
        this.box3Count = box3Count;
        this.box4Count = box4Count;
        this.box5Count = box5Count;
        this.box1Percentage = box1Percentage;
        this.box2Percentage = box2Percentage;
        this.box3Percentage = box3Percentage;
        this.box4Percentage = box4Percentage;
        this.box5Percentage = box5Percentage;
    }
}
