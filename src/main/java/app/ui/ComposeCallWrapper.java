/*
 * Stores the arguments of one of seven composable calls so that Compose can rerun that call as a
 * two-argument function. variant selects the call, $tab, $data and $destructive fill its
 * parameters, and $$changed supplies its flags. The Composer arrives as the first invoke argument,
 * and every call returns Unit.
 */
package app.ui;

import app.content.PhrasesScreenCallbacks;
import app.phrases.PhrasesTabState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeCallWrapper extends Lambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * First object argument; its type depends on the variant, such as DownloadedTab for 0, a
     * Modifier for 2 and a String for 5 and 6.
     */
    public final Object $tab;
    /**
     * Second object argument: callbacks for 0 and 1, a Function0 for 2 and 4, a selection manager
     * for 3, a Function1 for 5, a String for the rest.
     */
    public final Object $data;
    /**
     * Its position in the call varies: third for variants 0, 1, 2 and 6, first for 3 and 4, second
     * for 5.
     */
    public final boolean $destructive;
    public final int $$changed;

    /**
     * Variant 3 is fixed here and takes the boolean first, matching the argument order of
     * TextFieldSelectionManagerKt.TextFieldSelectionHandle.
     */
    public ComposeCallWrapper(boolean z, androidx.compose.ui.text.style.ResolvedTextDirection h, androidx.compose.foundation.text.selection.TextFieldSelectionManager l, int i) {
        super(2);
        this.variant = 3;
        this.$destructive = z;
        this.$tab = h;
        this.$data = l;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The lowest bit is set on $$changed before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and the second invoke argument is
        // never read.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Unit unit = Unit.INSTANCE;
        int i2 = this.variant;
        Object obj3 = this.$data;
        Object obj4 = this.$tab;
        boolean z = this.$destructive;
        switch (i2) {
            case 0:
                com.bumptech.glide.c_2.y((DownloadedTab) obj4, (HomeScreenCallbacks) obj3, z, composer, updatedFlags);
                return unit;
            case 1:
                e6.b_2.o((PhrasesTabState) obj4, (PhrasesScreenCallbacks) obj3, z, composer, updatedFlags);
                return unit;
            case 2:
                e6.b_2.i((androidx.compose.ui.Modifier) obj4, (Function0) obj3, z, composer, updatedFlags);
                return unit;
            case 3:
                androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.$destructive, (androidx.compose.ui.text.style.ResolvedTextDirection) obj4, (androidx.compose.foundation.text.selection.TextFieldSelectionManager) obj3, composer, updatedFlags);
                return unit;
            case 4:
                ((androidx.compose.material.ExposedDropdownMenuDefaults) obj4).TrailingIcon(z, (Function0) obj3, composer, updatedFlags, 0);
                return unit;
            case 5:
                M7.G_2.c((String) obj4, z, (Function1) obj3, composer, updatedFlags);
                return unit;
            default:
                r6.u0_2.h((String) obj4, (String) obj3, z, composer, updatedFlags);
                return unit;
        }
    }

    /**
     * i is the changed flags and i2 the variant; the boolean comes after both objects.
     */
    public ComposeCallWrapper(Object obj, Object obj2, boolean z, int i, int i2) {
        super(2);
        this.variant = i2;
        this.$tab = obj;
        this.$data = obj2;
        this.$destructive = z;
        this.$$changed = i;
    }

    /**
     * Same fields as the constructor above, but the boolean comes before the function, which is
     * stored in $data.
     */
    public ComposeCallWrapper(Object obj, boolean z, kotlin.Function function, int i, int i2) {
        super(2);
        this.variant = i2;
        this.$tab = obj;
        this.$destructive = z;
        this.$data = function;
        this.$$changed = i;
    }
}
