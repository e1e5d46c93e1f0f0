/*
 * A mutable list iterator over a PersistentListBuilder whose elements sit in a trie of 32-slot
 * arrays (root) followed by a tail array. Positions below the tail offset are read through a
 * LeafIterator, and positions from the offset on are read straight from the tail. Each change goes
 * through the builder, then size, modCount and the leaf iterator are synced again. Changes made to
 * the builder by anything else show up as a modCount mismatch and throw
 * ConcurrentModificationException. lastIndex marks the element returned by the last next or
 * previous, so remove and set know their target; -1 means there is none.
 */
package persistent;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class MutableTrieIterator extends DetailsBinding {
    public LeafIterator leafIterator;
    /**
     * -1 until next or previous returns an element; add, remove and updateLeaf's callers reset it
     * so a second remove throws IllegalStateException.
     */
    public int lastIndex = -1;
    public int modCount;
    public final PersistentListBuilder list;

    public MutableTrieIterator( PersistentListBuilder list, int index )
    {
        super( index, list.size(), 0 );

        this.list = list;
        // Snapshot compared by checkModCount on every operation.
        this.modCount = this.list.modCount();
        this.updateLeaf();
    }

    public final void checkModCount() {
        if (this.modCount != this.list.modCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public  void add( Object element )
    {
        checkModCount();
        this.list.add( this.index, element );
        this.index++;
        this.size = this.list.size();
        this.modCount = this.list.modCount();
        this.lastIndex = -1;
        updateLeaf();
    }

    public final void updateLeaf() {

        Object[] root = this.list.root;

        if (root == null) {
            this.leafIterator = null;
            return;
        }
        // Start of the tail, a multiple of 32: a size of 70 gives 69 & ~31 = 64, so elements
        // 64..69 are in the tail; a size of 33 gives 32.
        int tailOffset = (this.list.size - 1) & ~31;
        int indexToUse = index;
        // Clamped so the leaf iterator never starts inside the tail.
        if (indexToUse > tailOffset) {
            indexToUse = tailOffset;
        }

        // Five index bits per trie level, so a shift of 5 means a depth of 2.
        int depth = (this.list.shift / 5) + 1;

        LeafIterator lit = this.leafIterator;
        // The first call builds a LeafIterator; later calls reposition the existing one and grow
        // its path array only when the trie became deeper.
        if (lit == null) {
            lit = new LeafIterator(root, indexToUse, tailOffset, depth);
            this.leafIterator = lit;
            return;
        }

        lit.index = indexToUse;
        lit.tailOffset = tailOffset;
        lit.depth = depth;
        if (lit.path.length < depth) {
            lit.path = new Object[depth];
        }
        lit.path[0] = root;
        // At the tail offset the leaf iterator is sought to the last leaf element, one before the
        // offset, with atTail set.
        boolean z = indexToUse == tailOffset;
        lit.atTail = z;
        lit.seek(indexToUse - (z ? 1 : 0), 1);
    }

    @Override
    public  Object next() {
        checkModCount();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.lastIndex = i;

        LeafIterator lit = this.leafIterator;

        // No leaf iterator means the root is null, so every element is in the tail and index
        // addresses it directly.
        if (lit == null) {
            Object[] tail = this.list.tail;
            this.index = i + 1;
            return tail[i];
        } else if (lit.hasNext()) {
            this.index++;
            return lit.next();
        } else {
            // Once the leaves are used up, index minus tailOffset locates the tail slot: index 66
            // with offset 64 reads tail[2].
            Object[] tail2 = this.list.tail;
            int i2 = this.index;
            this.index = i2 + 1;
            return tail2[i2 - lit.tailOffset];
        }
    }

    @Override
    public Object previous() {
        checkModCount();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }

        int i = this.index;
        // lastIndex becomes the new cursor position, which is the element being returned.
        this.lastIndex = i - 1;
        LeafIterator lit = this.leafIterator;
        if (lit == null) {
            Object[] tail = this.list.tail;
            this.index = i - 1;
            return tail[i - 1];
        }
        int tailOffset = lit.tailOffset;
        // The element before the cursor is in the tail: i = 65 with offset 64 reads tail[0].
        if (i > tailOffset) {
            Object[] tail2 = this.list.tail;
            this.index--;
            return tail2[(i - 1) - tailOffset];
        }
        this.index--;
        return lit.previous();
    }

    @Override
    public  void remove() {
        checkModCount();

        int i = this.lastIndex;
        if (i == -1) {
            throw new IllegalStateException();
        }
        this.list.removeAt(i);
        int i2 = this.lastIndex;
        // After next the removed element lay before the cursor, so the cursor steps back one;
        // after previous lastIndex equals index and the cursor stays put.
        if (i2 < this.index) {
            this.index = i2;
        }
        this.size = this.list.size();
        this.modCount = this.list.modCount();
        this.lastIndex = -1;
        updateLeaf();
    }

    @Override
    public  void set( Object element ) {
        checkModCount();

        int i = this.lastIndex;
        if (i == -1) {
            throw new IllegalStateException();
        }
        // Size and lastIndex stay as they are, so set may be repeated; modCount is read again so
        // this iterator's own write does not trip checkModCount.
        this.list.set(i, element);
        this.modCount = this.list.modCount();
        updateLeaf();
    }
}
