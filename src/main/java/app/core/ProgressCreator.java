/*
 * Rebuilds Progress objects from a Parcel for Android's Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProgressCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the reads follow writeToParcel's order: total,
      // current, percent, text, fraction.
      return new Progress(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readFloat());
   }

   @Override
   public final Object[] newArray(int size) {
      return new Progress[size];
   }
}
