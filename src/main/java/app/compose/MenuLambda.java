package app.compose;

import app.compose.content.FileSizeFormatter;

/**
 * Restart body for FileSizeFormatter.MenuItem. It replays the captured arguments with bit 0 of the
 * changed mask set.
 */
public final class MenuLambda extends F7.n_2 implements E7.n_2 {
    public final z.h_2 $menuTitleState;
    public final String $menuItemText;
    public final boolean $isSelected;
    public final F7.n_2 $menuContent;
    public final String $contentDescription;
    public final boolean $isEnabled;
    public final E7.a_2 $onMenuItemClicked;
    public final int $$changed;

    public MenuLambda(z.h_2 h_2, String str, boolean flag, E7.a_2 function0, String str2, boolean flag2,
            E7.a_2 function02, int changed) {
        super(2);
        this.$menuTitleState = h_2;
        this.$menuItemText = str;
        this.$isSelected = flag;
        // The fourth argument is stored as F7.n_2 and cast back to E7.a_2 on use. A callback that
        // is not an F7.n_2 fails here with ClassCastException.
        this.$menuContent = (F7.n_2) function0;
        this.$contentDescription = str2;
        this.$isEnabled = flag2;
        this.$onMenuItemClicked = function02;
        this.$$changed = changed;
    }

    @Override
    public final Object m(Object composer, Object i) {
        S.p_2 composer2 = (S.p_2) composer;
        ((Number) i).intValue();
        int i2 = S.d_2.V(this.$$changed | 1);
        FileSizeFormatter.MenuItem(this.$menuTitleState, this.$menuItemText, this.$isSelected,
                (E7.a_2) this.$menuContent, this.$contentDescription, this.$isEnabled, this.$onMenuItemClicked,
                composer2, i2);
        return r7.A_2.a;
    }
}
