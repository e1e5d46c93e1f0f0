/*
 * Restart holder for FileSizeFormatter.MenuItem: it captures the call's column scope, texts,
 * flags, callbacks and change mask. invoke replays the call with bit 0 of the mask set through
 * updateChangedFlags. The integer passed to invoke is read but not used.
 */
package app.compose;

import app.compose.content.FileSizeFormatter;

public final class MenuLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.layout.ColumnScope $menuTitleState;
    public final String $menuItemText;
    public final boolean $isSelected;
    public final kotlin.jvm.internal.Lambda $menuContent;
    /**
     * The Function0 actually forwarded; $menuContent may be null for the same argument, so the
     * call reads this field instead.
     */
    private final kotlin.jvm.functions.Function0 menuContentFunction;
    public final String $contentDescription;
    public final boolean $isEnabled;
    public final kotlin.jvm.functions.Function0 $onMenuItemClicked;
    /**
     * A single change mask; unlike the other holders here no default mask is captured, so every
     * MenuItem argument is passed explicitly.
     */
    public final int $$changed;

    public MenuLambda(androidx.compose.foundation.layout.ColumnScope columnScope, String str, boolean flag, kotlin.jvm.functions.Function0 function0, String str2, boolean flag2,
            kotlin.jvm.functions.Function0 function02, int changed) {
        super(2);
        this.$menuTitleState = columnScope;
        this.$menuItemText = str;
        this.$isSelected = flag;
        // The fourth argument is kept as kotlin.jvm.functions.Function0 for use. $menuContent holds it only when it is a
        // kotlin.jvm.internal.Lambda, and is null otherwise.
        this.$menuContent = function0 instanceof kotlin.jvm.internal.Lambda ? (kotlin.jvm.internal.Lambda) function0 : null;
        this.menuContentFunction = function0;
        this.$contentDescription = str2;
        this.$isEnabled = flag2;
        this.$onMenuItemClicked = function02;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Number) i).intValue();
        int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments go in constructor order, with menuContentFunction in the fourth slot.
        FileSizeFormatter.MenuItem(this.$menuTitleState, this.$menuItemText, this.$isSelected,
                this.menuContentFunction, this.$contentDescription, this.$isEnabled, this.$onMenuItemClicked,
                composer2, i2);
        return kotlin.Unit.INSTANCE;
    }
}
