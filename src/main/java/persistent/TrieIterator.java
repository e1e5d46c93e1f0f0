/*
 * A read-only list iterator over a trie root plus a tail array. Elements before the 32-aligned
 * tail offset come from a LeafIterator, and the rest are taken from the tail by subtracting the
 * offset. The trie is built once in the constructor and is never repositioned.
 */
package persistent;

import java.util.NoSuchElementException;

public final class TrieIterator extends DetailsBinding
{
    public final LeafIterator leafIterator;
    public final Object[] tail;

    public TrieIterator( int index, int size, int depth, Object[] root, Object[] tail )
    {
        super( index, size, 0 );

        this.tail = tail;

        // note: 31 is 0x1f, or all-bits-one five bits, or 0b11111
        int tailOffset = (size - 1) & ~31;

        // Clamped so the leaf iterator starts no later than the tail's start, even when the cursor
        // begins inside the tail.
        int start = index;
        if (index > tailOffset) {
            start = tailOffset;
        }

        this.leafIterator = new LeafIterator( root, start, tailOffset, depth );
    }

    @Override
    public  Object next()
    {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        LeafIterator lit = this.leafIterator;
        if (lit.hasNext()) {
            this.index++;
            return lit.next();
        }
        // The leaves are used up, so the element is tail[index - tailOffset]; index 65 with offset
        // 64 reads tail[1].
        Object[] objArr = this.tail;
        int i = this.index;

        this.index = i + 1;
        return objArr[i - lit.tailOffset];
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        LeafIterator lit = this.leafIterator;
        int thisOffset = lit.tailOffset;
        // The element before the cursor is in the tail; after the decrement, i = 65 with offset 64
        // reads tail[0].
        if (i > thisOffset) {
            Object[] objArr = this.tail;
            this.index--;
            return objArr[this.index - thisOffset];
        }
        this.index--;
        return lit.previous();
    }
}
