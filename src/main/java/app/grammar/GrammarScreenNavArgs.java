/*
 * Immutable navigation arguments for the grammar screen, with equality, hash code and string form
 * covering all five fields, plus Parcelable support. writeToParcel writes the fields in a fixed
 * order: an int for the first boolean, three strings, then an int for the second boolean.
 * ParcelCreator kind 0 reads them back in that same order, so both must change together. The
 * second constructor takes a bit mask that replaces chosen arguments with defaults.
 */
package app.grammar;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class GrammarScreenNavArgs implements Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them and rebuilds the object through the
     * five-argument constructor.
     */
    public static final Parcelable.Creator<app.grammar.GrammarScreenNavArgs> CREATOR = new ParcelCreator(0);

    public final String initialCoordinates;
    public final String initialSentenceId;
    public final String initialTagId;
    public final boolean showGrammarOverviewHeaderWithTags;
    public final boolean showUnchangedSentenceNotification;

    public GrammarScreenNavArgs(
            boolean showGrammarOverviewHeaderWithTags, String initialTagId,
            String initialSentenceId, String initialCoordinates, boolean showUnchangedSentenceNotification
    ) {
        this.showGrammarOverviewHeaderWithTags = showGrammarOverviewHeaderWithTags;
        this.initialTagId = initialTagId;
        this.initialSentenceId = initialSentenceId;
        this.initialCoordinates = initialCoordinates;
        this.showUnchangedSentenceNotification = showUnchangedSentenceNotification;
    }

    // Bits set in mask replace the matching arguments with their defaults
    public GrammarScreenNavArgs(
            String initialTagId, String initialSentenceId, String initialCoordinates,
            boolean showUnchangedSentenceNotification, int mask
    ) {
        // showGrammarOverviewHeaderWithTags is always true here, and bit 1 is never read. Bits 2,
        // 4 and 8 null the tag id, sentence id and coordinates, and bit 0x10 forces the
        // notification flag to true. For example, mask 0x12 gives (true, null, initialSentenceId,
        // initialCoordinates, true).
        this(true, (mask & 2) != 0 ? null : initialTagId, (mask & 4) != 0 ? null : initialSentenceId,
                (mask & 8) != 0 ? null : initialCoordinates,
                (mask & 0x10) != 0 ? true : showUnchangedSentenceNotification);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.grammar.GrammarScreenNavArgs)) {
            return false;
        }

        app.grammar.GrammarScreenNavArgs that = (app.grammar.GrammarScreenNavArgs) other;
        if (this.showGrammarOverviewHeaderWithTags != that.showGrammarOverviewHeaderWithTags) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two argument sets that both lack a tag
        // id still match.
        if (!Intrinsics.areEqual(this.initialTagId, that.initialTagId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialSentenceId, that.initialSentenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialCoordinates, that.initialCoordinates)) {
            return false;
        }
        return this.showUnchangedSentenceNotification == that.showUnchangedSentenceNotification;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields in declaration order with a multiplier of 31, using 0 for null
        // strings. Because it covers the same fields as equals, equal objects hash equally.
        int result = Boolean.hashCode(this.showGrammarOverviewHeaderWithTags);
        int result2 = result * 31;

        String tagId = this.initialTagId;
        result = tagId == null ? 0 : tagId.hashCode();
        result2 = (result2 + result) * 31;

        String sentenceId = this.initialSentenceId;
        result = sentenceId == null ? 0 : sentenceId.hashCode();
        result2 = (result2 + result) * 31;

        String coordinates = this.initialCoordinates;
        result = coordinates == null ? 0 : coordinates.hashCode();
        result2 = (result2 + result) * 31;

        result = Boolean.hashCode(this.showUnchangedSentenceNotification);
        return result2 + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GrammarScreenNavArgs(showGrammarOverviewHeaderWithTags=");
        builder.append(this.showGrammarOverviewHeaderWithTags);
        builder.append(", initialTagId=");
        builder.append(this.initialTagId);
        builder.append(", initialSentenceId=");
        builder.append(this.initialSentenceId);
        builder.append(", initialCoordinates=");
        builder.append(this.initialCoordinates);
        builder.append(", showUnchangedSentenceNotification=");
        builder.append(this.showUnchangedSentenceNotification);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Booleans are written as 1 or 0, and the creator reads any nonzero value back as true.
        out.writeInt(this.showGrammarOverviewHeaderWithTags ? 1 : 0);
        // Parcel.writeString accepts null, so missing ids come back as null after a round trip.
        out.writeString(this.initialTagId);
        out.writeString(this.initialSentenceId);
        out.writeString(this.initialCoordinates);
        out.writeInt(this.showUnchangedSentenceNotification ? 1 : 0);
    }
}
