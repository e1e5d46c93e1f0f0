/*
 * Fixed difficulty levels, each pairing a stored ranking value with an icon, a localization key,
 * an analytics score and a bit flag. valueOfRanking maps a stored value back to its constant.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

import java.util.EnumSet;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public enum RankingValue
{
    /**
     * Analytics scores run opposite to ranking values: HARD is value 1 with score 3, and EASY is
     * value 3 with score 1.
     */
    HARD(1, R.drawable.ic_hard, LocalizationTableKey.COMMON_HARD, 3, 1),
    MEDIUM(2, R.drawable.ic_medium, LocalizationTableKey.COMMON_MEDIUM, 2, 2),
    EASY(3, R.drawable.ic_easy, LocalizationTableKey.COMMON_EASY, 1, 4);

    public static final int BIT_FLAG_ALL = 8;
    /**
     * EnumSet of all three constants, in declaration order.
     */
    public static final EnumSet<RankingValue> ALL_RANKINGS = EnumSet.allOf(RankingValue.class);

    private int rankingValue;
    private int imageResourceID;
    private LocalizationTableKey localizationTableKey;
    private int analyticsScore;
    /**
     * The flags 1, 2 and 4 are distinct powers of two, so a set of levels can be packed into one
     * int; for example, HARD plus EASY is 5.
     */
    private int bitFlag;

    RankingValue(int rankingValue, int imageResourceID, LocalizationTableKey localizationTableKey, int analyticsScore, int bitFlag)
    {
        this.rankingValue = rankingValue;
        this.imageResourceID = imageResourceID;
        this.localizationTableKey = localizationTableKey;
        this.analyticsScore = analyticsScore;
        this.bitFlag = bitFlag;
    }

    public int getRankingValue()
    {
        return rankingValue;
    }

    public int getImageResourceID()
    {
        return imageResourceID;
    }

    public LocalizationTableKey getLocalizationTableKey()
    {
        return localizationTableKey;
    }

    public int getAnalyticsScore()
    {
        return analyticsScore;
    }

    public int getBitFlag()
    {
        return bitFlag;
    }

    /**
     * Scans values() in order; for example, 2 returns MEDIUM, while 0 or 4 throws
     * IllegalArgumentException.
     */
    public static RankingValue valueOfRanking(int rankingValue)
    {
        RankingValue[] allValues = values();
        int count = allValues.length;
        for(int index = 0; index < count; ++index)
        {
            RankingValue rankingValueEnum = allValues[index];
            if(rankingValue == rankingValueEnum.getRankingValue())
                return rankingValueEnum;
        }

        throw new IllegalArgumentException("No RankingValue exists for ranking value: " + rankingValue);
    }
}
