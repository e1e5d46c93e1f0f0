/*
 * Draws the body of one lazy-grid item: a BottomSheetKt.Spacer with the value 0.66F. It skips the
 * group when Compose reports that nothing changed.
 */
package app.player.coroutines;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import app.coroutines.BottomSheetKt;

public final class ItemComposable extends Lambda implements Function3 {
    /**
     * Arity 3 matches the item scope, Composer and changed-flags arguments.
     */
    public static final ItemComposable instance = new ItemComposable(3);

    public ItemComposable(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyGridItemScope item = (LazyGridItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // With mask 81, flags 16 or 18 give 16, so the group may be skipped, while flags 17 give
        // 17 and always recompose.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BottomSheetKt.Spacer(0.66F, composer, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
