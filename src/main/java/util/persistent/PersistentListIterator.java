/*
 * Walks and edits a PersistentBuilder through the ListIterator protocol. Positions below rootSize
 * are read through a TrieIterator over the builder's root and the rest from its tail array; when
 * there is no root, every read uses the tail. Each operation first compares its saved modCount
 * with the builder's and throws ConcurrentModificationException on a mismatch. Each edit refreshes
 * that count, the size and the trie, so edits made through this iterator keep it valid.
 */
package util.persistent;

import app.reflect.Intrinsics;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import persistent.IndexedIterator;

public final class PersistentListIterator extends IndexedIterator {
    public TrieIterator trie;
    public final PersistentBuilder builder;

    /**
     * Index of the element last returned by next or previous, or -1 when there is none. remove and
     * set throw IllegalStateException at -1.
     */
    public int lastIndex;
    public int modCount;

    public PersistentListIterator(final PersistentBuilder builder, final int index) {
        super(index, builder.getSize(), 1);
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
        this.modCount = builder.modCount();
        this.lastIndex = -1;
        this.resetTrie();
    }

    public final void checkForComodification() {
        if (this.modCount != this.builder.modCount()) throw new ConcurrentModificationException();
    }

    @Override
    public final void add(final Object element) {
        this.checkForComodification();
        PersistentBuilder builder = this.builder;
        // Inserts at the cursor and moves past the new element, so the next call to next returns
        // the element after it. lastIndex is cleared, so remove and set need a fresh move first.
        builder.add(this.index, element);
        this.index += 1;
        this.size = builder.getSize();
        this.modCount = builder.modCount();
        this.lastIndex = -1;
        this.resetTrie();
    }

    public final void resetTrie() {
        Object[] root = this.builder.root;
        if (root == null) {
            this.trie = null;
            return;
        }
        // Rounds size - 1 down to a multiple of 32: size 70 gives 69 & -32 = 64 elements in the
        // root and 6 in the tail.
        int rootSize = (this.builder.size - 1) & -32;
        int effectiveIndex = this.index > rootSize ? rootSize : this.index;
        int height = this.builder.shift / 5 + 1;
        TrieIterator trie = this.trie;
        if (trie == null) {
            this.trie = new TrieIterator(root, effectiveIndex, rootSize, height);
        } else {
            // Reuses the existing trie and its path array instead of allocating a new one. A
            // cursor at the root's end is reset at the last root position rather than one past it.
            trie.index = effectiveIndex;
            trie.size = rootSize;
            trie.height = height;
            if (trie.path.length < height) trie.path = new Object[height];
            trie.path[0] = root;
            boolean isAtEnd = effectiveIndex == rootSize;
            trie.atEnd = isAtEnd;
            trie.reset(effectiveIndex - (isAtEnd ? 1 : 0), 1);
        }
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (!this.hasNext()) throw new NoSuchElementException();
        int index = this.index;
        this.lastIndex = index;
        TrieIterator trie = this.trie;
        PersistentBuilder builder = this.builder;
        if (trie == null) {
            this.index = index + 1;
            return builder.tail[index];
        } else if (trie.hasNext()) {
            this.index += 1;
            return trie.next();
        } else {
            return builder.tail[this.index++ - trie.size];
        }
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (!this.hasPrevious()) throw new NoSuchElementException();
        int index = this.index;
        this.lastIndex = index - 1;
        TrieIterator trie = this.trie;
        PersistentBuilder builder = this.builder;
        if (trie == null) {
            this.index -= 1;
            return builder.tail[this.index];
        } else if (index > trie.size) {
            this.index -= 1;
            return builder.tail[this.index - trie.size];
        } else {
            this.index -= 1;
            return trie.previous();
        }
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastIndex == -1) throw new IllegalStateException();
        PersistentBuilder builder = this.builder;
        builder.removeAt(this.lastIndex);
        int lastIndex = this.lastIndex;
        // After next, the removed element lay before the cursor, so the cursor steps back to its
        // slot. After previous, lastIndex already equals index.
        if (lastIndex < this.index) this.index = lastIndex;
        this.size = builder.getSize();
        this.modCount = builder.modCount();
        this.lastIndex = -1;
        this.resetTrie();
    }

    @Override
    public final void set(final Object element) {
        this.checkForComodification();
        if (this.lastIndex == -1) throw new IllegalStateException();
        PersistentBuilder builder = this.builder;
        // set leaves the size unchanged, so only modCount and the trie are refreshed, and
        // lastIndex is kept so set can be called again.
        builder.set(this.lastIndex, element);
        this.modCount = builder.modCount();
        this.resetTrie();
    }
}
