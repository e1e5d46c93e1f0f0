/*
 * Three-level linear strategy that looks up its hard, medium and easy rankings by the fixed
 * RankingValue numbers 1, 2 and 3.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;

public class Level3Strategy extends AbstractLinearRankingStrategy
{
    Level3Strategy()
    {
        setRankingStrategyType(RankingStrategyType.LEVEL_3);
    }


    public Ranking getHardRanking()
    {
        // Returns null if the loaded rankings have no entry with value 1.
        return getRankingByValue(RankingValue.HARD.getRankingValue());
    }


    public Ranking getMediumRanking()
    {
        return getRankingByValue(RankingValue.MEDIUM.getRankingValue());
    }


    public Ranking getEasyRanking()
    {
        return getRankingByValue(RankingValue.EASY.getRankingValue());
    }
}
