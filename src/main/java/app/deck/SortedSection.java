package app.deck;

import kotlin.collections.ArraysKt;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

/**
 * Class representing a sorted section of a deck, ordered by its position.
 *
 * @property id       The identifier of the section
 * @property suggested    Whether the sequence was suggested (the ZentaBex suggested column)
 * @property order    The position of the section, used for ordering
 * @property selected    Whether it is the selected sequence (the ZentaBex selected column)
 * @property items    The items within that section of the deck
 */
public final class SortedSection implements Comparable<SortedSection> {

    public static final SortedSectionCompanion Companion = new SortedSectionCompanion();

    public final int id;

    public final boolean suggested;

    public final int order;

    public final boolean selected;

    /**
     * Not final and included in hashCode. Replacing or mutating the list after the section is put
     * in a hash-based collection breaks lookup.
     */
    public List items;

    public SortedSection(int id, boolean suggested, int order, boolean selected, List items) {
        this.id = id;
        this.suggested = suggested;
        this.order = order;
        this.selected = selected;
        this.items = items;
    }

    public int compareTo(SortedSection other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ordering uses only order, while equals also checks id, both flags and items. Two
        // distinct sections at the same position compare as 0.
        return ComparisonsKt.compareValues(this.order, other.order);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SortedSection)) {
            return false;
        } else {
            SortedSection otherSection = (SortedSection)other;
            if (this.id != otherSection.id) {
                return false;
            } else if (this.suggested != otherSection.suggested) {
                return false;
            } else if (this.order != otherSection.order) {
                return false;
            } else if (this.selected != otherSection.selected) {
                return false;
            } else {
                return Intrinsics.areEqual(this.items, otherSection.items);
            }
        }
    }

    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = ((result * 31) + Boolean.hashCode(this.suggested)) * 31;
        result = ((result) + Integer.hashCode(this.order)) * 31;
        result = ((result) + Boolean.hashCode(this.selected)) * 31;
        // items.hashCode() is called directly, so items must not be null here.
        return result + this.items.hashCode();
    }

    public String toString() {
        // Copies items into a PlaybackSegment array, so every element must be a PlaybackSegment or
        // an ArrayStoreException is thrown.
        return ArraysKt.joinToString(((Collection)(this.items)).toArray(new PlaybackSegment[0]), ", ", "", "", -1, "...", null);
    }

}
