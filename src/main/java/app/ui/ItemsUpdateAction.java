/*
 * Adapts a ConstraintLayout Measurer to a one-argument placement callback: invoke receives a
 * Placeable.PlacementScope, asks the Measurer to lay out the stored items in it, then returns
 * Unit. Every kind, 0 to 24 and the default, runs the same call, so the outcome is the same for
 * any kind. The placement comes from the Measurer's own state, so results depend on what that
 * Measurer has computed before invoke runs.
 */
package app.ui;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsUpdateAction extends Lambda implements Function1 {

    /**
     * Any int is accepted; values outside 0 to 24 reach the default branch, which does the same.
     */
    public final int kind;

    /**
     * Held by reference; every call lays out through this same Measurer.
     */
    public final Measurer updater;

    /**
     * Passed to performLayout on each call without copying, so changes made to the list between
     * calls are seen by the next layout.
     */
    public final List items;

    /**
     * The arity 1 given to Lambda matches the single PlacementScope parameter of invoke.
     */
    public ItemsUpdateAction(Measurer updater, List list, int i) {
        this.kind = i;
        this.updater = updater;
        this.items = list;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Measurer measureHelper = this.updater;
        // The argument must be a PlacementScope; anything else throws a ClassCastException before any branch
        // runs.
        Placeable.PlacementScope state = (Placeable.PlacementScope) obj;
        List list = this.items;
        // For example, kinds 3 and 25 both end in performLayout(state, list) and return Unit.
        switch (i) {
            case 0:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 1:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 2:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 3:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 4:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 5:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 6:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 7:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 8:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 9:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 10:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 11:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 12:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 13:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 14:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 15:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 16:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 17:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 18:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 19:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 20:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 21:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 22:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 23:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            case 24:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
            default:
                measureHelper.performLayout(state, list);
                return Unit.INSTANCE;
        }
    }
}
