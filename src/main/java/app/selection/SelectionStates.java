package app.selection;

import V7.A_2;

/**
 * Shared sentinel values; each field is a separate instance created once when the class loads.
 */
public abstract class SelectionStates {
    public static final A_2 REGISTERED_STATE = new A_2("STATE_REG", 1);
    public static final A_2 COMPLETED_STATE = new A_2("STATE_COMPLETED", 1);
    public static final A_2 CANCELLED_STATE = new A_2("STATE_CANCELLED", 1);
    public static final A_2 NO_RESULT_STATE = new A_2("NO_RESULT", 1);
    public static final A_2 PARAM_CLAUSE_STATE = new A_2("PARAM_CLAUSE_0", 1);
}
