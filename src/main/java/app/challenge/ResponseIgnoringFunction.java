/*
 * No-op one-argument callback used as ChallengeView's default response handler. Invoke casts its
 * argument to ResponseState, rejects null and returns Unit, ignoring the answer.
 */
package app.challenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import challenge.ResponseState;

public final class ResponseIgnoringFunction extends Lambda implements Function1 {
    public static final ResponseIgnoringFunction INSTANCE = new ResponseIgnoringFunction(1);

    @Override
    public final Object invoke(final Object obj) {
        Intrinsics.checkNotNullParameter((ResponseState) obj, "it");
        return Unit.INSTANCE;
    }

    public ResponseIgnoringFunction(final int arity) {
        super(arity);
    }
}
