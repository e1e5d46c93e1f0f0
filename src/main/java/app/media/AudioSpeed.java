/*
 * Parcelable value type for one playback speed option: id, key, sort position, display label and
 * rate multiplier. Ordering follows sortOrder only, while equality and hashing use all five
 * fields, so two speeds can compare as 0 yet still be unequal. Fields go into a parcel in a fixed
 * order that any reader must follow.
 */
package app.media;
import kotlin.jvm.internal.Intrinsics;


import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import app.parcel.ParcelCreator;


public final class AudioSpeed implements Parcelable, Comparable<AudioSpeed> {
    /**
     * Static lookup helper; its method resolves AudioSpeedPreset entries, not AudioSpeed
     * instances.
     */
    public static final AudioSpeedLookup Companion = new AudioSpeedLookup();
    public static final Creator<AudioSpeed> CREATOR = new ParcelCreator(17);
    public final int id;
    public final String naturalKey;
    public final int sortOrder;
    public final String label;
    public final float speedMultiplier;

    static {
        CollectionsKt.listOf(new AudioSpeed[]{new AudioSpeed(1, "FULL", 0, "1x", 1.0f), new AudioSpeed(2, "THREE_QUARTERS", 1, "3/4", 0.75f), new AudioSpeed(3, "HALF", 2, "1/2", 0.5f)});
    }

    public AudioSpeed(int id, String naturalKey, int sortOrder, String label, float speedMultiplier) {
        Intrinsics.checkNotNullParameter(naturalKey, "naturalKey");
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.naturalKey = naturalKey;
        this.sortOrder = sortOrder;
        this.label = label;
        this.speedMultiplier = speedMultiplier;
    }

    @Override
    public final int compareTo(AudioSpeed other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares sortOrder alone, e.g. a speed with sortOrder 0 sorts before one with sortOrder
        // 2, whatever their multipliers.
        return ComparisonsKt.compareValues(this.sortOrder, other.sortOrder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioSpeed)) {
            return false;
        }
        AudioSpeed other = (AudioSpeed) obj;
        int id = other.id;
        if (this.id != id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.naturalKey, other.naturalKey)) {
            return false;
        }
        if (this.sortOrder != other.sortOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
        return Float.compare(this.speedMultiplier, other.speedMultiplier) == 0;
    }

    public final int hashCode() {
        // Combines id, key, sortOrder and label with the usual multiplier of 31, then adds the
        // multiplier's hash after the last multiplication, covering the same fields as equals.
        return Float.hashCode(this.speedMultiplier) + (((((Integer.hashCode(this.id) * 31) + this.naturalKey.hashCode()) * 31 + Integer.hashCode(this.sortOrder)) * 31) + this.label.hashCode()) * 31;
    }

    public final String toString() {
        // Returns only the label, e.g. "3/4" for the 0.75 speed.
        return this.label;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is id, key, sortOrder, label, multiplier; reading back must use exactly
        // this order.
        out.writeInt(this.id);
        out.writeString(this.naturalKey);
        out.writeInt(this.sortOrder);
        out.writeString(this.label);
        out.writeFloat(this.speedMultiplier);
    }
}
