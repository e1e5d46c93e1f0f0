/*
 * Contract for an ordered set of rankings that moves a card up or down between them, looks a
 * ranking up by its value and resets a card to a default ranking.
 */
package org.jw.jwlanguage.data.flashcard.strategy;

import java.util.LinkedList;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.card.Card;

public interface RankingStrategy extends Comparable
{
    public int getRankingStrategyID();

    public RankingStrategyType getRankingStrategyType();

    public LinkedList<Ranking> getRankings();

    public Ranking getRankingByValue(int rankingValue);

    public void promoteCard(Card card);

    public void demoteCard(Card card);

    public Ranking getDefaultRanking();

    public void restoreDefaultRanking(Card card);
}
