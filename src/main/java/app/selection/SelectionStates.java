/*
 * Shared Symbol markers for selection states. Each is a single static instance, so a state can be
 * tested by reference.
 */
package app.selection;

import kotlinx.coroutines.internal.Symbol;

public abstract class SelectionStates {
    public static final Symbol REGISTERED_STATE = new Symbol("STATE_REG", 1);
    public static final Symbol COMPLETED_STATE = new Symbol("STATE_COMPLETED", 1);
    public static final Symbol CANCELLED_STATE = new Symbol("STATE_CANCELLED", 1);
    public static final Symbol NO_RESULT_STATE = new Symbol("NO_RESULT", 1);
    public static final Symbol PARAM_CLAUSE_STATE = new Symbol("PARAM_CLAUSE_0", 1);
}
