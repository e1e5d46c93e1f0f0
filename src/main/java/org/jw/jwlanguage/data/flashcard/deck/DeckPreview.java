/*
 * Summary of a deck's id, label, language codes, phrase count and ranking percentages, comparable
 * so previews can be sorted.
 */
package org.jw.jwlanguage.data.flashcard.deck;

import java.util.Map;

import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;

public interface DeckPreview extends Comparable<DeckPreview>
{
    public int getDeckID();

    public String getLabel();

    public String getFormattedPhraseCount();

    public String getPrimaryLanguageCode();
    
    public String getTargetLanguageCode();

    Map<RankingValue, String> getFormattedCardRankingPercentages();
}
