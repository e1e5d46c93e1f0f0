/*
 * Pairs a nullable Sentence with a favorite flag and a mutable completion flag, sorted by the
 * sentence alone but compared and hashed on all three fields. writeToParcel writes a presence
 * marker before the sentence and then both flags as ints, in the order the CREATOR must read them
 * back.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of a quiz with its flags.
 */
public final class QuizState
        implements Comparable<QuizState>, Parcelable {

    public final Sentence content;

    public final boolean isFavorite;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the object is stored in a hash
     * set or used as a map key changes its hash.
     */
    public boolean isCompletedQuiz;
    /**
     * Android looks up this static CREATOR to rebuild instances, so its read order must mirror
     * writeToParcel.
     */
    public static final Creator<QuizState> CREATOR = new ParcelableFactory(22);
    public static final QuizStateCompanion Companion = new QuizStateCompanion();

    public QuizState(Sentence content, boolean isFavorite, boolean isCompletedQuiz) {
        this.content = content;
        this.isFavorite = isFavorite;
        this.isCompletedQuiz = isCompletedQuiz;
    }

    @Override
    public int compareTo(QuizState other) {
        // Kotlin's compareValues places a null sentence before any non-null one and otherwise
        // defers to the sentence's own compareTo.
        return ComparisonsKt.compareValues(this.content, other.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof QuizState) ? false : Intrinsics.areEqual(this.content, ((QuizState) other).content) && this.isFavorite == ((QuizState) other).isFavorite && this.isCompletedQuiz == ((QuizState) other).isCompletedQuiz;
        }
    }

    @Override
    public int hashCode() {
        // Example: null content with both flags false gives 0, then (0+1237)*31=38347, plus 1237 =
        // 39584.
        int result = this.content == null ? 0 : this.content.hashCode();
        result = result * 31;
        result = ((result) + Boolean.hashCode(this.isFavorite)) * 31;
        return Boolean.hashCode(this.isCompletedQuiz) + result;
    }

    @Override
    public String toString() {
        String result;
        found:
        {
            // Returns the sentence's primarySentenceName, or an empty string when the sentence or
            // that name is null.
            Sentence content = this.content;
            if (content != null) {
                String name = content.primarySentenceName;
                if (name != null) {
                    result = name;
                    break found;
                }
            }

            result = "";
        }

        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Sentence content = this.content;
        // The 0/1 marker tells the reader whether a sentence block follows.
        if (content == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            content.writeToParcel(out, flags);
        }

        out.writeInt(this.isFavorite ? 1 : 0);
        out.writeInt(this.isCompletedQuiz ? 1 : 0);
    }

}
