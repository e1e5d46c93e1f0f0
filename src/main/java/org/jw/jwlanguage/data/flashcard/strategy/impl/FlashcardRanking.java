/*
 * Mutable ranking record, filled through FlashcardRankingBuilder because the constructor is
 * package-private. Two rankings are equal when their ranking IDs match, but they sort by ranking
 * value, so equality and ordering use different fields.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.util.DataUtils;

public class FlashcardRanking implements Ranking
{
    /**
     * The IDs stay -1 and the value stays 0 until the builder sets them.
     */
    private int rankingID = -1;
    private int rankingStrategyID = -1;
    private int rankingValue = 0;
    private String labelKey = null;

    FlashcardRanking()
    {
    }


    @Override
    public int getRankingID()
    {
        return rankingID;
    }


    public void setRankingID(int rankingID)
    {
        this.rankingID = rankingID;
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
    public String getLabelKey()
    {
        return labelKey;
    }


    public void setLabelKey(String label)
    {
        this.labelKey = label;
    }


    @Override
    public int getRankingValue()
    {
        return rankingValue;
    }


    public void setRankingValue(int rankingValue)
    {
        this.rankingValue = rankingValue;
    }


    @Override
    public boolean equals(Object obj)
    {
        boolean result;

        if(this == obj)
        {
            result = true;
        }
        else if(!(obj instanceof FlashcardRanking))
        {
            result = false;
        }
        else
        {
            FlashcardRanking that = (FlashcardRanking) obj;
            result = DataUtils.equals(this.getRankingID(), that.getRankingID());
        }

        return result;
    }


    @Override
    public int hashCode()
    {
        return DataUtils.hash(getRankingID());
    }


    @Override
    public String toString()
    {
        // Joins the ID, label key and value with ", ". StringUtils.join turns a null label key
        // into an empty string, so ID 7 with no key and value 2 gives "7, , 2".
        return StringUtils.join(new Object[]{
            Integer.toString(getRankingID()),
            getLabelKey(),
            Integer.toString(getRankingValue()) }, ", ");
    }


    @Override
    public int compareTo(Object obj)
    {
        int result;

        if(this == obj)
        {
            result = 0;
        }
        else if(!(obj instanceof Ranking))
        {
            result = 1;
        }
        else
        {
            // For example, value 1 against value 3 gives a negative result, so value 1 comes
            // first.
            Ranking that = (Ranking) obj;

            // sorted by ranking value
            result = Integer.valueOf(this.getRankingValue()).compareTo(that.getRankingValue());
        }

        return result;
    }
}
