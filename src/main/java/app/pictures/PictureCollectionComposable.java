/*
 * Each instance captures the arguments of one composable call plus a mode. invoke(composer, flags)
 * re-issues that same call so the runtime can run it again. Modes 0, 1 and 2 are fixed by
 * dedicated constructors, and the general constructor lets the caller choose any mode. The three
 * Object fields change meaning per mode, so a new mode needs matching casts both where it is built
 * and in its invoke branch.
 */
package app.pictures;

import app.compose.content.ContentUtils;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads.QueuedContentState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Recomposition callbacks for several composables, selected by mode. */
public final class PictureCollectionComposable extends Lambda implements Function2 {
    /**
     * Selects the invoke branch. Values 0 to 4 each have their own call, and any other value,
     * negative included, falls to the BoxWithConstraints branch.
     */
    public final int mode;
    /**
     * By mode this is a LocalizedStringDictionary (0, 3, 4), a ToggleableState (1) or a Modifier
     * (2 and the default branch).
     */
    public final Object primaryArg;
    /**
     * Holds a Function0 (0), Modifier (1), ComposableLambda (2), ContentState (3),
     * QueuedContentState (4) or Alignment (default). A wrong type only shows up as
     * ClassCastException when invoke runs.
     */
    public final Object secondaryArg;
    public final boolean selected;
    /**
     * Holds a Function1 in modes 0, 2, 3 and 4, CheckboxColors in mode 1, and the ComposableLambda
     * content in the default branch.
     */
    public final Object callback;
    /**
     * These are the changed flags of the original call; invoke ORs in bit 0 before handing them
     * on.
     */
    public final int changedFlags;

    /**
     * secondaryArg is cast to Lambda here, so a Function0 that is not a Kotlin Lambda fails at
     * construction with ClassCastException.
     */
    public PictureCollectionComposable(LocalizedStringDictionary primaryArg, Function0 secondaryArg, boolean selected, kotlin.jvm.functions.Function1 callback, int changedFlags) {
        super(2);
        this.mode = 0;
        this.primaryArg = primaryArg;
        this.secondaryArg = (Lambda) secondaryArg;
        this.selected = selected;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Nothing is checked until invoke casts the fields, so the caller must match each argument's
     * type to the chosen mode.
     */
    public PictureCollectionComposable(Object primaryArg, Object secondaryArg, boolean selected, kotlin.Function callback, int changedFlags, int mode) {
        super(2);
        this.mode = mode;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.selected = selected;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode 2. Here primaryArg is the androidx.compose.ui.Modifier value and secondaryArg is the androidx.compose.runtime.internal.ComposableLambda value.
     */
    public PictureCollectionComposable(boolean selected, kotlin.jvm.functions.Function1 callback, androidx.compose.ui.Modifier primaryArg, androidx.compose.runtime.internal.ComposableLambda secondaryArg, int changedFlags) {
        super(2);
        this.mode = 2;
        this.selected = selected;
        this.callback = callback;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode 1. callback holds the androidx.compose.material3.CheckboxColors value.
     */
    public PictureCollectionComposable(boolean selected, androidx.compose.ui.state.ToggleableState primaryArg, androidx.compose.ui.Modifier secondaryArg, androidx.compose.material3.CheckboxColors callback, int changedFlags) {
        super(2);
        this.mode = 1;
        this.selected = selected;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is unboxed and discarded, so it only has to be a Number. Every branch
     * ORs 1 into changedFlags, for example 6 becomes 7, which sets the bit Compose uses to force
     * the call, before updateChangedFlags. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    com.bumptech.glide.d_2.i((LocalizedStringDictionary) primaryArg, (Function0) (Lambda) secondaryArg, this.selected, (kotlin.jvm.functions.Function1) callback, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Mode 1 reads its Modifier from secondaryArg, whereas mode 2 keeps the
                    // Modifier in primaryArg and its content lambda in secondaryArg.
                    androidx.compose.ui.Modifier secondary = (androidx.compose.ui.Modifier) secondaryArg;
                    androidx.compose.material3.CheckboxColors callbackValue = (androidx.compose.material3.CheckboxColors) callback;
                    androidx.compose.material3.CheckboxKt.CheckboxImpl(this.selected, (androidx.compose.ui.state.ToggleableState) primaryArg, secondary, callbackValue, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    androidx.compose.runtime.internal.ComposableLambda secondary = (androidx.compose.runtime.internal.ComposableLambda) secondaryArg;
                    androidx.compose.material3.CheckboxKt.Checkbox(this.selected, (kotlin.jvm.functions.Function1) callback, (androidx.compose.ui.Modifier) primaryArg, secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    boolean selected = this.selected;
                    kotlin.jvm.functions.Function1 callbackValue = (kotlin.jvm.functions.Function1) callback;
                    // Mode 3 expects a ContentState as its second value, while mode 4 has the same
                    // call shape but expects a QueuedContentState.
                    ContentUtils.contentStatusRow((LocalizedStringDictionary) primaryArg, (ContentState) secondaryArg, selected, callbackValue, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    boolean selected = this.selected;
                    kotlin.jvm.functions.Function1 callbackValue = (kotlin.jvm.functions.Function1) callback;
                    ContentUtils.inProgressRow((LocalizedStringDictionary) primaryArg, (QueuedContentState) secondaryArg, selected, callbackValue, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Number) o1).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // In this branch callback supplies the fourth argument and secondaryArg the
                    // androidx.compose.ui.Alignment one, so these fields do not hold what their names suggest.
                    androidx.compose.runtime.internal.ComposableLambda secondary = (androidx.compose.runtime.internal.ComposableLambda) callback;
                    androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints((androidx.compose.ui.Modifier) primaryArg, (androidx.compose.ui.Alignment) secondaryArg, this.selected, secondary, composer, changed, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
