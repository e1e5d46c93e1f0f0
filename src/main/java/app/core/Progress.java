/*
 * Parcelable value for a progress step: total and current counts, a percent, its display text and
 * a fraction, all fixed at construction. Equality compares all five fields. ProgressCreator reads
 * the parcel back in the same order it is written.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Progress implements Parcelable {
   public static final ProgressFactory Companion = new ProgressFactory();
   public static final Parcelable.Creator<Progress> CREATOR = new ProgressCreator();
   /**
    * Resolved from PreferenceKeyFactory.SMALL_IMAGE_SIZE on first read and shared by every
    * Progress.
    */
   public static final Lazy smallImageSize = LazyKt.lazy(PreferenceKeyFactory.SMALL_IMAGE_SIZE);
   public final int total;
   public final int current;
   public final int percent;
   public final String percentText;
   public final float fraction;

   static {
      LazyKt.lazy(PreferenceKeyFactory.LARGE_IMAGE_SIZE);
   }

   public Progress(int total, int current, int percent, String percentText, float fraction) {
      this.total = total;
      this.current = current;
      this.percent = percent;
      this.percentText = percentText;
      this.fraction = fraction;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Progress)) {
         return false;
      } else {
         Progress progress = (Progress)other;
         if (this.total != progress.total) {
            return false;
         } else if (this.current != progress.current) {
            return false;
         } else if (this.percent != progress.percent) {
            return false;
         } else if (!Intrinsics.areEqual(this.percentText, progress.percentText)) {
            return false;
         } else {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // matches Float.hashCode.
            return Float.compare(this.fraction, progress.fraction) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields with factor 31 in the order total, current, percent, percentText,
      // fraction.
      int hash = Integer.hashCode(this.total) * 31;
      hash = (hash + Integer.hashCode(this.current)) * 31;
      hash = ((hash + Integer.hashCode(this.percent)) * 31 + this.percentText.hashCode()) * 31;
      return Float.hashCode(this.fraction) + hash;
   }

   @Override
   public String toString() {
      // For example, current 3, total 4 and percentText "75%" give "3/4 = 75%"; percent and
      // fraction are left out.
      return this.current + "/" + this.total + " = " + this.percentText;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The write order must stay matched to ProgressCreator.createFromParcel.
      out.writeInt(this.total);
      out.writeInt(this.current);
      out.writeInt(this.percent);
      out.writeString(this.percentText);
      out.writeFloat(this.fraction);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
