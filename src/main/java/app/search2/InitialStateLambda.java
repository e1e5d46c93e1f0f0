package app.search2;

public final class InitialStateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    // Fields
    public static final InitialStateLambda DEFAULT = new InitialStateLambda(0);

    @Override
    public final Object invoke() {
        // Every call creates a new FALSE state with androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(). DEFAULT shares the lambda, not the
        // state.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public InitialStateLambda(int arity) {
        super(arity);
    }
}
