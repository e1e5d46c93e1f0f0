/*
 * Rebuilds parcelled objects. Kind 0 gives a Card and any other kind gives a RestoredDecksOutcome,
 * both in createFromParcel and in newArray.
 */
package app.deck;

import android.os.Parcel;
import android.os.Parcelable;

import app.content2.LessonElement;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelCreator implements Parcelable.Creator
{
	public final int kind;
	
	public ParcelCreator(int kind) {
		this.kind = kind;
	}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads must follow Card.writeToParcel: four ints, an int for inverse where any
                // nonzero value means true, three strings, then a presence int before the element.
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                boolean z = parcel.readInt() != 0;
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                return new Card(readInt, readInt2, readInt3, readInt4, z, readString, readString2, readString3, parcel.readInt() != 0 ? LessonElement.CREATOR.createFromParcel(parcel) : null);
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads a string and then two ints; the constructor takes the two ints first and
                // the string last.
                String readString4 = parcel.readString();
                int readInt5 = parcel.readInt();
                int readInt6 = parcel.readInt();
                return new RestoredDecksOutcome(readInt5, readInt6, readString4);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new Card[size];
            default:
                return new RestoredDecksOutcome[size];
        }
    }
}
