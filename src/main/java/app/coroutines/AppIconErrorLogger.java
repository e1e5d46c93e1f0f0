/*
 * Error callback that AppIcon hands to JavaComposeBridge.appIcon. It logs any Throwable at debug
 * level through Timber, except a FileNotFoundException, which is dropped without logging. It
 * captures nothing, so one shared INSTANCE serves every call.
 */
package app.coroutines;

import java.io.FileNotFoundException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;



public final class AppIconErrorLogger extends Lambda implements Function1 {
    public static final AppIconErrorLogger INSTANCE = new AppIconErrorLogger(1);

    @Override
    public final Object invoke(Object p0) {
        Throwable error = (Throwable) p0;
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable cause = error;
        if (!(cause instanceof FileNotFoundException)) {
            timber.log.Timber.Forest.d(cause, "Error rendering app icon");
        }
        return Unit.INSTANCE;
    }

    public AppIconErrorLogger(int arity) {
        super(arity);
    }
}
