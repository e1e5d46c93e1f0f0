/*
 * Restart lambda that Compose can call with a Composer and a changed mask to run one of three list
 * composables again, using the arguments captured at creation. caseIndex picks the target: 0 calls
 * ElementGridContent, 1 calls ElementListContent, and any other value calls
 * renderCollectionItemOptions. The ten fields are shared slots whose type depends on the branch.
 * Each constructor therefore stores its arguments in the slots its branch later casts back.
 */
package app.pictures;

import app.coroutines.WindowSettings;
import app.downloads2.ElementItem;
import app.ui.common.UiHelpers;
import app.ui.util.ComposeUiUtilKt;

public final class PictureElementLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Object owner;
    public final int count;
    public final Object items;
    public final Object k1Value;
    public final Object k2Value;
    public final kotlin.Function fieldF;
    public final Object k3Value;
    public final Object nValue;
    public final int flags;

    /**
     * Used for branches 0 and 1. The default branch would cast owner to Modifier and items to
     * ElementItem, which these arguments are not, so caseIndex passed here has to be 0 or 1.
     */
    public PictureElementLambda(WindowSettings settings, int count, kotlinx.collections.immutable.ImmutableList items, kotlin.jvm.functions.Function1 k1Value, kotlin.jvm.functions.Function1 k2Value, SelectionCallback selectionCallback, kotlin.jvm.functions.Function1 k3Value, kotlin.jvm.functions.Function2 nValue, int flags, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        owner = settings;
        this.count = count;
        this.items = items;
        this.k1Value = k1Value;
        this.k2Value = k2Value;
        fieldF = selectionCallback;
        this.k3Value = k3Value;
        this.nValue = nValue;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex at 2, so invoke takes the default branch. k4Value is stored in nValue and
     * content in fieldF, the slots the default branch casts to Function1 and Function2.
     */
    public PictureElementLambda(androidx.compose.ui.Modifier modifier, ElementItem item, kotlin.jvm.functions.Function1 k1Value, kotlin.jvm.functions.Function1 k2Value, kotlin.jvm.functions.Function1 k3Value, kotlin.jvm.functions.Function1 k4Value, kotlin.jvm.functions.Function2 content, int count, int flags) {
        super(2);
        caseIndex = 2;
        owner = modifier;
        items = item;
        this.k1Value = k1Value;
        this.k2Value = k2Value;
        this.k3Value = k3Value;
        nValue = k4Value;
        fieldF = content;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

        ((Number) changedArg).intValue();

        // The incoming changed value is only unboxed, which throws if it is not a Number. Every
        // branch forwards a mask built from the captured flags or count instead.
        switch (caseIndex) {
            case 0: {
                // Branches 0 and 1 read the same seven slots in the same order and differ only in
                // the callee. items is cast back to ImmutableList and fieldF to SelectionCallback,
                // exactly as the first constructor received them.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Object third = k3Value;
                Object content = nValue;
                Object first = k1Value;
                Object second = k2Value;
                SelectionCallback selectionCallback = (SelectionCallback) fieldF;
                UiHelpers.ElementGridContent((WindowSettings) owner, count, (kotlinx.collections.immutable.ImmutableList) items, (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, selectionCallback, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function2) content, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Object third = k3Value;
                Object content = nValue;
                Object first = k1Value;
                Object second = k2Value;
                SelectionCallback selectionCallback = (SelectionCallback) fieldF;
                UiHelpers.ElementListContent((WindowSettings) owner, count, (kotlinx.collections.immutable.ImmutableList) items, (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, selectionCallback, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function2) content, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // In this branch count, not flags, goes through updateChangedFlags with the low bit set, and
                // flags is passed unchanged as the final argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(count | 1);
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) k3Value;
                int flagsValue = flags;
                // Arguments are passed by slot, not by name. items carries the ElementItem, nValue
                // the fourth Function1 and fieldF the Function2 content, as the second constructor
                // stored them.
                ComposeUiUtilKt.renderCollectionItemOptions((androidx.compose.ui.Modifier) owner, (ElementItem) items, (kotlin.jvm.functions.Function1) k1Value, (kotlin.jvm.functions.Function1) k2Value, third, (kotlin.jvm.functions.Function1) nValue, (kotlin.jvm.functions.Function2) fieldF, composer, changed, flagsValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
