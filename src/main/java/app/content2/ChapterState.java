/*
 * Wraps a nullable SentenceTagPair with bookmark, lock and completion flags so it can be sorted,
 * compared by value and written to an Android Parcel. Sorting looks only at the content, while
 * equals and hashCode use the content plus all three flags. writeToParcel writes a presence marker
 * before the content and then each flag as an int, and the CREATOR must read them back in that
 * order.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of a chapter with its flags.
 */
public final class ChapterState
        implements Comparable<ChapterState>, Parcelable {

    public final SentenceTagPair content;

    public final boolean isBookmarked;

    public final boolean isLocked;
    /**
     * This is the only mutable field, and equals and hashCode both include it, so changing it
     * while the object sits in a hash set or map key changes its hash.
     */
    public boolean isCompleted;
    /**
     * Android looks up this static CREATOR to rebuild instances, so what it reads must mirror
     * writeToParcel's order.
     */
    public static final Creator<ChapterState> CREATOR = new ParcelableFactory(21);
    public static final EmptyHolder Companion = new EmptyHolder();

    public ChapterState(SentenceTagPair content, boolean isBookmarked, boolean isLocked, boolean isCompleted) {
        this.content = content;
        this.isBookmarked = isBookmarked;
        this.isLocked = isLocked;
        this.isCompleted = isCompleted;
    }

    @Override
    public int compareTo(ChapterState other) {
        // Kotlin's compareValues puts a null content before any non-null one and otherwise defers
        // to the content's own compareTo.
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
            return !(other instanceof ChapterState) ? false : Intrinsics.areEqual(this.content, ((ChapterState) other).content) && this.isBookmarked == ((ChapterState) other).isBookmarked && this.isLocked == ((ChapterState) other).isLocked && this.isCompleted == ((ChapterState) other).isCompleted;
        }
    }

    @Override
    public int hashCode() {
        // Example: null content with all flags false gives 0, then (0+1237)*31=38347, then
        // (38347+1237)*31=1227104, plus 1237 = 1228341.
        int result = this.content == null ? 0 : this.content.hashCode();
        result = result * 31;
        result = ((result) + Boolean.hashCode(this.isBookmarked)) * 31;
        result = ((result) + Boolean.hashCode(this.isLocked)) * 31;
        return Boolean.hashCode(this.isCompleted) + result;
    }

    @Override
    public String toString() {
        String result;
        found:
        {
            // Returns the content's primaryTagName, or an empty string when either the content or
            // that name is null.
            SentenceTagPair content = this.content;
            if (content != null) {
                String name = content.primaryTagName;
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
        SentenceTagPair content = this.content;
        // The 0/1 marker tells the reader whether a content block follows, so a null content
        // writes nothing further for it.
        if (content == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            content.writeToParcel(out, flags);
        }

        out.writeInt(this.isBookmarked ? 1 : 0);
        out.writeInt(this.isLocked ? 1 : 0);
        out.writeInt(this.isCompleted ? 1 : 0);
    }
}
