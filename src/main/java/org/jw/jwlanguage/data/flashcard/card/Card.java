/*
 * Describes a flashcard that belongs to a deck and points at a publication element, with an
 * inverse flag, separate list and shuffle sort positions that can be changed, and a ranking that
 * can be read or replaced.
 */
package org.jw.jwlanguage.data.flashcard.card;

import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

public interface Card extends Comparable<Card> {

    int getCardID();

    int getDeckID();

    PublicationElementView getPublicationElementView();

    boolean isInverse();

    int getSortOrderList();

    void setSortOrderList(int sortOrder);

    int getSortOrderShuffle();

    void setSortOrderShuffle(int sortOrder);

    Ranking getRanking();

    void setRanking(Ranking ranking);

    RankingValue getRankingValue();

}
