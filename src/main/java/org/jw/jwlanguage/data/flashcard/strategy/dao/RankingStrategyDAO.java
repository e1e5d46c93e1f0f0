/*
 * Loads every ranking strategy, each with its rankings, from storage.
 */
package org.jw.jwlanguage.data.flashcard.strategy.dao;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;

public interface RankingStrategyDAO
{
    public List<RankingStrategy> getAllRankingStrategies();
}
