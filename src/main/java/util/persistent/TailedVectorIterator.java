/*
 * Read-only iterator over a persistent vector stored as a trie root plus a tail array, with
 * position and size kept in IndexedIterator. Positions below rootSize, which is size - 1 rounded
 * down to a multiple of 32, come from a TrieIterator over the root, clamped to rootSize when the
 * start lies in the tail. Later positions read the tail at the index minus the trie's size. For
 * size 40, rootSize is 32, so position 35 reads tail[3].
 */
package util.persistent;

import app.reflect.Intrinsics;

import java.util.NoSuchElementException;

import persistent.IndexedIterator;

public final class TailedVectorIterator extends IndexedIterator {
    public final Object[] tail;
    public final TrieIterator trie;

    public TailedVectorIterator(
            final int index,
            final int size,
            final int height,
            final Object[] root,
            final Object[] tail
    ) {
        super(index, size, 1);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(tail, "tail");
        this.tail = tail;
        int rootSize = (size - 1) & -32;
        int effectiveIndex = index > rootSize ? rootSize : index;
        this.trie = new TrieIterator(root, effectiveIndex, rootSize, height);
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) throw new NoSuchElementException();
        TrieIterator trie = this.trie;
        if (trie.hasNext()) {
            this.index += 1;
            return trie.next();
        }
        return this.tail[this.index++ - trie.size];
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) throw new NoSuchElementException();
        TrieIterator trie = this.trie;
        if (this.index <= trie.size) {
            this.index -= 1;
            return trie.previous();
        }
        this.index -= 1;
        return this.tail[this.index - trie.size];
    }
}
