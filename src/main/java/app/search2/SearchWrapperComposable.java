/*
 * Composable wrapper that calls one of three renderers again with the values captured at
 * construction, chosen by id. Id 0 calls com.bumptech.glide.c_2.B and id 1 calls
 * android.support.v4.media.session.b_2.d, each with the modifier, the String content and
 * isEnabled. Any other id calls UiHelpers.renderToggle with content as a Function1. The incoming
 * int is read and discarded, and the stored flags are used instead.
 */
package app.search2;

import app.ui4.UiHelpers;

/**
 * content is a String for ids 0 and 1 and an kotlin.jvm.functions.Function1 for any other id. The casts in m depend on that
 * pairing.
 */
public final class SearchWrapperComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    // Fields
    private final int $r8$classId;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Passed unchanged as the second flag for ids 0 and 2. For id 1 it is the value that gets bit
     * 1 set and goes through updateChangedFlags.
     */
    public final int changedFlagsOuter;
    public final boolean isEnabled;
    /**
     * For ids 0 and 2 it gets bit 1 set and goes through updateChangedFlags. For id 1 it is passed
     * unchanged as the first flag.
     */
    public final int changedFlags;
    public final Object content;

    // Constructor
    public SearchWrapperComposable(androidx.compose.ui.Modifier modifier, String str, int i, boolean z, int i2) {
        super(2);
        this.$r8$classId = 1;
        this.changedFlags = i;
        this.modifier = modifier;
        this.isEnabled = z;
        this.content = str;
        this.changedFlagsOuter = i2;
    }

    /**
     * content must match the id, a String for 0 or 1 and a Function1 otherwise, because invoke
     * casts it without checking.
     */
    public SearchWrapperComposable(androidx.compose.ui.Modifier modifier, boolean z, Object obj, int i, int i2, int i3) {
        super(2);
        this.$r8$classId = i3;
        this.modifier = modifier;
        this.isEnabled = z;
        this.content = obj;
        this.changedFlags = i;
        this.changedFlagsOuter = i2;
    }

    // Execution
    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        switch ($r8$classId) {
            case 0:
                // Bit 1 is forced on before updateChangedFlags. For example, 6 becomes 7, and 7
                // stays 7.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int i = this.changedFlagsOuter;
                com.bumptech.glide.c_2.B(changedFlags, i, $composer, this.modifier, (String) this.content, this.isEnabled);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Id 1 forces bit 1 on the outer flags instead and passes changedFlags unchanged
                // in the first position.
                int changedFlagsOuter = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsOuter | 1);
                android.support.v4.media.session.b_2.d(this.changedFlags, changedFlagsOuter, $composer, this.modifier, (String) this.content, this.isEnabled);
                return kotlin.Unit.INSTANCE;
            default:
                // Same flag handling as id 0, but it renders through UiHelpers.renderToggle with
                // content as the kotlin.jvm.functions.Function1.
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int i2 = this.changedFlagsOuter;
                UiHelpers.renderToggle(this.modifier, this.isEnabled, (kotlin.jvm.functions.Function1) this.content, $composer, changedFlags2, i2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
