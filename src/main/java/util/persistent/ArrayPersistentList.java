/*
 * Holds a small persistent list in one flat array whose length is the list's size, with EMPTY as
 * the shared zero-length instance. get reads the array directly after a bounds check. plus copies
 * into a new array while the total stays at 32 elements or fewer. Otherwise it hands the elements
 * to a PersistentBuilder seeded with this array as its tail, and that builder's build produces the
 * result.
 */
package util.persistent;

import app.reflect.Intrinsics;

import app.counter.OwnershipToken;
import app.ui.util.ComposeUiUtilKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import Y8.DateRange;

import s7.ArrayUtils;

public final class ArrayPersistentList extends AbstractPersistentList implements DateRange {
    public final Object[] array;

    public static final ArrayPersistentList EMPTY = new ArrayPersistentList(new Object[0]);

    public ArrayPersistentList(final Object[] array) {
        this.array = array;
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final Object get(final int index) {
        ComposeUiUtilKt.checkElementIndex(index, this.getSize());
        return this.array[index];
    }

    public final AbstractPersistentList plus(final Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Object[] array = this.array;
        // For example, 30 elements plus 2 makes 32 and stays a flat array, while 30 plus 3 makes
        // 33 and goes through the builder.
        if (array.length + elements.size() <= 32) {
            Object[] newArray = Arrays.copyOf(
                    array,
                    array.length + elements.size()
            );
            Intrinsics.checkNotNullExpressionValue(newArray, "copyOf(...)");
            int index = array.length;
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                // The original array is never written. The copy keeps the old elements and appends
                // the new ones in the collection's iteration order.
                newArray[index++] = iterator.next();
            }
            return new ArrayPersistentList(newArray);
        } else {
            PersistentBuilder builder = this.builder();
            builder.addAll(elements);
            return builder.build();
        }
    }

    /**
     * Starts the builder with no trie root, shift 0, a fresh OwnershipToken and this array as both
     * tail and vectorTail, so every current element sits in the tail.
     */
    public final PersistentBuilder builder() {
        Object[] newVectorTail = this.array;
        Intrinsics.checkNotNullParameter(newVectorTail, "vectorTail");
        PersistentBuilder builder = new PersistentBuilder();
        builder.vector = this;
        builder.pendingRoot = null;
        builder.vectorTail = newVectorTail;
        builder.shift = 0;
        builder.ownership = new OwnershipToken();
        builder.root = null;
        builder.tail = newVectorTail;
        builder.size = this.getSize();
        return builder;
    }

    @Override
    public final int indexOf(final Object element) {
        return ArrayUtils.indexOf(element, this.array);
    }

    @Override
    public final int lastIndexOf(final Object element) {
        return ArrayUtils.lastIndexOf(element, this.array);
    }

    @Override
    public final ListIterator listIterator(final int index) {
        ComposeUiUtilKt.checkPositionIndex(index, this.getSize());
        return new BufferIterator(index, this.getSize(), this.array);
    }
}
