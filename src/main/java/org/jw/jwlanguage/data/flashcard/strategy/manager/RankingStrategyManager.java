/*
 * Declares lookup of flashcard rankings and ranking strategies by ID or by type, plus the level-3
 * strategy and a default ranking; DefaultRankingStrategyManager answers these from a shared
 * in-memory cache.
 */
package org.jw.jwlanguage.data.flashcard.strategy.manager;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.impl.FlashcardRanking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.Level3Strategy;

public interface RankingStrategyManager
{
	FlashcardRanking getRanking(int rankingID);

	List<RankingStrategy> getRankingStrategies();

	RankingStrategy getRankingStrategy(int rankingStrategyID);

	RankingStrategy getRankingStrategy(RankingStrategyType rankingStrategyType);

	Level3Strategy getLevel3Strategy();

	Ranking getDefaultRanking();
}
