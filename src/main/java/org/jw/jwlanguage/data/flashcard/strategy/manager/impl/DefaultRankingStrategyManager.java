/*
 * Answers ranking and strategy lookups through one process-wide instance that passes every call to
 * the RankingStrategyCache singleton, which loads all strategies on first use. Composite answers,
 * such as the full strategy list, the level-3 strategy and the default ranking, are built from the
 * by-type lookup.
 */
package org.jw.jwlanguage.data.flashcard.strategy.manager.impl;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.impl.FlashcardRanking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.Level3Strategy;
import org.jw.jwlanguage.data.flashcard.strategy.manager.RankingStrategyManager;

public class DefaultRankingStrategyManager
	implements
		RankingStrategyManager
{
	public static RankingStrategyManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private RankingStrategyCache rankingStrategyCache = null;

	private DefaultRankingStrategyManager()
	{
		this.rankingStrategyCache = RankingStrategyCache.getInstance();
	}

	@Override
	public FlashcardRanking getRanking(int rankingID)
	{
		return this.rankingStrategyCache.getRanking(rankingID);
	}

	@Override
	public List<RankingStrategy> getRankingStrategies()
	{
		List<RankingStrategy> strategies = new ArrayList<RankingStrategy>();
		
		// Builds the list in RankingStrategyType declaration order, one entry per constant; a type
		// missing from the cache adds a null entry, since the map lookup returns null.
		for(RankingStrategyType t : RankingStrategyType.values())
		{
			strategies.add(this.getRankingStrategy(t));
		}

		return strategies;
	}

	@Override
	public RankingStrategy getRankingStrategy(int rankingStrategyID)
	{
		return this.rankingStrategyCache.getRankingStrategy(rankingStrategyID);
	}

	@Override
	public RankingStrategy getRankingStrategy(RankingStrategyType rankingStrategyType)
	{
		return this.rankingStrategyCache.getRankingStrategy(rankingStrategyType);
	}

	@Override
	public Level3Strategy getLevel3Strategy()
	{
		// The cast requires the strategy stored under LEVEL_3 to be a Level3Strategy; any other
		// class raises ClassCastException here.
		return (Level3Strategy)this.getRankingStrategy(RankingStrategyType.LEVEL_3);
	}
	
	@Override
	public Ranking getDefaultRanking()
	{
		// Looks up the strategy for whichever type RankingStrategyType.getDefault() names and asks
		// that strategy for its own default ranking.
		return this.getRankingStrategy(RankingStrategyType.getDefault()).getDefaultRanking();
	}

	/**
	 * The holder class delays construction, and so the cache lookup in the constructor, until
	 * getInstance is first called; class initialization creates the instance once.
	 */
	private static class SingletonHolder
	{
		public static final RankingStrategyManager INSTANCE = new DefaultRankingStrategyManager();
	}
}
