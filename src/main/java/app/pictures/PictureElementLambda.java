package app.pictures;

import app.coroutines.WindowSettings;
import app.downloads2.ElementItem;
import app.ui.common.UiHelpers;
import app.ui.util.ComposeUiUtilKt;

/**
 * Two-argument function object. caseIndex 0 forwards to the grid content, 1 to the list content,
 * and any other value to the collection item options.
 */
public final class PictureElementLambda extends F7.n_2 implements E7.n_2 {
    public final int caseIndex;
    public final Object owner;
    public final int count;
    public final Object items;
    public final Object k1Value;
    public final Object k2Value;
    public final r7.e_2 fieldF;
    public final Object k3Value;
    public final Object nValue;
    public final int flags;

    public PictureElementLambda(WindowSettings settings, int count, Y8.b_2 items, E7.k k1Value, E7.k k2Value, SelectionCallback selectionCallback, E7.k k3Value, E7.n_2 nValue, int flags, int caseIndex) {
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
     * This constructor always yields caseIndex 2. k4Value is kept in nValue and content in fieldF,
     * so those field names do not match what they hold.
     */
    public PictureElementLambda(e0.p_2 modifier, ElementItem item, E7.k k1Value, E7.k k2Value, E7.k k3Value, E7.k k4Value, E7.n_2 content, int count, int flags) {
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
    public final Object m(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        S.p_2 composer = (S.p_2) composerArg;

        ((Number) changedArg).intValue();

        // changedArg is unboxed only for its type check, and the stored flags or count are passed
        // on instead.
        switch (caseIndex) {
            case 0: {
                // Cases 0 and 1 differ only in the target function, so keep their argument order
                // in step.
                int changed = S.d_2.V(flags | 1);
                Object third = k3Value;
                Object content = nValue;
                Object first = k1Value;
                Object second = k2Value;
                SelectionCallback selectionCallback = (SelectionCallback) fieldF;
                UiHelpers.ElementGridContent((WindowSettings) owner, count, (Y8.b_2) items, (E7.k) first, (E7.k) second, selectionCallback, (E7.k) third, (E7.n_2) content, composer, changed);
                return r7.A_2.a;
            }
            case 1: {
                int changed = S.d_2.V(flags | 1);
                Object third = k3Value;
                Object content = nValue;
                Object first = k1Value;
                Object second = k2Value;
                SelectionCallback selectionCallback = (SelectionCallback) fieldF;
                UiHelpers.ElementListContent((WindowSettings) owner, count, (Y8.b_2) items, (E7.k) first, (E7.k) second, selectionCallback, (E7.k) third, (E7.n_2) content, composer, changed);
                return r7.A_2.a;
            }
            default: {
                // In this branch count, not flags, goes through S.d_2.V with the low bit set, and
                // flags is passed unchanged as the final argument.
                int changed = S.d_2.V(count | 1);
                E7.k third = (E7.k) k3Value;
                int flagsValue = flags;
                ComposeUiUtilKt.renderCollectionItemOptions((e0.p_2) owner, (ElementItem) items, (E7.k) k1Value, (E7.k) k2Value, third, (E7.k) nValue, (E7.n_2) fieldF, composer, changed, flagsValue);
                return r7.A_2.a;
            }
        }
    }
}
