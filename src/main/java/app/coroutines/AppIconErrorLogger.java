package app.coroutines;

import java.io.FileNotFoundException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import Z2.f_2;

public final class AppIconErrorLogger extends Lambda implements Function1 {
    public static final AppIconErrorLogger INSTANCE = new AppIconErrorLogger(1);

    @Override
    public final Object invoke(Object p0) {
        f_2 error = (f_2) p0;
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable cause = error.b.c;
        // FileNotFoundException is not logged, so a missing icon file leaves no log entry. Every
        // other cause is logged with the message.
        if (!(cause instanceof FileNotFoundException)) {
            timber.log.Timber.Forest.d(cause, "Error rendering app icon");
        }
        return Unit.INSTANCE;
    }

    public AppIconErrorLogger(int arity) {
        super(arity);
    }
}
