package app.deck;

import kotlin.collections.ArraysKt;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.user.DeckPropertyKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * A deck property value, keyed by deck and property
 */
public final class PropertyValueKey implements Comparable<PropertyValueKey> {

    /**
     * Companion object for creating instances
     */
    public static final PropertyValueKeyCompanion Companion = new PropertyValueKeyCompanion();

    /**
     * The ID of the associated deck
     */
    public final int deckId;

    /**
     * The type of property this key represents
     */
    public final DeckPropertyKey propertyKey;

    /**
     * The string representation of the property value
     */
    public final String propertyValue;

    /**
     * propertyValue may be null; equals and hashCode both accept that.
     */
    public PropertyValueKey(int deckId, DeckPropertyKey propertyKey, String propertyValue) {
        Intrinsics.checkNotNullParameter(propertyKey, "propertyKey");
        this.deckId = deckId;
        this.propertyKey = propertyKey;
        this.propertyValue = propertyValue;
    }

    /**
     * Compares two PropertyValueKey objects for ordering
     *
     * @param other The other key to compare against
     * @return Comparison result based on property key
     */
    @Override
    public int compareTo(PropertyValueKey other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ordering uses only propertyKey. Keys with different deckId or value can compare as 0
        // while equals is false, so a sorted set would keep only one of them.
        return ComparisonsKt.compareValues(this.propertyKey, other.propertyKey);
    }

    /**
     * Compares this key to another object for equality
     *
     * @param other The object to compare against
     * @return true if the objects are equal, false otherwise
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PropertyValueKey)) {
            return false;
        } else {
            PropertyValueKey otherKey = (PropertyValueKey) other;
            if (this.deckId != otherKey.deckId) {
                return false;
            } else if (this.propertyKey != otherKey.propertyKey) {
                return false;
            } else {
                return Intrinsics.areEqual(this.propertyValue, otherKey.propertyValue);
            }
        }
    }

    /**
     * Returns a hash code for this key
     *
     * @return The hash code value
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.deckId);
        result = 31 * result + this.propertyKey.hashCode();
        // A null value adds 0. Example: deckId 3, propertyKey hash h, value null gives (31*3 + h)
        // * 31.
        result = 31 * result + (this.propertyValue == null ? 0 : this.propertyValue.hashCode());
        return result;
    }

    /**
     * Returns a string representation of this key
     *
     * @return The string representation
     */
    @Override
    public String toString() {
        return ArraysKt.joinToString(
            new Object[]{
                "deckID=" + this.deckId,
                "propertyKey=" + this.propertyKey,
                "propertyValue=" + this.propertyValue
            }, ", ", "", "", -1, "...", null
        );
    }

}
