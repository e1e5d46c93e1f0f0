/*
 * Holds two int-keyed maps for a box distribution: percentages as floats and counts as ints.
 * Ordering compares the percentages only, while equality and the hash cover both maps.
 * writeToParcel writes each map as a size followed by its key-value pairs, percentages first.
 */
package challenge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.parcel.ParcelCreator;

public final class ChallengeBoxDistribution implements Comparable, Parcelable {
	public static final Parcelable.Creator<ChallengeBoxDistribution> CREATOR = new ParcelCreator(5);
	public final AbstractMap percentages;
	public final AbstractMap counts;

	public ChallengeBoxDistribution(AbstractMap percentages, AbstractMap counts) {
		this.percentages = percentages;
		this.counts = counts;
	}

	@Override
	public final int compareTo(Object o) {
		ChallengeBoxDistribution other = (ChallengeBoxDistribution) o;
		Intrinsics.checkNotNullParameter(other, "other");
		Map percentages = this.percentages;

		// Walks this map's keys in the map's own iteration order, so keys that appear only in
		// other are never looked at. A missing or null value counts as 0. Example: this {1: 0.5,
		// 2: 0.3} against other {1: 0.5, 2: 0.4} ties on key 1 and returns a negative result on
		// key 2. An empty map returns 0.
		Iterator iterator = percentages.keySet().iterator();
		int result = 0;

		// Compares box percentages key by key until the first difference.
		while (iterator.hasNext() && result == 0) {
			int key = ((Number) iterator.next()).intValue();

			Float value = (Float) percentages.get(key);
			float percentage = value != null ? value.floatValue() : 0.0f;

			Integer boxedKey = key;
			Float otherValue = (Float) other.percentages.get(boxedKey);

			result = ComparisonsKt.compareValues(percentage, otherValue != null ? otherValue.floatValue() : 0.0f);
		}

		return result;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof ChallengeBoxDistribution)) {
			return false;
		}
		ChallengeBoxDistribution other = (ChallengeBoxDistribution) o;
		AbstractMap percentages = other.percentages;

		// Map equality compares entries regardless of the concrete map class or its iteration
		// order.
		if (!this.percentages.equals(percentages)) {
			return false;
		}

		if (!this.counts.equals(other.counts)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		int hash = this.percentages.hashCode() * 31;
		return this.counts.hashCode() + hash;
	}

	@Override
	public final String toString() {
		return "ChallengeBoxDistribution(percentages=" + this.percentages + ", counts=" + this.counts + ")";
	}

	@Override
	public final void writeToParcel(Parcel out, int i) {
		Intrinsics.checkNotNullParameter(out, "out");
		Map percentages = this.percentages;

		// Each percentages entry is written as an int then a float; each counts entry below is two
		// ints. A reader needs each size to know where that map ends.
		out.writeInt(percentages.size());

		for (Map.Entry entry : (Set<Map.Entry>) percentages.entrySet()) {
			out.writeInt(((Number) entry.getKey()).intValue());
			out.writeFloat(((Number) entry.getValue()).floatValue());
		}

		Map counts = this.counts;

		out.writeInt(counts.size());

		for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
			out.writeInt(((Number) entry.getKey()).intValue());
			out.writeInt(((Number) entry.getValue()).intValue());
		}
	}
}
