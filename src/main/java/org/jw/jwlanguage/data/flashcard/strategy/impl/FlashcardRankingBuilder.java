/*
 * Fluent builder that creates one FlashcardRanking up front and fills it through chained with
 * calls.
 */
package org.jw.jwlanguage.data.flashcard.strategy.impl;

public class FlashcardRankingBuilder
{
    private FlashcardRanking flashcardRanking = null;


    private FlashcardRankingBuilder()
    {
        flashcardRanking = new FlashcardRanking();
    }


    /**
     * Each call starts a fresh ranking.
     */
    public static FlashcardRankingBuilder createRanking()
    {
        return new FlashcardRankingBuilder();
    }


    /**
     * Returns the same instance every time, so with calls made after create still change the
     * returned ranking. Fields that were never set keep the FlashcardRanking defaults.
     */
    public FlashcardRanking create()
    {
        return flashcardRanking;
    }


    public FlashcardRankingBuilder withRankingID(int rankingID)
    {
        flashcardRanking.setRankingID(rankingID);
        return this;
    }


    public FlashcardRankingBuilder withRankingStrategyID(int rankingStrategyID)
    {
        flashcardRanking.setRankingStrategyID(rankingStrategyID);
        return this;
    }


    public FlashcardRankingBuilder withRankingValue(int rankingValue)
    {
        flashcardRanking.setRankingValue(rankingValue);
        return this;
    }


    public FlashcardRankingBuilder withLabelKey(String labelKey)
    {
        flashcardRanking.setLabelKey(labelKey);
        return this;
    }
}
