/*
 * Holds a deck's metadata plus its cards, kept both as an ordered LinkedList and as a TreeMap from
 * cardId to card. setCards is the method here that fills both together, so code that edits cards
 * directly leaves cardsByID out of step. The lookups walk the list in order and return either the
 * first match or a new filtered list. Ordering uses label, createdDate and the two language codes
 * through SortKeySelector, and equals and hashCode ignore the cards entirely.
 */
package app.deck;

import kotlin.comparisons.ComparisonsKt;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

import app.content2.LessonElement;
import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class Deck implements Comparable
{
	public static final DeckCompanion Companion;
	/**
	 * Natural order, which delegates to compareTo below.
	 */
	public static final Comparator DECK_SORT_KEYS;
	public final int deckId;
	public final String label;
	public final boolean autoAddInverseCard;
	/**
	 * Both language codes are mutable and take part in equals, hashCode and compareTo, so changing
	 * one changes how a deck compares and hashes.
	 */
	public String languageCodePrimary;
	public String languageCodeTarget;
	public final String createdDate;
	public final boolean temporary;
	public final boolean isPictureBook;
	public final LinkedList cards;
	public final TreeMap cardsByID;
	
	static
	{
		Companion = new DeckCompanion();
		DECK_SORT_KEYS = ComparisonsKt.naturalOrder();
	}
	
	public Deck(final int deckId, final String label, final boolean autoAddInverseCard, final String languageCodePrimary, final String languageCodeTarget, final String createdDate, final boolean temporary, final boolean isPictureBook) {
		this.deckId = deckId;
		this.label = label;
		this.autoAddInverseCard = autoAddInverseCard;
		this.languageCodePrimary = languageCodePrimary;
		this.languageCodeTarget = languageCodeTarget;
		this.createdDate = createdDate;
		this.temporary = temporary;
		this.isPictureBook = isPictureBook;
		this.cards = new LinkedList();
		this.cardsByID = new TreeMap();
	}
	
	// First card whose element has the given id and this deck's primary language.
	public final Card findCard(final String elementId) {
		// Returns null when no card matches. A card with no element matches only when both
		// elementId and languageCodePrimary are null, because null then stands for both compared
		// values.
		final Iterator<Object> iterator = this.cards.iterator();
		while (true) {
			final boolean hasNext = iterator.hasNext();
			Object next = null;
			if (hasNext) {
				final Object next2 = iterator.next();
				final LessonElement element = ((Card)next2).element;
				if (!Intrinsics.areEqual((element == null) ? null : element.elementId, elementId)) {
					continue;
				}
				final LessonElement element2 = ((Card)next2).element;
				if (element2 != null) {
					next = element2.primaryLanguageCode;
				}
				if (!Intrinsics.areEqual(next, this.languageCodePrimary)) {
					continue;
				}
				next = next2;
			}
			return (Card)next;
		}
	}
	
	@Override
	public int compareTo(final Object o) {
		final Deck deck = (Deck)o;
		Intrinsics.checkNotNullParameter(deck, "other");
		// compareValues sorts a null label, date or code before any non-null one. Decks that tie
		// on all four keys compare as 0 even when their deckId differs.
		return ComparisonsKt.compareValuesBy(this, deck, SortKeySelector.DECK_LABEL_KEY, SortKeySelector.DECK_CREATED_DATE_KEY, SortKeySelector.DECK_LANGUAGE_PRIMARY_KEY, SortKeySelector.DECK_LANGUAGE_TARGET_KEY);
	}
	
	/**
	 * Returns the first inverse card whose element has the same elementId as the given card's
	 * element, or null if there is none. Non-inverse cards are skipped before their element is
	 * read. The given card's element, and the element of each inverse card reached, must be
	 * non-null or reading elementId throws NullPointerException. If the given card is itself
	 * inverse and in this deck, it can be returned.
	 */
	public final Card findInverseCard(final Card card) {
		final Iterator<Object> iterator = this.cards.iterator();
		while (true) {
			Object next;
			if (iterator.hasNext()) {
				next = iterator.next();
				if (!((Card)next).inverse || !Intrinsics.areEqual(((Card)next).element.elementId, card.element.elementId)) {
					continue;
				}
			}
			else {
				next = null;
			}
			return (Card)next;
		}
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Deck)) {
			return false;
		}
		final Deck deck = (Deck)o;
		// cards and cardsByID are not compared, so two decks with the same metadata are equal
		// whatever cards they hold.
		return this.deckId == deck.deckId && Intrinsics.areEqual(this.label, deck.label) && this.autoAddInverseCard == deck.autoAddInverseCard && Intrinsics.areEqual(this.languageCodePrimary, deck.languageCodePrimary) && Intrinsics.areEqual(this.languageCodeTarget, deck.languageCodeTarget) && Intrinsics.areEqual(this.createdDate, deck.createdDate) && this.temporary == deck.temporary && this.isPictureBook == deck.isPictureBook;
	}
	
	/**
	 * Returns a new list in deck order; editing it does not change the deck.
	 */
	public final LinkedList getNonInverseCards() {
		final Iterable iterable = this.cards;
		final LinkedList list = new LinkedList();
		for (final Object next : iterable) {
			final Card card = (Card)next;
			if (!card.inverse) {
				list.add(next);
			}
		}
		return list;
	}
	
	@Override
	public int hashCode() {
		// Uses the same fields as equals, folded with 31 at each step; null strings contribute 0.
		int hashCode = Integer.hashCode(this.deckId);
		final String label = this.label;
		int hashCode2 = 0;
		int hashCode3;
		if (label == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = label.hashCode();
		}
		final int b = (((hashCode * 31 + hashCode3) * 31) + Boolean.hashCode(this.autoAddInverseCard)) * 31;
		final String languageCodePrimary = this.languageCodePrimary;
		if (languageCodePrimary == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = languageCodePrimary.hashCode();
		}
		final int n = (b + hashCode3) * 31;
		final String languageCodeTarget = this.languageCodeTarget;
		if (languageCodeTarget == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = languageCodeTarget.hashCode();
		}
		final int n2 = (n + hashCode3) * 31;
		final String createdDate = this.createdDate;
		if (createdDate == null) {
			hashCode = hashCode2;
		}
		else {
			hashCode = createdDate.hashCode();
		}
		return Boolean.hashCode(this.isPictureBook) + (((n2 + hashCode) * 31) + Boolean.hashCode(this.temporary)) * 31;
	}
	
	public final void setCards(final LinkedList list) {
		// Both collections are cleared first, so no card from an earlier call survives. The
		// caller's list contents are copied in; the list object itself is not kept.
		this.cards.clear();
		this.cards.addAll(list);
		this.cardsByID.clear();
		final Iterator iterator = this.cards.iterator();
		while (iterator.hasNext()) {
			final Card card = (Card)iterator.next();
			// cardId is boxed to an Integer key. When cards share an id, the map keeps only the
			// last one while the list keeps all of them.
			this.cardsByID.put(card.cardId, card);
		}
	}
	
	@Override
	public String toString() {
		final String string = "deckID=" + this.deckId;
		final String string2 = "label=" + this.label;
		final String string3 = "isPictureBook=" + this.isPictureBook;
		final String string4 = "temporary=" + this.temporary;
		final String string5 = "createdDate=" + this.createdDate;
		final String string6 = "autoAddInverseCard=" + this.autoAddInverseCard;
		final String v = "languageCodePrimary=" + this.languageCodePrimary;
		final String v2 = "languageCodeTarget=" + this.languageCodeTarget;
		final LinkedList<String> list = new LinkedList<String>();
		final Iterator iterator = this.cards.iterator();
		while (iterator.hasNext()) {
			final LessonElement element = ((Card)iterator.next()).element;
			String primaryTextContent;
			// Cards without an element or text are listed as "<No Element>", so the list always
			// has one label per card.
			if (element == null || (primaryTextContent = element.primaryTextContent) == null) {
				primaryTextContent = "<No Element>";
			}
			list.add(primaryTextContent);
		}
		String join;
		if (list.isEmpty()) {
			join = "";
		}
		else {
			join = String.join(", ", list.toArray(new String[0]));
			Intrinsics.checkNotNullExpressionValue(join, "join(...)");
		}
		// Example: "deckID=3, label=Food, isPictureBook=false, ..., formattedCardLabels=apple,
		// pear". An empty deck ends with "formattedCardLabels=".
		final String h = String.join(", ", new String[] { string, string2, string3, string4, string5, string6, v, v2, "formattedCardLabels=".concat(join) });
		Intrinsics.checkNotNullExpressionValue(h, "join(...)");
		return h;
	}
}
