/*
 * Pairs a string key with an optional Long value and compares, hashes and prints instances by both
 * fields, treating two null values as equal.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        return Intrinsics.areEqual(this.key, preference.key) && Intrinsics.areEqual(this.value, preference.value);
    }

    @Override
    public final int hashCode() {
        // Result is 31 times the key hash plus the value hash; a null value adds 0, so key hash 2
        // alone gives 62.
        int hashCode = this.key.hashCode() * 31;
        Long longValue = this.value;
        return hashCode + (longValue == null ? 0 : longValue.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
