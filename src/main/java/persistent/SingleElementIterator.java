/*
 * A list iterator with two modes chosen by kind. Kind 0 walks an Object array across positions 0
 * up to size. Kind 1 has size 1 and returns one stored value. Bounds checks come from hasNext and
 * hasPrevious, and each call throws NoSuchElementException when they fail.
 */
package persistent;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends DetailsBinding {
    public final  int kind;
    public final  Object value;

    public SingleElementIterator( int index, int size, Object[] array )
    {
        super( index, size, 0 );

        this.kind = 0;
        // value holds the array in kind 0 and the single element in kind 1, so each branch casts
        // or returns it accordingly.
        this.value = array;
    }

    public SingleElementIterator( int i, Object obj) {
        // With size 1 the cursor is 0 or 1: next moves it from 0 to 1 and previous moves it back,
        // and both return the same value.
        super(i, 1, 0);
        this.kind = 1;
        this.value = obj;
    }

    @Override
    public  Object next() {
        switch ( kind ) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object[] objArr = (Object[]) value;

                int index = this.index;
                this.index = index + 1;
                return objArr[index];
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.index++;
                return value;
        }
    }

    @Override
    public  Object previous() {
        switch ( kind ) {
            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                Object[] objArr = (Object[]) value;

                // The cursor moves down before the read, so previous right after a next that
                // returned objArr[2] returns objArr[2] again.
                int i = this.index - 1;
                this.index = i;
                return objArr[i];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                this.index--;
                return value;
        }
    }
}
