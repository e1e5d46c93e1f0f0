/*
 * Holds every ranking strategy and its flashcard rankings in memory, filled from
 * DefaultRankingStrategyDAO the first time any lookup runs. Each public getter calls ensureCache
 * before reading, and the fill runs under the instance lock, so concurrent first calls cannot both
 * fill the maps. Strategies are indexed both by type and by ID, rankings by their own ID and
 * grouped by strategy ID.
 */
package org.jw.jwlanguage.data.flashcard.strategy.manager.impl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.dao.impl.DefaultRankingStrategyDAO;
import org.jw.jwlanguage.data.flashcard.strategy.impl.FlashcardRanking;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class RankingStrategyCache
{
	public static RankingStrategyCache getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private Map<RankingStrategyType, RankingStrategy> strategiesByType = new TreeMap<RankingStrategyType, RankingStrategy>();

	private Map<Integer, RankingStrategy> strategiesByID = new TreeMap<Integer, RankingStrategy>();

	private Map<Integer, FlashcardRanking> rankingsByID = new TreeMap<Integer, FlashcardRanking>();

	private Map<Integer, LinkedList<FlashcardRanking>> rankingsByStrategyID = new TreeMap<Integer, LinkedList<FlashcardRanking>>();

	private RankingStrategyCache()
	{
	}

	/**
	 * Loads only while the by-type map lacks an entry for some RankingStrategyType constant, so
	 * after a complete load each later call costs one size check under the lock.
	 */
	private void ensureCache()
	{
		synchronized(this)
		{
			if(this.strategiesByType.size() != RankingStrategyType.values().length)
            {
				List<RankingStrategy> allStrategies =
					DefaultRankingStrategyDAO.getInstance().getAllRankingStrategies();

				// A strategy count that differs from the number of enum constants is reported
				// through JWLExceptionUtils, and the loop below still indexes whatever the DAO
				// returned.
				if(allStrategies.isEmpty() || allStrategies.size() != RankingStrategyType.values().length)
					JWLExceptionUtils.handle(new Exception("Only found " + allStrategies.size() + " ranking strategies!"));

				for(RankingStrategy s : allStrategies)
                {
					this.strategiesByType.put(s.getRankingStrategyType(), s);
					this.strategiesByID.put(s.getRankingStrategyID(), s);

					for(Ranking r : s.getRankings())
                    {
						// Only FlashcardRanking instances are indexed; any other Ranking
						// implementation is passed over by the continue.
						if(r instanceof FlashcardRanking)
							this.rankingsByID.put(((FlashcardRanking)r).getRankingID(), (FlashcardRanking)r);
						else
							continue;

						FlashcardRanking fr = (FlashcardRanking)r;

						// Groups by the ranking's own strategy ID, creating the list the first
						// time that ID is seen; each list keeps the order getRankings returned.
						LinkedList<FlashcardRanking> strategyRankings =
							this.rankingsByStrategyID.get(fr.getRankingStrategyID());

						if(strategyRankings == null)
                        {
							strategyRankings = new LinkedList<FlashcardRanking>();
							this.rankingsByStrategyID.put(fr.getRankingStrategyID(), strategyRankings);
						}

						strategyRankings.add(fr);
					}
				}
			}
		}
	}

	public FlashcardRanking getRanking(int rankingID)
	{
		this.ensureCache();
		return this.rankingsByID.get(rankingID);
	}

	public RankingStrategy getRankingStrategy(int rankingStrategyID)
	{
		this.ensureCache();
		return this.strategiesByID.get(rankingStrategyID);
	}

	public RankingStrategy getRankingStrategy(RankingStrategyType rankingStrategyType)
	{
		this.ensureCache();
		return this.strategiesByType.get(rankingStrategyType);
	}

	private static class SingletonHolder
	{
		public static final RankingStrategyCache INSTANCE = new RankingStrategyCache();
	}
}
