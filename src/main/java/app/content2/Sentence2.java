/*
 * Holds one sentence's id, order, getting-started flag, optional tags and optional crudType as an
 * immutable value. Sorting uses shared selectors from SentencePropertyGetter, first the
 * getting-started flag and then the order, while equality and hashing cover all five fields. It is
 * Parcelable, and the nullable crudType is written with a presence flag.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.publication.CrudType;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.downloads.ParcelableFactory;

import java.util.List;

public final class Sentence2 implements Comparable<Sentence2>, Parcelable {

    public static final Parcelable.Creator<Sentence2> CREATOR = new ParcelableFactory(8);

    public final String sentenceId;
    public final int sentenceOrder;
    public final boolean gettingStarted;
    public final List<String> sentenceTags;
    public final CrudType crudType;

    /**
     * Only sentenceId is null-checked. sentenceTags and crudType may be null, and equals, hashCode
     * and writeToParcel all allow for that.
     */
    public Sentence2(String sentenceId, int sentenceOrder, boolean gettingStarted, List<String> sentenceTags, CrudType crudType) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        this.sentenceId = sentenceId;
        this.sentenceOrder = sentenceOrder;
        this.gettingStarted = gettingStarted;
        this.sentenceTags = sentenceTags;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getSentenceId() {
        return this.sentenceId;
    }

    @Override
    public final int compareTo(Sentence2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Booleans compare false before true, so sentences with gettingStarted false come first,
        // and ties fall back to sentenceOrder. For example, (false, 5) comes before (true, 1),
        // which comes before (true, 2).
        return ComparisonsKt.compareValuesBy(this, other, SentencePropertyGetter.GETTING_STARTED, SentencePropertyGetter.SENTENCE_ORDER);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Sentence2) {
            Sentence2 sentence2 = (Sentence2) obj;
            String otherSentenceId = sentence2.sentenceId;
            // Tags are compared with List equality, so element order matters and two null lists
            // match.
            if (Intrinsics.areEqual(this.sentenceId, otherSentenceId) && this.sentenceOrder == sentence2.sentenceOrder && this.gettingStarted == sentence2.gettingStarted && Intrinsics.areEqual(this.sentenceTags, sentence2.sentenceTags) && this.crudType == sentence2.crudType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int tagsHash;
        // A 31-based fold over the five fields in declaration order; a null list or a null
        // crudType adds 0.
        int partial = ((((this.sentenceId.hashCode() * 31) + Integer.hashCode(this.sentenceOrder)) * 31) + Boolean.hashCode(this.gettingStarted)) * 31;
        List<String> list = this.sentenceTags;
        int typeHash = 0;
        if (list == null) {
            tagsHash = 0;
        } else {
            tagsHash = list.hashCode();
        }
        int withTags = (partial + tagsHash) * 31;
        CrudType type = this.crudType;
        if (type != null) {
            typeHash = type.hashCode();
        }
        return withTags + typeHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Sentence(sentenceId=");
        sb.append(this.sentenceId);
        sb.append(", sentenceOrder=");
        sb.append(this.sentenceOrder);
        sb.append(", gettingStarted=");
        sb.append(this.gettingStarted);
        sb.append(", sentenceTags=");
        sb.append(this.sentenceTags);
        sb.append(", crudType=");
        sb.append(this.crudType);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.sentenceId);
        parcel.writeInt(this.sentenceOrder);
        // The boolean is written as an int, 1 for true and 0 for false, so the reader must decode
        // it the same way.
        parcel.writeInt(this.gettingStarted ? 1 : 0);
        parcel.writeStringList(this.sentenceTags);
        CrudType type = this.crudType;
        // A null crudType writes only flag 0; otherwise flag 1 is followed by its name, and
        // CREATOR must read them in that order.
        if (type == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeString(type.name());
    }
}
