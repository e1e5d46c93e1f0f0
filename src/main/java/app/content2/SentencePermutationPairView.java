/*
 * Pairs one sentence permutation at given coordinates in a primary and a target language, with an
 * optional romanized form. Every field except romanizedPermutation is required. A display string
 * joining the target, romanized and primary texts is built lazily on first use and kept outside
 * equals, hashCode and the Parcel. Sorting uses three SentencePropertyGetter keys in turn;
 * equality uses all seven stored fields.
 */
package app.content2;

import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class SentencePermutationPairView implements Comparable<SentencePermutationPairView>, Parcelable {
    /**
     * Unparcelling goes through ParcelableFactory with selector 16; the values must come back in
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SentencePermutationPairView> CREATOR = new ParcelableFactory(16);
    public final String sentenceId;
    public final String coordinates;
    public final String primaryLanguageCode;
    public final String primaryPermutation;
    public final String targetLanguageCode;
    public final String targetPermutation;
    public final String romanizedPermutation;
    /**
     * Computed once on first getValue and then reused; since the constructor sets it up, an
     * unparcelled copy rebuilds it from its own fields.
     */
    public final Lazy displayText;

    public SentencePermutationPairView(String sentenceId, String coordinates, String primaryLanguageCode, String primaryPermutation, String targetLanguageCode, String targetPermutation, String romanizedPermutation) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(primaryPermutation, "primaryPermutation");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        Intrinsics.checkNotNullParameter(targetPermutation, "targetPermutation");
        this.sentenceId = sentenceId;
        this.coordinates = coordinates;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primaryPermutation = primaryPermutation;
        this.targetLanguageCode = targetLanguageCode;
        this.targetPermutation = targetPermutation;
        this.romanizedPermutation = romanizedPermutation;
        // listOfNotNull drops a null romanizedPermutation, then the rest are joined with newlines,
        // no prefix or suffix and no limit. Example: target "A", romanized null, primary "B" gives
        // "A\nB"; with romanized "a" it gives "A\na\nB".
        this.displayText = LazyKt.lazy(() -> kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOfNotNull(new String[]{this.targetPermutation, this.romanizedPermutation, this.primaryPermutation}), "\n", "", "", -1, "...", null));
    }

    @Override
    public final int compareTo(SentencePermutationPairView other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compared by PERMUTATION_PAIR_COORDINATES, then PERMUTATION_PAIR_PRIMARY, then
        // PERMUTATION_PAIR_TARGET, each consulted only when the keys before it tie.
        return ComparisonsKt.compareValuesBy(this, other, SentencePropertyGetter.PERMUTATION_PAIR_COORDINATES, SentencePropertyGetter.PERMUTATION_PAIR_PRIMARY, SentencePropertyGetter.PERMUTATION_PAIR_TARGET);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentencePermutationPairView)) {
            return false;
        }
        SentencePermutationPairView sentencePermutationPairView = (SentencePermutationPairView) obj;
        // romanizedPermutation goes through areEqual so two nulls match; displayText is not
        // compared, since it derives from the stored fields.
        return Intrinsics.areEqual(this.sentenceId, sentencePermutationPairView.sentenceId) && Intrinsics.areEqual(this.coordinates, sentencePermutationPairView.coordinates) && Intrinsics.areEqual(this.primaryLanguageCode, sentencePermutationPairView.primaryLanguageCode) && Intrinsics.areEqual(this.primaryPermutation, sentencePermutationPairView.primaryPermutation) && Intrinsics.areEqual(this.targetLanguageCode, sentencePermutationPairView.targetLanguageCode) && Intrinsics.areEqual(this.targetPermutation, sentencePermutationPairView.targetPermutation) && Intrinsics.areEqual(this.romanizedPermutation, sentencePermutationPairView.romanizedPermutation);
    }

    public final int hashCode() {
        // Six required Strings feed the 31-multiplier chain without null checks; only
        // romanizedPermutation, added last, can contribute 0 for null.
        int targetPermutationHash = ((((((((((this.sentenceId.hashCode() * 31) + this.coordinates.hashCode()) * 31) + this.primaryLanguageCode.hashCode()) * 31) + this.primaryPermutation.hashCode()) * 31) + this.targetLanguageCode.hashCode()) * 31) + this.targetPermutation.hashCode()) * 31;
        String romanizedPermutation = this.romanizedPermutation;
        return targetPermutationHash + (romanizedPermutation == null ? 0 : romanizedPermutation.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SentencePermutationPairView(sentenceId=");
        builder.append(this.sentenceId);
        builder.append(", coordinates=");
        builder.append(this.coordinates);
        builder.append(", primaryLanguageCode=");
        builder.append(this.primaryLanguageCode);
        builder.append(", primaryPermutation=");
        builder.append(this.primaryPermutation);
        builder.append(", targetLanguageCode=");
        builder.append(this.targetLanguageCode);
        builder.append(", targetPermutation=");
        builder.append(this.targetPermutation);
        builder.append(", romanizedPermutation=");
        // Shows the seven stored fields; displayText is left out and so is never forced by
        // toString.
        return builder.append(this.romanizedPermutation).append(")").toString();
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sentenceId);
        out.writeString(this.coordinates);
        out.writeString(this.primaryLanguageCode);
        out.writeString(this.primaryPermutation);
        out.writeString(this.targetLanguageCode);
        out.writeString(this.targetPermutation);
        // writeString takes null, so a missing romanized form is written as null with no separate
        // flag.
        out.writeString(this.romanizedPermutation);
    }
}
