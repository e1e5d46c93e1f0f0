/*
 * RxJava function that maps a Unit input to a constant Boolean. Mode 0 always yields TRUE, and any
 * other mode yields FALSE.
 */
package app.video;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoAcceptFilter implements Function {
    public final int mode;
    public static final VideoAcceptFilter ACCEPT_ALL = new VideoAcceptFilter(0);
    public static final VideoAcceptFilter REJECT_ALL = new VideoAcceptFilter(1);

    public VideoAcceptFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                // The input must be a non-null Unit, even though the result ignores it. A null
                // input throws.
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.TRUE;
            default:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.FALSE;
        }
    }
}
