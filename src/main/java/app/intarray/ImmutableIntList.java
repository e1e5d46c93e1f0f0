/*
 * Presents a slice of an int array, from start inclusive to end exclusive, as a random-access List
 * of Integer without copying. Every lookup adds start to the list index to reach the array.
 * subList returns another view over the same array, and set writes into that shared array, so a
 * write through one view shows in every view that covers the slot. Equality and hashing follow the
 * java.util.List contract, with a fast path when both sides are instances of this class.
 */
package app.intarray;

import app.compose.content.FileSizeFormatter;
import app.util2.CommonHelpers;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableIntList extends AbstractList implements RandomAccess, Serializable {

    public final int[] data;

    public final int end;

    public final int start;

    /**
     * Expects 0 <= start <= end <= data.length; the constructor checks none of this and keeps the
     * array reference as given.
     */
    public ImmutableIntList(int start, int end, int[] data) {
        this.data = data;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Integer) {
            int value = (Integer) element;
            // Searches only the start-to-end window, so values elsewhere in the backing array are
            // not found; a non-Integer argument returns false.
            if (CommonHelpers.indexOfInRange(this.data, value, this.start, this.end) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        boolean bool;
        int i;
        if (other == this) {
            bool = true;
        } else if (other instanceof ImmutableIntList) {
            ImmutableIntList otherList = (ImmutableIntList)other;
            // Compares the two windows element by element at the same offset, e.g. a view of [9,
            // 1, 2] from 1 to 3 equals a view of [1, 2] from 0 to 2.
            if (otherList.size() == this.size()) {
                for(i = 0; i < this.size(); ++i) {
                    if (this.data[this.start + i] != otherList.data[otherList.start + i]) {
                        return false;
                    }
                }

                bool = true;
            } else {
                bool = false;
            }
        } else {
            // Other List types fall back to AbstractList.equals, which compares the elements in
            // order through iterators.
            bool = super.equals(other);
        }

        return bool;
    }

    @Override
    public final Object get(int index) {
        FileSizeFormatter.checkIndex(index, this.size());
        return this.data[this.start + index];
    }

    @Override
    public final int hashCode() {
        // The same fold as List.hashCode, since an Integer hashes to its int value; e.g. [1, 2]
        // gives (31 + 1) * 31 + 2 = 994, the same as any equal List.
        int hash = 1;
        int i = this.start;

        for(int limit = this.end; i < limit; ++i) {
            hash = hash * 31 + this.data[i];
        }

        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        int result = -1;
        if (element instanceof Integer) {
            int value = (Integer) element;
            int[] array = this.data;
            int i = this.start;
            int limit = this.end;
            i = CommonHelpers.indexOfInRange(array, value, i, limit);
            if (i >= 0) {
                // Converts the absolute array index back to a list index: with start 2 and a match
                // at array index 5, the result is 3.
                result = i - this.start;
            }
        }

        return result;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object element) {
        int result = -1;
        if (element instanceof Integer) {
            int value = (Integer) element;
            // Scans backward from the last element down to start; e.g. over [4, 7, 7] with start
            // 0, a search for 7 stops at array index 2.
            int i = this.end - 1;
            if (i >= this.start) {
                while(this.data[i] != value) {
                    --i;
                    if (i < this.start) {
                        i = -1;
                        break;
                    }
                }
            } else {
                i = -1;
            }

            if (i >= 0) {
                result = i - this.start;
            }

            return result;
        } else {
            return -1;
        }
    }

    @Override
    public final Object set(int index, Object element) {
        Integer value = (Integer)element;
        FileSizeFormatter.checkIndex(index, this.size());
        // Shifts to the absolute slot; the previous value is returned, as List.set requires.
        index += this.start;
        int[] array = this.data;
        int prev = array[index];
        array[index] = value.intValue();
        return prev;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // An empty range returns the shared empty list instead of a zero-length view; otherwise
        // the new bounds are offset by this view's start, e.g. subList(1, 3) of a view starting at
        // 4 covers array slots 5 and 6.
        FileSizeFormatter.checkFromToIndex(fromIndex, toIndex, this.size());
        List result;
        if (fromIndex == toIndex) {
            result = Collections.emptyList();
        } else {
            result = new ImmutableIntList(this.start + fromIndex, toIndex + this.start, this.data);
        }

        return result;
    }

    @Override
    public final String toString() {
        // Initial capacity allows about five characters per element.
        StringBuilder sb = new StringBuilder(this.size() * 5);
        sb.append('[');
        sb.append(this.data[this.start]);
        int i = this.start + 1;
        for (int limit = this.end; i < limit; ++i) {
            sb.append(", ");
            sb.append(this.data[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
