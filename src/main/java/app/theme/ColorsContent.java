/*
 * Holds the values one provideTheme pass resolved and, each time Compose invokes it with a
 * composer and a changed mask, either skips the group or renders MaterialTheme around the caller's
 * content.
 */
package app.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Content lambda that provideTheme wraps around the caller's content. It picks the dark or light
 * palette from $isDark and passes it to MaterialTheme, together with $typography and the shapes read
 * from LocalShapes.
 */
public final class ColorsContent extends Lambda implements Function2 {
    public final boolean $isDark;
    public final ColorScheme $darkColors;
    public final ColorScheme $lightColors;
    public final Typography $typography;
    public final Function2 $content;

    public ColorsContent(boolean isDark, ColorScheme darkColors, ColorScheme lightColors, Typography typography, Function2 content) {
        super(2);
        this.$isDark = isDark;
        this.$darkColors = darkColors;
        this.$lightColors = lightColors;
        this.$typography = typography;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Masking with 0xb and comparing with 2 is the Compose test for "no argument changed". The
        // body is skipped only when the composer also reports that it may skip; otherwise
        // MaterialTheme is composed again.
        if ((((Number) changedObject).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ColorScheme colors = this.$isDark ? this.$darkColors : this.$lightColors;
            // Shapes are not captured in the constructor but read from LocalShapes on every run,
            // so whatever shapes an outer provider sets are the ones used.
            Shapes shapes = composer.consume(ShapesKt.getLocalShapes());
            Function2 content = this.$content;
            // The trailing 0, 0 pass MaterialTheme no changed or default bits.
            MaterialThemeKt.MaterialTheme(colors, shapes, this.$typography, content, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
