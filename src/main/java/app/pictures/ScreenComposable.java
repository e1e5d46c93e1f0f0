/*
 * Re-runs ComposeUiUtilKt.renderPictureItemOptions with the same captured arguments whenever
 * Compose restarts this group, taking the new Composer from invoke's first argument. The fields
 * hold every parameter of that call, including the changed and default bit masks.
 */
package app.pictures;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.downloads2.ElementItem;
import app.ui.util.ComposeUiUtilKt;
import app.coroutines.WindowSettings;
import kotlin.Unit;

public final class ScreenComposable extends Lambda implements Function2 {
    public final WindowSettings $windowSettings;
    public final androidx.compose.ui.Modifier $modifier;
    public final ElementItem $picture;
    public final Function1 $headerContent;
    public final Function1 $titleContent;
    public final Function1 $bodyContent;
    public final Function1 $footerContent;
    public final Function2 $actionContent;
    /**
     * Changed-parameter bits from the original call; invoke sets the low bit and passes the result
     * through updateChangedFlags before reuse.
     */
    public final int $$changed;
    /**
     * Marks which parameters were left to their defaults; it is passed on unchanged so the
     * restarted call uses the same defaults.
     */
    public final int $$default;

    public ScreenComposable(WindowSettings windowSettings, androidx.compose.ui.Modifier modifier, ElementItem elementItem, Function1 headerContent, Function1 titleContent, Function1 bodyContent, Function1 footerContent, Function2 actionContent, int changed, int defaultFlags) {
        super(2);
        this.$windowSettings = windowSettings;
        this.$modifier = modifier;
        this.$picture = elementItem;
        this.$headerContent = headerContent;
        this.$titleContent = titleContent;
        this.$bodyContent = bodyContent;
        this.$footerContent = footerContent;
        this.$actionContent = actionContent;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Everything is passed positionally, so the order must match renderPictureItemOptions
        // exactly.
        ComposeUiUtilKt.renderPictureItemOptions(this.$windowSettings, this.$modifier, this.$picture, this.$headerContent, this.$titleContent, this.$bodyContent, this.$footerContent, this.$actionContent, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
