package app.ui;

import B0.T_2;
import e1.l_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Single-argument action that passes the received state and the captured list to the updater.
 */
public final class ItemsUpdateAction extends Lambda implements Function1 {

    public final int kind;

    public final l_2 updater;

    /**
     * The list is kept as given, so changes made to it later are seen by the next invoke.
     */
    public final List items;

    public ItemsUpdateAction(l_2 updater, List list, int i) {
        this.kind = i;
        this.updater = updater;
        this.items = list;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        l_2 measureHelper = this.updater;
        // The argument must be a T_2; anything else throws a ClassCastException before any branch
        // runs.
        T_2 state = (T_2) obj;
        List list = this.items;
        // All branches, including the default, make the same call, so kind never changes the
        // result. Any int value, negative ones included, behaves the same.
        switch (i) {
            case 0:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 1:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 2:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 3:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 4:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 5:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 6:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 7:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 8:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 9:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 10:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 11:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 12:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 13:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 14:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 15:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 16:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 17:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 18:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 19:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 20:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 21:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 22:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 23:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            case 24:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
            default:
                measureHelper.e(state, list);
                return Unit.INSTANCE;
        }
    }
}
