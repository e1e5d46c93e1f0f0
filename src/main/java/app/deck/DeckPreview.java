/*
 * Summarizes one deck for display: ids, language codes, label, date, a picture-book flag, a
 * preformatted count and a score. Readiness is the one value not passed in; isReady asks
 * FlashcardRepository through Koin. Ordering is by label only, while equality covers all eight
 * constructor values.
 */
package app.deck;

import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DeckPreview implements Comparable
{
	public static final DeckPreviewCompanion Companion;
	public final int deckId;
	public final String primaryLanguageCode;
	public final String targetLanguageCode;
	public final String label;
	public final String createdDate;
	public final boolean isPictureBook;
	public final String formattedPhraseCount;
	public final int scorePercentage;
	public final Lazy lazyReady;
	
	static {
		Companion = new DeckPreviewCompanion();
	}
	
	public DeckPreview(final int deckId, final String primaryLanguageCode, final String targetLanguageCode, final String label, final String createdDate, final boolean isPictureBook, final String formattedPhraseCount, final int scorePercentage) {
		// checkNotNullParameter throws NullPointerException on null, so hashCode can call hashCode
		// on these four strings without guards. formattedPhraseCount is not checked and may be
		// null.
		Intrinsics.checkNotNullParameter((Object)primaryLanguageCode, "primaryLanguageCode");
		Intrinsics.checkNotNullParameter((Object)targetLanguageCode, "targetLanguageCode");
		Intrinsics.checkNotNullParameter((Object)label, "label");
		Intrinsics.checkNotNullParameter((Object)createdDate, "createdDate");
		this.deckId = deckId;
		this.primaryLanguageCode = primaryLanguageCode;
		this.targetLanguageCode = targetLanguageCode;
		this.label = label;
		this.createdDate = createdDate;
		this.isPictureBook = isPictureBook;
		this.formattedPhraseCount = formattedPhraseCount;
		this.scorePercentage = scorePercentage;
		// The lazy value is built after every field is assigned and is evaluated only on the first
		// isReady call, then cached; it takes no part in equals, hashCode or toString.
		// Text only: a preview does not know which activity (and so whether audio) is asked for.
		this.lazyReady = LazyKt.lazy(() -> ((app.content3.FlashcardRepository) org.koin.java.KoinJavaComponent.get(app.content3.FlashcardRepository.class)).isDeckReady(Integer.valueOf(this.deckId), false));
	}
	
	/**
	 * The first call needs FlashcardRepository registered in Koin, and any failure there surfaces
	 * from this call rather than from the constructor. Kotlin's lazy is synchronized by default,
	 * so concurrent first calls share one evaluation.
	 */
	public final boolean isReady() {
		return ((Boolean)this.lazyReady.getValue()).booleanValue();
	}
	
	@Override
	public int compareTo(final Object o) {
		final DeckPreview deckPreview = (DeckPreview)o;
		Intrinsics.checkNotNullParameter((Object)deckPreview, "other");
		// Different decks with the same label compare as 0 here even though equals is false.
		return ComparisonsKt.compareValues(this.label, deckPreview.label);
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DeckPreview)) {
			return false;
		}
		final DeckPreview deckPreview = (DeckPreview)o;
		return this.deckId == deckPreview.deckId && Intrinsics.areEqual((Object)this.primaryLanguageCode, (Object)deckPreview.primaryLanguageCode) && Intrinsics.areEqual((Object)this.targetLanguageCode, (Object)deckPreview.targetLanguageCode) && Intrinsics.areEqual((Object)this.label, (Object)deckPreview.label) && Intrinsics.areEqual((Object)this.createdDate, (Object)deckPreview.createdDate) && this.isPictureBook == deckPreview.isPictureBook && Intrinsics.areEqual((Object)this.formattedPhraseCount, (Object)deckPreview.formattedPhraseCount) && this.scorePercentage == deckPreview.scorePercentage;
	}
	
	@Override
	public int hashCode() {
		// formattedPhraseCount is the only field hashed with a null guard.
		return ((((((((((((Integer.hashCode(this.deckId) * 31) + this.primaryLanguageCode.hashCode()) * 31) + this.targetLanguageCode.hashCode()) * 31) + this.label.hashCode()) * 31) + this.createdDate.hashCode()) * 31) + Boolean.hashCode(this.isPictureBook)) * 31) + (this.formattedPhraseCount == null ? 0 : this.formattedPhraseCount.hashCode())) * 31 + Integer.hashCode(this.scorePercentage);
	}
	
	@Override
	public String toString() {
		// Example: "DeckPreview(deckID=4, primaryLanguageCode=en, ..., formattedPhraseCount=12
		// phrases, scorePercentage=80)".
		final StringBuilder sb = new StringBuilder("DeckPreview(deckID=");
		sb.append(this.deckId);
		sb.append(", primaryLanguageCode=");
		sb.append(this.primaryLanguageCode);
		sb.append(", targetLanguageCode=");
		sb.append(this.targetLanguageCode);
		sb.append(", label=");
		sb.append(this.label);
		sb.append(", createdDate=");
		sb.append(this.createdDate);
		sb.append(", isPictureBook=");
		sb.append(this.isPictureBook);
		sb.append(", formattedPhraseCount=");
		sb.append(this.formattedPhraseCount);
		sb.append(", scorePercentage=");
		return sb.append(this.scorePercentage).append(")").toString();
	}
}
