package org.jw.jwlanguage.data.flashcard.strategy.impl;

import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;

/**
 * Moves a card one step along the ordered rankings list, where index 0 is the lowest ranking.
 */
public abstract class AbstractLinearRankingStrategy extends AbstractRankingStrategy
{
    AbstractLinearRankingStrategy()
    {
    }


    @Override
    public void promoteCard(Card card)
    {
        // don't do anything if the card is already at the highest ranking
        if(!getRankings().getLast().equals(card.getRanking()))
        {
            if(card.getRanking() == null)
            {
                // an unranked card starts at the first ranking
                card.setRanking(getRankings().getFirst());
            }
            else
            {
                Ranking currentLevel = card.getRanking();
                // Index + 1 cannot pass the end because the last ranking was excluded above.
                // Example: with values 1, 2, 3, a card at 2 moves to 3.
                Ranking nextLevel = getRankings().get(getRankings().indexOf(currentLevel) + 1);
                card.setRanking(nextLevel);
            }
        }
    }


    @Override
    public void demoteCard(Card card)
    {
        // don't do anything if the card is already at the lowest ranking
        if(!getRankings().getFirst().equals(card.getRanking()))
        {
            if(card.getRanking() == null)
            {
                // an unranked card starts at the first ranking
                card.setRanking(getRankings().getFirst());
            }
            else
            {
                Ranking currentLevel = card.getRanking();
                // Index - 1 stays at 0 or above because the first ranking was excluded above. A
                // null ranking passes that check and is given the first ranking.
                Ranking nextLevel = getRankings().get(getRankings().indexOf(currentLevel) - 1);
                card.setRanking(nextLevel);
            }
        }
    }
}
