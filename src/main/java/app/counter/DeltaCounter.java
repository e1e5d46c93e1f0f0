/*
 * Holds one mutable int counter with equality, hashing and a string form that all follow its
 * value.
 */
package app.counter;



public final class DeltaCounter {

    /**
     * Public and mutable; since equals and hashCode read it, changing it while the instance is a
     * key in a hash collection leaves that entry unreachable by lookup.
     */
    public int deltaCounterValue;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter otherCount = (DeltaCounter)other;
        return this.deltaCounterValue==otherCount.deltaCounterValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.deltaCounterValue);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DeltaCounter(count=").append(this.deltaCounterValue).append(')').toString();
    }
}
