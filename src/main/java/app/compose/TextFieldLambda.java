/*
 * Restart holder for CommonComposables.LabeledText: it keeps the text, style, enabled flag,
 * content description, leading and trailing icon slots, icon size and two masks. invoke replays
 * the call with bit 0 of the change mask set.
 */
package app.compose;

import app.ui.CommonComposables;

public final class TextFieldLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final String $text;
    public final androidx.compose.ui.text.TextStyle $textStyle;
    public final boolean $enabled;
    public final String $contentDescription;
    public final kotlin.jvm.functions.Function3 $leadingIcon;
    public final float $iconSize;
    public final kotlin.jvm.functions.Function3 $trailingIcon;
    public final int $$changed;
    public final int $$default;

    public TextFieldLambda(String str, androidx.compose.ui.text.TextStyle textStyle, boolean flag, String str2, kotlin.jvm.functions.Function3 leadingIcon, float f, kotlin.jvm.functions.Function3 trailingIcon,
            int i, int i2) {
        super(2);
        $text = str;
        $textStyle = textStyle;
        $enabled = flag;
        $contentDescription = str2;
        $leadingIcon = leadingIcon;
        $iconSize = f;
        $trailingIcon = trailingIcon;
        $$changed = i;
        $$default = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p1Int) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p1Int).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        // Arguments keep constructor order, with the composer after the seven values and before
        // the two masks.
        CommonComposables.LabeledText($text, $textStyle, $enabled, $contentDescription, $leadingIcon, $iconSize,
                $trailingIcon, composer, changed, $$default);
        return kotlin.Unit.INSTANCE;
    }
}
