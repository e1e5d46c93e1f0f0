/*
 * Sentence text in a primary and a target language, with an id, an order, a shuffled flag and a
 * list of tags. Every field is required at construction, so hashCode and writeToParcel need no
 * null guards. The same fields go into a Parcel in declaration order, and toString yields only the
 * primary-language name.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;
import app.content2.SentenceOrderComparator;

import java.util.List;

/**
 * Immutable sentence record that can be sorted and passed in a Parcel. Ordering and equality are
 * separate. compareTo uses only the two SentencePropertyGetter keys, while equals compares all
 * eight fields, so two sentences can compare as 0 and still be unequal.
 */
public final class Sentence implements Comparable<Sentence>, Parcelable {
    public static final ContentKeyCompanion Companion = new ContentKeyCompanion();
    public static final Parcelable.Creator<Sentence> CREATOR = new ParcelableFactory(14);
    public static final SentenceOrderComparator SORT_ORDER = new SentenceOrderComparator();
    public final String sentenceId;
    public final int order;
    public final boolean shuffled;
    public final String primaryLanguageCode;
    public final String primarySentenceName;
    public final String targetLanguageCode;
    public final String targetSentenceName;
    /**
     * Tags are compared and hashed through the List's own equals and hashCode, so two sentences
     * match only if their tags are equal in the same order; the list reference is stored as given.
     */
    public final List sentenceTags;

    public Sentence(String sentenceId, int order, boolean shuffled, String primaryLanguageCode, String primarySentenceName, String targetLanguageCode, String targetSentenceName, List sentenceTags) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(primarySentenceName, "primarySentenceName");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        Intrinsics.checkNotNullParameter(targetSentenceName, "targetSentenceName");
        Intrinsics.checkNotNullParameter(sentenceTags, "sentenceTags");
        this.sentenceId = sentenceId;
        this.order = order;
        this.shuffled = shuffled;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primarySentenceName = primarySentenceName;
        this.targetLanguageCode = targetLanguageCode;
        this.targetSentenceName = targetSentenceName;
        this.sentenceTags = sentenceTags;
    }

    @Override
    public final int compareTo(Sentence other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy tries SENTENCE_DISPLAY_ORDER first and moves to SENTENCE_SHUFFLED only
        // when the first keys are equal.
        return ComparisonsKt.compareValuesBy(this, other, SentencePropertyGetter.SENTENCE_DISPLAY_ORDER, SentencePropertyGetter.SENTENCE_SHUFFLED);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sentence)) {
            return false;
        }
        Sentence sentence = (Sentence) obj;
        // Fields are checked one by one with early returns, stopping at the first mismatch; the
        // tag list is compared last.
        if (!Intrinsics.areEqual(this.sentenceId, sentence.sentenceId)) {
            return false;
        }
        if (this.order != sentence.order) {
            return false;
        }
        if (this.shuffled != sentence.shuffled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryLanguageCode, sentence.primaryLanguageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primarySentenceName, sentence.primarySentenceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageCode, sentence.targetLanguageCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.targetSentenceName, sentence.targetSentenceName) && Intrinsics.areEqual(this.sentenceTags, sentence.sentenceTags);
    }

    public final int hashCode() {
        // Standard 31-multiplier chain over sentenceId, order, shuffled, both language codes and
        // both names, with the tag list's hash added last; no null checks are needed because the
        // constructor rejects nulls.
        return this.sentenceTags.hashCode() + ((((((((((((this.sentenceId.hashCode() * 31) + Integer.hashCode(this.order)) * 31) + Boolean.hashCode(this.shuffled)) * 31) + this.primaryLanguageCode.hashCode()) * 31) + this.primarySentenceName.hashCode()) * 31) + this.targetLanguageCode.hashCode()) * 31) + this.targetSentenceName.hashCode()) * 31;
    }

    public final String toString() {
        // Only primarySentenceName is returned, so any display or log that relies on toString
        // shows just that name and no ids.
        return this.primarySentenceName;
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sentenceId);
        out.writeInt(this.order);
        // shuffled is stored as int 1 or 0.
        out.writeInt(this.shuffled ? 1 : 0);
        out.writeString(this.primaryLanguageCode);
        out.writeString(this.primarySentenceName);
        out.writeString(this.targetLanguageCode);
        out.writeString(this.targetSentenceName);
        // writeStringList writes the tag count and then each entry as a String, so the list must
        // hold Strings.
        out.writeStringList(this.sentenceTags);
    }
}
