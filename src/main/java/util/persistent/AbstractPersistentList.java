/*
 * Base for the persistent lists here, deriving the read-only collection operations from the
 * indexOf and listIterator(int) that subclasses supply. contains tests indexOf against -1, and
 * containsAll checks each element in turn. iterator and listIterator both start at position 0, and
 * subList returns a PersistentSubList view over this list.
 */
package util.persistent;

import app.reflect.Intrinsics;

import G7.MutableCollection;
import Y8.DateRange;
import Y8.PersistentSubList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractPersistentList extends s7.AbstractList
        implements DateRange, Collection, MutableCollection {
    @Override
    public final boolean contains(final Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(final Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.isEmpty()) return true;
        for (Object element : elements) {
            if (!this.contains(element)) return false;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final List subList(final int fromIndex, final int toIndex) {
        return new PersistentSubList(this, fromIndex, toIndex);
    }
}
