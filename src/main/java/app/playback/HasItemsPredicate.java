/*
 * Answers a yes/no question about a ScrollState as a no-argument lambda, with kind choosing the
 * test. Kind 0 asks whether the offset's e() result is above zero, and any other kind asks whether
 * it is below the upperBound's e() result.
 */
package app.playback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class HasItemsPredicate extends Lambda implements Function0 {
    public final int kind;
    public final ScrollState source;

    public HasItemsPredicate(ScrollState scrollState, int i) {
        super(0);
        this.kind = i;
        this.source = scrollState;
    }

    @Override
    public final Object invoke() {
        // Example: offset 5 with upperBound 10 gives TRUE for a nonzero kind, while equal values
        // give FALSE.
        if (this.kind != 0) {
            ScrollState scrollState = this.source;
            if (scrollState.offset.e() < scrollState.upperBound.e()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else if (this.source.offset.e() > 0) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
}
