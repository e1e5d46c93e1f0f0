/*
 * Iterates either over an Object[] buffer or over one element, depending on the constructor used,
 * with position and size kept by IndexedIterator. In buffer mode next returns the element at the
 * cursor and then advances, while previous steps back first and returns the element there. So a
 * cursor at 2 returns element 2 on next and element 1 on previous. The single-element mode has
 * size 1 and returns the same value in both directions.
 */
package util.persistent;

import app.reflect.Intrinsics;

import java.util.NoSuchElementException;

import persistent.IndexedIterator;

public final class BufferIterator extends IndexedIterator {
    // 0: iterates over an Object[] buffer, 1: iterates over a single element
    public final int mode;
    public final Object buffer;

    public BufferIterator(final int index, final int size, final Object[] buffer) {
        super(index, size, 1);
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.mode = 0;
        this.buffer = buffer;
    }

    public BufferIterator(final int index, final Object value) {
        super(index, 1, 1);
        this.mode = 1;
        this.buffer = value;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                if (!this.hasNext()) throw new NoSuchElementException();
                int index = this.index++;
                return ((Object[]) this.buffer)[index];
            }
            default:
                if (!this.hasNext()) throw new NoSuchElementException();
                this.index++;
                return this.buffer;
        }
    }

    @Override
    public final Object previous() {
        switch (this.mode) {
            case 0: {
                if (!this.hasPrevious()) throw new NoSuchElementException();
                int index = --this.index;
                return ((Object[]) this.buffer)[index];
            }
            default:
                if (!this.hasPrevious()) throw new NoSuchElementException();
                this.index--;
                return this.buffer;
        }
    }
}
