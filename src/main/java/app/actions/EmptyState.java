/*
 * Supplies a fixed measure result whose kind field changes nothing: each method returns the same
 * constant in every branch, and n has no effect at all.
 */
package app.actions;

import androidx.compose.ui.layout.MeasureResult;

import java.util.Map;

/**
 * Reports zero for both dimensions and an empty map.
 */
public final class EmptyState implements androidx.compose.ui.layout.MeasureResult {

    public final int kind;

    /**
     * Any int is accepted and stored, but no method's result depends on it.
     */
    public EmptyState(int kind) {
        this.kind = kind;
    }

    private final void firstEmptyHook() {}

    private final void secondEmptyHook() {}

    /**
     * Returns 0 for kind 0 and for every other kind alike.
     */
    @Override
    public final int e() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int l() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * The same kotlin.collections.MapsKt.emptyMap() for every kind.
     */
    @Override
    public final Map m() {
        switch (this.kind) {
            case 0:
                return kotlin.collections.MapsKt.emptyMap();
            default:
                return kotlin.collections.MapsKt.emptyMap();
        }
    }

    @Override
    public final void n() {
        int currentKind = this.kind;
    }
}
