/*
 * Holds the shared state and lookups of a ranking strategy: an ID, a type, and an ordered list of
 * rankings with a value-keyed index built from it. setRankings must run before getRankingByValue,
 * getDefaultRanking or restoreDefaultRanking, since the list starts null and the index starts
 * empty. Identity and hashing follow the strategy ID, while sorting follows the type.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.util.DataUtils;

public abstract class AbstractRankingStrategy implements RankingStrategy
{
    /**
     * Stays -1 until setRankingStrategyID is called.
     */
    private int rankingStrategyID = -1;
    private RankingStrategyType rankingStrategyType = null;
    private LinkedList<Ranking> rankings = null;
    /**
     * A TreeMap keyed by ranking value; when two rankings share a value, only the last one is
     * kept.
     */
    private Map<Integer, Ranking> rankingsByValue = new TreeMap<Integer, Ranking>();


    protected AbstractRankingStrategy()
    {
    }


    @Override
    public int getRankingStrategyID()
    {
        return rankingStrategyID;
    }


    public void setRankingStrategyID(int rankingStrategyID)
    {
        this.rankingStrategyID = rankingStrategyID;
    }


    @Override
    public RankingStrategyType getRankingStrategyType()
    {
        return rankingStrategyType;
    }


    public void setRankingStrategyType(RankingStrategyType rankingStrategyType)
    {
        this.rankingStrategyType = rankingStrategyType;
    }


    @Override
    public LinkedList<Ranking> getRankings()
    {
        return rankings;
    }

    public void setRankings(LinkedList<Ranking> rankings)
    {
        // The list is kept by reference, so later changes to it show in getRankings but not in
        // rankingsByValue.
        this.rankings = rankings;

        // A null list throws NullPointerException here.
        for(Ranking r : this.rankings)
        {
            rankingsByValue.put(r.getRankingValue(), r);
        }
    }


    @Override
    public Ranking getRankingByValue(int rankingValue)
    {
        return rankingsByValue.get(rankingValue);
    }


    @Override
    public Ranking getDefaultRanking()
    {
        // This is the first list element, which has the lowest value when the list comes from the
        // ordered DAO query. An empty list makes getFirst throw NoSuchElementException.
        return getRankings().getFirst();
    }


    @Override
    public void restoreDefaultRanking(Card card)
    {
        card.setRanking(getDefaultRanking());
    }


    @Override
    public boolean equals(Object obj)
    {
        boolean result;

        if(this == obj)
        {
            result = true;
        }
        else if(!(obj instanceof RankingStrategy))
        {
            result = false;
        }
        else
        {
            RankingStrategy that = (RankingStrategy) obj;
            // Only IDs are compared, so two strategies with the same ID but different rankings are
            // equal.
            result = DataUtils.equals(this.getRankingStrategyID(), that.getRankingStrategyID());
        }

        return result;
    }


    @Override
    public int hashCode()
    {
        return DataUtils.hash(getRankingStrategyID());
    }


    @Override
    public String toString()
    {
        // Produces "ID, type code"; for example, ID 4 gives "4, " followed by the code. A null
        // type throws NullPointerException.
        return StringUtils.join(new Object[]{
            Integer.toString(getRankingStrategyID()),
            getRankingStrategyType().getCode() }, ", ");
    }


    @Override
    public int compareTo(Object obj)
    {
        int result;

        if(this == obj)
        {
            result = 0;
        }
        else if(!(obj instanceof RankingStrategy))
        {
            // Any object that is not a strategy sorts before this one.
            result = 1;
        }
        else
        {
            // The result can be 0 for strategies that have different IDs but the same type.
            RankingStrategy that = (RankingStrategy) obj;

            // sorted by type
            result = this.getRankingStrategyType().compareTo(that.getRankingStrategyType());
        }

        return result;
    }
}
