/*
 * Holds one study card: its card and deck ids, two sort positions, an inverse flag, three texts
 * and an optional lesson element. equals and hashCode cover all nine fields, while compareTo reads
 * only the four keys that SortKeySelector returns, so the two can disagree. A card is written to a
 * Parcel by writeToParcel and rebuilt through CREATOR, a ParcelCreator of kind 0 that reads the
 * fields back in the same order.
 */
package app.deck;

import kotlin.collections.ArraysKt;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.content2.LessonElement;
import kotlin.jvm.internal.Intrinsics;

/**
 * Natural order compares deckId, then sortOrderList, then inverse, then element; later keys are
 * read only when earlier ones tie.
 */
public final class Card implements Comparable, Parcelable
{
	public static final CardCompanion Companion;
	/**
	 * Kind 0 selects the Card branch of both createFromParcel and newArray in ParcelCreator.
	 */
	public static final Parcelable.Creator<Card> CREATOR;
	public final int cardId;
	public final int deckId;
	/**
	 * sortOrderList and sortOrderShuffle are the only mutable fields, and both take part in equals
	 * and hashCode. Changing one while the card is held in a hash-based set or used as a map key
	 * leaves the card in the wrong bucket.
	 */
	public int sortOrderList;
	public int sortOrderShuffle;
	public final boolean inverse;
	public final String primaryText;
	public final String targetText;
	public final String secondaryText;
	public final LessonElement element;
	
	static
	{
		Companion = new CardCompanion();
		CREATOR = new ParcelCreator(0);
	}
	
	public Card(final int cardId, final int deckId, final int sortOrderList, final int sortOrderShuffle, final boolean inverse, final String primaryText, final String targetText, final String secondaryText, final LessonElement element) {
		this.cardId = cardId;
		this.deckId = deckId;
		this.sortOrderList = sortOrderList;
		this.sortOrderShuffle = sortOrderShuffle;
		this.inverse = inverse;
		this.primaryText = primaryText;
		this.targetText = targetText;
		this.secondaryText = secondaryText;
		this.element = element;
	}
	
	// Bit 4 of the mask defaults sortOrderList to -1, bit 8 defaults sortOrderShuffle to -1.
	public Card(final int deckId, final int sortOrderList, final int sortOrderShuffle, final String primaryText, final String targetText, final String secondaryText, final LessonElement element, final int defaultsMask) {
		// cardId is always -1 and inverse always false here. Example: mask 12 (bits 4 and 8) turns
		// both sort orders into -1, mask 4 turns only sortOrderList into -1, and mask 0 keeps both
		// arguments.
		this(-1, deckId, (defaultsMask & 4) != 0 ? -1 : sortOrderList, (defaultsMask & 8) != 0 ? -1 : sortOrderShuffle, false, primaryText, targetText, secondaryText, element);
	}
	
	@Override
	public int compareTo(final Object o) {
		// The cast throws ClassCastException for a non-Card. compareValues puts null before
		// non-null and false before true. A result of 0 does not mean equals is true, because
		// cardId, sortOrderShuffle and the texts are never compared.
		final Card card = (Card)o;
		Intrinsics.checkNotNullParameter(card, "other");
		return ComparisonsKt.compareValuesBy(this, card, SortKeySelector.CARD_ORDINAL_KEY, SortKeySelector.CARD_SORT_LIST_KEY, SortKeySelector.CARD_INVERSE_KEY, SortKeySelector.CARD_ELEMENT_KEY);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Card)) {
			return false;
		}
		final Card card = (Card)o;
		return this.cardId == card.cardId && this.deckId == card.deckId && this.sortOrderList == card.sortOrderList && this.sortOrderShuffle == card.sortOrderShuffle && this.inverse == card.inverse && Intrinsics.areEqual(this.primaryText, card.primaryText) && Intrinsics.areEqual(this.targetText, card.targetText) && Intrinsics.areEqual(this.secondaryText, card.secondaryText) && Intrinsics.areEqual(this.element, card.element);
	}
	
	@Override
	public int hashCode() {
		// This folds the fields in the same order as equals, multiplying by 31 at each step. Null
		// strings and a null element each contribute 0.
		final int b = ((((((Integer.hashCode(this.cardId) * 31) + Integer.hashCode(this.deckId)) * 31) + Integer.hashCode(this.sortOrderList)) * 31) + Integer.hashCode(this.sortOrderShuffle)) * 31;
		final String primaryText = this.primaryText;
		int hashCode = 0;
		int hashCode3;
		final int hashCode2 = hashCode3 = (((b) + Boolean.hashCode(this.inverse)) * 31 + ((primaryText == null) ? 0 : primaryText.hashCode())) * 31;
		final String targetText = this.targetText;
		if (targetText == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = targetText.hashCode();
		}
		final int n = (hashCode2 + hashCode3) * 31;
		final String secondaryText = this.secondaryText;
		if (secondaryText == null) {
			hashCode3 = hashCode;
		}
		else {
			hashCode3 = secondaryText.hashCode();
		}
		final int n2 = (n + hashCode3) * 31;
		final LessonElement element = this.element;
		if (element == null) {
			hashCode3 = hashCode;
		}
		else {
			hashCode3 = element.hashCode();
		}
		return n2 + hashCode3;
	}
	
	@Override
	public String toString() {
		final String string = "cardID=" + this.cardId;
		final String i = "sortOrderList=" + this.sortOrderList;
		final String i2 = "sortOrderShuffle=" + this.sortOrderShuffle;
		final LessonElement element = this.element;
		String primaryTextContent;
		// A missing element and a missing text both fall back to the same placeholder. Example
		// output: "cardID=7, sortOrderList=2, sortOrderShuffle=-1, text=<No Element>, inverse=N".
		if (element == null || (primaryTextContent = element.primaryTextContent) == null) {
			primaryTextContent = "<No Element>";
		}
		// A limit of -1 means no truncation, so "..." is never appended.
		return ArraysKt.joinToString(new Object[] { string, i, i2, "text=".concat(primaryTextContent), "inverse=".concat(this.inverse ? "Y" : "N") }, ", ", "", "", -1, "...", null);
	}
	
	@Override
	public void writeToParcel(final Parcel parcel, final int n) {
		Intrinsics.checkNotNullParameter(parcel, "out");
		// This order must match ParcelCreator kind 0 exactly: four ints, inverse as 1 or 0, three
		// strings, then an element presence flag.
		parcel.writeInt(this.cardId);
		parcel.writeInt(this.deckId);
		parcel.writeInt(this.sortOrderList);
		parcel.writeInt(this.sortOrderShuffle);
		parcel.writeInt(this.inverse ? 1 : 0);
		parcel.writeString(this.primaryText);
		parcel.writeString(this.targetText);
		parcel.writeString(this.secondaryText);
		final LessonElement element = this.element;
		// The reader uses the 0/1 flag to decide whether an element follows. A null element writes
		// only the flag.
		if (element == null) {
			parcel.writeInt(0);
		}
		else {
			parcel.writeInt(1);
			element.writeToParcel(parcel, n);
		}
	}
}
