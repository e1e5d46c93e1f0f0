package app.search2;

public final class InitialStateLambda extends F7.n_2 implements E7.a_2 {

    // Fields
    public static final InitialStateLambda DEFAULT = new InitialStateLambda(0);

    @Override
    public final Object c() {
        // Every call creates a new FALSE state with S.Q_2.B. DEFAULT shares the lambda, not the
        // state.
        return S.d_2.K(Boolean.FALSE, S.Q_2.B);
    }

    public InitialStateLambda(int arity) {
        super(arity);
    }
}
