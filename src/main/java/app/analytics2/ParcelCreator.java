/*
 * Rebuilds the analytics objects from a Parcel, with one creator instance per kind deciding both
 * what createFromParcel reads and what newArray allocates. Each branch reads its fields in a fixed
 * order, so that order must match the order in which the type writes them. Kind 4 reads its nested
 * challenges through kind 3's reading, via ChallengeAnalytics.CREATOR. An unknown kind throws in
 * createFromParcel, while newArray gives a GrammarSessionAnalytics array for every kind other than
 * 1, 3, 4 and 5.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.PageViewTimer;
import challenge.ChallengeType;
import org.jw.jwlanguage.data.model.publication.EntityType;

/**
 * The Parcelable.Creator of the analytics types (kinds 1-6 of the R8-merged
 * app/parcelable/ParcelCreator, which stays out of the build: its other kinds are library
 * internals). Same kind numbers: 1 PageViewTimer, 3 ChallengeAnalytics, 4 ChallengeSessionAnalytics,
 * 5 ElementPlayedAnalytics, 6 GrammarSessionAnalytics (kind 2, GaldaRaAnalytics, is not in the
 * build).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PageViewTimer(parcel.readLong(), parcel.readLong());
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Booleans travel as ints, where any nonzero value means true, and Java evaluates
                // the arguments left to right, so the reads follow the constructor's parameter
                // order.
                return new ChallengeAnalytics(ChallengeType.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                ChallengeType challengeType = ChallengeType.valueOf(parcel.readString());
                // The list is prefixed by its size: a count of 0 gives an empty list, and a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                int count = parcel.readInt();
                ArrayList challenges = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    challenges.add(ChallengeAnalytics.CREATOR.createFromParcel(parcel));
                }
                return new ChallengeSessionAnalytics(challengeType, challenges);
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The strings are read into locals first because the enum name lies between them
                // in the parcel.
                String firstText = parcel.readString();
                EntityType entityType = EntityType.valueOf(parcel.readString());
                String secondText = parcel.readString();
                return new ElementPlayedAnalytics(firstText, entityType, secondText, parcel.readInt() != 0, parcel.readLong());
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // createStringArrayList reads a length-prefixed list, and it returns null when the
                // stored length is negative.
                return new GrammarSessionAnalytics(parcel.readLong(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt());
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 1:
                return new PageViewTimer[i];
            case 3:
                return new ChallengeAnalytics[i];
            case 4:
                return new ChallengeSessionAnalytics[i];
            case 5:
                return new ElementPlayedAnalytics[i];
            default:
                return new GrammarSessionAnalytics[i];
        }
    }
}
