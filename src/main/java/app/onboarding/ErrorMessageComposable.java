/*
 * A re-invocation lambda that calls one of three composables again with the stored message and
 * changed flags. The index chooses which one.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.compose.runtime.RecomposeScopeUtils;
import kotlin.jvm.functions.Function2;
import app.koin.KoinContext;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageComposable extends Lambda implements Function2 {
    public final int index;
    public final String message;
    public final int changedFlags;

    public ErrorMessageComposable(int changedFlags, int index, String message) {
        super(2);
        this.index = index;
        this.message = message;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int index = this.index;
        Composer composer2 = (Composer) composer;
        ((Number) changedFlags).intValue();

        switch (index) {
            case 0:
                String message = this.message;
                // The composer's second argument is unboxed and discarded, and the stored flags
                // are used instead. Each branch ORs bit 1 into them before updateChangedFlags.
                int i = RecomposeScopeUtils.updateChangedFlags(this.changedFlags | 1);
                com.bumptech.glide.c_2.b(message, composer2, i);
                return Unit.INSTANCE;
            case 1:
                String message2 = this.message;
                int i2 = RecomposeScopeUtils.updateChangedFlags(this.changedFlags | 1);
                com.bumptech.glide.d_2.j(message2, composer2, i2);
                return Unit.INSTANCE;
            // Any index other than 0 or 1 renders the message through KoinContext.renderTitle.
            default:
                String message3 = this.message;
                int i3 = RecomposeScopeUtils.updateChangedFlags(this.changedFlags | 1);
                KoinContext.renderTitle(message3, composer2, i3);
                return Unit.INSTANCE;
        }
    }
}
