/*
 * Fluent builder that picks the concrete strategy class from a RankingStrategyType, then sets its
 * ID and rankings.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

import java.util.LinkedList;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;

public class RankingStrategyBuilder
{
    private AbstractRankingStrategy rankingStrategy = null;


    private RankingStrategyBuilder(RankingStrategyType rankingStrategyType)
    {
        // A null type makes this switch throw NullPointerException, and any type other than
        // LEVEL_3 throws IllegalArgumentException.
        switch(rankingStrategyType)
        {
            case LEVEL_3:
                rankingStrategy = new Level3Strategy();
                break;

            default:
                throw new IllegalArgumentException("Implementation code needed for: " + rankingStrategyType.getCode());
        }
    }


    public static RankingStrategyBuilder createStrategy(RankingStrategyType rankingStrategyType)
    {
        return new RankingStrategyBuilder(rankingStrategyType);
    }


    /**
     * Returns the same object on every call; if withRankings was never called, its rankings list
     * is still null.
     */
    public RankingStrategy create()
    {
        return rankingStrategy;
    }


    public RankingStrategyBuilder withRankingStrategyID(int rankingStrategyID)
    {
        rankingStrategy.setRankingStrategyID(rankingStrategyID);
        return this;
    }


    public RankingStrategyBuilder withRankings(LinkedList<Ranking> rankings)
    {
        // setRankings also builds the value index, so this needs a non-null list.
        rankingStrategy.setRankings(rankings);
        return this;
    }
}
