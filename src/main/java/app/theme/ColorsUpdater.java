/*
 * Restart callback that provideTheme registers on its restart scope. When Compose recomposes that
 * scope on its own, invoke calls provideTheme again on the same theme object. It passes the colour
 * schemes, typography, content and default mask captured at the end of the last pass. The captured
 * changed mask is first adjusted through updateChangedFlags.
 */
package app.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ColorsUpdater extends Lambda implements Function2 {
    /**
     * Theme instance whose provideTheme is re-entered; provideTheme passes itself here.
     */
    public final JwlTheme this$0;
    public final boolean $isDark;
    public final ColorScheme $lightColors;
    public final ColorScheme $darkColors;
    public final Typography $typography;
    public final Function2 $content;
    /**
     * The changed and defaults masks exactly as provideTheme received them, not the dirty bits it
     * computed from them.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Unlike ColorsContent, the light scheme comes before the dark one here, matching
     * provideTheme's parameter order.
     */
    public ColorsUpdater(JwlTheme jwlTheme, boolean isDark, ColorScheme lightColors, ColorScheme darkColors, Typography typography,
            Function2 content, int changed, int defaults) {
        super(2);
        this.this$0 = jwlTheme;
        this.$isDark = isDark;
        this.$lightColors = lightColors;
        this.$darkColors = darkColors;
        this.$typography = typography;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Setting bit 0 sends provideTheme down its reuse branch, which keeps these captured
        // colours and typography unless composer.getDefaultsInvalid() is true. The incoming changed argument is
        // ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function2 content = this.$content;
        ColorScheme darkColors = this.$darkColors;
        int defaults = this.$$default;
        // The resolved values captured last time are passed back in place of the caller's
        // originals.
        this.this$0.provideTheme(this.$isDark, this.$lightColors, darkColors, this.$typography, content, composer,
                changed, defaults);
        return Unit.INSTANCE;
    }
}
