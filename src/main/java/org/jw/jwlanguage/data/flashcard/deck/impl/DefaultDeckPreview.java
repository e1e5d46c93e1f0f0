/*
 * Holds a fixed summary of a deck for display: ID, language codes, label, a formatted phrase count
 * and formatted ranking percentages, all set once through create. Equality and hashing use the
 * deck ID alone, while ordering uses the label, so previews sort alphabetically but are matched by
 * ID.
 */
package org.jw.jwlanguage.data.flashcard.deck.impl;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.util.DataUtils;

public class DefaultDeckPreview implements DeckPreview {

	private int deckID;
	private String primaryLanguageCode;
	private String targetLanguageCode;
	private String label;
	private String formattedPhraseCount;
	/**
	 * Stored as the reference passed to create, so later changes to that map show through here.
	 */
	private Map<RankingValue, String> formattedCardRankingPercentages;
	
	/**
	 * The only way to build a preview, since the constructor is private; with no setters, the
	 * fields stay as given.
	 */
	public static DefaultDeckPreview create(int deckID, String primaryLanguageCode, String targetLanguageCode, String label, String formattedPhraseCount, Map<RankingValue, String> formattedCardRankingPercentages) {
		return new DefaultDeckPreview(deckID, primaryLanguageCode, targetLanguageCode, label, formattedPhraseCount, formattedCardRankingPercentages);
	}
	
	private DefaultDeckPreview(int deckID, String primaryLanguageCode, String targetLanguageCode, String label, String formattedPhraseCount, Map<RankingValue, String> formattedCardRankingPercentages) {
		this.deckID = deckID;
		this.primaryLanguageCode = primaryLanguageCode;
		this.targetLanguageCode = targetLanguageCode;
		this.label = label;
		this.formattedPhraseCount = formattedPhraseCount;
		this.formattedCardRankingPercentages = formattedCardRankingPercentages;
	}
	
	/**
	 * Matches any DeckPreview with the same deck ID, whatever its label or figures.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		else if (!(obj instanceof DeckPreview)) {
			return false;
		}

		DeckPreview that = (DeckPreview)obj;
		return
			DataUtils.equals(this.getDeckID(), that.getDeckID());			
	}

	@Override
	public int hashCode() {
		return DataUtils.hash(this.getDeckID());
	}

	/**
	 * The percentages map prints through its own toString.
	 */
	public String toString() {
		return StringUtils.join(new Object[]{
				Integer.toString(this.getDeckID()),
				this.getPrimaryLanguageCode(),
				this.getTargetLanguageCode(), 
				this.getLabel(),
				this.getFormattedPhraseCount(),
				this.getFormattedCardRankingPercentages()
			}, ", ");
	}
	
	/**
	 * Sorts by label; a null argument sorts before this preview.
	 */
	public int compareTo(DeckPreview o) {
		return this == o ? 0 : (o == null ? 1 : getLabel().compareTo(o.getLabel()));
	}
	
	public int getDeckID() {
		return this.deckID;
	}

	public String getPrimaryLanguageCode() {
		return primaryLanguageCode;
	}

	public String getTargetLanguageCode() {
		return targetLanguageCode;
	}

	public String getLabel() {
		return label;
	}

	public String getFormattedPhraseCount() {
		return formattedPhraseCount;
	}

	public Map<RankingValue, String> getFormattedCardRankingPercentages() {
		return formattedCardRankingPercentages;
	}

}
