/*
 * Logs a failure from saving an audio sequence through Timber at error level; ViewClickListener
 * passes its single shared instance to the save chain's doOnError.
 */
package app.audio3;
import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;


public final class SaveErrorLogger implements Consumer {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "t");
        Timber.Forest.e(th, "Unexpected error when saving audio sequence!");
    }
}
