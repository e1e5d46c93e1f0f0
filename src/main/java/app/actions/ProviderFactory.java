/*
 * Function0 that builds a fresh lazy list or grid state on each call, passing first and second
 * straight to its constructor.
 */
package app.actions;

public final class ProviderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int first;
    public final int second;

    /**
     * The kind comes last here, unlike the field order; first and second keep their order when
     * passed on.
     */
    public ProviderFactory(int first, int second, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds LazyListState. Any other kind builds LazyGridState.
        switch (this.kind) {
            case 0:
                return new androidx.compose.foundation.lazy.LazyListState(this.first, this.second);
            default:
                return new androidx.compose.foundation.lazy.grid.LazyGridState(this.first, this.second);
        }
    }
}
