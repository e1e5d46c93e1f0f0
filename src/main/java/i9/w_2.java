package i9;

import kotlinx.coroutines.EventLoopImplBase.DelayedTask;
import kotlinx.coroutines.EventLoopImplBase.DelayedTaskQueue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

/**
 * Array-backed binary min-heap of DelayedTask entries. Each stored entry's index holds its current slot and is
 * reset to -1 when the entry is removed.
 */
public class w_2 {
    public static final AtomicIntegerFieldUpdater b;

    // Number of entries in the heap, read and written through b
    private volatile int _size$volatile;

    /**
     * Created with 4 slots on the first add. Slots at or beyond the current size are null.
     */
    public DelayedTask[] a;

    /**
     * Attaches the entry to this heap, appends it in the first free slot and sifts it up.
     */
    public final void a(DelayedTask entry) {
        entry.setHeap((DelayedTaskQueue) this);

        DelayedTask[] heap = this.a;
        AtomicIntegerFieldUpdater atomicIntU = w_2.b;

        // Create the backing array, or double it when it is full
        if (heap == null) {
            heap = new DelayedTask[4];
            this.a = heap;
        } else {
            int size_val = atomicIntU.get(this);

            if (size_val >= heap.length) {
                // The array is full here, so doubling always leaves room: 4 slots grow to 8, then
                // 16.
                int newSize = size_val * 2;

                Object[] copy = Arrays.copyOf(heap, newSize);

                this.a = (DelayedTask[]) copy;
                heap = this.a;
            }
        }

        int currentSize = atomicIntU.get(this);
        atomicIntU.set(this, currentSize + 1);
        int index = currentSize;

        heap[index] = entry;

        // The index must always match the slot, because b is called with an entry's index to remove it.
        entry.setIndex(index);

        c(index);
    }

    /**
     * Removes and returns the entry at slot i. The array must exist and i must be within
     * 0..size-1. The last entry takes slot i, so it only has to move one way: up or down.
     */
    public final DelayedTask b(int i) {
        DelayedTask[] heap = this.a;
        Intrinsics.checkNotNull(heap);

        AtomicIntegerFieldUpdater atomicIntU = w_2.b;
        int currentSize = atomicIntU.get(this);
        int newSize1 = currentSize - 1;
        atomicIntU.set(this, newSize1);

        // Unless the removed entry is the last one, move the last entry into its slot and restore the heap order
        if (i < atomicIntU.get(this)) {
            d(i, atomicIntU.get(this));

            // Parent of slot i, for example slot 5 has parent 2. It is only read when i > 0.
            int p = (i - 1) / 2;
            boolean siftedUp = false;

            if (i > 0) {
                DelayedTask leftVal = heap[i];
                Intrinsics.checkNotNull(leftVal);
                DelayedTask rightVal = heap[p];
                Intrinsics.checkNotNull(rightVal);

                // A moved entry smaller than its parent can only need to go up, so sifting down is
                // skipped.
                if (leftVal.compareTo(rightVal) < 0) {
                    d(i, p);
                    c(p);
                    siftedUp = true;
                }
            }

            if (!siftedUp) {
                // Sift down towards the smaller child
                while (true) {
                    int leftChild = i * 2 + 1;

                    if (leftChild >= atomicIntU.get(this)) {
                        break;
                    }

                    DelayedTask[] a2 = this.a;
                    Intrinsics.checkNotNull(a2);

                    int rightChild = leftChild + 1;

                    int smallerChild;
                    if (rightChild < atomicIntU.get(this)) {
                        DelayedTask rightEntry = a2[rightChild];
                        Intrinsics.checkNotNull(rightEntry);
                        DelayedTask leftEntry = a2[leftChild];
                        Intrinsics.checkNotNull(leftEntry);
                        if (rightEntry.compareTo(leftEntry) < 0) {
                            smallerChild = rightChild;
                        } else {
                            smallerChild = leftChild;
                        }
                    } else {
                        smallerChild = leftChild;
                    }

                    DelayedTask current = a2[i];
                    Intrinsics.checkNotNull(current);
                    DelayedTask smchild = a2[smallerChild];
                    Intrinsics.checkNotNull(smchild);
                    if (current.compareTo(smchild) <= 0) {
                        break;
                    }

                    d(i, smallerChild);
                    i = smallerChild;
                }
            }
        }

        // After the decrement, size indexes the last slot, which now holds the removed entry.
        DelayedTask removed = heap[atomicIntU.get(this)];
        Intrinsics.checkNotNull(removed);

        removed.setHeap(null);

        // Together with clearing the slot, this means a removed entry keeps no link to the heap.
        removed.setIndex(-1);

        heap[atomicIntU.get(this)] = null;

        return removed;
    }

    /**
     * Sifts slot i up while its parent is larger. Equal keys stop the loop, so ties keep their
     * current order.
     */
    public final void c(int i) {
        int current = i;
        while (current > 0) {
            DelayedTask[] heap = this.a;
            Intrinsics.checkNotNull(heap);

            int parent = (current - 1) / 2;

            Comparable ci = heap[parent];
            Intrinsics.checkNotNull(ci);

            Comparable cj = heap[current];
            Intrinsics.checkNotNull(cj);

            if (ci.compareTo(cj) <= 0) {
                break;
            }

            d(current, parent);
            current = parent;
        }
    }

    /**
     * Swaps two slots and updates both entries' index. Both slots must be non-null.
     */
    public final void d(int i, int j) {
        DelayedTask[] heap = this.a;
        Intrinsics.checkNotNull(heap);

        DelayedTask ai = heap[j];
        DelayedTask aj = heap[i];

        Intrinsics.checkNotNull(ai);
        Intrinsics.checkNotNull(aj);

        heap[i] = ai;
        heap[j] = aj;

        ai.setIndex(i);
        aj.setIndex(j);
    }

    static {
        // The updater is bound to the field by its name, so renaming _size$volatile breaks class
        // initialisation.
        b = AtomicIntegerFieldUpdater.newUpdater(w_2.class, "_size$volatile");
    }
}
