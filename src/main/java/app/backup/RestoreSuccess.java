/*
 * Reports a successful restore and wraps the RestoredDecksOutcome. Equality and hash code depend
 * only on that outcome. The text produced by toString starts with "Success(" instead of the class
 * name.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import app.deck.RestoredDecksOutcome;

public final class RestoreSuccess implements RestoreResult {
    public final RestoredDecksOutcome restoredDecksOutcome;

    public RestoreSuccess(RestoredDecksOutcome restoredDecksOutcome) {
        this.restoredDecksOutcome = restoredDecksOutcome;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RestoreSuccess)) {
            return false;
        }

        RestoreSuccess that = (RestoreSuccess) other;

        // areEqual accepts null on either side without throwing.
        if (!Intrinsics.areEqual(this.restoredDecksOutcome, that.restoredDecksOutcome)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.restoredDecksOutcome.hashCode();
    }

    @Override
    public final String toString() {
        // The label "Success" is printed here, not "RestoreSuccess".
        return "Success(restoredDecksOutcome=" + this.restoredDecksOutcome + ")";
    }
}
